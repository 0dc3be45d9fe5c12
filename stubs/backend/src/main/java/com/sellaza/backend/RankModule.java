/*
 * Stand-in for the app's backend: the rank boards and a user's guardian ranking, computed from the gifts
 * recorded in Gifts.all (none recorded, the boards are empty); the gift broadcast list of the home tab.
 * A user's level is the number other modules keep under extra "level" (0 without it).
 */
package com.sellaza.backend;

import java.time.DayOfWeek;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

public class RankModule implements BackendServer.Module {
    /** The app keeps its days in GMT+8. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    @Override
    public void register(BackendServer server) {
        server.route("/rank/show", RankModule::rankBoard);
        server.route("/v1/q1160/balanceRank", RankModule::guardRank);
        server.route("/voice/chat/broadcast_list", RankModule::broadcasts);
    }

    static int level(User u) {
        Object l = u.extra.get("level");
        return l instanceof Number ? ((Number) l).intValue() : 0;
    }

    /** Start (ms) of the period: daily/1 today, week/2 this week (from Monday), month/4 this month, else all. */
    static long since(String period) {
        ZonedDateTime day = ZonedDateTime.now(ZONE).toLocalDate().atStartOfDay(ZONE);
        switch (period) {
            case "daily": case "1": return day.toInstant().toEpochMilli();
            case "week": case "2": return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant().toEpochMilli();
            case "month": case "4": return day.withDayOfMonth(1).toInstant().toEpochMilli();
            default: return 0;
        }
    }

    /** Coins by user over the gifts since the time that pass the filter, most first. */
    static List<Map.Entry<Integer, Long>> totals(BackendServer s, long since, ToIntFunction<Gifts.Gift> who,
                                                 java.util.function.Predicate<Gifts.Gift> filter) {
        Map<Integer, Long> sums = new LinkedHashMap<>();
        for (Gifts.Gift g : Gifts.all(s)) {
            if (g.time >= since && filter.test(g)) {
                sums.merge(who.applyAsInt(g), g.coins, Long::sum);
            }
        }
        return sums.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed())
                .collect(Collectors.toList());
    }

    /** posi consume: the charm board (coins received), recharge: the wealth board (coins spent). */
    static Object rankBoard(Call call) {
        BackendServer s = call.server;
        s.store.users().requireUser(call);
        boolean charm = "consume".equals(call.param("posi"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : totals(s, since(call.param("type", "")), g -> charm ? g.to : g.from, g -> true)) {
            User u = s.store.users().byId(e.getKey());
            if (u == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", String.valueOf(u.id));
            m.put("nickname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("amount", String.valueOf(e.getValue()));
            m.put("level", level(u));
            m.put("sex", u.sex);
            out.add(m);
        }
        return LiveListModule.page(call, out);
    }

    /**
     * Who gave auid the most over the period (type 1 day, 2 week, 3 in all, 4 month), with the asking
     * user's own place: num (0 when not on it) and shell, what the user gave.
     */
    static Object guardRank(Call call) {
        BackendServer s = call.server;
        User me = s.store.users().requireUser(call);
        int auid = call.intParam("auid", -1);
        List<Map.Entry<Integer, Long>> board = totals(s, since(call.param("type", "")), g -> g.from, g -> g.to == auid);
        List<Map<String, Object>> list = new ArrayList<>();
        long mine = 0;
        int num = 0;
        for (Map.Entry<Integer, Long> e : board) {
            User u = s.store.users().byId(e.getKey());
            if (u == null) {
                continue;
            }
            if (u.id == me.id) {
                mine = e.getValue();
                num = list.size() + 1;
            }
            long above = list.isEmpty() ? 0 : Long.parseLong((String) list.get(list.size() - 1).get("amount"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", String.valueOf(u.id));
            m.put("showid", String.valueOf(u.id));
            m.put("nickname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("amount", String.valueOf(e.getValue()));
            m.put("diff_amount", String.valueOf(above - e.getValue()));
            m.put("level", String.valueOf(level(u)));
            m.put("sex", u.sex);
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("level", String.valueOf(level(me)));
        out.put("num", num);
        out.put("shell", String.valueOf(mine));
        out.put("nickname", me.nickname);
        out.put("avatar", me.avatar);
        out.put("sex", me.sex);
        out.put("list", list);
        return out;
    }

    /** The gifts sent in rooms, newest first, 20 a page. */
    static Object broadcasts(Call call) {
        BackendServer s = call.server;
        List<Map<String, Object>> out = new ArrayList<>();
        List<Gifts.Gift> gifts = new ArrayList<>(Gifts.all(s));
        for (int i = gifts.size() - 1; i >= 0; i--) {
            Gifts.Gift g = gifts.get(i);
            User from = s.store.users().byId(g.from);
            User to = s.store.users().byId(g.to);
            if (g.room == 0 || from == null || to == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("unickname", from.nickname);
            m.put("uavatar", from.avatar);
            m.put("rnickname", to.nickname);
            m.put("ravatar", to.avatar);
            m.put("grab_img", g.img);
            m.put("grab_num", g.num);
            m.put("room_id", String.valueOf(g.room));
            m.put("show_id", String.valueOf(g.room));
            out.add(m);
        }
        int page = Math.max(1, call.intParam("page", 1));
        return out.subList(Math.min(out.size(), (page - 1) * 20), Math.min(out.size(), page * 20));
    }
}
