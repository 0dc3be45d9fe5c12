package com.quararen.living;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.app.AppTestSupport;
import com.sellaza.backend.User;
import com.sellaza.base.helper.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest extends AppTestSupport {

    /** The logged-in user's own voice room, opened as the app does: Mine tab, start live, voice live. */
    static Activity hostRoom() {
        Activity main = loginToMain();
        me().extra.put("real_name", Collections.singletonMap("name", "A"));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, "rlMine");
        click(main, "ivStartLive");
        DialogFragment secret = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f.getClass().getSimpleName().equals("SecretFragmentDialog")).findFirst().get();
        secret.getDialog().findViewById(id("iv_start_audio_live")).performClick();
        Activity room = next(main);
        waitUntil(() -> ((TextView) view(room, "tv_room_name")).getText().length() > 0);
        return room;
    }

    static User me() {
        return backend.store.users().byId(Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString()));
    }

    /** A request of the test's own, as user u. */
    static String http(User u, String pathAndQuery) throws Exception {
        if (u.token == null) backend.store.users().login(u);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("AUTHORIZECODE", u.token);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void hostOpensRoomAndTakesSeat() throws Exception {
        Activity room = hostRoom();
        User host = me();
        assertTrue(((TextView) view(room, "tv_room_name")).getText().toString().contains(host.nickname));
        click(room, "tv_mic_op");
        User viewer = newUser("viewer");
        waitUntil(() -> {
            try {
                return http(viewer, "/voice/chat/house_info?room_id=" + host.id).contains("\"user_id\":" + host.id + ",");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        waitUntil(() -> "下麦".contentEquals(((TextView) view(room, "tv_mic_op")).getText()));
    }
}
