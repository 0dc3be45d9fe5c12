/*
 * A centered tip dialog that the anchor closes with its confirm button; setData stores the task
 * model before the dialog is shown.
 */
package com.sellaza.app.room.dialog;

import com.sellaza.app.R;
import com.sellaza.app.model.AnchorTaskModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

/**
 * Tells the anchor that a new anchor task has come for this room.
 */
public class AnchorTaskTipDialog extends BaseDialogFragment {

    private AnchorTaskModel model;

    public void setData(AnchorTaskModel model) {
        this.model = model;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_anchor_task_tip;
    }

    @Override
    public void init() {
        applyGravityStyle(GravityEnum.Center);
        // The confirm button only dismisses the dialog and reports nothing back to the caller.
        requireView().findViewById(R.id.btnConfirm).setOnClickListener(v -> dismiss());
    }
}
