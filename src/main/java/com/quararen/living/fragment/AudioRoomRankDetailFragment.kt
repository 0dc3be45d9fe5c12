/*
 * Shows one page of a voice room's ranking, with the first three entries in a header view and the
 * rest in a RecyclerView adapter. The "posi" argument fixes the ranking kind: position 1 uses
 * rankType to pick lucky or charm ranking, and any other value shows contribution. The arrow icons
 * move page between 1 and 3, and each move calls refreshData. refreshData sets the score label,
 * shows a loading dialog and asks rankVm for the room's rank. The callback then fills the header,
 * the list and a total whose label prefix depends on page.
 */
package com.quararen.living.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.sellaza.base.utils.GlideHelper
import com.sellaza.base.widget.LoadingDialog
import com.quararen.base.BaseFragment
import com.quararen.base.been.RoomRankBean
import com.quararen.living.R
import com.quararen.living.RankVm
import com.quararen.living.adapter.RankListAdapter
import kotlinx.android.synthetic.main.chatting_fragment_room_audio_rank_list.*
import kotlinx.android.synthetic.main.chatting_room_fragment_audio_rank_header.*
import org.jetbrains.anko.backgroundResource

class AudioRoomRankDetailFragment : BaseFragment() {


    @vm
    var rankVm: RankVm? = null

    /**
     * Read only where position is 1; for any other position the label and totals use the
     * contribution text whatever this holds.
     */
    var rankType = 2//1.幸运榜，2魅力榜

    /**
     * Kept within 1..3 by the arrow handlers; it is sent with each request and also picks the
     * prefix in showTotal.
     */
    private var page = 1
    private var position: Int = 0
    private lateinit var adapter: RankListAdapter
    private lateinit var headerBgLayout: LinearLayout
    private lateinit var goRightIcon: ImageView
    private lateinit var goLeftIcon: ImageView
    /**
     * Reassigned in refreshData before every request, then prefixed to each header amount and
     * passed to the adapter for the list rows.
     */
    private var scoreLabel = "魅力值"


