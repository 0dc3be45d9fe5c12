/*
 * Asks for a random PK opponent as soon as the dialog is set up, and closes on the first reply of
 * either kind. init calls viewModel.randPK(), and viewModel is only assigned in
 * createViewModelAndObserveLiveData, so that method has to run first. A found opponent's auid goes
 * to onPKRoomListener.startPk. A failure reaches the toast observer through PKRoomViewModel's
 * error handler.
 */
package com.sellaza.app.room.pk;

import com.hipi.vm.VmExtKt;
import com.fenrinor.vmannotation.VmType;
import com.sellaza.app.R;
import com.sellaza.app.room.viewmodel.PKRoomViewModel;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

/**
 * Random PK: asks the server for an opponent while it shows, and hands the one found to the listener;
 * without one it tells why and closes.
 */
public class PKRandomMachDialog extends BaseDialogFragment {

    private OnPKRoomListener onPKRoomListener;
    private PKRoomViewModel viewModel;

    public void setOnPKRoomListener(OnPKRoomListener listener) {
        this.onPKRoomListener = listener;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_pk_random_match;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        viewModel = VmExtKt.createVm(this, PKRoomViewModel.class, VmType.FROM_NEW);
        // The dialog closes on any reply, even one whose data is null. startPk fires only when a
        // listener is set and data is present.
        viewModel.getRandomPKLiveData().observe(this, model -> {
            dismissAllowingStateLoss();
            if (onPKRoomListener != null && model.data != null) {
                onPKRoomListener.startPk(model.data.getAuid());
            }
        });
        // randPK failures arrive here. The message is shown, and the dialog closes instead of
        // waiting.
        viewModel.getShowToastLiveData().observe(this, msg -> {
            ToastUtils.showToast(getContext(), msg);
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void init() {
        applyGravityStyle(GravityEnum.Center);
        requireView().findViewById(R.id.btnPkMatchCancel).setOnClickListener(v -> dismiss());
        // One request per init; the dialog has no retry.
        viewModel.randPK();
    }
}
