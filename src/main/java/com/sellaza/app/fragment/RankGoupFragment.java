/*
 * Shows a dismissible dialog announcing that a ranking has risen, with the new place and the gap
 * to the place above. The caller stores rank, gap text and variant with setData. onCreateView then
 * binds the views and calls initView, which fills them from those fields. setData therefore has to
 * run before the dialog's view is created, and later calls do not refresh views already shown.
 * Tapping the close icon, or cancelling, dismisses the dialog.
 */
package com.sellaza.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellaza.app.R;

/**
 * 主播魅力排行榜升级提示
 */
public class RankGoupFragment extends DialogFragment implements View.OnClickListener {

    /**
     * str is shown exactly as given, as the gap to the place above; type picks the variant ("1" or
     * "2"); rank is printed as a plain number.
     */
    private String str, type;
    private int rank;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The translucent, title-less theme sets the dialog's window look; the layout itself
        // supplies the card.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_rank_goup, container, false);
        tvCharmRankinfo = (TextView) view.findViewById(R.id.tv_charm_rankinfo);
        tvCharmRank = (TextView) view.findViewById(R.id.tv_charm_rank);
        tvCharmPoints = (TextView)view.findViewById(R.id.tv_charm_points);
        rlRank = (RelativeLayout) view.findViewById(R.id.rl_rank);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        setCancelable(true);
        ivClose.setOnClickListener(this);
        // initView must run after the lookups above, because it writes into these views.
        initView();
        return view;
    }

    /**
     * Only type "1" or "2" changes the views; null or any other value leaves the layout's default
     * text and backgrounds. For example, rank 3 renders as "第3名" in either variant.
     */
    private void initView() {
        if (type != null) {
            if (type.equals("1")) {
                rlRank.setBackgroundResource(R.drawable.anchor_charm_bg);
                tvCharmRankinfo.setText("主播排名上升到");
                tvCharmRank.setText("第" + rank + "名");
                tvCharmRank.setBackgroundResource(R.drawable.anchor_charm_rank_bg);
                tvCharmPoints.setText("距离上一名还差" + str + "星光");

            } else if (type.equals("2")) {
                rlRank.setBackgroundResource(R.drawable.anchor_charm_bg1);
                tvCharmRankinfo.setText("您的排名上升到");
                tvCharmRank.setText("第" + rank + "名");
                tvCharmRank.setBackgroundResource(R.drawable.anchor_charm_rank_bg1);
                tvCharmPoints.setText("距离上一名还差" + str + "啾币");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // 关闭dialog
        dismiss();
    }


    /**
     * Assigned in onCreateView and null until then.
     */
    RelativeLayout rlRank;
    ImageView ivClose;
    TextView tvCharmRankinfo, tvCharmRank, tvCharmPoints;

    /**
     * 设置排名数据
     */
    public void setData(int rank, String str, String type) {
        // Only stores the values, so it must be called before the dialog is shown for them to
        // appear.
        this.rank = rank;
        this.str = str;
        this.type = type;
    }
}
