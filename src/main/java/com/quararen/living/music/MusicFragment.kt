/*
 * Shows the songs of the type held in its arguments. initViewData asks MusicVm for page 1 of that
 * type, and observeLiveData puts each list it delivers into the adapter. A row is marked when its
 * song is MusicManager's current one. A tap goes to the listener when one is set, otherwise it
 * plays the song, and then every row is redrawn so the mark moves.
 */
package com.quararen.living.music

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.been.MusicBean
import com.quararen.living.MusicVm
import com.quararen.living.R

/**
 * A list of songs (MusicVm's type); a tapped song goes to the listener, else it plays in the room.
 */
class MusicFragment : BaseFragment() {

    interface OnMusicStatusChange {
        fun onItemSelected(bean: MusicBean)
    }

    @vm
    lateinit var musicVm: MusicVm

    private var listener: OnMusicStatusChange? = null

    private val adapter = object : BaseQuickAdapter<MusicBean, BaseViewHolder>(R.layout.chatting_item_music, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: MusicBean) {
            // Matched by id; with nothing playing, no row is marked.
            val playing = MusicManager.getInstance().getCurrentMusic()?.id == item.id
            helper.setText(R.id.tv_music_name, (if (playing) "▶ " else "") + item.name)
            helper.setText(R.id.tv_music_singer, item.singer)
        }
    }

    fun setOnMusicStatusChange(listener: OnMusicStatusChange?) {
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.chatting_fragment_music

    override fun initViewData() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_music)
        rv.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // The elvis runs play only when listener is null, because onItemSelected returns Unit,
            // not null, so a set listener means the song is not played here.
            listener?.onItemSelected(bean) ?: MusicManager.getInstance().play(bean)
            adapter.notifyDataSetChanged()
        }
        rv.adapter = adapter
        // requireArguments throws unless the fragment was built by newInstance. Only page 1 is
        // ever requested.
        musicVm.loadMusic(requireArguments().getInt("type"), 1)
    }

    override fun observeLiveData() {
        // Each delivery is copied into a new ArrayList before it becomes the adapter's data.
        musicVm.musicLiveData.observe(this) { adapter.setNewData(ArrayList(it)) }
    }

    companion object {
        /**
         * The type travels in the arguments bundle, which survives the fragment being recreated.
         */
        @JvmStatic
        fun newInstance(type: Int) = MusicFragment().apply { arguments = android.os.Bundle().apply { putInt("type", type) } }
    }
}
