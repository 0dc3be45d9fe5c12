package com.sellaza.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.app.room.dialog.EditMessageFragmentDialog;
import com.sellaza.app.giftAnimation.anim.GiftShowView;
import com.sellaza.app.room.view.ChatLineView;
import com.sellaza.app.view.danmu.DanmuBase.DanmakuChannel;
import com.sellaza.backend.Gifts;
import com.sellaza.backend.ImModule;
import com.sellaza.backend.User;
import com.sellaza.backend.VideoRoomModule;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.activity.AddicationActivity;
import com.quararen.lifcycleliveav.pullPalyer.LifcycleTXLivePlayer;
import com.opensource.svgaplayer.SVGAImageView;


import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat, danmu, gifts and their animations in a video room, and the balance rules. */
@RunWith(RobolectricTestRunner.class)
public class GiftRoomTest extends VideoRoomTestSupport {

    /** Opens the gift panel and picks the first gift of its first tab (a rose, 1 coin). */
    private void pickFirstGift(Activity a) {
        click(a, "btnGift");
        waitUntil(() -> String.valueOf(me.coins).contentEquals(((TextView) view(a, "strCoins")).getText()));
        RecyclerView grid = view(a, "giftRecycler");
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.getLayoutManager().findViewByPosition(0).performClick();
    }

    /** The text of the room's danmu lane. */
    private static String danmu(Activity a) {
        return ((TextView) ((DanmakuChannel) view(a, "danmu")).getChildAt(0)).getText().toString();
    }

    /** A chat message goes to the room's IM group and shows as a chat line. */
    @Test
    public void roomChat() {
        ViewerLiveActivity a = enterRoom(0);
        int before = ((ChatLineView) view(a, "mChatLineView")).getLines().size();
        click(a, "btnChat");
        EditMessageFragmentDialog edit = shown(a, EditMessageFragmentDialog.class);
        typeIn(edit, "editContent", "hello room");
        clickIn(edit, "btnSend");
        waitUntil(() -> ((ChatLineView) view(a, "mChatLineView")).getLines().size() > before);
        assertTrue(((ChatLineView) view(a, "mChatLineView")).getLines().get(before).msg.contains("\"normal_Msg\":\"hello room\""));
    }

    /** Below level 5 a chat message may have 25 characters at most: a longer one is kept back. */
    @Test
    public void longChatNeedsLevel() {
        ViewerLiveActivity a = enterRoom(0);
        int before = ((ChatLineView) view(a, "mChatLineView")).getLines().size();
        click(a, "btnChat");
        EditMessageFragmentDialog edit = shown(a, EditMessageFragmentDialog.class);
        typeIn(edit, "editContent", "abcdefghijklmnopqrstuvwxyz");
        clickIn(edit, "btnSend");
        waitUntil(() -> "字数超限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ((ChatLineView) view(a, "mChatLineView")).getLines().size());
    }

    /** A paid danmu (its button on by the server's switch) tells its price, is charged and flies over the room. */
    @Test
    public void paidDanmu() {
        ViewerLiveActivity a = enterRoom(50);
        click(a, "btnChat");
        EditMessageFragmentDialog edit = shown(a, EditMessageFragmentDialog.class);
        typeIn(edit, "editContent", "danmu!");
        assertEquals(View.VISIBLE, edit.requireView().findViewById(id("btnDanmu")).getVisibility());
        clickIn(edit, "btnDanmu");
        assertEquals("弹幕 10 金币一条", String.valueOf(((TextView) edit.requireView().findViewById(id("editContent"))).getHint()));
        clickIn(edit, "btnSend");
        waitUntil(() -> danmu(a).contains("danmu!"));
        assertEquals(40, me.coins);
    }

    /** A gift is paid from the sender's coins and the panel shows the new balance. */
    @Test
    public void sendGift() {
        ViewerLiveActivity a = enterRoom(100);
        pickFirstGift(a);
        click(a, "btnSendGift");
        waitUntil(() -> me.coins == 99);
        assertEquals(1, Gifts.all(backend).stream().filter(g -> g.to == anchor.id).count());
        waitUntil(() -> "99".contentEquals(((TextView) view(a, "strCoins")).getText()));
    }

    /** A sent gift plays in a gift slot of the room and counts on the anchor's top bar. */
    @Test
    public void giftAnimation() {
        ViewerLiveActivity a = enterRoom(10);
        pickFirstGift(a);
        click(a, "btnSendGift");
        waitUntil(() -> giftShowing(a));
        // the anchor's share of the rose (50% of 1 coin)
        waitUntil(() -> "0.5".contentEquals(((TextView) view(a, "tvMyDiamond")).getText()));
    }

    /** An SVGA movie (its spec) of that many frames at 20 fps. */
    private static byte[] movie(int frames) throws Exception {
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(movie)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write(("{\"movie\": {\"fps\": 20, \"frames\": " + frames + "}}").getBytes(StandardCharsets.UTF_8));
        }
        return movie.toByteArray();
    }

