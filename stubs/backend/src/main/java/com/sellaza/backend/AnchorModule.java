/* Stand-in for the app's backend: the anchor's side of a video broadcast. The room before going live (after the
 * real-name check of WebShareModule), starting and ending a broadcast (the room's IM group, its stream addresses, the
 * summary), the cover upload, the anchors' notice, the share QR code, the assistant's figures, the pollen tasks, the
 * anchor-task notice, and the server's notices to a live anchor (restarted elsewhere, banned, room closed). Rooms are
 * the shared part Room.all, gifts Gifts.all, follows LiveListModule.follows. */
package com.sellaza.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AnchorModule implements BackendServer.Module {

    /** One pollen becomes ready per this many seconds on air, at most POLLEN_CAP a day. */
    public static final int POLLEN_SECONDS = 60, POLLEN_CAP = 10;
    /** Until when (s) a site manager closed the anchor's room (part of User.extra). */
    static final String CLOSED_UNTIL = "closedUntil";

    static final List<String> ANNOUNCE = Arrays.asList(
            "主播须知：请文明直播，禁止传播色情、暴力、赌博等违法违规内容；违规将被关闭直播间或封号。");
    static final List<String> TIPS = Arrays.asList(
            "和观众多互动，人气涨得更快", "记得提醒观众点关注哦", "发起PK，和其他主播一较高下");

    /** An anchor's figures of the day. */
    static class Day {
        LocalDate date = LocalDate.now();
        long liveSeconds;
        int pollenGiven, pollenReady, pollenCollected;
        long nextPollenAt;
        int followersAtStart;
        boolean taskSent;
    }

    private BackendServer server;
    private final Map<Integer, Day> days = new ConcurrentHashMap<>();

    public static AnchorModule of(BackendServer server) {
        return server.store.part("anchor", AnchorModule::new);
    }

    @Override
    public void register(BackendServer s) {
        AnchorModule m = of(s);
        m.server = s;
        s.route("/live/avroom", c -> room(s.store.users().requireUser(c)));
        s.route("/live/on", m::liveOn);
        s.route("/live/off", c -> m.liveOff(s.store.users().requireUser(c)));
        s.route("/slive/mypushurl", c -> m.myPushUrl(s.store.users().requireUser(c)));
        s.route("/q100/anchorannounce", c -> ANNOUNCE);
        s.route("/live/getQrCodeImage", c -> m.qrCode(s.store.users().requireUser(c)));
        s.route("/live/qrcode", m::qrImage);
        s.route("/live/anchorAssistant", c -> m.assistant(s.store.users().requireUser(c)));
        s.route("/v1/Q1130/pollenAnchorTask", c -> m.pollenTask(s.store.users().requireUser(c)));
        s.route("/v1/q1130/collectPollen", c -> m.collectPollen(s.store.users().requireUser(c)));
        s.route("/q100/uploadimg", m::uploadImg);
    }

    /** The anchor's room, asked for before the preview: only after the real-name check. */
    private static Object room(User u) {
        if (!u.extra.containsKey(WebShareModule.REAL_NAME)) throw new BackendServer.ApiError(BackendServer.FAIL, "请先完成实名认证");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avRoomId", String.valueOf(u.id));
        return m;
    }

    private synchronized Object liveOn(Call c) {
        User u = server.store.users().requireUser(c);
        VideoRoomModule.notBanned(u);
        if ((Long) u.extra.getOrDefault(CLOSED_UNTIL, 0L) > System.currentTimeMillis() / 1000) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "直播间已被关闭，请稍后再开播");
        }
        room(u);
        Room r = live(server, u.id);
        if (r != null) {
            // live already (another device): that one is told to close
            groupSystem(r.chatRoomId, "normal_reStartLive", body("uid", r.chatRoomId, "contents", "您已在其他设备重新开播，当前直播已结束"));
            day(u.id).liveSeconds += (System.currentTimeMillis() - r.startedAt) / 1000;
        }
        r = Room.open(server, u);
        r.title = c.param("title", "");
        r.cover = c.param("cover", u.avatar);
        r.address = c.param("address", "");
        r.password = c.param("room_password", "");
        Day d = day(u.id);
        d.nextPollenAt = r.startedAt + POLLEN_SECONDS * 1000L;
        d.followersAtStart = followers(u.id);
        ImModule.of(server).ensureGroup(r.chatRoomId, ImModule.AVCHATROOM, r.title, r.chatRoomId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rid", u.id);
        m.put("luckcoin", "0");
        m.put("accumulate_points", "0");
        m.put("rmorder", (int) Room.all(server).values().stream().filter(o -> o.live).count());
        m.put("star", "0");
        m.put("goddess", java.util.Collections.singletonMap("goddess_price", "0"));
        m.put("remind", 0);
        m.put("steamurl", java.util.Collections.singletonList(playUrl(server, u.id)));
        m.put("invitestatus", false);
        m.put("invitecount", 0);
        m.put("room_show_newshell", 0);
        m.put("pushres", pushUrl(server, u.id));
        return m;
    }

    private Object myPushUrl(User u) {
        if (live(server, u.id) == null) throw new BackendServer.ApiError(BackendServer.FAIL, "请先开播");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pushUrl", pushUrl(server, u.id));
        m.put("playUrl", playUrl(server, u.id));
        return m;
    }

    /** Ends the broadcast: the viewers are told, and the anchor gets the day's summary. */
    public synchronized Object liveOff(User u) {
        Room r = live(server, u.id);
        if (r == null) throw new BackendServer.ApiError(BackendServer.FAIL, "当前没有直播");
        PkModule.of(server).anchorLeft(u.id);
        Day d = day(u.id);
        d.liveSeconds += (System.currentTimeMillis() - r.startedAt) / 1000;
        Map<String, Object> record = Room.liveModel(u, r);
        long gain = income(u.id, LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        r.live = false;
        r.viewers.clear();
        groupSystem(r.chatRoomId, "normal_endLive", r.chatRoomId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("record", record);
        m.put("todayTimeSpan", String.valueOf(d.liveSeconds));
        m.put("todayBalanceNum", String.valueOf(u.coins));
        m.put("todayGain", String.valueOf(gain));
        m.put("todayEstimateNum", String.valueOf(gain));
        return m;
    }

    private Object qrCode(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ercode_image", server.baseUrl() + "/live/qrcode?uid=" + u.id);
        return m;
    }

    /** The QR code (PNG) of the anchor's share page. */
    private Object qrImage(Call c) throws Exception {
        String link = server.baseUrl() + "/share/shareRoom?uid=" + c.intParam("uid", 0);
        BitMatrix bits = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BackendServer.Raw("image/png", out.toByteArray());
    }

    private Object assistant(User u) {
        Room r = live(server, u.id);
        Day d = day(u.id);
        long onAir = r != null ? (System.currentTimeMillis() - r.startedAt) / 1000 : 0;
        if (r != null && !d.taskSent && ImModule.of(server).members(r.chatRoomId).contains(r.chatRoomId)) {
            // the day's anchor tasks are announced once, in the anchor's own room
            d.taskSent = true;
            groupSystem(r.chatRoomId, "normal_AnchorTask", body("uid", r.chatRoomId));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("time_span", (int) (d.liveSeconds + onAir));
        m.put("visitors_num", r == null ? 0 : r.viewers.size());
        m.put("follow_num", r == null ? 0 : followers(u.id) - d.followersAtStart);
        m.put("estimate_num", String.valueOf(r == null ? 0 : income(u.id, r.startedAt)));
        m.put("shell_remain", String.valueOf(d.pollenCollected));
        m.put("tips", TIPS.get((int) (onAir / 60 % TIPS.size())));
        return m;
    }

    /** Makes the pollen due by now ready; answers the seconds to the next one (0: none left today or not on air). */
    private synchronized Object pollenTask(User u) {
        Day d = day(u.id);
        long now = System.currentTimeMillis();
        boolean live = live(server, u.id) != null;
        while (live && d.pollenGiven < POLLEN_CAP && now >= d.nextPollenAt) {
            d.pollenGiven++;
            d.pollenReady++;
            d.nextPollenAt += POLLEN_SECONDS * 1000L;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pollen_time", !live || d.pollenGiven >= POLLEN_CAP ? 0 : (int) ((d.nextPollenAt - now + 999) / 1000));
        return m;
    }

    private synchronized Object collectPollen(User u) {
        Day d = day(u.id);
        if (d.pollenReady == 0) throw new BackendServer.ApiError(BackendServer.FAIL, "暂无可领取的花粉");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pollen_num", d.pollenReady);
        m.put("is_first", d.pollenCollected == 0 ? 1 : 0);
        d.pollenCollected += d.pollenReady;
        d.pollenReady = 0;
        return m;
    }

    /** The administrator bans an anchor: a live one is told in its room, and its broadcast ends here (its app closes
     *  without /live/off). */
    public void ban(User u, String reason) {
        u.extra.put("banned", true);
        stopLive(u, reason, 0);
    }

    /** A live anchor is told in its room that it may go live again at endTime (s; 0: not given), and the room ends. */
    void stopLive(User u, String reason, long endTime) {
        if (live(server, u.id) != null) {
            groupSystem(String.valueOf(u.id), "normal_forceOffline",
                    body("uid", String.valueOf(u.id), "type", "1", "contents", reason, "endTime", endTime));
            liveOff(u);
        }
    }

    /** An uploaded picture (the cover before going live), kept with the other files: its address is the answer's message. */
    private Object uploadImg(Call c) {
        server.store.users().requireUser(c);
        if (c.fileParts.isEmpty()) throw new BackendServer.ApiError(BackendServer.FAIL, "请选择图片");
        String name = "cover" + server.store.nextId() + ".jpg";
        server.store.<Map<String, byte[]>>part("files", ConcurrentHashMap::new).put(name, c.fileParts.get(0).getValue());
        return RoomPanelModule.answer(server, server.baseUrl() + "/media/file?name=" + name, null);
    }

    /** The anchor's room if it is on air, else null. */
    static Room live(BackendServer server, int uid) {
        Room r = Room.all(server).get(uid);
        return r != null && r.live ? r : null;
    }

    /** Stream addresses of an anchor (no stream server here: the SDK stand-ins take any rtmp address). */
    static String pushUrl(BackendServer server, int uid) {
        return server.baseUrl().replace("http://", "rtmp://") + "/live/" + uid + "?push";
    }

    static String playUrl(BackendServer server, int uid) {
        return server.baseUrl().replace("http://", "rtmp://") + "/live/" + uid;
    }

    /** Coins of the gifts the anchor received since the time given (ms). */
    private long income(int uid, long since) {
        long sum = 0;
        for (Gifts.Gift g : Gifts.all(server)) {
            if (g.to == uid && g.time >= since) sum += g.coins;
        }
        return sum;
    }

    private int followers(int uid) {
        int n = 0;
        for (java.util.Set<Integer> f : LiveListModule.follows(server).values()) {
            if (f.contains(uid)) n++;
        }
        return n;
    }

    private Day day(int uid) {
        Day d = days.computeIfAbsent(uid, k -> new Day());
        if (!d.date.equals(LocalDate.now())) {
            Day n = new Day();
            n.nextPollenAt = d.nextPollenAt;
            days.put(uid, n);
            return n;
        }
        return d;
    }

    static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A group system notice as the app reads it: Base64 of {"type", "msgBody": the body as JSON text}. */
    void groupSystem(String groupId, String type, Object msgBody) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("msgBody", msgBody instanceof String ? msgBody : server.gson.toJson(msgBody));
        byte[] json = server.gson.toJson(m).getBytes(StandardCharsets.UTF_8);
        ImModule.of(server).sendGroupSystem(groupId, Base64.getEncoder().encode(json));
    }
}
