package com.sellaza.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sellaza.app.funaction.AdapterItemCallBack;
import com.sellaza.app.outroom.editinfo.DialogHeadImage;

import java.util.List;

/**
 * The camera/album chooser of DialogHeadImage, plus the list dialogs of the live-room user card:
 * report reasons and the manager actions. A tapped entry is handed to the callback as its text.
 */
public class DialogchangHeadImage extends DialogHeadImage {

    /** Report reasons to pick from. */
    public void DialogReport(Activity activity, AdapterItemCallBack callback, List<String> reasons) {
        showList(activity, callback, reasons.toArray(new String[0]));
    }

    /** The manager actions the user card offers for this user. */
    public void DialogReport1(Activity activity, AdapterItemCallBack callback, List<String> items) {
        showList(activity, callback, items.toArray(new String[0]));
    }

    private void showList(Activity activity, final AdapterItemCallBack callback, final String[] items) {
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onItemClick(items[which]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
