package com.sellaza.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararen.lifcycleliveav.pullPalyer.LifcycleTXLivePlayer;
import com.google.gson.JsonObject;
import com.sellaza.app.room.dialog.FollowTipDialog;
import com.sellaza.app.room.dialog.NewMemberListFragmengDailog;
import com.sellaza.app.room.dialog.PersonalDataFragmentDailog;
import com.sellaza.app.room.dialog.RoomRankDialog;
import com.sellaza.app.room.dialog.ShareFragmentDialog;
import com.sellaza.app.room.dialog.WebBottomFragmentDialog;
import com.quararen.living.dialog.ChatHtmlGameDialog;
import com.sellaza.backend.ChatModule;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.RoomPanelModule;
import com.sellaza.backend.User;
import com.sellaza.backend.VideoRoomModule;
import com.sellaza.backend.WebShareModule;
import com.sellaza.base.dialog.DeblockingFragmentDialog;
import com.sellaza.base.env.WebUrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

/** A viewer in a video room, from the home list's live card. */
@RunWith(RobolectricTestRunner.class)
public class ViewerRoomTest extends VideoRoomTestSupport {

    /** The stream plays; leaving stops it and tells the backend. */
    @Test
    public void watchRoomAndLeave() {
        ViewerLiveActivity a = enterRoom(0);
        LifcycleTXLivePlayer player = view(a, "livePlayer");
        assertTrue(player.isPlaying());
        a.onBackPressed();
        waitUntil(() -> !room.viewers.contains(me.id));
        assertFalse(player.isPlaying());
        assertTrue(a.isFinishing());
    }

