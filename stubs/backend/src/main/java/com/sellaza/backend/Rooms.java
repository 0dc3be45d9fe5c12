/* Stand-in for the app's backend: the shared "rooms" part, the anchors' live rooms. A room is keyed by its anchor's user id,
 * which is also its avRoomId, chatRoomId and IM group id. The anchor module opens and closes rooms (/live/on, /live/off);
 * the lists show the live ones (toLiveModel gives a room in the app's LiveModel form); the video room adds its viewers,
 * likes, gifts and follows to the counters here. */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Rooms {

    public static class Room {
        public final int uid;
        public String title = "", cover = "", address = "", longitude = "", latitude = "", password = "";
        public boolean live;
        /** Start of the current broadcast, ms. */
        public long startedAt;
        /** Viewers in the room now, and everyone who came during this broadcast. */
        public final Set<Integer> viewers = ConcurrentHashMap.newKeySet();
        public final Set<Integer> visitors = ConcurrentHashMap.newKeySet();
        public volatile int admireCount, newFollows;
        /** Coins of the gifts received during this broadcast. */
        public volatile long income;

        Room(int uid) {
            this.uid = uid;
        }

        public String id() {
            return String.valueOf(uid);
        }

        /** The room in the app's LiveModel form. */
        public Map<String, Object> toLiveModel(BackendServer server) {
            User host = server.store.users().byId(uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avRoomId", id());
            m.put("chatRoomId", id());
            m.put("title", title);
            m.put("cover", cover);
            m.put("createTime", String.valueOf(startedAt / 1000));
            m.put("room_password", password);
            m.put("watchCount", viewers.size());
            m.put("admireCount", admireCount);
            List<String> urls = new ArrayList<>();
            urls.add(playUrl(server, uid));
            m.put("steamurl", urls);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("uid", id());
            h.put("showid", id());
            h.put("username", host == null ? "" : host.nickname);
            h.put("avatar", host == null ? "" : host.avatar);
            m.put("host", h);
            Map<String, Object> lbs = new LinkedHashMap<>();
            lbs.put("address", address);
            m.put("lbs", lbs);
            return m;
        }
    }

    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();

    public static Rooms of(BackendServer server) {
        return server.store.part("rooms", Rooms::new);
    }

    /** The anchor's room (made on first use; not live until opened). */
    public Room room(int uid) {
        return rooms.computeIfAbsent(uid, Room::new);
    }

    /** The room if it is live, else null. */
    public Room live(int uid) {
        Room r = rooms.get(uid);
        return r != null && r.live ? r : null;
    }

    /** The live rooms, the latest started first. */
    public List<Room> liveRooms() {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live) list.add(r);
        }
        list.sort((a, b) -> Long.compare(b.startedAt, a.startedAt));
        return list;
    }

    /** The stream addresses of an anchor (no stream server here: the SDK stand-ins take any rtmp address). */
    public static String pushUrl(BackendServer server, int uid) {
        return server.baseUrl().replace("http://", "rtmp://") + "/live/" + uid + "?push";
    }

    public static String playUrl(BackendServer server, int uid) {
        return server.baseUrl().replace("http://", "rtmp://") + "/live/" + uid;
    }
}
