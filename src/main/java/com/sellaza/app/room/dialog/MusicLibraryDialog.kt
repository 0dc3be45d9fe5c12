/*
 * A bottom dialog that lists the music library. Its list is backed by one songs array shared with
 * the adapter, and every musicVm emission replaces the array's contents and refreshes the list.
 * init points the app-wide TXAudioManager.mAudioEffectManager at the effect manager of the given
 * TRTCCloud, or of the shared instance when none is given, and then asks musicVm for songs.
 */
package com.sellaza.app.room.dialog

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hipi.vm.VmBinding
import com.quararen.base.been.MusicBean
import com.quararen.living.MusicVm
import com.sellaza.app.R
import com.sellaza.app.room.adapter.MusicLibItemAdapter
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum
import com.sellaza.base.manage.TXAudioManager
import com.tencent.trtc.TRTCCloud

/**
 * The anchor's background music: the music library; a tapped song plays on TRTC's audio effects and is pushed with
 * the broadcast (tapped again, it stops).
 */
class MusicLibraryDialog(private val trtcCloud: TRTCCloud? = null) : BaseDialogFragment() {

    /**
     * Read right after VmBinding.bindVm(this); reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var musicVm: MusicVm

    private val songs = ArrayList<MusicBean>()
    /**
     * The adapter holds this same list, so clearing and refilling it must be followed by
     * notifyDataSetChanged.
     */
    private val adapter = MusicLibItemAdapter(songs)

    override fun getViewLayoutId() = R.layout.dialog_music_library

    override fun createViewModelAndObserveLiveData() {
        VmBinding.bindVm(this)
        musicVm.musicLiveData.observe(this) {
            songs.clear()
            songs.addAll(it)
            adapter.notifyDataSetChanged()
            // The empty text is shown only when an emission carries no songs.
            requireView().findViewById<View>(R.id.tvMusicEmpty).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun init() {
        applyGravityStyle(GravityEnum.Bottom)
        // Writes a static field, so the last dialog to run init decides which effect manager every
        // TXAudioManager user gets.
        TXAudioManager.mAudioEffectManager = (trtcCloud ?: TRTCCloud.sharedInstance(requireContext())).audioEffectManager
        val list = requireView().findViewById<RecyclerView>(R.id.rvMusicLibrary)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        musicVm.loadMusic(2, 1)
    }
}
