/*
 * Holds one row of the conversation list as plain mutable fields, each with a getter and a setter.
 * Nothing is checked or converted, so each value reads back exactly as it was set. Numeric codes
 * are kept as ints, so an unset code reads as 0 and an unset text reads as null.
 */
package com.quararen.base.been;

/**
 * A row of the conversation (message) list, filled from the IM conversation and the user's profile.
 */
public class ConversationBean {

    /**
     * user_id and identifier are separate fields and the bean keeps no link between them, so each
     * must be set on its own.
     */
    private String user_id;
    private String identifier;
    private String nickname;
    private String groupName;
    private String face;
    private int gender;
    /**
     * Only 1 has a stated meaning; an unset bean reads 0.
     */
    private int isRobot;   // 1: 机器人
    /**
     * An unset bean reads 0, which the listed codes make a stranger.
     */
    private int relation;   // 0: 陌生人, 1: 好友
    private int conversationType;
    /**
     * An unset bean reads 0, which matches none of the listed kinds.
     */
    private int msgType;   // 1 文本, 2 图片, 3 语音, 4 表情
    private String content;
    private long time;
    /**
     * Unread count held as a long; the setter stores it as given, with no floor at zero.
     */
    private long unReadNum;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(long unReadNum) {
        this.unReadNum = unReadNum;
    }
}
