// Stand-in for the Tencent IM SDK (V2TIM): a message with one element.
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    /** Set by the IM service when the message is sent. */
    long seq;
    private String msgID;
    private long timestamp;
    private String sender;
    private String nickName;
    private String faceUrl;
    private String receiver;
    private String groupID;
    private String cloudCustomData;
    private int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMImageElem imageElem;
    private V2TIMSoundElem soundElem;
    private V2TIMVideoElem videoElem;
    private V2TIMFileElem fileElem;
    private V2TIMLocationElem locationElem;
    private V2TIMFaceElem faceElem;
    private V2TIMGroupTipsElem groupTipsElem;
    /** A C2C message of the user's: whether the receiver has read it (as the IM service last told). */
    private boolean peerRead;
    /** Seen from the logged-in user: the peer of a C2C message, and whether the user sent it. */
    private transient String userID;
    private transient boolean self;

    public V2TIMMessage() {
    }

    /** A new message of the logged-in user, to be sent. */
    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        textElem = elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
        customElem = elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
        imageElem = elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
        soundElem = elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
        fileElem = elem instanceof V2TIMFileElem ? (V2TIMFileElem) elem : null;
        faceElem = elem instanceof V2TIMFaceElem ? (V2TIMFaceElem) elem : null;
        msgID = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis() / 1000;
        sender = IMChannel.get().loginUser;
        self = true;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    /** Reads userID and isSelf for the logged-in user me. */
    V2TIMMessage seenBy(String me) {
        self = me != null && me.equals(sender);
        userID = groupID != null ? null : self ? receiver : sender;
        return this;
    }

    /** Takes what the IM service set when it stored this message. */
    void sent(V2TIMMessage stored, String me) {
        seq = stored.seq;
        msgID = stored.msgID;
        timestamp = stored.timestamp;
        sender = stored.sender;
        nickName = stored.nickName;
        faceUrl = stored.faceUrl;
        receiver = stored.receiver;
        groupID = stored.groupID;
        seenBy(me);
    }

    V2TIMElem elem() {
        V2TIMElem[] all = {textElem, customElem, imageElem, soundElem, fileElem, faceElem};
        for (V2TIMElem e : all) {
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The group of a group message; null for a C2C message. */
    public String getGroupID() {
        return groupID;
    }

    /** The other user of a C2C message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMFileElem getFileElem() {
        return fileElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }
}
