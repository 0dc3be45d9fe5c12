/*
 * Runs a search screen where typed or remembered keywords are sent to SearchViewModel, and each
 * LiveData result redraws the result grid or an empty view. Before any search, the grid shows the
 * view model's interest list, with stored search history and browsed users shown below. Keywords
 * come from the IME search action or a history tap and are written to SearchUtils history before
 * the request. A tapped result, browse entry or adapter callback either opens UserDetailActivity
 * or asks the view model to enter a live room. The reply comes back through enterModelLiveData,
 * which reads the liveModel field set just before the request.
 */
package com.sellaza.app.outroom.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.sellaza.app.R
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.viewmodel.SearchViewModel
import com.sellaza.app.room.ViewerLiveActivity
import com.sellaza.app.utils.SearchUtils
import com.sellaza.app.utils.ToastUtils
import com.sellaza.app.utils.Utility
import com.sellaza.app.view.GridThreeItemDecoration2
import com.sellaza.base.BaseActivity
import com.sellaza.base.activity.UserDetailActivity
import com.sellaza.base.bean.SearchModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.dialog.CommDialog
import com.sellaza.base.dialog.DeblockingFragmentDialog
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.widget.FlowLayoutManager
import com.sellaza.base.widget.LoadingDialog
import com.quararen.base.helper.RoomJoinOpt
import com.quararen.toast.ToastUtil

/**
 * Acts as the click listener for the back and clear buttons, as the SearchsAdapter callback for
 * image, follow and room actions, and as the item click listener for the result grid.
 */
