/*
 * A bottom dialog that shows the live host's avatar and name with a follow button. setData must
 * supply the LiveModel before the dialog is shown, because init reads its host at once. A tap only
 * forwards to the registered OnFollowListener, which leaves the follow action and closing the
 * dialog to the caller.
 */
package com.sellaza.app.room.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

public class FollowTipDialog extends BaseDialogFragment {

    private LiveModel mLiveModel;
    private ImageView ivHeadImg;
    private TextView tvName;
    private Button btnFollow;
    private OnFollowListener listener;

    @Override
    public void init() {
        ivHeadImg = getView().findViewById(R.id.ivHeadImg);
        // The name and button ids come from a different module's R class, so the layout must
        // contain views with those ids.
        tvName = getView().findViewById(com.qizhou.im.R.id.tvName);
        btnFollow = getView().findViewById(com.qizhou.im.R.id.btnFollow);

        GlideHelper.loadCircle(ivHeadImg,mLiveModel.getHost().getAvatar());

        tvName.setText(mLiveModel.getHost().getUsername());

        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onFollow();
                }
            }
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_follow_tip;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Bottom);
    }

    public void setData(LiveModel liveModel) {
        this.mLiveModel = liveModel;
    }

    public interface OnFollowListener{
        void onFollow();
    }

    public void setOnFollowListener(OnFollowListener listener) {
        this.listener = listener;
    }
}
