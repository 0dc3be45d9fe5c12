/*
 * Stand-in for the app's backend: sign-in (SMS code, password, tourist, third-party and carrier one-key
 * logins, auto-login), and what the app loads when it starts and opens its main screen (boot image, version,
 * server switches, gift catalogue, noble state, announcements, pop-up, static data, resource packs, invite codes,
 * voice-chat push receipts). SMS texts go to an in-memory inbox (SmsInbox), the phone a test reads. The resource packs
 * are the parts "gamePacks" (a game's zip by the name the app reads) and "entryEffects" (PAG files by name), none
 * until one is added.
 */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StartModule implements BackendServer.Module {

    /** The relationships a new user may name with an invite code (static data). */
    static final List<String> RELATIONSHIPS = Arrays.asList("朋友", "同事", "同学", "家人");

    /** What the operator publishes: newest version, boot image, announcements, pop-up. */
    public static class Published {
        /** Newest version: code "1" is the installed build's, so no update is offered. */
        public volatile String versionCode = "1";
        public volatile String versionName = "1.0";
        public volatile String updateType = "2";
        public volatile String content = "";
        public volatile byte[] apk = new byte[0];
        public volatile String bootImg = "";
        public volatile String bootHref = "";
        public final List<String> announcements = new CopyOnWriteArrayList<>();
        public volatile String popupUrl;
        /** The host config can't be had at its usual address (the config document names a backup). */
        public volatile boolean hostConfigDown;
        /**
         * The server's switches by name (/q100/switchs, posi); a name not kept is off. The user agreement is
         * ticked by hand; room whispers and danmu are on.
         */
        public final Map<String, Boolean> switches = new ConcurrentHashMap<>();

        {
            switches.put("userAgreement", true);
            switches.put("smallWhisper", true);
        }
    }

    /** A resource pack the operator publishes: its version and its file. */
    public static class Pack {
        public final int version;
        public final byte[] file;

        public Pack(int version, byte[] file) {
            this.version = version;
            this.file = file;
        }
    }

    /** The game packs (zips) by name: littleBeeNew, smashEggsNew, dogGame, blindBox, sanguo. */
    public static Map<String, Pack> gamePacks(BackendServer s) {
        return s.store.part("gamePacks", ConcurrentHashMap::new);
    }

    /** The entry effects (PAG files) by name. */
    public static Map<String, Pack> entryEffects(BackendServer s) {
        return s.store.part("entryEffects", ConcurrentHashMap::new);
    }

    static class Sms {
        final String phone;
        final String code;
        final String type;
        boolean used;

        Sms(String phone, String code, String type) {
            this.phone = phone;
            this.code = code;
            this.type = type;
        }
    }

    private final SecureRandom random = new SecureRandom();

    public static Published published(BackendServer s) {
        return s.store.part("published", Published::new);
    }

    /** SMS sent, by id. */
    static Map<String, Sms> sms(BackendServer s) {
        return s.store.part("sms", ConcurrentHashMap::new);
    }

    /** The last SMS code each phone received. */
    public static Map<String, String> smsInbox(BackendServer s) {
        return s.store.part("smsInbox", ConcurrentHashMap::new);
    }

    /** The carrier's one-key tokens (what its SDK hands a device for its SIM's number), by token. */
    public static Map<String, String> carrierTokens(BackendServer s) {
        return s.store.part("carrierTokens", ConcurrentHashMap::new);
    }

    /** A carrier one-key token for the phone number, as the carrier's SDK would give a device with that SIM. */
    public static String carrierToken(BackendServer s, String phone) {
        String token = UUID.randomUUID().toString();
        carrierTokens(s).put(token, phone);
        return token;
    }

    /** The voice-chat pushes answered: "uid,auid,type". */
    public static List<String> receipts(BackendServer s) {
        return s.store.part("pushReceipts", CopyOnWriteArrayList::new);
    }

    @Override
    public void register(BackendServer s) {
        Users users = s.store.users();
        // the host config as ConfigModule answers it, unless the operator has taken its address down
        s.route(ConfigModule.HOST_CONFIG, c -> {
            if (published(s).hostConfigDown) {
                throw new BackendServer.ApiError(503, "host config unavailable");
            }
            return ConfigModule.hostConfig(s.baseUrl());
        });
        s.route("/config/backup", c -> ConfigModule.hostConfig(s.baseUrl()));
        // the published config document: one "key: host config address" a line, the key the package name without dots
        s.route("/app/README.md", c -> new BackendServer.Raw("text/markdown; charset=utf-8",
                ("# app config\n\ncomsellazaapp: " + s.baseUrl() + "/config/backup\n").getBytes(StandardCharsets.UTF_8)));

        s.route("/live/sendSmsOverseas", c -> {
            String phone = c.param("cellphone", "").trim();
            if (!phone.matches("\\d{6,15}")) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "手机号码格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            String id = UUID.randomUUID().toString().replace("-", "");
            sms(s).put(id, new Sms(phone, code, c.param("type", "")));
            smsInbox(s).put(phone, code);
            return map("smsId", id);
        });
        // the handset of the SMS gateway stand-in: the last code a phone received
        s.route("/sms/inbox", c -> map("code", smsInbox(s).get(c.param("phone", ""))));
        s.route("/user/login", c -> c.param("code") != null ? codeLogin(s, c) : passwordLogin(s, c));
        s.route("/live/autoLogin", c -> {
            User u = users.requireUser(c);
            if (!String.valueOf(u.id).equals(c.param("uid"))) {
                throw new BackendServer.ApiError(BackendServer.NOT_LOGGED_IN, "请重新登录");
            }
            return loginModel(s, VideoRoomModule.notBanned(u), false);
        });
        s.route("/live/touristlogin", c -> {
            User u = users.create(null, "游客" + (s.store.nextId() % 10000));
            u.extra.put("is_tourist", 1);
            return login(s, u, true);
        });
        s.route("/live/openclientlogin", c -> {
            String openid = c.param("token", "");
            if (openid.isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "授权失败");
            }
            String account = c.param("referer", "") + ":" + openid;
            User u = users.byAccount(account);
            boolean fresh = u == null;
            if (fresh) {
                u = users.create(account, c.param("nickname", "用户"));
                u.avatar = c.param("headimgurl", "");
                u.sex = "女".equals(c.param("sex")) ? 2 : 1;
            }
            return login(s, u, fresh);
        });
        s.route("/live/syloginv2", c -> {
            String phone = carrierTokens(s).remove(c.param("accessToken", ""));
            if (phone == null) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "一键登录失败，请使用其他方式登录");
            }
            return phoneUser(s, phone);
        });

        s.route("/live/version", c -> {
            Published p = published(s);
            return map("code", p.versionCode, "updateType", p.updateType, "versionName", p.versionName,
                    "content", p.content, "url", s.baseUrl() + "/app/download/update.apk");
        });
        s.route("/app/download/update.apk", c -> apk(s));
        s.route("/q100/qidong", c -> {
            Published p = published(s);
            return map("img", p.bootImg, "href", p.bootHref, "title", p.bootImg.isEmpty() ? "" : "活动");
        });

        s.route("/q100/switchs", c -> map("switch", published(s).switches.getOrDefault(c.param("posi", ""), false)));
        s.route("/app/needRefreshLists", c -> new ArrayList<String>());
        s.route("/q100/announce", c -> new ArrayList<>(published(s).announcements));
        s.route("/q101/oncemsg", c -> map("url", published(s).popupUrl));
        s.route("/skin/skin", c -> map("skin", 0, "version", 0, "starttime", "", "endtime", ""));
        s.route("/common/staticData", c -> map("yy_relationship", RELATIONSHIPS));
        s.route("/common/resourcesv2", c -> resources(s));
        s.route("/res/game", c -> packFile(gamePacks(s).get(c.param("name", ""))));
        s.route("/res/effect", c -> packFile(entryEffects(s).get(c.param("name", ""))));
        s.route("/grab/show", c -> giftList(users.requireUser(c)));
        s.route("/vip/index", c -> map("viplevel", map("vip_level",
                String.valueOf(users.requireUser(c).extra.getOrDefault("vip_level", "0")))));
        s.route("/v1/q190/getAndroidSelfUid", c -> map("is_self",
                users.requireUser(c).extra.getOrDefault("is_self", 0)));
        s.route("/voice/chat/fill_invite_code", c -> fillInviteCode(s, users.requireUser(c), c));
        s.route("/voice/chat/receiveUser", c -> {
            users.requireUser(c);
            receipts(s).add(c.param("uid") + "," + c.param("auid") + "," + c.param("type"));
            return null;
        });
    }

    private Object apk(BackendServer s) {
        return new BackendServer.Raw("application/vnd.android.package-archive", published(s).apk);
    }

    private Object passwordLogin(BackendServer s, Call c) {
        User u = s.store.users().byAccount(c.param("account", "").trim());
        if (u == null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "account does not exist");
        }
        if (u.password == null || !u.password.equals(c.param("password"))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "密码错误");
        }
        return login(s, u, false);
    }

    /** A login with an SMS code (cid: the SMS's id); an unknown phone number registers. */
    private Object codeLogin(BackendServer s, Call c) {
        Sms sms = sms(s).get(c.param("cid", ""));
        String phone = c.param("cellphone", "").trim();
        if (sms == null || sms.used || !sms.phone.equals(phone) || !sms.code.equals(c.param("code", "").trim())) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "验证码错误");
        }
        sms.used = true;
        return phoneUser(s, phone);
    }

    private Object phoneUser(BackendServer s, String phone) {
        User u = s.store.users().byAccount(phone);
        boolean fresh = u == null;
        if (fresh) {
            u = s.store.users().create(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        return login(s, u, fresh);
    }

    /** A new session; fresh: the user was registered by this login. */
    private static Map<String, Object> login(BackendServer s, User u, boolean fresh) {
        s.store.users().login(VideoRoomModule.notBanned(u));
        if (fresh) {
            u.extra.put("is_yyNewReg", 1);
        }
        return loginModel(s, u, fresh);
    }

    static Map<String, Object> loginModel(BackendServer s, User u, boolean fresh) {
        ImModule im = ImModule.of(s);
        String imId = String.valueOf(u.id);
        im.setProfile(imId, u.nickname, u.avatar, u.sex, 0, null);
        im.ensureGroup(ConfigModule.IM_BIG_GROUP, ImModule.AVCHATROOM, "big group", null);
        return map("uid", imId, "token", u.token, "sig", im.userSig(imId), "nickname", u.nickname,
                "avatar", u.avatar, "level", String.valueOf(u.extra.getOrDefault("level", 1)), "age", "",
                "goodnum_type", 0, "is_yyNewReg", fresh ? 1 : 0, "isagent", false, "havesendgrab", "0",
                "ismanager", VideoRoomModule.isSiteManager(u), "auth", false,
                "is_tourist", u.extra.getOrDefault("is_tourist", 0));
    }

    /** The gift catalogue and the user's coins. */
    private static Map<String, Object> giftList(User u) {
        List<Map<String, Object>> coinGrabs = Arrays.asList(gift(1, "玫瑰", "1"), gift(2, "棒棒糖", "10"),
                gift(3, "跑车", "1000"));
        List<Object> none = new ArrayList<>();
        return map("vipLevel", 0, "myCoins", String.valueOf(u.coins), "dayPrizeHave", 0, "rucksack", none,
                "lucklist", VideoRoomModule.ofKind("lucky"), "speciallist", none, "pklist", VideoRoomModule.ofKind("pk"), "coinGrabs", coinGrabs, "memberlist", none,
                "luxuriouslist", VideoRoomModule.ofKind("luxury"), "multiLick", Arrays.asList("1", "10", "66"), "specialmultiLick", none,
                "luckyGrabsPrivileges", none);
    }

    private static Map<String, Object> gift(int id, String name, String price) {
        return map("id", String.valueOf(id), "cid", String.valueOf(id), "name", name, "img", "", "price", price,
                "svga", "", "comment", "", "is_luck", "0", "multi_click", "1");
    }

    /**
     * The resource packs published (a game none is published for has version 0; the entry effects' version is
     * their newest's); no beauty licence (its version names none).
     */
    private static Map<String, Object> resources(BackendServer s) {
        List<Map<String, Object>> effects = new ArrayList<>();
        int effectsVersion = 0;
        for (Map.Entry<String, Pack> e : entryEffects(s).entrySet()) {
            effects.add(map("name", e.getKey(), "url", s.baseUrl() + "/res/effect?name=" + encode(e.getKey())));
            effectsVersion = Math.max(effectsVersion, e.getValue().version);
        }
        // none is null: the app's reader takes an empty "data" list for an object
        Map<String, Object> m = map("entry_effects",
                map("version", effectsVersion, "data", effects.isEmpty() ? null : effects),
                "sensearlic", map("version", "", "data", map("androidUrl", "", "iosUrl", "")));
        for (String name : Arrays.asList("littleBeeNew", "smashEggsNew", "dogGame", "blindBox", "sanguo")) {
            Pack p = gamePacks(s).get(name);
            m.put(name, map("version", p == null ? 0 : p.version,
                    "data", map("url", p == null ? "" : s.baseUrl() + "/res/game?name=" + name)));
        }
        return m;
    }

    private static Object packFile(Pack p) {
        if (p == null) {
            throw new BackendServer.ApiError(404, "no such pack");
        }
        return new BackendServer.Raw("application/octet-stream", p.file);
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new user names who invited them: the inviter's id is the code; answers the inviter's open voice room, else "0". */
    private static Object fillInviteCode(BackendServer s, User u, Call c) {
        User inviter = null;
        try {
            inviter = s.store.users().byId(Integer.parseInt(c.param("invite_code", "").trim()));
        } catch (NumberFormatException ignored) {
            // not an id: no such code
        }
        if (inviter == null || inviter == u) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "邀请码不存在");
        }
        if (!RELATIONSHIPS.contains(c.param("relationship"))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "请选择关系");
        }
        if (u.extra.putIfAbsent("invitedBy", inviter.id) != null) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "已填写过邀请码");
        }
        VoiceModule.Room room = VoiceModule.rooms(s).get(String.valueOf(inviter.id));
        return map("room_id", room == null || room.closed ? "0" : room.id);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