    /** A big gift (cid 2) of from to the anchor with its SVGA movie, as the room's IM group tells it. */
    private void bigGift(User from, int id, String name, String svga) {
        ImModule.of(backend).sendGroupText(room.chatRoomId, String.valueOf(from.id), "{\"userAction\":257,\"cid\":2,\"id\":"
                + id + ",\"name\":\"" + name + "\",\"price\":1000,\"giftAmount\":1,\"giftCount\":1,\"userName\":\""
                + from.nickname + "\",\"otherName\":\"" + anchor.nickname + "\",\"otherUserId\":\"" + anchor.id
                + "\",\"charge_assign\":\"50\",\"svga\":\"" + backend.baseUrl() + "/svga/" + svga
                + ".svga\",\"data\":{\"mutil\":\"0\"}}");
    }

    /** A gift slot of the room shows that gift. */
    private static boolean slotShows(Activity a, String gift) {
        for (String slot : new String[]{"giftShowA", "giftShowB", "giftShowC", "giftShowD"}) {
            GiftShowView v = view(a, slot);
            if (v.isBusy() && ((TextView) v.findViewById(id("tvGiftName"))).getText().toString().endsWith(gift)) {
                return true;
            }
        }
        return false;
    }

    /** Big gifts play one after another: one whose movie never ends gives way after a minute, one whose movie
     *  can't be had gives way at once, to the next queued. */
    @Test
    public void bigGiftsQueue() throws Exception {
        VideoRoomModule.svga(backend, "still", movie(0));
        VideoRoomModule.svga(backend, "car", movie(40));
        ViewerLiveActivity a = enterRoom(0);
        User fan = loggedIn("fan", 0);
        bigGift(fan, 6, "火箭", "still");
        bigGift(fan, 4, "城堡", "missing");
        bigGift(fan, 3, "跑车", "car");
        TextView banner = view(a, "BigGif_content");
        waitUntil(() -> banner.getText().toString().endsWith("火箭") && slotShows(a, "跑车"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> banner.getText().toString().endsWith("跑车"));
    }

    /** A room message: the anchor ends the show, the room stops the stream and shows the end notice. */
    @Test
    public void anchorEndsLive() {
        ViewerLiveActivity a = enterRoom(0);
        post(anchor, "/live/off");
        waitUntil(() -> view(a, "llLiveEnd").getVisibility() == View.VISIBLE);
        assertFalse(((LifcycleTXLivePlayer) view(a, "livePlayer")).isPlaying());
    }

    /** Without enough coins the gift isn't sent: the recharge prompt opens the recharge page. */
    @Test
    public void insufficientBalancePromptsRecharge() {
        ViewerLiveActivity a = enterRoom(0);
        pickFirstGift(a);
        click(a, "btnSendGift");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id("tvCommTitle")) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("余额不足", ((TextView) prompt.findViewById(id("tvCommTitle"))).getText().toString());
        prompt.findViewById(id("tvCommOk")).performClick();
        Intent web = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(((WebTransportModel) web.getSerializableExtra("msgBanner")).url.contains("rechargev1"));
        assertTrue(Gifts.all(backend).stream().noneMatch(g -> g.from == me.id));
    }

    /** A viewer who hasn't filled in the anti-addiction form is sent to it, and no gift goes. */
    @Test
    public void giftNeedsAntiAddictionForm() {
        realName = false;
        ViewerLiveActivity a = enterRoom(10);
        pickFirstGift(a);
        click(a, "btnSendGift");
        assertTrue(next(a) instanceof AddicationActivity);
        assertEquals(10, me.coins);
        assertTrue(Gifts.all(backend).stream().noneMatch(g -> g.from == me.id));
    }

    /** A paid danmu without coins is refused by the backend: the room says so and nothing flies. */
    @Test
    public void danmuWithoutCoinsRefused() {
        ViewerLiveActivity a = enterRoom(0);
        click(a, "btnChat");
        EditMessageFragmentDialog edit = shown(a, EditMessageFragmentDialog.class);
        typeIn(edit, "editContent", "danmu!");
        clickIn(edit, "btnDanmu");
        clickIn(edit, "btnSend");
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", danmu(a));
    }

    /** A VIP entering the room plays its entrance on the watcher's entrance player, one after another. */
    @Test
    public void vipEntrance() throws Exception {
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(movie)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write("{\"movie\": {\"fps\": 20, \"frames\": 10}}".getBytes(StandardCharsets.UTF_8));
        }
        VideoRoomModule.svga(backend, "entrance_vip1", movie.toByteArray());
        ViewerLiveActivity a = enterRoom(0);
        SVGAImageView entrance = view(a, "svgaImageView");
        // the entrance player loads each movie as it plays it: the second plays only once the first is done
        for (int i = 0; i < 2; i++) {
            Drawable before = entrance.getDrawable();
            User vip = loggedIn("vip", 0);
            vip.extra.put("vip_level", "1");
            post(vip, "/live/join", "rid", String.valueOf(anchor.id));
            waitUntil(() -> entrance.getDrawable() != before);
        }
    }
}
