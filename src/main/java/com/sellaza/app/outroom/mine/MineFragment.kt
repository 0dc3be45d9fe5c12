/*
 * Profile tab screen. It shows the logged-in user's avatar, id, name, follow and fan counts, and
 * rows that depend on the user's role, and it sends taps on to other screens. initView wires the
 * click handlers. The web entries open WebActivity with a WebTransportModel stored under the
 * "msgBanner" key. The others open FragmentMgrActivity or FragmentTransparentActivtiy with a
 * FRAGMENTNAME extra. Each onResume asks the view model for fresh user info. observeLiveData then
 * pushes each non-null result into UserInfoManager, the userInfo field and the views. Because
 * isLiver and userInfo are set only from that result, taps made before the first response see
 * false and null.
 */
package com.sellaza.app.outroom.mine

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.sellaza.app.R
import com.sellaza.app.activity.FragmentMgrActivity
import com.sellaza.app.activity.FragmentTransparentActivtiy
import com.sellaza.app.activity.WebActivity
import com.sellaza.app.application.AppConfig
import com.sellaza.app.outroom.menu.TabMenuActivity
import com.sellaza.app.outroom.viewmodel.MineViewModel
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ToastUtils
import com.sellaza.app.utils.Utility
import com.sellaza.base.BaseFragment
import com.sellaza.base.ConsConfig
import com.sellaza.base.activity.UserDetailActivity
import com.sellaza.base.bean.WebTransportModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.env.WebUrlConfig
import com.sellaza.base.helper.UserInfoManager

class MineFragment : BaseFragment<MineViewModel>(), View.OnClickListener {

    /**
     * No arguments are read; all displayed data comes from getUserInfo responses.
     */
    override fun initData(argments: Bundle?) {

    }

