package com.sellaza.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.sellaza.app.room.ViewerLiveActivity;
import com.sellaza.app.room.dialog.WebBottomFragmentDialog;
import com.sellaza.backend.Room;
import com.sellaza.base.env.WebUrlConfig;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sellaza.app.AppTestSupport;
import com.sellaza.backend.StartModule;
import com.sellaza.backend.User;
import com.sellaza.base.activity.AddicationActivity;
import com.sellaza.base.helper.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages opened from Mine, the page's "appInterface" bridge, sharing, binding and the real-name form. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest extends AppTestSupport {

    /** A resident ID number with a valid birth date and check character. */
    static final String ID_CARD = "11010519491231002X";

    /**
     * Keeps the main screen of the current test so a second Mine entry can be clicked without
     * going back, and so logout can be checked to finish it too; JUnit makes a new instance for
     * each test, so it never carries over.
     */
    private Activity main;

    /** The logged-in main screen's Mine tab, then one of its web entries. */
    private WebActivity openFromMine(String entry) {
        // loginToMain returns only after the IM login has answered and the message tab has
        // refreshed, so the tab click lands on a settled screen.
        main = loginToMain();
        // click idles the main looper, so the Mine tab's views exist before the entry is clicked.
        click(main, "rlMine");
        click(main, entry);
        // The cast fails the test if the entry started any activity other than WebActivity.
        return (WebActivity) next(main);
    }

    static WebView webView(Activity web) {
        // The WebView has no id of its own here: it is taken as the first child of the "layou"
        // container, so anything placed before it there would break every lookup.
        return (WebView) ((ViewGroup) view(web, "layou")).getChildAt(0);
    }

    /** The object the page reaches as window.appInterface. */
    static WebActivity.AppInterface bridge(Activity web) {
        // Robolectric's shadow keeps each object given to addJavascriptInterface under its name;
        // this yields null if nothing was registered as "appInterface", and the cast fails on
        // another type.
        return (WebActivity.AppInterface) shadowOf(webView(web)).getJavascriptInterface("appInterface");
    }

    static String lastUrl(Activity web) {
        // Robolectric renders nothing, so the last URL passed to loadUrl, including the
        // "javascript:" calls the app makes back into the page, is the test's view of the page.
        return shadowOf(webView(web)).getLastLoadedUrl();
    }

    @Test
    public void minePagesOpenAtTheConfiguredHost() {
        WebActivity web = openFromMine("ivCharge");
        assertTrue(lastUrl(web), lastUrl(web).startsWith(backend.baseUrl() + "/func/rechargev1?app=2"));
        // main is still on the Mine tab behind the first page, so its service entry is clicked
        // directly.
        click(main, "llService");
        assertTrue(lastUrl(next(main)).startsWith(backend.baseUrl() + "/contact?app=2"));
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        WebActivity web = openFromMine("ivNob");
        WebActivity.AppInterface app = bridge(web);
        // Only uid and token are checked, as substrings with the exact JSON quoting, against the
        // values UserInfoManager holds.
        String info = app.userInfo();
        assertTrue(info, info.contains("\"uid\":\"" + UserInfoManager.INSTANCE.getUserIdtoString() + "\""));
        assertTrue(info, info.contains("\"token\":\"" + UserInfoManager.INSTANCE.getToken() + "\""));

        // WeChat isn't installed here: its login and mini-program give the page no answer
        String page = lastUrl(web);
        app.getWxUserInfo();
        app.openNewWechatPay("pages/pay", "gh_1");
        // Neither call may load anything into the page, so the last URL is still the one taken
        // before them.
        assertEquals(page, lastUrl(web));

        app.shareResult("1");
        // shareResult answers the page by loading a javascript: URL that calls shareresult.
        assertTrue(lastUrl(web), lastUrl(web).startsWith("javascript:shareresult("));
        app.buyVipSucc("o1", "30", "0");
        // Idling lets any work buyVipSucc queued on the main thread run before the result code,
        // expected to be 2, is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(web).getResultCode());

        // a payment app's link leaves the page for that app
        WebView wv = webView(web);
        // true means the WebView does not load the link itself; instead the app starts an activity
        // whose data is that same link.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "weixin://wap/pay?x=1"));
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals("weixin://wap/pay?x=1", pay.getDataString());

        // a room the page names: refused on its blacklist, else joined and shown
        User anchor = newUser("a" + backend.store.nextId());
        // The room and its blacklist and viewers sets live in the backend's state, so the test
        // changes them directly.
        Room room = Room.open(backend, anchor);
        int me = Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString());
        room.blacklist.add(me);
        app.goLiveRoom(String.valueOf(anchor.id));
        // The refusal is a dialog whose tvCommContent text must equal the blacklist message; each
        // check is guarded so a dialog still missing that view keeps the wait going instead of
        // throwing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id("tvCommContent")) instanceof TextView
                && "您已经被该房间列入黑名单了!".contentEquals(((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(id("tvCommContent"))).getText()));
        // peek looks without taking the intent off the queue, so the following next(web) sees only
        // the activity the second join starts.
        assertNull(shadowOf(web).peekNextStartedActivity());
        room.blacklist.remove(me);
        app.goLiveRoom(String.valueOf(anchor.id));
        Activity viewer = next(web);
        assertTrue(viewer instanceof ViewerLiveActivity);
        // The second join, with the blacklist entry removed, must open the viewer screen and make
        // the backend count this user as a viewer.
        assertTrue(room.viewers.contains(me));

        app.userLogout();
        // A logout from the page finishes both the web screen and the main screen and clears the
        // token kept by UserInfoManager.
        assertTrue(web.isFinishing() && main.isFinishing());
        assertTrue(UserInfoManager.INSTANCE.getToken().isEmpty());
    }

    @Test
    public void pageFileUploadPicksAPictureOrAVideo() {
        WebActivity web = openFromMine("ivCharge");
        WebView wv = webView(web);
        // "none" marks a callback not yet called; the callback overwrites it with what it is
        // given, so null afterwards proves the page was answered with nothing.
        Object[] picked = {"none"};
        // a picture: the camera/album choice; cancelling it answers the page with nothing
        assertTrue(shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, v -> picked[0] = v, accepting("image/*")));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getWindow().findViewById(id("btnCancel")).performClick();
        assertFalse(choice.isShowing());
        assertNull(picked[0]);
        // closing the choice with the back key answers it with nothing as well
        picked[0] = "none";
        // The same dialog instance is shown again for the second request, so choice is reused
        // rather than looked up anew.
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, v -> picked[0] = v, accepting("image/*"));
        assertTrue(choice.isShowing());
        choice.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(picked[0]);
        // the page has loaded, as the WebView reports
        shadowOf(wv).getWebViewClient().onPageFinished(wv, lastUrl(web));
        String page = lastUrl(web);
        // a video: the system picker (its answer is parsed by the WebView engine, which Robolectric lacks)
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, v -> picked[0] = v, accepting("video/mp4"));
        Intent pick = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        // back from the picker the page is as it was, not loaded anew
        leaveAndComeBack(web);
        // After a full leave-and-return cycle the last URL must be unchanged, so resuming does not
        // reload the page.
        assertEquals(page, lastUrl(web));
    }

    /** The user goes to another screen and comes back to this one. */
    static void leaveAndComeBack(Activity a) {
        // The lifecycle callbacks are driven in the order Android uses when another activity
        // covers this one and then closes; dropping restart or changing the order would not
        // reproduce that return path.
        android.app.Instrumentation i = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
    }

    @Test
    public void anotherSitesPageGetsNoSessionFromTheBridge() {
        WebActivity web = openFromMine("ivCharge");
        WebView wv = webView(web);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        String own = lastUrl(web);
        // the page links to another site's page: the WebView shows it, but the bridge gives it nothing
        String other = "https://pages.other.example/cashier";
        // false: the WebView loads the other site's page itself rather than handing the link to
        // another app.
        assertFalse(client.shouldOverrideUrlLoading(wv, other));
        client.onPageStarted(wv, other, null);
        client.onPageFinished(wv, other);
        // Only the clients were called, not loadUrl, so the last loaded URL is still the app's own
        // page.
        assertEquals(own, lastUrl(web));
        // Once page started and finished reported another site's URL, userInfo returns null and
        // userLogout leaves the token in place.
        assertNull(bridge(web).userInfo());
        bridge(web).userLogout();
        assertFalse(UserInfoManager.INSTANCE.getToken().isEmpty());
        // back on the app's page the bridge answers again
        client.onPageStarted(wv, own, null);
        assertTrue(bridge(web).userInfo().contains(UserInfoManager.INSTANCE.getToken()));
    }

    static WebChromeClient.FileChooserParams accepting(String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    @Test
    public void shareAndInviteShowTheShareSheet() {
        WebActivity web = openFromMine("ivCharge");
        // an invitation already finished or full shows nothing
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Neither an unfinished invitation with 50 persons nor a finished one with 3 shows
        // anything, so the latest AlertDialog stays the one taken before; an unfinished one with 3
        // then shows the sheet.
        bridge(web).invite("{\"finish\":false,\"person\":50,\"title\":\"t\",\"link\":\"http://x\"}");
        bridge(web).invite("{\"finish\":true,\"person\":3,\"title\":\"t\",\"link\":\"http://x\"}");
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        bridge(web).invite("{\"finish\":false,\"person\":3,\"title\":\"t\",\"link\":\"http://x\"}");
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing());
        // WeChat isn't installed here: the share ends without success
        sheet.findViewById(id("shareWeiChat")).performClick();
        // The share fails without the target app, so the sheet closes and the latest toast is not
        // the success text.
        assertFalse(sheet.isShowing());
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touristBindsAPhoneFromThePage() {
        WebActivity web = openFromMine("ivCharge");
        // The backend's record of the logged-in user; the bind writes the phone into its extra
        // map.
        User me = backend.store.users().byId(Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString()));
        bridge(web).openVerificationDialog();
        // Idling commits the dialog's fragment transaction, after which it is expected to be the
        // first fragment of the web screen's manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                web.getSupportFragmentManager().getFragments().get(0);
        android.view.View v = dialog.getView();
        v.findViewById(id("btnGoPhone")).performClick();
        ((TextView) v.findViewById(id("etInputPhone"))).setText("1380013");
        v.findViewById(id("tvSendCode")).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) v.findViewById(id("etInputPhone"))).setText("13800138000");
        v.findViewById(id("tvSendCode")).performClick();
        waitUntil(() -> StartModule.smsInbox(backend).containsKey("13800138000"));
        String code = StartModule.smsInbox(backend).get("13800138000");
        ((TextView) v.findViewById(id("etInputCode"))).setText(code.equals("000000") ? "111111" : "000000");
        v.findViewById(id("btnBindPhone")).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the backend has stored no cellphone for the user.
        assertNull(me.extra.get("cellphone"));
        ((TextView) v.findViewById(id("etInputCode"))).setText(code);
        v.findViewById(id("btnBindPhone")).performClick();
        waitUntil(() -> "13800138000".equals(me.extra.get("cellphone")));
        // The store updates before the dialog removes itself, so removal is awaited separately.
        waitUntil(() -> !dialog.isAdded());
    }

    @Test
    public void realNameFormFromThePage() {
        WebActivity web = openFromMine("ivCharge");
        bridge(web).gotoAttestation();
        Activity form = next(web);
        assertTrue(form instanceof AddicationActivity);
        type(form, "etName", "张三");
        // The same number as ID_CARD with its last character 1 instead of X: the form shows a
        // toast and stays open.
        type(form, "etIdCard", "110105194912310021");
        click(form, "tvOK");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(form.isFinishing());
        type(form, "etIdCard", ID_CARD);
        click(form, "tvOK");
        // With ID_CARD the form finishes, and the backend then holds real_name for this user.
        waitUntil(form::isFinishing);
        assertNotNull(backend.store.users().byId(Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString()))
                .extra.get("real_name"));
        // the check now passes from the cache, with no second form
        boolean[] passed = {false};
        // The Kotlin callback returns null for its Unit result; asserting with no wait afterwards
        // means the answer came at once, from the cache.
        com.sellaza.base.widget.addiction.PreventAddictionView.Companion.checkAddiction(
                UserInfoManager.INSTANCE.getUserIdtoString(), ok -> { passed[0] = ok; return null; });
        assertTrue(passed[0]);
        // another user of the device isn't passed by that: the form opens for them
        bridge(web).userLogout();
        WebActivity other = openFromMine("ivCharge");
        bridge(other).gotoAttestation();
        assertTrue(next(other) instanceof AddicationActivity);
    }

    @Test
    public void aboutPageFromSettings() {
        main = loginToMain();
        click(main, "rlMine");
        click(main, "llSetting");
        Activity settings = next(main);
        // The settings screen's views may appear after it is set up, so the entry is awaited
        // before clicking.
        waitUntil(() -> settings.findViewById(id("llAboutMe")) != null);
        click(settings, "llAboutMe");
        Activity about = next(settings);
        assertTrue(about instanceof AboutMeActivity);
        assertFalse(((TextView) view(about, "tvVersion")).getText().toString().isEmpty());
    }

    @Test
    public void broadcastAsksForTheIdentityCheck() {
        // The camera, audio and location permissions are granted before login, so the start-live
        // path finds them already held.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        main = loginToMain();
        click(main, "rlMine");
        click(main, "ivStartLive");
        androidx.fragment.app.DialogFragment choice = null;
        // Keeps the last SecretFragmentDialog among the main screen's fragments, the choice the
        // start-live click opened.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sellaza.app.fragment.SecretFragmentDialog) {
                choice = (androidx.fragment.app.DialogFragment) f;
            }
        }
        choice.getDialog().findViewById(id("iv_start_live")).performClick();
        Activity form = next(main);
        assertTrue(form instanceof IdentityAuthPerActivity);
        type(form, "etName", "张三");
        type(form, "etIdCard", ID_CARD);
        // "123" is refused with the phone-number toast; a valid number then lets the form finish
        // with RESULT_AUTHORIZED and real_name stored.
        type(form, "etInputPhone", "123");
        click(form, "btnConfirm");
        waitUntil(() -> "请输入正确手机号码".equals(ShadowToast.getTextOfLatestToast()));
        type(form, "etInputPhone", "13800138001");
        click(form, "btnConfirm");
        waitUntil(form::isFinishing);
        assertEquals(IdentityAuthPerActivity.RESULT_AUTHORIZED, shadowOf(form).getResultCode());
        assertNotNull(backend.store.users().byId(Integer.parseInt(UserInfoManager.INSTANCE.getUserIdtoString()))
                .extra.get("real_name"));
    }

    @Test
    public void roomRankPageOpensAsAWebDialog() {
        // A room must exist before login so the main screen's list has an item to open.
        Room.open(backend, newUser("a" + backend.store.nextId()));
        main = loginToMain();
        RecyclerView[] list = {null};
        // Retries until the list has loaded items: shownList skips shown but empty lists.
        waitUntil(() -> (list[0] = shownList(main.getWindow().getDecorView())) != null);
        list[0].getChildAt(0).performClick();
        Activity room = next(main);
        waitUntil(() -> room.findViewById(id("llRank")) != null);
        click(room, "llRank");
        WebBottomFragmentDialog[] web = {null};
        // added also searches child fragment managers, so the rank dialog is found wherever it was
        // added.
        waitUntil(() -> (web[0] = added(((FragmentActivity) room).getSupportFragmentManager())) != null);
        WebView page = (WebView) ((ViewGroup) web[0].getView().findViewById(id("layou"))).getChildAt(0);
        // The rank page loads WebUrlConfig's eightHour URL, which is itself built on the backend
        // host.
        assertEquals(WebUrlConfig.INSTANCE.getEightHour(), shadowOf(page).getLastLoadedUrl());
        assertTrue(WebUrlConfig.INSTANCE.getEightHour().startsWith(backend.baseUrl()));
    }

    /**
     * Depth-first in child order, returning the first RecyclerView that is shown and has at least
     * one child, or null; a list that doesn't qualify is still searched inside as a ViewGroup.
     */
    static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * Depth-first over fragments: returns the first added WebBottomFragmentDialog with a view,
     * recursing only into added fragments' child managers, or null when none is found.
     */
    static WebBottomFragmentDialog added(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WebBottomFragmentDialog && f.isAdded() && f.getView() != null) {
                return (WebBottomFragmentDialog) f;
            }
            WebBottomFragmentDialog d = f.isAdded() ? added(f.getChildFragmentManager()) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }
}
