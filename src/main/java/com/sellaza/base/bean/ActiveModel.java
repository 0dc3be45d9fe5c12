package com.sellaza.base.bean;

/**
 * The one-off activity popup of the main screen; url is the page it shows.
 */
public class ActiveModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
