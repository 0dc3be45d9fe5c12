package com.quararen.base.been;

import java.io.Serializable;

/**
 * 向内置web页面传递所需要的数据
 * web.html?url=&title=&message=&share=&agentId=&room_id=&inviteID=&vipLevel=
 */
public class WebTransportModel implements Serializable {

    /**
     * 向内置web页面传递所需要的数据  页面后面所拼接的地址
     * web.html?url=&title=&message=&share=&agentId=&room_id=&inviteID=&vipLevel=
     */
    public String url;
    /**
     * title 分享的title
     */
    public String title;
    /**
     * 分享的message
     */
    public String message;
    /**
     * agentId
     */
    public String agentId;
    /**
     * room_id
     */
    public String room_id = "";
    /**
     * invite_id
     */
    public String inviteID;
    /**
     * vipLevel
     */
    public String vipLevel;

}
