// Stand-in for the Tencent IM SDK (V2TIM): creates, sends and reads messages.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();
    private final IMChannel ch = IMChannel.get();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ch.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ch.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, new V2TIMFaceElem(index, data));
    }

    /**
     * Sends message to a group when groupID is set, else to the user receiver; a file of the message is
     * uploaded first. onlineUserOnly messages aren't stored. Answers the message's id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores priority and offlinePushInfo, whereas the real SDK uses
        // offlinePushInfo for the notification shown to offline receivers.
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (message == null || !toGroup && (receiver == null || receiver.isEmpty())) {
            ch.fail(callback, IMChannel.ERR_INVALID_PARAMETERS, "no message, receiver or group");
            return null;
        }
        ch.run(() -> {
            V2TIMElem elem = message.elem();
            if (elem != null && elem.pendingUpload() != null) {
                ch.upload(elem);
            }
            JsonObject body = new JsonObject();
            body.addProperty("receiver", toGroup ? null : receiver);
            body.addProperty("groupID", toGroup ? groupID : null);
            body.addProperty("onlineUserOnly", onlineUserOnly);
            body.add("msg", ch.gson.toJsonTree(message));
            message.sent(ch.gson.fromJson(ch.post("/im/msg/send", ch.withSession(body)), V2TIMMessage.class), ch.loginUser);
            return message;
        }, callback);
        return message.getMsgID();
    }

    /** Up to count messages with userID older than lastMsg (all when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("userID", userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("groupID", groupID, count, lastMsg, callback);
    }

    private void history(String key, String id, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty(key, id);
        body.addProperty("count", count);
        body.addProperty("before", lastMsg == null ? 0 : lastMsg.seq);
        ch.request("/im/msg/history", body, ch::messages, callback);
    }

    /** Clears the unread count of the conversation with userID, and sends that user a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("userID", userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("groupID", groupID, callback);
    }

    private void markRead(String key, String id, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty(key, id);
        ch.request("/im/msg/read", body, data -> null, IMChannel.plain(callback));
    }
}
