/*
 * Lists PK candidates from PKRoomViewModel.getPKList, filtered by the search box, in a
 * RecyclerView. init binds the views, attaches the adapter, wires the search button and loads
 * once. Each reply replaces the whole list and toggles the empty label. Tapping a row's invite
 * button passes that row's uid as a string to the listener, and the dialog stays open. Errors are
 * only toasted, so the user can search again. tvEmpty and etSearch are assigned in init, so the
 * observers and load() depend on init having run before a reply or a search arrives.
 */
package com.sellaza.app.room.pk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hipi.vm.VmExtKt;
import com.fenrinor.vmannotation.VmType;
import com.sellaza.app.R;
import com.sellaza.app.room.viewmodel.PKRoomViewModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.pk.PKListBean;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import java.util.ArrayList;

/**
 * The anchors live now that this anchor may invite to a PK, searchable by name or id; "PK" on a row
 * hands the anchor to the listener.
 */
public class PKSelectListDialog extends BaseDialogFragment {

    private OnPKRoomListener onPKRoomListener;
    private PKRoomViewModel viewModel;
    private EditText etSearch;
    private TextView tvEmpty;
    /**
     * Built with its own empty list when the dialog object is created, so it exists before init
     * attaches it to the RecyclerView.
     */
    private final BaseQuickAdapter<PKListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<PKListBean, BaseViewHolder>(R.layout.item_pk_select, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, PKListBean item) {
                    helper.setText(R.id.tvPkName, item.getNickname());
                    helper.setText(R.id.tvPkLevel, "PK Lv." + item.getLevel());
                    GlideHelper.loadCircle(helper.getView(R.id.ivPkAvatar), item.getAvatar());
                    // The listener is read at click time, so one set after the rows are bound
                    // still gets the tap. Each rebind replaces the row's click handler with one
                    // for the current item.
                    helper.getView(R.id.btnPkInvite).setOnClickListener(v -> {
                        if (onPKRoomListener != null) {
                            onPKRoomListener.startPk(String.valueOf(item.getUid()));
                        }
                    });
                }
            };

    public void setOnPKRoomListener(OnPKRoomListener listener) {
        this.onPKRoomListener = listener;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_pk_select_list;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        viewModel = VmExtKt.createVm(this, PKRoomViewModel.class, VmType.FROM_NEW);
        viewModel.getPkListLiveData().observe(this, result -> {
            // setNewData swaps in the reply's list wholesale; nothing is appended, so paging is
            // not kept here.
            adapter.setNewData(result.data);
            // The check reads the adapter's list after the swap, so the label matches what is
            // actually displayed.
            tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Unlike PKRandomMachDialog, a failure leaves the dialog open.
        viewModel.getShowToastLiveData().observe(this, msg -> ToastUtils.showToast(getContext(), msg));
    }

    @Override
    public void init() {
        applyGravityStyle(GravityEnum.Bottom);
        etSearch = requireView().findViewById(R.id.etPkSearch);
        tvEmpty = requireView().findViewById(R.id.tvPkEmpty);
        RecyclerView rvList = requireView().findViewById(R.id.rvPkList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Each tap runs a fresh query with the box's current text.
        requireView().findViewById(R.id.btnPkSearch).setOnClickListener(v -> load());
        load();
    }

    private void load() {
        // Position "0" restarts every query from the first result. trim means a box holding only
        // spaces sends an empty query.
        viewModel.getPKList("0", etSearch.getText().toString().trim());
    }
}
