/*
 * Hosts one fragment picked by the intent extra "FRAGMENTNAME" inside the layout from
 * requestLayoutId. setViewData reads the extras "fragmentData" and "fragmentType". It reuses any
 * fragment the FragmentManager already holds under that name as tag; otherwise it builds one for
 * the "FollowFragment" or "GuardianRankingFragment" case and hides the app bar. initFragment then
 * adds or shows it in contentFrame. The name extra must be present, because switching on a null
 * String throws NullPointerException.
 */
package com.sellaza.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.sellaza.base.BaseActivity;
import com.sellaza.base.R;
import com.sellaza.base.fragment.follow.UserFollowAndFansFragment;
import com.sellaza.base.fragment.guard.GuardianRankingControlFragment;

public class FragmentTransparentActivtiy extends BaseActivity {
    /**
     * Serves as both the transaction tag and the findFragmentByTag key, so a recreated activity
     * finds the same fragment again.
     */
    private String fragmentName;

    /**
     * The one hosted fragment. It stays null when the name matches no case and no fragment is
     * tagged with it, and then nothing is attached.
     */
    private Fragment fragment;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_fragment_mgr;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        hideToolbar();

        Intent intent = getIntent();
        String fragmentData = intent.getStringExtra("fragmentData");
        String fragmentType = intent.getStringExtra("fragmentType");
        fragmentName = getIntent().getStringExtra("FRAGMENTNAME");
        if (fragment == null) {
            // After recreation the FragmentManager has already restored the fragment under this tag.
            fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        }
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.alRoot);
        // Builds a fragment only when none was restored. The default case keeps a restored
        // fragment with an unknown tag and builds nothing.
        switch (fragmentName) {
            case "FollowFragment": //关注列表
                if (fragment == null) {
                    fragment = UserFollowAndFansFragment.Companion.newInstance(fragmentData, fragmentType);
                }
                // Both known cases hide the AppBarLayout alRoot, so only the fragment's own views
                // show.
                mAppBarLayout.setVisibility(View.GONE);
                break;
            case "GuardianRankingFragment": //守护列表
                if (fragment == null) {
                    fragment = GuardianRankingControlFragment.newInstance(fragmentData, 1);
                }
                mAppBarLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Guards initFragment, which dereferences fragment without a null check.
        if (fragment != null) {
            initFragment(fragmentName);
        }
    }

    @Override
    protected void observeLiveData() {

    }

    //加载fragment
    private void initFragment(String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // A restored fragment is already added, and adding it a second time throws
        // IllegalStateException, so that path only queues show.
        if (!fragment.isAdded()) {
            beginTransaction.add(R.id.contentFrame, fragment, fragmentName).show(fragment);
        } else {
            beginTransaction.show(fragment);
        }
        // commit only schedules the transaction; the fragment is attached on the main thread after
        // this method returns.
        beginTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
