/*
 * Plain message model for one-to-one chat. It stores the sender, nickname, avatar, time, send and
 * read state, a custom tag, and the wrapped Tencent IM element and message through paired getters
 * and setters. Instances share no state, and only getSender transforms what it returns.
 */
package com.quararen.im.been;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息基本结构
 *
 */
public abstract class C2CMsg {

    //消息类型
    public static final int  Text=1;
    /**
     * Values meant for msgType; setMsgType takes any int and does not check it against these.
     */
    public static final int Image=2;
    public static final int Sound=3;
    public static final int Emoji=4;
    public static final int Custom=5;

    /**发送状态**/
    private long send_status ;
    /** 未读 **/
    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }




    public void setRead(boolean read) {
        isRead = read;
    }



    /** 头像 **/
    private String face;

    /** 发送者 **/
    private String sender;

    /**昵称**/
    private String nickName;

    /** 消息类型 **/
    public int msgType;

    /** 消息id **/
    public String uniqueId;

    /** 消息的时间 **/
    private long time;

    /** 阅读状态 **/
    private int status;

    /**消息自定义标记**/
    private long tag;



    /**
     * Nothing ties element to timMessage; each setter changes only its own field, so a caller
     * replacing one must update the other itself.
     */
    private V2TIMElem element;
    private V2TIMMessage timMessage;

    public V2TIMElem getElement() {
        return element;
    }

    public void setElement(V2TIMElem element) {
        this.element = element;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getSend_status() {
        return send_status;
    }

    public void setSend_status(long send_status) {
        this.send_status = send_status;
    }

    public String getSender() {
        // Returns the part after the first underscore, so "u_42" gives "42". With no underscore,
        // indexOf gives -1 and the whole string comes back. sender must be set before this is
        // called.
        return sender.substring(sender.indexOf("_")+1);
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }



}
