package com.sellaza.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellaza.base.R;

/**
 * A title, a message and up to two buttons. Each CommDialog(...) call shows a new dialog; an empty
 * title or cancel text hides that part.
 */
public class CommDialog {

    private Dialog dialog;

    /**
     * isForce: only the buttons close it (not back or an outside tap). okColor: color resource of
     * the confirm text. callback may be null.
     */
    public void CommDialog(Context context, String title, String content, boolean isForce, int okColor,
                           String okText, String cancelText, Callback callback) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comm);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(!isForce);
        TextView tvTitle = dialog.findViewById(R.id.tvCommTitle);
        TextView tvContent = dialog.findViewById(R.id.tvCommContent);
        TextView tvOk = dialog.findViewById(R.id.tvCommOk);
        TextView tvCancel = dialog.findViewById(R.id.tvCommCancel);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvOk.setText(okText);
        tvOk.setTextColor(ContextCompat.getColor(context, okColor));
        boolean hasCancel = !TextUtils.isEmpty(cancelText);
        tvCancel.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.vCommDivider).setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        tvCancel.setText(cancelText);
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onOK();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        dialog.show();
    }

    /** The notice that the account was logged out, under title. */
    public void CommDialog(Context context, String title, int okColor, Callback callback) {
        CommDialog(context, title, context.getString(R.string.comm_dialog_logged_out), true, okColor,
                context.getString(R.string.comm_dialog_ok), context.getString(R.string.comm_dialog_cancel), callback);
    }

    /** Closes the dialog last shown. */
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface Callback {
        void onOK();

        void onCancel();
    }
}
