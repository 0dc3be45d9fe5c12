/*
 * Compound view that puts a level icon and a text label into itself and sets both with one call.
 * Every constructor runs initView, so both child views are found before setFansLevel can be used.
 */
package com.quararen.c2cmsg.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellaza.base.utils.DrawableUtility;
import com.quararen.c2cmsg.R;

public class FansLevelView extends FrameLayout {

    private TextView levelText;
    private ImageView levelIcon;

    public FansLevelView(@NonNull Context context) {
        super(context);
        initView();
    }

    public void initView() {
       // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout and
       // the returned view is this one.
       View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_fans_level_view, this,true);
        levelIcon = view.findViewById(R.id.iv_treasure_level);
        levelText = view.findViewById(R.id.tv_treasure_level);
    }

    public FansLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setFansLevel(String level,String anchorId){
        // The label shows the anchorId argument as passed in.
        levelText.setText(anchorId);
        // DrawableUtility.getFansLevel turns the level string into a drawable resource id for the
        // icon background.
        levelIcon.setBackgroundResource(DrawableUtility.getFansLevel(level));
    }

    public FansLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
