/*
 * Shows the bundled privacy page from the app assets in a WebView, with a back icon that finishes
 * the hosting activity.
 */
package com.sellaza.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.sellaza.app.R;

public class UserPrivateFragment extends BaseFragment {

    private ImageView ivBack;
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_private, container, false);
        ivBack = view.findViewById(R.id.iv_user_agreement_back);
        webView = view.findViewById(R.id.webView);
        // onClick passes each click to the base class before checking for the back icon.
        ivBack.setOnClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        // The page is read from the APK assets, so it shows without network access.
        webView.loadUrl("file:////android_asset/privateuser.html");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_user_agreement_back:
                getActivity().finish();
                break;
        }
    }
}
