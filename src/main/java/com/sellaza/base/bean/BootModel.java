package com.sellaza.base.bean;

/**
 * The boot (splash) ad: image, and the page a tap opens.
 */
public class BootModel {

    private String img;
    private String href;
    private String title;

    public String getImg() {
        return img;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
