/*
 * Binds RoomSession items to the item_room layout. It first shows a randomly chosen default
 * background in ivRoomCover, then loads the item's roomCoverImg into it through a Fresco
 * controller that plays animated images. Subclasses can supply an extra view through
 * getCoverLayout, which is added to flItemContent when each holder is created. A partial bind
 * carrying the payload "room_bg" reloads only the cover image instead of rebinding the whole item.
 */
package com.fenrinor.asbroom.audiolive

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.fenrinor.asbroom.R
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.weight.VerticalAdapter
import com.quararen.imageloader.ImageLoader

open class RoomAdapter<T : RoomSession> : VerticalAdapter<T>(R.layout.item_room) {
    /**
     * Five placeholder backgrounds. convert picks an index with (0..4).random(), so that range
     * must stay in step with this array's size.
     */
    val roomBg: Array<Int> = arrayOf(
        R.drawable.room_default_bg1,
        R.drawable.room_default_bg2,
        R.drawable.room_default_bg3,
        R.drawable.room_default_bg4,
        R.drawable.room_default_bg5
    )

    private fun loadWebpGif(img: String?, target: SimpleDraweeView) {
        img?.let {
            // Null or empty URLs return early and leave whatever the view already shows.
            if (img.isEmpty()) {
                return
            }
            val controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(img))
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    // Starts the animation once the final image is set, in addition to the
                    // builder's auto-play setting.
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        animatable?.start()
                    }
                })
                .build()
            target.controller=controller
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val inflater = getCoverLayout(parent)
        // When a subclass returns a view, it is added to flItemContent and the container is made
        // visible. The base class returns null, so nothing is added.
        inflater?.apply {
            holder!!.itemView.findViewById<FrameLayout>(R.id.flItemContent).addView(this)
            holder.itemView.findViewById<FrameLayout>(R.id.flItemContent).setVisibility(View.VISIBLE)
        }
        return holder
    }

    open fun getCoverLayout(parent: ViewGroup): View? {
        return null
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        // The placeholder index is drawn from 0 to 4 on every bind, so the same item can show a
        // different default background each time it is rebound.
        ImageLoader.with(mContext)
            .placeholder(roomBg[(0..4).random()])
            .error(R.drawable.room_default_bg1)
            .into(helper.itemView.findViewById(R.id.ivRoomCover))
        val roomCoverImg = item.roomCoverImg
        loadWebpGif(
            roomCoverImg,
            helper.itemView.findViewById(R.id.ivRoomCover)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads this is a full bind that ends in convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        for (payload in payloads) {
        // Only the "room_bg" payload is handled; any other payload is ignored and nothing else of
        // the item is rebound. A null cover URL is passed through, and loadWebpGif then returns
        // without changing the view.
        when (payload.toString()) {
                "room_bg" -> {
                    val item = data[position].roomCoverImg
                    item.let { loadWebpGif(it, holder.itemView.findViewById(R.id.ivRoomCover)) }
                }
            }
        }
    }
}
