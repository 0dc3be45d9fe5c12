/*
 * Bottom sheet that hosts a GiftFragment and turns its OnGiftListener events into navigation,
 * secondary dialogs or callbacks to the owner. initViewData adds the fragment with commitNow, so
 * sendGift and showEnterRoom, which forward straight to it, work only after the view has been
 * created. Two listeners set by the owner receive results. OnDialogDismissListener gets the
 * measured height after the first layout and one dismissal notice, and OnShowLuckAnim gets sent
 * gifts and opened chests. payDialogShowing is the only extra state, and it keeps a single
 * low-balance prompt on screen.
 */
package com.quararen.living.dialog

import android.text.TextUtils
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.env.WebUrlConfig
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.room.EnterRoomBean
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.dialog.CommonDialogBuild
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.gift.fragment.GiftFragment
import com.quararen.gift.listener.OnGiftListener
import com.quararen.living.R
import com.quararen.prouter.PRouter

class GiftDialog : BaseBottomDialog() {


    lateinit var fragment: GiftFragment

    override fun getViewLayoutId() = R.layout.room_dialog_gift

    /**
     * Cleared after its first onDismiss, so the notice fires once even though both dismiss and
     * onDestroyView can deliver it.
     */
    var dismissListener: OnDialogDismissListener? = null

    var luckAnimListener: OnShowLuckAnim? = null

    private var payDialogShowing = false

    /**
     * Notifies the listener and then clears it, so a later onDestroyView finds null and stays
     * silent.
     */
    override fun dismiss() {
        super.dismiss()
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
            dismissListener = null
        }
    }

    override fun initViewData() {
        fragment = GiftFragment()
        fragment.setGiftListener(giftListener)
        childFragmentManager.beginTransaction().add(R.id.content, fragment).commitNow()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Covers a close that does not go through dismiss(). Whichever path runs first delivers
        // the notice.
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
            dismissListener = null
        }
    }

    override fun show(manager: FragmentManager?) {
        super.show(manager)
        // The layout listener removes itself on the first pass, so the height is reported once per
        // show, and only if a dismissListener is set at that moment.
        requireView().viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (dismissListener != null) {
                    dismissListener!!.onHeightMeasured(requireView().measuredHeight)
                }
            }
        })
    }


    var giftListener: OnGiftListener? = object : OnGiftListener {

        override fun onShowLuckGiftRank() {
            LuckGiftRankDialog()
                .show(fragmentManager)
        }

        override fun onChangeCoin() {
            dismiss()
            val url = WebUrlConfig.changeCoin
            // With an empty configured URL, the sheet is already closed and no page opens.
            if (TextUtils.isEmpty(url)) {
                return
            }
            ARouter.getInstance().build("/zs/web")
                .withString("web_title", "充值")
                .withString(
                    "web_url",
                    url
                )
                .navigation()
        }

        override fun onRecharge() {
            dismiss()
            // The recharge page is built from the environment's new_main base plus a fixed path.
            val url =
                EnvironmentConfig.getInstance().getUrlConfig().new_main + "/func/rechargev1"
            if (TextUtils.isEmpty(url)) {
                return
            }
            ARouter.getInstance().build("/zs/web")
                .withString("web_title", "充值")
                .withString(
                    "web_url",
                    url
                )
                .navigation()
        }

        override fun onShowChestExplain() {
            ChestExplainDialog()
                .show(fragmentManager)
        }

        override fun onBalanceNotEnough() {
            // The flag stops a second prompt from stacking while one is open. Only the prompt's
            // dismiss listener below resets it.
            if (isPayDialogShowing()) {
                return
            }
            setPayDialogShowing(true)
            val build =
                CommonDialogBuild()
                    .setTitle("提示")
                    .setContent("余额不足")
                    .setContext(context)
                    .setCancelText("取消")
                    .setConfirmText("去充值")
                    .setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            // Confirming closes the gift sheet before routing to the pay screen.
                            dismiss()
                            PRouter.navigate(
                                context,
                                "/app/pay"
                            )
                        }
                    })
                    .build()
            build.setOnDismissListener { setPayDialogShowing(false) }
            build.show()
        }

        override fun onOpenNobleCenter() {
            dismiss()
            ARouter.getInstance()
                .build("/userCenter/nobleCenter")
                .navigation()

        }

        override fun onShowLuckRecord() {
            dismiss()
            LuckRecordDialog()
                .show(fragmentManager)
        }

        override fun onGiftSent(
            bean: DiamondsBean?,
            gift: GiftItemBean,
            count: Int,
            toUid: String,
            toName: String,
            userInfo: UserInfoModel
        ) {
            //送礼动画
            if (bean != null) {
                // Gifts reported without a DiamondsBean are not forwarded. luckAnimListener must
                // already be set, or the !! throws.
                luckAnimListener!!.onGiftSent(bean, gift, count, toUid, toName, userInfo)
            }
        }

        override fun onOpenChest(bean: OpenChestGiftBean) {
            //开宝箱
            luckAnimListener!!.onOpenChest(bean)
        }

    }

    fun isPayDialogShowing(): Boolean {
        return payDialogShowing
    }

    fun setPayDialogShowing(payDialogShowing: Boolean) {
        this.payDialogShowing = payDialogShowing
    }


    /**
     * This setter accepts only a non-null listener, unlike assigning the nullable property
     * directly.
     */
    fun setLuckAnimListenerNonNull(luckAnimListener: OnShowLuckAnim) {
        this.luckAnimListener = luckAnimListener
    }

    /**
     * Requires initViewData to have run and AudioRoomManager.roomSession to be non-null. For
     * example, a type-0 user with uid 5 in a room whose hostUid is "7" becomes type 9, a user with
     * uid 7 keeps type 0, and any non-zero type is left as it is.
     */
    fun sendGift(userInfo: UserInfo) {
        // a guest who is not the room's host gets type 9
        if (userInfo.getType() == 0 &&
            userInfo.uid.toString() != AudioRoomManager.roomSession!!
                .hostUid
        ) {
            userInfo.setType(9)

        }
        fragment.selectUser(userInfo)
    }

    fun showEnterRoom(
        hostInfo: UserInfo,
        users: List<UserInfo>,
        kissBean: EnterRoomBean.KissBean
    ) {
        // Passes the host, the member list and the kiss data straight to the fragment, so it has
        // the same setup requirement as sendGift.
        fragment.setRoomUsers(hostInfo, users, kissBean)

    }

    /**
     * A single object receives both the close notice and the first measured height of the sheet.
     */
    interface OnDialogDismissListener {
        fun onDismiss()
        fun onHeightMeasured(height: Int)
    }

    interface OnShowLuckAnim {
        fun onGiftSent(
            bean: DiamondsBean,
            gift: GiftItemBean,
            count: Int,
            toUid: String,
            toName: String,
            userInfo: UserInfoModel
        )

        fun onOpenChest(result: OpenChestGiftBean)
    }


}
