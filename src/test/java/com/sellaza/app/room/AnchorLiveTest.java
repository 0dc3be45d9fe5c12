package com.sellaza.app.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.fragment.EndLiveFragment;
import com.sellaza.app.fragment.SecretFragmentDialog;
import com.sellaza.app.room.dialog.AnchorTaskTipDialog;
import com.sellaza.app.room.dialog.AnchorToolsDialog;
import com.sellaza.app.room.dialog.MusicLibraryDialog;
import com.sellaza.app.room.dialog.PKTopRaceTipsDialog;
import com.sellaza.app.room.dialog.TuningStudioDialog;
import com.sellaza.app.room.fragment.LiverLiveFragment;
import com.sellaza.app.room.pk.PKSelectListDialog;
import com.sellaza.app.view.ShotRoomDialog;
import com.sellaza.backend.AnchorModule;
import com.sellaza.backend.BackendServer;
import com.sellaza.backend.ImModule;
import com.sellaza.base.dialog.CommonTipDialog;
import com.sellaza.backend.PkModule;
import com.sellaza.backend.User;
import com.sellaza.base.config.UploadHttpConfig;
import com.quararen.lifcycleliveav.pushplayer.LifecycleTXPusher;
import com.quararen.renovace2.Renovace;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

/** The anchor's jobs from the main screen: Mine, the start-live button, the real-name check, a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveTest extends AppTestSupport {

    /** The app's double-click guard keeps its last click in a static: each test starts as a fresh process. */
    @Before
    public void freshClickGuard() throws Exception {
        java.lang.reflect.Field last = com.sellaza.base.utils.Utility.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** From the main screen through Mine's start-live button and the real-name form to the preparation page. */
    static LiverLiveActivity toPreparation() {
        Activity main = loginToMain();
        Activity auth = choose(main, "iv_start_live");
        type(auth, "etName", "张三");
        type(auth, "etIdCard", "11010519491231002X");
        type(auth, "etInputPhone", "13800138000");
        click(auth, "btnConfirm");
        waitUntil(auth::isFinishing);
        shadowOf(main).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), null);
        return closeBeauty((LiverLiveActivity) next(main));
    }

    /** The preparation page opens on the beauty panel (its setViewData asks for it); the panel's back shows the start panel. */
    static LiverLiveActivity closeBeauty(LiverLiveActivity live) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, view(live, "startPanel").getVisibility());
        ((ViewGroup) view(live, "fu_view")).getChildAt(0).performClick(); // the panel's back
        return live;
    }

    /** Mine's start-live button and a live chosen: its next page (the real-name form for a user without real name). */
    static Activity choose(Activity main, String choice) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(main, "rlMine");
        click(main, "ivStartLive");
        DialogFragment choose = dialog((FragmentActivity) main, SecretFragmentDialog.class);
        choose.getDialog().findViewById(id(choice)).performClick();
        return next(main);
    }

    /** Rule: a wrong ID card number is refused, and no room is handed out. */
    @Test
    public void realNameRefusesWrongIdCard() {
        Activity main = loginToMain();
        Activity auth = choose(main, "iv_start_live");
        type(auth, "etName", "张三");
        type(auth, "etIdCard", "110105194912310021");
        type(auth, "etInputPhone", "13800138000");
        click(auth, "btnConfirm");
        waitUntil(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!auth.isFinishing());
    }

    static DialogFragment dialog(FragmentActivity a, Class<?> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitUntil(() -> (found[0] = (DialogFragment) find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A room after the real-name check; the start panel shows, the beauty panel only on request; a
     *  cover picked from the album is uploaded, and the broadcast starts with it (the pusher refuses: no licence). */
    @Test
    public void startsBroadcastFromMine() throws Exception {
        LiverLiveActivity live = toPreparation();
        assertEquals(View.VISIBLE, view(live, "startPanel").getVisibility());
        assertEquals(View.GONE, view(live, "fu_view").getVisibility());
        click(live, "btn_use_beauty");
        assertEquals(View.VISIBLE, view(live, "fu_view").getVisibility());
        assertEquals(View.GONE, view(live, "startPanel").getVisibility());
        closeBeauty(live);
        assertEquals(View.VISIBLE, view(live, "startPanel").getVisibility());
        // the cover: album, crop (the crop writes its file), upload
        click(live, "addPic");
        ShadowDialog.getLatestDialog().findViewById(id("btnAlbum")).performClick();
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        shadowOf(live).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(live).getNextStartedActivityForResult().intent;
        byte[] cover = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), cover);
        shadowOf(live).receiveResult(crop, Activity.RESULT_OK, null);
        Dispatcher uploads = Renovace.client(UploadHttpConfig.class).dispatcher();
        waitUntil(() -> uploads.runningCallsCount() + uploads.queuedCallsCount() == 0);
        type(live, "liveTitle", "晚间直播");
        click(live, "startLive");
        waitUntil(() -> "直播推流异常，错误码-->-5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(live, "ivCloseRoom").getVisibility());
        assertTrue(live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.sellaza.app.room.fragment.LiverLiveFragment && f.isAdded()));
        String coverUrl = com.sellaza.backend.Room.all(backend).get(Integer.parseInt(live.avRoomId)).cover;
        try (okhttp3.Response kept = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(coverUrl).build()).execute()) {
            assertArrayEquals(cover, kept.body().bytes());
        }
    }

    /** Private live (a user with real name): the room password set on the preparation page goes with the start. */
    @Test
    public void startsPrivateLive() {
        Activity main = loginToMain(VideoRoomTestSupport.loggedIn("p", 0));
        LiverLiveActivity live = closeBeauty((LiverLiveActivity) choose(main, "iv_private_space"));
        assertEquals(View.VISIBLE, view(live, "rlInputCode").getVisibility());
        type(live, "editCode", "123456");
        click(live, "tvConfirm");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(live, "startLive");
        waitUntil(() -> fragment(live, LiverLiveFragment.class) != null);
        assertEquals("123456", com.sellaza.backend.Room.all(backend).get(Integer.parseInt(live.avRoomId)).password);
    }

    /** A broadcast running (started from Mine), on its live page. */
    static LiverLiveActivity broadcasting() {
        LiverLiveActivity live = toPreparation();
        click(live, "startLive");
        waitUntil(() -> fragment(live, LiverLiveFragment.class) != null && fragment(live, LiverLiveFragment.class).isResumed());
        // the room's messages reach the anchor once its app has joined the room's IM group
        waitUntil(() -> ImModule.of(backend).members(live.avRoomId).contains(live.avRoomId));
        return live;
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static void tool(LiverLiveActivity live, String tool) {
        click(live, "btnTools");
        dialog(live, AnchorToolsDialog.class).requireView().findViewById(id(tool)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tools' mirror turns the pusher's picture, their screenshot shows the room over the pusher's frame;
     *  the anchor ends the broadcast and sees the summary with its share QR code. */
    @Test
    public void endsWithSummary() throws Exception {
        LiverLiveActivity live = broadcasting();
        TXLivePusher pusher = ((LifecycleTXPusher) view(live, "lifecyclepusher")).getMLivePusher();
        java.lang.reflect.Field mirror = TXLivePusher.class.getDeclaredField("mirror");
        mirror.setAccessible(true);
        tool(live, "tvToolMirror");
        assertTrue(mirror.getBoolean(pusher));
        tool(live, "tvToolScreenshot");
        ImageView shot = dialog(live, ShotRoomDialog.class).requireView().findViewById(id("ivShowImg"));
        Bitmap frame = ((BitmapDrawable) shot.getDrawable()).getBitmap();
        assertEquals(view(live, "lifecyclepusher").getWidth(), frame.getWidth());
        assertEquals(view(live, "lifecyclepusher").getHeight(), frame.getHeight());
        click(live, "ivCloseRoom");
        ShadowDialog.getLatestDialog().findViewById(id("tvCustomOk")).performClick();
        waitUntil(() -> fragment(live, EndLiveFragment.class) != null);
        waitUntil(() -> ((TextView) view(live, "tvLiveTime")).getText().toString().startsWith("直播时长"));
    }

    /** Notice: the same anchor going live on another device closes this broadcast once told. */
    @Test
    public void restartElsewhereCloses() {
        LiverLiveActivity live = broadcasting();
        User me = backend.store.users().byId(Integer.parseInt(live.avRoomId));
        backend.store.users().login(me);
        VideoRoomTestSupport.post(me, "/live/on", "title", "elsewhere");
        DialogFragment notice = dialog(live, CommonTipDialog.class);
        waitUntil(() -> "您已在其他设备重新开播，当前直播已结束".equals(
                ((TextView) notice.requireView().findViewById(id("tvContent"))).getText().toString()));
        notice.requireView().findViewById(id("btnConfirm")).performClick();
        waitUntil(live::isFinishing);
    }

    /** Ban: the administrator bans the live anchor; its screen closes and the backend ends the room. */
    @Test
    public void banClosesRoom() {
        LiverLiveActivity live = broadcasting();
        User me = backend.store.users().byId(Integer.parseInt(live.avRoomId));
        AnchorModule.of(backend).ban(me, "违规直播");
        waitUntil(live::isFinishing);
        assertFalse(com.sellaza.backend.Room.all(backend).get(me.id).live);
    }

    /** The day's anchor tasks are announced in the anchor's room: their tip shows. */
    @Test
    public void anchorTaskTip() {
        LiverLiveActivity live = broadcasting();
        dialog(live, AnchorTaskTipDialog.class).requireView().findViewById(id("btnConfirm")).performClick();
    }

    /** The tools' music opens the music library; a tapped song plays (its row marked), tapped again it stops. */
    @Test
    public void playsBackgroundMusic() {
        LiverLiveActivity live = broadcasting();
        tool(live, "tvToolMusic");
        RecyclerView songs = dialog(live, MusicLibraryDialog.class).requireView()
                .findViewById(id("rvMusicLibrary"));
        waitUntil(() -> songs.getChildCount() > 0);
        songs.getChildAt(0).findViewById(id("item_content")).performClick();
        waitUntil(() -> songs.getChildAt(0).findViewById(id("iv_isplaying")).getVisibility() == View.VISIBLE);
        songs.getChildAt(0).findViewById(id("item_content")).performClick();
        waitUntil(() -> songs.getChildAt(0).findViewById(id("iv_isplaying")).getVisibility() == View.GONE);
    }

    /** The tools' tuning opens the voice changer and volumes; a tapped voice becomes the one selected. */
    @Test
    public void tunesVoice() {
        LiverLiveActivity live = broadcasting();
        tool(live, "tvToolTuning");
        RecyclerView voices = dialog(live, TuningStudioDialog.class).requireView()
                .findViewById(id("voice_rl"));
        waitUntil(() -> voices.getChildCount() > 2);
        voices.getChildAt(2).performClick();
        waitUntil(() -> ((TextView) voices.getChildAt(2).findViewById(id("type_tv"))).getCurrentTextColor() == 0xffffffff);
        assertEquals(0xff666666, ((TextView) voices.getChildAt(0).findViewById(id("type_tv"))).getCurrentTextColor());
    }

    /** The anchor invites another from the list; once accepted the link screen closes and the PK runs: a fan's
     *  gift moves the scores, the winner's level plays, the loser's rematch is accepted and runs, and the PK ends. */
    @Test
    public void pkRunsToItsEnd() throws Exception {
        PkModule.of(backend).grabSeconds = 3;
        PkModule.of(backend).punishSeconds = 5;
        User other = liveAnchor();
        LiverLiveActivity live = invite(other);
        respond(other, backend.store.nextId(), 1);
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("pkLink") == null);
        Fragment room = fragment(live, LiverLiveFragment.class);
        waitUntil(() -> room.getChildFragmentManager().findFragmentByTag("pkControl") != null);
        View control = room.getChildFragmentManager().findFragmentByTag("pkControl").requireView();
        ViewGroup videos = view(live, "llVideoRoot");
        assertEquals(2, videos.getChildCount()); // the opponent's stream plays beside one's own
        User fan = VideoRoomTestSupport.loggedIn("fan", 100);
        VideoRoomTestSupport.post(fan, "/grab/give", "auid", live.avRoomId, "grabid", "5", "num", "1");
        waitUntil(() -> "20".equals(((TextView) control.findViewById(id("tvHomeSupportNum"))).getText().toString()));
        waitUntil(() -> ((LottieAnimationView) control.findViewById(id("homeWinLevelWebp"))).getComposition() != null);
        assertEquals(View.VISIBLE, control.findViewById(id("homeResultWebp")).getVisibility());
        // the loser asks for a rematch; accepted, its app starts it: the scores start afresh
        int again = (Integer) ((Map<?, ?>) PkModule.of(backend).request(other, 0, false, 1)).get("pk_id");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (other.nickname + "邀请你再来一局PK").equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(id("tvCustomMsg"))).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(id("tvCustomOk")).performClick();
        waitUntil(() -> {
            try {
                PkModule.of(backend).start(other, again);
                return true;
            } catch (BackendServer.ApiError notYetAccepted) {
                return false;
            }
        });
        waitUntil(() -> control.findViewById(id("homeResultWebp")).getVisibility() == View.GONE);
        assertEquals("0", ((TextView) control.findViewById(id("tvHomeSupportNum"))).getText().toString());
        waitUntil(() -> room.getChildFragmentManager().findFragmentByTag("pkControl") == null && videos.getChildCount() == 1);
    }

    /** The top PK race's notice (the server's, to every room) shows its box; tapping it shows the race's tips. */
    @Test
    public void pkTopRaceTips() {
        LiverLiveActivity live = broadcasting();
        String body = "{\\\"title\\\":\\\"巅峰PK赛\\\",\\\"msg\\\":\\\"PK赛进行中\\\",\\\"time\\\":60}";
        String notice = "{\"type\":\"normal_topPKStartAndEnd\",\"msgBody\":\"" + body + "\"}";
        ImModule.of(backend).sendGroupSystem(live.avRoomId,
                java.util.Base64.getEncoder().encode(notice.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        waitUntil(() -> view(live, "flPKRace").getVisibility() == View.VISIBLE);
        click(live, "flPKRace");
        DialogFragment tips = dialog(live, PKTopRaceTipsDialog.class);
        waitUntil(() -> "PK赛进行中".equals(((TextView) tips.requireView().findViewById(id("tvPkRaceTip"))).getText().toString()));
    }

    /** Random match: the server picks a free live anchor and the invitation goes out (the link screen waits). */
    @Test
    public void pkRandomMatch() throws Exception {
        liveAnchor();
        PkModule.of(backend).pkType = "random";
        try {
            LiverLiveActivity live = broadcasting();
            click(live, "btnPK");
            waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("pkLink") != null);
        } finally {
            PkModule.of(backend).pkType = "list";
        }
    }

    /** Branch: a refused invitation closes the link screen and shows the refusal. */
    @Test
    public void pkRefused() throws Exception {
        User other = liveAnchor();
        LiverLiveActivity live = invite(other);
        respond(other, backend.store.nextId(), 2);
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("pkLink") == null);
        assertEquals(other.nickname + "拒绝了你的PK邀请",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(id("tvCustomMsg"))).getText().toString());
    }

    /** A second anchor, on air (through the backend's own live/on). */
    private static User liveAnchor() throws Exception {
        User other = newUser("pk" + backend.store.nextId());
        other.extra.put("real_name", new java.util.HashMap<>());
        String token = backend.store.users().login(other);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/live/on").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("AUTHORIZECODE", token);
        assertEquals(200, c.getResponseCode());
        return other;
    }

    /** A broadcast whose anchor picks other from the PK list and invites it: the link screen waits. */
    private static LiverLiveActivity invite(User other) {
        LiverLiveActivity live = broadcasting();
        click(live, "btnPK");
        DialogFragment list = dialog(live, PKSelectListDialog.class);
        // the whole list loads first; the search's answer then replaces it
        waitUntil(() -> list.requireView().findViewById(id("tvPkName")) != null);
        ((TextView) list.requireView().findViewById(id("etPkSearch"))).setText(other.nickname);
        list.requireView().findViewById(id("btnPkSearch")).performClick();
        waitUntil(() -> list.requireView().findViewById(id("tvPkName")) != null
                && other.nickname.equals(((TextView) list.requireView().findViewById(id("tvPkName"))).getText().toString()));
        list.requireView().findViewById(id("btnPkInvite")).performClick();
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag("pkLink") != null);
        return live;
    }

    /** The invited anchor answers its invitation (the newest PK before id): 1 accepts, 2 refuses. */
    private static void respond(User invited, int id, int status) {
        for (int pk = id - 1; pk > 0; pk--) {
            try {
                PkModule.of(backend).respond(invited, pk, status);
                return;
            } catch (BackendServer.ApiError notThis) {
                // an older PK, or one of another anchor
            }
        }
        throw new AssertionError("no invitation to answer");
    }

    /** A viewer in the room asks to link mic and the anchor accepts; once the viewer pushes, its stream plays
     *  until the anchor ends the link. */
    @Test
    public void linkMicAccepted() {
        User viewer = VideoRoomTestSupport.loggedIn("v", 0);
        LiverLiveActivity live = broadcasting();
        VideoRoomTestSupport.post(viewer, "/live/join", "rid", live.avRoomId);
        ImModule.of(backend).sendGroupText(live.avRoomId, String.valueOf(viewer.id), "{\"userAction\":261,\"userId\":\""
                + viewer.id + "\",\"nickName\":\"" + viewer.nickname + "\",\"enterRoom\":\"" + viewer.nickname + "\"}");
        LiverLiveFragment room = fragment(live, LiverLiveFragment.class);
        waitUntil(() -> room.isUserInRoom(String.valueOf(viewer.id)));
        VideoRoomTestSupport.post(viewer, "/v1/q1130/sendLMRequest", "auid", live.avRoomId);
        DialogFragment ask = dialog(live, CommonTipDialog.class);
        waitUntil(() -> ((TextView) ask.requireView().findViewById(id("tvContent"))).getText().toString()
                .equals(viewer.nickname + "向您发起了连麦请求"));
        ask.requireView().findViewById(id("btnConfirm")).performClick();
        waitUntil(() -> "同意连麦".equals(ShadowToast.getTextOfLatestToast()));
        VideoRoomTestSupport.post(viewer, "/v1/q1130/sureToMix", "auid", live.avRoomId);
        waitUntil(() -> room.getChildFragmentManager().findFragmentByTag("linkMic") != null);
        room.getChildFragmentManager().findFragmentByTag("linkMic").requireView().findViewById(id("ivCloseLinkMic")).performClick();
        waitUntil(() -> room.getChildFragmentManager().findFragmentByTag("linkMic") == null);
    }
}
