/*
 * Exercises the settings screen reached from the Mine tab: the gift-effect switch, cache clearing,
 * the info and web pages, the version check, the password change, feedback and report, logout and
 * cancelling the account. Two helpers open settings from the main screen and read the address that
 * a web row opens. Each test logs in first, then checks the app's stored state, the backend's
 * records or the screen that opens.
 */
package com.sellaza.app.outroom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.sellaza.backend.StartModule;
import com.sellaza.backend.User;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.helper.UserInfoManager;
import com.quararen.ut.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Settings, password, feedback and report, logout, account cancelling, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest extends MineTestBase {

    private static Activity settings(Activity main) {
        return open(main, mineTab(main), "llSetting");
    }

    /** The web page a tap on idName in settings opens: its address. */
    private static String webPage(Activity settings, String idName) {
        Activity web = open(settings, idName);
        assertEquals("WebActivity", web.getClass().getSimpleName());
        // The address comes from the WebTransportModel passed as the serializable extra msgBanner.
        return ((WebTransportModel) web.getIntent().getSerializableExtra("msgBanner")).url;
    }

    /** Gift-effect switch, cache clearing, about, agreement and privacy pages. */
    @Test
    public void settingsSwitchClearAndLinks() {
        Activity s = settings(loginToMain());
        click(s, "switchGift");
        // The stored state is read with true as the default, so the check passes only if the tap
        // stored false.
        assertFalse(SpUtil.getSp("GiftSwitch").getBoolean("GiftSwitchState", true));
        click(s, "ClearCache");
        tap(dialogFragmentView(s), "btnConfirm");
        // After the confirm, the cache size label reads 0.00B.
        assertEquals("0.00B", text(s.getWindow().getDecorView(), "cacheData"));
        assertEquals("AboutMeActivity", open(s, "llAboutMe").getClass().getSimpleName());
        assertTrue(webPage(s, "userAgreement").contains("/lanprotocolsc?tune="));
        assertTrue(webPage(s, "privacyAgreement").contains("?tune="));
        // Publishing versionCode 2 makes the version row offer an update, shown as a dialog
        // fragment.
        StartModule.published(backend).versionCode = "2";
        click(s, "llVersion");
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) s).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
    }

    /** A new password with the SMS code of my phone; then I sign in again. */
    @Test
    public void passwordChangesWithTheSmsCode() {
        // The account is an 11-digit number: 139 followed by 10000000 plus a fresh id, so id 5
        // gives 13910000005.
        User me = newUser("139" + (10000000 + backend.store.nextId()));
        Activity s = settings(loginToMain(me));
        Activity pwd = open(s, "changePwd");
        type(pwd, "etInputPhone", me.account);
        click(pwd, "tvSendCode");
        waitUntil(() -> StartModule.smsInbox(backend).get(me.account) != null);
        // A wrong code is refused with 验证码错误 and leaves the password unchanged.
        type(pwd, "etInputCode", "x");
        type(pwd, "etInputPassword", "newpass1");
        click(pwd, "btnConfirm");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, me.password);

        type(pwd, "etInputCode", StartModule.smsInbox(backend).get(me.account));
        click(pwd, "btnConfirm");
        waitUntil(() -> "newpass1".equals(me.password));
        // After the change a dialog with tvCommOk appears, and confirming it signs the user out.
        waitUntil(() -> latestDialog().findViewById(id("tvCommOk")) != null);
        tap(latestDialog(), "tvCommOk");
        assertFalse(UserInfoManager.INSTANCE.hasLogin());
    }

    /** Feedback and report reach the operator; an empty one is refused. */
    @Test
    public void feedbackAndReportAreSent() {
        Activity s = settings(loginToMain());
        // part returns the backend's feedback list, created empty if it is absent; each submission
        // lands in it as a map.
        List<Map<String, Object>> sent = backend.store.part("feedback", java.util.ArrayList::new);
        for (String row : new String[]{"Feedback", "llReport"}) {
            Activity form = open(s, row);
            type(form, "editText", "13800000000");
            // Sending with only the phone field filled is refused with the empty-content toast.
            click(form, "btnConfirm");
            assertEquals(app().getString(com.sellaza.app.R.string.tips_content_is_noempty), ShadowToast.getTextOfLatestToast());
            type(form, "editSign", "内容 " + row);
            click(form, "btnConfirm");
            waitUntil(form::isFinishing);
        }
        // Feedback and report share one list in the order they were sent, so the report is the
        // second entry.
        assertEquals(2, sent.size());
        assertEquals("内容 llReport", sent.get(1).get("content"));
    }

    /** Logging out goes back to the start screen, signed out. */
    @Test
    public void logoutSignsOut() {
        Activity s = settings(loginToMain());
        Activity start = open(s, "LogOut");
        assertEquals("StartActivity", start.getClass().getSimpleName());
        assertFalse(UserInfoManager.INSTANCE.hasLogin());
    }

    /** Cancelling the account is the operator's web page. */
    @Test
    public void cancelAccountOpensItsPage() {
        Activity s = settings(loginToMain());
        assertTrue(webPage(s, "cancelAccount").contains("/func/logout?tune="));
    }
}
