/* Stand-in for the app's backend: PK between two live anchors and link mic between an anchor and a viewer.
 * A PK is invited, answered (accepted, refused, withdrawn or run out), started by the inviter once accepted, then runs a
 * grab stage (viewers' gifts count for their anchor, see support) and a punishment stage before it is over; the loser may
 * ask for a rematch. The anchors hear of it by C2C notices ({"userAction", "param"[, "msg"]}), both rooms by group
 * messages ({"userAction", "msg"}).
 * Inviting an anchor who refused the inviter before needs the inviter's confirmation (sure_PK=1). */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PkModule implements BackendServer.Module {

    /** C2C notices to an anchor (the app's TCConstants SERVER_C2C_PK_*). */
    public static final int PK_REQUEST = 90003, PK_ACCEPT = 90004, PK_REJECT = 90005, PK_CANCEL = 90007,
            PK_AGAIN = 90016, PK_AGAIN_ACCEPT = 90017;
    /** Group messages to the rooms (the app's RoomMessageProcess). */
    public static final int PK_START = 90006, PK_PUNISH = 90008, PK_FINISH = 90009, PK_UNUSUAL_FINISH = 90010,
            PK_PROGRESS = 90011, PK_START_AGAIN = 90018;
    /** Link mic: C2C request, accept and cancel; group start and finish. */
    public static final int LM_REQUEST = 91001, LM_ACCEPT = 91002, LM_CANCEL = 91003, LM_SURE_TO_MIX = 91004,
            LM_FINISH = 91006;
    /** Answer to an invitation that needs the inviter's confirmation. */
    public static final int NEED_CONFIRM = 402;
    /** The sender of the server's group messages. */
    static final String SYSTEM = "admin";

    /** Settings (seconds, coins); "list" lets the anchor pick the opponent, "random" matches one. */
    public volatile int requestSeconds = 15, grabSeconds = 300, punishSeconds = 60, minContribution = 100;
    public volatile String pkType = "list";

    static class Pk {
        int id, suid, ruid, oldPkId, pkAgainId;
        /** 0 invited, 1 grab, 2 punishment, 3 over; -1 refused, withdrawn or run out. */
        volatile int stage;
        boolean accepted, again;
        long stageEnd;
        /** anchor -> supporter -> coins. */
        final Map<Integer, Map<Integer, Long>> support = new ConcurrentHashMap<>();
        Map<String, Object> result;
    }

    private BackendServer server;
    private final Map<Integer, Pk> pks = new ConcurrentHashMap<>();
    /** anchor -> the PK invited or running. */
    private final Map<Integer, Pk> current = new ConcurrentHashMap<>();
    /** "refuser:inviter" */
    private final Set<String> refused = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Integer> scores = new ConcurrentHashMap<>();
    /** anchor -> viewer asking to link, and linked. */
    private final Map<Integer, Integer> lmAsked = new ConcurrentHashMap<>(), lmAccepted = new ConcurrentHashMap<>(),
            lmLinked = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-timer");
        t.setDaemon(true);
        return t;
    });

    public static PkModule of(BackendServer server) {
        return server.store.part("pk", PkModule::new);
    }

    @Override
    public void register(BackendServer s) {
        PkModule m = of(s);
        m.server = s;
        s.route("/v1/Q170/chosePKType", c -> AnchorModule.body("type", m.pkType));
        s.route("/v1/q170/PKList", m::pkList);
        s.route("/v1/Q170/randPK", m::randPK);
        s.route("/v1/q170/sendPKrequest", c -> m.request(user(s, c), c.intParam("ouid", 0),
                "1".equals(c.param("sure_PK")), c.intParam("is_pkAgain", 0)));
        s.route("/v1/q170/responsePK", c -> m.respond(user(s, c), c.intParam("pk_id", 0), c.intParam("status", 0)));
        s.route("/v1/q170/sureToMix", c -> m.start(user(s, c), c.intParam("pk_id", 0)));
        s.route("/slive/smpushurl", c -> m.pkStreams(user(s, c), c.intParam("suid", 0)));
        s.route("/v1/q170/getPKProgress", c -> m.progress(c.intParam("auid", 0)));
        s.route("/v1/q170/getPKStatus", c -> m.status(c.intParam("auid", 0)));
        s.route("/v1/q1130/sendLMRequest", c -> m.askLink(user(s, c), c.intParam("auid", 0)));
        s.route("/v1/q1130/responseLM", c -> m.answerLink(user(s, c), c.intParam("uid", 0), c.intParam("status", 0)));
        s.route("/v1/q1130/sureToMix", c -> m.link(user(s, c), c.intParam("auid", 0)));
        s.route("/v1/q1130/endLM", c -> m.endLink(user(s, c)));
    }

    private static User user(BackendServer s, Call c) {
        return s.store.users().requireUser(c);
    }

    private static BackendServer.ApiError fail(String msg) {
        return new BackendServer.ApiError(BackendServer.FAIL, msg);
    }

    // ---- PK ----

    /** Live anchors one may invite: not oneself, not in a PK, name or id holding input; 20 from posi. */
    private Object pkList(Call c) {
        User me = user(server, c);
        String input = c.param("input", "");
        List<Object> list = new ArrayList<>();
        for (User u : free(me.id)) {
            if (input.isEmpty() || u.nickname.contains(input) || String.valueOf(u.id).equals(input)) list.add(anchor(u));
        }
        int from = Math.min(c.intParam("posi", 0), list.size());
        return list.subList(from, Math.min(from + 20, list.size()));
    }

    private Object randPK(Call c) {
        List<User> free = free(user(server, c).id);
        if (free.isEmpty()) throw fail("暂无可匹配的主播");
        User u = free.get(new Random().nextInt(free.size()));
        return AnchorModule.body("auid", String.valueOf(u.id), "nickname", u.nickname);
    }

    private List<User> free(int me) {
        List<User> list = new ArrayList<>();
        for (Room r : Room.all(server).values()) {
            User u = server.store.users().byId(r.anchorId);
            if (r.live && r.anchorId != me && !current.containsKey(r.anchorId) && u != null) list.add(u);
        }
        return list;
    }

    private Map<String, Object> anchor(User u) {
        return AnchorModule.body("uid", u.id, "nickname", u.nickname, "avatar", u.avatar, "level", level(u.id));
    }

    private int level(int uid) {
        return Math.min(6, 1 + scores.getOrDefault(uid, 0) / 100);
    }

    /** Invites ouid (again 0), or during the punishment the opponent to a rematch (1) or ends the PK at once (2). */
    public synchronized Object request(User me, int ouid, boolean sure, int again) {
        Pk now = current.get(me.id);
        if (again == 2) {
            if (now == null || now.stage != 2) throw fail("当前没有可结束的PK");
            over(now);
            return null;
        }
        Pk pk = new Pk();
        pk.id = server.store.nextId();
        pk.suid = me.id;
        if (again == 1) {
            if (now == null || now.stage != 2 || now.pkAgainId != me.id) throw fail("当前不能发起再来一局");
            pk.ruid = now.suid == me.id ? now.ruid : now.suid;
            pk.again = true;
            pk.oldPkId = now.id;
        } else {
            if (AnchorModule.live(server, me.id) == null) throw fail("请先开播");
            if (now != null) throw fail("你正在PK中");
            if (AnchorModule.live(server, ouid) == null || ouid == me.id) throw fail("对方不在直播中");
            if (current.containsKey(ouid)) throw fail("对方正在PK中，请稍后再试");
            if (refused.contains(ouid + ":" + me.id) && !sure) {
                throw new BackendServer.ApiError(NEED_CONFIRM, "对方刚拒绝过你的PK邀请，确定再次邀请吗？");
            }
            pk.ruid = ouid;
            current.put(me.id, pk);
            current.put(ouid, pk);
        }
        pks.put(pk.id, pk);
        User other = server.store.users().byId(pk.ruid);
        if (pk.again) {
            c2c(me.id, pk.ruid, PK_AGAIN, msg(AnchorModule.body("pk_id", pk.id, "send_nickname", me.nickname)), null);
        } else {
            c2c(me.id, pk.ruid, PK_REQUEST, msg(AnchorModule.body("pk_id", pk.id, "send_uid", String.valueOf(me.id),
                    "send_nickname", me.nickname, "send_avatar", me.avatar, "time", requestSeconds)), null);
        }
        timer.schedule(() -> expire(pk), requestSeconds, TimeUnit.SECONDS);
        return AnchorModule.body("pk_id", pk.id, "ouid", String.valueOf(pk.ruid), "nickname", other.nickname,
                "avatar", other.avatar, "time", requestSeconds);
    }

    private synchronized void expire(Pk pk) {
        if (pk.stage == 0 && !pk.accepted) {
            close(pk);
            if (pk.again) return;
            c2c(pk.suid, pk.ruid, PK_CANCEL, 1, null);
            c2c(pk.ruid, pk.suid, PK_CANCEL, 1, null);
        }
    }

    /** The invited anchor accepts (1) or refuses (2); the inviter may withdraw (2). */
    public synchronized Object respond(User me, int pkId, int status) {
        Pk pk = pks.get(pkId);
        if (pk == null || pk.stage != 0 || pk.accepted) throw fail("PK邀请已失效");
        if (me.id == pk.ruid && status == 1) {
            pk.accepted = true;
            c2c(me.id, pk.suid, pk.again ? PK_AGAIN_ACCEPT : PK_ACCEPT, pk.id, null);
        } else if (me.id == pk.ruid && status == 2) {
            close(pk);
            if (!pk.again) refused.add(me.id + ":" + pk.suid);
            c2c(me.id, pk.suid, PK_REJECT, me.nickname + "拒绝了你的PK邀请", String.valueOf(pk.id));
        } else if (me.id == pk.suid && status == 2) {
            close(pk);
            c2c(me.id, pk.ruid, PK_CANCEL, 2, null);
        } else {
            throw fail("无效的操作");
        }
        return AnchorModule.body("status", status);
    }

    private void close(Pk pk) {
        pk.stage = -1;
        if (!pk.again) {
            current.remove(pk.suid, pk);
            current.remove(pk.ruid, pk);
        }
    }

    /** The inviter starts an accepted PK: both rooms hear it, and its grab stage runs. */
    public synchronized Object start(User me, int pkId) {
        Pk pk = pks.get(pkId);
        if (pk == null || !pk.accepted || pk.stage != 0 || pk.suid != me.id) throw fail("PK未被接受");
        if (pk.again) {
            Pk old = pks.get(pk.oldPkId);
            if (old != null) old.stage = 3;
        }
        current.put(pk.suid, pk);
        current.put(pk.ruid, pk);
        pk.stage = 1;
        pk.stageEnd = System.currentTimeMillis() + grabSeconds * 1000L;
        Map<String, Object> msg = AnchorModule.body("pk_id", pk.id, "suid", String.valueOf(pk.suid),
                "ruid", String.valueOf(pk.ruid), "pk_grab_time", grabSeconds, "minContribution", minContribution);
        toRooms(pk, pk.again ? PK_START_AGAIN : PK_START, msg);
        timer.schedule(() -> punish(pk), grabSeconds, TimeUnit.SECONDS);
        return null;
    }

    /** Stream addresses in a PK: the opponent's stream to play beside one's own (pushUrl), and the mixed one. */
    private Object pkStreams(User me, int other) {
        Pk pk = current.get(me.id);
        if (pk == null || pk.stage < 1 || (pk.suid != other && pk.ruid != other)) throw fail("当前没有PK");
        return AnchorModule.body("pushUrl", AnchorModule.playUrl(server, other),
                "playUrl", AnchorModule.playUrl(server, me.id) + "_" + other);
    }

    /** A viewer's gift of coins to an anchor in the grab stage (the gift module calls this). */
    public synchronized void support(int anchorUid, int fromUid, long coins) {
        Pk pk = current.get(anchorUid);
        if (pk == null || pk.stage != 1) return;
        pk.support.computeIfAbsent(anchorUid, k -> new ConcurrentHashMap<>()).merge(fromUid, coins, Long::sum);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("send", side(pk, pk.suid));
        msg.put("receive", side(pk, pk.ruid));
        toRooms(pk, PK_PROGRESS, msg);
    }

    private long total(Pk pk, int uid) {
        long sum = 0;
        for (long v : pk.support.getOrDefault(uid, new LinkedHashMap<>()).values()) sum += v;
        return sum;
    }

    private Map<String, Object> side(Pk pk, int uid) {
        long mine = total(pk, uid), theirs = total(pk, uid == pk.suid ? pk.ruid : pk.suid);
        List<Object> users = new ArrayList<>();
        pk.support.getOrDefault(uid, new LinkedHashMap<>()).entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(3).forEach(e -> {
                    User u = server.store.users().byId(e.getKey());
                    users.add(AnchorModule.body("uid", String.valueOf(e.getKey()), "avatar", u == null ? "" : u.avatar));
                });
        return AnchorModule.body("auid", uid, "minContribution", minContribution, "contribution", String.valueOf(mine),
                "proportion", mine + theirs == 0 ? 50 : (int) (mine * 100 / (mine + theirs)),
                "score", scores.getOrDefault(uid, 0), "level", level(uid),
                "is_achieve", mine >= minContribution ? 1 : 0, "users", users);
    }

    /** The grab stage is over: the result is scored (PK points only when both sides reached the minimum). */
    private synchronized void punish(Pk pk) {
        if (pk.stage != 1) return;
        long s = total(pk, pk.suid), r = total(pk, pk.ruid);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("is_win", s == r ? 0 : 1);
        if (s != r) {
            int win = s > r ? pk.suid : pk.ruid, lose = win == pk.suid ? pk.ruid : pk.suid;
            if (s >= minContribution && r >= minContribution) {
                scores.merge(win, 10, Integer::sum);
                scores.put(lose, Math.max(0, scores.getOrDefault(lose, 0) - 10));
            }
            res.put("winUid", win);
            res.put("winRemain", scores.getOrDefault(win, 0));
            res.put("winLevel", level(win));
            res.put("loseRemain", scores.getOrDefault(lose, 0));
            res.put("loseLevel", level(lose));
            pk.pkAgainId = lose;
        } else {
            pk.pkAgainId = pk.suid;
        }
        res.put("pkAgain_id", pk.pkAgainId);
        pk.result = res;
        pk.stage = 2;
        pk.stageEnd = System.currentTimeMillis() + punishSeconds * 1000L;
        toRooms(pk, PK_PUNISH, AnchorModule.body("pk_punishment_time", punishSeconds, "result", res));
        timer.schedule(() -> over(pk), punishSeconds, TimeUnit.SECONDS);
    }

    private synchronized void over(Pk pk) {
        if (pk.stage != 2) return;
        pk.stage = 3;
        current.remove(pk.suid, pk);
        current.remove(pk.ruid, pk);
        toRooms(pk, PK_FINISH, AnchorModule.body("pk_id", pk.id));
    }

    /** An anchor left while in a PK: it ends at once, and the opponent's room is told. */
    public synchronized void anchorLeft(int uid) {
        Pk pk = current.get(uid);
        if (pk == null) return;
        boolean running = pk.stage >= 1;
        pk.stage = 3;
        current.remove(pk.suid, pk);
        current.remove(pk.ruid, pk);
        int other = pk.suid == uid ? pk.ruid : pk.suid;
        if (running && AnchorModule.live(server, other) != null) {
            group(String.valueOf(other), PK_UNUSUAL_FINISH, AnchorModule.body("pk_id", pk.id));
        } else if (!running) {
            c2c(uid, other, PK_CANCEL, 3, null);
        }
    }

    private Object progress(int auid) {
        Pk pk = current.get(auid);
        if (pk == null || pk.stage < 1) throw fail("当前没有PK");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("send", side(pk, pk.suid));
        m.put("receive", side(pk, pk.ruid));
        m.put("pkstage", AnchorModule.body("stage", pk.stage, "time", left(pk)));
        m.put("result", pk.result);
        return m;
    }

    /** The stage of auid's latest PK and the seconds left in it (at least 1; 0 when auid has had no PK). */
    private Object status(int auid) {
        Pk latest = null;
        for (Pk pk : pks.values()) {
            if ((pk.suid == auid || pk.ruid == auid) && pk.stage >= 1 && (latest == null || pk.id > latest.id)) latest = pk;
        }
        return AnchorModule.body("stage", latest == null ? "0" : String.valueOf(latest.stage),
                "time", latest == null ? 0 : Math.max(1, left(latest)));
    }

    private static int left(Pk pk) {
        return pk.stage >= 3 ? 0 : (int) Math.max(0, (pk.stageEnd - System.currentTimeMillis() + 999) / 1000);
    }

    private void toRooms(Pk pk, int action, Object msg) {
        group(String.valueOf(pk.suid), action, msg);
        group(String.valueOf(pk.ruid), action, msg);
    }

    // ---- link mic ----

    public synchronized Object askLink(User viewer, int auid) {
        Room room = AnchorModule.live(server, auid);
        if (room == null) throw fail("主播不在直播中");
        if (current.containsKey(auid) || lmLinked.containsKey(auid)) throw fail("主播正忙，请稍后再试");
        lmAsked.put(auid, viewer.id);
        c2c(viewer.id, auid, LM_REQUEST, packed(LM_REQUEST, AnchorModule.body("auid", String.valueOf(auid),
                "nickname", viewer.nickname, "request_time", System.currentTimeMillis() / 1000, "uid", String.valueOf(viewer.id))), null);
        return null;
    }

    private synchronized Object answerLink(User anchor, int viewer, int status) {
        if (!Integer.valueOf(viewer).equals(lmAsked.get(anchor.id))) throw fail("连麦请求已失效");
        lmAsked.remove(anchor.id);
        Map<String, Object> msg = AnchorModule.body("auid", String.valueOf(anchor.id), "avatar", anchor.avatar,
                "uid", String.valueOf(viewer));
        if (status == 1) {
            lmAccepted.put(anchor.id, viewer);
            c2c(anchor.id, viewer, LM_ACCEPT, packed(LM_ACCEPT, msg), null);
        } else {
            c2c(anchor.id, viewer, LM_CANCEL, packed(LM_CANCEL, msg), null);
        }
        return null;
    }

    /** The accepted viewer starts pushing: the anchor's room plays both streams. */
    public synchronized Object link(User viewer, int auid) {
        if (!Integer.valueOf(viewer.id).equals(lmAccepted.remove(auid))) throw fail("主播未同意连麦");
        lmLinked.put(auid, viewer.id);
        group(String.valueOf(auid), LM_SURE_TO_MIX, AnchorModule.body("anchor_playUrl", AnchorModule.playUrl(server, auid),
                "auid", String.valueOf(auid), "avatar", viewer.avatar, "uid", String.valueOf(viewer.id),
                "user_playUrl", AnchorModule.playUrl(server, viewer.id)));
        return null;
    }

    /** The anchor or the linked viewer ends the link. */
    public synchronized Object endLink(User me) {
        for (Map.Entry<Integer, Integer> e : lmLinked.entrySet()) {
            if (e.getKey() == me.id || e.getValue() == me.id) {
                lmLinked.remove(e.getKey());
                group(String.valueOf(e.getKey()), LM_FINISH, AnchorModule.body("auid", String.valueOf(e.getKey()),
                        "uid", String.valueOf(e.getValue())));
                return null;
            }
        }
        throw fail("当前没有连麦");
    }

    // ---- IM ----

    /** {"userAction": action, "msg": msg}: a group message, and the param of some C2C notices. */
    private static Map<String, Object> packed(int action, Object msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAction", action);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> msg(Object msg) {
        return AnchorModule.body("msg", msg);
    }

    /** A C2C notice: param is JSON text when it is an object. */
    private void c2c(int from, int to, int action, Object param, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAction", action);
        m.put("param", param instanceof Map ? server.gson.toJson(param) : param);
        if (msg != null) m.put("msg", msg);
        ImModule.of(server).sendC2CCustom(String.valueOf(from), String.valueOf(to),
                server.gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private void group(String groupId, int action, Object msg) {
        ImModule.of(server).sendGroupCustom(groupId, SYSTEM, server.gson.toJson(packed(action, msg)).getBytes(StandardCharsets.UTF_8));
    }
}
