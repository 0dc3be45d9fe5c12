/*
 * Shows a dialog that cannot be cancelled, with two text blocks and a cancel and a confirm button.
 * Fixed character ranges in the text become links that open the user agreement or privacy
 * statement page in WebActivity. onCreateView inflates the layout and calls initView, which binds
 * the views, wires the buttons and builds both linked texts. Cancel triggers the app logout
 * through App.onAPPLogOut and closes. Confirm records PermissionInfoConfirm in the PermissionState
 * preferences, notifies the optional listener and closes. The listener is read only at tap time,
 * so it must be set before the user confirms.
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
import com.sellaza.app.application.App;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.SpUtil;

/**
 * 权限弹窗提示
 */
public class PermissionTipAgainDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Views bound from dialog_permission_tip_again by initView; they stay null until onCreateView
     * has run.
     */
    private TextView btnCancel;
    private TextView btnConfirm;
    private TextView tvUserInfo;
    private TextView tvTipBot;
    /**
     * Optional callback set through setOnClickConfirmListener; onClick checks it for null before
     * calling onConfirm.
     */
    private OnClickConfirmListener onClickConfirmListener;
    /**
     * Looks up all four views first because setListener, setClickState and setClickBot dereference
     * them; running those before the lookups would throw a NullPointerException.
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
     * Returns a fresh dialog without arguments; the confirm listener is attached separately
     * through its setter.
     */
    public static PermissionTipAgainDialog newInstance() {

        PermissionTipAgainDialog dialog = new PermissionTipAgainDialog();
        return dialog;
    }
    /**
     * Builds the tvTipBot text from login_toast_tip with two clickable ranges at hard-coded
     * offsets, so editing that string resource without adjusting the offsets moves the links. An
     * end offset beyond the string length makes setSpan throw IndexOutOfBoundsException.
     */
    private void setClickBot() {

        SpannableString spanStr = new SpannableString(this.getString(R.string.login_toast_tip));

        // The span covers characters 24 to 29 (end 30 is exclusive) and opens the privacy
        // statement page.
        int indexIntegral = 24;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                WebTransportModel msgBannerModel = new WebTransportModel();
                String msgUrl = "";

                msgUrl = WebUrlConfig.INSTANCE.getPrivacysc();

                // Appends the app channel as the tune query parameter, giving the base URL
                // followed by ?tune= and the channel value.
                msgUrl+="?tune="+ ChannelUtil.getChannel(AppCache.getContext());

                msgBannerModel.url = msgUrl;
                msgBannerModel.title = "隐私声明";

                if (!msgUrl.isEmpty()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    // The page model travels to WebActivity as a Serializable extra under the key
                    // msgBanner.
                    bundle.putSerializable("msgBanner", msgBannerModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the link colour and turns off the underline that the superclass draws
                // by default.
                ds.setColor(Color.parseColor("#FF5127"));
                ds.setUnderlineText(false);
            }
        }, indexIntegral, indexIntegral + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This range ends at indexIntegral - 1 = 23, so it covers characters 17 to 22. Those six
        // characters sit just before the privacy link and open the user agreement.
        int index = 17;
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
                ds.setColor(Color.parseColor("#FF5127"));
                ds.setUnderlineText(false);
            }
        }, index, indexIntegral-1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick handlers;
        // without it the spans would only be styled and would not respond.
        tvTipBot.setText(spanStr);
        tvTipBot.setTextColor(Color.parseColor("#73000000"));
        tvTipBot.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * Builds tvUserInfo from login_toast_info_again. Offsets 54 to 59 link to the user agreement
     * and 61 to 66 link to the privacy statement, both drawn in #FF0000 without underline. The
     * same hard-coded offset rule as in setClickBot applies.
     */
    private void setClickState() {

        SpannableString spanStr = new SpannableString(this.getString(R.string.login_toast_info_again));

        int indexIntegral = 54;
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
        int index = 61;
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
        // Sets the colour for the plain text; the link ranges keep the colour set in their own
        // updateDrawState.
        tvUserInfo.setText(spanStr);
        tvUserInfo.setTextColor(Color.parseColor("#757575"));
        tvUserInfo.setMovementMethod(LinkMovementMethod.getInstance());

    }


    private void setListener() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Only the two buttons register this listener, so any other id falls
     * into the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel logs out through App and closes without notifying the listener, because
                // the listener interface has only onConfirm.
                App.getInstance().onAPPLogOut();
                dismiss();
                break;
            case R.id.btnConfirm:
                // Writes the flag before the listener runs and before the dialog is dismissed.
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
        // setStyle has to run in onCreate, before the dialog is created, for the
        // TranslucentNoTitle theme to apply.
        setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_permission_tip_again, container, false);
        initView(view);
        // Turns off dismissal by back press and by touches outside the dialog, so only the two
        // buttons close it.
        setCancelable(false);
        return view;
    }




    /**
     * Only defers to the superclass; the view fields are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Sets PermissionInfoConfirm to true in the PermissionState preferences only when it reads
     * false or is absent. Either way the flag reads true afterwards, so repeated confirms change
     * nothing.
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
     * Callback for the confirm button only; it runs after the flag is written and before dismiss.
     */
    public interface OnClickConfirmListener {

        void onConfirm();
    }
}
