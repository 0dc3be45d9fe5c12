/*
 * Serializable holder for a third participant's id, push address and pull address, nested inside
 * link requests and replies. Its accessors keep the lowercase t of the field names, so they read
 * settUid and gettUid rather than setTUid.
 */
package com.sellaza.app.model.linkmic;

import java.io.Serializable;

/**
 * 三方请求回复
 */

public class LinkMicThreeModel implements Serializable {
    private String tUid;
    private String tSteamUrl;
    private String tAccelerateUrl;

    public void settAccelerateUrl(String tAccelerateUrl) {
        this.tAccelerateUrl = tAccelerateUrl;
    }

    public void settSteamUrl(String tSteamUrl) {
        this.tSteamUrl = tSteamUrl;
    }

    public void settUid(String tUid) {
        this.tUid = tUid;
    }

    public String gettAccelerateUrl() {
        return tAccelerateUrl;
    }

    public String gettSteamUrl() {
        return tSteamUrl;
    }

    public String gettUid() {
        return tUid;
    }
}
