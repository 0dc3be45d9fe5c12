/*
 * Binds each MangerModel to a row showing its nickname and a circular avatar loaded through
 * GlideHelper.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.base.bean.MangerModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.qizhou.im.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LiveRoomAdapter extends CommonAdapter<MangerModel> {


    public LiveRoomAdapter(Context context, int layoutId, List<MangerModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MangerModel item, int position) {
        viewHolder.setText(R.id.nickname, item.getNickname());

        String headImg = item.getAvatar();
        TextView contentTextView = viewHolder.getView(com.hipi.vm.R.id.content);

        GlideHelper.loadCircleHead((ImageView) viewHolder.getView(R.id.headImg), headImg);

    }
}
