/*
 * Base view holder that binds the parts every chat row shares: the time header, the read/unread
 * label, the left/right layout and the avatar and nickname click targets. It then hands the
 * message to the subclass's bindContent for the type-specific body. The time-header decision uses
 * static fields shared by all holder instances. bind adds a message id to showTimeIds when its
 * timestamp crosses a threshold, and any later bind of that id shows the header even after the
 * thresholds move. The outcome therefore depends on the order in which rows are bound.
 * ChatRoomAdapter clears this state when it is created.
 */
package com.quararen.c2cmsg.chatroom.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sellaza.base.activity.UserDetailActivity;
import com.sellaza.base.utils.TCUtils;
import com.sellaza.im.msg.IMMessage;
import com.quararen.base.been.ChatTextModel;
import com.quararen.base.been.im.C2CMsgBean;
import com.quararen.c2cmsg.R;
import com.quararen.c2cmsg.chatroom.FansLevelView;
import com.quararen.c2cmsg.chatroom.TimMsgExtKt;
import com.quararen.json.JsonUtil;

import java.util.HashSet;

abstract public class ChatBaseHolder<M extends IMMessage> extends RecyclerView.ViewHolder {

    /**
     * These views are found by id in the constructor, and each subclass layout needs these ids for
     * them to be non-null.
     */
    protected FansLevelView fansLevelView;
    protected TextView timeText;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected TextView nicknameText;
    protected TextView unreadText;
    /**
     * These are shared by all holders, so a message marked for a time header keeps it whichever
     * holder binds it.
     */
    private static long lastSentTime = 0;
    private static long lastReceivedTime = 0;
    // 需要展示时间的消息
    private static HashSet showTimeIds = new HashSet();

    /** Starts the headers afresh for a new list; ChatRoomAdapter calls it when it is made. */
    public static void resetTimeHeaders() {
        lastSentTime = 0;
        lastReceivedTime = 0;
        // The marked ids live in a static set that only grows, so this is the only place they are
        // cleared.
        showTimeIds.clear();
    }

    public ChatBaseHolder(View itemView) {
        super(itemView);
        avatarLeft = itemView.findViewById(R.id.ivHeadLeft);//left Image
        avatarRight = itemView.findViewById(R.id.ivHeadRight);//right Image
        timeText = itemView.findViewById(R.id.message_item_time);//time
        fansLevelView = itemView.findViewById(R.id.tvFansLevel);//fans Level
        nicknameText = itemView.findViewById(R.id.tvNickname);//nickname
        unreadText = itemView.findViewById(R.id.tvUnread);//unread
    }

