/*
 * Stand-in for the app's backend: the gifts sent, in the order sent, as the shared part "gifts"
 * (Gifts.all(server): List<Gifts.Gift>). The room modules add one record per gift sent; the rank boards
 * are computed from them, so with no gifts the boards are empty.
 */
package com.sellaza.backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Gifts {

    public static class Gift {
        public final int from;
        public final int to;
        /** What the gift cost the sender, in coins (all of num). */
        public final long coins;
        public final long time;
        public int num = 1;
        public String img = "";
        /** The room it was sent in (its anchor's id), 0 outside a room. */
        public int room;
        /** A lucky gift (voice rooms' lucky ranks). */
        public boolean luck;
        /** The gift's name, as on the gift wall. */
        public String name = "";

        public Gift(int from, int to, long coins, long time) {
            this.from = from;
            this.to = to;
            this.coins = coins;
            this.time = time;
        }
    }

    public static List<Gift> all(BackendServer server) {
        return server.store.part("gifts", CopyOnWriteArrayList::new);
    }
}
