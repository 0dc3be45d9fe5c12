package com.sellaza.app;

import static com.sellaza.app.AppTestSupport.click;
import static com.sellaza.app.AppTestSupport.next;
import static com.sellaza.app.AppTestSupport.start;
import static com.sellaza.app.AppTestSupport.type;
import static com.sellaza.app.AppTestSupport.waitUntil;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

/**
 * Starts the app as Android does (App, then the manifest's launcher) against the backend stand-in already
 * running at backend.url (README), signs in with a phone number and the SMS code the stand-in's handset got,
 * and prints each screen it reaches. Not a test: run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Activity screen = start();
        System.out.println("RunApp: " + screen.getClass().getName());
        if (!screen.getClass().getSimpleName().equals("TabMenuActivity")) {
            String phone = System.getProperty("phone", "13800138000");
            type(screen, "etPhone", phone);
            click(screen, "tvSendCode");
            String[] code = new String[1];
            waitUntil(() -> (code[0] = smsCode(phone)) != null);
            type(screen, "etCode", code[0]);
            click(screen, "cbAgree");
            click(screen, "tvLogin");
            screen = next(screen);
            System.out.println("RunApp: " + screen.getClass().getName());
        }
    }

    private static String smsCode(String phone) {
        String base = System.getProperty("backend.url", "http://127.0.0.1:8089");
        try (Scanner in = new Scanner(new URL(base + "/sms/inbox?phone=" + phone).openStream(), "UTF-8")) {
            JsonObject data = new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
            return data.get("code").isJsonNull() ? null : data.get("code").getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
