// Stand-in for the Tencent IM SDK (V2TIM): its entry point (SDK, login, listeners, groups, profiles); it reaches the IM service through IMChannel.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.imsdk.manager.BaseManager;

import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final IMChannel ch = IMChannel.get();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    /**
     * This stub ignores sdkAppID and config, whereas the real SDK uses the app ID to choose which
     * app's IM service it connects to, and uses config for settings such as the log level.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        ch.sdkListener = listener;
        ch.inited = true;
        return BaseManager.getInstance().init(context);
    }

    public void unInitSDK() {
        ch.stop();
        BaseManager.getInstance().unInit();
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        ch.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        ch.logout(callback);
    }

    public String getLoginUser() {
        return ch.loginUser;
    }

    public int getLoginStatus() {
        return ch.status;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ch.simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ch.simpleListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        ch.groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        ch.groupListeners.remove(listener);
    }

    /**
     * This stub ignores message, whereas the real SDK sends it with the join request as the
     * applicant's note.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        groupCall("/im/group/join", groupID, callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        groupCall("/im/group/quit", groupID, callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        groupCall("/im/group/dismiss", groupID, callback);
    }

    private void groupCall(String path, String groupID, V2TIMCallback callback) {
        if (groupID == null || groupID.isEmpty()) {
            ch.fail(IMChannel.plain(callback), IMChannel.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("groupID", groupID);
        ch.request(path, body, data -> null, IMChannel.plain(callback));
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDs", ch.gson.toJsonTree(userIDList));
        ch.request("/im/profile/get", body, data -> ch.list(data, V2TIMUserFullInfo.class), callback);
    }

    /** Sets the logged-in user's profile fields that info has. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.add("profile", ch.gson.toJsonTree(info));
        ch.request("/im/profile/set", body, data -> null, IMChannel.plain(callback));
    }
}
