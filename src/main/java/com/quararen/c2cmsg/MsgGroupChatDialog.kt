/*
 * Bottom dialog that hosts a ChatRoomFragment for a fans group chat room. configure has to run
 * before the dialog is shown, because initViewData reads the stored fields to build the fragment
 * and the title. The back icon dismisses the dialog, and the report label opens a ReportDialog
 * that shows a toast on success.
 */
package com.quararen.c2cmsg

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.quararen.base.BaseBottomDialog
import com.quararen.base.commonbz.ReportDialog

class MsgGroupChatDialog: BaseBottomDialog()  {
    var userId:String = ""
    var groupName:String = ""
    var fansName:String = ""
    var roomType = 0
    var fansLevel = 0

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_msg_c2c_chat
    }


    private lateinit var chatRoomFragment: ChatRoomFragment
    override fun initViewData() {
        // Adding the fragment through childFragmentManager into fl_root ties its lifetime to this
        // dialog.
        chatRoomFragment = ChatRoomFragment.newInstance(userId,roomType,groupName,fansName,fansLevel)
        childFragmentManager.beginTransaction()
            .add(R.id.fl_root, chatRoomFragment)
            .commit()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvReport).setOnClickListener {
            context?.let {
                ReportDialog(
                    it, 0,
                  object : ReportDialog.CallBack {
                      override fun onReportSuccess(dialog: ReportDialog, id: Int) {
                          val toast = Toast.makeText(
                              requireActivity() as Context,
                              "举报成功",
                              Toast.LENGTH_SHORT
                          )
                          toast.show()
                      }

                      // Cancelling a report does nothing.
                      override fun onReportCancel(dialog: ReportDialog) {
                      }

                  }
                ).show()
            }
        }

        val tvTopName = requireView().findViewById<TextView>(R.id.tv_topname)
        // The title is groupName followed by "聊天室"; for example, a groupName of "Alpha" shows
        // "Alpha聊天室".
        tvTopName.text = groupName + "聊天室"

    }


    /**
     * The !! calls require userId, groupName and fansName to be non-null, and a null throws
     * NullPointerException before any field is set.
     */
    fun configure(userId: String?, groupName: String?, fansName:String?,roomType: Int,fansLevel: Int) {
        this.userId = userId!!
        this.groupName = groupName!!
        this.fansName = fansName!!
        this.roomType = roomType
        this.fansLevel = fansLevel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
