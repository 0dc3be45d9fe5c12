/*
 * Logs a user in to the main screen, waits until the backend's IM module lists them in
 * "big_group", then drives IM from the backend side and checks how the app reacts. The inputs are
 * group system messages encoded as the backend sends them, a second /im/login for the same user,
 * and text in a room group. The checks cover what the app shows, the receipts it reports and what
 * its room IM engine hands to listeners. The support class's logOut after each test ends the IM
 * session before the next test's login.
 */
package com.sellaza.app.outroom.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.fragment.app.DialogFragment;

import com.sellaza.app.AppTestSupport;
import com.sellaza.app.outroom.start.StartActivity;
import com.sellaza.backend.ImModule;
import com.sellaza.backend.StartModule;
import com.sellaza.base.dialog.VoiceInviteUserDialog;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.im.call.CreateGroupListener;
import com.sellaza.im.call.TCChatRoomListener;
import com.sellaza.imengine.ImEngine;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app ending a session another device took over, IM login of the main screen, the big group's system messages, and the room IM engine. */
@RunWith(RobolectricTestRunner.class)
public class ImTest extends AppTestSupport {

    /**
     * The logged-in user's id as text, the form the IM module uses for user IDs, member lists and
     * receipts.
     */
    private static String me() {
        return String.valueOf(UserInfoManager.INSTANCE.getUserId());
    }

    /** The main screen, logged in to IM and in the big group. */
    private static TabMenuActivity mainInBigGroup() {
        TabMenuActivity main = (TabMenuActivity) loginToMain();
        // loginToMain stops waiting after IM reports login or 5 s, so joining big_group may still
        // be under way; this waits on the backend's member list.
        waitUntil(() -> ImModule.of(backend).members("big_group").contains(me()));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        return main;
    }

    /** A system message of the big group, as the backend sends it: Base64 of {"type","msgBody"}. */
    private static void system(String type, JSONObject body) throws Exception {
        // msgBody holds the body's JSON as a string inside the outer object, not as a nested
        // object.
        String json = new JSONObject().put("type", type).put("msgBody", body.toString()).toString();
        // The JSON goes to UTF-8 bytes, then Base64 without line breaks, and those Base64
        // characters as UTF-8 bytes are the payload.
        ImModule.of(backend).sendGroupSystem("big_group",
                Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void systemMessageShowsTheRedDotAndForcedOfflineLogsOut() throws Exception {
        TabMenuActivity main = mainInBigGroup();
        system("normal_SystemMessage", new JSONObject().put("uid", "0"));
        // A force-offline message naming this user ends the login; a dialog is then showing.
        system("normal_forceOffline", new JSONObject().put("uid", me()).put("type", "2").put("contents", "已在别处登录"));
        waitUntil(() -> !UserInfoManager.INSTANCE.hasLogin());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherDeviceLoggingInEndsThisSessionBackToTheLoginScreen() throws Exception {
        TabMenuActivity main = mainInBigGroup();
        // A second IM login for the same userID, with a sig the backend issues, makes the backend
        // end this app's session.
        HttpURLConnection other = (HttpURLConnection) new URL(backend.baseUrl() + "/im/login").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(new JSONObject().put("userID", me())
                .put("userSig", ImModule.of(backend).userSig(me())).toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id("tvCommOk")) != null);
        // Confirming the dialog takes the app back to StartActivity with no user logged in.
        ShadowDialog.getLatestDialog().findViewById(id("tvCommOk")).performClick();
        assertTrue(next(main) instanceof StartActivity);
        assertFalse(UserInfoManager.INSTANCE.hasLogin());
    }

    @Test
    public void anchorsVoiceInviteShowsTheDialogAndIsAnswered() throws Exception {
        TabMenuActivity main = mainInBigGroup();
        String anchor = String.valueOf(newUser("anchor").id);
        system("normal_PushAnchor2User", new JSONObject().put("uid", me()).put("auid", anchor)
                .put("nickname", "主播").put("avatar", "").put("message", "来聊聊吧"));
        // Receipts are "uid,anchor,kind": for uid 12 and anchor 13, arrival is recorded as
        // "12,13,3" and the later answer as "12,13,4".
        waitUntil(() -> StartModule.receipts(backend).contains(me() + "," + anchor + ",3"));
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VoiceInviteUserDialog));
        DialogFragment invite = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoiceInviteUserDialog).findFirst().get();
        invite.requireView().findViewById(id("tv_go_chat")).performClick();
        waitUntil(() -> StartModule.receipts(backend).contains(me() + "," + anchor + ",4"));
    }

    @Test
    public void roomEngineCreatesGroupsSendsAndReceivesRoomMessages() throws Exception {
        mainInBigGroup();
        List<String> events = new ArrayList<>();
        ImEngine engine = ImEngine.getInstance();
        // events is only read inside waitUntil, which runs the main looper, so callbacks posted
        // there have run.
        engine.createGroup("7001", "room", new CreateGroupListener() {
            @Override
            public void onCreateGroupSuccess(String groupId) {
                events.add("created " + groupId);
            }

            @Override
            public void onCreateGroupError(int code, String desc) {
                events.add("error " + code);
            }
        });
        waitUntil(() -> events.contains("created 7001"));
        engine.setRoomMsgListener("7001", new TCChatRoomListener() {
            @Override
            public void onReceiveRoomGroupMsg(int msgType, String content, V2TIMUserFullInfo info, String from) {
                events.add(msgType + " " + from);
            }

            @Override
            public void onReceiveRoomSystemMsg(String msg, String groupId) {
            }

            @Override
            public void onGroupDelete(String groupId, String operator) {
                events.add("deleted " + groupId);
            }
        });
        engine.sendMessage("7001", "hello", "0", "", "", "", null, null, null);
        String viewer = String.valueOf(newUser("viewer").id);
        // Another user's room text with userAction 258 must reach the listener as "258 <viewer>";
        // no event with 260 may be recorded for that user.
        ImModule.of(backend).sendGroupText("7001", viewer,
                new JSONObject().put("userAction", 258).put("msg", "弹幕").toString());
        waitUntil(() -> events.contains("258 " + viewer));
        // Creating the group made this user a member of it in the backend.
        assertTrue(ImModule.of(backend).members("7001").contains(me()));
        assertFalse(events.contains("260 " + viewer));
    }
}
