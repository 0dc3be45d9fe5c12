/*
 * Stand-in for the app's backend: a video live room, one per anchor. All rooms are the shared part "rooms"
 * (Room.all(server): Map<Integer anchor id, Room>); the anchor's start of a live show opens it (Room.open) and
 * its end sets live to false. The room id the app sends (avRoomId, rid) is the anchor's user id.
 */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Room {
    public final int anchorId;
    /** The room's IM group. */
    public String chatRoomId;
    public String title = "";
    public String cover = "";
    /** Entering needs this password when it isn't empty. */
    public String password = "";
    public String address = "";
    public volatile boolean live;
    /** Where viewers pull the show from (a stream of this backend). */
    public String streamUrl = "";
    /** When the present show started (ms), 0 while off air. */
    public volatile long startedAt;
    /** Users the anchor has barred from the room. */
    public final Set<Integer> blacklist = ConcurrentHashMap.newKeySet();
    /** Users in the room now. */
    public final Set<Integer> viewers = ConcurrentHashMap.newKeySet();

    Room(int anchorId) {
        this.anchorId = anchorId;
        this.chatRoomId = String.valueOf(anchorId);
    }

    public static Map<Integer, Room> all(BackendServer server) {
        return server.store.part("rooms", ConcurrentHashMap::new);
    }

    /** The anchor's room, now on air. */
    public static Room open(BackendServer server, User anchor) {
        Room r = all(server).computeIfAbsent(anchor.id, Room::new);
        r.viewers.clear();
        r.startedAt = System.currentTimeMillis();
        r.streamUrl = server.baseUrl() + "/live/stream/" + anchor.id + ".flv";
        r.live = true;
        return r;
    }

    /** The room as the app's LiveModel; an anchor off air has createTime "0". */
    static Map<String, Object> liveModel(User anchor, Room r) {
        boolean on = r != null && r.live;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avRoomId", String.valueOf(anchor.id));
        m.put("rid", String.valueOf(anchor.id));
        m.put("chatRoomId", r == null ? "" : r.chatRoomId);
        m.put("title", r == null ? "" : r.title);
        m.put("cover", r == null || r.cover.isEmpty() ? anchor.avatar : r.cover);
        m.put("createTime", on ? String.valueOf(r.startedAt / 1000) : "0");
        m.put("room_password", r != null && !r.password.isEmpty() ? "1" : "0");
        m.put("watchCount", on ? r.viewers.size() : 0);
        Map<String, Object> host = new LinkedHashMap<>();
        host.put("uid", String.valueOf(anchor.id));
        host.put("showid", String.valueOf(anchor.id));
        host.put("username", anchor.nickname);
        host.put("avatar", anchor.avatar);
        m.put("host", host);
        Map<String, Object> lbs = new LinkedHashMap<>();
        lbs.put("address", r == null ? "" : r.address);
        m.put("lbs", lbs);
        m.put("steamurl", r == null ? new ArrayList<>() : Collections.singletonList(r.streamUrl));
        m.put("goddess", Collections.singletonMap("goddess_price", "0"));
        m.put("accumulatePoints", "0");
        m.put("luckcoin", "0");
        return m;
    }
}
