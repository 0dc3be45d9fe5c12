package com.sellaza.app.model;

/**
 * One line of the room chat list, sent and received as the JSON of a room IM message; msg holds the
 * JSON of the sender's MsgModel. isSpecial 1 marks a local line shown as plain text (userAction 208 / 281).
 */
public class ChatLineModel {

    public int userAction;
    public int userId;
    public String nickName;
    public String headPic;
    public String vipLevel;
    public int goodnum_type;
    public int isPotential;
    public int isgoddesslabel;
    public int newLabel;
    public Boolean isnewviplabel;
    public int topPK;
    public int topPK_user;
    public int fans_level;
    public String fans_name;
    public int speak_type;
    public int announceType;
    public int isSpecial;
    public String normal_Msg;
    public String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Turns this into the local line that announces a finished "脱单" round.
     */
    public ChatLineModel setRoomDogFinishModel(String content) {
        return special(208, content);
    }

    /**
     * Turns this into the local line of a "脱单" round in progress.
     */
    public ChatLineModel setRoomDogDoingModel(String content) {
        return special(281, content);
    }

    private ChatLineModel special(int action, String content) {
        isSpecial = 1;
        userAction = action;
        normal_Msg = content;
        return this;
    }
}
