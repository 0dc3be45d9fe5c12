/*
 * Maps the intent's fragment name to one of four full-screen fragments and adds it to the content
 * frame, with the name as its tag; the toolbar is switched off for all of them.
 */
package com.sellaza.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sellaza.app.R;
import com.sellaza.app.outroom.level.CharmFragment;
import com.sellaza.app.outroom.level.MineLevelFragment;
import com.sellaza.app.outroom.rank.RankingListControlFragment;
import com.sellaza.app.outroom.tab.OfficeMessageFragment;
import com.sellaza.base.BaseActivity;

/**
 * Hosts one full-screen fragment of the app, chosen by the "FRAGMENTNAME" extra, without a toolbar
 * (as com.sellaza.base.activity.FragmentTransparentActivtiy does for the base screens).
 */
public class FragmentTransparentActivtiy extends BaseActivity {

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_fragment_mgr;
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        String fragmentName = getIntent().getStringExtra("FRAGMENTNAME");
        Fragment fragment = null;
        // String.valueOf lets a missing extra reach the switch as the text "null", which matches
        // no case.
        switch (String.valueOf(fragmentName)) {
            case "MyLevelFragment": //财富等级
                fragment = new MineLevelFragment();
                break;
            case "CharmFragment": //魅力等级
                fragment = new CharmFragment();
                break;
            case "OfficeMessageFragment": //官方消息
                // The official-message list is built with the "fragmentType" extra, or 1 when the
                // intent carries none.
                fragment = OfficeMessageFragment.newInstance(getIntent().getIntExtra("fragmentType", 1));
                break;
            case "RankingListControlFragment": //排行榜
                fragment = new RankingListControlFragment();
                break;
            // An unknown name adds nothing and the screen stays empty.
            default:
                break;
        }
        // The tag check keeps a fragment restored after recreation from getting a duplicate; the
        // new one built above is then dropped. The tag is the raw extra, but without an extra no
        // fragment is built.
        if (fragment != null && getSupportFragmentManager().findFragmentByTag(fragmentName) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment, fragmentName).commit();
        }
    }

    @Override
    protected void observeLiveData() {
    }
}
