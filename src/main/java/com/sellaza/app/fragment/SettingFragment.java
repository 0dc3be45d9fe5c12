/*
 * Settings screen whose rows either open other screens, open channel-tagged web pages, confirm and
 * clear the cache, log out, or ask for version info. initView binds every row to this fragment,
 * and onClick dispatches on the clicked view's id. A version request goes out through
 * viewModel.getVersion and comes back through the LiveData observed in observeLiveData, which
 * hands it to updateHelper. The gift switch state lives in the "GiftSwitch" preference store under
 * "GiftSwitchState": onActivityCreated restores it and each toggle writes it back.
 */
package com.sellaza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.fenrinor.asbroom.RoomStatus;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.sellaza.app.R;
import com.sellaza.app.activity.AboutMeActivity;
import com.sellaza.app.activity.FragmentMgrActivity;
import com.sellaza.app.activity.ModifyPasswordActivity;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.outroom.start.PermissionCheckActivity;
import com.sellaza.app.outroom.start.StartActivity;
import com.sellaza.app.outroom.viewmodel.StartViewModel;
import com.sellaza.app.utils.CacheUtils;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.utils.Utility;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.dialog.CommonTipDialog;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;
import com.sellaza.update.UpDataModel;
import com.sellaza.update.UpdateHelper;
import com.quararen.ut.AppCache;
import com.quararen.ut.SpUtil;

