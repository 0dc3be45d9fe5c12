/*
 * Shows a flat list of header rows and tag rows, and lets the user select tags by toggling
 * is_select on the shared beans. getItemViewType sends rows with isBigTag 0 to the clickable tag
 * holder and all other rows to a plain title holder. A click changes the bean in place and calls
 * notifyDataSetChanged, so every visible row rebinds from its bean. Binding also refills tagArray
 * with the selected items it meets, and the selection limit is checked against the beans before a
 * new tag is turned on.
 */
package com.sellaza.app.outroom.editinfo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.base.bean.InterestTagItemBean

/**
一级菜单中的标签不可选择。 二级菜单最多可选5个。
 */
class InterestTagAdapter(val tags: List<InterestTagItemBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each click clears this list, and the rebind that follows adds back only selected items whose
     * rows are actually bound, so it can hold fewer items than are selected.
     */
    var tagArray = arrayListOf<InterestTagItemBean>()
    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Type 0 becomes a clickable tag row in onCreateViewHolder; any other isBigTag value becomes a
     * title row that only shows its name.
     */
    override fun getItemViewType(position: Int): Int {
        //一级标签不能选择
        return if (tags[position].isBigTag == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewTagHolder) {
            holder.bind(tags[position])
        } else if (holder is ViewTitleHolder) {
            holder.bind(tags[position].tag_name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var mHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.edit_tag_main_item, parent, false)
            mHolder = ViewTagHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.edit_tag_main_title, parent, false)
            mHolder = ViewTitleHolder(view)
        }

        return mHolder
    }


    inner class ViewTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: InterestTagItemBean) {
            itemView.findViewById<TextView>(R.id.tvTag).text = item.tag_name
            // Both branches set the selected state and colour, because recycled holders would
            // otherwise keep the look of the row they showed before.
            if (item.is_select == 1) {
                itemView.findViewById<TextView>(R.id.tvTag).isSelected = true
                itemView.findViewById<TextView>(R.id.tvTag).setTextColor(Color.parseColor("#FFFFFF"))
                // rebinding the same item (e.g. while scrolling) must not add it twice
                if (tagArray.none { it === item }) {
                    tagArray.add(item)
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvTag).isSelected = false
                itemView.findViewById<TextView>(R.id.tvTag).setTextColor(Color.parseColor("#43436D"))
            }


            itemView.findViewById<TextView>(R.id.tvTag).setOnClickListener {
                // The view's isSelected was set from item.is_select in bind, so this tests the
                // bean's current state.
                if (it.isSelected) {
                    //如果是选中状态，点击后取消选中
                    tagArray.clear()
                    item.is_select = 0
                    itemView.findViewById<TextView>(R.id.tvTag)
                        .setTextColor(Color.parseColor("#43436D"))
                    notifyDataSetChanged()
                } else {
                    // Counts the selected tag rows that share this item's pid; with 4 already
                    // selected the count is 4 and this becomes the fifth, while with 5 the count
                    // is 5 and the click is refused.
                    var tagCount = 0
                    for (bean in tags) {
                        if (bean.isBigTag == 0 && bean.is_select == 1 && item.pid == bean.pid) {
                            tagCount++
                        }
                    }
                    if (tagCount > 4) {
                        Toast.makeText(itemView.context, "最多5个标签", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    tagArray.clear()
                    // The bean is changed in place; because tags is the list the fragment reads in
                    // updateTag, the choice is visible there without a callback.
                    item.is_select = 1
                    itemView.findViewById<TextView>(R.id.tvTag)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                    notifyDataSetChanged()
                }


            }
        }

    }

    inner class ViewTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(tagStr: String) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = tagStr
        }
    }

    /**
     * This is set only through setSelectTag, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSelectTag: (ArrayList<String>) -> Unit
    fun setSelectTag(selectTag: (ArrayList<String>) -> Unit) {
        this.mSelectTag = selectTag

    }


}
