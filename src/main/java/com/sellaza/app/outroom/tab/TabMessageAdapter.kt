package com.sellaza.app.outroom.tab

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.room.chat.getTime
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.TCUserInfoMgr
import com.sellaza.base.bean.UserinfoBean
import com.quararen.base.been.ChatTextModel
import com.quararen.base.been.ConversationBean
import com.quararen.base.weigdt.SwipeMenuLayout
import com.quararen.json.JsonUtil
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.util.Collections

/**
 * 会话消息列表
 */
class TabMessageAdapter :
    BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.item_message_layout,mutableListOf()) {

    interface OnItemClickListener {
        fun onDelChat(peer: String)
        fun onGoChat(auid: String?, groupName: String?, anchorName: String?, isGroup: Boolean)
    }

    /**
     * Must be set before a row is clicked or its delete button tapped, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, comment: ConversationBean) {

        // The unread badge hides only at exactly zero; otherwise it shows the count.
        if (comment.unReadNum == 0L){
            holder.setVisible(R.id.tvUnreadNum,false)
        }else{
            holder.setVisible(R.id.tvUnreadNum,true)
            holder.setText(R.id.tvUnreadNum,comment.unReadNum.toString())
        }

        // time is scaled by 1000 before getTime, e.g. 5 becomes 5000.
        holder.setText(R.id.message_item_time, getTime(comment.time * 1000))
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = comment.content
        // 内容为 JSON 消息时显示其中的文本
        if (comment.content != null) {
            // If parsing gives null, the raw content set above stays.
            val chatTextModel = JsonUtil.fromJson(comment.content, ChatTextModel::class.java)
            if (chatTextModel != null) {
                holder.itemView.findViewById<TextView>(R.id.tvContent).text = chatTextModel.content
            }
        }

        // conversationType 2 is treated as a group, and user_id then serves as the group ID for
        // the lookup below.
        val isGroup = comment.conversationType == 2

        holder.getView<SwipeMenuLayout>(R.id.swipe_content).quickClose()
        holder.getView<SwipeMenuLayout>(R.id.swipe_content).setSwipeListener(object : SwipeMenuLayout.SwipeListener {
            override fun onClosed(view: SwipeMenuLayout?) {
            }

            override fun onClick(view: SwipeMenuLayout?) {
                // tvGroupName is filled by the async lookup below, so until it returns this passes
                // whatever text the view holds.
                mListener.onGoChat(
                    comment.user_id, comment.groupName,
                    holder.getView<TextView>(R.id.tvGroupName).text.toString(),
                    isGroup
                )
                if (comment.unReadNum != 0L) {

                } else {

                }
            }

            override fun onUpdate(view: SwipeMenuLayout?, f: Float) {
            }

            override fun onOpened(view: SwipeMenuLayout?) {
            }
        })

        holder.setOnClickListener(R.id.tvDelete,object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isGroup){
                    mListener.onDelChat(comment.identifier)
                }else{
                    mListener.onDelChat(comment.identifier)
                }
            }
        })

        if (comment.conversationType == 2) {
            // One ID is requested, so only the first result is read.
            val arrList = Collections.singletonList(comment.user_id)
            // Results arrive later and write to this holder, which by then may show another
            // conversation.
            V2TIMManager.getGroupManager().getGroupsInfo(arrList, object :
                V2TIMValueCallback<List<V2TIMGroupInfoResult?>?> {
                override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult?>?) {
                    if (v2TIMGroupInfoResults != null){
                        // customInfo values are byte arrays, decoded here as UTF-8.
                        GlideHelper.loadCircle(
                            holder.getView<ImageView>(R.id.ivAvatar),
                            v2TIMGroupInfoResults[0]?.groupInfo?.customInfo?.get("fan_group_avatar")
                                ?.toString(Charsets.UTF_8)
                        )
                        holder.setText(
                            R.id.tvGroupName,
                            v2TIMGroupInfoResults[0]?.groupInfo?.customInfo?.get("fan_group_name")
                                ?.toString(Charsets.UTF_8)
                        )
                    }

                }

                // Errors are dropped; avatar and name keep what the reused view last showed.
                override fun onError(code: Int, desc: String) {}
            })
        } else {
            TCUserInfoMgr.getUserProfile(comment.user_id, object :
                V2TIMValueCallback<UserinfoBean> {
                override fun onSuccess(userinfoBean: UserinfoBean) {
                    GlideHelper.loadCircle(
                        holder.getView<ImageView>(R.id.ivAvatar),
                        userinfoBean.faceUrl
                    )
                    holder.setText(R.id.tvGroupName, userinfoBean.nickName)
                }

                override fun onError(code: Int, desc: String?) {}
            })
        }
    }
}
