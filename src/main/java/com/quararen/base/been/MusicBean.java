/*
 * Read-only song record with getters only and no setters or constructor arguments, so each field
 * keeps its default (0, 0.0 or null) until something outside the class fills it.
 */
package com.quararen.base.been;

/**
 * A song of the room music library.
 */
public class MusicBean {

    private int id;
    /**
     * musicId is a long held apart from the int id.
     */
    private long musicId;
    private String name;
    private String singer;
    private String uploader;
    private double size;   // MB
    private String url;

    public int getId() {
        return id;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public String getUploader() {
        return uploader;
    }

    public double getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
