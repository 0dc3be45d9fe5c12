/*
 * Loads the user's interest tags into a flow layout and submits the chosen ones. setViewData
 * clears the list, creates the adapter over it and asks the view model for tags. The observer
 * flattens each group into a header bean followed by its child tags. updateTag later reads the
 * is_select flags the adapter changed in place and sends their ids.
 */
package com.sellaza.app.outroom.editinfo

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.app.outroom.viewmodel.EditInfoViewModel
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.InterestTagItemBean
import com.sellaza.base.widget.FlowLayoutManager

class InterestTagFragment : BaseFragment<EditInfoViewModel>() {
    private lateinit var mAdapter: InterestTagAdapter
    private var mList = arrayListOf<InterestTagItemBean>()
    private var tagsStr = ""
    override fun requestLayoutId(): Int {
        return R.layout.fragment_interst_tag
    }

    override fun initView(rootView: View?) {
        requireView().findViewById<RecyclerView>(R.id.tagRecycler).layoutManager =
            FlowLayoutManager()
    }

    override fun observeLiveData() {
        // The groups are appended rather than replacing earlier rows; mList is emptied only in
        // setViewData.
        viewModel.interestTagLiveData.observe(this) {
            if (it.data.size > 0) {
                for (i in 0 until it.data.size) {
                    mList.add(
                        InterestTagItemBean(
                            it.data[i].tag_id,
                            it.data[i].tag_name,
                            0,
                            "",
                            1
                        )
                    )
                    mList.addAll(it.data[i].list)
                }
                // mAdapter is lateinit, so it must already exist from setViewData by the time data
                // arrives.
                mAdapter.notifyDataSetChanged()
            }
        }
        viewModel.updateTagLiveData.observe(this) {
            if (it.code == 200) {
                Toast.makeText(requireActivity(), "提交成功", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The list is cleared before the adapter wraps it, so recreating the view does not show
        // the rows twice.
        mList.clear()
        mAdapter = InterestTagAdapter(mList)
        requireView().findViewById<RecyclerView>(R.id.tagRecycler).adapter = mAdapter
        viewModel.getUserInterestTag()
    }

    fun updateTag() {
        tagsStr = ""
        // Only selected rows with isBigTag 0 are sent, so group headers are never sent; for ids
        // "12" and "40" the result is "12,40," with a trailing comma.
        for (bean in mList.filter { it.isBigTag == 0 && it.is_select == 1 }) {
            tagsStr += bean.tag_id + ","
        }
        // Empty only when no tag is selected, so nothing is sent.
        if (tagsStr.length == 0) {
            Toast.makeText(requireActivity(), "未选择标签", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.updateUserInterestTag(tagsStr)
    }
}
