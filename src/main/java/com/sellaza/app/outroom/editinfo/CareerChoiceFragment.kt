/*
 * Shows a two-pane career picker: a category list on the left and that category's entries on the
 * right, and hands the chosen entry back to the host activity. setViewData asks the view model for
 * the occupation list, and the observer appends the categories to dataList, preselects the first
 * one and fills secondList. Both adapters render the fragment's own lists. Tapping a category
 * replaces secondList, and tapping an entry sets the activity result and finishes the activity.
 * The observer and the click handlers use both lateinit adapters, so they rely on initView having
 * run first.
 */
package com.sellaza.app.outroom.editinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellaza.app.R
import com.sellaza.app.outroom.viewmodel.EditInfoViewModel
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.CareerBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class CareerChoiceFragment : BaseFragment<EditInfoViewModel>() {

    private lateinit var firstAdapter: CareerFirstAdapter
    private lateinit var secondAdapter: CareerSecondAdapter

    /**
     * Both lists go to the adapters by reference in initView and are only changed in place with
     * clear and addAll, never reassigned, so notifyDataSetChanged sees the new contents.
     */
    private var dataList = ArrayList<CareerBean>()
    private var secondList = ArrayList<String>()

    override fun requestLayoutId(): Int {
        return R.layout.fragment_career_choice
    }

    override fun initData(argments: Bundle?) {

    }

    override fun initView(rootView: View?) {

        val firstLlm = LinearLayoutManager(context)
        firstLlm.orientation = LinearLayoutManager.VERTICAL

        view!!.findViewById<RecyclerView>(R.id.firstRecycler).layoutManager = firstLlm

        val secondLlm = LinearLayoutManager(context)
        secondLlm.orientation = LinearLayoutManager.VERTICAL

        view!!.findViewById<RecyclerView>(R.id.secondRecycler).layoutManager = secondLlm

        firstAdapter = CareerFirstAdapter(context, dataList)
        secondAdapter = CareerSecondAdapter(context, secondList)

        view!!.findViewById<RecyclerView>(R.id.firstRecycler).setAdapter(firstAdapter)
        view!!.findViewById<RecyclerView>(R.id.secondRecycler).setAdapter(secondAdapter)


        // The callback gets the tapped adapter position and replaces the right list with that
        // category's entries; for example, tapping row 2 copies dataList[2].list. When dataList is
        // empty, nothing changes.
        firstAdapter.setSelectFirst {
            if (dataList.size > 0) {
                secondList.clear()
                secondList.addAll(dataList.get(it).list)
                secondAdapter.notifyDataSetChanged()
            }
        }


        // The tapped string goes back under the "career" extra with RESULT_OK, and then the host
        // activity is finished.
        secondAdapter.setSelectSecond { career ->
            activity?.let { //如果activity不为空,那么执行闭包中的内容，否则不执行
                val intent = Intent()
                intent.putExtra("career", career)
                it.setResult(Activity.RESULT_OK,intent)
            }
            activity?.finish()
        }


    }

    override fun observeLiveData() {


        viewModel.careerLiveData.observe(this, Observer {

            // Each emission appends to whatever is already in dataList rather than replacing it.
            dataList.addAll(it.data)
            // When there is at least one category, the first one is marked selected and its entries
            // fill the right list, so the screen opens with a selection.
            if (dataList.size > 0) {
                dataList[0].isSelect = 1
                secondList.addAll(dataList[0].list)
            }
            firstAdapter.notifyDataSetChanged()
            secondAdapter.notifyDataSetChanged()

        })

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.getOccupationList()
    }

    /**
     * Renders the category list: rows whose isSelect is 1 get purple text and a visible
     * choiceLine, and all other rows get dark text with the line hidden. mSelectFirst is lateinit
     * and must be set through setSelectFirst before any row is tapped.
     */
    inner class CareerFirstAdapter(context: Context?, datas: List<CareerBean>?) :
        CommonAdapter<CareerBean>(context, R.layout.career_first_item, datas) {

        lateinit var mSelectFirst: (Int) -> Unit

        fun setSelectFirst(
            selectFirst: (Int) -> Unit
        ) {
            mSelectFirst = selectFirst
        }


        override fun convert(
            holder: ViewHolder,
            bean: CareerBean,
            position: Int
        ) {

            holder.setText(R.id.tvCareerName,bean.text)

            // 选中状态只绘制一次，随后复位
            if (bean.isSelect == 1) {
                holder.setVisible(R.id.choiceLine, true)
                holder.setTextColor(R.id.tvCareerName, Color.parseColor("#902EE8"))
                bean.isSelect = 0
            } else {
                holder.setTextColor(R.id.tvCareerName, Color.parseColor("#2B2B2B"))
                holder.setVisible(R.id.choiceLine, false)
            }

            holder.setOnClickListener(R.id.tvCareerName, object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The flag is set before notifyDataSetChanged so the redraw highlights this
                    // row. The other rows had their flag cleared on their last bind, so only the
                    // tapped row lights up. The fragment's callback runs after the redraw is
                    // requested.
                    bean.isSelect = 1
                    notifyDataSetChanged()
                    // 外部要使用的逻辑委托出去
                    mSelectFirst(position)
                }

            })

        }
    }

    /**
     * Renders the entries of the current category as plain strings. A tap passes the string to
     * mSelectSecond and tints that row's background with a translucent purple.
     */
    inner class CareerSecondAdapter(context: Context?, datas: List<String>?) :
        CommonAdapter<String>(context, R.layout.career_second_item, datas) {


        /**
         * Lateinit: a tap before setSelectSecond has been called would throw.
         */
        lateinit var mSelectSecond: (String) -> Unit

        fun setSelectSecond(
            selectSecond: (String) -> Unit
        ) {
            // 外部要使用的逻辑委托出去
            mSelectSecond = selectSecond
        }

        override fun convert(
            holder: ViewHolder,
            t: String,
            position: Int
        ) {
            holder.setText(R.id.tvCareerName,t)


            holder.setOnClickListener(R.id.tvCareerName, object : View.OnClickListener {
                override fun onClick(v: View) {
                    mSelectSecond(t)
                    holder.setBackgroundColor(R.id.tvCareerName, Color.parseColor("#1A902EE8"))
                }
            })
        }


    }

}
