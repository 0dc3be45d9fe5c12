/*
 * Stand-in for the app's backend: what a video room's right panel offers the room's viewers. A free gift (an
 * operator's offer of a catalogue gift, so many for so long: the part "free_gifts" by anchor id) is grabbed one
 * at a time into the grabber's backpack; a red packet a user sends in a room (the part "red_packets" by anchor id)
 * splits its coins into shares, one for each viewer who opens it. The room hears of a new offer
 * (normal_RESETFREEGRAB), a new packet (90020) and an emptied one (90019).
 */
package com.sellaza.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RoomPanelModule implements BackendServer.Module {

    /** An offer of a room's free gift: its id (grabid), the catalogue gift, its round, how many are left, until when. */
    static class FreeGift {
        final int grabid;
        final int gift;
        final int round;
        volatile int left;
        final long until;
        final long start = System.currentTimeMillis();

        FreeGift(int grabid, int gift, int round, int left, long until) {
            this.grabid = grabid;
            this.gift = gift;
            this.round = round;
            this.left = left;
            this.until = until;
        }
    }

    /** A red packet: its flag, its sender, the shares not yet taken and who took one. */
    static class RedPacket {
        final String flag = UUID.randomUUID().toString();
        final User sender;
        final Deque<Long> shares = new ArrayDeque<>();
        final Map<Integer, Long> opened = new LinkedHashMap<>();

        RedPacket(User sender) {
            this.sender = sender;
        }
    }

    static Map<Integer, FreeGift> freeGifts(BackendServer s) {
        return s.store.part("free_gifts", ConcurrentHashMap::new);
    }

    static Map<Integer, RedPacket> redPackets(BackendServer s) {
        return s.store.part("red_packets", ConcurrentHashMap::new);
    }

    /** The operator offers num of catalogue gift giftId to room r's viewers for seconds (a new round); the room is told. */
    public static void offerFreeGift(BackendServer s, Room r, int giftId, int num, int seconds) {
        FreeGift old = freeGifts(s).get(r.anchorId);
        int round = old == null ? 1 : old.round + 1;
        freeGifts(s).put(r.anchorId, new FreeGift(s.store.nextId(), giftId, round, num, System.currentTimeMillis() + seconds * 1000L));
        Map<String, Object> m = VideoRoomModule.map("type", "normal_RESETFREEGRAB", "msgBody", "{}");
        ImModule.of(s).sendGroupSystem(r.chatRoomId,
                Base64.getEncoder().encode(s.gson.toJson(m).getBytes(StandardCharsets.UTF_8)));
    }

    /** sender sends coins in num equal shares (the last takes the rest) in room r, refused without the coins; the room is told. */
    public static void sendRedPacket(BackendServer s, User sender, Room r, long coins, int num) {
        synchronized (sender) {
            if (num < 1 || coins < num || sender.coins < coins) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "余额不足");
            }
            sender.coins -= coins;
        }
        RedPacket p = new RedPacket(sender);
        for (int i = 0; i < num; i++) {
            p.shares.add(i < num - 1 ? coins / num : coins - coins / num * (num - 1));
        }
        redPackets(s).put(r.anchorId, p);
        roomMessage(s, r, sender, 90020, VideoRoomModule.map("flag", p.flag, "can_get_second", 0, "type", 1));
    }

    @Override
    public void register(BackendServer s) {
        s.route("/q130/iscanbuyfreegrab", RoomPanelModule::freeGift);
        s.route("/q130/buyfreegrab", RoomPanelModule::grab);
        s.route("/v1/q170/getRedPacketInfo", RoomPanelModule::redPacketInfo);
        s.route("/redPackage/openRedPackage", RoomPanelModule::open);
    }

    /** The live room the user is in now, null in none. */
    static Room watched(BackendServer s, User u) {
        return Room.all(s).values().stream().filter(r -> r.live && r.viewers.contains(u.id)).findFirst().orElse(null);
    }

    static FreeGift offer(BackendServer s, int anchorId) {
        FreeGift g = freeGifts(s).get(anchorId);
        return g == null || g.until <= System.currentTimeMillis() ? null : g;
    }

    /** The free gift of the room the user watches; no data without one. */
    static Object freeGift(Call c) {
        BackendServer s = c.server;
        Room r = watched(s, s.store.users().requireUser(c));
        FreeGift g = r == null ? null : offer(s, r.anchorId);
        if (g == null) {
            return answer(s, "success", null);
        }
        Map<String, Object> gift = VideoRoomModule.catalogue().stream()
                .filter(x -> x.get("id").equals(String.valueOf(g.gift))).findFirst().orElseThrow(IllegalStateException::new);
        return VideoRoomModule.map("cid", g.gift, "name", gift.get("name"), "img", gift.get("img"), "price", 0,
                "round", g.round, "grabid", g.grabid, "time_remain", (g.until - System.currentTimeMillis()) / 1000,
                "num_remain", g.left, "iscangive", true, "starttime", String.valueOf(g.start));
    }

    /** num of the free gift grabid of auid's room (its round) into the user's backpack, while any are left. */
    static Object grab(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        FreeGift g = offer(s, c.intParam("auid", -1));
        int num = c.intParam("num", 1);
        if (g == null || g.grabid != c.intParam("grabid", -1) || g.round != c.intParam("round", -1) || num < 1) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "本轮已结束");
        }
        int left;
        synchronized (g) {
            if (g.left < num) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "已经抢完了");
            }
            left = g.left -= num;
        }
        VideoRoomModule.backpack(s, me.id).merge(g.gift, num, Integer::sum);
        return VideoRoomModule.map("num_remain", left, "round", g.round, "gain", num, "mutil", 0,
                "remainCoins", String.valueOf(me.coins));
    }

    /** The red packet of the room the user watches: its sender and who took a share; no data without one. */
    static Object redPacketInfo(Call c) {
        BackendServer s = c.server;
        Room r = watched(s, s.store.users().requireUser(c));
        RedPacket p = r == null ? null : redPackets(s).get(r.anchorId);
        if (p == null) {
            return answer(s, "success", null);
        }
        List<Map<String, Object>> awards = new ArrayList<>();
        synchronized (p) {
            for (int id : p.opened.keySet()) {
                User u = s.store.users().byId(id);
                awards.add(VideoRoomModule.map("nickname", u.nickname, "avatar", u.avatar));
            }
        }
        return VideoRoomModule.map("nickname", p.sender.nickname, "avatar", p.sender.avatar,
                "all_nickname", p.sender.nickname, "goddessRedPack", 0, "award_list", awards);
    }

    /** A share of the red packet flag in the room of uid (the anchor) to the user, once; the last one empties it. */
    static Object open(Call c) {
        BackendServer s = c.server;
        User me = s.store.users().requireUser(c);
        Room r = Room.all(s).get(c.intParam("uid", -1));
        RedPacket p = r == null ? null : redPackets(s).get(r.anchorId);
        if (p == null || !p.flag.equals(c.param("flag"))) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "红包已过期");
        }
        long share;
        synchronized (p) {
            if (p.opened.containsKey(me.id)) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "你已经抢过这个红包了");
            }
            if (p.shares.isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "红包已被抢完");
            }
            share = p.shares.poll();
            p.opened.put(me.id, share);
            if (p.shares.isEmpty()) {
                redPackets(s).remove(r.anchorId, p);
                roomMessage(s, r, p.sender, 90019, VideoRoomModule.map("flag", p.flag));
            }
        }
        synchronized (me) {
            me.coins += share;
        }
        return answer(s, "抢到" + share + "金币", null);
    }

    /** {"userAction": action, "msg": msg} in room r's IM group, sent by from. */
    static void roomMessage(BackendServer s, Room r, User from, int action, Object msg) {
        ImModule.of(s).sendGroupCustom(r.chatRoomId, String.valueOf(from.id),
                s.gson.toJson(VideoRoomModule.map("userAction", action, "msg", msg)).getBytes(StandardCharsets.UTF_8));
    }

    /** A success with this message and data (none stays null). */
    static BackendServer.Raw answer(BackendServer s, String message, Object data) {
        Map<String, Object> m = VideoRoomModule.map("code", BackendServer.OK, "message", message, "data", data);
        return new BackendServer.Raw("application/json; charset=utf-8", s.gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }
}
