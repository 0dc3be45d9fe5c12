/*
 * Stand-in for the app's backend: voice rooms. A user's personal room has the user's id and is opened when its
 * owner first enters it. It keeps its members, eight mic seats (locks, mic bans), mic applications, PK and red
 * packets; its charm and contribution ranks come from the gifts given in it (Gifts).
 */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VoiceModule implements BackendServer.Module {

    public static final int SEATS = 8;

    static class Packet {
        final String id;
        final int sender;
        final String text;
        final long diamonds;
        final int count;
        long left;
        final Map<Integer, Long> shares = new LinkedHashMap<>();

        Packet(String id, int sender, String text, long diamonds, int count) {
            this.id = id;
            this.sender = sender;
            this.text = text;
            this.diamonds = diamonds;
            this.count = count;
            this.left = diamonds;
        }
    }

    static class Room {
        final String id;
        final int owner;
        String name, note = "", backdrop = "";
        int way, label;
        boolean closed;
        int pkStatus;
        final int[] seats = new int[SEATS + 1];
        final boolean[] locked = new boolean[SEATS + 1];
        final Set<Integer> forbidden = new LinkedHashSet<>();
        final Set<Integer> applies = new LinkedHashSet<>();
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> kicked = new LinkedHashSet<>();
        final List<Packet> packets = new ArrayList<>();

        Room(String id, int owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }

        int seatOf(int uid) {
            for (int i = 1; i <= SEATS; i++) if (seats[i] == uid) return i;
            return 0;
        }

        int freeSeat() {
            for (int i = 1; i <= SEATS; i++) if (seats[i] == 0 && !locked[i]) return i;
            return 0;
        }
    }

    private BackendServer server;
    private Map<String, Room> rooms;
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        server = s;
        rooms = rooms(s);
        s.route("/voice/chat/chat_join", c -> room(join(c)));
        s.route("/voice/chat/house_info", c -> room(open(c)));
        s.route("/voice/chat/consumer_info", this::consumerInfo);
        s.route("/voice/chat/chat_close", this::close);
        s.route("/voice/chat/chat_collect", this::collect);
        s.route("/voice/chat/mike_heart", this::heartbeat);
        s.route("/voice/chat/chat_apply", this::apply);
        s.route("/voice/chat/chat_apply_list", c -> users(open(c).applies));
        s.route("/voice/chat/chat_audit_apply", this::audit);
        s.route("/voice/chat/chat_barley", this::takeSeat);
        s.route("/voice/chat/chat_down", this::down);
        s.route("/voice/chat/chat_lock", this::lock);
        s.route("/voice/chat/chat_forbid", this::forbid);
        s.route("/voice/chat/chat_kick", this::kick);
        s.route("/voice/chat/chat_set", this::settings);
        s.route("/voice/pk/startPk", c -> pk(c, 1));
        s.route("/voice/pk/endPk", c -> pk(c, 0));
        s.route("/voice/chat/rank", this::rank);
        s.route("/red_packet2006/send", this::sendPacket);
        s.route("/red_packet2006/getBaseData", c -> packets(open(c)));
        s.route("/red_packet2006/grab", this::grab);
        s.route("/red_packet2006/getGrabList", c -> shares(packet(c.param("collection_id"))));
        s.route("/voice/chat/hot_music_library", c -> music(null));
        s.route("/voice/chat/my_music_library", c -> music(server.store.users().requireUser(c)));
    }

    /** The voice rooms by id (the home lists read them too). */
    static Map<String, Room> rooms(BackendServer s) {
        return s.store.part("voiceRooms", ConcurrentHashMap::new);
    }

    private static BackendServer.ApiError fail(String msg) {
        return new BackendServer.ApiError(BackendServer.FAIL, msg);
    }

    /** The open room of the request (room_id, else room_uid). */
    private Room open(Call c) {
        Room r = rooms.get(c.param("room_id", c.param("room_uid", "")));
        if (r == null || r.closed) throw fail("房间已关闭");
        return r;
    }

    private Room owned(Call c, User u) {
        Room r = open(c);
        if (r.owner != u.id) throw fail("只有房主可以操作");
        return r;
    }

    private synchronized Room join(Call c) {
        User u = server.store.users().requireUser(c);
        String id = c.param("room_id", "");
        Room r = rooms.get(id);
        if ((r == null || r.closed) && id.equals(String.valueOf(u.id))) {
            r = new Room(id, u.id, u.nickname + "的房间");
            rooms.put(id, r);
        }
        if (r == null || r.closed) throw fail("房间不存在或已关闭");
        if (r.kicked.contains(u.id)) throw fail("你已被踢出房间");
        r.members.add(u.id);
        ImModule.of(server).ensureGroup(r.id, "AVChatRoom", r.name, String.valueOf(r.owner));
        return r;
    }

    private Map<String, Object> room(Room r) {
        User owner = server.store.users().byId(r.owner);
        Map<String, Object> host = new LinkedHashMap<>();
        host.put("name", r.name);
        host.put("note", r.note);
        host.put("backdrop", r.backdrop);
        host.put("way", r.way);
        host.put("online_int", r.members.size());
        host.put("room_id", r.id);
        host.put("host_id", String.valueOf(r.owner));
        host.put("icon", owner == null ? "" : owner.avatar);
        host.put("room_type", "");
        host.put("labelId", r.label);
        List<Map<String, Object>> mics = new ArrayList<>();
        for (int i = 1; i <= SEATS; i++) {
            Map<String, Object> m = user(r.seats[i]);
            m.put("type", i);
            m.put("is_lock", r.locked[i] ? 1 : 0);
            m.put("status", r.forbidden.contains(r.seats[i]) ? 1 : 0);
            mics.add(m);
        }
        Map<String, Object> pk = new LinkedHashMap<>();
        pk.put("pk_status", r.pkStatus);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_type", 0);
        out.put("host_info", host);
        out.put("mic_list", mics);
        out.put("pk_info", pk);
        return out;
    }

    private Map<String, Object> user(int id) {
        User u = id == 0 ? null : server.store.users().byId(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", id);
        m.put("uid", id == 0 ? "" : String.valueOf(id));
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("avatar", u == null ? "" : u.avatar);
        return m;
    }

    private List<Map<String, Object>> users(Set<Integer> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) out.add(user(id));
        return out;
    }

    /** The user's place in the room: seat (type, 0 off the mic) and status (1 mic forbidden). */
    private Object consumerInfo(Call c) {
        Room r = open(c);
        int uid = Integer.parseInt(c.param("uid", "0"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", r.seatOf(uid));
        m.put("status", r.forbidden.contains(uid) ? 1 : 0);
        m.put("is_pk_mvp", 0);
        return m;
    }

    /** type 1: the owner closes the room; 0: the user leaves it. */
    private synchronized Object close(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = open(c);
        leave(r, u.id);
        if ("1".equals(c.param("type")) && r.owner == u.id) {
            r.closed = true;
            r.members.clear();
            java.util.Arrays.fill(r.seats, 0);
            r.applies.clear();
            try {
                ImModule.of(server).dismissGroup(r.id);
            } catch (RuntimeException gone) {
                // the owner's app dismissed it already
            }
        }
        return null;
    }

    /** The user collects the open room: it goes to the user's collected rooms (LiveListModule.collected). */
    private Object collect(Call c) {
        LiveListModule.collected(server, server.store.users().requireUser(c).id).add(open(c).id);
        return null;
    }

    private void leave(Room r, int uid) {
        r.members.remove(uid);
        r.applies.remove(uid);
        int seat = r.seatOf(uid);
        if (seat != 0) r.seats[seat] = 0;
    }

    /** user_status 1 in the room and on the mic, 2 off the mic, 3 the room is over for the user. */
    private Object heartbeat(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = rooms.get(c.param("room_id", ""));
        Map<String, Object> m = new LinkedHashMap<>();
        boolean in = r != null && !r.closed && r.members.contains(u.id);
        int seat = in ? r.seatOf(u.id) : 0;
        m.put("on_mike", seat);
        m.put("user_status", !in ? 3 : seat == 0 ? 2 : 1);
        return m;
    }

    private synchronized Object apply(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = open(c);
        if (r.seatOf(u.id) != 0) throw fail("你已在麦上");
        if (r.way == 0 && r.freeSeat() != 0) {
            r.seats[r.freeSeat()] = u.id;
            return null;
        }
        r.applies.add(u.id);
        return null;
    }

    /** The owner answers an application: type 0 puts the user on a free seat, 1 refuses. */
    private synchronized Object audit(Call c) {
        User owner = server.store.users().requireUser(c);
        Room r = owned(c, owner);
        int uid = Integer.parseInt(c.param("uid", "0"));
        if (!r.applies.remove(uid)) throw fail("申请已处理");
        if ("0".equals(c.param("type"))) {
            int seat = r.freeSeat();
            if (seat == 0) throw fail("麦位已满");
            r.seats[seat] = uid;
        }
        return null;
    }

    /** The owner takes seat way for user_id (the owner or a member). */
    private synchronized Object takeSeat(Call c) {
        User owner = server.store.users().requireUser(c);
        Room r = owned(c, owner);
        int uid = Integer.parseInt(c.param("user_id", "0"));
        int way = Integer.parseInt(c.param("way", "0"));
        if (way < 1 || way > SEATS) throw fail("麦位不存在");
        if (r.seats[way] != 0) throw fail("麦位已有人");
        if (r.locked[way]) throw fail("麦位已锁定");
        if (!r.members.contains(uid)) throw fail("用户不在房间");
        int old = r.seatOf(uid);
        if (old != 0) r.seats[old] = 0;
        r.seats[way] = uid;
        r.applies.remove(uid);
        return null;
    }

    /** user_id leaves the mic: by oneself, or taken down by the owner. */
    private synchronized Object down(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = open(c);
        int uid = Integer.parseInt(c.param("user_id", "0"));
        if (uid != u.id && r.owner != u.id) throw fail("只有房主可以操作");
        int seat = r.seatOf(uid);
        if (seat == 0) throw fail("不在麦上");
        r.seats[seat] = 0;
        return null;
    }

    private synchronized Object lock(Call c) {
        Room r = owned(c, server.store.users().requireUser(c));
        int way = Integer.parseInt(c.param("way", "0"));
        if (way < 1 || way > SEATS) throw fail("麦位不存在");
        if (r.seats[way] != 0) throw fail("麦位已有人");
        r.locked[way] = "1".equals(c.param("type"));
        return null;
    }

    private synchronized Object forbid(Call c) {
        Room r = owned(c, server.store.users().requireUser(c));
        int uid = Integer.parseInt(c.param("user_id", "0"));
        if ("1".equals(c.param("type"))) r.forbidden.add(uid); else r.forbidden.remove(uid);
        return null;
    }

    private synchronized Object kick(Call c) {
        User owner = server.store.users().requireUser(c);
        Room r = owned(c, owner);
        int uid = Integer.parseInt(c.param("user_id", "0"));
        if (uid == owner.id) throw fail("不能踢出自己");
        leave(r, uid);
        r.kicked.add(uid);
        return null;
    }

    private synchronized Object settings(Call c) {
        Room r = owned(c, server.store.users().requireUser(c));
        String name = c.param("name", "").trim();
        if (name.isEmpty()) throw fail("请输入房间名称");
        r.name = name;
        r.note = c.param("note", "");
        r.backdrop = c.param("backdrop", r.backdrop);
        r.way = "1".equals(c.param("way")) ? 1 : 0;
        r.label = c.intParam("label", r.label);
        return null;
    }

    private synchronized Object pk(Call c, int status) {
        Room r = owned(c, server.store.users().requireUser(c));
        if (status == 1 && r.pkStatus == 1) throw fail("PK进行中");
        if (status == 0 && r.pkStatus != 1) throw fail("没有进行中的PK");
        r.pkStatus = status;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pk_status", status);
        return m;
    }

    /** posi 1 charm (received), 2 contribution (given); type 1-3 day, week, month; tag 1 lucky gifts only. */
    private Object rank(Call c) {
        String roomId = c.param("room_id", "");
        boolean charm = "1".equals(c.param("posi"));
        boolean luckOnly = "1".equals(c.param("tag"));
        int days = "3".equals(c.param("type")) ? 30 : "2".equals(c.param("type")) ? 7 : 1;
        long since = System.currentTimeMillis() - days * 86_400_000L;
        Map<Integer, Long> sums = new HashMap<>();
        long total = 0;
        for (Gifts.Gift g : Gifts.all(server)) {
            if (!String.valueOf(g.room).equals(roomId) || g.time < since || (luckOnly && !g.luck)) continue;
            sums.merge(charm ? g.to : g.from, g.coins, Long::sum);
            total += g.coins;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(en -> {
            User u = server.store.users().byId(en.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", String.valueOf(en.getKey()));
            m.put("nickname", u == null ? "" : u.nickname);
            m.put("avatar", u == null ? "" : u.avatar);
            m.put("amount", String.valueOf(en.getValue()));
            m.put("level", 1);
            m.put("sex", u == null ? 0 : u.sex);
            list.add(m);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        out.put("total", String.valueOf(total));
        return out;
    }

    private synchronized Object sendPacket(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = open(c);
        long diamonds = Long.parseLong(c.param("diamonds", "0"));
        int count = Integer.parseInt(c.param("split_count", "0"));
        if (diamonds <= 0 || count <= 0 || count > diamonds) throw fail("红包金额或个数不对");
        synchronized (u) {
            if (u.coins < diamonds) throw fail("余额不足");
            u.coins -= diamonds;
        }
        Packet p = new Packet(String.valueOf(server.store.nextId()), u.id, c.param("say_text", ""), diamonds, count);
        r.packets.add(p);
        return packet(p);
    }

    private Map<String, Object> packet(Packet p) {
        User u = server.store.users().byId(p.sender);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("collection_id", p.id);
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("say_text", p.text);
        m.put("diamonds", p.diamonds);
        m.put("split_count", p.count);
        m.put("left_count", p.count - p.shares.size());
        return m;
    }

    /** The room's packets that still have shares. */
    private Object packets(Room r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Packet p : r.packets) if (p.shares.size() < p.count) list.add(packet(p));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    private Packet packet(String id) {
        for (Room r : rooms.values()) for (Packet p : r.packets) if (p.id.equals(id)) return p;
        throw fail("红包不存在");
    }

    /** A random share of what is left (the last share takes all of it); once per user. */
    private synchronized Object grab(Call c) {
        User u = server.store.users().requireUser(c);
        Room r = open(c);
        Packet p = packet(c.param("collection_id", ""));
        if (!r.packets.contains(p)) throw fail("红包不存在");
        if (p.shares.containsKey(u.id)) throw fail("你已经抢过这个红包了");
        int leftCount = p.count - p.shares.size();
        if (leftCount == 0) throw fail("红包已抢完");
        long share = leftCount == 1 ? p.left : 1 + (long) (random.nextDouble() * (p.left - leftCount));
        p.left -= share;
        p.shares.put(u.id, share);
        synchronized (u) {
            u.coins += share;
        }
        Map<String, Object> m = shareRow(u.id, share);
        m.put("collection_id", p.id);
        return m;
    }

    private Map<String, Object> shareRow(int uid, long diamonds) {
        User u = server.store.users().byId(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(uid));
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("diamonds", diamonds);
        return m;
    }

    private Object shares(Packet p) {
        List<Map<String, Object>> list = new ArrayList<>();
        p.shares.forEach((uid, d) -> list.add(shareRow(uid, d)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    /** The hot library (no user) or a user's own songs (none are uploaded here). */
    private Object music(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (u == null) {
            String[][] songs = {{"1", "夜曲", "歌手甲"}, {"2", "晴天", "歌手乙"}, {"3", "稻香", "歌手丙"}};
            for (String[] s : songs) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(s[0]));
                m.put("name", s[1]);
                m.put("singer", s[2]);
                m.put("uploader", "");
                m.put("size", 3.5);
                m.put("url", server.baseUrl() + "/music/" + s[0] + ".mp3");
                list.add(m);
            }
        }
        return list;
    }
}