    /** The top bar's follow button follows the anchor; the follow prompt comes after a minute. */
    @Test
    public void topBarFollowAndPrompt() {
        ViewerLiveActivity a = enterRoom(0);
        // Robolectric leaves the room's window GONE: tell its views it shows, as a device's window manager does;
        // the timer starts 58 s back (a minute of idling would run thousands of animation frames)
        Chronometer timer = view(a, "liveTime");
        timer.setBase(timer.getBase() - 58_000);
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shown(a, FollowTipDialog.class));
        click(a, "btnFollow");
        waitUntil(() -> view(a, "btnFollow").getVisibility() == View.GONE);
        assertTrue(LiveListModule.following(backend, me.id).contains(anchor.id));
    }

    /** The online members list shows who is in the room. */
    @Test
    public void onlineMembers() {
        ViewerLiveActivity a = enterRoom(0);
        click(a, "btn_online");
        NewMemberListFragmengDailog list = shown(a, NewMemberListFragmengDailog.class);
        assertNotNull(list);
        RecyclerView rv = list.getView().findViewById(id("x_recycler"));
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
    }

    /** The anchor's card with its ID, and following from it; a site manager's moderation from the card. */
    @Test
    public void userCard() {
        me = newUser("manager" + backend.store.nextId());
        me.extra.put("ismanager", true);
        ViewerLiveActivity a = enterRoom(0);
        PersonalDataFragmentDailog card = openCard(a);
        assertEquals("ID:" + anchor.id, ((TextView) card.getView().findViewById(id("strUserid"))).getText().toString());
        clickIn(card, "btnFollow");
        waitUntil(() -> LiveListModule.following(backend, me.id).contains(anchor.id));
        assertEquals(View.VISIBLE, card.getView().findViewById(id("btnMore_click")).getVisibility());
        menuItem(card, "全站禁言");
        waitUntil(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        // the card opened again reads the site-wide mute from the backend
        card.dismiss();
        menuItem(openCard(a), "解除全站禁言");
        waitUntil(() -> "解禁成功".equals(ShadowToast.getTextOfLatestToast()));
        menuItem(openCard(a), "封号");
        waitUntil(() -> !room.live);
        JsonObject login = post(anchor, "/user/login", "account", anchor.account, "password", PASSWORD);
        assertEquals("账号已被封禁", login.get("message").getAsString());
    }

    /** A site manager closes the anchor's room for ten minutes from its card: the room ends, going live is refused. */
    @Test
    public void siteManagerClosesRoom() {
        me = newUser("manager" + backend.store.nextId());
        me.extra.put("ismanager", true);
        menuItem(openCard(enterRoom(0)), "关闭直播间10分钟");
        waitUntil(() -> !room.live);
        JsonObject on = post(anchor, "/live/on", "title", "again");
        assertEquals("直播间已被关闭，请稍后再开播", on.get("message").getAsString());
    }

    /** The anchor's card, opened from the top bar once it shows the anchor's name. */
    private PersonalDataFragmentDailog openCard(ViewerLiveActivity a) {
        click(a, "headImg");
        PersonalDataFragmentDailog card = shown(a, PersonalDataFragmentDailog.class);
        TextView name = card.getView().findViewById(id("strName"));
        waitUntil(() -> anchor.nickname.contentEquals(name.getText()));
        return card;
    }

    /** Picks item in the card's moderation menu. */
    private static void menuItem(PersonalDataFragmentDailog card, String item) {
        clickIn(card, "btnMore_click");
        ListAdapter menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        int at = IntStream.range(0, menu.getCount()).filter(i -> item.equals(menu.getItem(i))).findFirst().orElse(-1);
        assertTrue(item + " not offered", at >= 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(at);
    }

    /** Sharing the room to QQ reports the share to the backend first. */
    @Test
    public void shareRoom() {
        ViewerLiveActivity a = enterRoom(0);
        click(a, "btnShare");
        clickIn(shown(a, ShareFragmentDialog.class), "shareQq");
        waitUntil(() -> !WebShareModule.shares(backend).isEmpty());
        Map<String, String> s = WebShareModule.shares(backend).get(0);
        assertEquals("1", s.get("share_type"));
    }

    /** A member of the anchor's fans club signs in from the top bar, once a day; its fan card page. */
    @Test
    public void fansClubSignIn() {
        anchorGoesLive("");
        Activity main = loginViewer(0);
        ChatModule.of(backend).joinFans(anchor.id, "铁粉团", me.id, 1);
        tapCard(homeList(main));
        ViewerLiveActivity a = (ViewerLiveActivity) next(main);
        waitUntil(() -> view(a, "tvFansCheck").getVisibility() == View.VISIBLE);
        click(a, "tvFansCheck");
        waitUntil(() -> com.sellaza.backend.VideoRoomModule.signedIn(backend, anchor.id).containsKey(me.id));
        assertEquals(View.VISIBLE, view(a, "tvFansCheck").getVisibility());
        click(a, "tvFansCheck");
        waitUntil(() -> ShadowToast.showedToast("今日已签到"));
        // the club's name on the top bar opens its fan card page over the room
        click(a, "tvFansChat");
        View layou = shown(a, WebBottomFragmentDialog.class).requireView().findViewById(id("layou"));
        waitUntil(() -> String.valueOf(shadowOf((WebView) ((ViewGroup) layou).getChildAt(0)).getLastLoadedUrl())
                .contains("/func/buyFanCard"));
    }

    /** The room's rank dialog (guardians). */
    @Test
    public void roomRank() {
        ViewerLiveActivity a = enterRoom(0);
        click(a, "llMyDiamond");
        RoomRankDialog rank = shown(a, RoomRankDialog.class);
        assertNotNull(rank);
        waitUntil(() -> rank.getChildFragmentManager().findFragmentByTag("roomrank") != null);
    }

    /** The page a web view of the room shows, once it has loaded one. */
    private static String loaded(View webView) {
        String[] url = new String[1];
        waitUntil(() -> (url[0] = shadowOf((WebView) webView).getLastLoadedUrl()) != null);
        return url[0];
    }

    /**
     * The room's banners on the right panel; a tap opens the banner's page over the room. A free gift the
     * operator offers shows there (a new round: the room asks again); a tap grabs one into the backpack.
     */
    @Test
    public void rightPanelBanners() {
        Map<String, Object> banner = new HashMap<>();
        banner.put("img", "");
        banner.put("title", "活动");
        banner.put("href", backend.baseUrl() + "/web/event");
        LiveListModule.banners(backend).add(banner);
        ViewerLiveActivity a = enterRoom(0);
        ViewPager pager = view(a, "id_viewpager");
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        pager.getChildAt(0).performClick();
        Fragment right = roomFragment(a).getChildFragmentManager().findFragmentByTag("right");
        waitUntil(() -> right.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebBottomFragmentDialog));

        RoomPanelModule.offerFreeGift(backend, room, 1, 2, 600);
        TextView left = view(a, "tvFreeGiftNum");
        waitUntil(() -> view(a, "llFreeGift").getVisibility() == View.VISIBLE && "2".contentEquals(left.getText()));
        click(a, "llFreeGift");
        waitUntil(() -> "1".contentEquals(left.getText()));
        assertEquals(Integer.valueOf(1), VideoRoomModule.backpack(backend, me.id).get(1));
    }

    /** A red packet sent in the room shows its sender on the right panel; a tap opens a share of it. */
    @Test
    public void redPacketOpened() {
        ViewerLiveActivity a = enterRoom(0);
        User sender = loggedIn("sender", 30);
        RoomPanelModule.sendRedPacket(backend, sender, room, 20, 1);
        TextView packet = view(a, "tvRedEnvelope");
        waitUntil(() -> packet.getVisibility() == View.VISIBLE);
        assertEquals(sender.nickname + "的红包", packet.getText().toString());
        click(a, "tvRedEnvelope");
        waitUntil(() -> me.coins == 20 && "抢到20金币".equals(ShadowToast.getTextOfLatestToast()));
        // its one share taken: the packet is gone from the room
        waitUntil(() -> packet.getVisibility() == View.GONE);
    }

    /** The bottom bar's game opens the smash-eggs game; the goddess's gifts of the day open her reward page. */
    @Test
    public void roomGames() {
        ViewerLiveActivity a = enterRoom(0);
        assertEquals(View.VISIBLE, view(a, "btnEggy").getVisibility());
        click(a, "btnEggy");
        View game = shown(a, ChatHtmlGameDialog.class).requireView().findViewById(id("llWebViewRoot"));
        assertTrue(loaded(((ViewGroup) game).getChildAt(0)).startsWith(WebUrlConfig.INSTANCE.getSmashEggGameUrl()));
        assertEquals(View.VISIBLE, view(a, "flTodayReward").getVisibility());
        click(a, "ivTodayReward");
        View page = shown(a, WebBottomFragmentDialog.class).requireView().findViewById(id("layou"));
        assertTrue(loaded(((ViewGroup) page).getChildAt(0)).startsWith(WebUrlConfig.INSTANCE.getGoddessRewardUrl()));
    }

    /** A viewer the anchor put out of the room is told so on the home list and doesn't enter. */
    @Test
    public void blacklistedViewerKeptOut() {
        anchorGoesLive("");
        Activity main = loginViewer(0);
        post(anchor, "/live/groupmanage", "type", "1", "command", "1", "dellUid", String.valueOf(me.id),
                "adminUid", String.valueOf(anchor.id));
        tapCard(homeList(main));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("tvCommTitle")) != null);
        assertEquals("禁止进入", ((TextView) ShadowDialog.getLatestDialog().findViewById(id("tvCommTitle"))).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A password room: the card asks for it; a wrong one is refused and no room opens. */
    @Test
    public void passwordRoomRefusesWrongPassword() {
        anchorGoesLive("1234");
        Activity main = loginViewer(0);
        Fragment hot = homeList(main);
        tapCard(hot);
        DeblockingFragmentDialog pwd = (DeblockingFragmentDialog) hot.getChildFragmentManager().findFragmentByTag("dialog");
        assertNotNull(pwd);
        typeIn(pwd, "secret_pwd", "9999");
        clickIn(pwd, "btnConfirm");
        waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(room.viewers.contains(me.id));
    }
}
