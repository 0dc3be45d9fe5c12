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

    /** Manager actions; the user card switches on these exact texts. */
    private static final String[] MANAGE_ITEMS = {
            "关闭直播间", "关闭直播间10分钟", "加入黑名单", "不看TA发言(重置房间后无效)", "解除房间内禁言",
            "全站禁言", "解除全站禁言", "禁言", "封号", "举报"};

    /** Report reasons to pick from. */
    public void DialogReport(Activity activity, AdapterItemCallBack callback, List<String> reasons) {
        showList(activity, callback, reasons.toArray(new String[0]));
    }

    public void DialogReport1(Activity activity, AdapterItemCallBack callback) {
        showList(activity, callback, MANAGE_ITEMS);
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
