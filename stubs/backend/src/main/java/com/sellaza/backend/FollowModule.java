/* Stand-in for the app's backend: the follow and fans lists, from the shared follows (LiveListModule.follows,
 * which also answers /user/follow). */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FollowModule implements BackendServer.Module {

    /** Rows of a list page. */
    static final int PAGE = 20;

    /** The users that follow uid, by id. */
    static List<Integer> fans(BackendServer s, int uid) {
        Set<Integer> fans = new TreeSet<>();
        for (Map.Entry<Integer, Set<Integer>> e : LiveListModule.follows(s).entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return new ArrayList<>(fans);
    }

    /** The users uid follows, by id. */
    static List<Integer> following(BackendServer s, int uid) {
        return new ArrayList<>(new TreeSet<>(LiveListModule.following(s, uid)));
    }

    static boolean follows(BackendServer s, int from, int to) {
        return LiveListModule.following(s, from).contains(to);
    }

    @Override
    public void register(BackendServer server) {
        server.route("/q100/myconcern", call -> list(server, call, following(server, call.intParam("uid", 0))));
        server.route("/q100/myfans", call -> list(server, call, fans(server, call.intParam("uid", 0))));
    }

    /** One page (cpi, from 1) of users as the list rows; follow tells whether the viewer (mid) follows each. */
    private static Object list(BackendServer server, Call call, List<Integer> ids) {
        server.store.users().requireUser(call);
        int viewer = call.intParam("mid", 0);
        int page = call.intParam("cpi", 1);
        List<Object> rows = new ArrayList<>();
        for (int id : MineModule.page(ids, page)) {
            User u = server.store.users().byId(id);
            rows.add(MineModule.map("uid", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar,
                    "sign", MineModule.profile(u).sign, "follow", follows(server, viewer, u.id)));
        }
        return MineModule.listAnswer(server, rows, MineModule.npi(ids, page));
    }
}
