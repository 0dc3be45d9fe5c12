/*
 * Fills each item_open_chest row from one chest reward: its count with an x prefix (num 3 shows
 * "x3"), its name, and its image, which ImgUtil loads. The adapter starts with an empty ArrayList.
 */
package com.quararen.gift.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.utils.ImgUtil
import com.quararen.gift.R

class OpenChestAdapter : BaseQuickAdapter<OpenChestGiftBean.RewardsBean, BaseViewHolder>(R.layout.item_open_chest, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: OpenChestGiftBean.RewardsBean) {
            helper.setText(R.id.tv_num, "x" + item.num.toString())
            helper.setText(R.id.tv_name, item.grab_name)
            val ivIcon = helper.itemView.findViewById<ImageView>(R.id.iv_img)
            ImgUtil.loadImage(mContext,item.grab_img,ivIcon)

    }
}
