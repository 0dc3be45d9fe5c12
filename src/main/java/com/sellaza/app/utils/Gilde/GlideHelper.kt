/*
 * Forwards each image load, with the view and url passed through as given, to the base GlideHelper
 * under the same name, so that helper's handling of a null view or url decides what happens.
 * @JvmStatic lets Java callers use these as plain static methods.
 */
package com.sellaza.app.utils.Gilde

import android.widget.ImageView
import com.sellaza.base.utils.GlideHelper as BaseGlideHelper

/**
 * The app's name for com.sellaza.base.utils.GlideHelper, which does the loading.
 */
object GlideHelper {

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) = BaseGlideHelper.loadImage(imageView, url)

    @JvmStatic
    fun loadCircle(imageView: ImageView?, url: String?) = BaseGlideHelper.loadCircle(imageView, url)

    @JvmStatic
    fun loadCircleHead(imageView: ImageView?, url: String?) = BaseGlideHelper.loadCircleHead(imageView, url)

    @JvmStatic
    fun loadCorner(imageView: ImageView?, url: String?, cornerRadius: Int) =
        BaseGlideHelper.loadCorner(imageView, url, cornerRadius)

    @JvmStatic
    fun loadBlur(imageView: ImageView?, url: String?) = BaseGlideHelper.loadBlur(imageView, url)
}
