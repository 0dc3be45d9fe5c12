/*
 * Fallback row for view types without their own holder. It styles the bubble by side, loads the
 * avatar from the message's avatarUrl, and always shows one fixed text saying the message type is
 * not supported yet.
 */
package com.quararen.c2cmsg.chatroom.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellaza.im.msg.IMMessage;
import com.quararen.c2cmsg.R;

public class ChatUnknowHolder extends ChatBaseHolder<IMMessage> {

    private TextView contentText ;


    public ChatUnknowHolder(View itemView) {
        super(itemView);
        contentText = itemView.findViewById(R.id.tvContent);
    }

    @Override
    void bindContent(IMMessage message, String anchorId) {
        if (message.isSelf()) {
            loadAvatar(avatarRight,message.avatarUrl);
            contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentText.setBackgroundResource(R.drawable.shape_round_purple_10radius);
            // Text colours here come from colour resources through ContextCompat, resolved against
            // the item view's context.
            contentText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.white));
        } else {
            nicknameText.setText(message.nickName);
            loadAvatar(avatarLeft,message.avatarUrl);
            contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentText.setBackgroundResource(R.drawable.shape_round_white_10radius_new);
            contentText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_5B5B5B));
        }

        // This is set after the branch, so both sides show the same text.
        contentText.setText("暂时不支持该消息类型");
    }
}
