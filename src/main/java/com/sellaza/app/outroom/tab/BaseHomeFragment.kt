/*
 * Shared base for the home tab list fragments. It watches the view model's two live-room list
 * streams and fills one adapter, or an empty view, from whichever stream emits. It turns a tap on
 * a list item into a room-entry request, and the result of that request opens the viewer screen.
 * Both list observers keep parcelableArrayList in step with the adapter, so the whole loaded list
 * can be handed to ViewerLiveActivity. Subclasses must assign gzAdapter before list data arrives,
 * and clickListItem must set liveModel before an entry result can navigate.
 */
package com.sellaza.app.outroom.tab

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.viewmodel.TabViewModel
import com.sellaza.app.room.ViewerLiveActivity
import com.sellaza.app.utils.SearchUtils
import com.sellaza.app.utils.ToastUtils
import com.sellaza.app.utils.Utility
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.dialog.CommDialog
import com.sellaza.base.dialog.DeblockingFragmentDialog
import com.sellaza.base.widget.LoadingDialog
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseHomeFragment<T : TabViewModel> : BaseLazyFragment<T>() {
    protected lateinit  var liveModel: LiveModel//点击item时进入房间的直播间model
    /**
     * Page state: while it is 1, the next successful response replaces the list; after that it
     * takes the response's npi, and any other value makes the next response append.
     */
    protected var  ONREFRESH=1
    protected val limit=21
    protected lateinit  var gzAdapter: BaseQuickAdapter<LiveModel, BaseViewHolder>

    /**
     * Mirror of what gzAdapter shows, passed whole to the viewer screen when a room is entered.
     */
    var parcelableArrayList= arrayListOf<LiveModel>()

    override fun requestLayoutId(): Int {
        return R.layout.fragment_tab_list
    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun observeLiveData() {
        LogUtil.d("Home baseobserveLiveData")
        viewModel.getRmLiveList.observe(this, Observer{
            // Stops the pull-to-refresh spinner on every emission, including null values and
            // failures, before the result is checked.
            view!!.findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishRefresh()
            it?.let { e ->
                if (HttpFunction.isSuc(e.code.toString())) {
                    // An empty first page shows the empty view and returns early, leaving the
                    // adapter, parcelableArrayList and ONREFRESH as they were.
                    if(ONREFRESH==1){
                        if (e.data.isEmpty()) {
                            view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.VISIBLE
                            view!!.findViewById<ImageView>(R.id.ivEmptyIcon).setImageResource(R.drawable.default_icon_live_none)
                            view!!.findViewById<TextView>(R.id.tvEmptyText).text = "没有主播哦开播"
                            return@let
                        } else {
                            view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                            view!!.findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.GONE
                        }
                        gzAdapter.setNewData(e.data)

                        // Cleared after setNewData so that the addAll below refills it with only
                        // this page. For example, a first page of 21 rooms leaves 21 entries, and
                        // a later page of 5 appended through addData brings it to 26.
                        parcelableArrayList.clear()
                    }else{
                        gzAdapter.addData(e.data)
                    }
                    parcelableArrayList.addAll(e.data)
                    ONREFRESH=  e.npi
                } else {
                    ToastUtils.showToast(activityContext, e.message)
                }
            }
        })

        // Same flow as the list above but with its own empty text; both streams share gzAdapter,
        // parcelableArrayList and ONREFRESH, so the last one to emit decides what is shown.
        viewModel.getGzLiveList.observe(this, Observer{
            view!!.findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishRefresh()
            it?.let { e ->
                if (HttpFunction.isSuc(e.code.toString())) {
                    if(ONREFRESH==1){
                        if (e.data.isEmpty()) {
                            view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.VISIBLE
                            view!!.findViewById<ImageView>(R.id.ivEmptyIcon).setImageResource(R.drawable.default_icon_live_none)
                            view!!.findViewById<TextView>(R.id.tvEmptyText).text = "您还没有关注主播哦"
                            return@let
                        } else {
                            view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                            view!!.findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.GONE
                        }
                        gzAdapter.setNewData(e.data)

                        parcelableArrayList.clear()
                    }else{
                        gzAdapter.addData(e.data)
                    }
                    parcelableArrayList.addAll(e.data)
                    ONREFRESH=  e.npi
                } else {
                    ToastUtils.showToast(activityContext, e.message)
                }
            }
        })
        // Result of enterRoom: it first closes the loading dialog opened in clickListItem, then
        // blocks a blacklisted viewer with a dialog, or else records the tapped room in browse
        // history and opens it.
        viewModel.enterModelLiveData.observe(this, Observer<CommonParseModel<NewEnterModel>> { mmap ->
            mmap?.let {m ->
                LoadingDialog.getInstance().cancelLoadingDialog()
                if (HttpFunction.isSuc(m.code.toString())) {
                    if (m.data.isBlacklist) {
                        CommDialog().CommDialog(
                                activity, "禁止进入",
                                "您已经被该房间列入黑名单了!", true, R.color.main_red,
                                "确认", "", null)

                    } else {
                        // Only clickListItem sets liveModel, so this guard stops a result that
                        // arrives without a prior tap from reading the uninitialized lateinit
                        // property.
                        if(::liveModel.isInitialized){
                            SearchUtils.setBrowse(activityContext, liveModel.host.uid)//设置历史记录
                            ViewerLiveActivity.startToViewerLive(activity, liveModel, m.data, parcelableArrayList)
                        }
                    }
                } else {
                    ToastUtil.show(context,m.message)
                }
            }
        })

        // Also closes the loading dialog, so an error toast from the view model ends the wait that
        // a tap started.
        viewModel.showToastLiveData.observe(this, Observer{
            ToastUtil.show(context, it)
            LoadingDialog.getInstance().cancelLoadingDialog()
        })
    }

    private fun enterRoom(ruid: String,pwd:String="") {
        viewModel.enterroom(ruid,pwd)
    }

    fun clickListItem(position: Int,datas:List<LiveModel>){
        // Shown before the network check; it is closed here when offline, when the password dialog
        // is cancelled, and by the enter-result and toast observers.
        LoadingDialog.getInstance().showLoadingDialog(activity)
        if(!Utility.isConnectNet(context)){
            ToastUtils.showToast(activity, "请检查网络状态")
            LoadingDialog.getInstance().cancelLoadingDialog()
            return
        }
        // Only a room_password equal to "1" asks for a password first; any other value, including
        // null, enters directly.
        if( datas[position]?.room_password!=null&&datas[position]?.room_password=="1"){

            val deblockingFragmentDialog = DeblockingFragmentDialog()
            deblockingFragmentDialog.setPosition(position, datas[position].avRoomId)
            deblockingFragmentDialog.setDeblockingListener(object : DeblockingFragmentDialog.DeblockingDialogListener {
                override fun cancelDialog() {
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }

                override fun setCheckoutPass(mPosition: Int, roomId: String, pwd: String) {
                    liveModel = datas[mPosition]
                    // The room ID the dialog hands back must equal the avRoomId of the model at
                    // mPosition; only then is the typed pwd sent, otherwise a retry toast is
                    // shown.
                    if (roomId == liveModel.avRoomId) {
                        enterRoom(liveModel.avRoomId,pwd)
                    } else {
                        ToastUtils.showToast(activity, "密码错误，请重新输入")
                    }
                }
            })
            deblockingFragmentDialog.show(childFragmentManager, "dialog")
        }else{
            // Set before the request so the enter-result observer opens this room.
            liveModel=datas[position]
            enterRoom(liveModel.avRoomId)
        }
    }



}
