/*
 * Settings screen that inflates fragment_setting_he, binds its rows and sends each tap to a
 * destination: password change, feedback and report pages (opened in FragmentMgrActivity by name),
 * cache clearing, logout, account cancellation, the two agreements in WebActivity, and the
 * permission check. onCreateView must run before any tap, because it assigns every view field and
 * the CacheUtils instance that onClick uses. The current cache size and the version name are shown
 * once, when the view is created.
 */
package com.sellaza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.activity.CancelAccountActivity;
import com.sellaza.app.activity.FragmentMgrActivity;
import com.sellaza.app.activity.ModifyPasswordActivity;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.application.App;
import com.sellaza.app.outroom.start.PermissionCheckActivity;
import com.sellaza.app.utils.CacheUtils;
import com.sellaza.app.utils.Utility;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;
import com.sellaza.im.dispatcher.MessageReceiver;
import com.quararen.im.ImManager;
import com.quararen.ut.AppCache;

public class AudioInviteFragment extends BaseFragment {
    LinearLayout changePwd;
    LinearLayout ClearCache;
    LinearLayout Feedback;
    LinearLayout llReport;
    LinearLayout cancelAccount;
    LinearLayout privacyAgreement;
    LinearLayout userAgreement;
    TextView cacheData;

    LinearLayout LogOut;
    CacheUtils cacheUtils;
    LinearLayout llPermission;
    TextView tvVersionCode;

    /**
     * super.onClick runs first, then the view id picks a case; an id with no case does nothing.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.changePwd:
                Intent intent12 = new Intent(getActivity(), ModifyPasswordActivity.class);
                startActivity(intent12);
                break;
            case R.id.Feedback:
                // The fragment to show is passed by name in the FRAGMENTNAME extra.
                Intent intent111=new Intent(getActivity(), FragmentMgrActivity.class);
                intent111.putExtra("FRAGMENTNAME","FeedbackFragment");
                startActivity(intent111);
                break;
            case R.id.llReport:
                Intent intent2 =new Intent(getActivity(), FragmentMgrActivity.class);
                intent2.putExtra("FRAGMENTNAME","ReportFragment");
                startActivity(intent2);
                break;
            case R.id.ClearCache:
                // After clearing, the label is set to a fixed zero string rather than being
                // recomputed through cacheUtils.
                cacheUtils.clearCache();
                cacheData.setText("0.00B");
                break;

            case R.id.LogOut:
                // Both IM listeners are detached before the app-level logout runs.
                ImManager.INSTANCE.removeGroupListener2();
                MessageReceiver.getInstance().removeListener();
                App.getInstance().onAPPLogOut(true);
                break;
            case R.id.cancelAccount:
                Intent intent13 = new Intent(getActivity(), CancelAccountActivity.class);
                startActivity(intent13);
                break;
            case R.id.userAgreement:
                WebTransportModel userBanner = new WebTransportModel();
                // The agreement address gets the channel as a tune query parameter, e.g. base P
                // and channel C give P?tune=C.
                String url = WebUrlConfig.INSTANCE.getLanprotocolsc() + "?tune=" + ChannelUtil.getChannel(AppCache.getContext());
                userBanner.url = url;
                userBanner.title = "用户协议";
                if (!(url.isEmpty())) {
                    Intent action = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    // WebActivity receives the title and URL as a serialized model under the
                    // msgBanner key.
                    bundle.putSerializable("msgBanner", userBanner);
                    action.putExtras(bundle);
                    startActivity(action);
                }
                break;
            case R.id.privacyAgreement:
                WebTransportModel banner = new WebTransportModel();
                // Same pattern as the user agreement, using the privacy address and a different
                // title.
                String url1 = WebUrlConfig.INSTANCE.getPrivacysc() + "?tune=" + ChannelUtil.getChannel(AppCache.getContext());
                banner.url = url1;
                banner.title = "隐私声明";
                if (!(url1.isEmpty())) {
                    Intent action = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", banner);
                    action.putExtras(bundle);
                    startActivity(action);
                }
                break;
            case R.id.llPermission:
                Intent permissionCheck = new Intent(getContext(), PermissionCheckActivity.class);
                startActivity(permissionCheck);
                break;
        }
    }

    /**
     * Looks up each row, registers this fragment as the click listener for nine of them, then
     * fills the cache-size and version labels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=  inflater.inflate(R.layout.fragment_setting_he,container,false);
        changePwd=view.findViewById(R.id.changePwd);
        Feedback=view.findViewById(R.id.Feedback);
        llReport=view.findViewById(R.id.llReport);
        llPermission=view.findViewById(R.id.llPermission);
        cacheData=view.findViewById(R.id.cacheData);
        ClearCache=view.findViewById(R.id.ClearCache);
        cancelAccount=view.findViewById(R.id.cancelAccount);
        tvVersionCode=view.findViewById(R.id.tvVersionCode);
        userAgreement=view.findViewById(R.id.userAgreement);
        privacyAgreement=view.findViewById(R.id.privacyAgreement);

        LogOut=view.findViewById(R.id.LogOut);

        changePwd.setOnClickListener(this);
        Feedback.setOnClickListener(this);
        llReport.setOnClickListener(this);
        llPermission.setOnClickListener(this);
        ClearCache.setOnClickListener(this);
        LogOut.setOnClickListener(this);
        cancelAccount.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyAgreement.setOnClickListener(this);
        // Must be created here before the ClearCache case in onClick can use it.
        cacheUtils = new CacheUtils();
        cacheData.setText(cacheUtils.getCacheSizeFormat());
        tvVersionCode.setText(Utility.getVersionName(AppCache.getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