    /**
     * Views are found through requireView() rather than the rootView parameter, so this must run
     * once the fragment's view exists.
     */
    override fun initView(rootView: View?) {
        requireView().findViewById<ConstraintLayout>(R.id.clFollowOrFans).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCopyId).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivStartLive).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivAvatar).setOnClickListener(this)
        // Opens the recharge web page only when AppConfig.payPal is non-empty; with an empty value
        // the tap does nothing. hideTitle = 1 travels with the model to WebActivity.
        requireView().findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            val transportModel = WebTransportModel()
            if (AppConfig.payPal.length != 0) {
                transportModel.url = AppConfig.payPal
                transportModel.title = "充值"
                transportModel.hideTitle = 1
                val intent = Intent(activity, WebActivity::class.java)
                val bundle1 = Bundle()
                // Every web entry in this class packs its WebTransportModel under this same
                // msgBanner key.
                bundle1.putSerializable("msgBanner", transportModel)
                intent.putExtras(bundle1)
                startActivity(intent)
            }
        }

        // Same pattern as the recharge button, using AppConfig.appbuyvip; an empty URL makes the
        // tap a no-op.
        requireView().findViewById<ImageView>(R.id.ivNob).setOnClickListener {
            val transportModel = WebTransportModel()
            if (AppConfig.appbuyvip.length != 0) {
                transportModel.url = AppConfig.appbuyvip
                transportModel.title = "贵族"
                transportModel.hideTitle = 1
                val intent = Intent(activity, WebActivity::class.java)
                val bundle1 = Bundle()
                bundle1.putSerializable("msgBanner", transportModel)
                intent.putExtras(bundle1)
                startActivity(intent)
            }
        }

        // The target screen is chosen only by the FRAGMENTNAME string extra; no other data is
        // passed.
        requireView().findViewById<LinearLayout>(R.id.llWealth).setOnClickListener {
            val bt = Intent(activity, FragmentTransparentActivtiy::class.java)
            bt.putExtra("FRAGMENTNAME", "MyLevelFragment")
            startActivity(bt)
        }
        requireView().findViewById<LinearLayout>(R.id.llCharm).setOnClickListener {
            val bt = Intent(activity, FragmentTransparentActivtiy::class.java)
            bt.putExtra("FRAGMENTNAME", "CharmFragment")
            startActivity(bt)
        }
        // isLiver becomes true once a response carries authstatus 1. Before the first response, or
        // for any other status, the tap only shows a toast.
        requireView().findViewById<LinearLayout>(R.id.llRoomManger).setOnClickListener {
            if (isLiver) {
                val it1 = Intent(activity, FragmentMgrActivity::class.java)
                it1.putExtra("FRAGMENTNAME", "LiveRoomManagerFragment")
                startActivity(it1)
            } else {
                ToastUtils.showToast(activity, "你还不是主播~")
            }
        }

        // Earnings page; skipped when WebUrlConfig.cashIncome is empty.
        requireView().findViewById<LinearLayout>(R.id.llMyGain).setOnClickListener {

            val transporModel = WebTransportModel()
            if (WebUrlConfig.cashIncome.isNotEmpty()) {
                transporModel.url = WebUrlConfig.cashIncome
                transporModel.title = "我的收益"
                transporModel.hideTitle = 1
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("msgBanner", transporModel)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }


        requireView().findViewById<LinearLayout>(R.id.llSetting).setOnClickListener {
            val setting = Intent(activity, FragmentMgrActivity::class.java)
            setting.putExtra("FRAGMENTNAME", "SettingFragment")
            startActivity(setting)
        }

        // The DIN bold font is loaded from assets on each initView call and applied to both count
        // labels.
        val dinCondBold = Typeface.createFromAsset(requireContext().assets, "DINCond-Bold.otf")
        requireView().findViewById<TextView>(R.id.tvForceNum).typeface = dinCondBold
        requireView().findViewById<TextView>(R.id.tvFollowNum).typeface = dinCondBold
        val linearLayoutManager = GridLayoutManager(context, 4)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        // setData shows this row only for agent users. The empty-URL check matches the other
        // entries, but hideTitle is left unset here.
        requireView().findViewById<LinearLayout>(R.id.llFamily).setOnClickListener {
            val transporModel = WebTransportModel()
            if (WebUrlConfig.family.isNotEmpty()) {
                transporModel.url = WebUrlConfig.family
                transporModel.title = "家族长后台"
                val intent = Intent(activity, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("msgBanner", transporModel)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // Unlike the other web entries, this one opens WEB_LINK_US without checking for an empty
        // URL.
        requireView().findViewById<LinearLayout>(R.id.llService).setOnClickListener {

            val transporModel = WebTransportModel()
            transporModel.url = WebUrlConfig.WEB_LINK_US
            transporModel.title = "联系客服"
            val intent = Intent(activity, WebActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("msgBanner", transporModel)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun observeLiveData() {
        // Null emissions are ignored. For a non-null result, the shared UserInfoManager copy is
        // updated before the local field and the views.
        viewModel.getUserInfo.observe(this, Observer { model ->
            if (model != null) {

                UserInfoManager.updateUserInfo(model.data)
                userInfo = model.data
                setData(model.data)
            }
        })
    }

    /**
     * Copies one response into fields and views. A NullPointerException, for example from view!!
     * when the fragment has no view, is caught and printed. Fields assigned before the throw keep
     * their new values, and later ones keep their old values.
     */
    private fun setData(userInfo: UserInfoModel) {
        try {
            avatarstatus = userInfo.avatarstatus

            // Writes the tourist flag into global ConsConfig as a side effect of showing the
            // profile.
            ConsConfig.tourist = userInfo.is_tourist
            GlideHelper.loadCircleHead(view!!.findViewById<ImageView>(R.id.ivAvatar), userInfo.avatar)
            // showid is formatted as "ID : " plus its string form; for example, showid 12345 gives
            // "ID : 12345".
            view!!.findViewById<TextView>(R.id.tvId).text = String.format("ID : %s", userInfo.showid.toString())
            view!!.findViewById<TextView>(R.id.tvName).text = userInfo.nickname

            view!!.findViewById<TextView>(R.id.tvForceNum).text = userInfo.concern
            view!!.findViewById<TextView>(R.id.tvFollowNum).text = userInfo.fans

            // isLiver is only ever set to true here and never reset, so a later response with
            // another authstatus leaves it true.
            if (userInfo.authstatus == 1) {
                isLiver = true
            }

            // Agent users see the family row and its divider viewDe; for everyone else both are
            // GONE.
            if (userInfo.is_agent) {
                view!!.findViewById<LinearLayout>(R.id.llFamily).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.viewDe).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.llFamily).visibility = View.GONE
                view!!.findViewById<View>(R.id.viewDe).visibility = View.GONE
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * Set in setData from authstatus; it decides what the room-manager row does.
     */
    private var isLiver: Boolean = false

    /**
     * Latest profile from the observer. While it is null, userInfo?.uid.toString() yields the
     * string "null" for the detail-page taps.
     */
    private var userInfo: UserInfoModel? = null
    private var avatarstatus: Int = 0

    /**
     * Refetches user info on every resume, so the data is refreshed after returning from the
     * screens opened here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_me_he
    }

    /**
     * Handles the five views registered with this listener in initView. The follow area and the
     * avatar both open UserDetailActivity with the uid string under "userinfo".
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.sparrow.tv.live.R.id.clFollowOrFans -> {
                val it = Intent(activity, UserDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("userinfo", userInfo?.uid.toString())
                it.putExtras(bundle)
                startActivity(it)
            }
            com.sparrow.tv.live.R.id.ivStartLive -> {

                // Starting a live room is refused while the audio room is in minimised-window
                // status. Otherwise, permissionCheck on the host activity takes over.
                val roomStatus = AudioRoomManager.getRoomStatus()
                if (roomStatus == RoomStatus.status_min_window) {
                    ToastUtils.showToast(context, "请先关闭语音小房间")
                    return
                }

                (activity as TabMenuActivity).permissionCheck()
            }
            com.sparrow.tv.live.R.id.tvCopyId -> {
                // Copies the user id from UserInfoManager, not the showid shown in tvId.
                Utility.copy(UserInfoManager.userIdtoString, context)
                val toast = Toast.makeText(requireActivity(), "已复制到剪切板", Toast.LENGTH_SHORT)
                toast.show()
            }
            com.sparrow.tv.live.R.id.tvEdit -> {
                // Opens the profile editor by FRAGMENTNAME. onResume will then refetch user info
                // when the user returns here.
                val edit = Intent(activity, FragmentMgrActivity::class.java)
                edit.putExtra("FRAGMENTNAME", "EditInfoFragment")
                startActivity(edit)
            }
            com.sparrow.tv.live.R.id.ivAvatar -> {
                val it = Intent(activity, UserDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("userinfo", userInfo?.uid.toString())
                it.putExtras(bundle)
                startActivity(it)
            }
        }
    }
}
