package com.quararen.lib_multi_share;

import android.graphics.Bitmap;

/**
 * What to share and where. With a bitmap (or an image path) the image itself is shared, else a link (url) with
 * title, content and a thumbnail.
 */
public class IcedShareEntity {
    private final PlatformType platformType;
    private String title;
    private String content;
    private String summary;
    private String url;
    private String imageUrl;
    private String thumbImageUrl;
    private String imagePath;
    private Bitmap bitmap;
    private Bitmap thumbBitmap;
    private int thumbImageRes;

    public IcedShareEntity(PlatformType platformType) {
        this.platformType = platformType;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The image to share as such. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setThumbBitmap(Bitmap thumbBitmap) {
        this.thumbBitmap = thumbBitmap;
    }

    public int getThumbImageRes() {
        return thumbImageRes;
    }

    /** A drawable for the thumbnail when no thumbnail bitmap is set. */
    public void setThumbImageRes(int thumbImageRes) {
        this.thumbImageRes = thumbImageRes;
    }
}