    /**
     * Timestamps are in seconds and 180 is three minutes. With showTimeHeader, a message more than
     * 180 after the last header gets one: last 1000, message 1181, header shown and
     * lastSentTime becomes 1181.
     */
    public void bind(final M message, boolean showTimeHeader, String anchorId,long lastReadTime) {
        if (showTimeHeader && (message.getTimMessage().getTimestamp() - lastSentTime > 180)) {
            this.showTimeIds.add(message.getMsgId());
            lastSentTime = message.getTimMessage().getTimestamp();
        }
        // With showTimeHeader false, the rule runs backwards. A message gets a header when it is
        // more than 180 seconds earlier than lastReceivedTime. For example, last 5000 and message
        // 4800 gives -200, so the message is marked and lastReceivedTime becomes 4800.
        if (!showTimeHeader && (message.getTimMessage().getTimestamp() - lastReceivedTime < -180)) {
            this.showTimeIds.add(message.getMsgId());
            lastReceivedTime = message.getTimMessage().getTimestamp();
        }
        // lastReceivedTime starts at 0, so the first message any holder binds is always marked.
        if (lastReceivedTime == 0) {
            this.showTimeIds.add(message.getMsgId());
            lastReceivedTime = message.getTimMessage().getTimestamp();
        }
        if (shouldShowTime(message.getMsgId())) {
            timeText.setVisibility(View.VISIBLE);
            // formatMsgTime takes milliseconds.
            timeText.setText(TimMsgExtKt.formatMsgTime(message.getTimMessage().getTimestamp() * 1000L));
        } else {
            timeText.setVisibility(View.GONE);
        }
        // The message timestamp is compared with lastReadTime. With lastReadTime 1000 and a
        // message at 1200 the row shows unread, and equal values show read.
        if (lastReadTime < message.getTimMessage().getTimestamp()) {
            unreadText.setTextColor(Color.parseColor("#FFFF5127"));
            unreadText.setText("未读");
        } else {
            unreadText.setTextColor(Color.parseColor("#FF999999"));
            unreadText.setText("已读");
        }
        // 左右布局切换
        if (message.isSelf()) {
            nicknameText.setGravity(Gravity.RIGHT);
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.GONE);
            fansLevelView.setVisibility(View.GONE);
            // With a non-empty anchorId, this branch leaves the label's visibility as it was.
            if (anchorId == null || anchorId.isEmpty()) {
                unreadText.setVisibility(View.VISIBLE);
                // With lastReadTime 0, the comparison above marks every message with a positive
                // timestamp as unread. For own messages, the IM message's peer-read flag replaces
                // that result here.
                if (message.isSelf() && lastReadTime == 0) {
                    if (message.getTimMessage().isPeerRead()) {
                        unreadText.setTextColor(Color.parseColor("#FF999999"));
                        unreadText.setText("已读");
                    } else {

                        unreadText.setTextColor(Color.parseColor("#FFFF5127"));
                        unreadText.setText("未读");
                    }
                }
            }
        } else {
            // Other people's messages use the left side, and the unread label is hidden. The fans
            // level view is left for subclasses to show when anchorId is non-empty.
            nicknameText.setGravity(Gravity.LEFT);
            avatarRight.setVisibility(View.GONE);
            avatarLeft.setVisibility(View.VISIBLE);
            nicknameText.setVisibility(View.VISIBLE);
            unreadText.setVisibility(View.GONE);
        }

        // Both listeners are created anew on each bind so they capture the current message. The
        // user id has its IM prefix removed by TCUtils and is sent under the "userinfo" key.
        avatarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(avatarLeft.getContext(), UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userinfo", TCUtils.delImPrefixForString(message.userId));
                intent.putExtras(bundle);
                avatarLeft.getContext().startActivity(intent);
            }
        });
        nicknameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(avatarLeft.getContext(), UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userinfo", TCUtils.delImPrefixForString(message.userId));
                intent.putExtras(bundle);
                avatarLeft.getContext().startActivity(intent);
            }
        });
        // bindContent runs last, so subclass code can override the texts and visibility set above.
        bindContent(message, anchorId);
    }
    private boolean shouldShowTime(String msgId) {
        return showTimeIds.contains(msgId);
    }


    public void setListener(OnItemOprateListener listener) {
        this.listener = listener;
    }

    /**
     * Glide loads the image with a circular crop, and the same drawable is used as the loading
     * placeholder and the failure image.
     */
    protected void loadAvatar(ImageView imageView, String uri) {
        Glide.with(imageView.getContext())
                .load(uri)
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.defult_crop)
                                .error(R.drawable.defult_crop)
                                .circleCrop()
                )
                .into(imageView);

    }

    /**
     * The message text is treated as JSON. The result is whatever JsonUtil returns, and
     * ChatTextHolder checks it for null.
     */
    protected ChatTextModel parseTextModel(String text) {
        ChatTextModel model = JsonUtil.fromJson(text, ChatTextModel.class);
        return model;
    }

    OnItemOprateListener listener;

    /**
     * Each message type implements this, and bind calls it last with the same message and
     * anchorId.
     */
    abstract void bindContent(M message, String anchorId);

    public interface OnItemOprateListener {
        void onItemOperate(View view, C2CMsgBean msgBean);
    }
}
