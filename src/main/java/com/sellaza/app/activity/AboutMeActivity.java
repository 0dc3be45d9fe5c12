/*
 * Shows a fixed About layout, titled from resources, and fills its version line with the version
 * name that Utility reads for this context; it observes no data.
 */
package com.sellaza.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.sellaza.app.R;
import com.sellaza.base.BaseActivity;
import com.sellaza.app.utils.Utility;

/** Settings' About page: the app's name and version. */
public class AboutMeActivity extends BaseActivity<ViewModel> {

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        setTitle(R.string.about_title);
        TextView tvVersion = findViewById(R.id.tvVersion);
        // about_version is a format string that takes the version name as its argument.
        tvVersion.setText(getString(R.string.about_version, Utility.getVersionName(this)));
    }

    @Override
    protected void observeLiveData() {
    }
}
