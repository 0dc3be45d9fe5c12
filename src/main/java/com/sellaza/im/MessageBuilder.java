/*
 * Gathers ElemOption parts and sends the resulting message through the Tencent IM message manager,
 * either to one user or to a group depending on the conversation type. The id given at
 * construction serves as the receiver for single chats and as the group id for group chats. send
 * maps the type to those ids, builds the options and forwards the SDK's success or error to the
 * caller's callback.
 */
package com.sellaza.im;

import androidx.annotation.NonNull;

import com.sellaza.base.IMConversationType;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageBuilder {
    String joinGroupId;
    IMConversationType convType;
    private List<ElemOption> elemList = new ArrayList<>();

    public MessageBuilder(IMConversationType convType, String joinGroupId) {
        // Runs the group constructor first, then replaces its GROUP default with the given type.
        this(joinGroupId);
        this.convType = convType;
    }

    /**
     * A builder for the group joinGroupId (type GROUP).
     */
    public MessageBuilder(String joinGroupId) {
        this.joinGroupId = joinGroupId;
        this.convType = IMConversationType.GROUP;
    }

    public MessageBuilder addElemOption(@NonNull ElemOption elemOption) {
        elemList.add(elemOption);
        return this;
    }

    public void send(V2TIMSendCallback<V2TIMMessage> sendCallback) {

        V2TIMMessage message = null;

        String receiverId = "";

        String groupId = "";

        // "2": single conversation, "3": group conversation
        switch (convType.getType()) {
            case "2":
                receiverId = joinGroupId;
                break;
            case "3":
                groupId = joinGroupId;
                break;
            // Any other type leaves both ids as empty strings.
            default:
                break;
        }

        for (ElemOption elemOption : elemList) {
            // Each option is built, but message keeps only the last result. An empty list or a
            // null last build skips sending, and sendCallback then gets no call.
            message = elemOption.build();
        }

        if (message != null) {
            // Sent with priority 0, not limited to online users, and with no offline push info;
            // progress updates are dropped.
            V2TIMManager.getMessageManager().sendMessage(message,
                    receiverId, groupId, 0, false,
                    null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onError(int code, String desc) {
                            if (sendCallback != null) sendCallback.onError(code, desc);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            if (sendCallback != null) sendCallback.onSuccess(v2TIMMessage);
                        }
                    });
        }

    }
}
