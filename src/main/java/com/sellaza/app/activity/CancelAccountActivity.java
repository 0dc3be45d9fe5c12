package com.sellaza.app.activity;

import android.os.Bundle;

import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.utils.ChannelUtil;

/** The account-cancelling page (as Settings opens it in WebActivity), as a screen of its own. */
public class CancelAccountActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getSerializableExtra("msgBanner") == null) {
            WebTransportModel page = new WebTransportModel();
            page.url = WebUrlConfig.INSTANCE.getLogout() + "?tune=" + ChannelUtil.getChannel(this);
            page.title = "注销账户";
            getIntent().putExtra("msgBanner", page);
        }
        super.onCreate(savedInstanceState);
    }
}
