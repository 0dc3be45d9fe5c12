/*
 * The room's tool box, shown at the bottom of the screen. init reads isAnchor to decide which
 * buttons are visible, then points every button at this dialog's onClick. onClick maps the tapped
 * view's id to one listener method, and the box closes after every tap, whether or not a listener
 * is set.
 */
package com.sellaza.app.room.dialog;

import android.view.View;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

/**
 * The room's tool box: mirror, camera, music and tuning for the anchor (type true), and the screenshot
 * for everyone. A tap goes to the listener and closes the box.
 */
public class AnchorToolsDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface OnClickToolsListener {
        void clickMirror();

        void clickCamrea();

        void clickMusic();

        void clickTuning();

        /** view: the tapped tool. */
        void clickScreenshots(View view);
    }

    private OnClickToolsListener onClickToolsListener;
    private boolean isAnchor;

    public void setOnClickToolsListern(OnClickToolsListener listener) {
        this.onClickToolsListener = listener;
    }

    /**
     * Read only in init, so call it before the dialog is shown; calling it later does not change
     * buttons already on screen.
     */
    public void setType(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_anchor_tools;
    }

    @Override
    public void init() {
        applyGravityStyle(GravityEnum.Bottom);
        int[] anchorTools = {R.id.tvToolMirror, R.id.tvToolCamera, R.id.tvToolMusic, R.id.tvToolTuning};
        // For viewers the anchor tools are set to GONE rather than removed. They still get the
        // click listener, but a GONE view cannot be tapped.
        for (int id : anchorTools) {
            View tool = requireView().findViewById(id);
            tool.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
            tool.setOnClickListener(this);
        }
        // The screenshot button is always visible.
        requireView().findViewById(R.id.tvToolScreenshot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap does nothing, but the box still closes below.
        if (onClickToolsListener != null) {
            int id = v.getId();
            if (id == R.id.tvToolMirror) {
                onClickToolsListener.clickMirror();
            } else if (id == R.id.tvToolCamera) {
                onClickToolsListener.clickCamrea();
            } else if (id == R.id.tvToolMusic) {
                onClickToolsListener.clickMusic();
            } else if (id == R.id.tvToolTuning) {
                onClickToolsListener.clickTuning();
            } else if (id == R.id.tvToolScreenshot) {
                onClickToolsListener.clickScreenshots(v);
            }
        }
        // Allows the box to close even after the host has saved its state, where a plain dismiss
        // would throw.
        dismissAllowingStateLoss();
    }
}
