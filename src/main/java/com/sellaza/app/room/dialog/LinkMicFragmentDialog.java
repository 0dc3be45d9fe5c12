/*
 * A bottom, cancelable dialog for starting a mic link. Tapping the video icon switches the tip
 * text and icon to an in-progress state, disables the icon and calls the registered
 * OnStartLinkMicListener. The dialog itself never resets that state.
 */
package com.sellaza.app.room.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

public class LinkMicFragmentDialog extends BaseDialogFragment {
    ImageView ivVideoLinkmic;
    TextView tvLinkTip;

    /**
     * 回调
     */
    private OnStartLinkMicListener linkMicListener;

    public interface OnStartLinkMicListener {
        void startLinkMic();

    }

    /**
     * 绑定回调接口
     */
    public void setOnStartLinkMicListener(OnStartLinkMicListener l) {
        linkMicListener = l;
    }

    @Override
    public void init() {
        ivVideoLinkmic = getView().findViewById(R.id.iv_video_linkmic);
        tvLinkTip = getView().findViewById(R.id.tvLinkTip);
        ivVideoLinkmic.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                tvLinkTip.setText("正在连麦中…");
                ivVideoLinkmic.setImageResource(R.drawable.linking_mic);
                // Disabling the icon stops repeated taps from calling startLinkMic more than once
                // per dialog view.
                ivVideoLinkmic.setEnabled(false);
                if (linkMicListener != null) {
                    linkMicListener.startLinkMic();
                }
            }
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_dialog_linkmic_select;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Bottom);
        applyCancelable(true);

        // Runs after applyGravityStyle on every start and sets the dim amount to zero, so the room
        // behind the dialog is not darkened.
        Window dialogWindow = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f; // 透明度
        dialogWindow.setAttributes(lp);
    }
}
