/*
 * Shows one ranking list: it reads two string arguments, asks RankDetailViewModel for ranking data
 * on every resume, and splits each successful result so the first three entries fill a podium
 * header while the rest fill a RecyclerView. The header is inflated only when posi is not
 * "family"; for "family" the request also carries nfv = "1". The lateinit fields create an order
 * the code needs: initData must set type and posi before initView and onResume read them, and
 * setViewData must create mDatas before the observer fills it. Taps on a podium slot or a list row
 * open UserDetailActivity with that entry's uid.
 */
package com.sellaza.app.outroom.rank

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sellaza.app.R
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.viewmodel.RankDetailViewModel
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.view.SimpleWebpView
import com.sellaza.base.BaseFragment
import com.sellaza.base.activity.UserDetailActivity
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.widget.RankLevelView
import com.quararen.base.been.room.RankingListModel

class RankDetailFragment : BaseFragment<RankDetailViewModel>(),
    View.OnClickListener,BaseQuickAdapter.OnItemClickListener {
    private lateinit var adapter: RankListAdapter
    private lateinit var specialIconLv1: RankLevelView  //等级
    private lateinit var specialIconLv2: RankLevelView  //等级
    private lateinit var specialIconLv3: RankLevelView  //等级
    private lateinit var headImgTop1: ImageView
    private lateinit var headImgTop2: ImageView
    private lateinit var headImgTop3: ImageView
    private lateinit var special_rank_bg: SimpleWebpView
    private lateinit var special_rank_bg2: SimpleWebpView
    private lateinit var special_rank_bg3: SimpleWebpView

    private lateinit var specialNickname1: TextView // 昵称
    private lateinit var specialNickname2: TextView // 昵称
    private lateinit var specialNickname3: TextView // 昵称

    private lateinit var special1: RelativeLayout
    private lateinit var special2: RelativeLayout
    private lateinit var special3: RelativeLayout

    /**
     * Holds only the header entries, at most three; onClick reads slot i from index i, so a slot
     * is only shown when that index exists.
     */
    private lateinit var mDatas: MutableList<RankingListModel>//前三名数据
    /**
     * Filled from the "fragmentData" argument, which newInstance takes from its data parameter,
     * while posi comes from "position", which newInstance takes from its type parameter.
     */
    private lateinit var type: String
    private lateinit var posi: String
    private lateinit var typeface: Typeface
    private lateinit var rankBgImg: ImageView

    companion object {
        /**
         * Note the crossing: the type parameter is stored under "position" and read back into
         * posi, and data is stored under "fragmentData" and read back into type.
         */
        fun newInstance(type: String, data: String): RankDetailFragment {
            val fragment = RankDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("fragmentData", data)
            bundle.putString("position", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays empty for every other posi and is sent as the last argument of getRankListInfo.
     */
    private var nfv = "" // 家族榜为 1

    private val ARG_POSITION = "position"

    /**
     * Builds the same bundle as the companion newInstance, using ARG_POSITION for the same
     * "position" key, but needs an existing instance to be called on.
     */
    fun newInstance(type: String, data: String): RankDetailFragment {
        val fragment = RankDetailFragment()
        val bundle = Bundle()
        bundle.putSerializable("fragmentData", data)
        bundle.putString(ARG_POSITION, type)
        fragment.arguments = bundle
        return fragment
    }

    @SuppressLint("SetTextI18n")
    private fun initHeadData(mDatas1: MutableList<RankingListModel>) {
        if (posi == "consume") {
            rankBgImg.setBackgroundResource(R.drawable.rank_top_step_bg)
        } else if (posi == "recharge"){
            rankBgImg.setBackgroundResource(R.drawable.rank_top_step_wealth_bg)
        }
        if (mDatas1.size < 3) {
            special3.visibility =  View.INVISIBLE
        }
        if (mDatas1.size < 2) {
            special2.visibility =  View.INVISIBLE
        }
        if (mDatas1.size < 1) {
            special1.visibility =  View.INVISIBLE
        }
        // Each slot is set VISIBLE again because the header is reused across refreshes, and an
        // earlier shorter result may have hidden it.
        if (mDatas1.size >= 1) {
            special1.visibility =  View.VISIBLE
            GlideHelper.loadCircleHead(headImgTop1, mDatas1[0].avatar)
            specialNickname1.text = mDatas1[0].nickname
            specialIconLv1.setLevel(mDatas1[0].level.toString())
        }
        if (mDatas1.size >= 2) {
            special2.visibility =  View.VISIBLE
            GlideHelper.loadCircleHead(headImgTop2, mDatas1[1].avatar)
            specialNickname2.text = mDatas1[1].nickname
            specialIconLv2.setLevel(mDatas1[1].level.toString())
        }
        if (mDatas1.size >= 3) {
            special3.visibility =  View.VISIBLE
            GlideHelper.loadCircleHead(headImgTop3, mDatas1[2].avatar)
            specialNickname3.text = mDatas1[2].nickname
            specialIconLv3.setLevel(mDatas1[2].level.toString())
        }
    }

    /**
     * 初始化头视图
     */
    private fun initHeadView(view: View) {
        // Must run before initHeadData and onDestroyView touch these lateinit views; it is called
        // only for non-family lists.
        headImgTop1 = view.findViewById(R.id.headImgTop)
        headImgTop2 = view.findViewById(R.id.headImgTop2)
        headImgTop3 = view.findViewById(R.id.headImgTop3)
        specialNickname1 = view.findViewById(R.id.special_nickname)
        specialNickname2 = view.findViewById(R.id.special_nickname2)
        specialNickname3 = view.findViewById(R.id.special_nickname3)
        specialIconLv1 = view.findViewById(R.id.special_icon_lv)
        specialIconLv2 = view.findViewById(R.id.special_icon_lv2)
        specialIconLv3 = view.findViewById(R.id.special_icon_lv3)
        special1 = view.findViewById(R.id.special1)
        special2 = view.findViewById(R.id.special2)
        special3 = view.findViewById(R.id.special3)
        special1.setOnClickListener(this)
        special2.setOnClickListener(this)
        special3.setOnClickListener(this)
        special_rank_bg = view.findViewById(R.id.special_rank_bg)
        special_rank_bg2 = view.findViewById(R.id.special_rank_bg2)
        special_rank_bg3 = view.findViewById(R.id.special_rank_bg3)
        rankBgImg = view.findViewById(R.id.rankBgWebp)
        // The three animated backgrounds start playing at once and are stopped in onDestroyView.
        special_rank_bg.loadRes(R.drawable.top_rank_one)
        special_rank_bg.autoPlay = true
        special_rank_bg2.loadRes(R.drawable.top_rank_two)
        special_rank_bg2.autoPlay = true
        special_rank_bg3.loadRes(R.drawable.top_rank_three)
        special_rank_bg3.autoPlay = true

    }

    /**
     * Toggles between the empty placeholder and the list; it looks views up through requireView,
     * so it needs the fragment's view to exist.
     */
    private fun setEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            (requireView().findViewById(R.id.llEmptyView) as LinearLayout).visibility =
                View.VISIBLE
            (requireView().findViewById(R.id.recyclerview) as ViewGroup).visibility =
                View.GONE
        } else {
            (requireView().findViewById(R.id.llEmptyView) as LinearLayout).visibility =
                View.GONE
            (requireView().findViewById(R.id.recyclerview) as ViewGroup).visibility =
                View.VISIBLE
        }
    }

    override fun initData(argments: Bundle?) {
        // Checks the arguments property, not the argments parameter. If arguments is null, type
        // and posi stay uninitialized and later reads throw; a missing key becomes the string
        // "null" through toString.
        if (arguments != null) {
            type = requireArguments().getString("fragmentData").toString()
            posi = requireArguments().getString(ARG_POSITION).toString()
        }
    }

    override fun initView(rootView: View?) {
        // The font is handed to RankListAdapter for the list rows.
        typeface = Typeface.createFromAsset(context?.assets, "DINCond-Bold.otf")
        requireView().findViewById<ImageView>(R.id.ivEmptyIcon).setImageResource(R.drawable.default_icon_ranking_none)
        (requireView().findViewById(R.id.tvEmptyText) as TextView).text = "目前还没排名哦"
        if (posi == "family") {
            nfv = "1"
        }

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        (requireView().findViewById(R.id.recyclerview) as RecyclerView).layoutManager =
            layoutManager
        adapter = RankListAdapter(0, typeface)
        adapter.setOnItemClickListener(this)
        // 家族榜不显示前三名头部
        if (posi != "family") {
            val view = mInflater.inflate(R.layout.rank_top_three_layout, null, false)
            initHeadView(view)
            adapter.addHeaderView(view)
        }

        (requireView().findViewById(R.id.recyclerview) as RecyclerView).adapter = adapter
    }


    override fun requestLayoutId(): Int {
        return R.layout.fragment_rank_detail_list
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        // mDatas must exist before the first LiveData result arrives, or clear() in the observer
        // would throw.
        mDatas = java.util.ArrayList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.special1 -> {
                val intent = Intent(activity, UserDetailActivity::class.java)
                val bundle = Bundle()
                // The uid is taken from mDatas, so it matches the slot filled by initHeadData from
                // the same list.
                bundle.putSerializable("userinfo", mDatas[0].uid)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.special2 -> {
                val intent = Intent(activity, UserDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("userinfo", mDatas[1].uid)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.special3 -> {
                val intent = Intent(activity, UserDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("userinfo", mDatas[2].uid)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }
    }

    override fun observeLiveData() {
        // Only non-null results whose code passes HttpFunction.isSuc are used; failed responses
        // leave the header and list unchanged.
        viewModel.getRankList.observe(this, Observer<CommonListResult<RankingListModel>?> {
            if (it != null && HttpFunction.isSuc(it.code.toString())) {
                // The empty view appears only when the list has no entries at all; with one to
                // three entries the RecyclerView stays visible with only the header rows.
                if (it.data.isEmpty()) {
                    setEmptyView(true)
                } else {
                    setEmptyView(false)
                }
                // Cleared first because onResume refetches each time, and appending would
                // otherwise stack old podium entries.
                mDatas.clear()
                // Example: 10 entries give ranks 1 to 3 to mDatas for the header and entries 3 to
                // 9 to the list. With 3 or fewer, everything goes to mDatas and the list is emptied.
                if (it.data.size > 3) {
                    mDatas.addAll(it.data.subList(0,3))
                    // subList gives a view of it.data, not a copy; it becomes the adapter's data
                    // for rows, so row 0 is rank 4.
                    adapter.setNewData(it.data.subList(3,it.data.size))
                    adapter.notifyDataSetChanged()
                } else {
                    mDatas.addAll(it.data)
                    adapter.setNewData(ArrayList())
                }
                // 头部只在非家族榜时创建
                if (::special1.isInitialized) {
                    initHeadData(mDatas)
                }

            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // One check covers all three backgrounds because initHeadView assigns them together.
        if (::special_rank_bg.isInitialized) {
            special_rank_bg.stop()
            special_rank_bg2.stop()
            special_rank_bg3.stop()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(activity, UserDetailActivity::class.java)
        val bundle = Bundle()
        // Reads the fragment's own adapter through this.adapter, because the parameter named
        // adapter hides the field here; its data starts at the fourth-ranked entry.
        bundle.putSerializable("userinfo", this.adapter.data[position].uid)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
         // Reloads on every resume, so returning from UserDetailActivity refreshes the ranking;
         // the current user id, posi, type and nfv are sent.
         viewModel.getRankListInfo(UserInfoManager.getUserIdtoString(), posi, type, nfv)
    }
}
