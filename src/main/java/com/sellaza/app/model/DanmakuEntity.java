package com.sellaza.app.model;

import com.sellaza.base.bean.user.UserInfoModel;

/**
 * A danmu (bullet comment) line: sent as JSON over the room group and queued on the danmu channels.
 */
public class DanmakuEntity {

    private String userId;
    private String nickName;
    private String headPic;
    private String level;
    public String msg;
    private int type;
    private String danmuType;
    private int freebarrage;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDanmuType(String danmuType) {
        this.danmuType = danmuType;
    }

    public DanmakuEntity() {
    }

    /**
     * A copy, so the normal channel does not share the instance queued elsewhere.
     */
    public DanmakuEntity(DanmakuEntity other) {
        userId = other.userId;
        nickName = other.nickName;
        headPic = other.headPic;
        level = other.level;
        msg = other.msg;
        type = other.type;
        danmuType = other.danmuType;
        freebarrage = other.freebarrage;
    }

    /**
     * Fills this as the current user's bought danmu and returns it.
     */
    public DanmakuEntity Danmaku(UserInfoModel user, String msg, int type, int freebarrage) {
        userId = String.valueOf(user.getUid());
        nickName = user.getNickname();
        headPic = user.getAvatar();
        level = user.getLevel();
        this.msg = msg;
        this.type = type;
        this.freebarrage = freebarrage;
        return this;
    }
}
