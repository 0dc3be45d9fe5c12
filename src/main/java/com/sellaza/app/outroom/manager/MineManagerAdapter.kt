/*
 * Binds `MangerModel` rows into `item_nowords_manager` views. The adapter starts with an empty
 * list. `convert` fills in the nickname, an ID label with the uid, a join-time line and a round
 * avatar. It also sends taps on the follow button to the `FollowStateListenr` given in the
 * constructor, along with that row's uid.
 */
package com.sellaza.app.outroom.manager

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.Utility
import com.sellaza.base.bean.MangerModel

class MineManagerAdapter(callBack:FollowStateListenr):BaseQuickAdapter<MangerModel, BaseViewHolder>(R.layout.item_nowords_manager,ArrayList<MangerModel>()){

    private var mCallBack :FollowStateListenr ?= null
    init {
          this.mCallBack =callBack

    }
    override fun convert(helper: BaseViewHolder, comment: MangerModel) {
        helper.itemView.findViewById<TextView>(R.id.nickname).text=comment.nickname
        // The HTML is parsed and then flattened with `toString`, so only the label text, without
        // its colour span, reaches the TextView.
        val spanned = Html.fromHtml("<font color='${ContextCompat.getColor(mContext, R.color.font_b)}'> ID </font>")
        helper.itemView.findViewById<TextView>(R.id.userId).text=spanned.toString()+ comment.uid

        // `join_time!!` throws if the field is null, and `toLong` throws if it is not a numeric
        // string.
        val joinTime= Utility.date2TimeStamp(comment.join_time!!.toLong())
        // The colour int is formatted into the `add_time` resource string. That string is parsed
        // as HTML and flattened to plain text, then the join time is appended.
        val secfo = String.format(mContext.getString(R.string.add_time),ContextCompat.getColor(mContext, R.color.color_929292))
        val spans = Html.fromHtml(secfo)
        val stringBuilder=spans.toString()+joinTime

        helper.itemView.findViewById<TextView>(R.id.content).text=stringBuilder
        val headImg=comment.avatar
        GlideHelper.loadCircleHead(helper.itemView.findViewById<ImageView>(R.id.headImg), headImg)

        // A new listener is set on each bind, so a recycled row reports the uid of the item it
        // currently shows.
        helper.itemView.findViewById<TextView>(R.id.btnFollow).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (mCallBack !=null){
                    mCallBack?.clickFollow(comment.uid)
                }
            }
        })
    }

    interface FollowStateListenr {
        fun clickFollow(uid:String)
    }

}
