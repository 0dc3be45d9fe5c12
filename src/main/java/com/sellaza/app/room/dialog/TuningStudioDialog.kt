/*
 * Builds a voice-tuning dialog with a four-column grid of twelve voice-changer options and two
 * volume sliders, all of which forward their changes to TXAudioManager. init first points
 * TXAudioManager's audio-effect manager at the shared TRTCCloud instance, then attaches the grid
 * adapter and the slider listeners. Selection state lives in the ItemEntity list, which the click
 * listener and the adapter share. The listener updates the isSelect flags, and the adapter redraws
 * each cell's highlight from its flag.
 */
package com.sellaza.app.room.dialog

import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.base.bean.ItemEntity
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.manage.TXAudioManager
import com.noober.background.drawable.DrawableCreator
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.tencent.trtc.TRTCCloud

/**
 * 调音台
 */
class TuningStudioDialog : BaseDialogFragment() {
    override fun init() {
        val voiceTypeList = requireView().findViewById<RecyclerView>(R.id.voice_rl)
        voiceTypeList.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // Each entry's type equals its list index, so the tapped position also picks the value
        // passed to setVoiceChangerType; only the first entry starts selected.
        val dataList = mutableListOf<ItemEntity>()
        dataList.add(ItemEntity("原生", true, 0))
        dataList.add(ItemEntity("熊孩子", false, 1))
        dataList.add(ItemEntity("萝莉", false, 2))
        dataList.add(ItemEntity("大叔", false, 3))
        dataList.add(ItemEntity("重金属", false, 4))
        dataList.add(ItemEntity("感冒", false, 5))
        dataList.add(ItemEntity("外国人", false, 6))
        dataList.add(ItemEntity("困兽", false, 7))
        dataList.add(ItemEntity("死肥宅", false, 8))
        dataList.add(ItemEntity("强电流", false, 9))
        dataList.add(ItemEntity("重机械", false, 10))
        dataList.add(ItemEntity("空灵", false, 11))
        // The effect manager is assigned before any listener is attached, so no handler below can
        // call TXAudioManager before this field is set.
        val mTRTCCloud = TRTCCloud.sharedInstance(context)
        TXAudioManager.mAudioEffectManager = mTRTCCloud.audioEffectManager

        val voiceTypeAdapter = VoiceTypeAdapter(dataList)
        voiceTypeList.adapter = voiceTypeAdapter



        // Keeps exactly one item selected by clearing every flag and then setting one. For
        // example, tapping position 3 leaves only entry 3 true and passes type 3 to
        // TXAudioManager.
        voiceTypeAdapter.setOnItemClickListener { adapter, view, position ->
            dataList.forEach {
                it.isSelect = false
            }
            dataList[position].isSelect = true
            // A full refresh is needed because the previously selected cell, which can be anywhere
            // in the grid, must also lose its highlight.
            adapter.notifyDataSetChanged()
            TXAudioManager.setVoiceChangerType(dataList[position].type)
        }



        val bgmVolumeSeekbar =
            requireView().findViewById<SeekBar>(R.id.bgm_volume_seekbar)
        bgmVolumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The raw progress value is forwarded whatever fromUser is, so progress changes made
            // in code also change the music volume.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                TXAudioManager.setMusicVoice(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        val recordVolumeSeekbar =
            requireView().findViewById<SeekBar>(R.id.record_volume_seekbar)
        recordVolumeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // As with the music slider, every progress change is passed straight to the microphone
            // volume, whether or not the user made it.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                TXAudioManager.setMicVoice(progress)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_voice_setting
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    class VoiceTypeAdapter(data: List<ItemEntity>) :
        BaseQuickAdapter<ItemEntity, BaseViewHolder>(R.layout.item_voice_type, data) {
        /**
         * The background drawable is rebuilt on every bind rather than cached. The shared 150f
         * radius gives both states a pill shape.
         */
        override fun convert(helper: BaseViewHolder, bean: ItemEntity) {
            helper.itemView.findViewById<TextView>(R.id.type_tv).text = bean.mTitle
            helper.itemView.findViewById<TextView>(R.id.type_tv).background =
                if (bean.isSelect) {
                    // A selected cell gets a solid purple fill with no stroke.
                    DrawableCreator.Builder()
                        .setCornersRadius(150f)
                        .setSolidColor(Color.parseColor("#FF7D72F1"))
                        .build()
                } else {
                    // An unselected cell gets a white fill with a 1dp grey outline, converted to
                    // pixels so the outline looks the same on every screen density.
                    DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#ffffff"))
                        .setStrokeColor(Color.parseColor("#CCCCCC"))
                        .setStrokeWidth(DensityUtil.dp2px(1f).toFloat())
                        .setCornersRadius(150f)
                        .build()
                }

            // The text colour follows the same flag, white on the purple fill and grey on the
            // white fill, so the label stays readable in both states.
            helper.itemView.findViewById<TextView>(R.id.type_tv).setTextColor(
                if (bean.isSelect) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#666666")
                }
            )
        }
    }
}
