package com.quararen.c2cmsg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quararen.living.VoiceRoomTest;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.outroom.tab.TabMessageFragment;
import com.sellaza.backend.ChatModule;
import com.sellaza.backend.ImModule;
import com.sellaza.backend.User;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestSupport {

    /** The Messages tab of the main screen, its list showing text. */
    static View messages(Activity main, String text) {
        click(main, "rlMessage");
        View tab = VoiceRoomTest.fragment(main, TabMessageFragment.class).requireView();
        View list = tab.findViewById(id("recyclerview"));
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return VoiceRoomTest.hasText(list, text);
        });
        return list;
    }

    /** A tap on a conversation row (its swipe layout takes the touch). */
    static void tap(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    static boolean shows(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return VoiceRoomTest.hasText(root, text);
    }

    /** A private-chat text as the app sends it (ChatTextModel JSON), from b. */
    static String text(User b, String content) {
        com.quararen.base.been.ChatTextModel m = new com.quararen.base.been.ChatTextModel();
        m.setNickName(b.nickname);
        m.setUid(String.valueOf(b.id));
        m.setContent(content);
        return com.quararen.json.JsonUtil.toJson(m);
    }

    static User peer() {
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
        list.findViewById(id("tvDelete")).performClick();
        waitUntil(() -> !VoiceRoomTest.hasText(list, "hello from b"));
    }

    @Test
    public void privateChatDeliversBothWays() {
        Activity main = loginToMain();
        User a = VoiceRoomTest.me();
        User b = peer();
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(a.id), text(b, "hi a"));
        tap(messages(main, "hi a").findViewById(id("swipe_content")));
        Activity chat = next(main);
        waitUntil(() -> shows(chat, "hi a"));
        type(chat, "etInput", "hi b");
        click(chat, "tvSend");
        waitUntil(() -> shows(chat, "hi b"));
        ImModule.of(backend).sendC2CText(String.valueOf(b.id), String.valueOf(a.id), text(b, "got it"));
        waitUntil(() -> shows(chat, "got it"));
    }

    @Test
    public void officialMessagesOpenFromTheirSummary() {
        Activity main = loginToMain();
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
        String group = b.id + "_fans";
        ChatModule.of(backend).joinFans(b.id, "b fans", a.id, 3);
        ImModule.of(backend).ensureGroup(group, "Public", "b fans", String.valueOf(b.id));
        V2TIMManager.getInstance().joinGroup(group, "", null);
        waitUntil(() -> ImModule.of(backend).members(group).contains(String.valueOf(a.id)));
        ImModule.of(backend).sendGroupText(group, String.valueOf(b.id), "fans hello");
        tap(messages(main, "fans hello").findViewById(id("swipe_content")));
        waitUntil(() -> VoiceRoomTest.fragment(main, MsgGroupChatDialog.class) != null);
    }
}
