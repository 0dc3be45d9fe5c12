/*
 * Base wrapper around a Tencent IM V2TIMMessage, typed by its element class. resolveElement picks
 * the element matching the message's element type and hands it to the subclass through setElem.
 * For messages from other users it also requests the sender's profile, whose id, nickname and
 * avatar arrive later through a callback. Subclasses supply the element handling, the outgoing
 * message, the text content and the display hook, and markAsRead reports the conversation as read.
 */
package com.quararen.im.been;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public abstract class IMMessage<T extends V2TIMElem> {
    protected final String TAG = "IMMessage";
    protected V2TIMMessage timMessage;
    protected T element;
    public String userId;
    public String nickName;
    public String faceUrl;
    private String remark;

    public IMMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public IMMessage() {
        // Subclasses building outgoing messages may replace this empty message, as TextMessage
        // does with createTextMessage.
        timMessage = new V2TIMMessage();
    }

    public IMMessage resolveElement() {
        if (!isSelf()) {
            // The profile lookup is asynchronous, so userId, nickName and faceUrl may still be
            // null when resolveElement returns; on error or an empty list they stay unchanged.
            fetchUserInfo(new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (v2TIMUserFullInfos.size() > 0) {
                        userId = (v2TIMUserFullInfos.get(0)).getUserID();
                        nickName = (v2TIMUserFullInfos.get(0)).getNickName();
                        faceUrl = (v2TIMUserFullInfos.get(0)).getFaceUrl();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        // Element type 0 skips element resolution and setElem entirely.
        if (timMessage.getElemType() != 0) {
            switch (timMessage.getElemType()) {
                case 1:
                    // Each case picks the getter for one element type. The cast to T is unchecked,
                    // so a subclass whose T does not match gets a ClassCastException when its
                    // setElem receives the element.
                    element = (T) timMessage.getTextElem();
                    break;
                case 2:
                    element = (T) timMessage.getCustomElem();
                    break;
                case 3:
                    element = (T) timMessage.getImageElem();
                    break;
                case 4:
                    element = (T) timMessage.getSoundElem();
                    break;
                case 5:
                    element = (T) timMessage.getVideoElem();
                    break;
                case 6:
                    element = (T) timMessage.getFileElem();
                    break;
                case 7:
                    element = (T) timMessage.getLocationElem();
                    break;
                case 8:
                    element = (T) timMessage.getFaceElem();
                    break;
                case 9:
                    element = (T) timMessage.getGroupTipsElem();
                    break;
            }
            // A type outside the cases leaves element as it was, and setElem is still called with
            // it.
            setElem(element);
        }
        return this;
    }

    public String getSender() {
        return timMessage.getSender();
    }

    /**
     * 消息类型
     * {@link com.tencent.imsdk.v2.V2TIMMessage#V2TIM_ELEM_TYPE_CUSTOM}
     * {\@link com.tencent.imsdk.v2.V2TIMMessage#V2TIM_ELEM_TYPE_IMAGE}
     * {\@link com.tencent.imsdk.v2.V2TIMMessage#V2TIM_ELEM_TYPE_FACE}
     */
    public int getMsgType() {
        return timMessage.getElemType();
    }

    protected abstract void setElem(T element);

    /**
     * 获得具体的消息内容
     */
    public T getElem() {
        return element;
    }

    public abstract V2TIMMessage getMessage();

    /**
     * 消息内容
     */
    public abstract String getContent();

    /**
     * 是否是自己发送的消息
     */
    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void fetchUserInfo(V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(timMessage.getSender()), callback);
    }

    public abstract void onDisplay();


    public void markAsRead() {
        if (timMessage != null) {
            // A message with a group id marks that group as read; otherwise the one-to-one
            // conversation with the message's user id is marked. No callback is passed, so the
            // result is not reported.
            if (timMessage.getGroupID() != null) {
                V2TIMManager.getMessageManager().markGroupMessageAsRead(timMessage.getGroupID(), null);
            } else {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(timMessage.getUserID(), null);
            }
        }
    }
}
