/*
 * Builds its layout and looks up its views once, in the constructor, so every setter below only
 * changes text or visibility on views that already exist. setTitle reveals the title again after
 * hideTitle, and hiding Cancel turns the dialog into a one-button notice.
 */
package com.sellaza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellaza.app.R;

/**
 * Confirm dialog with a title, a message, Cancel and OK. Either button closes it and tells the
 * listener, if one is set.
 */
public class CustomDialog extends Dialog {

    public interface OnCustomClickListener {
        void onClickOK();

        void onClickCancel();
    }

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvCancel;
    private OnCustomClickListener listener;

    public CustomDialog(Context context) {
        super(context, R.style.NormalDialog);
        setContentView(R.layout.utils_dialog_custom);
        // These lookups only work after setContentView above; before it they would return null.
        tvTitle = findViewById(R.id.tvCustomTitle);
        tvMsg = findViewById(R.id.tvCustomMsg);
        tvCancel = findViewById(R.id.tvCustomCancel);
        findViewById(R.id.tvCustomOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener is read at
                // click time, so setListener may be called any time before a tap.
                dismiss();
                if (listener != null) {
                    listener.onClickOK();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickCancel();
                }
            }
        });
    }

    /**
     * Writes to the layout's own title view, not the window title, and makes it visible again.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void hideTitle() {
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Closing with the back key still cancels the dialog, but the listener is not told.
     */
    public void hideCancelButton() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setListener(OnCustomClickListener listener) {
        this.listener = listener;
    }
}
