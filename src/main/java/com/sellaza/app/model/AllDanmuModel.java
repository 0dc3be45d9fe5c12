package com.sellaza.app.model;

/**
 * IM body of the "normal_viphonor" and "normal_broadcast" group messages (a bought VIP or a union broadcast danmu).
 */
public class AllDanmuModel {

    private String avatar;
    private String contents;
    private String uid;
    private String level;
    private String nickname;
    private String agent_id;   // 办理人所在直播间的代理人
    private String shell;   // 代理人所得星光

    public String getAvatar() {
        return avatar;
    }

    public String getContents() {
        return contents;
    }

    public String getUid() {
        return uid;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getShell() {
        return shell;
    }
}
