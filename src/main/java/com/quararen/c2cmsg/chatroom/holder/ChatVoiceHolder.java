/*
 * Voice message row: styles the bubble and animation drawable by side and shows the duration. It
 * sizes the bubble in proportion to the duration, and on tap passes the path to PlayEngine, which
 * starts and stops the frame animation through callbacks. The bubble width limits are read from
 * resources through AppCache when each holder is created.
 */
package com.quararen.c2cmsg.chatroom.holder;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellaza.im.msg.VoiceMessage;
import com.quararen.c2cmsg.R;
import com.quararen.c2cmsg.chatroom.voice.PlayEngine;
import com.quararen.ut.AppCache;

public class ChatVoiceHolder extends ChatBaseHolder<VoiceMessage> {
    private RelativeLayout contentLayout;
    private TextView durationText;
    private ImageView voiceAnim;
    // 最小气泡宽度
    private final int minBubbleWidth = AppCache.getContext().getResources().getDimensionPixelSize(R.dimen.min_bubble_width);
    // 最大气泡宽度
    private final int maxBubbleWidth = AppCache.getContext().getResources().getDimensionPixelSize(R.dimen.max_bubble_width);

    public ChatVoiceHolder(View itemView) {
        super(itemView);
        //声音
        contentLayout = itemView.findViewById(R.id.rlContent);
        durationText = itemView.findViewById(R.id.tvDuration);
        voiceAnim =  itemView.findViewById(R.id.ivVoiceAnim);
    }

    /**
     * This field is replaced on each bind, and the playback callbacks read it when they run.
     */
    private AnimationDrawable frameAnimation;

    @Override
    void bindContent(VoiceMessage message, String anchorId) {
        if (message.isSelf()) {
            contentLayout.setBackgroundResource(R.drawable.shape_round_purple_10radius);
            loadAvatar(avatarRight,message.avatarUrl);
            voiceAnim.setBackgroundResource(R.drawable.chat_voice_right);
            durationText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            contentLayout.setBackgroundResource(R.drawable.shape_round_white_10radius_new);
            loadAvatar(avatarLeft,message.avatarUrl);
            voiceAnim.setBackgroundResource(R.drawable.chat_voice_left);
            nicknameText.setText(message.nickName);
            durationText.setTextColor(Color.parseColor("#5B5B5B"));
            if (!TextUtils.isEmpty(anchorId)){
                fansLevelView.setVisibility(View.VISIBLE);
                fansLevelView.setFansLevel(message.getTimMessage().getCloudCustomData(),anchorId);
            }
        }
        // The background must be set before this line so the animation for the right side is
        // picked up. The cast needs that drawable to be an AnimationDrawable.
        frameAnimation = (AnimationDrawable) voiceAnim.getBackground();
        // The duration is shown as the number followed by two apostrophes.
        durationText.setText(message.getDuration() + "''");
        // 按时长在最小和最大宽度之间线性取值
        float bubbleWidth = minBubbleWidth + (message.getDuration() / 60.f) * (maxBubbleWidth - minBubbleWidth);
        // Clamping keeps the width between min and max, so durations over 60 seconds get max and
        // negative ones get min.
        contentLayout.getLayoutParams().width = (int) Math.min(maxBubbleWidth, Math.max(minBubbleWidth, bubbleWidth));
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callbacks read the frameAnimation field when they run, not when the row was
                // bound. If the holder is rebound during playback, they act on the newly bound
                // drawable.
                PlayEngine.play(message.getPath(), new PlayEngine.AnimInterface() {
                    @Override
                    public void startAnim() {
                        if (frameAnimation != null) {
                            frameAnimation.start();
                        }
                    }

                    @Override
                    public void stopAnim() {
                        if (frameAnimation != null) {
                            frameAnimation.stop();
                            // Going back to frame 0 after stopping resets the icon to its first
                            // frame instead of leaving it mid-cycle.
                            frameAnimation.selectDrawable(0);
                        }
                    }
                });
            }
        });
    }
}
