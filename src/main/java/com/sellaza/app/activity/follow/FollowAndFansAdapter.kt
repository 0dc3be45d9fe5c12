/*
 * Binds rows of a follow/fans list: each row shows the nickname, a circular avatar, the sign text
 * and a follow button whose style and label depend on the item's isFollow flag. Button taps are
 * passed to the FollowListener given in the constructor, along with the item's uid, an action
 * string and the row position. The adapter never changes follow state itself, so the listener's
 * owner must update the data and refresh the row.
 */
package com.sellaza.app.activity.follow

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.CpncernModel
import kotlinx.android.synthetic.main.item_follew_or_fans.view.*

class FollowAndFansAdapter (private var mCallBack: FollowListener) :
    BaseQuickAdapter<CpncernModel, BaseViewHolder>(R.layout.item_follew_or_fans, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: CpncernModel?) {
        helper.itemView.nickname.text =item?.nickname
        GlideHelper.loadCircleHead(helper.itemView.headImg as ImageView, item?.avatar)
        helper.itemView.content.text =item?.sign
        // The button is hidden first and shown again only when isFollow is non-null, so a recycled
        // row never keeps a button from an earlier item.
        helper.setVisible(R.id.btnFollow, false)
        if (item?.isFollow != null) {
            helper.setVisible(R.id.btnFollow, true)

            if (item.isFollow == false) {
                helper.setBackgroundRes(R.id.btnFollow, R.drawable.selector_home_attention)
                helper.setTextColor(R.id.btnFollow, Color.parseColor("#3D3D3D"))
                helper.setText(R.id.btnFollow, "关注")
            } else {
                helper.setBackgroundRes(R.id.btnFollow, R.drawable.selector_home_followed)
                helper.setTextColor(R.id.btnFollow, Color.parseColor("#803d3d3d"))
                helper.setText(R.id.btnFollow, "已关注")
            }

        }

        val tvFollow = helper.itemView.btnFollow
        helper.setOnClickListener(R.id.btnFollow, object : View.OnClickListener {
            override fun onClick(view: View) {
                // The action is chosen from the button's current text, not from item.isFollow: a
                // button showing 已关注 sends cancel, and any other text sends follow.
                if (tvFollow.text.toString() == "已关注") {
                    mCallBack.setFollow(item?.uid, "cancel", helper.position)

                } else {
                    mCallBack.setFollow(item?.uid, "follow", helper.position)
                }
            }
        })

    }


    interface FollowListener {
        fun setFollow(uid: String?,type:String,pos:Int)
    }
}
