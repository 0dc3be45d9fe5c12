/*
 * Collects a contact value and a feedback text, checks that both are filled, and sends them
 * through the shared SettingViewModel. The confirm button calls postFeedBack, and the reply
 * arrives through the LiveData observed in observeLiveData, which shows a success toast and closes
 * the host activity. The back icon closes the host activity directly.
 */
package com.sellaza.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sellaza.app.R;
import com.sellaza.app.activity.viewModel.SettingViewModel;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.common.CommonParseModel;

public class ReportFragment extends com.sellaza.base.BaseFragment<SettingViewModel> {

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void initView(View view) {
        editText = view.findViewById(R.id.editText);
        editSign = view.findViewById(R.id.editSign);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();

            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedBack();
            }
        });

    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void observeLiveData() {
        ((SettingViewModel) viewModel).getFeedBackLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(@Nullable CommonParseModel<Object> objectCommonParseModel) {
                // The posted model is not inspected, so any emission on this LiveData counts as
                // success.
                ToastUtils.showToast(getContext(), getString(R.string.tips_submit_successful));
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * editText holds the contact value (read as mobile) and editSign holds the feedback body.
     */
    EditText editText, editSign;

    public void postFeedBack() {
        String mobile = editText.getText().toString();
        String feedBack = editSign.getText().toString();

        // The contact is checked first, so when both fields are empty only the contact toast
        // shows. Nothing is trimmed, so text made only of spaces passes.
        if (mobile.isEmpty()) {
            ToastUtils.showToast(getContext(), getString(R.string.tips_link_no_isempty));
            return;
        }
        if (feedBack.isEmpty()) {
            ToastUtils.showToast(getContext(), getString(R.string.tips_content_is_noempty));
            return;
        }
        // Runs only after both checks pass; the outcome comes back through the observer, not
        // through a return value.
        viewModel.feedBack(mobile, feedBack);
    }

}
