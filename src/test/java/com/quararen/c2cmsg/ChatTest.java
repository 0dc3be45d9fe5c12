/*
 * Robolectric tests of the app's private, official and fan-group chats, run from a logged-in main
 * screen against the test backend's IM and chat modules. Messages are injected on the backend side
 * as another user, made by peer, and the tests then find them on screen by their text. Views are
 * measured and laid out by hand before each search, because a list that is not laid out holds no
 * rows. Helpers open a conversation from the Messages tab, tap rows with raw touch events, find a
 * message's row by its text and pick items in the latest list dialog.
 */
package com.quararen.c2cmsg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quararen.living.VoiceRoomTest;
import com.sellaza.base.activity.PhotoListActivity;
import com.sellaza.base.activity.UserDetailActivity;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.outroom.tab.TabMessageFragment;
import com.sellaza.backend.ChatModule;
import com.sellaza.backend.ImModule;
import com.sellaza.backend.User;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestSupport {

    /** The Messages tab of the main screen, its list showing text. */
    static View messages(Activity main, String text) {
        // Switches the main screen to the Messages tab before the tab's fragment is looked up.
        click(main, "rlMessage");
        View tab = VoiceRoomTest.fragment(main, TabMessageFragment.class).requireView();
        View list = tab.findViewById(id("recyclerview"));
        waitUntil(() -> {
            // The width is fixed at 1080 and the height bounded by 1920, then the list is laid out
            // to its measured height. Doing this inside the condition lets each check bind rows
            // that arrived since the last one.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return VoiceRoomTest.hasText(list, text);
        });
        return list;
    }

    /** A tap on a conversation row (its swipe layout takes the touch). */
    static void tap(View row) {
        // Both events share a down time, and the up comes 50 ms later at the same point (5, 5), so
        // it reads as a tap and not a swipe.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs what the tap posted to the main looper, such as starting the chat screen.
        shadowOf(getMainLooper()).idle();
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        // Unlike messages, this gives the whole window an exact 1080 by 1920 size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return VoiceRoomTest.hasText(root, text);
    }

    /** A private-chat text as the app sends it (ChatTextModel JSON), from b. */
    static String text(User b, String content) {
        // Serialized with the app's own JSON helper, so the chat parses it as one of its text
        // messages. The sender's nickname and uid come from b.
        com.quararen.base.been.ChatTextModel m = new com.quararen.base.been.ChatTextModel();
        m.setNickName(b.nickname);
        m.setUid(String.valueOf(b.id));
        m.setContent(content);
        return com.quararen.json.JsonUtil.toJson(m);
    }

    static User peer() {
        // A fresh id in the name keeps the peers of one test apart.
        User b = newUser("b" + backend.store.nextId());
        ImModule.of(backend).setProfile(String.valueOf(b.id), b.nickname, "", 1, 0, null);
        return b;
    }

    @Test
    public void messagesTabListsAndDeletesAConversation() {
        Activity main = loginToMain();
        User b = peer();
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(VoiceRoomTest.me().id), text(b, "hello from b"));
        View list = messages(main, "hello from b");
        // The list holds one conversation here, so the first tvDelete found is b's.
        list.findViewById(id("tvDelete")).performClick();
        waitUntil(() -> !VoiceRoomTest.hasText(list, "hello from b"));
    }

    @Test
    public void privateChatDeliversBothWays() {
        Activity main = loginToMain();
        User a = VoiceRoomTest.me();
        User b = peer();
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(a.id), text(b, "hi a"));
        // swipe_content is the row's inner view that takes the touch, and the tap opens the
        // private chat.
        tap(messages(main, "hi a").findViewById(id("swipe_content")));
        Activity chat = next(main);
        waitUntil(() -> shows(chat, "hi a"));
        // Sent from the chat screen, and then the peer answers, so both directions are checked in
        // one conversation.
        type(chat, "etInput", "hi b");
        click(chat, "tvSend");
        waitUntil(() -> shows(chat, "hi b"));
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(a.id), text(b, "got it"));
        waitUntil(() -> shows(chat, "got it"));
    }

    @Test
    public void officialMessagesOpenFromTheirSummary() {
        Activity main = loginToMain();
        // An official notice lands in the summary row of the Messages tab, not in a conversation
        // row.
        ChatModule.of(backend).sendOffice(VoiceRoomTest.me().id, ChatModule.SYSTEM, "notice", "welcome aboard");
        click(main, "rlMessage");
        View tab = VoiceRoomTest.fragment(main, TabMessageFragment.class).requireView();
        waitUntil(() -> ((TextView) tab.findViewById(id("tvSystemMsg"))).getText().toString().contains("welcome aboard"));
        tab.findViewById(id("conSystem")).performClick();
        Activity office = next(main);
        waitUntil(() -> VoiceRoomTest.hasText(office.getWindow().getDecorView(), "welcome aboard"));
    }

    @Test
    public void fansGroupChatOpensFromItsRow() {
        Activity main = loginToMain();
        User a = VoiceRoomTest.me();
        User b = peer();
        // The group id is built from the owner's id, e.g. 42_fans for user 42.
        String group = b.id + "_fans";
        ChatModule.of(backend).joinFans(b.id, "b fans", a.id, 3);
        ImModule.of(backend).ensureGroup(group, "Public", "b fans", String.valueOf(b.id));
        // Joins through the IM SDK as the logged-in user and waits until the backend lists a as a
        // member, so that b's text reaches a.
        V2TIMManager.getInstance().joinGroup(group, "", null);
        waitUntil(() -> ImModule.of(backend).members(group).contains(String.valueOf(a.id)));
        ImModule.of(backend).sendGroupText(group, String.valueOf(b.id), text(b, "fans hello"));
        tap(messages(main, "fans hello").findViewById(id("swipe_content")));
        // A one-element array lets the lambda hand the found dialog out.
        MsgGroupChatDialog[] chat = new MsgGroupChatDialog[1];
        waitUntil(() -> (chat[0] = VoiceRoomTest.fragment(main, MsgGroupChatDialog.class)) != null);
        // the group's history: what b sent before the chat opened
        waitUntil(() -> shows(chat[0].requireDialog().getWindow().getDecorView(), "fans hello"));
    }

    /** The chat with b, opened from the Messages tab on b's text. */
    static Activity chat(Activity main, User b, String text) {
        // The text both opens the conversation row and is waited for on the chat screen, so it
        // should be unique within the test.
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(VoiceRoomTest.me().id), text(b, text));
        tap(messages(main, text).findViewById(id("swipe_content")));
        Activity chat = next(main);
        waitUntil(() -> shows(chat, text));
        return chat;
    }

    /** Pulls load older pages, also past a page of plain texts that the private chat doesn't show. */
    @Test
    public void olderPagesLoadPastHiddenMessages() {
        Activity main = loginToMain();
        User b = peer();
        String from = String.valueOf(b.id), to = String.valueOf(VoiceRoomTest.me().id);
        ImModule.of(backend).sendC2CText(from, to, text(b, "first words"));
        // Ten non-JSON texts sit between "first words" and the JSON lines, and the chat drops
        // them. With 1 + 10 + 9 + the latest text, there are 21 messages in all.
        for (int i = 0; i < 10; i++) ImModule.of(backend).sendC2CText(from, to, "plain " + i);
        for (int i = 0; i < 9; i++) ImModule.of(backend).sendC2CText(from, to, text(b, "line " + i));
        Activity chat = chat(main, b, "latest");
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = view(chat, "srTabLayout");
        // autoRefresh returns true only when it starts a pull. The wait calls it until one more
        // starts after the first ends, so older pages keep being asked for before "first words" is
        // checked.
        assertTrue(pull.autoRefresh());
        waitUntil(pull::autoRefresh);
        waitUntil(() -> shows(chat, "first words"));
    }

    /** The first shown view under v with that id that meets test. */
    static View find(View v, String idName, Predicate<View> test) {
        // Searches depth first. A view counts only when its id matches, it is shown and test
        // accepts it, and its children are still searched when it fails.
        if (v.getId() == id(idName) && v.isShown() && test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), idName, test);
            if (found != null) return found;
        }
        return null;
    }

    static View row(Activity chat, String idName, String text) {
        View[] got = new View[1];
        // Both parts run on each check. shows lays out the window, and then the row is the first
        // idName view whose parent holds the text, e.g. the rlContent showing 2''.
        waitUntil(() -> shows(chat, text) && (got[0] = find(chat.getWindow().getDecorView(), idName,
                v -> VoiceRoomTest.hasText((View) v.getParent(), text))) != null);
        return got[0];
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Sends one event of the given action at (5, 5), so the caller pairs DOWN and UP itself.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    static void choose(int which) {
        // Picks an item of the latest list dialog by position and runs what the pick posted.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void voiceAndPictureMessages() {
        Activity main = loginToMain();
        User a = VoiceRoomTest.me();
        User b = peer();
        Activity chat = chat(main, b, "talk to me");
        click(chat, "tvVoiceSwitch");
        shows(chat, ""); // laid out: the release falls on the talk button
        View talk = view(chat, "tvHoldTalk");
        // the system cancels the permission request: nothing is recorded
        touch(talk, MotionEvent.ACTION_DOWN);
        // The request code is the one the activity last asked with, so the empty answer matches
        // that request.
        chat.onRequestPermissionsResult(shadowOf(chat).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertNotEquals(View.VISIBLE, view(chat, "voiceRecordView").getVisibility());
        // Ends the first gesture before the next press.
        touch(talk, MotionEvent.ACTION_UP);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        touch(talk, MotionEvent.ACTION_DOWN);
        // Two seconds of looper time between press and release make a recording whose duration is
        // 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(talk, MotionEvent.ACTION_UP);
        View mine = row(chat, "rlContent", "2''");
        List<JsonObject> sent = ImModule.of(backend).c2cMessages(String.valueOf(a.id), String.valueOf(b.id));
        JsonObject sound = sent.get(sent.size() - 1).getAsJsonObject("soundElem");
        assertEquals(2, sound.get("duration").getAsInt());
        // The recording was uploaded: the backend holds a file at the message's url.
        assertNotNull(ImModule.of(backend).file(sound.get("url").getAsString()));
        File[] recorded = new File(app().getCacheDir(), "voice").listFiles();
        // The player needs media info for the recorded file's path before it can play it, and 2000
        // ms matches the two-second clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded[0].getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        mine.performClick();
        // Playing the message runs the row's voice animation.
        assertTrue(((AnimationDrawable) mine.findViewById(id("ivVoiceAnim")).getBackground()).isRunning());

        JsonObject voice = ImModule.of(backend).sendC2CSound(String.valueOf(b.id), String.valueOf(a.id), new byte[16], 7);
        String url = voice.getAsJsonObject("soundElem").get("url").getAsString();
        // The incoming 7-second sound gets media info for its url in the same way, so its row can
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(7000, 0));
        View theirs = row(chat, "rlContent", "7''");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        theirs.performClick();
        assertTrue(((AnimationDrawable) theirs.findViewById(id("ivVoiceAnim")).getBackground()).isRunning());

        ImModule.of(backend).sendC2CImage(String.valueOf(b.id), String.valueOf(a.id), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        waitUntil(() -> find(chat.getWindow().getDecorView(), "ivPicLeft", v -> true) != null);
        find(chat.getWindow().getDecorView(), "ivPicLeft", v -> true).performClick();
        // Tapping the incoming picture opens the photo list screen.
        assertEquals(PhotoListActivity.class, next(chat).getClass());
    }

    @Test
    public void reportAndBlacklistThePeer() {
        Activity main = loginToMain();
        User a = VoiceRoomTest.me();
        User b = peer();
        Activity chat = chat(main, b, "spam");
        click(chat, "tvReport");
        // The first menu item opens the reasons dialog, and its first reason is stored as reason 1
        // against b's id.
        choose(0);
        Dialog report = ShadowDialog.getLatestDialog();
        ((ViewGroup) report.findViewById(id("llReportReasons"))).getChildAt(0).performClick();
        waitUntil(() -> !ChatModule.of(backend).reports.isEmpty());
        ChatModule.Report r = ChatModule.of(backend).reports.get(0);
        assertEquals(a.id, r.from);
        assertEquals(1, r.reason);
        assertEquals(String.valueOf(b.id), r.target);
        click(chat, "tvReport");
        // The second menu item blacklists b. The backend records it, the input area is gone and
        // the toast text is shown.
        choose(1);
        waitUntil(() -> ChatModule.of(backend).blacklisted(a.id, b.id) && view(chat, "flInput").getVisibility() == View.GONE);
        waitUntil(() -> "你已将对方拉黑，取消拉黑后才能发私信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void peerProfileOpensFromTheChat() {
        Activity main = loginToMain();
        User b = peer();
        Activity chat = chat(main, b, "visit me");
        find(chat.getWindow().getDecorView(), "ivHeadLeft", v -> true).performClick();
        Activity profile = next(chat);
        assertEquals(UserDetailActivity.class, profile.getClass());
        // The profile screen gets b's id as a string in the userinfo extra.
        assertEquals(String.valueOf(b.id), profile.getIntent().getStringExtra("userinfo"));
        waitUntil(() -> shows(profile, b.nickname));
        // Tapping the top name also opens a profile, with the same userinfo extra.
        click(chat, "tv_topname");
        assertEquals(String.valueOf(b.id), next(chat).getIntent().getStringExtra("userinfo"));
    }
}
