/*
 * Blocking consent dialog that shows the login_toast_info text with two red clickable ranges,
 * which open the user agreement and the privacy statement in WebActivity, plus cancel and confirm
 * buttons. Both buttons store the choice as a boolean under cleannetread in the cleannet
 * preferences and then dismiss; confirm first notifies the optional listener. onCreateView wires
 * everything in order: views are found first, then the spans and click listeners that use them.
 */
package com.sellaza.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellaza.app.R;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.utils.SharedPreferencesTool;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;
import com.quararen.ut.AppCache;

public class CleanNetDialog extends DialogFragment implements View.OnClickListener{

    TextView tvUserInfo;
    TextView btnCancel;
    TextView btnConfirm;

    /**
     * Must run before setClickState and setListener, which dereference these fields.
     */
    private void initView(View v) {

        tvUserInfo = (TextView) v.findViewById(R.id.tvUserInfo);
        btnCancel = (TextView) v.findViewById(R.id.btnCancel);
        btnConfirm = (TextView) v.findViewById(R.id.btnConfirm);
    }

    /**
     * No argument bundle is attached; the dialog needs no input.
     */
    public static CleanNetDialog newInstance() {
        CleanNetDialog f = new CleanNetDialog();
        return f;
    }

    /**
     * Span ranges are fixed character offsets into the string resource; if its text changes the
     * offsets must be moved, and an end past the text length makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private void setClickState() {
        SpannableString info = new SpannableString(getString(R.string.login_toast_info));
        // Covers characters 34 to 39, since the end offset 40 is exclusive.
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebTransportModel userBanner = new WebTransportModel();
                // Builds the same tune-tagged agreement URL as the settings screen and opens it in
                // WebActivity.
                String url = WebUrlConfig.INSTANCE.getLanprotocolsc() + "?tune=" + ChannelUtil.getChannel(AppCache.getContext());
                userBanner.url = url;
                userBanner.title = "用户协议";
                if (!(url.isEmpty())) {
                    Intent action = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", userBanner);
                    action.putExtras(bundle);
                    startActivity(action);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link text is drawn red without the default underline.
                ds.setColor(Color.parseColor("#FF0000"));
                ds.setUnderlineText(false);
            }
        },34,40,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Covers characters 41 to 46, leaving character 40 between the two links unstyled.
        info.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebTransportModel banner = new WebTransportModel();
                String url = WebUrlConfig.INSTANCE.getPrivacysc() + "?tune=" + ChannelUtil.getChannel(AppCache.getContext());
                banner.url = url;
                banner.title = "隐私声明";
                if (!(url.isEmpty())) {
                    Intent action = new Intent(getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", banner);
                    action.putExtras(bundle);
                    startActivity(action);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0000"));
                ds.setUnderlineText(false);
            }
        },41,47,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



        tvUserInfo.setText(info);
        tvUserInfo.setTextColor(Color.parseColor("#757575"));
        // Without LinkMovementMethod the TextView would not route taps to the spans and their
        // onClick would never fire.
        tvUserInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setListener() {
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }
    /**
     * Stays null until set; confirm then just saves and dismisses.
     */
    private OnClickConfirmListener onClickConfirmListener;
    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnCancel:
                // Cancel records false, confirm records true, under the same file and key.
                SharedPreferencesTool.putValue(getActivity(),"cleannet","cleannetread",false);
                dismiss();
                break;

            case R.id.btnConfirm:
                if (onClickConfirmListener != null) {
                    // The listener runs before the preference is written and before the dialog is
                    // dismissed.
                    onClickConfirmListener.onConfirm();
                }
                SharedPreferencesTool.putValue(getActivity(),"cleannet","cleannetread",true);
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * setStyle has to be called before the dialog is created, which is why it sits in onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_clean_net, container, false);
        initView(v);
        // Back press and outside taps no longer dismiss it, so only the two buttons close the
        // dialog.
        setCancelable(false);
        setClickState();
        setListener();
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }

}
