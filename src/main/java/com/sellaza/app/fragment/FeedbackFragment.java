/*
 * Feedback form with a link field and a content field: the confirm button checks both and sends
 * them through SettingViewModel.feedBack, and any answer on the feedback LiveData shows a success
 * toast and closes the activity. The back icon closes it without sending.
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

public class FeedbackFragment extends com.sellaza.base.BaseFragment<SettingViewModel> {
    /**
     * editText holds the link and editSign the content, as postFeedBack passes them to feedBack in
     * that order.
     */
    EditText editText, editSign;

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View view) {
        editText = view.findViewById(R.id.editText);
        editSign = view.findViewById(R.id.editSign);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        Button button = view.findViewById(R.id.btnConfirm);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedBack();
            }
        });
    }

    @Override
    protected void observeLiveData() {
        viewModel.getFeedBackLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(@Nullable CommonParseModel<Object> model) {
                // Runs on every emission, including a null model, so anything the view model posts
                // here is treated as success.
                ToastUtils.showToast(getContext(), getString(R.string.tips_submit_successful));
                getActivity().finish();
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void postFeedBack() {
        String link = editText.getText().toString();
        String sign = editSign.getText().toString();
        // Checks run in order, so with both fields empty only the link message shows; whitespace
        // counts as content because nothing is trimmed.
        if (link.isEmpty()) {
            ToastUtils.showToast(getContext(), getString(R.string.tips_link_no_isempty));
        } else if (sign.isEmpty()) {
            ToastUtils.showToast(getContext(), getString(R.string.tips_content_is_noempty));
        } else {
            // Only reached with both fields non-empty; the result comes back through the observer
            // set in observeLiveData.
            viewModel.feedBack(link, sign);
        }


    }
}
