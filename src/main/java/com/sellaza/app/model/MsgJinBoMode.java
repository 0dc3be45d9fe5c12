package com.sellaza.app.model;

/**
 * Body of the "stop broadcasting" IM message: nickName says whether the ban is global, headPic carries the seconds.
 */
public class MsgJinBoMode {

    private String nickName;
    private String headPic;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }
}
