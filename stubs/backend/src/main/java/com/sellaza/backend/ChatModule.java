/* Stand-in for the app's backend: the messages area (official system and activity messages, fans-group chat
 * info) and the private chat's rules (blacklist, may-I-write check, reports), in memory. */
package com.sellaza.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ChatModule implements BackendServer.Module {
    /** Kinds of official messages, as sysPageInfo's type. */
    public static final int SYSTEM = 1, ACTIVITY = 2;
    static final int PAGE_SIZE = 20;

    /** An official message to one user. */
    public static class OfficeMsg {
        public final String title, content, time;
        transient boolean read;

        OfficeMsg(String title, String content) {
            this.title = title;
            this.content = content;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    /** A user's report of another. */
    public static class Report {
        public final int from, reason;
        public final String target, type;

        Report(int from, int reason, String target, String type) {
            this.from = from;
            this.reason = reason;
            this.target = target;
            this.type = type;
        }
    }

    private BackendServer server;
    /** user -> kind -> messages, oldest first. */
    private final Map<Integer, Map<Integer, List<OfficeMsg>>> office = new HashMap<>();
    /** anchor -> fans name, and anchor -> fan -> level. */
    private final Map<Integer, String> fansNames = new ConcurrentHashMap<>();
    private final Map<Integer, Map<Integer, Integer>> fans = new ConcurrentHashMap<>();
    /** user -> the users they blacklisted. */
    private final Map<Integer, Set<Integer>> blacklists = new ConcurrentHashMap<>();
    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    public static ChatModule of(BackendServer server) {
        return server.store.part("chat", ChatModule::new);
    }

    @Override
    public void register(BackendServer s) {
        ChatModule m = s.store.part("chat", () -> this);
        m.server = s;
        s.route("/message/sysPage", m::sysPage);
        s.route("/message/sysPageInfo", m::sysPageInfo);
        s.route("/v1/q180/fansGroupMsgInfo", m::fansGroupMsgInfo);
        s.route("voice/chat/set_user_blacklist", m::setBlacklist);
        s.route("voice/chat/is_private_msg", m::isPrivateMsg);
        s.route("voice/chat/chat_report", m::report);
    }

    // ---- for the backend's other modules and tests (the operator's side) ----

    /** Sends user an official message of kind SYSTEM or ACTIVITY. */
    public synchronized void sendOffice(int user, int kind, String title, String content) {
        office(user, kind).add(new OfficeMsg(title, content));
    }

    /** user joins anchor's fans group (named fansName) at level. */
    public void joinFans(int anchor, String fansName, int user, int level) {
        fansNames.put(anchor, fansName);
        fans.computeIfAbsent(anchor, k -> new ConcurrentHashMap<>()).put(user, level);
    }

    /** user's level in anchor's fans group, null when not a member. */
    public Integer fansLevel(int anchor, int user) {
        return fans.getOrDefault(anchor, Collections.emptyMap()).get(user);
    }

    /** Puts other on (or takes them off) user's blacklist. */
    public void blacklist(int user, int other, boolean on) {
        Set<Integer> list = blacklists.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        if (on) {
            list.add(other);
        } else {
            list.remove(other);
        }
    }

    public boolean blacklisted(int user, int other) {
        return blacklists.getOrDefault(user, Collections.emptySet()).contains(other);
    }

    // ---- handlers ----

    private synchronized Object sysPage(Call c) {
        User me = server.store.users().requireUser(c);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("system", head(office(me.id, SYSTEM)));
        out.put("activity", head(office(me.id, ACTIVITY)));
        return out;
    }

    private static Map<String, Object> head(List<OfficeMsg> msgs) {
        OfficeMsg last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("last_msg", last == null ? "" : last.content);
        h.put("time", last == null ? "" : last.time);
        h.put("unread_num", msgs.stream().filter(m -> !m.read).count());
        return h;
    }

    /** A page (from 1) of the kind's messages, newest first; reading them marks the kind read. */
    private synchronized Object sysPageInfo(Call c) {
        User me = server.store.users().requireUser(c);
        int kind = c.intParam("type", SYSTEM), page = Math.max(1, c.intParam("page", 1));
        List<OfficeMsg> all = new ArrayList<>(office(me.id, kind));
        all.forEach(m -> m.read = true);
        Collections.reverse(all);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private Object fansGroupMsgInfo(Call c) {
        User me = server.store.users().requireUser(c);
        int anchor = c.intParam("auid", 0);
        Integer level = fansLevel(anchor, me.id);
        if (level == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "你已不在该粉丝团");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("fans_name", fansNames.get(anchor));
        out.put("fans_level", level);
        return out;
    }

    private Object setBlacklist(Call c) {
        User me = server.store.users().requireUser(c);
        int other = c.intParam("dell_uid", 0);
        if (server.store.users().byId(other) == null || other == me.id) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "用户不存在");
        }
        switch (c.param("command", "")) {
            case "add":
                blacklist(me.id, other, true);
                return ok("已拉黑");
            case "del":
                blacklist(me.id, other, false);
                return ok("已取消拉黑");
            default:
                throw new BackendServer.ApiError(BackendServer.FAIL, "command is add or del");
        }
    }

    /** Whether the user may write to dell_uid: status 1 yes, 0 no (msg says why); ext_operate 1: the user blacklisted them. */
    private Object isPrivateMsg(Call c) {
        User me = server.store.users().requireUser(c);
        int other = c.intParam("dell_uid", 0);
        boolean mine = blacklisted(me.id, other), theirs = blacklisted(other, me.id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", mine || theirs ? 0 : 1);
        out.put("msg", mine ? "你已将对方拉黑，取消拉黑后才能发私信" : theirs ? "对方已将你拉黑，无法发私信" : "");
        out.put("ext_operate", mine ? 1 : 0);
        out.put("is_online", ImModule.of(server).isOnline(String.valueOf(other)) ? 1 : 0);
        return out;
    }

    private Object report(Call c) {
        User me = server.store.users().requireUser(c);
        String target = c.param("report_object", "");
        if (target.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "举报对象为空");
        }
        reports.add(new Report(me.id, c.intParam("id", 0), target, c.param("type", "")));
        return ok("举报成功");
    }

    private List<OfficeMsg> office(int user, int kind) {
        return office.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A success whose message the app shows. */
    private BackendServer.Raw ok(String message) {
        return new BackendServer.Raw("application/json; charset=utf-8",
                server.gson.toJson(BackendServer.envelope(BackendServer.OK, message, null)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
