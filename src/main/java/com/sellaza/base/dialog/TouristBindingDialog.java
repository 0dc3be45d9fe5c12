/*
 * Shows a dialog that lets a guest user bind an account, either through WeChat login or through a
 * phone number plus SMS code. Two panels are inflated once and swapped inside one container,
 * starting with the tip panel. Text watchers keep the phone, code and validity fields current.
 * Sending a code asks the view model for an SMS, and the SMS result stores the SMS id and starts a
 * countdown that blocks resending. A bind result clears the tourist flag, tells the listener and
 * closes the dialog; error messages arrive through the toast LiveData.
 */
package com.sellaza.base.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sellaza.base.ConsConfig;
import com.sellaza.base.R;
import com.sellaza.base.bean.SmsOverseas;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.TCUtils;
import com.sellaza.base.viewmodel.BindingViewModel;
import com.sellaza.base.widget.LoadingDialog;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.LoginListener;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;
import com.quararen.toast.ToastUtil;

public class TouristBindingDialog extends BaseDialogFragment implements View.OnClickListener {
    private BindingViewModel bindingViewModel;
    private FrameLayout flContent;
    private ImageButton btnCloseDialog;
    private View view1, view2;
    private Button btnGoPhone, btnBindWeChat, btnGoWeChat, btnBindPhone;
    private TextView tvSendCode;
    private EditText etInputPhone, etInputCode;
    private CountDownTimer timer;
    /**
     * isCountting is set from the timer's onTick, so it turns true once the first tick runs and
     * false in onFinish; isPhoneNum is recomputed on each phone-field edit.
     */
    private boolean isCountting = false, isPhoneNum;
    /**
     * phoneStr and codeStr mirror the two input fields and stay null until the user types. smsid
     * stays null until an SMS result arrives, and the bind button refuses to proceed without it.
     */
    private String phoneStr, codeStr, smsid;

    public interface OnBindSuccessListener {
        void onBindSuccess();
    }

    private OnBindSuccessListener onBindSuccessListener;

    public static TouristBindingDialog newInstance() {
        return new TouristBindingDialog();
    }

    /**
     * Checks the countdown before phone validity, so during the 60 s wait the "try later" toast
     * shows even for an invalid number.
     */
    private void sendCode() {
        if (!isCountting) {
            if (isPhoneNum) {
                bindingViewModel.sendSms(phoneStr, "86");
            } else {
                ToastUtil.show(getActivity(), "请输入正确手机号码");
            }
        } else {
            ToastUtil.show(getActivity(), "请稍后再试");
        }
    }

