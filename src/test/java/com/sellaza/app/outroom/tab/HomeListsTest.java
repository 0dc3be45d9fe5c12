/*
 * Tests of the home tab's hot, following and new-star pages and of entering rooms from them. Each
 * test seeds anchors, rooms and follows in the backend, logs in, then reads or taps rows through
 * HomeTestBase's page, names, rows and tapRow. Entering is checked both on the screen (the next
 * started activity or a refusal) and in the backend room (viewers, blacklist). voice sends HTTP
 * requests straight to the backend with a user's token to build voice rooms; password fills a
 * room's password dialog; text flattens a view tree to match dialog messages.
 */
package com.sellaza.app.outroom.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.Room;
import com.sellaza.backend.User;
import com.sellaza.base.bean.live.VoiceHostModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab's hot, following and new-star lists, entering a room from them, banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends HomeTestBase {

    @Test
    public void hotListShowsTheRoomsOnAirFullestFirst() {
        anchor("quiet", "");
        User busy = anchor("busy", "");
        // One viewer makes busy's room fuller than quiet's.
        Room.all(backend).get(busy.id).viewers.add(1);
        Activity main = loginToMain();
        assertEquals("busy,quiet", names(page(main, HomeHotFragemnt.class, 1), 2));
    }

    @Test
    public void followingListShowsFollowedAnchorsOnAirFirst() {
        User off = newUser("off" + backend.store.nextId());
        off.nickname = "sleeping";
        User on = anchor("awake", "");
        anchor("stranger", "");
        User me = newUser("me" + backend.store.nextId());
        // off is followed first but is not on air; on is followed second and is on air.
        LiveListModule.following(backend, me.id).add(off.id);
        LiveListModule.following(backend, me.id).add(on.id);
        HomeFocusFragemnt focus = page(loginToMain(me), HomeFocusFragemnt.class, 0);
        // The on-air anchor comes first even though it was followed second.
        assertEquals("awake,sleeping", names(focus, 2));
        // The offline anchor's row carries a createTime of "0".
        assertEquals("0", rows(focus).get(1).getCreateTime());
    }

    @Test
    public void newStarListFeaturesTheNewestAnchor() {
        anchor("older", "");
        anchor("middle", "");
        anchor("newest", "");
        // Each room's start time is set to its anchor's id, so the start order follows the order
        // of the ids.
        Room.all(backend).values().forEach(r -> r.startedAt = r.anchorId);
        Activity main = loginToMain();
        HomeStarFragemnt star = page(main, HomeStarFragemnt.class, 2);
        assertEquals("middle,older", names(star, 2));
        // The newest anchor is featured in the header rather than listed, which leaves middle and
        // older in the list.
        assertEquals("newest", star.getTvAnchorName().getText().toString());
        assertEquals(View.VISIBLE, star.getHeader().getVisibility());
    }

    @Test
    public void tappingAnOpenRoomEntersIt() {
        User a = anchor("open", "");
        Activity main = loginToMain();
        HomeHotFragemnt hot = page(main, HomeHotFragemnt.class, 1);
        names(hot, 1);
        tapRow(hot, 0);
        enteredRoom(main, a);
        // Entering also adds the viewer's id to the room in the backend.
        assertTrue(Room.all(backend).get(a.id).viewers.contains(me().id));
    }

    @Test
    public void passwordRoomAsksItsPasswordAndRefusesAWrongOne() {
        User a = anchor("locked", "123456");
        Activity main = loginToMain();
        HomeHotFragemnt hot = page(main, HomeHotFragemnt.class, 1);
        names(hot, 1);
        tapRow(hot, 0);
        // 654321 does not match the room's 123456.
        password(hot, "654321");
        waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Tapping again reopens the dialog for a second try.
        tapRow(hot, 0);
        password(hot, "123456");
        enteredRoom(main, a);
    }

    @Test
    public void blacklistedUserIsRefused() {
        User a = anchor("strict", "");
        Activity main = loginToMain();
        // The blacklist entry is added after login, just before the tap.
        Room.all(backend).get(a.id).blacklist.add(me().id);
        HomeHotFragemnt hot = page(main, HomeHotFragemnt.class, 1);
        names(hot, 1);
        tapRow(hot, 0);
        // the main screen's own pop-ups may show first: wait for the refusal
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && text(d.getWindow().getDecorView()).contains("禁止进入");
        });
        assertNull(shadowOf(main).getNextStartedActivity());
        // The refused user never joins the room's viewers.
        assertTrue(Room.all(backend).get(a.id).viewers.isEmpty());
    }

    @Test
    public void emptyHotListShowsItsEmptyViewAndPagingStopsAtTheEnd() {
        Activity main = loginToMain();
        HomeHotFragemnt hot = page(main, HomeHotFragemnt.class, 1);
        View empty = hot.requireView().findViewById(id("llEmptysView"));
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The anchors are created after the empty view shows, so they only appear after a refresh.
        for (int i = 0; i < 23; i++) {
            anchor("n" + i, "");
        }
        SmartRefreshLayout refresh = hot.requireView().findViewById(id("srTabLayout"));
        refresh.autoRefresh();
        // The first load shows 21 of the 23 anchors; the other 2 come from loading more.
        assertEquals(21, names(hot, 21).split(",").length);
        assertEquals(View.GONE, empty.getVisibility());
        // Scrolling far down reaches the end of the list and loads the next page, bringing the
        // rows to 23.
        list(hot).scrollBy(0, 100000);
        waitUntil(() -> rows(hot).size() == 23);
        // Advances the main looper by 3 s of virtual time so delayed work from the load finishes
        // before the next scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A small scroll up and another down reaches the end again, and with nothing left the list
        // shows its end-of-list toast.
        list(hot).scrollBy(0, -10);
        list(hot).scrollBy(0, 100000);
        assertEquals("沒有更多了", ShadowToast.getTextOfLatestToast());
    }

    /** The lists, voice room lists and banners the view model serves with no screen calling it yet. */
    @Test
    public void unwiredListsAndBannersAnswer() throws Exception {
        User a = anchor("pk", "");
        LiveListModule.banners(backend).add(java.util.Collections.singletonMap("img", "b.png"));
        User quiet = newUser("v" + backend.store.nextId());
        User busy = newUser("v" + backend.store.nextId());
        // quiet and busy each join their own room, quiet then joins busy's, and busy names its
        // room music with label 3. That puts 2 users online in busy's room.
        voice(quiet, "chat_join?room_id=" + quiet.id);
        voice(busy, "chat_join?room_id=" + busy.id);
        voice(quiet, "chat_join?room_id=" + busy.id);
        voice(busy, "chat_set?name=music&label=3&room_id=" + busy.id);
        Activity main = loginToMain();
        // Added after login because me() needs the logged-in id.
        LiveListModule.collected(backend, me().id).add(String.valueOf(quiet.id));
        // The fragment's viewModel field is private, so it is read by reflection.
        com.sellaza.app.outroom.viewmodel.TabViewModel vm = org.robolectric.util.ReflectionHelpers.getField(
                page(main, HomeHotFragemnt.class, 1), "viewModel");
        String uid = String.valueOf(me().id);
        vm.getBanner(uid, 0);
        vm.getInviteList();
        vm.getPKLiveList(uid, "pk", "20", "1", "1");
        // Waits until all three LiveData hold a response.
        waitUntil(() -> vm.getGetBanner().getValue() != null && vm.getInviteList_2().getValue() != null
                && vm.getGetPKLiveList().getValue() != null);
        assertEquals("b.png", vm.getGetBanner().getValue().data.get(0).getImg());
        // a is the only anchor on air, so the invite list starts with its room.
        assertEquals(String.valueOf(a.id), vm.getInviteList_2().getValue().data.get(0).getAvRoomId());
        assertEquals(1, vm.getGetPKLiveList().getValue().data.size());

        vm.getVoiceLiveList();
        vm.getCollectList();
        vm.getLabelRoomList(3);
        waitUntil(() -> vm.getVoiceLiveData().getValue() != null && vm.getVoiceLiveList_2().getValue() != null
                && vm.getGetLabelRoomList().getValue() != null);
        assertEquals(200, vm.getVoiceLiveData().getValue().code);
        assertEquals(String.valueOf(quiet.id), vm.getVoiceLiveList_2().getValue().data.get(0).getChat_show_id());
        assertEquals(1, vm.getVoiceLiveList_2().getValue().data.size());
        VoiceHostModel music = vm.getGetLabelRoomList().getValue().data.get(0);
        // Name and online count are compared as one string, so a failure shows both.
        assertEquals("music " + 2, music.getChat_room_name() + " " + music.getChat_online_num());
        assertEquals(1, vm.getGetLabelRoomList().getValue().data.size());
    }

    /** A voice room request of the user to the backend (voice/chat/...). */
    private static void voice(User u, String pathAndQuery) throws Exception {
        // Logs the user in when needed so there is a token to send.
        if (u.token == null) {
            backend.store.users().login(u);
        }
        java.net.URLConnection c = new java.net.URL(backend.baseUrl() + "/voice/chat/" + pathAndQuery).openConnection();
        // The backend reads the user from the AUTHORIZECODE header.
        c.setRequestProperty("AUTHORIZECODE", u.token);
        // The \A delimiter makes Scanner return the whole body as one token; the reply must report
        // code 200.
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":200"));
    }

    private static void password(HomeHotFragemnt hot, String pwd) {
        DialogFragment[] f = new DialogFragment[1];
        // The password dialog is tagged "dialog" in the hot fragment's child manager; the wait
        // ends once it also has a view to type into.
        waitUntil(() -> (f[0] = (DialogFragment) hot.getChildFragmentManager().findFragmentByTag("dialog")) != null
                && f[0].getView() != null);
        DialogFragment d = f[0];
        ((EditText) d.requireView().findViewById(id("secret_pwd"))).setText(pwd);
        d.requireView().findViewById(id("btnConfirm")).performClick();
    }

    /**
     * Recursive: a TextView gives its text, a group joins its children's texts each followed by a
     * newline, and any other view gives "".
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s.append(text(((android.view.ViewGroup) v).getChildAt(i))).append('\n');
            }
        }
        return s.toString();
    }
}
