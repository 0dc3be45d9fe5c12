/*
 * Tests of the launch and login flows against the backend's StartModule. launch gives the launch
 * screen with its privacy dialogs; start and loginBySms lead to the login or main screen. Dialogs
 * are found by fragment tag. Tests that change the published StartModule config put it back in
 * finally, since later tests read the same backend.
 */
package com.sellaza.app.outroom.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.app.AppTestSupport;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.outroom.menu.TabMenuActivity;
import com.sellaza.backend.StartModule;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.helper.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch screen (privacy dialogs, host config and its fallback, a kept login) and the
 * login screen (SMS code, password, QQ/WeChat, agreement pages, and the tourist and one-key logins its view
 * model offers).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTestSupport {

    private static DialogFragment dialog(Activity a, String tag) {
        // Returns null when no fragment has that tag.
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void declinedPrivacyAsksAgainThenTheLoginScreenOpens() {
        // declined twice: the app closes
        Activity first = launch();
        // The first cancel brings up a second dialog, and cancelling that one finishes the screen.
        dialog(first, "permissionTipDialog").getDialog().findViewById(id("btnCancel")).performClick();
        waitUntil(() -> dialog(first, "permissionTipAgainDialog") != null);
        dialog(first, "permissionTipAgainDialog").getDialog().findViewById(id("btnCancel")).performClick();
        assertTrue(first.isFinishing());

        Activity launch = launch();
        dialog(launch, "permissionTipDialog").getDialog().findViewById(id("btnCancel")).performClick();
        waitUntil(() -> dialog(launch, "permissionTipAgainDialog") != null);
        // This time the second dialog is confirmed, and the launch goes on to the login screen.
        dialog(launch, "permissionTipAgainDialog").getDialog().findViewById(id("btnConfirm")).performClick();
        assertTrue(next(launch) instanceof StartActivity);
    }

    @Test
    public void hostConfigDownFallsBackToTheConfigDocument() {
        StartModule.published(backend).hostConfigDown = true;
        try {
            assertTrue(start() instanceof StartActivity);
            // When the host config is down, HOST_CONFIG switches to the backup document path.
            assertTrue(EnvironmentConfig.HOST_CONFIG.endsWith("/config/backup"));
        } finally {
            StartModule.published(backend).hostConfigDown = false;
        }
    }

    @Test
    public void bootImageOpensItsPageWhenTappedAndTheCountdownGoesOn() {
        StartModule.Published p = StartModule.published(backend);
        p.bootImg = backend.baseUrl() + "/boot.png";
        p.bootHref = backend.baseUrl() + "/act/1";
        try {
            Activity launch = launch();
            dialog(launch, "permissionTipDialog").getDialog().findViewById(id("btnConfirm")).performClick();
            // The countdown view becomes visible once the boot image is shown.
            waitUntil(() -> view(launch, "cdv_time").getVisibility() == View.VISIBLE);
            click(launch, "welcome");
            Activity page = next(launch);
            assertTrue(page instanceof WebActivity);
            assertEquals(p.bootHref, url(page));
            // After the page opens, the launch screen still goes on to the login screen.
            assertTrue(next(launch) instanceof StartActivity);
        } finally {
            p.bootImg = "";
            p.bootHref = "";
        }
    }

    @Test
    public void smsCodeLoginRegistersThePhone() {
        assertTrue(loginBySms("13912345678") instanceof TabMenuActivity);
        // The phone number becomes the account of a user whose id is now the logged-in one.
        assertEquals(backend.store.users().byAccount("13912345678").id, UserInfoManager.INSTANCE.getUserId());
    }

    @Test
    public void keptLoginOpensTheMainScreenOnTheNextStartUntilTheTokenIsRevoked() {
        // Finishing the main screen keeps the session, so the next start goes straight to main
        // with the same uid. Logging out in the backend revokes the token, and the start after
        // that lands on the login screen.
        loginToMain().finish();
        int uid = UserInfoManager.INSTANCE.getUserId();
        assertTrue(start() instanceof TabMenuActivity);
        assertEquals(uid, UserInfoManager.INSTANCE.getUserId());
        backend.store.users().logout(backend.store.users().byId(uid));
        assertTrue(start() instanceof StartActivity);
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebScreen() {
        Activity login = start();
        click(login, "tvUserAgreement");
        Activity page = next(login);
        assertTrue(page instanceof WebActivity);
        // Each page's URL is its WebUrlConfig address followed by a tune query parameter.
        assertTrue(url(page).startsWith(WebUrlConfig.INSTANCE.getLanprotocolsc() + "?tune="));
        click(login, "tvUserPrivate");
        assertTrue(url(next(login)).startsWith(WebUrlConfig.INSTANCE.getPrivacysc() + "?tune="));
    }

    private static String url(Activity web) {
        // Web screens receive their page as a WebTransportModel in the msgBanner extra.
        return ((WebTransportModel) web.getIntent().getSerializableExtra("msgBanner")).url;
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Activity login = start();
        type(login, "etPhone", "13912340000");
        click(login, "tvSendCode");
        waitUntil(() -> StartModule.smsInbox(backend).containsKey("13912340000"));
        // Waits until the send button's label ends with the suffix it shows once a code has gone
        // out.
        waitUntil(() -> ((TextView) view(login, "tvSendCode")).getText().toString().endsWith("s后重发"));
        // Picks a code that cannot equal the one sent: 111111 if the inbox holds 000000, otherwise
        // 000000.
        type(login, "etCode", "000000".equals(StartModule.smsInbox(backend).get("13912340000")) ? "111111" : "000000");
        click(login, "cbAgree");
        click(login, "tvLogin");
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"));
        // A user id of 0 means no login took place.
        assertEquals(0, UserInfoManager.INSTANCE.getUserId());
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndAWrongPasswordIsRefused() {
        newUser("pwuser");
        Activity login = start();
        click(login, "llPsdLogin");
        type(login, "etAccount", "pwuser");
        type(login, "etPsd", "wrong");
        click(login, "cbAgree");
        click(login, "tvLogin");
        waitUntil(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The same screen is reused: only the password is retyped, with PASSWORD from the test
        // support.
        type(login, "etPsd", PASSWORD);
        click(login, "tvLogin");
        assertTrue(next(login) instanceof TabMenuActivity);
    }

    @Test
    public void qqAndWeChatLoginEndQuietlyWithoutTheApps() {
        Activity login = start();
        click(login, "cbAgree");
        for (String button : new String[]{"ivWx", "ivQQ"}) {
            click(login, button);
            // Each button shows a dialog that closes by itself; the next button is clicked only
            // after it has gone.
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Neither attempt starts a screen or closes the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void touristAndCarrierOneKeyLoginsOpenTheMainScreen() {
        StartActivity login = (StartActivity) start();
        // The view model is called directly, since the screen offers no control for these logins.
        login.viewModel.touristLogin();
        assertTrue(next(login) instanceof TabMenuActivity);
        // The backend marks the new account with is_tourist = 1.
        assertEquals(1, backend.store.users().byId(UserInfoManager.INSTANCE.getUserId()).extra.get("is_tourist"));

        // A fresh login screen is needed because the first one has already moved on to the main
        // screen.
        StartActivity again = (StartActivity) setUp(new android.content.Intent(app(), StartActivity.class));
        // carrierToken issues a token for that number, which the one-key login exchanges for an
        // account.
        again.viewModel.oneKeyLogin("app", "key", StartModule.carrierToken(backend, "13700001111"));
        assertTrue(next(again) instanceof TabMenuActivity);
        assertEquals(backend.store.users().byAccount("13700001111").id, UserInfoManager.INSTANCE.getUserId());
    }
}
