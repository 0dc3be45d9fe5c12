package com.quararen.base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image loading through Glide for the chat and gift screens.
 */
object ImgUtil {

    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        context ?: return
        imageView ?: return
        Glide.with(context).load(url).into(imageView)
    }

    /** Shows placeholder while loading, on failure and for no url. */
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) {
        context ?: return
        imageView ?: return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).into(imageView)
    }

    /** Same as loadImage: the url is shown as it is, without transformation. */
    fun displayImage(context: Context?, url: String?, imageView: ImageView?) = loadImage(context, url, imageView)
}
