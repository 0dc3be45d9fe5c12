package com.quararen.living.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.RankingListModel
import com.quararen.base.utils.ImgUtil
import com.quararen.living.R

/**
 * Rows of a voice room rank below its top three (rank number from 4), with the score label
 * (charm or contribution) before each amount.
 */
class RankListAdapter(private val startRank: Int, private val typeface: Typeface?) :
    BaseQuickAdapter<RankingListModel, BaseViewHolder>(R.layout.chatting_item_audio_rank, ArrayList()) {

    private var scoreStr = ""

    fun setScoreStr(scoreStr: String) {
        this.scoreStr = scoreStr
    }

    override fun convert(helper: BaseViewHolder, item: RankingListModel) {
        val rank = data.indexOf(item) + startRank + 3
        helper.setText(R.id.tv_rank_no, rank.toString())
        helper.setText(R.id.tv_rank_name, item.nickname)
        helper.getView<TextView>(R.id.tv_rank_score).typeface = typeface
        helper.setText(R.id.tv_rank_score, scoreStr + item.amount)
        ImgUtil.loadImage(mContext, item.avatar, helper.getView(R.id.iv_rank_avatar))
    }
}
