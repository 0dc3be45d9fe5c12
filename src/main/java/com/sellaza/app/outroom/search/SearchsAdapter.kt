/*
 * Binds search results into the same grid tile layout used for browsing, showing each result's
 * nickname and corner-rounded avatar. A tap on the cover is passed to the SearchListenr given at
 * construction, unless the result is flagged with is_yy equal to 1.
 */
package com.sellaza.app.outroom.search

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.SearchModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.utils.ScreenUtils

class SearchsAdapter(callBack: SearchListenr) : BaseQuickAdapter<SearchModel, BaseViewHolder>(R.layout.griditem_search_browe, ArrayList()) {
    private var helper: BaseViewHolder?=null
    private var mComment: SearchModel? =null
    private var mCallBack: SearchListenr? = callBack
    override fun convert(holder: BaseViewHolder, comment: SearchModel) {
        var lp = holder.itemView.layoutParams
        // This uses the same rule as the browse grid, a third of the screen width times 1.2,
        // truncated to an int after integer division.
        lp.height = (ScreenUtils.getScreenWidth(mContext) / 3 * 1.2).toInt()
        holder.itemView.layoutParams = lp
        this.helper = holder
        this.mComment = comment
        holder.setText(R.id.tvAnchorName, comment.nickname)
        val avatar = comment.avatar
        val ivAnchorImage = holder.getView<View>(R.id.ivCover) as ImageView
        GlideHelper.loadCorner(ivAnchorImage, avatar, 8)
        // The listener is set again on every bind and captures this call's comment. A recycled
        // tile therefore reports the uid of the result now shown, not the one it showed before.
        holder.setOnClickListener(R.id.ivCover, View.OnClickListener {
            if(mCallBack!=null && comment.is_yy != 1){
                mCallBack?.onClickImage(comment.uid)
            }
        })
    }

    /**
     * Of these callbacks, only onClickImage is invoked by the code in this adapter.
     */
    interface SearchListenr{
        fun setFollow(searchModel: SearchModel,type: String)
        fun onClickImage(uid: String)
        fun goVoiceRoom(uid: String)
        fun goLivingRoom(model: LiveModel)
    }
    fun setFollowState(searchModel: SearchModel,type: String){
    }
}
