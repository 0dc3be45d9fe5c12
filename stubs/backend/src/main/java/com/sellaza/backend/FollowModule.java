/* Stand-in for the app's backend: following users, and the follow and fans lists. Follows.of(server) is the one
 * place that keeps who follows whom, for every module that reads or changes it. */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FollowModule implements BackendServer.Module {

    /** Rows of a list page. */
    static final int PAGE = 20;

    /** Who follows whom, in the order the follows were made. */
    public static class Follows {
        private final Map<Integer, Set<Integer>> following = new LinkedHashMap<>();

        public static Follows of(BackendServer server) {
            return server.store.part("follows", Follows::new);
        }

        public synchronized void follow(int from, int to) {
            following.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
        }

        public synchronized void unfollow(int from, int to) {
            Set<Integer> s = following.get(from);
            if (s != null) {
                s.remove(to);
            }
        }

        public synchronized boolean follows(int from, int to) {
            Set<Integer> s = following.get(from);
            return s != null && s.contains(to);
        }

        /** The users uid follows, the latest first. */
        public synchronized List<Integer> following(int uid) {
            List<Integer> l = new ArrayList<>(following.getOrDefault(uid, new LinkedHashSet<>()));
            java.util.Collections.reverse(l);
            return l;
        }

        /** The users that follow uid. */
        public synchronized List<Integer> fans(int uid) {
            List<Integer> l = new ArrayList<>();
            for (Map.Entry<Integer, Set<Integer>> e : following.entrySet()) {
                if (e.getValue().contains(uid)) {
                    l.add(e.getKey());
                }
            }
            return l;
        }
    }

    @Override
    public void register(BackendServer server) {
        server.route("/user/follow", call -> {
            User me = server.store.users().requireUser(call);
            User other = server.store.users().byId(call.intParam("followuid", 0));
            if (other == null) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "用户不存在");
            }
            if (other.id == me.id) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "不能关注自己");
            }
            if ("cancel".equals(call.param("type"))) {
                Follows.of(server).unfollow(me.id, other.id);
            } else {
                Follows.of(server).follow(me.id, other.id);
            }
            return null;
        });
        server.route("/q100/myconcern", call -> list(server, call, Follows.of(server).following(call.intParam("uid", 0))));
        server.route("/q100/myfans", call -> list(server, call, Follows.of(server).fans(call.intParam("uid", 0))));
    }

    /** One page (cpi, from 1) of users as the list rows; follow tells whether the viewer (mid) follows each. */
    private static Object list(BackendServer server, Call call, List<Integer> ids) {
        server.store.users().requireUser(call);
        int viewer = call.intParam("mid", 0);
        List<Object> rows = new ArrayList<>();
        int page = Math.max(1, call.intParam("cpi", 1));
        for (int i = (page - 1) * PAGE; i < Math.min(ids.size(), page * PAGE); i++) {
            User u = server.store.users().byId(ids.get(i));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", String.valueOf(u.id));
            row.put("nickname", u.nickname);
            row.put("avatar", u.avatar);
            row.put("sign", MineModule.profile(u).sign);
            row.put("follow", Follows.of(server).follows(viewer, u.id));
            rows.add(row);
        }
        return MineModule.listAnswer(server, rows, page * PAGE < ids.size() ? page + 1 : -1);
    }
}
