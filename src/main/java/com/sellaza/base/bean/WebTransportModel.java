/*
 * Carries the settings for opening a web page as one Serializable object whose public fields
 * callers set and read directly.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

/**
 * 打开网页时传递的参数
 */
public class WebTransportModel implements Serializable {
    public String title;
    public String url;
    public int hideTitle;
    public String vipLevel;
    public String inviteID;
    public String agentId;

    /**
     * 提示信息
     */
    public String message;
}