    private void thirdPartyLogin() {
        // The loading dialog shown here is closed by the onError callback, or later by the bind or
        // toast observers once the view model answers the WeChat bind.
        LoadingDialog.getInstance().showLoadingDialog(getActivity());
        IcedShare.login(getActivity(), PlatformType.WEIXIN, new LoginListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onError(@NonNull String msg) {
                super.onError(msg);
                LoadingDialog.getInstance().cancelLoadingDialog();
            }

            @Override
            public void onGetUserInfo(@NonNull AuthUserInfo userInfo) {
                super.onGetUserInfo(userInfo);
                // Only the WeChat union id is forwarded; the bind result comes back through
                // getBindLiveData.
                bindingViewModel.uidBindWeiXin(userInfo.getUnionId());

            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }
        });
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        // The factory receives the application and this fragment's arguments, so the view model
        // can read whatever the caller put in the arguments bundle.
        bindingViewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getActivity().getApplication(), getArguments()))
                .get(BindingViewModel.class);

        bindingViewModel.getBindLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(CommonParseModel<Object> objectCommonParseModel) {
                LoadingDialog.getInstance().cancelLoadingDialog();
                // The tourist flag is cleared both in the global config and in the cached user
                // info, so code reading either one sees a bound user.
                ConsConfig.INSTANCE.setTourist(0);
                UserInfoManager.INSTANCE.getUserInfo().set_tourist(0);
                if (onBindSuccessListener != null) {
                    onBindSuccessListener.onBindSuccess();
                }
                ToastUtil.show(getContext(), "绑定成功");
                dismiss();
            }
        });

        bindingViewModel.getShowToastLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                LoadingDialog.getInstance().cancelLoadingDialog();
                ToastUtil.show(getContext(), message);
            }
        });

        bindingViewModel.getSendSmsLiveData().observe(this, new Observer<SmsOverseas>() {
            @Override
            public void onChanged(@Nullable SmsOverseas o) {
                // Stores the id the server returned for this SMS, which bindMobilePhone must send
                // back with the code. The timer is built in init, and a send can only start from a
                // click wired there, so the timer exists by now.
                smsid = o.getSmsId();
                timer.start();
            }
        });

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_tourist_binding;
    }

    @Override
    public void init() {
        flContent = getView().findViewById(R.id.fl_content);
        btnCloseDialog = getView().findViewById(R.id.btnCloseDialog);

        // Both panels are inflated with no parent and kept in fields. Switching panels reuses the
        // same views, so typed phone and code text survives a switch.
        view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tourist_binding_tip, null);
        view2 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tourist_binding_phone, null);
        btnGoPhone = view1.findViewById(R.id.btnGoPhone);
        btnBindWeChat = view1.findViewById(R.id.btnBindWeChat);

        btnGoWeChat = view2.findViewById(R.id.btnGoWeChat);
        tvSendCode = view2.findViewById(R.id.tvSendCode);
        etInputPhone = view2.findViewById(R.id.etInputPhone);
        etInputCode = view2.findViewById(R.id.etInputCode);
        btnBindPhone = view2.findViewById(R.id.btnBindPhone);

        // The tip panel with the WeChat and go-to-phone buttons is shown first.
        flContent.addView(view1);

        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPhoneNum = TCUtils.isPhoneNumValid(String.valueOf(s));
                phoneStr = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeStr = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Counts 60 000 ms in 1 000 ms steps. For example, with 59 000 ms remaining, 59 000 / 1000
        // = 59 is shown before the resend text. When the count ends, the label and flag are reset
        // so sendCode accepts a new request.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                tvSendCode.setText(String.format("%ds后重发", l / 1000));
                isCountting = true;
            }

            @Override
            public void onFinish() {
                tvSendCode.setText("重新发送");
                isCountting = false;
            }
        };

        btnGoPhone.setOnClickListener(this);
        btnGoWeChat.setOnClickListener(this);
        btnCloseDialog.setOnClickListener(this);
        btnBindWeChat.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        btnBindPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // R.id values are not constants in a library module, so no switch here
        int id = view.getId();
        if (id == R.id.btnGoPhone) {
            // The container is cleared before adding the other panel, because adding a view that
            // already has a parent throws, and without the clear both panels would stack.
            flContent.removeAllViews();
            flContent.addView(view2);
        } else if (id == R.id.btnGoWeChat) {
            flContent.removeAllViews();
            flContent.addView(view1);
        } else if (id == R.id.btnBindWeChat) {
            thirdPartyLogin();
        } else if (id == R.id.tvSendCode) {
            sendCode();
        } else if (id == R.id.btnBindPhone) {
            // Only emptiness is checked here, not isPhoneNum. A phone typed but never sent still
            // fails on the smsid check.
            if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(codeStr)) {
                if (TextUtils.isEmpty(smsid)) {
                    ToastUtil.show(getActivity(), "smsid为空，请重试");
                } else {
                    bindingViewModel.bindMobilePhone(codeStr, phoneStr, smsid);
                }
            } else {
                ToastUtil.show(getActivity(), "请输入手机号和验证码");
            }
        } else if (id == R.id.btnCloseDialog) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the translucent, untitled theme before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog cannot be dismissed by back or an outside touch. It closes only through the
        // close button or a successful bind.
        applyCancelable(false);
        applyGravityStyle(GravityEnum.Center);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from writing to tvSendCode after the view is gone. Resetting the
        // flag lets a recreated view send a code at once.
        if (timer != null) {
            timer.cancel();
        }
        isCountting = false;
        super.onDestroyView();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnBindSuccessListener(OnBindSuccessListener onBindSuccessListener) {
        this.onBindSuccessListener = onBindSuccessListener;
    }
}
