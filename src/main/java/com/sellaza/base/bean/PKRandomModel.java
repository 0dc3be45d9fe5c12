package com.sellaza.base.bean;

/**
 * Result of a random PK match: the anchor found.
 */
public class PKRandomModel {

    private String auid;
    private String nickname;

    public String getAuid() {
        return auid;
    }

    public String getNickname() {
        return nickname;
    }
}
