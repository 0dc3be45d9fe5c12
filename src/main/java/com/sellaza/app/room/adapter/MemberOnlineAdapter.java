/*
 * Binds each online member to a list row with a circular avatar, then either an animated
 * goddess-card label or a VIP level image, and a mark for managers.
 */
package com.sellaza.app.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.UserMemberLevel;
import com.sellaza.app.view.SimpleWebpView;
import com.sellaza.base.bean.MemberModel;
import com.qizhou.im.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MemberOnlineAdapter extends CommonAdapter<MemberModel> {

    /**
     * Created once per adapter and reused for every row's level image.
     */
    private UserMemberLevel userMemberLevel;

    public MemberOnlineAdapter(Context context, int layoutId, List<MemberModel> datas) {
        super(context, layoutId, datas);
        userMemberLevel = new UserMemberLevel(context);
    }

    @Override
    protected void convert(ViewHolder holder, MemberModel memberModel, int position) {

        GlideHelper.loadCircleHead((ImageView) holder.getView(R.id.headImg), memberModel.getAvatar());

        // headImage1 starts each bind hidden; only the non-goddess branch hands it to
        // userMemberLevel with the row's VIP level.
        holder.setVisible(com.sellaza.app.R.id.headImage1, false);
        SimpleWebpView headImage2 = (SimpleWebpView) holder.getView(com.sellaza.app.R.id.headImage2);
        /**
         * 直接根据 goddesscards 判断显示哪一个图
         * **/
        if (memberModel.getGoddessCards() == 1 && !TextUtils.isEmpty(memberModel.getGoddessCardsLabel())) {
            // A goddess card needs goddessCards equal to 1 and a non-empty label URL; the label is
            // loaded as an auto-playing animated WebP.
            headImage2.setVisibility(View.VISIBLE);
            headImage2.loadNet(memberModel.getGoddessCardsLabel());
            headImage2.setAutoPlay(true);
        } else {
            headImage2.setVisibility(View.GONE);
            userMemberLevel.setMember((ImageView) holder.getView(com.sellaza.app.R.id.headImage1),memberModel.getVip_level() );
        }
        // Manager rows show the identity mark; the else branch clears it on recycled rows.
        if (memberModel.isIsmanager()) {
            holder.setVisible(com.sellaza.app.R.id.ivIdentity, true);
        } else {
            holder.setVisible(com.sellaza.app.R.id.ivIdentity, false);
        }
    }
}
