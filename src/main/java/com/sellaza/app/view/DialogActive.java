package com.sellaza.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.sellaza.app.R;
import com.sellaza.app.utils.SPreferencesTool;
import com.sellaza.base.bean.ActiveModel;
import com.sellaza.base.utils.TCUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity pop-up: the page of the activity's url, shown as soon as it is made, at most once a day (the
 * day it was shown is kept under "showDialog").
 */
public class DialogActive extends Dialog {

    public DialogActive(Context context, ActiveModel model) {
        super(context, R.style.TranslucentNoTitle);
        setContentView(R.layout.dialog_active);
        WebView web = findViewById(R.id.wvActive);
        web.loadUrl(model.getUrl());
        findViewById(R.id.tvActiveClose).setOnClickListener(v -> dismiss());
        context.getSharedPreferences(SPreferencesTool.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("showDialog", new SimpleDateFormat(TCUtils.DAY_FORMAT, Locale.US).format(new Date()))
                .apply();
        show();
    }
}
