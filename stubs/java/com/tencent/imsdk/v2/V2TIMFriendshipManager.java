// Stand-in for the Tencent IM SDK (V2TIM): friends and relations.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;

public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();
    private final IMChannel ch = IMChannel.get();

    private V2TIMFriendshipManager() {
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ch.request("/im/friend/list", new JsonObject(), data -> ch.list(data, V2TIMFriendInfo.class), callback);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDs", ch.gson.toJsonTree(userIDList));
        ch.request("/im/friend/info", body, data -> ch.list(data, V2TIMFriendInfoResult.class), callback);
    }

    /** Adds the user to the logged-in user's friend list at once. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ch.request("/im/friend/add", ch.gson.toJsonTree(application).getAsJsonObject(),
                data -> ch.gson.fromJson(data, V2TIMFriendOperationResult.class), callback);
    }

    /** SINGLE checks only the logged-in user's list (result 0 or 1); BOTH checks both lists (0 to 3). */
    public void checkFriend(List<String> userIDList, int checkType,
                            V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        JsonObject body = new JsonObject();
        body.add("userIDs", ch.gson.toJsonTree(userIDList));
        body.addProperty("type", checkType);
        ch.request("/im/friend/check", body, data -> ch.list(data, V2TIMFriendCheckResult.class), callback);
    }
}
