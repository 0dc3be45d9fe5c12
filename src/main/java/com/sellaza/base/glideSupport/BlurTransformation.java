/*
 * Blurs images for Glide: the source is shrunk four times, a separable box blur runs three passes
 * over its pixel array, and the result is copied into a bitmap from Glide's pool. equals, hashCode
 * and updateDiskCacheKey use only the radius, so instances with the same radius share cache
 * entries.
 */
package com.sellaza.base.glideSupport;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: the bitmap is scaled down by 4, then box-blurred
 * three times horizontally and vertically with the given radius (in scaled pixels).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.sellaza.base.glideSupport.BlurTransformation.";
    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius below 1 becomes 1, so every window spans at least one neighbour on each side.
        // The context is not used.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Shrinking makes the blur cheaper and wider: a 400x300 source gives 100x75, where radius
        // 5 covers about 20 source pixels. max(1, ...) turns a 3-pixel-wide source into 1, not 0.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // Rows go into tmp and columns back into pixels, so each pass ends with the result in
            // pixels. Three box passes approximate a Gaussian blur.
            boxBlur(pixels, tmp, w, h, 1, w);   // rows
            boxBlur(tmp, pixels, h, w, w, 1);   // columns
        }
        // The result is w x h, a quarter of the source's size, whatever outWidth and outHeight
        // are.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // createScaledBitmap may return the source itself, as for a 1x1 source here. Recycling it
        // would then destroy Glide's input.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * Blurs each of `lines` lines of `length` pixels from src into dst. step is the distance of
     * neighbouring pixels in a line, lineStep the distance of neighbouring lines.
     */
    private void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, not padded, and n counts only the pixels
                // summed: with radius 2, i = 0 averages pixels 0 to 2, so n = 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    // The unsigned shift keeps alpha positive; a signed shift of an opaque pixel
                    // would give a negative value.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds each channel down, e.g. a red sum of 766 over n = 3
                // gives 255.
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same ID as hashCode plus the radius, so blurs with different radii are stored
        // under different disk keys.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
