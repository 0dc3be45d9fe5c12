/*
 * Fills rank rows from a list that it reads but does not copy. Holder finds a row's four views
 * once when the row is inflated, and onBindViewHolder refills them for each position. Unlike
 * RankListAdapter, the score shows the bare amount with no label before it, and the rank number
 * depends only on the position.
 */
package com.quararen.living.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.room.RankingListModel
import com.quararen.base.utils.ImgUtil
import com.quararen.living.R

/**
 * Rows of a room rank below its top three (numbered from 4); the list is the caller's, kept by reference.
 */
class RoomRankAdapter(
    private val list: List<RankingListModel>,
    private val context: Context,
    private val rankType: Int,
    private val typeface: Typeface?
) : RecyclerView.Adapter<RoomRankAdapter.Holder>() {

    /**
     * Looks each view up once per inflated row, so rebinding a recycled row does not search its
     * view tree again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val no: TextView = view.findViewById(R.id.tv_rank_no)
        val name: TextView = view.findViewById(R.id.tv_rank_name)
        val score: TextView = view.findViewById(R.id.tv_rank_score)
        val avatar: ImageView = view.findViewById(R.id.iv_rank_avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.chatting_item_audio_rank, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Position 0 is rank 4, so position 2 shows 6.
        holder.no.text = (position + 4).toString()
        holder.name.text = item.nickname
        // Set again on every bind because a recycled row keeps whatever typeface it was last
        // given.
        holder.score.typeface = typeface
        holder.score.text = item.amount
        ImgUtil.loadImage(context, item.avatar, holder.avatar)
    }
}
