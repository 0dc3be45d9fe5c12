/*
 * Binds each ranking entry to a row: it loads the entry's avatar as a circular image and then
 * picks one of two layout blocks by the type string given at construction. For "花朵" the second
 * block is shown with level, nickname, an "ID:" line and a "啾币：" amount line. Any other type shows
 * the first block, with only level and nickname. Every row also gets a rank label computed from
 * its position.
 */
package com.sellaza.base.fragment.guard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellaza.base.R;
import com.sellaza.base.bean.BalanceRankModel;
import com.sellaza.base.utils.GlideHelper;
import com.sellaza.app.utils.UserMemberLevel;
import com.sellaza.base.widget.RankLevelView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GuardianRankAdapter extends CommonAdapter<BalanceRankModel.ListBean> {

    private UserMemberLevel userMemberLevel;
    /**
     * Decides which layout block convert shows. It must be non-null, because convert calls equals
     * on it for every row.
     */
    private String typeStr;

    public GuardianRankAdapter(Context mContext, int layoutId, List<BalanceRankModel.ListBean> datas,String typeStr) {
        super(mContext, layoutId, datas);
        this.mContext = mContext;
        userMemberLevel = new UserMemberLevel(mContext);
        this.typeStr = typeStr;
    }

    @Override
    protected void convert(ViewHolder holder, BalanceRankModel.ListBean s, int position) {
        String imgHeadUrl = s.getAvatar();

        GlideHelper.loadCircleHead((ImageView) holder.getView(R.id.iv_head), imgHeadUrl);

        // The literal compared here is the value GuardianRankingFragment assigns to its typeStr
        // for any mode other than 1 or 2.
        if(typeStr.equals("花朵")){
            holder.setVisible(R.id.ll_1,false);
            holder.setVisible(R.id.ll_2,true);
            ((RankLevelView) holder.getView(R.id.levelView2)).setLevel(s.getLevel());
            holder.setText(R.id.nickname2, s.getNickname());
            holder.setText(R.id.tvUserID, "ID:"+s.getUid());
            holder.setText(R.id.tvAmount, "啾币："+s.getAmount());
        }else{
            holder.setVisible(R.id.ll_1,true);
            holder.setVisible(R.id.ll_2,false);
            ((RankLevelView) holder.getView(R.id.levelView)).setLevel(s.getLevel());
            holder.setText(R.id.nickname, s.getNickname());
        }



        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_head).getLayoutParams();
        holder.getView(R.id.iv_head).setLayoutParams(layoutParams);
        // The rank label is the adapter position plus two, so the row at position 0 reads "2" and
        // position 5 reads "7".
        holder.setText(R.id.strRankTop, String.valueOf(position+2));
    }
}
