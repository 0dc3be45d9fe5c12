/*
 * Bottom dialog that shows the room's apply list and lets the user agree to or deny each entry
 * through roomVm.handleApply. initViewData builds the list view over the shared data list, wires
 * the two buttons and asks roomVm to load the list. observeLiveData then replaces data with each
 * list the view model publishes. A row leaves the list only when handleApply's callback runs.
 */
package com.quararen.living.dialog

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.vmannotation.VmType
import com.fenrinor.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.MicStatusBean
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.living.adapter.ApplyListAdapter
import kotlinx.android.synthetic.main.chatting_dialog_apply_list.*

class ApplyListDialog : BaseBottomDialog() {

    @vm(vmType = VmType.FROM_ACTIVITY)
    lateinit var roomVm: RoomVm

    private lateinit var adapter: ApplyListAdapter
    // The adapter holds this same list, so it is cleared and refilled in place rather than
    // replaced.
    private var data = ArrayList<UserInfo>()


    override fun getViewLayoutId(): Int {
        return R.layout.chatting_dialog_apply_list
    }

    override fun initViewData() {

        apply_rv.layoutManager = LinearLayoutManager(context)
        adapter = ApplyListAdapter(data)
        apply_rv.adapter = adapter

        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            if (view.id == R.id.agree_btn) {
                val userInfo = data[position]
                // 0 is passed for agree and 1 for deny; the callback gets this dialog's lifecycle.
                roomVm.handleApply(0, userInfo, LifeCircleCallBack<MicStatusBean>(this.lifecycle) {
                    // The row is matched by user_id rather than position, because the list may
                    // have been refilled before the reply arrives.
                    data.removeAll { it.user_id == userInfo.user_id }
                    baseAdapter.notifyDataSetChanged()
                })
            } else if (view.id == R.id.deny_btn) {
                val userInfo = data[position]
                roomVm.handleApply(1, userInfo, LifeCircleCallBack<MicStatusBean>(this.lifecycle) {
                    data.removeAll { it.user_id == userInfo.user_id }
                    baseAdapter.notifyDataSetChanged()
                })
            }
        }

        roomVm.loadApplyList()
    }

    override fun observeLiveData() {
        roomVm.applyListLiveData.observe(this, {
            data.clear()
            data.addAll(it)
            adapter.notifyDataSetChanged()
        })
    }
}
