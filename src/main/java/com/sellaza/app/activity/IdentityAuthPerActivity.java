/*
 * Collects name, ID number and phone and checks that none is blank. It then shows a loading dialog
 * and asks the view model to verify them. An emission on the view model's identity LiveData closes
 * the screen with the passed-check result, while its toast LiveData shows messages.
 */
package com.sellaza.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.sellaza.app.R;
import com.sellaza.app.outroom.viewmodel.MineViewModel;
import com.sellaza.base.BaseActivity;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.widget.LoadingDialog;
import com.quararen.toast.ToastUtil;

/**
 * The real-name check before broadcasting: name, ID number and phone go to cardRecognition; once the backend
 * accepts them the screen answers 304, which the main screen takes as a passed check.
 */
public class IdentityAuthPerActivity extends BaseActivity<MineViewModel> {
    /** The result code of a passed check. */
    public static final int RESULT_AUTHORIZED = 304;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_identity_auth;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        setTitle(R.string.identity_title);
        EditText etName = findViewById(R.id.etName);
        EditText etIdCard = findViewById(R.id.etIdCard);
        EditText etPhone = findViewById(R.id.etInputPhone);
        Button btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String card = etIdCard.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            // The fields are trimmed first, so input of only spaces counts as empty and nothing is
            // sent.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, "请填写完整的认证信息");
                return;
            }
            // The dialog is a shared instance; the identity observer cancels it when a result
            // arrives.
            LoadingDialog.getInstance().showLoadingDialog(this);
            viewModel.cardRecognition(name, card, phone);
        });
    }

    @Override
    protected void observeLiveData() {
        viewModel.getIdentityAuthLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(CommonParseModel<Object> result) {
                LoadingDialog.getInstance().cancelLoadingDialog();
                // The result's content is not read; every emission answers RESULT_AUTHORIZED and
                // closes the screen.
                setResult(RESULT_AUTHORIZED);
                finish();
            }
        });
        viewModel.showToastLiveData.observe(this, message -> ToastUtil.show(this, message));
    }
}
