package com.sellaza.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.backend.BackendServer;
import com.sellaza.backend.StartModule;
import com.sellaza.backend.User;
import com.sellaza.base.helper.UserInfoManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared test support: the app starts as Android starts it (App, then the manifest's launcher activity)
 * against the backend stand-in, and a test follows it from screen to screen. Extend it in a Robolectric
 * test ({@code @RunWith(RobolectricTestRunner.class)}):
 * <ul>
 * <li>{@link #backend}: a BackendServer on a free port for the test class; the setting backend.url points the
 * app at it (set in {@code @BeforeClass}, before Robolectric creates the Application of each test).</li>
 * <li>{@link #launch()}: the launcher activity, set up; {@link #start()}: the same, past the privacy dialog,
 * to the next screen (the login screen, or the main screen of a kept login).</li>
 * <li>{@link #next(Activity)}: the activity that activity (or the application, as ARouter does) started, set
 * up; waits for it up to 10 s.</li>
 * <li>{@link #waitUntil(BooleanSupplier)}: runs the main looper (and its clock) until the condition holds.</li>
 * <li>{@link #newUser(String)} and {@link #loginToMain()}: a user of the backend, and the logged-in main screen
 * (TabMenuActivity) reached through the app's own login screen and requests; {@link #loginBySms(String)}: the
 * same with a phone number and its SMS code.</li>
 * <li>{@link #click}, {@link #type}, {@link #view}: views by their id name.</li>
 * </ul>
 */
public abstract class AppTestSupport {

    /** Password of the users newUser makes. */
    public static final String PASSWORD = "secret1";

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(0).start();
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** The app keeps its user and IM session in singletons: each test starts logged out. */
    @After
    public void logOut() {
        // IM first, and awaited: what its last poll brings after its session has ended is dropped, not handed to the
        // next test's app (which has no user yet)
        boolean[] done = {false};
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        UserInfoManager.INSTANCE.onLogout();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest, created, started and resumed. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return setUp(intent);
    }

    /** The launcher, past the privacy dialog (confirmed), to the screen it goes on to. */
    public static Activity start() {
        Activity launch = launch();
        DialogFragment tip = (DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager()
                .findFragmentByTag("permissionTipDialog");
        if (tip != null) {
            tip.getDialog().findViewById(id("btnConfirm")).performClick();
        }
        return next(launch);
    }

    /**
     * The activity that from (or, with ARouter, the application) started, created, started and resumed;
     * waits for it up to 10 s and fails without one.
     */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextIntent(from)) != null);
        return setUp(started[0]);
    }

    private static Intent nextIntent(Activity from) {
        Intent i = from == null ? null : shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(app()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity setUp(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + intent.getComponent(), e);
        }
    }

    /** The controller that drives a's lifecycle, to move it on as the system does (recreate, destroy). */
    public static org.robolectric.android.controller.ActivityController<?> controller(Activity a) throws ReflectiveOperationException {
        java.lang.reflect.Field controller = org.robolectric.shadows.ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        return (org.robolectric.android.controller.ActivityController<?>) controller.get(shadowOf(a));
    }

    /** Runs the main looper, moving its clock with the real one, until condition holds (30 s at most: the machine may be busy). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new user of the backend with account and password PASSWORD. */
    public static User newUser(String account) {
        User u = backend.store.users().create(account, "nick_" + account);
        u.password = PASSWORD;
        return u;
    }

    /** A new user logged in through the launcher and the login screen (account and password): the main screen. */
    public static Activity loginToMain() {
        return loginToMain(newUser("u" + backend.store.nextId()));
    }

    /** User u (of newUser) logged in through the launcher and the login screen: the main screen. */
    public static Activity loginToMain(User u) {
        Activity login = start();
        click(login, "llPsdLogin");
        type(login, "etAccount", u.account);
        type(login, "etPsd", PASSWORD);
        click(login, "cbAgree");
        click(login, "tvLogin");
        return imSettled(next(login));
    }

    /** A login with a phone number and the SMS code the backend sent it (a new number registers): the main screen. */
    public static Activity loginBySms(String phone) {
        Activity login = start();
        type(login, "etPhone", phone);
        click(login, "tvSendCode");
        waitUntil(() -> ((TextView) view(login, "tvSendCode")).getText().toString().endsWith("s后重发"));
        type(login, "etCode", StartModule.smsInbox(backend).get(phone));
        click(login, "cbAgree");
        click(login, "tvLogin");
        return imSettled(next(login));
    }

    /** The main screen once its IM login has answered and the message tab's refresh 500 ms later has run. */
    private static Activity imSettled(Activity main) {
        long end = System.currentTimeMillis() + 5_000;
        while (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    public static int id(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        if (id == 0) {
            throw new AssertionError("no view id " + name);
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity a, String idName) {
        V v = (V) a.findViewById(id(idName));
        assertNotNull("no view " + idName + " in " + a, v);
        return v;
    }

    public static void click(Activity a, String idName) {
        view(a, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }
}
