/*
 * Resets the account password using a phone number, an SMS code and a new password. Three text
 * watchers copy each field into a string field on every edit. The send button asks the view model
 * for an SMS. When a non-null reply arrives, its SMS id is saved and a 60-second countdown starts
 * that disables the send button. Confirm checks the cached values in order and then calls
 * changePasswordBySms. A reply with code 200 shows a dialog whose OK button logs the app out.
 */
package com.sellaza.app.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sellaza.app.R;
import com.sellaza.app.activity.viewModel.SettingViewModel;
import com.sellaza.app.application.App;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.SmsOverseas;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.TCUtils;
import com.quararen.toast.ToastUtil;

public class ModifyPasswordActivity extends com.sellaza.base.BaseActivity<SettingViewModel> implements View.OnClickListener {
    private EditText etInputPhone;
    private EditText etInputCode;
    private TextView tvSendCode;
    private EditText etInputPassword;
    private ImageView ivBack;
    private TextView tvUserId;
    private Button btnConfirm;
    /**
     * These three strings mirror the input fields through their watchers and stay null until the
     * first edit. modifyConfirm treats null as empty through TextUtils.isEmpty.
     */
    private String phoneStr;
    private String passwordStr;
    private String codeStr;
    private CountDownTimer timer;
    private boolean isCountting = false;
    /**
     * Null until a non-null SMS reply arrives, and modifyConfirm refuses to submit without it.
     */
    private String smsId;

    @Override
    protected void setViewData(Bundle data) {
        hideToolbar();
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        etInputPhone = (EditText) findViewById(R.id.etInputPhone);
        etInputCode = (EditText) findViewById(R.id.etInputCode);
        etInputPassword = (EditText) findViewById(R.id.etInputPassword);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvUserId = (TextView) findViewById(R.id.tvUserId);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        // Only the listed ASCII digits, letters and punctuation can be typed, so any other
        // character, a space for example, is dropped as it is entered. The input type is the
        // password variation.
        etInputPassword.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+{}|:?\"<>/.,';\\][=-`".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        // Disabling the button on every tick stops taps from requesting another SMS during the 60
        // seconds. onFinish re-enables it and restores the label.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(String.format("%ds后重发", millisUntilFinished / 1000));
                isCountting = true;
                tvSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("重新发送");
                isCountting = false;
                tvSendCode.setEnabled(true);
            }
        };


        // Shows the logged-in user's id, read from UserInfoManager.
        tvUserId.setText("当前ID " + UserInfoManager.INSTANCE.getUserIdtoString());
        tvSendCode.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);


        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cached on every change, so confirm and send read the latest text without
                // querying the view.
                phoneStr = charSequence.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                codeStr = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordStr = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void observeLiveData() {
        ((SettingViewModel) viewModel).getSendSmsLiveData().observe(this, new Observer<SmsOverseas>() {
            @Override
            public void onChanged(@Nullable SmsOverseas smsOverseas) {
                // The id is stored and the countdown started only when the reply carries data.
                if (smsOverseas != null) {
                    smsId = smsOverseas.getSmsId();
                    startCountting();
                }
            }
        });
        ((SettingViewModel) viewModel).getModifyPasswordLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(@Nullable CommonParseModel<Object> objectCommonParseModel) {
                // Only a non-null reply with code 200 counts as success. Any other code, or null,
                // shows nothing here.
                if (objectCommonParseModel != null && objectCommonParseModel.code == 200) {
                    new CommDialog().CommDialog(ModifyPasswordActivity.this, "密码修改成功，请重新登陆", "", true,
                            R.color.color_ff9600, "确定", "", new CommDialog.Callback() {
                                @Override
                                public void onOK() {
                                    // Logs the app out through App, matching the dialog's request
                                    // to log in again with the new password.
                                    App.getInstance().onAPPLogOut(true);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }

    private void startCountting() {
        // If the countdown is already running, it shows a try-later toast instead of restarting
        // it.
        if (!isCountting) {
            timer.start();
        } else {
            ToastUtils.showToast(this, "请稍后再试");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnConfirm:
                modifyConfirm();
                break;
            case R.id.tvSendCode:
                // Passes the cached number as it stands, using the sendSms overload that takes
                // only the number.
                viewModel.sendSms(phoneStr);
                break;
        }
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the base class tears down, so no tick reaches destroyed
        // views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The checks run in order, and each failure shows its own toast and returns, so only the first
     * problem is reported. For example, a valid number with an empty code shows the enter-code
     * message and sends nothing.
     */
    private void modifyConfirm() {
        if(TextUtils.isEmpty(phoneStr)||!TCUtils.isPhoneNumValid(phoneStr)){
            ToastUtil.show(ModifyPasswordActivity.this, "请输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.show(ModifyPasswordActivity.this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            ToastUtil.show(ModifyPasswordActivity.this, "请输入新密码");
            return;
        }
        // A code can be typed without any SMS reply having arrived, so the saved id is checked
        // separately.
        if (TextUtils.isEmpty(smsId)) {
            ToastUtil.show(ModifyPasswordActivity.this, "获取验证码失败");
            return;
        }

        // All four values go to the view model, and the result arrives through
        // getModifyPasswordLiveData.
        viewModel.changePasswordBySms(phoneStr, codeStr, smsId, passwordStr);


    }
}
