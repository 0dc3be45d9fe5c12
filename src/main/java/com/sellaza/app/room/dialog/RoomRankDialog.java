/*
 * A full-width bottom dialog with no dimming that hosts a GuardianRankingControlFragment for the
 * given anchor inside R.id.rankFrame. The constructor stores only the anchor id. init creates the
 * child fragment once and adds it through the child fragment manager.
 */
package com.sellaza.app.room.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.fragment.guard.GuardianRankingControlFragment;

public class RoomRankDialog extends BaseDialogFragment {

    private String anchorId;

    private GuardianRankingControlFragment roomRankFragment;

    public RoomRankDialog(String anchorId,int type) {

        this.anchorId = anchorId;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_room_rank;
    }

    @Override
    public void init() {

        // The fragment is created only on the first init and reused afterwards. The 3 is passed
        // through unchanged.
        if(roomRankFragment == null)
            roomRankFragment = GuardianRankingControlFragment.newInstance(anchorId,3);


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Adding a fragment that is already added throws an IllegalStateException, so a repeated
        // init skips the add and commits an empty transaction.
        if(!roomRankFragment.isAdded()){
            transaction.add(R.id.rankFrame, roomRankFragment, "roomrank").show(roomRankFragment);
        }

        // commitAllowingStateLoss still commits after the host's state has been saved, but this
        // transaction is then not restored with that state.
        transaction.commitAllowingStateLoss();


    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // With dimAmount 0 the content behind the dialog stays fully visible.
        wlp.dimAmount = 0f; // 设置周围区域透明度0黑色
        window.setAttributes(wlp);

    }
}
