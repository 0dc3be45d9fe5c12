/*
 * Text message row: the message text is parsed as JSON into a ChatTextModel. Its content fills the
 * bubble, and its head picture, not the message's avatarUrl, is used for the avatar. Own messages
 * get the own-side bubble drawable and dark text. Other people's messages get the other bubble,
 * the nickname and, when anchorId is non-empty, a fans level from the parsed model.
 */
package com.quararen.c2cmsg.chatroom.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sellaza.im.msg.TextMessage;
import com.quararen.base.been.ChatTextModel;
import com.quararen.c2cmsg.R;

public class ChatTextHolder extends ChatBaseHolder<TextMessage> {

    private TextView contentText ;


    public ChatTextHolder(View itemView) {
        super(itemView);
        contentText = itemView.findViewById(R.id.tvContent);
    }

    @Override
    void bindContent(TextMessage message, String anchorId) {
        ChatTextModel textModel = parseTextModel(message.getText());
        // If parsing yields null, the content, avatar and bubble style are cleared.
        if (textModel == null) {
            contentText.setText(null);
            contentText.setBackground(null);
            // Glide still runs with null, so a recycled avatar view does not keep an image from an
            // earlier bind.
            loadAvatar(message.isSelf() ? avatarRight : avatarLeft, null);
            return;
        }
        contentText.setText(textModel.getContent());
        if (message.isSelf()) {
            contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentText.setBackgroundResource(R.drawable.shape_round_purple_10radius);
            contentText.setTextColor(0xFF22231D);

            loadAvatar(avatarRight,textModel.getHeadPic());
        } else {
            contentText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentText.setBackgroundResource(R.drawable.shape_round_white_10radius_new);
            contentText.setTextColor(0xFF3D3D3D);

            loadAvatar(avatarLeft,textModel.getHeadPic());
            nicknameText.setText(message.nickName);

            if (!TextUtils.isEmpty(anchorId)){
                fansLevelView.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the level into the String that
                // setFansLevel expects.
                fansLevelView.setFansLevel(textModel.getFansLevel()+"",anchorId);
            }
        }
    }
}