    companion object {
        /**
         * The value is stored under "posi", the key initViewData reads back, defaulting to 0 when
         * absent.
         */
        fun newInstance(posi: Int): AudioRoomRankDetailFragment {
            return AudioRoomRankDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("posi", posi)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_room_audio_rank_list
    }

    /**
     * For position 1 it casts parentFragment, so that branch requires this fragment to be hosted
     * by AudioRoomRankControlFragment or the cast throws; other positions leave the background set
     * in initViewData.
     */
    private fun updateHeaderBg() {
        when (position) {
            1 ->{
                (parentFragment as AudioRoomRankControlFragment).setBg(0)
                if(rankType == 1){
                    headerBgLayout.backgroundResource = R.drawable.live_bg_lucky_n
                }else{
                    headerBgLayout.backgroundResource = R.drawable.live_bg_gift_n
                }
                    }
            }

    }


    private fun refreshData() {
        scoreLabel = when (position) {
            1 -> {
                if (rankType == 1) "幸运魅力值" else "魅力值："
            }

            else -> "贡献值："
        }
        adapter.setScoreStr(scoreLabel)
        LoadingDialog.getInstance().showLoadingDialog(activity)
        rankVm!!.getRoomRank(position, AudioRoomManager.roomSession?.roomId!!, page, rankType, LifeCircleCallBack<RoomRankBean>(lifecycle, {
            bindRankList(it)
            // the first three entries are shown in the header
            adapter.setNewData(it.list.subList(minOf(3, it.list.size), it.list.size))
            LoadingDialog.getInstance().cancelLoadingDialog()
        }))
        // Runs right after the request is issued, without waiting for its result.
        updateHeaderBg()
    }

    override fun initViewData() {
        position = requireArguments().getInt("posi", 0)
        val linearLayoutManager =
            LinearLayoutManager(context).apply {
                orientation =
                    LinearLayoutManager.VERTICAL
            }
        recyclerview.layoutManager = linearLayoutManager
        // Inflated with no parent and handed to the adapter as a header, so its views are found
        // through headerView rather than the synthetic imports.
        val headerView = LayoutInflater.from(context).inflate(
            R.layout.chatting_room_fragment_audio_rank_header,
            null,
            false
        )
        val mtypeFace = Typeface.createFromAsset(context?.assets, "DINCond-Bold.otf")
        adapter = RankListAdapter(1, mtypeFace)
        adapter.addHeaderView(headerView)
        recyclerview.adapter = adapter
        headerBgLayout = headerView.findViewById(R.id.llHeaderBg)
        goRightIcon = headerView.findViewById(R.id.ivGoRight)
        goLeftIcon = headerView.findViewById(R.id.ivGoLeft)
        // Sets the first background before the first load; for position 1, updateHeaderBg then
        // replaces it with the lucky or gift image.
        if (position == 1) {
            headerBgLayout.backgroundResource = R.drawable.live_bg_gift_n
        } else {
            headerBgLayout.backgroundResource = R.drawable.live_bg_contribute_n
        }
        refreshData()
        goRightIcon.setOnClickListener {
            // Example: on page 3 a click only shows the toast and sends no request; on page 2 it
            // moves to 3 and reloads.
            if (page < 3) {
                page++
                refreshData()
            } else {
                Toast.makeText(requireActivity(), "已经最后一页喽", Toast.LENGTH_SHORT).show()
            }
        }
        goLeftIcon.setOnClickListener {
            if (page > 1) {
                page--
                refreshData()
            } else {
                Toast.makeText(requireActivity(), "已经第一页喽", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the dialog if the view goes away before the response arrives.
        LoadingDialog.getInstance().cancelLoadingDialog()
    }

    @SuppressLint("SetTextI18n")
    private fun showTotal(total: String) {
        // Example: page 2, position 1, rankType 2 takes the second branch of the page-2 block; a
        // page outside 1..3 leaves the text unchanged.
        val totalTv = tvRankTotal
        when(page){
            1->{
                when {
                    rankType == 1 && position == 1 -> {
                        totalTv.text = "日榜幸运魅力总值:" + total
                    }

                    position == 1 && rankType == 2 ->{
                        totalTv.text = "日榜魅力总值:" + total
                    }
                    else -> {
                        totalTv.text = "日榜贡献总值:" + total
                    }
                }
            }
            2->{
                when {
                    rankType == 1 && position == 1 -> {
                        totalTv.text = "周榜幸运魅力总值:" + total
                    }

                    position == 1 && rankType == 2 ->{
                        totalTv.text = "周榜魅力总值:" + total
                    }
                    else -> {
                        totalTv.text = "周榜贡献总值:" + total
                    }
                }
            }
            3->{
                when {
                    rankType == 1 && position == 1 -> {
                        totalTv.text = "月榜幸运魅力总值:" + total
                    }

                    position == 1 && rankType == 2 ->{
                        totalTv.text = "月榜魅力总值:" + total
                    }
                    else -> {
                        totalTv.text = "月榜贡献总值:" + total
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRankList(it: RoomRankBean) {
        val list = it.list
        val total = it.total
        showTotal(total)
        if (list.isNotEmpty()) {
            ivHeadRank1.let { headImg ->
                GlideHelper.loadCircle(headImg, list[0].avatar)
            }
            tvAudioRankName1.let { nickTv ->
                nickTv.text = list[0].nickname
            }
            tvScore1.let { scoreTv ->
                scoreTv.text = scoreLabel + list[0].amount
            }

            rvAudioLevel1.also { levelView ->
                levelView.setLevel(list[0].level.toString())
            }

        } else {
            ivHeadRank1.setImageDrawable(null)
            tvAudioRankName1.text = ""
            tvScore1.text = ""
        }
        if (list.size > 1) {
            ivHeadRank2.let { headImg ->
                GlideHelper.loadCircle(headImg, list[1].avatar)
            }
            tvAudioRankName2.let { nickTv ->
                nickTv.text = list[1].nickname
            }
            tvScore2.let { scoreTv ->
                scoreTv.text = scoreLabel + list[1].amount
            }
            rvAudioLevel2.also { levelView ->
                levelView.setLevel(list[1].level.toString())
            }
        } else {
            ivHeadRank2.setImageDrawable(null)
            tvAudioRankName2.text = ""
            tvScore2.text = ""
        }
        if (list.size > 2) {
            ivHeadRank3.let { headImg ->
                GlideHelper.loadCircle(headImg, list[2].avatar)
            }
            tvAudioRankName3.let { nickTv ->
                nickTv.text = list[2].nickname
            }
            tvScore3.let { scoreTv ->
                scoreTv.text = scoreLabel + list[2].amount
            }
            rvAudioLevel3.also { levelView ->
                levelView.setLevel(list[2].level.toString())
            }
        } else {
            ivHeadRank3.setImageDrawable(null)
            tvAudioRankName3.text = ""
            tvScore3.text = ""
        }
    }


    /**
     * Left empty because results arrive through the callback passed in refreshData, not through
     * observed data.
     */
    override fun observeLiveData() {

    }
}
