/*
 * A modal, centred tip dialog that shows the text given to setData, with one confirm button that
 * dismisses it. The back key and touches outside do not close it, so the button is the only way
 * out.
 */
package com.sellaza.app.room.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

public class PKTopRaceTipsDialog extends BaseDialogFragment {

    private TextView tvPkRaceTip;
    private Button btnConfirm;
    private String tipStr;

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_pk_top_race_tips;
    }

    @Override
    public void init() {
        getDialog().setCancelable(false); //不允许返回键关闭
        getDialog().setCanceledOnTouchOutside(false); //不允许点击其它地方关闭

        tvPkRaceTip = (TextView) getView().findViewById(R.id.tvPkRaceTip);
        btnConfirm = (Button) getView().findViewById(R.id.btnConfirm);

        // tipStr is read once here, so setData must come before init runs. If setData was never
        // called, the text is null and the view shows nothing.
        tvPkRaceTip.setText(tipStr);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Center);
    }

    /**
     * Only tipStr is stored.
     */
    public void setData(String giftlistPath, String tipStr) {
        this.tipStr = tipStr;
    }

}
