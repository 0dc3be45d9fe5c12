// Stand-in for the Tencent IM SDK (V2TIM): the logged-in user's conversations.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

/**
 * Offers only three calls, unlike the SDK's manager, which also has setConversationListener and
 * setConversationDraft.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();
    private final IMChannel ch = IMChannel.get();

    private V2TIMConversationManager() {
    }

    /** count conversations from nextSeq on (0 first), the latest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("nextSeq", nextSeq);
        body.addProperty("count", count);
        ch.request("/im/conv/list", body, data -> {
            V2TIMConversationResult result = ch.gson.fromJson(data, V2TIMConversationResult.class);
            for (V2TIMConversation c : result.getConversationList()) {
                seen(c);
            }
            return result;
        }, callback);
    }

    /** conversationID is c2c_<userID> or group_<groupID>. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ch.request("/im/conv/get", body(conversationID),
                data -> seen(ch.gson.fromJson(data, V2TIMConversation.class)), callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ch.request("/im/conv/delete", body(conversationID), data -> null, IMChannel.plain(callback));
    }

    private JsonObject body(String conversationID) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        return body;
    }

    private V2TIMConversation seen(V2TIMConversation c) {
        if (c.lastMessage != null) {
            c.lastMessage.seenBy(ch.loginUser);
        }
        return c;
    }
}
