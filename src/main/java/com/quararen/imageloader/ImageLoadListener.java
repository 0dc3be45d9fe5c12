/*
 * Receives ImageLoader.loadBitmap's bitmap, or an error naming the url.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onSuccess(Bitmap result);

    void onFailed(Throwable error);
}
