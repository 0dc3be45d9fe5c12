/*
 * Picks a fragment from the name in the intent, sets the toolbar from that choice, and adds the
 * fragment once, with the name as its tag; after recreation the fragment manager's restored copy
 * is reused instead. The fragment field is shared with the menu code, which offers a save item
 * only for the signature and tag screens and sends its tap to their save methods.
 */
package com.sellaza.app.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.sellaza.app.R;
import com.sellaza.app.fragment.FeedbackFragment;
import com.sellaza.app.fragment.LiveRoomManagerFragment;
import com.sellaza.app.fragment.ReportFragment;
import com.sellaza.app.fragment.SettingFragment;
import com.sellaza.app.outroom.editinfo.CareerChoiceFragment;
import com.sellaza.app.outroom.editinfo.EditInfoFragemnt;
import com.sellaza.app.outroom.editinfo.EditSignFragment;
import com.sellaza.app.outroom.editinfo.InterestTagFragment;
import com.sellaza.base.BaseActivity;

/**
 * Hosts one screen of Mine, chosen by the "FRAGMENTNAME" extra. Screens with a title bar of their
 * own show without the toolbar; the signature, career and tag pickers get the toolbar, with a save
 * item where the screen has a save action.
 */
public class FragmentMgrActivity extends BaseActivity {

    private String fragmentName;
    private Fragment fragment;

    @Override
    protected int requestLayoutId() {
        return R.layout.activity_fragment_mgr;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // String.valueOf turns a missing extra into the text "null", so the switch never gets null
        // and falls to default.
        fragmentName = String.valueOf(getIntent().getStringExtra("FRAGMENTNAME"));
        String title = null;
        switch (fragmentName) {
            case "EditInfoFragment":
                fragment = new EditInfoFragemnt();
                break;
            case "EditSignFragment":
                fragment = new EditSignFragment();
                title = "个性签名";
                break;
            case "InterestTagFragment":
                fragment = new InterestTagFragment();
                title = "兴趣标签";
                break;
            case "CareerChoiceFragment":
                fragment = new CareerChoiceFragment();
                title = "职业";
                break;
            case "FeedbackFragment":
                fragment = new FeedbackFragment();
                break;
            case "ReportFragment":
                fragment = new ReportFragment();
                break;
            case "SettingFragment":
                fragment = new SettingFragment();
                break;
            case "LiveRoomManagerFragment":
                fragment = new LiveRoomManagerFragment();
                title = "房间管理";
                break;
            // An unknown name adds nothing and the screen stays empty.
            default:
                break;
        }
        // Only screens given a title keep the toolbar: "EditSignFragment" sets 个性签名 and shows it,
        // while "SettingFragment" leaves title null and hides it.
        if (title == null) {
            hideToolbar();
        } else {
            setTitle(title);
        }
        // After a recreation the fragment manager has already restored the tagged fragment. Using
        // it keeps the field pointing at the instance on screen, so the save item acts on that one
        // rather than on the unused one built above.
        Fragment present = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (present != null) {
            fragment = present;
        } else if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment, fragmentName).commit();
        }
    }

    @Override
    protected void observeLiveData() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The career and room-management screens have a title but get no save item.
        if (fragment instanceof EditSignFragment || fragment instanceof InterestTagFragment) {
            menu.add(0, R.id.tvSave, 0, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tvSave) {
            if (fragment instanceof EditSignFragment) {
                ((EditSignFragment) fragment).saveSign();
            } else if (fragment instanceof InterestTagFragment) {
                ((InterestTagFragment) fragment).updateTag();
            }
            // The save tap is consumed even when the fragment is neither of the two, so the base
            // class never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
