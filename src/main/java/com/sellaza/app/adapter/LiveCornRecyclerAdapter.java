/*
 * Binds each live room to a row. The row shows the host's circular avatar and username, plus a
 * lock image when the room is password-protected.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.live.LiveModel;
import com.sparrow.tv.live.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LiveCornRecyclerAdapter extends CommonAdapter<LiveModel> {
    private Context mContext;
    private List<LiveModel> mDatas;

    public LiveCornRecyclerAdapter(Context context, int layoutId, List<LiveModel> datas) {
        super(context, layoutId, datas);
        mContext = context;
        mDatas = datas;

    }

    @Override
    protected void convert(ViewHolder viewHolder, LiveModel item, int position) {
        // Only the exact string "1" shows the lock. Null or any other value hides it with GONE, so
        // recycled rows do not keep a previous room's lock.
        if (item.getRoom_password() != null && item.getRoom_password().equals("1")) {
            viewHolder.getView(R.id.iv_scret_img).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.iv_scret_img).setVisibility(View.GONE);
        }


        // getHost() is used without a null check, so a room without a host throws here.
        String headImg = item.getHost().getAvatar();
        GlideHelper.loadCircleHead((ImageView) viewHolder.getView(com.qizhou.im.R.id.headImg), headImg);
        viewHolder.setText(com.qizhou.im.R.id.nickname, item.getHost().getUsername());

    }

}
