package com.sellaza.app.room.dialog;

import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

/**
 * The anchors' notice (rules to read before going live), shown once a day before a broadcast.
 */
public class AnnouncementDialog extends BaseDialogFragment {

    private String announcement;

    /** Call before showing. */
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_announcement;
    }

    @Override
    public void init() {
        applyGravityStyle(GravityEnum.Center);
        ((TextView) requireView().findViewById(R.id.tvAnnouncement)).setText(announcement);
        requireView().findViewById(R.id.btnConfirm).setOnClickListener(v -> dismiss());
    }
}
