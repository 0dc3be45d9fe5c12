package com.quararen.base.been;

/**
 * A private chat text message, sent and received as the JSON text of an IM text element.
 */
public class ChatTextModel {

    private String nickName;
    private String headPic;
    private String content;
    private int fansLevel;
    private String sex;
    private String uid;
    /** Marks the text as a private chat message (TextMessage.isPrivateChatMsg). */
    private int userAction = 277;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
