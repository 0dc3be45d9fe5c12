/*
 * Binds ranking rows into the item_rank_details layout, showing each entry's level badge, nickname
 * and 40dp circular avatar, and making the splash layout visible. Each row is numbered from its
 * position in the adapter's data list, offset so the list continues a ranking that starts above
 * it.
 */
package com.sellaza.app.outroom.rank

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ScreenUtils
import com.sellaza.base.widget.RankLevelView
import com.quararen.base.been.room.RankingListModel

class RankListAdapter (private val type: Int, private val typeface: Typeface) : BaseQuickAdapter<RankingListModel, BaseViewHolder>(R.layout.item_rank_details,

    ArrayList()) {
    private var scoreStr: String ? = null

    fun setScoreStr(score: String) {
        this.scoreStr = score
    }
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, comment: RankingListModel) {
        // indexOf matches by equals and returns the first match, so two rows holding equal models
        // get the same index and therefore the same rank number.
        val currentPosition = data.indexOf(comment)
        when(type){
            0 ->
            {
                val size = data.size
            }
            else ->
            {
            }
        }

        var nickname: TextView =  helper.itemView.findViewById(R.id.nickname);
        val levelLv = helper.itemView.findViewById<RankLevelView>(R.id.icon_lv)//用户等级
        levelLv.setLevel(comment.level.toString())
        nickname.text = comment.nickname
        val av = comment.avatar;
        // The avatar is loaded as a circle only when the URL string is non-empty; otherwise no
        // load is started for this row.
        if (av.isNotEmpty()) {
            val ivhead = helper.itemView.findViewById<ImageView>(R.id.headImg)
            GlideHelper.loadCircleHead(ivhead, av)
        }

        val headImg: ImageView = helper.itemView.findViewById<View>(R.id.headImg) as ImageView
        val params = headImg.layoutParams
        val lotteryLayout = helper.itemView.findViewById<View>(R.id.splash) as LinearLayout
        lotteryLayout.visibility = View.VISIBLE

        // dip2px converts 40dp to pixels for the current density, so the avatar keeps the same
        // physical size on any screen.
        val px = ScreenUtils.dip2px(mContext, 40F)
        params.width = px
        params.height = px

        headImg.layoutParams = params;
        val text = helper.itemView.findViewById<TextView>(R.id.strRankTop)
        // Index 0 is labelled 4, index 1 is labelled 5, and so on, so the first row of this list
        // reads as rank 4.
        text.text = (currentPosition + 4).toString()
    }
}
