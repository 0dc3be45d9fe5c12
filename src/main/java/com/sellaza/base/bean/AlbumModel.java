/*
 * Pairs a media_id String with a path String, each with a plain getter and setter; both read null
 * until set.
 */
package com.sellaza.base.bean;

public class AlbumModel {

    private String media_id;
    private String path;

    public String getMedia_id() {
        return media_id;
    }

    public String getPath() {
        return path;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
