/*
 * Robolectric tests of a host's voice room, opened the way a user does from the Mine tab, against
 * the test backend. The screen is driven by clicks and list taps. The backend side is checked and
 * changed through the tests' own HTTP requests sent with a user's token, and through user fields
 * such as coins and extra, which the tests set and read directly. Taking a seat and PK are
 * covered, along with gifts and their balance, teen-mode and form gates, the minimised floating
 * room, a room closed elsewhere, red packets, the game page's calls into the app and apply mode
 * for seats. Static helpers find fragments at any depth, search view trees for text and click
 * recycler rows once they are laid out.
 */
package com.quararen.living;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.imuxuan.floatingview.FloatingView;
import com.quararen.base.config.DataConfig;
import com.quararen.gift.fragment.ChestGiftFragment;
import com.quararen.gift.fragment.GiftFragment;
import com.quararen.living.dialog.ApplyListDialog;
import com.quararen.living.dialog.ChatHtmlGameDialog;
import com.quararen.living.dialog.ExchageDialogDialog;
import com.quararen.living.dialog.GiftDialog;
import com.quararen.living.dialog.RoomClosedDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.app.AppTestSupport;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.User;
import com.sellaza.base.helper.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest extends AppTestSupport {

    /** The logged-in user's own voice room, opened as the app does: Mine tab, start live, voice live. */
    static Activity hostRoom() {
        return hostRoom(loginToMain());
    }

    static Activity hostRoom(Activity main) {
        me().extra.put("real_name", Collections.singletonMap("name", "A"));
        // Granted up front, so no permission prompt stops the room from opening.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, "rlMine");
        click(main, "ivStartLive");
        // The start-live chooser is a dialog fragment found by its class name, and its audio
        // button opens the room.
        DialogFragment secret = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f.getClass().getSimpleName().equals("SecretFragmentDialog")).findFirst().get();
        try { // the double-click guard's time is static: an earlier test's click must not count
            java.lang.reflect.Field last = com.sellaza.base.utils.Utility.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        secret.getDialog().findViewById(id("iv_start_audio_live")).performClick();
        Activity room = next(main);
        // A room name with text means the room's info has loaded.
        waitUntil(() -> ((TextView) view(room, "tv_room_name")).getText().length() > 0);
        return room;
    }

    public static User me() {
        // Gets the backend's record of the logged-in user, found by the id the app stored.
        return backend.store.users().byId(Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString()));
    }

    /** A request of the test's own, as user u. */
    public static String http(User u, String pathAndQuery) throws Exception {
        // A user without a token is logged in first, and the token then goes in the AUTHORIZECODE
        // header.
        if (u.token == null) backend.store.users().login(u);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("AUTHORIZECODE", u.token);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // \A matches only at the start of input, so next returns the whole body. An error
            // status fails in getInputStream, and the exception reaches the caller.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void hostOpensRoomAndTakesSeat() throws Exception {
        Activity room = hostRoom();
        User host = me();
        assertTrue(((TextView) view(room, "tv_room_name")).getText().toString().contains(host.nickname));
        // Takes the host's seat, and the wait then looks for the host's id in the room info.
        click(room, "tv_mic_op");
        User viewer = newUser("viewer");
        waitUntil(() -> {
            try {
                // The trailing comma stops a longer id from matching: for host 12, "user_id":12,
                // does not match "user_id":123,.
                return http(viewer, "/voice/chat/house_info?room_id=" + host.id).contains("\"user_id\":" + host.id + ",");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The mic button's label changes once the seat is taken.
        waitUntil(() -> "下麦".contentEquals(((TextView) view(room, "tv_mic_op")).getText()));
        click(room, "tv_pk_op");
        // The PK button turns pk_status to 1 in the room info.
        waitUntil(() -> houseInfo(viewer, host).contains("\"pk_status\":1"));
        click(room, "tv_leave");
        assertEquals(RoomClosingActivity.class, next(room).getClass());
        // After leaving, the closing screen opens and the room info answers with code 400.
        waitUntil(() -> houseInfo(viewer, host).contains("\"code\":400"));
    }

    public static String houseInfo(User as, User host) {
        try {
            // Wraps the checked exception in an AssertionError, so the call fits inside the
            // waitUntil lambdas.
            return http(as, "/voice/chat/house_info?room_id=" + host.id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A fragment of a (or of its fragments) by class. */
    @SuppressWarnings("unchecked")
    public static <T> T fragment(Activity a, Class<T> type) {
        // Searches breadth first over fragment managers: the activity's, then the child manager of
        // every added fragment. The first instance of type is returned, or null if there is none.
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> todo = new java.util.ArrayDeque<>();
        todo.add(((FragmentActivity) a).getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (androidx.fragment.app.Fragment f : todo.poll().getFragments()) {
                if (type.isInstance(f)) return (T) f;
                if (f.isAdded()) todo.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    public static boolean hasText(View v, String text) {
        // Matches part of a TextView's text anywhere in the tree below v, and EditText counts as
        // well.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void clickItem(View recycler, int position) {
        clickItem(recycler, position, null);
    }

    static void clickItem(View recycler, int position, String child) {
        RecyclerView rv = (RecyclerView) recycler;
        waitUntil(() -> {
            // Laid out until the holder at position is bound, as in ChatTest.messages.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == null ? item : item.findViewById(id(child))).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void chooseItem(int which) {
        // Clicks an item of the latest AlertDialog list and runs what the click posted.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(which);
        shadowOf(getMainLooper()).idle();
    }

    /** A seated viewer in the logged-in user's room (joined through the test's own requests). */
    static User seatedViewer() throws Exception {
        User host = me();
        // The host joins its own room first. The viewer then joins and applies, which seats it
        // outside apply mode.
        http(host, "/voice/chat/chat_join?room_id=" + host.id);
        User viewer = newUser("v" + backend.store.nextId());
        http(viewer, "/voice/chat/chat_join?room_id=" + host.id);
        http(viewer, "/voice/chat/chat_apply?room_id=" + host.id);
        return viewer;
    }

    /** The gift dialog of the room, opened on the viewer of seat 1, with its first gift picked. */
    static GiftFragment giftToSeat(Activity room) {
        // The first seat row, followed by the first item of its menu, opens the gift dialog on
        // that seat's user.
        clickItem(view(room, "rv_mic"), 0);
        chooseItem(0);
        GiftFragment gift = fragment(room, GiftFragment.class);
        clickItem(gift.requireView().findViewById(id("rv_gifts")), 0);
        // Text in the balance label shows that the balance answer has arrived, so send's check
        // uses it.
        waitUntil(() -> !((TextView) gift.requireView().findViewById(id("tv_balance"))).getText().toString().isEmpty());
        return gift;
    }

    @Test
    public void giftToSeatedViewerIsChargedAndRanked() throws Exception {
        Activity main = loginToMain();
        User host = me();
        host.coins = 1000;
        User viewer = seatedViewer();
        Activity room = hostRoom(main);
        GiftFragment gift = giftToSeat(room);
        gift.requireView().findViewById(id("tv_send")).performClick();
        waitUntil(() -> host.coins < 1000 && viewer.extra.containsKey("gift.received"));
        // What the host paid equals what the viewer received.
        assertEquals(1000 - host.coins, ((Long) viewer.extra.get("gift.received")).longValue());
        // the room's wealth rank shows the sender
        fragment(room, GiftDialog.class).dismiss();
        click(room, "tv_rank");
        // The rank panel lists the host by nickname after the gift.
        waitUntil(() -> hasText(view(room, "fl_rank"), host.nickname));
    }

    @Test
    public void giftGates() throws Exception {
        Activity main = loginToMain();
        User host = me();
        host.coins = 30;
        seatedViewer();
        Activity room = hostRoom(main);
        GiftFragment gift = giftToSeat(room);
        java.lang.reflect.Field teen = DataConfig.class.getDeclaredField("teenagerMode");
        teen.setAccessible(true);
        // Set to 1 only around the first send, and the finally puts back 0 so later tests are not
        // blocked by it.
        teen.setInt(null, 1);
        try {
            gift.requireView().findViewById(id("tv_send")).performClick();
            waitUntil(() -> "您当前处于青少年模式，无法进行该操作".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            teen.setInt(null, 0);
        }
        host.coins = 0;
        gift.requireView().findViewById(id("tv_send")).performClick();
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // With 0 coins the send is refused and nothing is charged.
        assertEquals(0, host.coins);
        // a chest (20) is paid once, with the host picked as well as the viewer
        host.coins = 30;
        // Row 0 is the host, and the tap selects it too, so the chest goes to two receivers.
        clickItem(gift.requireView().findViewById(id("rv_receiver")), 0);
        gift.requireView().findViewById(id("tv_tab_chest")).performClick();
        clickItem(fragment(room, ChestGiftFragment.class).requireView().findViewById(id("rv_gifts")), 0);
        gift.requireView().findViewById(id("tv_send")).performClick();
        // 30 - 20 = 10, a single charge although two receivers are picked.
        waitUntil(() -> host.coins == 10);
    }

    /** A user the backend requires to fill in the anti-addiction form (not yet filled in) sends no gift. */
    @Test
    public void giftNeedsAntiAddictionForm() throws Exception {
        User host = newUser("c" + backend.store.nextId());
        host.extra.put("certification", 1);
        Activity main = loginToMain(host);
        host.coins = 1000;
        seatedViewer();
        giftToSeat(hostRoom(main)).requireView().findViewById(id("tv_send")).performClick();
        waitUntil(() -> "请完成填写防沉迷信息".equals(ShadowToast.getTextOfLatestToast()));
        // The refused send charges nothing.
        assertEquals(1000, host.coins);
    }

    @Test
    public void minimisedRoomFloatsReopensAndClosesFromTheWindow() {
        Activity main = loginToMain();
        Activity room = hostRoom(main);
        String name = ((TextView) view(room, "tv_room_name")).getText().toString();
        click(room, "tv_min");
        // Minimising finishes the room activity, while the room goes on in a floating window that
        // shows its name.
        assertTrue(room.isFinishing());
        View window = FloatingView.get().getView();
        assertTrue(hasText(window, name));
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at (1, 1), 50 ms apart, tap the floating window, which reopens the
        // room.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Activity again = next(main);
        waitUntil(() -> name.contentEquals(((TextView) view(again, "tv_room_name")).getText()));
        click(again, "tv_min");
        User host = me();
        // The window's close button ends the room, and a new user's room info then answers with
        // code 400.
        FloatingView.get().getView().findViewById(id("close_btn")).performClick();
        waitUntil(() -> houseInfo(newUser("p" + backend.store.nextId()), host).contains("\"code\":400"));
    }

    /** The minimised room closed by its owner elsewhere: the main screen says so; turned, it shows no empty notice. */
    @Test
    public void minimisedRoomClosedElsewhereIsToldOnTheMainScreen() throws Exception {
        Activity main = loginToMain();
        Activity room = hostRoom(main);
        click(room, "tv_min");
        // The room screen is destroyed, leaving only the minimised session, before the room is
        // closed by request.
        controller(room).pause().stop().destroy();
        http(me(), "/voice/chat/chat_close?type=1&room_id=" + me().id);
        waitUntil(() -> fragment(main, RoomClosedDialog.class) != null && fragment(main, RoomClosedDialog.class).getView() != null
                && AudioRoomManager.INSTANCE.getRoomSession() == null); // the heartbeat ends the room here too
        // Recreating the main screen re-creates the dialog through its empty constructor. With no
        // avatar it dismisses itself, so the wait ends once it is gone.
        Activity turned = controller(main).recreate().get();
        waitUntil(() -> fragment(turned, RoomClosedDialog.class) == null);
    }

    @Test
    public void redPacketsSentAndGrabbed() throws Exception {
        Activity main = loginToMain();
        User host = me();
        host.coins = 500;
        User viewer = seatedViewer();
        viewer.coins = 100;
        // The viewer sends 100 in one share before the host opens the room, so the room shows a
        // packet to grab.
        http(viewer, "/red_packet2006/send?room_id=" + host.id + "&diamonds=100&split_count=1&say_text=hi");
        Activity room = hostRoom(main);
        waitUntil(() -> view(room, "tv_red_packet").getVisibility() == View.VISIBLE);
        click(room, "tv_red_packet");
        chooseItem(0);
        // Grabbing the only share adds all of it: 500 + 100 = 600.
        waitUntil(() -> host.coins == 600);
        click(room, "tv_send_red_packet");
        Activity send = next(room);
        type(send, "et_red_diamonds", "200");
        type(send, "et_red_count", "2");
        click(send, "tv_red_send");
        // Sending 200 in two shares takes the 200 at once: 600 - 200 = 400, and the send screen
        // closes.
        waitUntil(() -> host.coins == 400 && send.isFinishing());
    }

    @Test
    public void gamesAndCoinExchange() throws Exception {
        Activity main = loginToMain();
        User host = me();
        host.coins = 100;
        Activity room = hostRoom(main);
        click(room, "tv_exchange");
        ExchageDialogDialog exchange = fragment(room, ExchageDialogDialog.class);
        View v = exchange.requireView();
        ((TextView) v.findViewById(id("et_num"))).setText("30");
        v.findViewById(id("tv_right")).performClick();
        // Exchanging 30 takes 30 coins, 100 - 30 = 70, and closes the dialog.
        waitUntil(() -> host.coins == 70 && fragment(room, ExchageDialogDialog.class) == null);
        click(room, "tv_game");
        chooseItem(0);
        ChatHtmlGameDialog game = fragment(room, ChatHtmlGameDialog.class);
        // The page's exchange call opens the same exchange dialog.
        pageCalls(game, "exchange");
        waitUntil(() -> fragment(room, ExchageDialogDialog.class) != null);
        pageCalls(game, "collector");
        // collector adds the host's room, whose id is the host's id, to the host's collected list
        // on the backend.
        waitUntil(() -> LiveListModule.collected(backend, host.id).contains(String.valueOf(host.id)));
        pageCalls(game, "openWebView", backend.baseUrl() + "/h5/rules");
        // openWebView starts a web screen with the url in web_url.
        assertEquals(backend.baseUrl() + "/h5/rules", next(room).getIntent().getStringExtra("web_url"));
        // the game's page gets the session; a page of another site it goes on to gets none
        assertTrue(String.valueOf(pageCalls(game, "userInfo")).contains(UserInfoManager.INSTANCE.getToken()));
        WebView web = (WebView) ((ViewGroup) game.requireView().findViewById(id("llWebViewRoot"))).getChildAt(0);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pages.other.example/", null);
        // After that navigation, userInfo returns null.
        assertNull(pageCalls(game, "userInfo"));
    }

    /** The game page's JavaScript calling the app interface, on the thread of its own a WebView calls it on. */
    static Object pageCalls(ChatHtmlGameDialog game, String method, String... args) throws Exception {
        WebView web = (WebView) ((ViewGroup) game.requireView().findViewById(id("llWebViewRoot"))).getChildAt(0);
        // Gets the object the page reaches as appInterface.
        Object js = shadowOf(web).getJavascriptInterface("appInterface");
        java.lang.reflect.Method m = js.getClass().getMethod(method,
                java.util.Arrays.stream(args).map(a -> String.class).toArray(Class<?>[]::new));
        m.setAccessible(true);
        Object[] answer = {null};
        // Called on a thread of its own and joined, so the call ends before the answer is read.
        // The array carries the answer out of the lambda.
        Thread bridge = new Thread(() -> {
            try {
                answer[0] = m.invoke(js, (Object[]) args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        return answer[0];
    }

    @Test
    public void applyModeSeatsAnApplicantTheHostAgreesTo() throws Exception {
        Activity room = hostRoom();
        User host = me();
        click(room, "tv_settings");
        AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((android.widget.CheckBox) settings.findViewById(id("cb_apply_mode"))).setChecked(true);
        // Saving the settings with apply mode checked turns the room's way to 1.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        User viewer = newUser("a" + backend.store.nextId());
        waitUntil(() -> houseInfo(viewer, host).contains("\"way\":1"));
        http(viewer, "/voice/chat/chat_join?room_id=" + host.id);
        http(viewer, "/voice/chat/chat_apply?room_id=" + host.id);
        // In apply mode, the viewer's application leaves it off the seats until the host agrees.
        assertFalse(houseInfo(viewer, host).contains("\"user_id\":" + viewer.id + ","));
        click(room, "tv_apply_list");
        ApplyListDialog apply = fragment(room, ApplyListDialog.class);
        // Row 0 of the apply list is the viewer, and its agree button seats it.
        clickItem(apply.requireView().findViewById(id("apply_rv")), 0, "agree_btn");
        waitUntil(() -> houseInfo(viewer, host).contains("\"user_id\":" + viewer.id + ","));
    }
}
