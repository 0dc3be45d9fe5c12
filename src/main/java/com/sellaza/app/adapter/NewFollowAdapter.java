/*
 * Binds each NewFollowModel to a row with its nickname and circular avatar. A choice icon shows
 * the selected or unselected drawable depending on isChoice.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sellaza.app.model.NewFollowModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.qizhou.im.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewFollowAdapter extends CommonAdapter<NewFollowModel> {

    public NewFollowAdapter(Context context, int layoutId, List<NewFollowModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, NewFollowModel item, int position) {
        viewHolder.setText(R.id.nickname, item.getNickname());

        GlideHelper.loadCircleHead((ImageView) viewHolder.getView(R.id.headImg), item.getAvatar());

        // Both branches set the drawable, so a recycled row never keeps another item's selection
        // state.
        if (item.isChoice()) {
            viewHolder.setImageDrawable(
                    com.sellaza.app.R.id.choiceType,
                    ContextCompat.getDrawable(mContext, com.sellaza.app.R.drawable.follow_selecter_per));
        } else {
            viewHolder.setImageDrawable(
                    com.sellaza.app.R.id.choiceType,
                    ContextCompat.getDrawable(mContext, com.sellaza.app.R.drawable.follow_selecter));
        }
    }


}