public class SettingFragment extends com.sellaza.base.BaseFragment<StartViewModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout changePwd,Feedback,ClearCache,cancelAccount;
    LinearLayout userAgreement,privacyAgreement,llReport,llVersion,llAboutMe,llPermission;
    Switch switchGift;
    TextView LogOut;
    /**
     * Created in initView and shared by two steps: it shows the cache size at startup and clears
     * the cache after the dialog is confirmed.
     */
    CacheUtils cacheUtils;
    TextView cacheData;
    TextView tvVersionCode;
    /**
     * Created in initView and used only by the version observer, so initView must run before the
     * version LiveData emits.
     */
    UpdateHelper updateHelper;

    @Override
    protected int requestLayoutId() {
        // The base class inflates this layout; every id looked up in initView must exist in it.
        return R.layout.fragment_setting_he;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        changePwd = view.findViewById(R.id.changePwd);
        Feedback = view.findViewById(R.id.Feedback);
        llPermission = view.findViewById(R.id.llPermission);
        llVersion = view.findViewById(R.id.llVersion);
        // The title and close views use ids from the com.qizhou.im resources rather than this
        // module's R.
        TextView titleText = view.findViewById(com.qizhou.im.R.id.tvTitle);
        titleText.setText("设置");
        ImageView closeImage = view.findViewById(com.qizhou.im.R.id.ivClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        cacheData = view.findViewById(R.id.cacheData);
        ClearCache =  view.findViewById(R.id.ClearCache);
        cancelAccount = view.findViewById(R.id.cancelAccount);
        tvVersionCode = view.findViewById(R.id.tvVersionCode);
        userAgreement = view.findViewById(R.id.userAgreement);
        privacyAgreement = view.findViewById(R.id.privacyAgreement);
        privacyAgreement = view.findViewById(R.id.privacyAgreement);
        llReport = view.findViewById(R.id.llReport);
        LogOut = view.findViewById(R.id.LogOut);
        switchGift = view.findViewById(R.id.switchGift);
        llAboutMe = view.findViewById(R.id.llAboutMe);
        // Each clickable row shares the onClick dispatcher below; the gift switch goes to
        // onCheckedChanged instead.
        changePwd.setOnClickListener(this);
        llAboutMe.setOnClickListener(this);
        Feedback.setOnClickListener(this);
        llPermission.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        ClearCache.setOnClickListener(this);
        LogOut.setOnClickListener(this);
        cancelAccount.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyAgreement.setOnClickListener(this);
        llReport.setOnClickListener(this);
        // The listener is attached before onActivityCreated restores the stored state, so a
        // restore that changes the switch runs onCheckedChanged and writes the same value back.
        switchGift.setOnCheckedChangeListener(this);
        cacheUtils = new CacheUtils();
        // Shows the size as CacheUtils formats it; the text is set once here and changed again
        // only by a confirmed clear.
        cacheData.setText(cacheUtils.getCacheSizeFormat());
        tvVersionCode.setText(Utility.getVersionName(AppCache.getContext()));
        updateHelper = new UpdateHelper();
    }

    @Override
    protected void observeLiveData() {
        // Each emitted version result is passed, with mContext, straight to checkUpdate, which
        // decides what to show.
        viewModel.getGetVersion().observe(this, new Observer<CommonParseModel<UpDataModel>>() {
            @Override
            public void onChanged(CommonParseModel<UpDataModel> baseMode) {
                updateHelper.checkUpdate(mContext,baseMode.data,null,true);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A switch that has never been toggled reads as on, because the default here is true.
        switchGift.setChecked(SpUtil.getSp("GiftSwitch").getBoolean("GiftSwitchState", true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changePwd:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.Feedback:
                Intent feedBackIn = new Intent(getActivity(), FragmentMgrActivity.class);
                feedBackIn.putExtra("FRAGMENTNAME","FeedbackFragment");
                startActivity(feedBackIn);
                break;
            case R.id.llReport:
                Intent reportIn = new Intent(getActivity(), FragmentMgrActivity.class);
                reportIn.putExtra("FRAGMENTNAME","ReportFragment");
                startActivity(reportIn);
                break;
            case R.id.LogOut:
                // Logout is refused while the voice room is shrunk to its small window; the toast
                // asks the user to close it first, and the method returns before starting any
                // activity.
                if (AudioRoomManager.INSTANCE.getRoomStatus() == RoomStatus.status_min_window) {
                    ToastUtils.showToast(getContext(), "请先关闭语音小房间");
                    return;
                }
                // StartActivity is started first, and only then does App.onAPPLogOut(true) run.
                startActivity(new Intent(getActivity(), StartActivity.class));
                App.getInstance().onAPPLogOut(true);
                break;
                
            case R.id.ClearCache:
                // Nothing is cleared until the user presses the positive button of this
                // confirmation dialog.
                BaseDialogFragment commonTipDialog2 = CommonTipDialog.Companion.newInstance("提示","确定清除缓存？",true,"确定");
                commonTipDialog2.show(getSupportFM());
                commonTipDialog2.setDefaultListener(new BaseDialogFragment.SimpleDialogListener() {
                    @Override
                    public void onDialogPositiveClick(@NonNull DialogFragment dialog, @NonNull Object data) {
                        cacheUtils.clearCache();
                        // The label is set to a fixed zero text rather than read again from
                        // cacheUtils.
                        cacheData.setText("0.00B");
                    }
                });
                break;
            case R.id.cancelAccount:
                WebTransportModel logoutBanner = new WebTransportModel();
                // The address is the logout base plus "?tune=" and the build channel; for base B
                // and channel C the page opened is B?tune=C.
                logoutBanner.url = WebUrlConfig.INSTANCE.getLogout()+"?tune="+ ChannelUtil.getChannel(AppCache.getContext());
                logoutBanner.title = "注销账户";
                if (!logoutBanner.url.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    // WebActivity reads the page address and title from this Serializable model
                    // under the key "msgBanner".
                    bundle.putSerializable("msgBanner",logoutBanner);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.userAgreement:
                WebTransportModel userAgreementBanner = new WebTransportModel();
                // Built the same way as the logout page: base address, then "?tune=", then the
                // channel.
                userAgreementBanner.url = WebUrlConfig.INSTANCE.getLanprotocolsc()+"?tune="+ ChannelUtil.getChannel(AppCache.getContext());
                userAgreementBanner.title = "用户协议";
                if (!userAgreementBanner.url.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", userAgreementBanner);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
                break;
            case R.id.privacyAgreement:
                WebTransportModel privacyBanner = new WebTransportModel();
                // Same pattern again, with the privacy base address.
                privacyBanner.url = WebUrlConfig.INSTANCE.getPrivacysc()+"?tune="+ ChannelUtil.getChannel(AppCache.getContext());
                privacyBanner.title = "隐私声明";
                if (!privacyBanner.url.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner",privacyBanner);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.llAboutMe:
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
                break;
            case R.id.llVersion:
                // AppChannel is turned into a string by appending ""; the answer comes back
                // through the observer in observeLiveData, not here.
                viewModel.getVersion(AppConfig.AppChannel+"");
                break;
            case R.id.llPermission:
                startActivity(new Intent(getContext(), PermissionCheckActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved immediately, so the next onActivityCreated restores it.
        SpUtil.getSp("GiftSwitch").putBoolean("GiftSwitchState",isChecked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
