/*
 * Stand-in for the app's backend: a video room seen by its viewers. Room info, members and leaving, a user's
 * card (its kicks, mutes and room managers are MineModule's room lists; site-wide mutes, account bans and room
 * closings only by site managers),
 * coins and the backpack, gifts paid from the sender's coins (refused without enough) and told to the room's
 * IM group, paid danmu and broadcasts, banners, the watch-time report and the fans club's daily sign-in (shown to
 * the members of ChatModule's fans groups). Rooms are Room.all; the gift catalogue is catalogue() (ids, names,
 * prices, kind lucky/luxury/pk); backpacks are the part "backpacks"; the static host's SVGA movies (entrance
 * effects) are those the operator puts there (svga).
 */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoRoomModule implements BackendServer.Module {
    /** Prices of a paid danmu, a site-wide broadcast and a transfer, in coins. */
    static final long BARRAGE = 10, BROADCAST = 100, TRANSFER = 50;
    /** The anchor's share of a gift's price, in percent. */
    static final int CHARGE_ASSIGN = 50;
    /** A user's site-wide mute (part of User.extra). */
    static final String GLOBAL_MUTE = "globalMute";

    /** Who signed in to the fans club of an anchor's room, and when last: the part "fans_sign_in". */
    public static Map<Integer, LocalDate> signedIn(BackendServer s, int anchorId) {
        Map<Integer, Map<Integer, LocalDate>> all = s.store.part("fans_sign_in", ConcurrentHashMap::new);
        return all.computeIfAbsent(anchorId, k -> new ConcurrentHashMap<>());
    }

    /** The operator puts an SVGA movie on the static host, at /svga/<name>.svga. */
    public static void svga(BackendServer s, String name, byte[] movie) {
        s.route("/svga/" + name + ".svga", c -> new BackendServer.Raw("application/octet-stream", movie));
    }

    /** A user put out of the room of owner (its blacklist) leaves it now. */
    static void kicked(BackendServer s, int owner, String list, String op, int uid) {
        Room r = Room.all(s).get(owner);
        if (r != null && "blacklist".equals(list) && "add".equals(op)) {
            r.viewers.remove(uid);
        }
    }

    static boolean inList(BackendServer s, int owner, String list, int uid) {
        return MineModule.RoomManage.of(s).list(s, owner, list).contains(uid);
    }

    /** The gifts of a video room: id, name, price (coins) and kind (lucky, luxury or pk). */
    public static List<Map<String, Object>> catalogue() {
        return Arrays.asList(gift(1, "玫瑰", 1, "lucky"), gift(2, "棒棒糖", 10, "lucky"),
                gift(3, "跑车", 1000, "luxury"), gift(4, "城堡", 5000, "luxury"), gift(5, "战鼓", 20, "pk"));
    }

    /** The gifts of one kind: the gift panel's tabs. */
    static List<Map<String, Object>> ofKind(String kind) {
        return catalogue().stream().filter(g -> kind.equals(g.get("kind"))).collect(java.util.stream.Collectors.toList());
    }

    private static Map<String, Object> gift(int id, String name, int price, String kind) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("cid", "1");
        m.put("name", name);
        m.put("img", "");
        m.put("price", String.valueOf(price));
        m.put("svga", "");
        m.put("comment", "");
        m.put("is_luck", "lucky".equals(kind) ? "1" : "0");
        m.put("multi_click", "1");
        m.put("multi_num", "1");
        m.put("kind", kind);
        m.put("charge_assign", String.valueOf(CHARGE_ASSIGN));
        return m;
    }

    /** A user's props: gift id to how many. */
    public static Map<Integer, Integer> backpack(BackendServer s, int uid) {
        Map<Integer, Map<Integer, Integer>> all = s.store.part("backpacks", ConcurrentHashMap::new);
        return all.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BackendServer s) {
        s.route("/live/getRoomInfo", VideoRoomModule::roomInfo);
        s.route("/live/leave", c -> {
            User me = s.store.users().requireUser(c);
            Room r = Room.all(s).get(c.intParam("rid", -1));
            if (r != null) {
                r.viewers.remove(me.id);
            }
            return null;
        });
        s.route("/room/member", VideoRoomModule::members);
        s.route("/user/card", VideoRoomModule::card);
        s.route("/live/setnospeaking", VideoRoomModule::noSpeaking);
        s.route("/q101/setnologin", VideoRoomModule::noLogin);
        s.route("/slive/appControlLiveSteam", VideoRoomModule::stopLive);
        s.route("/q101/mycoinremain", c -> map("coin_ramin", String.valueOf(s.store.users().requireUser(c).coins)));
        s.route("/q100/mycapital", c -> {
            User me = s.store.users().requireUser(c);
            return map("vip_level", Integer.parseInt(String.valueOf(me.extra.getOrDefault("vip_level", "0"))),
                    "shell", String.valueOf(me.extra.getOrDefault("shell", "0")));
        });
        s.route("/q101/rucksack", VideoRoomModule::rucksack);
        s.route("/grab/give", VideoRoomModule::give);
        s.route("/q100/allprice", c -> map("barrage", String.valueOf(BARRAGE), "broadcast", String.valueOf(BROADCAST),
                "transfer", String.valueOf(TRANSFER)));
        s.route("/q100/useprop", VideoRoomModule::useProp);
        s.route("/q100/roomLunbo", c -> LiveListModule.banners(s));
        s.route("/q130/userwatchtask", c -> {
            User me = s.store.users().requireUser(c);
            me.extra.merge("watch_minutes", Math.max(0, c.intParam("times", 0)), (a, b) -> (Integer) a + (Integer) b);
            return null;
        });
        s.route("/q100/report", c -> {
            s.store.users().requireUser(c);
            return null;
        });
        s.route("/v1/Q180/fansSignIn", VideoRoomModule::fansSignIn);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Room room(Call c, String param) {
        Room r = Room.all(c.server).get(c.intParam(param, -1));
        if (r == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "房间不存在");
        }
        return r;
    }

    static boolean isSiteManager(User u) {
        return Boolean.TRUE.equals(u.extra.get("ismanager"));
    }

    static Object roomInfo(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        Room r = room(c, "auid");
        long fans = FollowModule.fans(s, r.anchorId).size();
        return map("fans_name", "粉丝团", "fans_count", fans, "is_whisper", 1, "pollen_time", 0,
                "red_package_queue", new ArrayList<>(),
                "show_sign", ChatModule.of(s).fansLevel(r.anchorId, me.id) == null ? 0 : 1);
    }

    static Map<String, Object> member(BackendServer s, User u, Room r) {
        return map("uid", String.valueOf(u.id), "showid", String.valueOf(u.id), "nickname", u.nickname,
                "avatar", u.avatar, "level", "1", "vip_level", String.valueOf(u.extra.getOrDefault("vip_level", "0")),
                "ismanager", inList(s, r.anchorId, "admin", u.id));
    }

    /** The users in the room now, a page of them (cpi). */
    static Object members(Call c) {
        BackendServer s = c.server;
        s.store.users().requireUser(c);
        Room r = room(c, "rid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : r.viewers) {
            User u = s.store.users().byId(id);
            if (u != null) {
                out.add(member(s, u, r));
            }
        }
        return LiveListModule.page(c, out);
    }

    /** uid's card seen by muid in the room of auid. */
    static Object card(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        User u = s.store.users().byId(c.intParam("uid", -1));
        if (u == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "用户不存在");
        }
        int room = c.intParam("auid", -1);
        return map("uid", String.valueOf(u.id), "showId", String.valueOf(u.id), "showid", String.valueOf(u.id),
                "nickname", u.nickname,
                "avatar", u.avatar.isEmpty() ? "/avatar/" + u.id : u.avatar, "sex", String.valueOf(u.sex),
                "level", "1", "vip_level", String.valueOf(u.extra.getOrDefault("vip_level", "0")),
                "fans", String.valueOf(FollowModule.fans(s, u.id).size()),
                "concern", String.valueOf(FollowModule.following(s, u.id).size()),
                "myconcern", FollowModule.follows(s, me.id, u.id),
                "isLiveManage", inList(s, room, "admin", u.id), "ismanager", isSiteManager(u),
                "isNoWords_live", inList(s, room, "nowords", u.id),
                "isNoWords_all", Boolean.TRUE.equals(u.extra.get(GLOBAL_MUTE)), "giftWall", new ArrayList<>());
    }

    /** Site-wide mutes, login bans and stream stops: site managers only; the user they are done to (field who). */
    static User siteManager(Call c, String what, String who) {
        User me = c.server.store.users().requireUser(c);
        if (!isSiteManager(me)) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "没有" + what + "权限");
        }
        User u = c.server.store.users().byId(c.intParam(who, -1));
        if (u == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "用户不存在");
        }
        return u;
    }

    /** Refuses a user whose account is banned (the mark of noLogin and AnchorModule.ban). */
    static User notBanned(User u) {
        if (Boolean.TRUE.equals(u.extra.get("banned"))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "账号已被封禁");
        }
        return u;
    }

    /** delluid's account is banned: it is told on the big group, its live room ends, and it can't log in again. */
    static Object noLogin(Call c) {
        BackendServer s = c.server;
        User u = siteManager(c, "封号", "delluid");
        u.extra.put("banned", true);
        AnchorModule.of(s).groupSystem(ConfigModule.IM_BIG_GROUP, "normal_forceOffline",
                map("uid", String.valueOf(u.id), "type", "0", "contents", "您的账号已被封禁"));
        if (AnchorModule.live(s, u.id) != null) {
            AnchorModule.of(s).liveOff(u);
        }
        return null;
    }

    /** The anchor uid's room is closed for endTS seconds: a live room ends, and going live is refused till then. */
    static Object stopLive(Call c) {
        User u = siteManager(c, "禁播", "uid");
        long end = System.currentTimeMillis() / 1000 + Math.max(0, c.intParam("endTS", 0));
        u.extra.put(AnchorModule.CLOSED_UNTIL, end);
        AnchorModule.of(c.server).stopLive(u, "直播间已被关闭", end);
        return null;
    }

    /**
     * A site manager's mute of delluid: type globalset / cancelglobal on the whole site (the user is told on the big
     * group), oneroom in the room crid (timespan "0" lifts it; the room's "nowords" list).
     */
    static Object noSpeaking(Call c) {
        BackendServer s = c.server;
        User u = siteManager(c, "禁言", "delluid");
        String type = c.param("type", "");
        if ("globalset".equals(type) || "cancelglobal".equals(type)) {
            u.extra.put(GLOBAL_MUTE, "globalset".equals(type));
            AnchorModule.of(s).groupSystem(ConfigModule.IM_BIG_GROUP, "normal_setnospeaking",
                    map("uid", String.valueOf(u.id), "type", type));
        } else if ("oneroom".equals(type)) {
            int owner = room(c, "crid").anchorId;
            if ("0".equals(c.param("timespan"))) {
                MineModule.RoomManage.of(s).list(s, owner, "nowords").remove(u.id);
            } else {
                MineModule.RoomManage.of(s).add(s, owner, "nowords", u.id);
            }
        } else {
            throw new BackendServer.ApiError(BackendServer.FAIL, "未知操作");
        }
        return null;
    }

    static Object rucksack(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        List<Map<String, Object>> props = new ArrayList<>();
        for (Map<String, Object> g : catalogue()) {
            int n = backpack(s, me.id).getOrDefault(Integer.parseInt((String) g.get("id")), 0);
            if (n > 0) {
                Map<String, Object> p = new LinkedHashMap<>(g);
                p.put("num", String.valueOf(n));
                p.put("is_prop", 1);
                props.add(p);
            }
        }
        return map("prop", props);
    }

    /**
     * uid gives num of gift grabid to auid: a prop (prop 1) comes out of the backpack, any other gift is paid
     * from uid's coins and refused without enough. The room of the receiver (or the sender's) hears of it as
     * a gift line (userAction 257) sent by the sender.
     */
    static Object give(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        User to = s.store.users().byId(c.intParam("auid", -1));
        Map<String, Object> g = catalogue().stream().filter(x -> x.get("id").equals(c.param("grabid"))).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(BackendServer.FAIL, "礼物不存在"));
        int num = c.intParam("num", 1);
        if (to == null || to.id == me.id || num < 1) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "不能赠送礼物");
        }
        int id = Integer.parseInt((String) g.get("id"));
        long cost = Long.parseLong((String) g.get("price")) * num;
        if ("1".equals(c.param("prop"))) {
            Map<Integer, Integer> pack = backpack(s, me.id);
            synchronized (pack) {
                if (pack.getOrDefault(id, 0) < num) {
                    throw new BackendServer.ApiError(BackendServer.FAIL, "背包中数量不足");
                }
                pack.merge(id, -num, Integer::sum);
            }
        } else {
            synchronized (me) {
                if (me.coins < cost) {
                    throw new BackendServer.ApiError(BackendServer.FAIL, "余额不足");
                }
                me.coins -= cost;
            }
        }
        Room r = Room.all(s).containsKey(to.id) ? Room.all(s).get(to.id) : Room.all(s).get(me.id);
        Gifts.Gift record = new Gifts.Gift(me.id, to.id, cost, System.currentTimeMillis());
        record.num = num;
        record.room = r == null ? 0 : r.anchorId;
        Gifts.all(s).add(record);
        PkModule.of(s).support(to.id, me.id, cost);
        Map<String, Object> data = map("remainCoins", String.valueOf(me.coins), "mutil", "0", "dailyShell", "0",
                "luckcoin", "0", "svgatype", 0);
        if (r != null && r.live) {
            Map<String, Object> line = map("userAction", 257, "cid", 1, "id", id, "name", g.get("name"),
                    "img", g.get("img"), "price", Long.parseLong((String) g.get("price")), "giftAmount", num,
                    "giftCount", num, "userName", me.nickname, "userIconUrl", me.avatar,
                    "otherName", to.nickname, "otherUserId", String.valueOf(to.id), "charge_assign",
                    String.valueOf(CHARGE_ASSIGN), "data", data);
            ImModule.of(s).sendGroupText(r.chatRoomId, String.valueOf(me.id), s.gson.toJson(line));
        }
        return data;
    }

    /**
     * Paid danmu (field barrage), site-wide broadcast (broadcast) and transfer (transfer) with the text
     * contents, paid from uid's coins; a broadcast reaches every room (the big group's system data).
     */
    static Object useProp(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        String field = c.param("field", "");
        long price = "barrage".equals(field) ? BARRAGE : "broadcast".equals(field) ? BROADCAST
                : "transfer".equals(field) ? TRANSFER : -1;
        if (price < 0) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "unknown field: " + field);
        }
        synchronized (me) {
            if (me.coins < price) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "余额不足");
            }
            me.coins -= price;
        }
        if ("broadcast".equals(field)) {
            Map<String, Object> body = map("uid", String.valueOf(me.id), "nickname", me.nickname, "avatar", me.avatar,
                    "level", "1", "contents", c.param("contents", ""));
            String json = s.gson.toJson(map("type", "normal_broadcast", "msgBody", s.gson.toJson(body)));
            ImModule.of(s).sendGroupSystem(ConfigModule.IM_BIG_GROUP,
                    Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)));
        }
        return map("remainCoins", String.valueOf(me.coins), "barrage", String.valueOf(BARRAGE),
                "broadcast", String.valueOf(BROADCAST), "transfer", String.valueOf(TRANSFER));
    }

    /** The fans club of auid's room: one sign-in a day. */
    static Object fansSignIn(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        Map<Integer, LocalDate> signed = signedIn(s, room(c, "auid").anchorId);
        LocalDate today = LocalDate.now();
        if (today.equals(signed.put(me.id, today))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "今日已签到");
        }
        return map("sign_rank", signed.size());
    }
}
