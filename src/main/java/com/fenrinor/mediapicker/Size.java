package com.fenrinor.mediapicker;

/**
 * Aspect ratio a picked image is cropped to, width:height; 0 in either keeps the whole image.
 */
public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
