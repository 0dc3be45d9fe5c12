/*
 * Lets a user log in with a phone number and an SMS code. Each edit of the phone field rechecks
 * and caches the number. The send button asks the view model for an SMS, and the reply's SMS id is
 * kept and starts a 60-second countdown that blocks resending. The login button passes the number,
 * the typed code and that id together. The login listener shows a loading dialog, then on success
 * stores the user's flags and opens the tab menu, or on failure shows the error.
 */
package com.sellaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.sellaza.app.R;
import com.sellaza.app.activity.viewModel.LoginByCodeViewModel;
import com.sellaza.app.application.App;
import com.sellaza.app.outroom.menu.TabMenuActivity;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.SmsOverseas;
import com.sellaza.base.bean.user.LoginModel;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.TCUtils;
import com.quararen.toast.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class LoginSendCodeActivity extends com.sellaza.base.BaseActivity<LoginByCodeViewModel> implements View.OnClickListener {
    private EditText editPhone;
    private TextView tvLogin;
    private EditText editCode;
    private TextView tvSendCode;
    private ImageView ivBack;
    private boolean isPhoneNum;
    private String phoneStr;
    /**
     * Built in setViewData, started when an SMS reply arrives and canceled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Starts empty, so the login button refuses to log in until an SMS reply has supplied an id.
     */
    private String smsid = "";
    /**
     * Gates sendCode. The timer sets it on every tick and clears it at finish.
     */
    private boolean isCountting = false;

    @Override
    protected void setViewData(Bundle data) {
        hideToolbar();
        editPhone = (EditText) findViewById(R.id.editPhone);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        editCode = (EditText) findViewById(R.id.editCode);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        // 60000 ms in total with 1000 ms ticks. The label shows whole seconds left by integer
        // division, so 45300 ms left shows 45.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(String.format("%ds后重发", millisUntilFinished / 1000));
                isCountting = true;
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("重新发送");
                isCountting = false;
            }
        };

        tvLogin.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both values are recomputed on every edit, so they follow the current text.
                // TCUtils decides whether the number is valid.
                isPhoneNum = TCUtils.isPhoneNumValid(String.valueOf(charSequence));
                phoneStr = String.valueOf(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The active background appears only when the number is valid and the code is
                // non-empty. This is evaluated only when the code field changes.
                if (isPhoneNum && s.length() > 0) {
                    tvLogin.setBackgroundResource(R.drawable.selector_home_confirm);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.home_btn_certification_s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void sendCode() {

        // While the countdown runs, a toast asks the user to try later instead of sending again.
        // The number is sent with country code "86".
        if (!isCountting) {
            viewModel.sendSms(phoneStr,"86");
        } else {
            ToastUtils.showToast(this, "请稍后再试");
        }

    }

    @Override
    protected void observeLiveData() {
        ((LoginByCodeViewModel) viewModel).getSendSmsLiveData().observe(this, new Observer<SmsOverseas>() {
            @Override
            public void onChanged(@Nullable SmsOverseas smsOverseas) {
                // This id is what the login button requires. Starting the timer here means the
                // countdown begins only once a reply has arrived.
                smsid = smsOverseas.getSmsId();
                timer.start();
            }
        });
        viewModel.observerLogin(new LoginByCodeViewModel.LoginResultListener() {
            @Override
            public void onLoginSuccess(@NotNull LoginModel loginModel) {
                hideLoadDialog();
                // Copies the agent and grab flags into static App fields before the main screen
                // opens.
                App.isUnionHost=loginModel.isIsagent();
                App.havesendgrab=loginModel.isHavesendgrab();
                UserInfoManager.INSTANCE.updateLoginModel(loginModel);
                Intent intent = new Intent(LoginSendCodeActivity.this, TabMenuActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from the tab menu does not return to
                // login.
                finish();
            }

            @Override
            public void onLoginStart() {
                showLoadDialog("");
            }

            @Override
            public void onLoginFailed(@NotNull Throwable throwable) {
                hideLoadDialog();
                // The throwable's message is appended to the failure text.
                ToastUtil.show(LoginSendCodeActivity.this,"登录失败"+throwable.getMessage());
            }
        });

    }

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_login_send_code;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.tvSendCode:
                if (isPhoneNum) {
                    sendCode();
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                }
                break;
            case R.id.tvLogin:
                if (isPhoneNum) {
                    // An SMS id from an earlier send must exist. The typed code is passed to the
                    // view model as it is.
                    if (TextUtils.isEmpty(smsid)) {
                        ToastUtils.showToast(this, "验证码无效");
                    } else {
                        viewModel.sendCodeLogin(phoneStr, editCode.getText().toString(), smsid);
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                }

                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches views after the activity is destroyed.
        timer.cancel();
    }
}
