/* Stand-in for the app's backend: the Mine area (my profile and its edits with avatar upload, another user's
 * home page, gift wall, photo album, wealth and charm levels, room blacklist/muted/admins, password change by SMS
 * code, feedback). State is kept per user in User.extra ("profile"; the wealth level also as extra "level") and
 * in the store's parts; gifts, follows, rooms and SMS codes are the shared Gifts.all, LiveListModule.follows,
 * Room.all and StartModule.sms. */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MineModule implements BackendServer.Module {

    /** Points of one wealth or charm level. */
    static final int LEVEL_POINTS = 1000;
    /** Wealth levels that can be bought with coins, in order. */
    static final int[] MILESTONES = {10, 20, 30};
    static final int MAX_PHOTOS = 9;
    static final int MAX_TAGS_PER_GROUP = 5;

    /** The profile fields of a user beyond User's own. */
    public static class Profile {
        public String sign = "";
        public String age = "";
        public String province = "";
        public String city = "";
        public String height = "";
        public String weight = "";
        public String occupation = "";
        public final List<String> tagIds = new ArrayList<>();
        /** The album: media id -> file address. */
        public final Map<String, String> photos = new LinkedHashMap<>();
        /** Wealth points bought with coins (the rest are the coins spent on gifts). */
        public long wealthBought;
    }

    /**
     * A room owner's muted users ("nowords") and admins ("admin"), and when each user was put on a list
     * (blacklist included: its members are the owner's Room.blacklist).
     */
    public static class RoomManage {
        private final Map<String, Set<Integer>> lists = new ConcurrentHashMap<>();
        private final Map<String, Long> added = new ConcurrentHashMap<>();

        public static RoomManage of(BackendServer server) {
            return server.store.part("roomManage", RoomManage::new);
        }

        /** The members of list ("blacklist", "nowords" or "admin") of owner's room. */
        public Set<Integer> list(BackendServer s, int owner, String list) {
            if ("blacklist".equals(list)) {
                return Room.all(s).computeIfAbsent(owner, Room::new).blacklist;
            }
            return lists.computeIfAbsent(owner + "/" + list, k -> ConcurrentHashMap.newKeySet());
        }

        public void add(BackendServer s, int owner, String list, int uid) {
            list(s, owner, list).add(uid);
            added.put(owner + "/" + list + "/" + uid, System.currentTimeMillis() / 1000);
        }

        long added(int owner, String list, int uid) {
            return added.getOrDefault(owner + "/" + list + "/" + uid, 0L);
        }
    }

    public static synchronized Profile profile(User u) {
        return (Profile) u.extra.computeIfAbsent("profile", k -> new Profile());
    }

    /** Wealth: the coins u spent on gifts and on wealth upgrades. */
    static long wealthPoints(BackendServer s, User u) {
        return Gifts.all(s).stream().filter(g -> g.from == u.id).mapToLong(g -> g.coins).sum() + profile(u).wealthBought;
    }

    /** The wealth level, also kept as extra "level" for the other modules. */
    static int wealthLevel(BackendServer s, User u) {
        int level = level(wealthPoints(s, u));
        u.extra.put("level", level);
        return level;
    }

    /** Charm: the coins of the gifts u received. */
    static long charmPoints(BackendServer s, User u) {
        return Gifts.all(s).stream().filter(g -> g.to == u.id).mapToLong(g -> g.coins).sum();
    }

    /** A list answer: the rows as data and the next page (npi, -1 after the last) beside it. */
    static BackendServer.Raw listAnswer(BackendServer server, List<?> rows, int npi) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", BackendServer.OK);
        m.put("message", "success");
        m.put("data", rows);
        m.put("npi", npi);
        return new BackendServer.Raw("application/json; charset=utf-8", server.gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * FollowModule.PAGE);
        return all.subList(from, Math.min(all.size(), from + FollowModule.PAGE));
    }

    static int npi(List<?> all, int page) {
        return Math.max(1, page) * FollowModule.PAGE < all.size() ? Math.max(1, page) + 1 : -1;
    }

    static BackendServer.ApiError fail(String message) {
        return new BackendServer.ApiError(BackendServer.FAIL, message);
    }

    private final AtomicInteger mediaIds = new AtomicInteger();

    @Override
    public void register(BackendServer s) {
        Users users = s.store.users();
        Map<String, byte[]> files = s.store.part("files", java.util.concurrent.ConcurrentHashMap::new);
        s.route("/media/file", call -> new BackendServer.Raw("image/jpeg", files.getOrDefault(call.param("name", ""), new byte[0])));

        s.route("/user/setting/center", call -> userInfo(s, users.requireUser(call)));
        s.route("/user/home/center", call -> homePage(s, users.requireUser(call), user(users, call.param("uid"))));
        s.route("/q100/getMultInfo", call -> multInfo(s, users.requireUser(call)));
        s.route("/voice/chat/gift_wall", call -> {
            users.requireUser(call);
            int uid = user(users, call.param("uid")).id;
            Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
            for (Gifts.Gift g : Gifts.all(s)) {
                if (g.to == uid) {
                    Map<String, Object> row = byName.computeIfAbsent(g.name, k -> map("img", g.img, "grab_name", g.name, "num", 0));
                    row.put("num", (Integer) row.get("num") + g.num);
                }
            }
            List<Object> rows = new ArrayList<>(byName.values());
            int page = call.intParam("page", 1);
            return listAnswer(s, page(rows, page), npi(rows, page));
        });

        // profile edits: the fields of the form, or (multipart) a new avatar
        s.route("/user/profile/renew", call -> {
            User me = users.requireUser(call);
            byte[] avatar = call.files.get("avatar");
            if (avatar != null) {
                me.avatar = save(s, files, avatar);
                return map("avatar", me.avatar, "avatarstatus", "0");
            }
            String nickname = call.param("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw fail("昵称不能为空");
            }
            Profile p = profile(me);
            me.nickname = nickname;
            me.sex = "2".equals(call.param("sex")) ? 2 : 1;
            p.age = call.param("age", p.age);
            p.sign = call.param("sign", "");
            // the form sends no place unless one was picked: keep the one there is
            p.province = call.param("province", p.province);
            p.city = call.param("city", p.city);
            p.height = call.param("height", "");
            p.weight = call.param("weight", "");
            p.occupation = call.param("occupation", "");
            return null;
        });
        s.route("/q100/getOccupationList", call -> Arrays.asList(
                map("text", "互联网", "list", Arrays.asList("程序员", "产品经理", "设计师")),
                map("text", "教育", "list", Arrays.asList("教师", "学生")),
                map("text", "文娱", "list", Arrays.asList("主播", "歌手", "演员"))));
        s.route("/q100/getUserInterestTag", call -> {
            Profile p = profile(users.requireUser(call));
            List<Object> groups = new ArrayList<>();
            for (String[] g : TAG_GROUPS) {
                List<Object> items = new ArrayList<>();
                for (int i = 2; i < g.length; i++) {
                    String id = g[0] + i;
                    items.add(map("tag_id", id, "tag_name", g[i], "is_select", p.tagIds.contains(id) ? 1 : 0, "pid", g[0], "isBigTag", 0));
                }
                groups.add(map("tag_id", g[0], "tag_name", g[1], "list", items));
            }
            return groups;
        });
        s.route("/q100/updateUserInterestTag", call -> {
            Profile p = profile(users.requireUser(call));
            List<String> ids = new ArrayList<>();
            Map<String, Integer> perGroup = new LinkedHashMap<>();
            for (String id : call.param("tag_ids", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (tagName(id) == null) {
                    throw fail("标签不存在");
                }
                if (perGroup.merge(id.substring(0, 1), 1, Integer::sum) > MAX_TAGS_PER_GROUP) {
                    throw fail("最多5个标签");
                }
                ids.add(id);
            }
            if (ids.isEmpty()) {
                throw fail("未选择标签");
            }
            p.tagIds.clear();
            p.tagIds.addAll(ids);
            return null;
        });

        // the photo album
        s.route("/media/uploadUserMedia", call -> {
            Profile p = profile(users.requireUser(call));
            synchronized (p) {
                if (p.photos.size() + call.fileParts.size() > MAX_PHOTOS) {
                    throw fail("最多上传9张照片");
                }
                for (Map.Entry<String, byte[]> f : call.fileParts) {
                    p.photos.put(String.valueOf(mediaIds.incrementAndGet()), save(s, files, f.getValue()));
                }
            }
            return null;
        });
        s.route("/media/getUserMedia", call -> {
            users.requireUser(call);
            return photos(profile(user(users, call.param("ouid"))));
        });
        s.route("/media/deleteUserMedia", call -> {
            Profile p = profile(users.requireUser(call));
            synchronized (p) {
                for (String id : call.param("ids", "").split(",")) {
                    p.photos.remove(id);
                }
            }
            return null;
        });

        // wealth level (bought with coins up to the next milestone) and charm level
        s.route("/user/showUpgradeLevel", call -> {
            User me = users.requireUser(call);
            long points = wealthPoints(s, me);
            int level = wealthLevel(s, me);
            List<Object> process = new ArrayList<>();
            boolean next = true;
            for (int m : MILESTONES) {
                int status = m <= level ? 1 : next ? 0 : 2;
                next &= m <= level;
                process.add(map("level", m, "status", status));
            }
            return map("current_level", level, "current_point", points % LEVEL_POINTS,
                    "next_point", LEVEL_POINTS - points % LEVEL_POINTS, "avatar", me.avatar, "process", process);
        });
        s.route("/user/upgradeCoin", call -> {
            User me = users.requireUser(call);
            Profile p = profile(me);
            synchronized (me) {
                int target = call.intParam("level", 0);
                long points = wealthPoints(s, me);
                int level = level(points);
                int nextMilestone = Arrays.stream(MILESTONES).filter(m -> m > level).findFirst().orElse(0);
                if (target != nextMilestone) {
                    throw fail("无法升级到该等级");
                }
                long cost = (long) (target - 1) * LEVEL_POINTS - points;
                if (me.coins < cost) {
                    throw fail("余额不足");
                }
                me.coins -= cost;
                p.wealthBought += cost;
                wealthLevel(s, me);
            }
            return null;
        });
        s.route("/q100/ulevel", call -> {
            users.requireUser(call);
            User u = user(users, call.param("uid"));
            long points = charmPoints(s, u);
            return map("charm_lev", String.valueOf(level(points)), "charm_exp", points % LEVEL_POINTS,
                    "charm_nextexp", LEVEL_POINTS - points % LEVEL_POINTS, "avatar", relative(s, u.avatar));
        });

        // my room's blacklist, muted users and admins
        s.route("/live/groupmanage", call -> {
            User me = users.requireUser(call);
            int owner = call.intParam("adminUid", me.id);
            String command = "nowords".equals(call.param("command")) ? "nowords" : "blacklist";
            String type = call.param("type");
            if ("1".equals(type) || "2".equals(type)) {
                // the user card in a room: type 1 puts out of the room, 2 mutes; command 1 does it, 2 undoes it
                command = "1".equals(type) ? "blacklist" : "nowords";
                type = "1".equals(call.param("command")) ? "add" : "del";
                VideoRoomModule.kicked(s, owner, command, type, call.intParam("dellUid", 0));
            }
            return manage(s, call, me, owner, command, type, call.intParam("dellUid", 0));
        });
        s.route("/live/groupadmin", call -> {
            User me = users.requireUser(call);
            String type = call.param("type", "get");
            return manage(s, call, me, me.id, "admin", "1".equals(type) ? "add" : "2".equals(type) ? "del" : type,
                    call.intParam("adminUid", 0));
        });

        // a new password for the user whose phone got the SMS code (StartModule's SMS records)
        s.route("/user/password/renew", call -> {
            User me = users.requireUser(call);
            String phone = call.param("cellphone", "");
            StartModule.Sms sms = StartModule.sms(s).get(call.param("smsId", ""));
            synchronized (StartModule.class) {
                if (sms == null || sms.used || !sms.phone.equals(phone) || !sms.code.equals(call.param("smsCode", "").trim())) {
                    throw fail("验证码错误");
                }
                sms.used = true;
            }
            if (!phone.equals(me.account)) {
                throw fail("手机号与账号不符");
            }
            String password = call.param("password", "");
            if (password.length() < 6) {
                throw fail("密码至少6位");
            }
            me.password = password;
            return null;
        });
        s.route("/q101/feedBack", call -> {
            User me = users.requireUser(call);
            if (call.param("content", "").isEmpty()) {
                throw fail("内容不能为空");
            }
            List<Map<String, Object>> all = s.store.part("feedback", ArrayList::new);
            synchronized (all) {
                all.add(map("uid", me.id, "contact", call.param("contact", ""), "content", call.param("content")));
            }
            return null;
        });
    }

    private static Object manage(BackendServer s, Call call, User me, int owner, String list, String type, int target) {
        RoomManage rm = RoomManage.of(s);
        if ("get".equals(type)) {
            List<Integer> ids = new ArrayList<>(rm.list(s, owner, list));
            ids.sort(Comparator.comparingLong(id -> rm.added(owner, list, id)));
            List<Object> rows = new ArrayList<>();
            for (int id : ids) {
                User u = s.store.users().byId(id);
                rows.add(map("uid", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                        "join_time", String.valueOf(rm.added(owner, list, id))));
            }
            int page = call.intParam("cpi", 1);
            return listAnswer(s, page(rows, page), npi(rows, page));
        }
        if (owner != me.id && !rm.list(s, owner, "admin").contains(me.id)) {
            throw fail("没有权限");
        }
        if (s.store.users().byId(target) == null) {
            throw fail("用户不存在");
        }
        if ("add".equals(type)) {
            rm.add(s, owner, list, target);
        } else if ("del".equals(type)) {
            rm.list(s, owner, list).remove(target);
        } else {
            throw fail("未知操作");
        }
        return null;
    }

    static Map<String, Object> userInfo(BackendServer s, User u) {
        Profile p = profile(u);
        Map<String, Object> m = map("uid", u.id, "showid", u.id, "nickname", u.nickname, "avatar", u.avatar,
                "avatarstatus", 0, "sex", String.valueOf(u.sex == 2 ? 2 : 1), "token", u.token, "sign", p.sign,
                "fans", String.valueOf(FollowModule.fans(s, u.id).size()),
                "concern", String.valueOf(FollowModule.following(s, u.id).size()),
                "level", String.valueOf(wealthLevel(s, u)), "charm_level", String.valueOf(level(charmPoints(s, u))),
                "coin", String.valueOf(u.coins), "shell", "0", "vip_level", "0", "is_tourist", 0);
        m.put("cellphone", u.account == null ? "" : u.account);
        m.put("is_agent", Boolean.TRUE.equals(u.extra.get("is_agent")));
        m.put("authstatus", u.extra.getOrDefault("authstatus", 3));
        // anti-addiction: certification 1 = the user must fill in the real-name form (per user, 0 unless set);
        // identify_status 2 = filled in (the form's /auth/idcard/recognition)
        m.put("certification", u.extra.getOrDefault("certification", 0));
        m.put("identify_status", u.extra.getOrDefault("identify_status", 0));
        return m;
    }

    private static Object homePage(BackendServer s, User viewer, User u) {
        Profile p = profile(u);
        Map<String, Object> m = userInfo(s, u);
        m.remove("token");
        m.put("myconcern", FollowModule.follows(s, viewer.id, u.id));
        m.put("city", p.city);
        m.put("height", p.height);
        m.put("weight", p.weight);
        m.put("occupation", p.occupation);
        m.put("photo_list", photos(p));
        m.put("interest_tag", tagNames(p));
        // the first three of the user's guardian ranking: who gave the user the most
        List<Object> guards = new ArrayList<>();
        RankModule.totals(s, 0, g -> g.from, g -> g.to == u.id).stream().limit(3)
                .forEach(e -> guards.add(map("avatar", s.store.users().byId(e.getKey()).avatar)));
        m.put("rankThreeList", guards);
        Room room = Room.all(s).get(u.id);
        boolean live = room != null && room.live;
        m.put("room_type", live ? 1 : 0);
        m.put("room_live_info", live ? Room.liveModel(u, room) : null);
        return m;
    }

    private static Object multInfo(BackendServer s, User u) {
        Profile p = profile(u);
        Map<String, Object> m = map("nickname", u.nickname, "sex", String.valueOf(u.sex == 2 ? 2 : 1), "avatar", u.avatar,
                "level", String.valueOf(wealthLevel(s, u)), "age", p.age, "occupation", p.occupation,
                "province", p.province, "city", p.city, "height", p.height, "weight", p.weight,
                "constellation", "", "yy_sign", "", "sign", p.sign, "avatarstatus", 0);
        m.put("photo_list", photos(p));
        m.put("interest_tag", tagNames(p));
        return m;
    }

    private static List<Object> photos(Profile p) {
        List<Object> l = new ArrayList<>();
        synchronized (p) {
            p.photos.forEach((id, path) -> l.add(map("media_id", id, "path", path)));
        }
        return l;
    }

    /** Interest tags: group id, group name, then the group's tags (tag id = group id + index). */
    static final String[][] TAG_GROUPS = {
            {"1", "运动", "篮球", "足球", "游泳", "跑步", "羽毛球", "健身"},
            {"2", "音乐", "流行", "摇滚", "民谣", "古典"},
            {"3", "美食", "火锅", "烧烤", "甜品"},
    };

    static String tagName(String id) {
        for (String[] g : TAG_GROUPS) {
            for (int i = 2; i < g.length; i++) {
                if ((g[0] + i).equals(id)) {
                    return g[i];
                }
            }
        }
        return null;
    }

    private static List<String> tagNames(Profile p) {
        List<String> l = new ArrayList<>();
        for (String id : p.tagIds) {
            l.add(tagName(id));
        }
        return l;
    }

    static int level(long points) {
        return (int) (points / LEVEL_POINTS) + 1;
    }

    private String save(BackendServer s, Map<String, byte[]> files, byte[] data) {
        String name = "m" + mediaIds.incrementAndGet() + ".jpg";
        files.put(name, data);
        return s.baseUrl() + "/media/file?name=" + name;
    }

    /** An address of this server as a path under its static address (EnvironmentConfig.STATIC). */
    private static String relative(BackendServer s, String url) {
        return url != null && url.startsWith(s.baseUrl()) ? url.substring(s.baseUrl().length()) : "";
    }

    private static User user(Users users, String id) {
        User u = null;
        try {
            u = users.byId(Integer.parseInt(id));
        } catch (RuntimeException ignored) {
            // not a user id
        }
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
