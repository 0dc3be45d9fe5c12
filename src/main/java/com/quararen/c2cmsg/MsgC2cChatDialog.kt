/*
 * Shows one private conversation in a bottom dialog: a chat fragment fills the body and a title
 * bar carries the peer's name, a back button, a report action and a presence indicator. Callers
 * must store the chat details with setChatInfo before the view is built, because initViewData
 * reads chatId and username once to create the fragment and set the title. Report taps go to the
 * fragment, title taps open the user detail screen, and updateStatus can reshape the title area at
 * any time afterwards.
 */
package com.quararen.c2cmsg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.sellaza.base.activity.UserDetailActivity
import com.quararen.base.BaseBottomDialog
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.dialog_msg_c2c_chat.*

class MsgC2cChatDialog : BaseBottomDialog() {

    // Assigned only in initViewData, which the report listener relies on.
    private lateinit var msgC2cChatFragment: ChatPrivateFragment

    // These default to empty strings, so the fragment and title get empty values if setChatInfo
    // was not called first.
    var chatId = ""
    var username = ""
    var fromUserAvter = ""

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_msg_c2c_chat;
    }

    override fun initViewData() {

        msgC2cChatFragment = ChatPrivateFragment.newInstance(
            chatId,
            username, 0, 1
        )


        // The fragment goes into fl_root, and each run of initViewData adds a fresh instance.
        childFragmentManager.beginTransaction().add(R.id.fl_root, msgC2cChatFragment)
            .commit();

        iv_back.setOnClickListener {
            dismiss()
        }

        tvReport.setOnClickListener {
            msgC2cChatFragment.report(tvReport)
        }

        tv_topname.setText(username)


        tv_topname.setOnClickListener {
            val intent: Intent = Intent(activity, UserDetailActivity::class.java)
            val bundle = Bundle()
            // The detail screen receives the chat id under the "userinfo" key, not the username.
            bundle.putString("userinfo", chatId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }


    /**
     * Updates the presence indicator under the title:
     * -1 hides both indicators, 0 shows offline, 1 shows online, 2 shows the applets indicator.
     */
    fun updateStatus(status: Int) {

        // The cast needs tv_topname's parent to be a RelativeLayout. The top margin is 4dp while
        // any indicator shows and 13dp when status is -1 hides both.
        val layoutParams = tv_topname.layoutParams as RelativeLayout.LayoutParams
        // Any status outside -1 to 2 matches no branch, so the title area stays as it was.
        when (status) {
            1 -> {
                ll_applets.visibility =View.GONE
                ll_app.visibility =View.VISIBLE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
                ll_app.setBackgroundResource(R.drawable.bg_cdefcc_2_solid)
                iv_online.setBackgroundResource(R.drawable.bg_479e45_999_solid)
                tv_online.text = "在线"
                tv_online.setTextColor(Color.parseColor("#479E45"))
            }
            0 -> {
                ll_applets.visibility =View.GONE
                ll_app.visibility =View.VISIBLE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
                ll_app.setBackgroundResource(R.drawable.bg_ececec_2_solid)
                iv_online.setBackgroundResource(R.drawable.bg_999999_999_soldi)
                tv_online.text = "离线"
                tv_online.setTextColor(Color.parseColor("#999999"))
            }
            2->{
                ll_applets.visibility =View.VISIBLE
                ll_app.visibility =View.GONE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
            }
            -1->{
                ll_applets.visibility =View.GONE
                ll_app.visibility =View.GONE
                layoutParams.topMargin = DensityUtil.dp2px(13f)
                tv_topname.layoutParams = layoutParams
            }
        }
    }

    // fromUserAvter is stored here but never read in this dialog.
    fun setChatInfo(chatId: String, username: String, fromUserAvter: String) {
        this.chatId = chatId
        this.username = username
        this.fromUserAvter = fromUserAvter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
