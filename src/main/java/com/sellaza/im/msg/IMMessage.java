/*
 * Generic wrapper around a V2TIM message, typed by the element it carries. Outgoing subclasses use
 * the no-argument constructor, which fills sender fields from the current UserinfoProvider, and
 * build the SDK message themselves. Incoming messages are wrapped by the one-argument constructor,
 * and then parseFrom must be called. parseFrom sets the sender fields, picks the matching element
 * and hands it to the subclass's parseIMMessage. Most other accessors read straight through to the
 * wrapped message, and setRead marks the whole conversation as read.
 */
package com.sellaza.im.msg;

import com.sellaza.im.manager.IMInitialize;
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

    protected T timElem;

    public String userId;

    public String nickName;

    public String avatarUrl;

    //构建TIM消息
    public abstract V2TIMMessage buildTimMsg();

    public boolean needMsgAck() {
        //默认不需要消息回执
        return false;
    }

    /**
     * 解析IM消息
     */
    protected abstract void parseIMMessage(T message);

    /**
     * 消息内容显示在消息列表中
     */
    public abstract String getConvShowContent();

    /**
     * 保存消息
     */
    public abstract void save();

    public IMMessage() {
        // Subclass constructors that create their own SDK message overwrite this placeholder
        // afterwards.
        timMessage = new V2TIMMessage();
        userId = IMInitialize.getInstance().getUserinfoProvider().getUid();
        nickName = IMInitialize.getInstance().getUserinfoProvider().getNickName();
        avatarUrl = IMInitialize.getInstance().getUserinfoProvider().getAvatar();
    }

    public IMMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /**
     * 获取会话类型：2 群聊，1 单聊，0 无效
     */
    public int getConvType() {
        // Only the group ID decides: any non-null group ID counts as group chat.
        if (this.timMessage != null) {
            if (this.timMessage.getGroupID() != null) {
                return 2;
            } else {
                return 1;
            }

        }
        return 0;
    }

    /**
     * These accessors read timMessage directly and throw NullPointerException if it is null,
     * unlike getConvType and setRead.
     */
    public String getMsgId() {
        return timMessage.getMsgID();
    }

    public int getMsgType() {
        return timMessage.getElemType();
    }

    public String getSender() {
        return timMessage.getSender();
    }

    /**
     * The profile arrives asynchronously through the callback, not as a return value.
     */
    public void getSenderProfile(V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(timMessage.getSender()), callback);
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public T getTimElem() {
        return timElem;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    private String desc;

    public IMMessage parseFrom() {
        // Own messages take their identity from the local provider; other messages take it from
        // the sender info stored in the message.
        if (isSelf()) {
            this.userId = IMInitialize.getInstance().getUserinfoProvider().getUid();
            this.nickName = IMInitialize.getInstance().getUserinfoProvider().getNickName();
            this.avatarUrl = IMInitialize.getInstance().getUserinfoProvider().getAvatar();
        } else {
            this.userId = this.timMessage.getSender();
            this.nickName = this.timMessage.getNickName();
            this.avatarUrl = this.timMessage.getFaceUrl();
        }

        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return this;
        }

        // The cast to T is unchecked, so the element type must match the subclass's T, such as a
        // custom element for BaseCustomMessage; otherwise a ClassCastException occurs when
        // parseIMMessage runs. Element types not listed leave timElem null, and parseIMMessage
        // still receives it.
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                timElem = (T)timMessage.getTextElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                timElem = (T)timMessage.getCustomElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                timElem = (T)timMessage.getImageElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                timElem = (T)timMessage.getSoundElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                timElem = (T)timMessage.getVideoElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                timElem = (T)timMessage.getFileElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                timElem = (T)timMessage.getLocationElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                timElem = (T)timMessage.getFaceElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                timElem = (T)timMessage.getGroupTipsElem();
                break;
        }
        parseIMMessage(timElem);
        return this;
    }

    public void setRead() {
        if (timMessage != null) {
            // Marks the whole group or one-to-one conversation as read, not just this message,
            // with no callback for the result.
            if (timMessage.getGroupID() != null) {
                V2TIMManager.getMessageManager().markGroupMessageAsRead(timMessage.getGroupID(), null);
            } else {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(timMessage.getUserID(), null);
            }
        }
    }
}
