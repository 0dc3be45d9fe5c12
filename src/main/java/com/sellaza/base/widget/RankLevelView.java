/*
 * Shows a numeric level as text on a badge whose background image is chosen by the level's band of
 * ten. It inflates one layout into itself and keeps its level TextView. setCharmLevel and setLevel
 * run the same steps and differ only in which set of ten drawables they pick from. Each call sets
 * the font from an asset file, then the text, then the background.
 */
package com.sellaza.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellaza.base.R;
import com.quararen.logger.LogUtil;

public class RankLevelView extends FrameLayout
{
    private TextView tvLevel;
    public RankLevelView(@NonNull Context context) {
        super(context);
        init();
    }

    public RankLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RankLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init(){
        // The layout is attached to this FrameLayout, so the returned view is this view itself and
        // tv_level is looked up inside it.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_charm_rank_view, this, true);
        tvLevel = inflate.findViewById(R.id.tv_level);
    }

    public void setCharmLevel(String level){
        // Null or empty input returns before any change, so the badge keeps its previous text and
        // background.
        if (TextUtils.isEmpty(level)){
            return;
        }
        LogUtil.d("setLevel--->"+level);
        Typeface localFont =
                Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
        tvLevel.setTypeface(localFont);
        tvLevel.setText(level);
        // A non-numeric string makes Integer.valueOf throw NumberFormatException after the text
        // and font are already applied, leaving the old background in place.
        int charmLevel = Integer.valueOf(level);
        // Bands are checked from the top down: 91 and above gives image 10, 81 to 90 gives image
        // 9, and so on down to 11 to 20 for image 2. Anything 10 or below, including zero and
        // negatives, gives image 1. For example, "57" fails the checks from 91 through 61 and
        // matches 51, so it gets image 6.
        if (charmLevel>=91){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_10);
        }else if (charmLevel>=81){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_9);
        }else if (charmLevel>=71){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_8);
        }else if (charmLevel>=61){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_7);
        }else if (charmLevel>=51){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_6);
        }else if (charmLevel>=41){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_5);
        }else if (charmLevel>=31){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_4);
        }else if (charmLevel>=21){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_3);
        }else if (charmLevel>=11){
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_2);
        }else {
            tvLevel.setBackgroundResource(R.drawable.meili_label_img_1);
        }
    }

    public void setLevel(String level){
        if (TextUtils.isEmpty(level)){
            return;
        }
        LogUtil.d("setLevel--->"+level);
        Typeface localFont =
                Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
        tvLevel.setTypeface(localFont);
        tvLevel.setText(level);
        // Uses the same parsing and bands as setCharmLevel; for example "10" falls through every
        // check to grade_img_1, while "11" gets grade_img_2.
        int richLevel = Integer.valueOf(level);
        if (richLevel>=91){
            tvLevel.setBackgroundResource(R.drawable.grade_img_10);
        }else if (richLevel>=81){
            tvLevel.setBackgroundResource(R.drawable.grade_img_9);
        }else if (richLevel>=71){
            tvLevel.setBackgroundResource(R.drawable.grade_img_8);
        }else if (richLevel>=61){
            tvLevel.setBackgroundResource(R.drawable.grade_img_7);
        }else if (richLevel>=51){
            tvLevel.setBackgroundResource(R.drawable.grade_img_6);
        }else if (richLevel>=41){
            tvLevel.setBackgroundResource(R.drawable.grade_img_5);
        }else if (richLevel>=31){
            tvLevel.setBackgroundResource(R.drawable.grade_img_4);
        }else if (richLevel>=21){
            tvLevel.setBackgroundResource(R.drawable.grade_img_3);
        }else if (richLevel>=11){
            tvLevel.setBackgroundResource(R.drawable.grade_img_2);
        }else {
            tvLevel.setBackgroundResource(R.drawable.grade_img_1);
        }
    }

}