class SearchActivity : BaseActivity<SearchViewModel>(), View.OnClickListener, SearchsAdapter.SearchListenr, BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the current keyword. The text watcher, a history tap or sreachResults sets it before
     * ResponseRelationSearch reads it. Because it is lateinit, reading it before any of these runs
     * throws.
     */
    @Volatile
    private lateinit var searchKey: String

    /**
     * Page number passed to the search request; startSearch resets it to 1 and nothing shown
     * changes it otherwise.
     */
    private var ONREFRESH: Int = 1
    private var isRefresh: Boolean = false
    /**
     * Adapter for the main three-column grid, filled first by the interest list and then by search
     * results.
     */
    private lateinit var adapter: SearchsAdapter
    /**
     * Filled from getBrowseList; created in setBrowseInfo even when nothing is stored, so
     * clearBrowse can always reach it.
     */
    private lateinit var browseAdapter: BrowseAdapter
    private lateinit var histroyAdapter: SearchHistroyAdapter
    /**
     * The room being entered. It is set in onItemClick or enterRoom before viewModel.enterroom is
     * called, and the enterModelLiveData observer reads it, so it must be assigned before any room
     * reply arrives.
     */
    private lateinit var liveModel: LiveModel

    override fun requestLayoutId(): Int {
        // Configures the status and navigation bars before the layout id is handed back to
        // BaseActivity.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarColor("#ffffffff")
            .init()
        return R.layout.activity_new_sreach
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // Sends the interest and browse requests and wires the result grid once the base view
        // setup has run.
        initViews()
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(this)
        initHistory()
        // Only IME_ACTION_SEARCH is handled, and the listener returns false in every case. For
        // example, input "  shoes " is trimmed to "shoes" and searched, while input that is only
        // spaces trims to empty and only shows a toast.
        findViewById<EditText>(R.id.edit).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                Utility.closeKeybord(findViewById(R.id.edit), this@SearchActivity)
                val search_key = findViewById<EditText>(R.id.edit).text.toString()
                val search_key1 = search_key.trim { it <= ' ' }
                if (search_key1.isEmpty()) {
                    ToastUtils.showToast(this@SearchActivity, getString(R.string.input_somethins))
                    return@setOnEditorActionListener false
                }
                sreachResults(search_key1)

            }
            false
        }
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the field leaves searchKey at its previous value, because empty text is
                // skipped.
                if (s.isNotEmpty()) {
                    searchKey = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun initViews() {
        getSearchintlist()
        getBrowseList()
        val gridLayoutManager = GridLayoutManager(this, 3)
        adapter = SearchsAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(GridThreeItemDecoration2())
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    /**
     * Must run before any tap on a clear button, since clearSearchHistory and clearBrowse use the
     * adapters created here.
     */
    private fun initHistory() {
        setHistoryInfo(findViewById<RecyclerView>(R.id.rv_search_history))
        setBrowseInfo(findViewById<RecyclerView>(R.id.rv_search_browse))
        findViewById<LinearLayout>(R.id.iv_search_clear_browse).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.iv_search_clear_history).setOnClickListener(this)
    }

    /**
     * Reads the stored history as one comma-joined string; if it is empty, both the history header
     * and list are hidden and the adapter stays empty.
     */
    private fun setHistoryInfo(rv: RecyclerView) {
        histroyAdapter = SearchHistroyAdapter()
        val history = SearchUtils.getSearchHistory(activityContext)
        if (TextUtils.isEmpty(history)) {
            findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_search_history).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rv_search_history).visibility = View.VISIBLE
        val payArray = history.split(",")
        // 删除多余空值
        var temp = ArrayList<String>()
        // Scans backwards to the last non-empty entry so trailing separators add no blank chips.
        // For example, "a,b,," splits into [a, b, "", ""], cou stops at 1, and temp becomes [a,
        // b]. Empty entries between real ones are kept, and a list of all empty entries leaves
        // temp empty.
        var cou = payArray.size - 1
        while (cou >= 0) {
            if (payArray[cou].isNotEmpty()) {
                break
            }
            cou--
        }
        if (payArray.isNotEmpty() && cou >= 0) {
            for (i in 0..cou) {
                temp.add(payArray[i])
            }
        }
        histroyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Setting the edit text also fires the text watcher, which assigns the same key
                // again; startSearch then records it and requests page 1.
                searchKey = histroyAdapter.data[position]
                findViewById<EditText>(R.id.edit).setText(searchKey)
                startSearch(histroyAdapter.data[position])
            }
        })
        rv.layoutManager = FlowLayoutManager()
        rv.adapter = histroyAdapter
        histroyAdapter.setNewData(temp)
    }

    /**
     * Only sets up the list; its rows come later from the getBrowseList observer. When nothing is
     * stored, the RecyclerView gets no layout manager or adapter.
     */
    private fun setBrowseInfo(rv: RecyclerView) {
        browseAdapter = BrowseAdapter()
        if (TextUtils.isEmpty(SearchUtils.getSearchBrowse(activityContext))) {
            findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(activityContext, 3)
        rv.addItemDecoration(GridThreeItemDecoration2())
        browseAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Status 1 enters that entry's live room; any other status opens the host's
                // profile instead.
                if (browseAdapter.data[position].status == 1) {
                    enterRoom(browseAdapter.data[position].livedata, position)
                } else {
                    val uid = browseAdapter.data[position].livedata.host.uid
                    jumpToFollowAndFans(uid)
                }
            }
        })
        rv.adapter = browseAdapter
    }

    /**
     * Passes the stored browse string unchanged to the view model. The list is filled only when
     * the getBrowseList observer receives a successful, non-empty reply.
     */
    private fun getBrowseList() {
        val browses = SearchUtils.getSearchBrowse(activityContext)
        if (TextUtils.isEmpty(browses)) {
            findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
            return
        }
        findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.VISIBLE
        viewModel!!.getBrowseList(browses)
    }

    /**
     * Opens the user's profile and then records the uid in browse history, so revisiting a user
     * updates the stored browse list.
     */
    private fun jumpToFollowAndFans(uid: String) {
        val intent = Intent(this, UserDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("userinfo", uid)
        intent.putExtras(bundle)
        startActivity(intent)
        SearchUtils.setBrowse(activityContext, uid)
    }

    /**
     * Guards against an empty keyword, for example after a history entry that was blank. In that
     * case it closes any loading dialog, because callers may already have shown one, and no
     * request is made.
     */
    private fun ResponseRelationSearch(page: Int) {
        if (searchKey.isEmpty()) {
            ToastUtils.showToast(applicationContext, getString(R.string.input_somethins))
            LoadingDialog.getInstance().cancelLoadingDialog()
            return
        }
        viewModel!!.getSearch(UserInfoManager.userIdtoString, searchKey, page)
    }

    override fun observeLiveData() {
        // Replaces the grid only when the interest reply has at least one item; an empty reply
        // keeps the current rows.
        viewModel!!.getInterested.observe(this, Observer { t ->
            if (t != null && t.data.size > 0) {
                adapter.setNewData(t.data)
            }
        })
        // A success code shows the results and hides both history and browse sections. Any other
        // code shows the centred no-results message instead. Both paths close the loading dialog
        // opened by startSearch or sreachResults.
        viewModel!!.startSearch.observe(this, Observer { t ->
            if (t != null) {
                findViewById<LinearLayout>(R.id.llSearchRoot).visibility = View.VISIBLE
                if (HttpFunction.isSuc(t.code.toString())) {
                    adapter.setNewData(t.data)
                    findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                    LoadingDialog.getInstance().cancelLoadingDialog()
                    findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_search_history).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.strToast).setText(R.string.sreach_error_no_results)
                    findViewById<TextView>(R.id.strToast).setGravity(Gravity.CENTER)
                    findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_search_history).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    //没数据
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }
            }
        })
        // Reveals the browse section again only for a successful, non-empty reply; failures leave
        // the visibility set by getBrowseList.
        viewModel!!.getBrowseList.observe(this, Observer { t ->
            if (t != null && HttpFunction.isSuc(t.code.toString())) {
                if (t.data.size > 0) {
                    findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.VISIBLE
                    browseAdapter.setNewData(t.data)
                    browseAdapter.notifyDataSetChanged()
                }
            }
        })
        // Handles the reply to every enterroom call from this screen. A blacklisted user gets a
        // dialog instead of entering; otherwise ViewerLiveActivity opens with the liveModel saved
        // before the request.
        viewModel!!.enterModelLiveData.observe(this, Observer { t ->
            if (t != null) {
                LoadingDialog.getInstance().cancelLoadingDialog()
                if( HttpFunction.isSuc(t.code.toString())){
                    if(!t.data.isBlacklist){
                        ViewerLiveActivity.startToViewerLive(this,liveModel = liveModel ,model = t.data ,suid = null)
                    }else{
                        CommDialog().CommDialog(this, "禁止进入",
                            "您已经被该房间列入黑名单了!", true, R.color.main_red,"确认"
                            ,"", null)
                    }
                }else{
                    ToastUtil.show(this@SearchActivity ,t.message)
                }

            }
        })
        // Any toast event from the view model only closes the loading dialog here.
        viewModel!!.showToastLiveData.observe(this, Observer {
            LoadingDialog.getInstance().cancelLoadingDialog()
        })
        // Error codes fall back to the same empty state as an unsuccessful search reply.
        viewModel!!.errorCodeLiveData.observe(this, Observer {
            findViewById<LinearLayout>(R.id.llSearchRoot).visibility = View.VISIBLE
            findViewById<TextView>(R.id.strToast).setText(R.string.sreach_error_no_results)
            findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_search_browse).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_search_history).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
            adapter.notifyDataSetChanged()
            //没数据
            LoadingDialog.getInstance().cancelLoadingDialog()
            LoadingDialog.getInstance().cancelLoadingDialog()

        })
    }

    /**
     * Uses position 0 because this callback has no row index; the index only reaches the password
     * dialog.
     */
    override fun goLivingRoom(model: LiveModel) {
        enterRoom(model, 0)
    }

    override fun goVoiceRoom(uid: String) {
        // Voice rooms skip enterroom and the loading dialog; RoomJoinOpt.join takes only the uid.
        RoomJoinOpt.join(this, uid)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
            // Both clear buttons ask for confirmation first. The second argument tells
            // showEnsureDialog which store to wipe.
            R.id.iv_search_clear_browse -> showEnsureDialog(getString(R.string.ensure_delete_browse), "search_browse")
            R.id.iv_search_clear_history -> {
                showEnsureDialog(getString(R.string.ensure_delete_history), "search_history")
            }
        }
    }

    /**
     * Wipes the stored history and empties the adapter; only the header is hidden here, while the
     * emptied list takes no space.
     */
    private fun clearSearchHistory() {
        SearchUtils.clearSearchHistory(activityContext)
        histroyAdapter.setNewData(null)
        histroyAdapter.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.ll_search_history).visibility = View.GONE
    }

    private fun clearBrowse() {
        SearchUtils.clearBrowse(activityContext)
        browseAdapter.setNewData(null)
        browseAdapter.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.ll_search_browse).visibility = View.GONE
    }

    /**
     * historyName chooses the target on OK: "search_browse" clears browse, "search_history" clears
     * history, and any other value does nothing. Cancel does nothing.
     */
    private fun showEnsureDialog(text: String, historyName: String) {
        CommDialog().CommDialog(this, "提示", text, false, R.color.main_red, "确定", "取消",
            object : CommDialog.Callback {
                override fun onOK() {
                    if (historyName == "search_browse") {
                        clearBrowse()
                    } else if (historyName == "search_history") {
                        clearSearchHistory()
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Shows loading and saves the keyword to history before the request. The request resets paging
     * to 1, and the startSearch observer closes the dialog.
     */
    private fun startSearch(searchKey: String) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        SearchUtils.setSearchHistory(activityContext, searchKey)
        isRefresh = false
        ONREFRESH = 1
        ResponseRelationSearch(ONREFRESH)
    }

    /**
     * Records the uid in browse history before opening the profile, the reverse of the order in
     * jumpToFollowAndFans.
     */
    override fun onClickImage(uid: String) {
        SearchUtils.setBrowse(activityContext, uid)
        val intent = Intent(this, UserDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("userinfo", uid)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun setFollow(searchModel: SearchModel, type: String) {
        // Only the exact type "cancel" unfollows; any other value follows.
        if (type == "cancel") {
            viewModel.cancelFollow(UserInfoManager.userIdtoString, searchModel, "cancel", "")
        } else {
            viewModel.addFollow(UserInfoManager.userIdtoString, searchModel, "follow", "")
        }
    }

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A row whose avroom has a non-null rid is treated as a live room; otherwise, a row with
        // is_yy other than 1 opens the user's profile, and is_yy == 1 does nothing here.
        if (adapter.data[position].avroom != null && adapter.data[position].avroom.rid != null) {
            liveModel = adapter.data[position].avroom
            liveModel.setPre("0")
            // A room_password of "1" marks a locked room. The password dialog sends avRoomId and
            // the typed password, and cancelling only closes loading. In this branch the host is
            // not added to browse history.
            if (liveModel.room_password != null && liveModel.room_password == "1") {
                val checkoutPwd = DeblockingFragmentDialog()
                checkoutPwd.setPosition(position, liveModel.avRoomId)
                checkoutPwd.setDeblockingListener(object : DeblockingFragmentDialog.DeblockingDialogListener {
                    override fun cancelDialog() {
                        LoadingDialog.getInstance().cancelLoadingDialog()
                    }

                    override fun setCheckoutPass(mPosition: Int, roomId: String, pwd: String) {
                        LoadingDialog.getInstance().showLoadingDialog(this@SearchActivity)
                        viewModel.enterroom(liveModel.avRoomId, pwd)
                    }


                })
                checkoutPwd.show(supportFragmentManager, "dialog")
            } else {
                // Open rooms are recorded in browse history by host uid and then entered without a
                // password.
                SearchUtils.setBrowse(activityContext, liveModel.host.uid)
                LoadingDialog.getInstance().showLoadingDialog(this);
                viewModel.enterroom(liveModel.avRoomId)
            }
        } else if (adapter.data[position].is_yy != 1) {
            val intent = Intent(this, UserDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("userinfo", adapter.data[position].uid)
            intent.putExtras(bundle)
            startActivity(intent)
            SearchUtils.setBrowse(activityContext, adapter.data[position].uid)

        }
    }

    /**
     * Used for browse entries and adapter callbacks. Unlike onItemClick, it records browse history
     * before checking the lock and passes the host uid as the room id to enterroom.
     */
    private fun enterRoom(model: LiveModel, position: Int, pwd: String = "") {
        model.setPre("0")
        liveModel = model
        SearchUtils.setBrowse(activityContext, model.host.uid)
        if (model.room_password != null && model.room_password == "1") {
            val checkoutPwd = DeblockingFragmentDialog()
            checkoutPwd.setPosition(position, model.host.uid)
            checkoutPwd.setDeblockingListener(object : DeblockingFragmentDialog.DeblockingDialogListener {
                override fun cancelDialog() {
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }

                override fun setCheckoutPass(mPosition: Int, roomId: String, pwd: String) {
                    LoadingDialog.getInstance().showLoadingDialog(this@SearchActivity)
                    viewModel.enterroom(model.host.uid, pwd)
                }
            })
            checkoutPwd.show(supportFragmentManager, "dialog")
        } else {
            LoadingDialog.getInstance().showLoadingDialog(this)
            // For an open room pwd keeps its default value, since callers in this class pass only
            // model and position.
            viewModel.enterroom(model.host.uid, pwd)
        }
    }

    /**
     * Called only with a non-empty trimmed keyword. It reuses the current ONREFRESH value instead
     * of resetting it, and shows the loading dialog after the request has been started.
     */
    private fun sreachResults(keywords: String) {
        searchKey = keywords
        isRefresh = false
        SearchUtils.setSearchHistory(activityContext, searchKey)
        ResponseRelationSearch(ONREFRESH)
        LoadingDialog.getInstance().showLoadingDialog(this);
    }

    private fun getSearchintlist() {
        // Requests the interest list for the signed-in user; the getInterested observer fills the
        // grid.
        viewModel!!.getInterested(UserInfoManager.userIdtoString)
    }

}
