/*
 * Stand-in for the app's backend: the voice room's gifts and balances. Gifts are paid from the sender's coins
 * ("flowers") and refused without enough of them; chests open into random gifts put in the sender's backpack;
 * backpack gifts cost nothing. Each gift given is recorded (Gifts) for the ranks and the broadcast list.
 */
package com.sellaza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GiftModule implements BackendServer.Module {

    /** A gift of the catalogue. */
    static class Gift {
        final int id, price;
        final String name, kind;

        Gift(int id, String name, int price, String kind) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.kind = kind;
        }
    }

    static final List<Gift> CATALOGUE = Arrays.asList(
            new Gift(1, "玫瑰", 1, "common"), new Gift(2, "棒棒糖", 10, "common"), new Gift(3, "跑车", 100, "common"),
            new Gift(11, "幸运星", 5, "luck"), new Gift(21, "神秘宝箱", 20, "chest"),
            new Gift(31, "守护之心", 50, "guard"), new Gift(41, "贵族权杖", 200, "noble"));

    private BackendServer server;
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        server = s;
        s.route("/gift/getGiftGrabInfo", c -> grabInfo());
        s.route("/gift/getGiftList", c -> list("guard"));
        s.route("/gift/getGiftListByType", c -> list("noble"));
        s.route("/gift/getMyPack", this::myPack);
        s.route("/gift/payWithDiamonds", c -> give(c, c.param("users"), false));
        s.route("/gift/rechargeDiamonds", c -> give(c, c.param("users"), false));
        s.route("/gift/sendGiftWithDiamonds", c -> give(c, c.param("users"), true));
        s.route("/gift/consumeDiamondsForGift", c -> give(c, "{\"0\":" + c.param("to_uid") + "}", false));
        s.route("/gift/spendDiamonds", c -> give(c, "{\"0\":" + c.param("to_uid") + "}", false));
        s.route("/gift/openChestGift", this::openChest);
        s.route("/gift/getLuckRank", this::luckRank);
        s.route("/gift/getLuckRecord", this::luckRecord);
        s.route("/income/diamonds", c -> balance(server.store.users().requireUser(c)));
        s.route("/income/exchange_coin", this::exchange);
    }

    private static BackendServer.ApiError fail(String msg) {
        return new BackendServer.ApiError(BackendServer.FAIL, msg);
    }

    private static Gift gift(String id) {
        for (Gift g : CATALOGUE) if (String.valueOf(g.id).equals(id)) return g;
        throw fail("礼物不存在");
    }

    private static Map<String, Object> json(Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("img", "");
        m.put("price", g.price);
        m.put("comment", g.name);
        m.put("is_fans", "0");
        m.put("is_luck", "luck".equals(g.kind) ? "1" : "0");
        m.put("multi_click", "common".equals(g.kind) ? "1" : "0");
        m.put("newMultiLick", Arrays.asList("1", "10", "66"));
        m.put("kind", 0);
        return m;
    }

    private static List<Map<String, Object>> list(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : CATALOGUE) if (g.kind.equals(kind)) out.add(json(g));
        return out;
    }

    private Object grabInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("yyList", list("common"));
        m.put("yyLucky", list("luck"));
        m.put("yyTreasureList", list("chest"));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> pack(User u) {
        return (Map<Integer, Integer>) u.extra.computeIfAbsent("gift.pack", k -> new LinkedHashMap<Integer, Integer>());
    }

    private Object myPack(Call c) {
        User u = server.store.users().requireUser(c);
        List<Map<String, Object>> prop = new ArrayList<>();
        synchronized (u) {
            pack(u).forEach((id, n) -> {
                Map<String, Object> m = json(gift(String.valueOf(id)));
                m.put("num", n);
                prop.add(m);
            });
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("prop", prop);
        return out;
    }

    static Map<String, Object> balance(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", String.valueOf(u.coins));
        m.put("luck_coin", String.valueOf(luckCoins(u)));
        m.put("mike", "");
        m.put("own_mike", "");
        m.put("mutil", "");
        return m;
    }

    private static long luckCoins(User u) {
        Object v = u.extra.get("gift.luckCoins");
        return v == null ? 0 : (Long) v;
    }

    /**
     * Gives num of gift gift_id to each receiver of receivers ({"seat": user id, ...}), in room room_id (none for a
     * private chat). From the backpack (fromPack) it takes the user's own gifts, else it takes the coins.
     */
    private Object give(Call c, String receivers, boolean fromPack) {
        User u = server.store.users().requireUser(c);
        Gift g = gift(c.param("gift_id"));
        int num = Integer.parseInt(c.param("num", "1"));
        List<Integer> to = new ArrayList<>();
        JsonObject users = new JsonParser().parse(receivers == null ? "{}" : receivers).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : users.entrySet()) to.add(e.getValue().getAsInt());
        if (num <= 0 || to.isEmpty()) throw fail("请选择收礼人");
        long cost = (long) g.price * num * to.size();
        synchronized (u) {
            if (fromPack) {
                int have = pack(u).getOrDefault(g.id, 0);
                if (have < num * to.size()) throw fail("背包礼物不足");
                if (have == num * to.size()) pack(u).remove(g.id); else pack(u).put(g.id, have - num * to.size());
            } else {
                if (u.coins < cost) throw fail("余额不足");
                u.coins -= cost;
            }
        }
        String roomId = c.param("room_id", "");
        for (int receiver : to) {
            User r = server.store.users().byId(receiver);
            if (r != null) {
                synchronized (r) {
                    r.extra.merge("gift.received", (long) g.price * num, (a, b) -> (Long) a + (Long) b);
                }
            }
            Gifts.Gift record = new Gifts.Gift(u.id, receiver, (long) g.price * num, System.currentTimeMillis());
            record.num = num;
            record.room = roomId.isEmpty() ? 0 : Integer.parseInt(roomId);
            record.luck = "luck".equals(g.kind);
            Gifts.all(server).add(record);
        }
        return balance(u);
    }

    /** Opens num chests for their price: each gives a random common gift into the backpack. */
    private Object openChest(Call c) {
        User u = server.store.users().requireUser(c);
        Gift chest = gift(c.param("gift_id"));
        int num = Integer.parseInt(c.param("num", "1"));
        if (!"chest".equals(chest.kind) || num <= 0) throw fail("不是宝箱");
        List<Gift> prizes = new ArrayList<>();
        for (Gift g : CATALOGUE) if ("common".equals(g.kind)) prizes.add(g);
        Map<Integer, Integer> won = new LinkedHashMap<>();
        synchronized (u) {
            if (u.coins < (long) chest.price * num) throw fail("余额不足");
            u.coins -= (long) chest.price * num;
            for (int i = 0; i < num; i++) {
                Gift prize = prizes.get(random.nextInt(prizes.size()));
                won.merge(prize.id, 1, Integer::sum);
                pack(u).merge(prize.id, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> rewards = new ArrayList<>();
        won.forEach((id, n) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("grab_id", id);
            m.put("grab_name", gift(String.valueOf(id)).name);
            m.put("grab_img", "");
            m.put("num", n);
            rewards.add(m);
        });
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("background", "");
        out.put("balance", u.coins);
        out.put("rewards", rewards);
        return out;
    }

    /** Lucky gifts given in the room, by sender. */
    private Object luckRank(Call c) {
        Map<Integer, Long> sums = new LinkedHashMap<>();
        for (Gifts.Gift g : Gifts.all(server)) {
            if (g.luck && String.valueOf(g.room).equals(c.param("room_id"))) sums.merge(g.from, g.coins, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(en -> {
            User u = server.store.users().byId(en.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickname", u == null ? "" : u.nickname);
            m.put("amount", String.valueOf(en.getValue()));
            out.add(m);
        });
        return out;
    }

    /** The user's lucky gifts given. */
    private Object luckRecord(Call c) {
        User u = server.store.users().requireUser(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Gifts.Gift g : Gifts.all(server)) {
            if (!g.luck || g.from != u.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickname", "幸运礼物 x" + g.num);
            m.put("amount", String.valueOf(g.coins));
            list.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", list);
        return out;
    }

    /** type 0: number coins into luck coins; 1: luck coins back into coins (one for one). */
    private Object exchange(Call c) {
        User u = server.store.users().requireUser(c);
        long n;
        try {
            n = Long.parseLong(c.param("number", ""));
        } catch (NumberFormatException e) {
            throw fail("请输入兑换数量");
        }
        if (n <= 0) throw fail("请输入兑换数量");
        synchronized (u) {
            long luck = luckCoins(u);
            if ("1".equals(c.param("type"))) {
                if (luck < n) throw fail("幸运币不足");
                u.extra.put("gift.luckCoins", luck - n);
                u.coins += n;
            } else {
                if (u.coins < n) throw fail("花朵不足");
                u.coins -= n;
                u.extra.put("gift.luckCoins", luck + n);
            }
        }
        return null;
    }
}
