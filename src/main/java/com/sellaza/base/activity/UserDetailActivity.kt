/*
 * Shows a user's profile page, whether another user's or one's own. Setup reads the target id from
 * the launching intent, shows a loading dialog and asks the view model for the profile and the
 * gift wall. The LiveData observers then fill the header, the guardian avatars and the photo, tag
 * and gift lists. Clicks go through onClick: the follow button asks the view model to follow or
 * unfollow, and its reply observers restyle the button. Entering a live room takes two steps:
 * jumpToLiveRoom stores the room in liveModel and asks to enter, then the enter-room observer
 * navigates using that stored model.
 */
package com.sellaza.base.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.sellaza.base.BaseActivity
import com.sellaza.base.R
import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.bean.GiftWallModel
import com.sellaza.base.bean.GuardianModel
import com.sellaza.base.bean.ImgWatchWrap
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.bean.user.HomeUserInfoModel
import com.sellaza.base.dialog.CommDialog
import com.sellaza.base.dialog.DeblockingFragmentDialog
import com.sellaza.base.glideSupport.BlurTransformation
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.GlideHelper
import com.sellaza.base.utils.Utility
import com.sellaza.app.outroom.viewmodel.FollowAndFansViewModel
import com.sellaza.base.widget.LoadingDialog
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import kotlinx.android.synthetic.main.activity_user_detail.*

/**
 * 个人信息页
 **/
public class UserDetailActivity : BaseActivity<FollowAndFansViewModel>(), View.OnClickListener {
    // Id of the profile being shown, read from the "userinfo" extra. It is sent with the profile,
    // gift wall, guardian and chat requests, and it is compared with the signed-in user's id to
    // tell whether this is one's own page.
    private lateinit var AdminUserId: String
    // Room picked in jumpToLiveRoom; it must be assigned before the enter-room reply arrives,
    // because that observer passes it on to the live screen.
    lateinit var liveModel: LiveModel
    // Last profile delivered by the observer, null until it loads; most click handlers do nothing
    // while it is null, and the follow observers flip its myconcern so the next tap picks the
    // opposite action.
    private var mUserInfo: HomeUserInfoModel? = null

    private var adapter: GiftWallAdapter? = null
    // Gift wall page number; only page 1 is requested here.
    private var page = 1

    private var photoAdapter: PhotoAdapter? = null//照片

    private var labelAdapter: LabelAdapter? = null //标签

    private var selectType = "follow"//关注

    // The follow and unfollow observers restyle the button only while this is true.
    private var isClickMySelf = false//是否是点击当前用户的关注按钮

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    // Reads the target id and starts both requests before building the views, then wires listeners
    // and the three lists; the replies are handled by the observers in observeLiveData.
    override fun setViewData(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            AdminUserId = intent.getStringExtra("userinfo")
        }

        // Closed again by setData when the profile reply arrives.
        LoadingDialog.getInstance().showLoadingDialog(this)
        //获取用户资料
        viewModel.getHomePageInfo(AdminUserId, UserInfoManager.userIdtoString, "1")

        //获取礼物墙
        viewModel.getGiftWallList(AdminUserId, page)

        selectType = "follow"

