/*
 * Each test reaches the main screen through the app's own login (loginToMain or loginBySms), then
 * drives it by view id names and checks the outcome in the backend's store, the app's singletons
 * or the intents it starts. The backend lives for the whole test class, so a test that changes
 * what it publishes (switches, version, pop-up, game packs) does so before the login, because the
 * app reads these at its start, and puts the value back in a finally block so later tests start
 * from the same backend. The inherited logOut resets the user and the IM session after each test.
 */
package com.sellaza.app.outroom.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenrinor.asbroom.AbsRoomManager;
import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.quararen.dialogfragment.CommonDialogFragment;
import com.quararen.living.RoomActivity;
import com.quararen.living.VoiceRoomTest;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.activity.LoginSendCodeActivity;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.application.App;
import com.sellaza.app.outroom.login.LoginActivity;
import com.sellaza.app.outroom.start.PermissionCheckActivity;
import com.sellaza.backend.StartModule;
import com.sellaza.backend.User;
import com.sellaza.base.dialog.CommonTipDialog;
import com.sellaza.base.dialog.InviteCodeDialog;
import com.sellaza.base.dialog.RelationSelectDialog;
import com.sellaza.base.helper.UserInfoManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's tabs, what it loads after the login, the invite code, the
 * emulator warning with the secondary login screens, the update, and the permission review of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMenuTest extends AppTestSupport {

    /**
     * Polls the main looper until a fragment of type is attached, so a dialog shown only after a
     * backend reply is found; fails after the 30 s of waitUntil. The isInstance filter makes the
     * cast hold, and with several matches the first in the fragment manager's list is returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        // The match is stored into the array from inside the lambda, since a lambda can't assign a
        // local, and is read back once the wait ends.
        waitUntil(() -> (found[0] = a.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null);
        return (T) found[0];
    }

    @Test
    public void tabsShowTheirFragments() {
        TabMenuActivity main = (TabMenuActivity) loginToMain();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("ListFragment");
        assertFalse(home.isHidden());
        // click idles the main looper, so the tab's fragment transaction has run before the hidden
        // states are checked.
        click(main, "rlMessage");
        assertFalse(main.getMessageFragment().isHidden());
        assertTrue(home.isHidden());
        click(main, "rlMine");
        assertTrue(main.getMessageFragment().isHidden());
        click(main, "rlLive");
        assertFalse(home.isHidden());
    }

    @Test
    public void bootstrapLoadsProfileGiftsAnnouncementsThePopUpAndTheGamePacks() throws Exception {
        // The published announcement and pop-up URL must be in place before the login, which
        // triggers the bootstrap requests.
        StartModule.published(backend).announcements.add("欢迎来到直播间");
        StartModule.published(backend).popupUrl = backend.baseUrl() + "/activity/1";
        // An in-memory zip with a single page; the app is expected to unpack it under gameEggy in
        // the external cache directory.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("eggs/index.html"));
            out.write("<html></html>".getBytes("UTF-8"));
        }
        StartModule.gamePacks(backend).put("smashEggsNew", new StartModule.Pack(1, zip.toByteArray()));
        try {
            loginToMain();
            // The count of 3 and the first gift's name follow the gift list the backend serves;
            // the profile is awaited alongside because both arrive from separate requests.
            waitUntil(() -> App.giftModels.size() == 3 && UserInfoManager.INSTANCE.getUserInfo() != null);
            assertEquals("玫瑰", App.giftModels.get(0).getName());
            waitUntil(() -> App.listAnnounce.contains("欢迎来到直播间"));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.sellaza.app.view.DialogActive);
            // The app records the pop-up it showed under showDialog in the sp_tool preferences.
            assertNotNull(app().getSharedPreferences("sp_tool", 0).getString("showDialog", null));
            // the smashing-eggs game's pack is downloaded and unpacked
            java.io.File page = new java.io.File(app().getExternalCacheDir(), "gameEggy/eggs/index.html");
            waitUntil(page::isFile);
        } finally {
            // Cleared so that later logins in this class download no pack.
            StartModule.gamePacks(backend).clear();
        }
    }

    @Test
    public void newUserNamesTheInviter() throws Exception {
        User inviter = newUser("inviter");
        // The inviter joins their own voice room, so it is open when the invited user is sent
        // there.
        VoiceRoomTest.http(inviter, "/voice/chat/chat_join?room_id=" + inviter.id);
        // the operator turns the invite-code switch on; the app reads it at its start
        StartModule.published(backend).switches.put("spInvitationCode", true);
        try {
            // A number unknown to the backend registers, and a new user with the switch on is
            // offered the invite dialog.
            TabMenuActivity main = (TabMenuActivity) loginBySms("13900007777");
            InviteCodeDialog invite = shown(main, InviteCodeDialog.class);
            ((EditText) invite.requireView().findViewById(id("etInputCode"))).setText(String.valueOf(inviter.id));
            invite.requireView().findViewById(id("tvConfirm")).performClick();
            User me = backend.store.users().byAccount("13900007777");
            // The id is boxed so that equals matches the Integer the backend stores under
            // invitedBy.
            waitUntil(() -> Integer.valueOf(inviter.id).equals(me.extra.get("invitedBy")));
            // the inviter's voice room is open: the new user lands in it
            Activity room = next(main);
            assertEquals(String.valueOf(inviter.id), room.getIntent().getStringExtra(RoomActivity.EXTRA_ROOM_ID));
            // Two online: the inviter and the newly arrived user.
            waitUntil(() -> VoiceRoomTest.houseInfo(inviter, inviter).contains("\"online_int\":2"));
        } finally {
            StartModule.published(backend).switches.remove("spInvitationCode");
        }
    }

    /** The main screen restored (rotation, process death) while the invite and relation dialogs show offers the invite anew. */
    @Test
    public void restoredMainScreenOffersTheInviteAgain() {
        StartModule.published(backend).switches.put("spInvitationCode", true);
        try {
            TabMenuActivity main = (TabMenuActivity) loginBySms("13900008888");
            // rl_select opens the relation dialog on top of the invite dialog, the state that is
            // saved next.
            shown(main, InviteCodeDialog.class).requireView().findViewById(id("rl_select")).performClick();
            shown(main, RelationSelectDialog.class);
            Bundle state = new Bundle();
            // Saves state as the system does before a rotation or process death, fragments
            // included.
            new android.app.Instrumentation().callActivityOnSaveInstanceState(main, state);
            main.finish();
            // The new instance is built from the same intent and the saved bundle, as Android
            // restores it.
            TabMenuActivity again = Robolectric.buildActivity(TabMenuActivity.class, main.getIntent()).setup(state).get();
            waitUntil(() -> {
                Object[] invites = again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InviteCodeDialog).toArray();
                View shown = invites.length == 1 ? ((Fragment) invites[0]).getView() : null;
                // Exactly one invite dialog, with a view whose relation text is filled, rules out
                // both a lost dialog and a duplicate.
                return shown != null && ((TextView) shown.findViewById(id("tv_relation"))).length() > 0;
            });
        } finally {
            StartModule.published(backend).switches.remove("spInvitationCode");
        }
    }

    /** The main screen recreated (the device turned): the old one no longer follows the voice room. */
    @Test
    public void recreatedMainScreenStopsMonitoringTheRoom() throws Exception {
        Activity main = loginToMain();
        // Idling afterwards lets the old instance be destroyed before the monitor list is read.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // monitors is private to AbsRoomManager and is read by reflection; the old activity must
        // have been removed from it.
        Field monitors = AbsRoomManager.class.getDeclaredField("monitors");
        monitors.setAccessible(true);
        assertFalse(((List<?>) monitors.get(AudioRoomManager.INSTANCE)).contains(main));
    }

    /** On an emulator the main screen warns and sends the user to the secondary login screen. */
    private static Activity secondaryLogin() {
        // A fingerprint of the generic emulator form, which makes the main screen show its
        // warning.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/user");
        TabMenuActivity main = (TabMenuActivity) loginToMain();
        shown(main, CommonTipDialog.class).requireView().findViewById(id("btnConfirm")).performClick();
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        // The warned main screen finishes itself instead of staying under the login.
        assertTrue(main.isFinishing());
        return login;
    }

    @Test
    public void emulatorWarningLeadsToTheSecondaryLoginByPassword() {
        Activity login = secondaryLogin();
        User u = newUser("second");
        // The secondary login screen has its own id names, unlike the launcher's login screen.
        type(login, "userId", u.account);
        type(login, "passWord", PASSWORD);
        click(login, "btn_login");
        assertTrue(next(login) instanceof TabMenuActivity);
        assertEquals(u.id, UserInfoManager.INSTANCE.getUserId());
    }

    @Test
    public void secondaryLoginBySmsCode() {
        Activity login = secondaryLogin();
        click(login, "tvLoginByCode");
        Activity byCode = next(login);
        assertTrue(byCode instanceof LoginSendCodeActivity);
        type(byCode, "editPhone", "13800002222");
        click(byCode, "tvSendCode");
        // The button's countdown text shows the code request was answered; only then does the
        // backend's SMS inbox hold the code.
        waitUntil(() -> ((TextView) view(byCode, "tvSendCode")).getText().toString().endsWith("s后重发"));
        type(byCode, "editCode", StartModule.smsInbox(backend).get("13800002222"));
        click(byCode, "tvLogin");
        assertTrue(next(byCode) instanceof TabMenuActivity);
        assertEquals(backend.store.users().byAccount("13800002222").id, UserInfoManager.INSTANCE.getUserId());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        StartModule.Published p = StartModule.published(backend);
        // Set above the value "1" restored in finally, so the app sees a newer version and offers
        // it.
        p.versionCode = "2";
        p.apk = new byte[]{'P', 'K', 3, 4};
        try {
            TabMenuActivity first = (TabMenuActivity) loginToMain();
            shown(first, CommonDialogFragment.class);
            // turned while the offer shows: the new main screen shows it with its buttons, and no empty copy
            TabMenuActivity main = (TabMenuActivity) controller(first).recreate().get();
            waitUntil(() -> {
                List<Fragment> offers = main.getSupportFragmentManager().getFragments().stream()
                        .filter(CommonDialogFragment.class::isInstance).collect(java.util.stream.Collectors.toList());
                // Every offer must have a view: a restored dialog without content would fail this.
                return !offers.isEmpty() && offers.stream().allMatch(f -> f.getView() != null);
            });
            shown(main, CommonDialogFragment.class).requireView().findViewById(id("btnUpdate2")).performClick();
            Intent[] install = new Intent[1];
            // Started activities other than a VIEW intent are consumed and passed over while
            // waiting.
            waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            // The downloaded file is handed over with the APK MIME type, which routes it to the
            // package installer.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            p.versionCode = "1";
        }
    }

    @Test
    public void settingsOpenThePermissionReview() {
        // Only the camera is granted, so the review must show the camera enabled and the
        // microphone not.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        TabMenuActivity main = (TabMenuActivity) loginToMain();
        click(main, "rlMine");
        click(main, "llSetting");
        Activity settings = next(main);
        click(settings, "llPermission");
        Activity review = next(settings);
        assertTrue(review instanceof PermissionCheckActivity);
        assertEquals("已开启", ((TextView) view(review, "tvOpenCamera")).getText().toString());
        assertEquals("未开启", ((TextView) view(review, "tvOpenMic")).getText().toString());
        click(review, "tvOpenMic");
        // Read straight from the shadow instead of next(), since the system settings screen is not
        // an activity of the app to set up.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(review).getNextStartedActivity().getAction());
        click(review, "tvMic");
        // The microphone label opens an explanation page in the app's web screen.
        assertTrue(next(review) instanceof WebActivity);
    }
}
