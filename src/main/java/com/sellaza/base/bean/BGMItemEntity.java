/*
 * Groups title, path and actor Strings in public fields. The constructor sets them, and they stay
 * writable afterwards.
 */
package com.sellaza.base.bean;

public class BGMItemEntity {
    public String mTitle;
    public String mPath;
    public String mActor;

    public BGMItemEntity(String title, String path, String mActor) {
        this.mTitle = title;
        this.mPath = path;
        this.mActor = mActor;
    }
}
