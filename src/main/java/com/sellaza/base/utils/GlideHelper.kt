package com.sellaza.base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sellaza.base.R
import com.sellaza.base.glideSupport.BlurTransformation

/**
 * Image loading through Glide. A null view loads nothing; a null url clears the view (or shows
 * the avatar placeholder for heads).
 */
object GlideHelper {

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) {
        imageView ?: return
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmStatic
    fun loadCircle(imageView: ImageView?, url: String?) {
        imageView ?: return
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    /** A round avatar, with the default avatar while loading, on failure and for no url. */
    @JvmStatic
    fun loadCircleHead(imageView: ImageView?, url: String?) {
        imageView ?: return
        Glide.with(imageView).load(url)
            .apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.utils_avatar_default)
                .error(R.drawable.utils_avatar_default)
                .fallback(R.drawable.utils_avatar_default))
            .into(imageView)
    }

    /** Centre-cropped, with corners rounded by cornerRadius pixels. */
    @JvmStatic
    fun loadCorner(imageView: ImageView?, url: String?, cornerRadius: Int) {
        imageView ?: return
        Glide.with(imageView).load(url).transform(CenterCrop(), RoundedCorners(cornerRadius)).into(imageView)
    }

    @JvmStatic
    fun loadBlur(imageView: ImageView?, url: String?) {
        imageView ?: return
        Glide.with(imageView).load(url).transform(CenterCrop(), BlurTransformation(imageView.context, 20))
            .into(imageView)
    }
}
