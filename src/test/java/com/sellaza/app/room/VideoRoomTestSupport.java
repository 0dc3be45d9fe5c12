package com.sellaza.app.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.giftAnimation.anim.GiftShowView;
import com.sellaza.app.room.fragment.ViewerLiveFragment;
import com.sellaza.app.outroom.tab.HomeHotFragemnt;
import com.sellaza.app.outroom.tab.HomeTestBase;
import com.sellaza.backend.ImModule;
import com.sellaza.backend.Room;
import com.sellaza.backend.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.helper.UserInfoManager;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The video room as a viewer reaches it: an anchor goes live through the backend calls its app makes, a viewer
 * logs in from the app's start and taps the anchor's card on the main screen's home list (hot tab).
 */
public abstract class VideoRoomTestSupport extends AppTestSupport {

    protected User anchor;
    protected User me;
    protected Room room;

    /** A form POST to the backend as user u (its session token); the answer's JSON. */
    protected static JsonObject post(User u, String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            if (u.token != null) {
                c.setRequestProperty("AUTHORIZECODE", u.token);
                c.setRequestProperty("LID", String.valueOf(u.id));
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            return new Gson().fromJson(body.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new user with coins, logged in (account and password) and real-name checked as its app does it. */
    protected static User loggedIn(String name, long coins) {
        User u = newUser(name + backend.store.nextId());
        u.coins = coins;
        JsonObject login = post(u, "/user/login", "account", u.account, "password", PASSWORD);
        assertEquals(login.toString(), 200, login.get("code").getAsInt());
        post(u, "/auth/idcard/recognition", "name", name, "cardId", "11010519491231002X");
        return u;
    }

    /** A new anchor, real-name checked, goes live as its app does (room password: "" for none). */
    protected Room anchorGoesLive(String password) {
        anchor = loggedIn("anchor", 0);
        JsonObject on = post(anchor, "/live/on", "title", "my show", "room_password", password);
        assertEquals(on.toString(), 200, on.get("code").getAsInt());
        room = Room.all(backend).get(anchor.id);
        return room;
    }

    /** Whether loginViewer's viewer fills in the real-name (anti-addiction) form. */
    protected boolean realName = true;

    /** A viewer (me if a test made it, else a new user) logged in through the launcher and the login screen,
     *  real-name checked, with coins: the main screen. */
    protected Activity loginViewer(long coins) {
        Activity main = me != null ? loginToMain(me) : loginToMain();
        me = backend.store.users().byId(UserInfoManager.INSTANCE.getUserId());
        me.coins = coins;
        if (realName) {
            post(me, "/auth/idcard/recognition", "name", "viewer", "cardId", "11010519491231002X");
        }
        return main;
    }

    /** The main screen's home list, hot tab. */
    protected static Fragment homeList(Activity main) {
        return HomeTestBase.page(main, HomeHotFragemnt.class, 1);
    }

    /** Taps the card of the anchor's room on the home list. */
    protected void tapCard(Fragment hot) {
        RecyclerView list = hot.requireView().findViewById(id("recyclerview"));
        int[] at = {-1};
        waitUntil(() -> {
            List<?> rooms = list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                if (String.valueOf(anchor.id).equals(((LiveModel) rooms.get(i)).getAvRoomId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list.scrollToPosition(at[0]);
        waitUntil(() -> list.getLayoutManager().findViewByPosition(at[0]) != null);
        list.getLayoutManager().findViewByPosition(at[0]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Anchor live, viewer (with coins) logged in, in the room through the home list and its IM group (which
     *  the room joins after entering: a room message sent before that doesn't reach the viewer). */
    protected ViewerLiveActivity enterRoom(long coins) {
        anchorGoesLive("");
        Activity main = loginViewer(coins);
        tapCard(homeList(main));
        ViewerLiveActivity a = (ViewerLiveActivity) next(main);
        waitUntil(() -> room.viewers.contains(me.id)
                && ImModule.of(backend).members(room.chatRoomId).contains(String.valueOf(me.id)));
        return a;
    }

    /** A gift slot of the room's gift animations shows a gift. */
    protected static boolean giftShowing(Activity a) {
        for (String slot : new String[]{"giftShowA", "giftShowB", "giftShowC", "giftShowD"}) {
            if (((GiftShowView) view(a, slot)).isBusy()) {
                return true;
            }
        }
        return false;
    }

    /** The room's dialog (or panel) of that type, once shown. */
    protected static <T extends Fragment> T shown(Activity a, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment f : roomFragment(a).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    protected static void clickIn(Fragment f, String idName) {
        f.requireView().findViewById(id(idName)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void typeIn(Fragment f, String idName, String text) {
        ((TextView) f.requireView().findViewById(id(idName))).setText(text);
    }

    protected static ViewerLiveFragment roomFragment(Activity a) {
        return (ViewerLiveFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("room");
    }
}
