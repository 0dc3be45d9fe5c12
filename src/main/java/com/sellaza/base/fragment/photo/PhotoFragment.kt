/*
 * Shows one image full screen. newInstance puts the ImgWatchWrap into the arguments, and
 * onViewCreated reads it back and loads it with Glide into the layout's image view.
 */
package com.sellaza.base.fragment.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sellaza.base.R
import com.sellaza.base.bean.ImgWatchWrap

/**
 * One page of PhotoListActivity: the picture full screen, the high-quality one when there is one.
 */
class PhotoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val img = requireArguments().getParcelable<ImgWatchWrap>(KEY_IMG)
        // An empty highQuality falls back to thumbnail, just as a null one does. If both are
        // missing, url is null and Glide is given a null model.
        val url = img?.highQuality?.takeIf { it.isNotEmpty() } ?: img?.thumbnail
        Glide.with(this).load(url).into(view.findViewById<ImageView>(R.id.iv_photo_full))
    }

    companion object {
        private const val KEY_IMG = "img"

        fun newInstance(img: ImgWatchWrap): PhotoFragment {
            val fragment = PhotoFragment()
            // Kept in the arguments rather than a field, so the image survives the system
            // recreating the fragment.
            fragment.arguments = Bundle().apply { putParcelable(KEY_IMG, img) }
            return fragment
        }
    }
}
