/*
 * Picture message row: shows the image on the sender's side, loads that side's avatar, and opens
 * PhotoListActivity with only this image when tapped. For other people's messages it also sets the
 * nickname. When anchorId is non-empty, it shows a fans level taken from the message's cloud
 * custom data.
 */
package com.quararen.c2cmsg.chatroom.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellaza.base.activity.PhotoListActivity;
import com.sellaza.base.bean.ImgWatchWrap;
import com.sellaza.base.utils.GlideHelper;
import com.sellaza.im.msg.PicMessage;
import com.quararen.c2cmsg.R;

import java.util.ArrayList;

public class ChatPicHolder extends ChatBaseHolder<PicMessage> {
    public ChatPicHolder(View itemView) {
        super(itemView);
        //图片
        rightContent = itemView.findViewById(R.id.rlRightContent);
        leftContent = itemView.findViewById(R.id.rlLeftContent);
        picRight = itemView.findViewById(R.id.ivPicRight);
        picLeft = itemView.findViewById(R.id.ivPicLeft);
    }

    private RelativeLayout rightContent;
    private RelativeLayout leftContent;
    private ImageView picRight;
    private ImageView picLeft;

    @Override
    void bindContent(PicMessage message, String anchorId) {
        if (message.isSelf()) {
            loadAvatar(avatarRight,message.avatarUrl);
            rightContent.setVisibility(View.VISIBLE);
            leftContent.setVisibility(View.GONE);
            // message.getPath() is used both for this load and as the thumbnail passed to the
            // viewer.
            GlideHelper.loadImage(picRight, message.getPath());
            picRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A one-item list is built so the viewer opens on this picture alone. It is
                    // sent as a parcelable list under the "userinfo" key.
                    ImgWatchWrap thumbBean = new ImgWatchWrap();
                    thumbBean.setThumbnail(message.getPath());
                    ArrayList<ImgWatchWrap> thumbBeanList = new ArrayList<>();
                    thumbBeanList.add(thumbBean);
                    Intent intent = new Intent(picRight.getContext(), PhotoListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("userinfo", thumbBeanList);
                    intent.putExtras(bundle);
                    picRight.getContext().startActivity(intent);
                }
            });
        } else {
            nicknameText.setText(message.nickName);
            loadAvatar(avatarLeft,message.avatarUrl);
            rightContent.setVisibility(View.GONE);
            leftContent.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(picLeft, message.getPath());
            picLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImgWatchWrap thumbBean = new ImgWatchWrap();
                    thumbBean.setThumbnail(message.getPath());
                    ArrayList<ImgWatchWrap> thumbBeanList = new ArrayList<>();
                    thumbBeanList.add(thumbBean);
                    Intent intent = new Intent(picLeft.getContext(), PhotoListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("userinfo", thumbBeanList);
                    intent.putExtras(bundle);
                    picLeft.getContext().startActivity(intent);
                }
            });
            // For other people's messages with an empty anchorId, this holder leaves the fans
            // level view's visibility unchanged.
            if (!TextUtils.isEmpty(anchorId)){
                fansLevelView.setVisibility(View.VISIBLE);
                // The raw cloud custom data string is passed as the level, and DrawableUtility
                // maps it to an icon.
                fansLevelView.setFansLevel(message.getTimMessage().getCloudCustomData(),anchorId);
            }
        }

    }
}
