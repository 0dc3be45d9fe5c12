/*
 * Shows a dialog that cannot be cancelled, with two text blocks and a cancel and a confirm button.
 * Fixed character ranges in the text link to the user agreement and privacy statement pages in
 * WebActivity. onCreateView inflates dialog_permission_tip, and initView binds the views, wires
 * the buttons and builds the linked texts. Each button stores the user's choice as the boolean
 * cleannetread in the cleannet preferences, then calls the matching listener method and dismisses.
 * Confirm also sets PermissionInfoConfirm in the PermissionState preferences. Cancel reports
 * through onCancel instead of logging out as PermissionTipAgainDialog does.
 */
package com.sellaza.app.outroom.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellaza.app.R;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.utils.SharedPreferencesTool;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.SpUtil;

/**
 * 权限弹窗提示
 */
public class PermissionTipDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Views bound from dialog_permission_tip in initView; they are null before onCreateView.
     */
    private TextView btnCancel;
    private TextView btnConfirm;
    private TextView tvUserInfo;
    private TextView tvTipBot;
    /**
     * Optional receiver of both button outcomes; each call site checks it for null first.
     */
    private OnClickConfirmListener onClickConfirmListener;
    /**
     * Assigns the views before setListener, setClickState and setClickBot, which all dereference
     * them and would otherwise throw a NullPointerException.
     */
    private void initView(View view) {
        btnCancel=view.findViewById(R.id.btnCancel);
        btnConfirm=view.findViewById(R.id.btnConfirm);
        tvUserInfo=view.findViewById(R.id.tvUserInfo);
        tvTipBot=view.findViewById(R.id.tvTipBot);

        setListener();
        setClickState();
        setClickBot();
    }
    /**
     * Returns a fresh dialog without arguments; the listener is supplied through
     * setOnClickConfirmListener.
     */
    public static PermissionTipDialog newInstance() {

        PermissionTipDialog dialog = new PermissionTipDialog();
        return dialog;
    }
    /**
     * Builds the tvTipBot text from login_toast_tip. Characters 17 to 22 link to the user
     * agreement and 24 to 29 link to the privacy statement. The offsets are hard-coded against the
     * string resource, and any end past its length makes setSpan throw IndexOutOfBoundsException.
     */
    private void setClickBot() {

        SpannableString spanStr = new SpannableString(this.getString(R.string.login_toast_tip));

        int indexIntegral = 17;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                WebTransportModel msgBannerModel = new WebTransportModel();
                String msgUrl = "";

                msgUrl = WebUrlConfig.INSTANCE.getLanprotocolsc();

                // Adds the app channel as the tune query parameter on the page URL.
                msgUrl+="?tune="+ ChannelUtil.getChannel(AppCache.getContext());

                msgBannerModel.url = msgUrl;
                msgBannerModel.title = "用户协议";

                if (!msgUrl.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    // WebActivity receives the page model as a Serializable extra keyed msgBanner.
                    bundle.putSerializable("msgBanner", msgBannerModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour and removes the underline that the superclass
                // enables.
                ds.setColor(Color.parseColor("#FF5127"));
                ds.setUnderlineText(false);
            }
        }, indexIntegral, indexIntegral + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts one character after the first link's exclusive end of 23, so character 23 stays
        // unlinked between the two ranges.
        int index = 24;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                WebTransportModel msgBannerModel = new WebTransportModel();
                String msgUrl = "";

                msgUrl = WebUrlConfig.INSTANCE.getPrivacysc();

                msgUrl+="?tune="+ ChannelUtil.getChannel(AppCache.getContext());

                msgBannerModel.url = msgUrl;
                msgBannerModel.title = "隐私声明";

                if (!msgUrl.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", msgBannerModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF5127"));
                ds.setUnderlineText(false);
            }
        }, index, index+6 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTipBot.setText(spanStr);
        tvTipBot.setTextColor(Color.parseColor("#73000000"));
        // Without LinkMovementMethod, taps would not reach the spans' onClick handlers.
        tvTipBot.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * Builds tvUserInfo from login_toast_info. Characters 34 to 39 link to the user agreement and
     * 41 to 46 link to the privacy statement, both in #FF0000. Each end is start + 6 and
     * exclusive, so every link spans exactly six characters.
     */
    private void setClickState() {

        SpannableString spanStr = new SpannableString(this.getString(R.string.login_toast_info));

        int indexIntegral = 34;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                WebTransportModel msgBannerModel = new WebTransportModel();
                String msgUrl = "";

                msgUrl = WebUrlConfig.INSTANCE.getLanprotocolsc();

                msgUrl+="?tune="+ ChannelUtil.getChannel(AppCache.getContext());

                msgBannerModel.url = msgUrl;
                msgBannerModel.title = "用户协议";

                if (!msgUrl.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", msgBannerModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0000"));
                ds.setUnderlineText(false);
            }
        }, indexIntegral, indexIntegral + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = 41;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                WebTransportModel msgBannerModel = new WebTransportModel();
                String msgUrl = "";

                msgUrl = WebUrlConfig.INSTANCE.getPrivacysc();

                msgUrl+="?tune="+ ChannelUtil.getChannel(AppCache.getContext());

                msgBannerModel.url = msgUrl;
                msgBannerModel.title = "隐私声明";

                if (!msgUrl.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", msgBannerModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0000"));
                ds.setUnderlineText(false);
            }
        }, index, index+6 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the plain text; the link ranges keep the red set in their updateDrawState.
        tvUserInfo.setText(spanStr);
        tvUserInfo.setTextColor(Color.parseColor("#757575"));
        tvUserInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }


    private void setListener() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Only btnCancel and btnConfirm register this listener, so the empty
     * default is never reached from this class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel stores false for cleannetread before notifying onCancel, so the refusal
                // is persisted even when no listener is set.
                SharedPreferencesTool.putValue(getActivity(), "cleannet", "cleannetread", false);
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onCancel();
                }
                dismiss();
                break;
            case R.id.btnConfirm:
                // Confirm writes cleannetread as true, then the PermissionInfoConfirm flag, then
                // notifies onConfirm, and dismisses last.
                SharedPreferencesTool.putValue(getActivity(), "cleannet", "cleannetread", true);
                permissionStateCheck();
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onConfirm();
                }
                dismiss();
                break;
            default:
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_permission_tip, container, false);
        initView(view);
        // Blocks back-press and outside-touch dismissal, so the user has to choose one of the two
        // buttons.
        setCancelable(false);
        return view;
    }




    /**
     * Only calls the superclass; no references are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Writes true to PermissionInfoConfirm only when the stored value is false or missing. The
     * flag reads true afterwards in every case, so calling this again changes nothing.
     */
    public void permissionStateCheck() {
        if (!SpUtil.getInstance("PermissionState").getBoolean("PermissionInfoConfirm",false)){
            SpUtil.getInstance("PermissionState").putBoolean("PermissionInfoConfirm",true);
        }
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.onClickConfirmListener = listener;
    }

    /**
     * Exactly one of these methods runs per button tap, after that button's preference writes and
     * before dismiss.
     */
    public interface OnClickConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
