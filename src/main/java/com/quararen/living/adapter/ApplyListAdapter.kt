/*
 * Binds each applicant's nickname and avatar into a chatting_item_apply row; the two buttons give
 * no result themselves and only report taps.
 */
package com.quararen.living.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.UserInfo
import com.quararen.base.utils.ImgUtil
import com.quararen.living.R

/**
 * The room's mic applications: each row with its agree and refuse buttons.
 */
class ApplyListAdapter(data: List<UserInfo>) : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.chatting_item_apply, data) {
    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        helper.setText(R.id.tv_apply_name, item.nickname)
        ImgUtil.loadImage(mContext, item.avatar, helper.getView(R.id.iv_apply_avatar))
        // Taps on either button reach whoever set the adapter's item-child click listener, with
        // the view id and the row position.
        helper.addOnClickListener(R.id.agree_btn, R.id.deny_btn)
    }
}
