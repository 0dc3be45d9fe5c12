/*
 * Stand-in for the app's backend: the home lists of live rooms (hot, following, new stars), one anchor's room,
 * entering a room (password rooms, the room's blacklist; a VIP's entrance told to the room), following users,
 * searching users, the anchors search offers (on air, not yet followed) and the recently browsed anchors, and the
 * home banners. Rooms are Room.all; who follows whom is the shared part "follows"
 * (LiveListModule.follows(server): Map<Integer user id, Set<Integer> ids the user follows>); banners are
 * the part "banners" (List of {img, title, href}, none until one is added). The voice room lists read the
 * voice rooms that VoiceModule keeps; a user's collected voice rooms are the part "voiceCollects"
 * (LiveListModule.collected(server, uid): room ids).
 */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class LiveListModule implements BackendServer.Module {

    @Override
    public void register(BackendServer server) {
        server.route("/live/show", call -> liveList(call, call.param("posi", "rm")));
        server.route("/live/livelistforsmall", call -> liveList(call, call.param("posi", "rm")));
        server.route("/live/inviteList", call -> liveList(call, "invite"));
        server.route("/live/join", LiveListModule::join);
        server.route("/live/getOneAnchorLiveRoomData", LiveListModule::oneRoom);
        server.route("/user/follow", LiveListModule::follow);
        server.route("/search", LiveListModule::search);
        server.route("/q100/searchintlis", LiveListModule::interested);
        server.route("/q102/view_anchor_isliving", LiveListModule::browsed);
        server.route("/q100/lunbo", call -> banners(call.server));
        server.route("/voice/chat/hot_list", LiveListModule::voiceHot);
        server.route("/voice/chat/collect_list", call -> voiceRooms(call.server, r -> collected(call.server,
                call.server.store.users().requireUser(call).id).contains(r.id)));
        server.route("/voice/chat/label_room_list", call -> voiceRooms(call.server,
                r -> r.label == call.intParam("label", -1)));
    }

    public static Map<Integer, Set<Integer>> follows(BackendServer server) {
        return server.store.part("follows", ConcurrentHashMap::new);
    }

    public static Set<Integer> following(BackendServer server, int uid) {
        return follows(server).computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    public static Set<String> collected(BackendServer server, int uid) {
        Map<Integer, Set<String>> all = server.store.part("voiceCollects", ConcurrentHashMap::new);
        return all.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    public static List<Map<String, Object>> banners(BackendServer server) {
        return server.store.part("banners", CopyOnWriteArrayList::new);
    }

    /** A list answer: the page of items from cpi (1 up) and npi, the next page or -1 after the last. */
    static BackendServer.Raw page(Call call, List<?> items) {
        int limit = Math.max(1, call.intParam("limit", 20));
        int cpi = Math.max(1, call.intParam("cpi", 1));
        int from = Math.min(items.size(), (cpi - 1) * limit);
        int to = Math.min(items.size(), from + limit);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", BackendServer.OK);
        m.put("message", "success");
        m.put("data", items.subList(from, to));
        m.put("npi", to < items.size() ? cpi + 1 : -1);
        return new BackendServer.Raw("application/json; charset=utf-8",
                call.server.gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * posi rm: every room on air, fullest first; gz: the anchors the user follows, on air first (an anchor
     * off air has createTime "0"); xx: the rooms on air, newest show first; invite: the rooms on air but the
     * user's own. iscryptshow "0" leaves password rooms out.
     */
    static Object liveList(Call call, String posi) {
        BackendServer s = call.server;
        User me = s.store.users().requireUser(call);
        boolean hideLocked = "0".equals(call.param("iscryptshow"));
        List<Room> rooms = Room.all(s).values().stream()
                .filter(r -> r.live && !(hideLocked && !r.password.isEmpty()))
                .collect(Collectors.toList());
        List<Map<String, Object>> out = new ArrayList<>();
        switch (posi) {
            case "gz":
                Map<Integer, Room> all = Room.all(s);
                following(s, me.id).stream()
                        .map(id -> s.store.users().byId(id)).filter(u -> u != null)
                        .filter(u -> !(hideLocked && all.containsKey(u.id) && !all.get(u.id).password.isEmpty()))
                        .sorted(Comparator.comparing((User u) -> !(all.containsKey(u.id) && all.get(u.id).live)))
                        .forEach(u -> out.add(Room.liveModel(u, all.get(u.id))));
                return page(call, out);
            case "xx":
                rooms.sort(Comparator.comparingLong((Room r) -> r.startedAt).reversed());
                break;
            case "invite":
                rooms.removeIf(r -> r.anchorId == me.id);
                break;
            default:
                rooms.sort(Comparator.comparingInt((Room r) -> r.viewers.size()).reversed()
                        .thenComparing(Comparator.comparingLong((Room r) -> r.startedAt).reversed()));
        }
        for (Room r : rooms) {
            User anchor = s.store.users().byId(r.anchorId);
            if (anchor != null) {
                out.add(Room.liveModel(anchor, r));
            }
        }
        return page(call, out);
    }

    /** Enters a room on air: a user on its blacklist is told so, a password room needs its password. */
    static Object join(Call call) {
        User me = call.server.store.users().requireUser(call);
        Room r = Room.all(call.server).get(call.intParam("rid", -1));
        if (r == null || !r.live) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "主播已下播");
        }
        Map<String, Object> enter = new LinkedHashMap<>();
        enter.put("isBlacklist", r.blacklist.contains(me.id));
        enter.put("newLabel", 0);
        Map<String, Object> fans = new LinkedHashMap<>();
        fans.put("fans_level", 0);
        fans.put("fans_name", "");
        fans.put("speak_type", 0);
        fans.put("freebarrage", 0);
        enter.put("fans", fans);
        if (r.blacklist.contains(me.id)) {
            return enter;
        }
        if (!r.password.isEmpty() && r.anchorId != me.id && !r.password.equals(call.param("secret", ""))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "密码错误，请重新输入");
        }
        r.viewers.add(me.id);
        int vip = Integer.parseInt(String.valueOf(me.extra.getOrDefault("vip_level", "0")));
        if (vip > 0) {
            // a VIP's entrance (room message 268) to the room; its effect is the VIP level's, up to the fifth
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("userAction", 268);
            line.put("userId", me.id);
            line.put("nickName", me.nickname);
            line.put("headPic", me.avatar);
            line.put("vipLevel", String.valueOf(vip));
            line.put("goodnum_type", 0);
            line.put("whichEffect", Math.min(vip, 5));
            ImModule.of(call.server).sendGroupText(r.chatRoomId, String.valueOf(me.id), call.server.gson.toJson(line));
        }
        return enter;
    }

    /** Anchor auid's room as the lists give it. */
    static Object oneRoom(Call call) {
        call.server.store.users().requireUser(call);
        User anchor = call.server.store.users().byId(call.intParam("auid", -1));
        if (anchor == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "用户不存在");
        }
        return Room.liveModel(anchor, Room.all(call.server).get(anchor.id));
    }

    /** type follow or cancel. */
    static Object follow(Call call) {
        User me = call.server.store.users().requireUser(call);
        User other = call.server.store.users().byId(call.intParam("followuid", -1));
        if (other == null || other.id == me.id) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "无法关注该用户");
        }
        String type = call.param("type", "");
        if ("follow".equals(type)) {
            following(call.server, me.id).add(other.id);
        } else if ("cancel".equals(type)) {
            following(call.server, me.id).remove(other.id);
        } else {
            throw new BackendServer.ApiError(BackendServer.FAIL, "unknown type: " + type);
        }
        return null;
    }

    static long fans(BackendServer s, int uid) {
        return follows(s).values().stream().filter(f -> f.contains(uid)).count();
    }

    /** Users whose nickname holds kws or whose id is kws; those on air carry their room (avroom). */
    static Object search(Call call) {
        BackendServer s = call.server;
        User me = s.store.users().requireUser(call);
        String kws = call.param("kws", "").trim();
        if (kws.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "请输入搜索内容");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.store.users().all()) {
            if (u.id == me.id || !(String.valueOf(u.id).equals(kws)
                    || (u.nickname != null && u.nickname.contains(kws)))) {
                continue;
            }
            out.add(searchModel(s, me, u));
        }
        return page(call, out);
    }

    /** The anchors on air that the user doesn't follow yet, fullest room first. */
    static Object interested(Call call) {
        BackendServer s = call.server;
        User me = s.store.users().requireUser(call);
        List<Map<String, Object>> out = new ArrayList<>();
        Room.all(s).values().stream()
                .filter(r -> r.live && r.anchorId != me.id && !following(s, me.id).contains(r.anchorId))
                .sorted(Comparator.comparingInt((Room r) -> r.viewers.size()).reversed())
                .map(r -> s.store.users().byId(r.anchorId)).filter(u -> u != null)
                .forEach(u -> out.add(searchModel(s, me, u)));
        return page(call, out);
    }

    /** User u as a search result for me (SearchModel); on air, with their room (avroom). */
    static Map<String, Object> searchModel(BackendServer s, User me, User u) {
        Room r = Room.all(s).get(u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(u.id));
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("level", String.valueOf(RankModule.level(u)));
        m.put("fans", String.valueOf(fans(s, u.id)));
        m.put("follow", following(s, me.id).contains(u.id));
        m.put("rename", "");
        m.put("is_yy", 0);
        m.put("avroom", r != null && r.live ? Room.liveModel(u, r) : null);
        return m;
    }

    /** The browsed anchors (uids joined by ','): each with its room, status 1 when on air. */
    static Object browsed(Call call) {
        BackendServer s = call.server;
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : call.param("uids", "").split(",")) {
            User u = id.trim().matches("\\d+") ? s.store.users().byId(Integer.parseInt(id.trim())) : null;
            if (u == null) {
                continue;
            }
            Room r = Room.all(s).get(u.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("livedata", Room.liveModel(u, r));
            m.put("status", r != null && r.live ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** The open voice rooms that pass the filter, most members first (VoiceHostModel's names). */
    static List<Map<String, Object>> voiceRooms(BackendServer s, java.util.function.Predicate<VoiceModule.Room> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        VoiceModule.rooms(s).values().stream().filter(r -> !r.closed && which.test(r))
                .sorted(Comparator.comparingInt((VoiceModule.Room r) -> r.members.size()).reversed())
                .forEach(r -> {
                    User owner = s.store.users().byId(r.owner);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("chat_room_icon", owner == null ? "" : owner.avatar);
                    m.put("chat_room_name", r.name);
                    m.put("chat_online_num", r.members.size());
                    m.put("chat_show_id", r.id);
                    out.add(m);
                });
        return out;
    }

    /** The hot voice rooms: VoiceModel names no field, so they go under yyRoomList, the voice room lists' name. */
    static Object voiceHot(Call call) {
        call.server.store.users().requireUser(call);
        return java.util.Collections.singletonMap("yyRoomList", voiceRooms(call.server, r -> true));
    }
}
