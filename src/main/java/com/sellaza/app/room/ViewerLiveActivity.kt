/*
 * Hosts one watched room at a time. The room comes in through intent extras and can later be
 * swapped for another room without leaving the activity. showRoom starts the first stream URL,
 * joins the room's IM group, announces the viewer's entry and puts a fresh ViewerLiveFragment in
 * roomFrame. leave undoes the backend, IM and stream parts, and the isClosed flag keeps it from
 * running twice for the same room. The fragment reports back through the two listener interfaces:
 * closing and forced logout through BaseRoomInterface, and the anchor's online state and room
 * switches through OnViewerFragmentListener.
 */
package com.sellaza.app.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.lifcycleliveav.pullPalyer.LifcycleTXLivePlayer
import com.sellaza.app.R
import com.sellaza.app.room.fragment.BaseRoomLiveFragment
import com.sellaza.app.room.fragment.ViewerLiveFragment
import com.sellaza.app.room.listener.BaseRoomInterface
import com.sellaza.app.room.viewmodel.LiveRoomViewModel
import com.sellaza.base.BaseActivity
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.im.call.JoinGroupListener
import com.sellaza.im.call.QuitGroupListener
import com.sellaza.imengine.ImEngine

/**
 * Watching a video room: plays the anchor's stream, joins the room's IM group and shows the room
 * (ViewerLiveFragment) over it; leaving tells the backend and quits the group.
 */
@Route(path = "/diamond/ViewerLiveActivity")
class ViewerLiveActivity : BaseActivity<LiveRoomViewModel>(), BaseRoomInterface,
    BaseRoomLiveFragment.OnViewerFragmentListener {

    private lateinit var mLiveModel: LiveModel
    private var mEnterModel: NewEnterModel? = null
    private lateinit var player: LifcycleTXLivePlayer
    /**
     * True once leave has run for the current room. showRoom resets it, so each shown room is left
     * at most once, even when closeRoom and onDestroy both call leave.
     */
    private var isClosed = false

    override fun isToolBarEnable() = false

    override fun requestLayoutId() = R.layout.activity_viewer_live

    override fun initView(contentView: View) {
        player = findViewById(R.id.livePlayer)
        // The player follows the activity's lifecycle from here on, so playback reacts to pause
        // and destroy without explicit calls.
        lifecycle.addObserver(player)
        findViewById<View>(R.id.btnEndClose).setOnClickListener { closeRoom(true) }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // KEY_LIVE must be present, because the !! throws otherwise; the enter model may be absent
        // and is passed on as null.
        showRoom(intent.getParcelableExtra(KEY_LIVE)!!, intent.getParcelableExtra(KEY_ENTER))
    }

    override fun observeLiveData() {
        // Answers the room switch that enterOtherRoom starts. A blacklisted user only sees a toast
        // and stays in the current room.
        viewModel.entenModelLiveData.observe(this) {
            if (it.enterModel.isBlacklist) {
                Toast.makeText(this, "您已经被该房间列入黑名单了!", Toast.LENGTH_SHORT).show()
            } else {
                // leave must run before showRoom, because it reads mLiveModel, which showRoom
                // overwrites with the new room.
                leave()
                showRoom(it.liveModel, it.enterModel)
            }
        }
    }

    private fun showRoom(liveModel: LiveModel, enterModel: NewEnterModel?) {
        mLiveModel = liveModel
        mEnterModel = enterModel
        // Re-arms leave for the new room; without this reset, leaving after a room switch would be
        // skipped.
        isClosed = false
        findViewById<View>(R.id.llLiveEnd).visibility = View.GONE
        // Plays only the first stream URL; with a null or empty list, nothing starts.
        liveModel.steamurl?.firstOrNull()?.let { player.startPlayAuto(it) }
        ImEngine.getInstance().joinChatGroup(liveModel.chatRoomId, object : JoinGroupListener {
            override fun onJoinGroupSuccess(groupID: String?) {
                // The entry message is sent only after the join succeeds; a failed join shows the
                // IM error text and sends nothing.
                ImEngine.getInstance().sendEnterRoom(liveModel.chatRoomId, enterModel, null, null)
            }

            override fun onJoinGroupError(code: Int, desc: String?, groupID: String?) {
                Toast.makeText(this@ViewerLiveActivity, desc, Toast.LENGTH_SHORT).show()
            }
        })
        val fragment = ViewerLiveFragment.newInstance(liveModel, enterModel)
        fragment.setOnViewerFragmentListener(this)
        // replace with commitNow swaps the room fragment at once, so the old room's fragment is
        // gone before the new one binds its views.
        supportFragmentManager.beginTransaction().replace(R.id.roomFrame, fragment, "room").commitNow()
    }

    /** Leaves the room: the backend, the IM group and the stream. */
    private fun leave() {
        if (isClosed) {
            return
        }
        isClosed = true
        // Tells the backend first; the quit callbacks are empty, so IM failures are ignored.
        viewModel.getOutRoom(mLiveModel.host.uid)
        ImEngine.getInstance().quitGroup(mLiveModel.chatRoomId, object : QuitGroupListener {
            override fun onQuitGroupSuccess(groupID: String?) {}

            override fun onQuitGroupError(groupID: String?, code: Int, desc: String?) {}
        })
        player.stopPlay(true)
    }

    /**
     * isForceClose does not change anything here; every close leaves the room and finishes the
     * activity.
     */
    override fun closeRoom(isForceClose: Boolean) {
        leave()
        finish()
    }

    override fun closeRoomLogin(reason: String) {
        Toast.makeText(this, reason, Toast.LENGTH_LONG).show()
        closeRoom(true)
    }

    override fun onBackPressed() {
        // Overrides back so the normal leave path runs; super is not called, and finishing happens
        // inside closeRoom.
        closeRoom(false)
    }

    /** An anchor going offline ends the room: the stream stops and the end notice shows. */
    override fun isAnchorOnLine(liveModel: LiveModel, isOnLine: Boolean) {
        // Going back online hides the end notice and restarts the first stream URL of the given
        // model.
        if (isOnLine) {
            findViewById<View>(R.id.llLiveEnd).visibility = View.GONE
            liveModel.steamurl?.firstOrNull()?.let { player.startPlayAuto(it) }
        } else {
            player.stopPlay(true)
            findViewById<View>(R.id.llLiveEnd).visibility = View.VISIBLE
        }
    }

    override fun enterOtherRoom(liveModel: LiveModel) {
        // Only asks the view model; the switch itself happens when entenModelLiveData answers.
        viewModel.getEnterRoom(liveModel, "", this)
    }

    override fun onDestroy() {
        // Runs leave in case the activity is destroyed without a close; after a close, the
        // isClosed guard makes this a no-op.
        leave()
        super.onDestroy()
    }

    companion object {
        private const val KEY_LIVE = "chatRoomMsg"
        private const val KEY_ENTER = "fragmentData"

        /** Opens the room of liveModel, entered with model; suid: the list the room was picked from. */
        @JvmStatic
        fun startToViewerLive(context: Context?, liveModel: LiveModel, model: NewEnterModel, suid: ArrayList<LiveModel>?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, ViewerLiveActivity::class.java)
            // The cast selects the Parcelable overload of putExtra, matching getParcelableExtra in
            // setViewData.
            intent.putExtra(KEY_LIVE, liveModel as Parcelable)
            intent.putExtra(KEY_ENTER, model)
            context.startActivity(intent)
        }
    }
}
