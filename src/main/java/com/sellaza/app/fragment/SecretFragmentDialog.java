/*
 * Shows a bottom dialog for choosing how to start a broadcast: private space, public live, voice
 * live, or close. Each start option tells the listener registered with setSecretDialogListener
 * what to do and then dismisses the dialog. Before startPreview is called, the private and public
 * options set the shared App.cryptCode flag, and the public option also clears App.secretPsd. The
 * listener reads that shared state after the dialog is gone. init binds views, plays a short
 * bounce on the icon row, and wires the clicks; onStart pins the window to the bottom at full
 * width.
 */
package com.sellaza.app.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.utils.Utility;

/**
 * 开播选择
 */

public class SecretFragmentDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * permissionCheck asks for this whole set at once when any one of them is missing.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private SecretDialogListener mListener;
    private LinearLayout llIcon;
    private ImageView ivCloseDialog;
    private ImageView ivPrivateSpace;
    private ImageView ivStartLive;
    private ImageView ivStartVoiceLive;

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_secret_fragment;
    }

    @Override
    public void init() {
        // Relies on the base class calling init once the view exists, since getView would
        // otherwise return null.
        View v = getView();
        initView(v);
        setListener();
        setCancelable(true);
    }

    private void initView(View v) {
        ivPrivateSpace = v.findViewById(R.id.iv_private_space);
        ivStartLive = v.findViewById(R.id.iv_start_live);
        ivCloseDialog = v.findViewById(R.id.iv_toast_close);
        ivStartVoiceLive = v.findViewById(R.id.iv_start_audio_live);
        llIcon = v.findViewById(R.id.llIcon);

        // The icon row moves 0, -50, 10, 0 pixels vertically over 1000 ms after a 200 ms delay,
        // easing out.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(llIcon, "translationY", 0.0f,-50,10, 0.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000);
        animator.setStartDelay(200);
        animator.start();
    }

    private void permissionCheck() {
        boolean isCameraPermission = true;
        for (String permission : permissionManifest) {
            int rc = PermissionChecker.checkSelfPermission(getActivity(), permission);
            if (rc != PackageManager.PERMISSION_GRANTED) {
                isCameraPermission = false;
            }
        }
        if (!isCameraPermission) {
            ActivityCompat.requestPermissions(getActivity(), permissionManifest, PERMISSION_REQUEST_CODE);
        }
    }

    private void setListener() {
        ivPrivateSpace.setOnClickListener(this);
        ivStartLive.setOnClickListener(this);
        ivCloseDialog.setOnClickListener(this);
        ivStartVoiceLive.setOnClickListener(this);
    }

    /**
     * Implemented by the host to start the video preview or the voice broadcast.
     */
    public interface SecretDialogListener {
        void startPreview();

        void startVoiceLive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_private_space:
                //点击进入私密空间
                App.cryptCode = 1;
                if (mListener != null) {
                    mListener.startPreview();
                }
                // Allows dismissal even after the host's state has been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_start_live:
                /*公开直播*/
                App.secretPsd = "";
                // The public and voice options act only when Utility.isFastDoubleClick(true)
                // returns true; otherwise the tap does nothing and the dialog stays open.
                if (Utility.isFastDoubleClick(true)) {
                    App.cryptCode = 0;
                    if (mListener != null) {
                        mListener.startPreview();
                    }
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.iv_toast_close:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_start_audio_live:
                if (Utility.isFastDoubleClick(true)) {
                    // With no listener set, the dialog still closes but nothing starts.
                    if (mListener != null) {
                        mListener.startVoiceLive();
                    }
                    dismissAllowingStateLoss();
                }
            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog's window exists by then.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满屏幕
        dialogWindow.setAttributes(lp);
        /*底部弹出动画*/
        setAnimationStyle(R.style.BottomDialogAnimation);
    }

    /**
     * Replaces any earlier listener; passing null makes the options only dismiss the dialog.
     */
    public void setSecretDialogListener(SecretDialogListener listener) {
        mListener = listener;
    }
}