        // Transparent status bar with dark icons, so the page header shows behind it.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarColor("#ffffffff")
            init()
        }

        tvFollow.setOnClickListener(this)
        clHead.setOnClickListener(this)
        llFollow.setOnClickListener(this)
        llFans.setOnClickListener(this)
        rlGuardRoot.setOnClickListener(this)


        ivUserHead.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvChat.setOnClickListener(this)
        ivMore.setOnClickListener(this)


        // The custom font is loaded from the app assets and applied to the two counters.
        var mTypeface = Typeface.createFromAsset(assets, "DINCond-Bold.otf")
        tvFollowNum.typeface = mTypeface
        tvFansNum.typeface = mTypeface
        page = 1

        // the gift wall, photo and tag lists show what the requests above bring
        adapter = GiftWallAdapter()
        // Four-column grid; GiftWallAdapter picks each cell's background from its position modulo
        // 4.
        recyclerGiftWall.layoutManager = GridLayoutManager(this, 4)
        recyclerGiftWall.adapter = adapter
        photoAdapter = PhotoAdapter()
        rvPhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPhoto.adapter = photoAdapter
        // Tapping a photo opens the viewer with the whole album, using each path for both
        // ImgWatchWrap fields; "position" is the tapped index so the viewer starts there, e.g.
        // tapping the third photo sends 2.
        photoAdapter?.setOnItemChildClickListener { _, _, position ->
            val photos = ArrayList(photoAdapter!!.data.map { ImgWatchWrap(it.path, it.path) })
            startActivity(Intent(this, PhotoListActivity::class.java).putParcelableArrayListExtra("userinfo", photos)
                    .putExtra("position", position))
        }
        labelAdapter = LabelAdapter()
        rvLabel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvLabel.adapter = labelAdapter
    }


    override fun observeLiveData() {
        // Only a non-null wrapper is passed on; setData itself handles a null payload inside it.
        viewModel.getHomePageInfo.observe(this, object : Observer<CommonParseModel<HomeUserInfoModel>> {
            override fun onChanged(homeModel: CommonParseModel<HomeUserInfoModel>?) {
                if (null != homeModel) {
                    setData(homeModel.data)
                }
            }
        })

        // Each gift wall reply replaces the grid contents.
        viewModel.giftWallList.observe(this, Observer { adapter?.setNewData(it.data) })

        // Any non-null reply counts as success: the button switches to the followed style and
        // myconcern becomes true, so the next tap unfollows.
        viewModel.addFollow.observe(this, object : Observer<CommonParseModel<Any>> {
            override fun onChanged(data: CommonParseModel<Any>?) {
                if (data != null) {
                    ToastUtils.showShort("关注成功!")
                    if (isClickMySelf && mUserInfo != null) {
                        mUserInfo?.myconcern = true
                        tvFollow.text = "已关注"
                        tvFollow.setTextColor(Color.parseColor("#26000000"))
                        tvFollow.setBackgroundResource(R.drawable.ahe_rect_unfocus)
                    }
                }
            }
        })

        // Mirror of the follow observer: the button goes back to the "+ 关注" style and myconcern
        // becomes false, so the next tap follows again.
        viewModel.cancelFollow.observe(this, object : Observer<CommonParseModel<Any>> {
            override fun onChanged(data: CommonParseModel<Any>?) {
                if (data != null) {
                    ToastUtils.showShort("已取消关注!")
                    if (isClickMySelf && mUserInfo != null) {
                        mUserInfo?.myconcern = false
                        tvFollow.text = "+ 关注"
                        tvFollow.setTextColor(Color.parseColor("#ffffffff"))
                        tvFollow.setBackgroundResource(R.drawable.ahe_rect_focus)
                    }
                }
            }
        })

        // Closes the loading dialog shown by jumpToLiveRoom. Code 200 without a blacklist flag
        // opens the live screen with liveModel and the returned data, a blacklisted result shows a
        // notice dialog, and any other code shows the server message.
        viewModel.enterModelLiveData.observe(this, object : Observer<CommonParseModel<NewEnterModel>> {
            override fun onChanged(data: CommonParseModel<NewEnterModel>) {
                LoadingDialog.getInstance().cancelLoadingDialog()
                if (data.code == 200) {
                    if (!data.data.isBlacklist) {
                        PRouter.navigate(this@UserDetailActivity, ARouter.getInstance().build("/diamond/ViewerLiveActivity")
                                .withParcelable("chatRoomMsg", liveModel)
                                .withParcelable("fragmentData", data.data))
                    } else {
                        CommDialog().CommDialog(this@UserDetailActivity, "禁止进入", "您已经被该房间列入黑名单了!", true, R.color.main_red, "确认", "", null)
                    }
                } else {
                    ToastUtil.show(this@UserDetailActivity, data.message)
                }
            }
        })
    }

    /**
     * 直播进入房间
     */
    private fun enterRoom(ruid: String, password: String = "") {
        viewModel.enterroom(ruid, password)
    }

    // A null room returns at once. Otherwise it stores the room, shows the loading dialog, stops
    // with a toast when offline, and then either asks for a password or enters directly.
    private fun jumpToLiveRoom(model: LiveModel?) {
        if (model != null) {
            liveModel = model
        } else {
            return
        }
        // 先显示等待，然后获取房间信息，然后再跳转
        LoadingDialog.getInstance().showLoadingDialog(this)
        // 检查网络状态
        if (!Utility.isConnectNet(this)) {
            val toast = Toast.makeText(this, "请检查网络状态", Toast.LENGTH_SHORT)
            toast.show()
            LoadingDialog.getInstance().cancelLoadingDialog()
            return
        }

        // 房间密码
        if (model?.room_password != null && model.room_password == "1") {
            // Only a room_password of "1" asks for a password; null or any other value enters
            // without one.
            val mDeblockingDialog = DeblockingFragmentDialog()

            // Not cancelable, so the loading dialog closes here only through the cancelDialog
            // callback.
            mDeblockingDialog.isCancelable = false
            mDeblockingDialog.setPosition(0, model.avRoomId)
            mDeblockingDialog.setDeblockingListener(object : DeblockingFragmentDialog.DeblockingDialogListener {
                override fun cancelDialog() {
                    //关闭等待弹框
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }

                // The typed password goes to enterRoom only when the callback reports this room's
                // avRoomId; otherwise a toast asks for re-entry and the loading dialog stays open.
                override fun setCheckoutPass(mPosition: Int, roomId: String, pwd: String) {
                    if (roomId == model.avRoomId) {
                        enterRoom(model.avRoomId, pwd)
                    } else {
                        val toast = Toast.makeText(this@UserDetailActivity, "密码错误，请重新输入", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            })

            mDeblockingDialog.show(getSupportFM(), "dialog")
        } else if (model != null) {
            enterRoom(model.avRoomId)
        }

    }

    // Follows the user whose uid onClick passes in as mPosition, on behalf of the signed-in user;
    // the result arrives in the addFollow observer.
    private fun addFollow(mPosition: String) {
        viewModel.addFollow(UserInfoManager.userIdtoString, mPosition, "follow", "")
    }


    private fun cancelFollow(mPosition: String) {
        viewModel.cancelFollow(UserInfoManager.userIdtoString, mPosition, "cancel", "")
    }


    // Closes the loading dialog and stores the model before anything else, so a null reply also
    // ends the wait. The live badge is hidden only for a loaded profile with room_type 0.
    private fun setData(data: HomeUserInfoModel?) {
        LoadingDialog.getInstance().cancelLoadingDialog()
        this.mUserInfo = data
        //直播状态
        if (data != null && data.room_type == 0) {
            ivLive.visibility = View.GONE
        } else {
            ivLive.visibility = View.VISIBLE
        }

        if (data == null) return
        // The button style follows myconcern: true shows the muted "已关注" style, false the "+ 关注"
        // style.
        if (data.myconcern) {
            tvFollow.text = "已关注"
            tvFollow.setTextColor(Color.parseColor("#26000000"))
            tvFollow.setBackgroundResource(R.drawable.ahe_rect_unfocus);
        } else {
            tvFollow.text = "+ 关注"
            tvFollow.setTextColor(Color.parseColor("#ffffffff"))
            tvFollow.setBackgroundResource(R.drawable.ahe_rect_focus)
        }

        // On one's own page the follow and chat buttons are hidden; on others' pages only the
        // follow button is made visible, and chat keeps its layout visibility.
        if (AdminUserId.equals(UserInfoManager.userIdtoString)) {
            tvFollow.visibility = View.GONE
            tvChat.visibility = View.GONE
        } else {
            tvFollow.visibility = View.VISIBLE
        }

        //前三名榜
        var threeArray: ArrayList<GuardianModel>? = data.rankThreeList

        // Up to three guardian avatars are shown in rank order; e.g. a list of two fills the first
        // two views and leaves the third untouched.
        if (threeArray != null && threeArray.isNotEmpty()) {
            ivGuardUser1.visibility = View.VISIBLE
            GlideHelper.loadCircle(ivGuardUser1, threeArray[0].avatar)
        }

        if (threeArray != null && threeArray.size > 1) {
            ivGuardUser2.visibility = View.VISIBLE
            GlideHelper.loadCircle(ivGuardUser2, threeArray[1].avatar)
        }

        if (threeArray != null && threeArray.size > 2) {
            ivGuardUser3.visibility = View.VISIBLE
            GlideHelper.loadCircle(ivGuardUser3, threeArray[2].avatar)
        }


        GlideHelper.loadCircle(ivUserHead, data.avatar)
        // The avatar is drawn a second time with a BlurTransformation of 20 as the header
        // background.
        Glide.with(this)
                .load(data.avatar)
                .transform(BlurTransformation(this, 20))
                .into(ivBackAv)
        tvUserName.text = data.nickname
        tvUserId.text = "ID：${data.showid}"
        tvSignature.text = data.sign
        tvFollowNum.text = data.concern
        tvFansNum.text = data.fans
        tvLevelLogo.text = data.level
        // The VIP text is set only when vip_level is present, shown as "LV " plus the value, e.g.
        // "5" gives "LV 5".
        if (mUserInfo?.vip_level != null) {
            mUserInfo?.vip_level?.let { setVipLevel(it) }
        }

        tv_city.text = data.city
        photoAdapter?.setNewData(data.photo_list)
        labelAdapter?.setNewData(data.interest_tag)
        // 魅力等级
        setCharmLevel(data.charm_level)
        //是否是黑钻用户
        if (data.is_blackDiamond == 1) {
            // The badge shows only when is_blackDiamond equals 1.
            ivHeiz.visibility = View.VISIBLE
        } else {
            ivHeiz.visibility = View.GONE
        }


    }

    // Lets other code set the flag that the follow observers check.
    fun setClickMySelf(isClick: Boolean) {
        this.isClickMySelf = isClick
    }

    fun isClickMySelf(): Boolean {
        return this.isClickMySelf
    }

    private fun setVipLevel(data: String) {
        tvGzLevel.text = "LV $data"
    }

    private fun setCharmLevel(data: String) {

        tvCharmLevel.text = "LV $data"
    }

    // Dispatches clicks for the views registered in setViewData; ivMore and unlisted ids do
    // nothing.
    override fun onClick(view: View) {
        when (view.id) {
            // The flag is set before the null check, so even a tap made before the profile loads
            // lets later follow replies restyle the button. The action is chosen from the current
            // myconcern, which the observers flip after each reply.
            R.id.tvFollow -> {
                //关注/不关注
                isClickMySelf = true
                // Does nothing until the profile has loaded.
                if (null == mUserInfo) return
                if (!mUserInfo!!.myconcern) {//未关注
                    addFollow(mUserInfo?.uid.toString())
                } else {
                    //已关注
                    cancelFollow(mUserInfo?.uid.toString())
                }
            }


            // Opens the guardian ranking fragment inside FragmentTransparentActivtiy, passing the
            // profile id as fragmentData.
            R.id.rlGuardRoot -> {//守护列表
                var intent = Intent(this, FragmentTransparentActivtiy::class.java)
                intent.putExtra("FRAGMENTNAME", "GuardianRankingFragment")
                intent.putExtra("fragmentData", AdminUserId)
                startActivity(intent)
            }

            // Opens the viewer with a single entry whose thumbnail is the avatar; no position
            // extra is sent.
            R.id.ivUserHead -> {//全屏显示用户头像
                if (mUserInfo != null) {
                    val imgWatchWrap = ImgWatchWrap();
                    imgWatchWrap.setThumbnail(mUserInfo?.avatar)
                    val userInfoList = java.util.ArrayList<ImgWatchWrap?>()
                    userInfoList.add(imgWatchWrap)
                    val toUserDetail = Intent(this, PhotoListActivity::class.java)
                    val mBundle = Bundle()
                    mBundle.putParcelableArrayList("userinfo", userInfoList)
                    toUserDetail.putExtras(mBundle)
                    startActivity(toUserDetail)
                }
            }

            // The follow and fans lists open only on one's own page; on others' pages these taps
            // do nothing.
            R.id.llFollow -> {//关注列表
                if (AdminUserId.equals(UserInfoManager.userIdtoString)) {
                    val intent = Intent(this, FragmentTransparentActivtiy::class.java)
                    intent.putExtra("FRAGMENTNAME", "FollowFragment")
                    intent.putExtra("fragmentData", AdminUserId)
                    intent.putExtra("fragmentType", "follow")
                    startActivity(intent)
                }
            }
            R.id.llFans -> {//粉丝列表
                if (AdminUserId.equals(UserInfoManager.userIdtoString)) {
                    val intent = Intent(this, FragmentTransparentActivtiy::class.java)
                    intent.putExtra("FRAGMENTNAME", "FollowFragment")
                    intent.putExtra("fragmentData", AdminUserId)
                    intent.putExtra("fragmentType", "fans")
                    startActivity(intent)
                }
            }
            // Chat needs the loaded profile for the name and face extras; the target id comes from
            // AdminUserId.
            R.id.tvChat -> {//跳转至聊天
                if (null != mUserInfo) {
                    PRouter.navigate(this, ARouter.getInstance().build("/c2cmsg/msgchat")
                            .withString("userId", AdminUserId)
                            .withString("name", mUserInfo?.nickname)
                            .withString("face", mUserInfo?.avatar))
                }

            }
            // Only room_type 1 opens the live room; room_type 0 or a profile that has not loaded
            // does nothing.
            R.id.clHead -> {
                if (mUserInfo != null && mUserInfo!!.room_type == 1) {
                    jumpToLiveRoom(mUserInfo?.room_live_info)
                } else if (mUserInfo != null && mUserInfo!!.room_type == 0) {

                }
            }

            R.id.ivBack -> {//返回上一页
                finish()
            }
            R.id.ivMore -> {

            }

            else -> {

            }
        }
    }

    // Gift cell with a circular image, the name, and the count as "x" plus num. Backgrounds cycle
    // through four drawables by position, so positions 0 to 3 get gift1 to gift4 and position 5
    // gets gift2 again.
    class GiftWallAdapter : BaseQuickAdapter<GiftWallModel, BaseViewHolder>(R.layout.item_user_gift_wall, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: GiftWallModel) {
            GlideHelper.loadCircle(helper.getView(R.id.ivGiftImg), item.img)
            helper.setText(R.id.tvGiftName, item.grab_name)
            helper.setText(R.id.tvGiftNum, "x" + item.num)
            if (helper.position % 4 == 0)
                helper.setBackgroundRes(R.id.ivGiftImg, R.drawable.shape_round_wall_gift1_bg)
            else if (helper.position % 4 == 1)
                helper.setBackgroundRes(R.id.ivGiftImg, R.drawable.shape_round_wall_gift2_bg)
            else if (helper.position % 4 == 2)
                helper.setBackgroundRes(R.id.ivGiftImg, R.drawable.shape_round_wall_gift3_bg)
            else if (helper.position % 4 == 3)
                helper.setBackgroundRes(R.id.ivGiftImg, R.drawable.shape_round_wall_gift4_bg)
        }
    }

    // Album cell drawn with loadCorner at 75. The image is registered as a child click, so the
    // activity's item-child listener opens the viewer.
    class PhotoAdapter : BaseQuickAdapter<AlbumModel, BaseViewHolder>(R.layout.item_user_photo, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: AlbumModel) {
            GlideHelper.loadCorner(helper.getView(R.id.iv_photo), item.path, 75)
            helper.addOnClickListener(R.id.iv_photo)
        }
    }

    // Interest tag cell that shows the tag text as given.
    class LabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_label, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_label, item)
        }
    }


}
