/*
 * Stand-in for the app's backend: the users and their sessions. The app sends its session with every request
 * as the headers AUTHORIZECODE (token) and LID (user id); some calls also carry a form field token.
 */
package com.sellaza.backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Users {
    /** Header and form field the app sends its session token in. */
    public static final String TOKEN_HEADER = "AUTHORIZECODE";
    public static final String UID_HEADER = "LID";
    public static final String TOKEN_FIELD = "token";

    private final Store store;
    private final Map<Integer, User> byId = new ConcurrentHashMap<>();
    private final Map<String, User> byAccount = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();

    Users(Store store) {
        this.store = store;
    }

    /** A new user with a fresh id; account may be null (e.g. a tourist). */
    public User create(String account, String nickname) {
        User u = new User(store.nextId());
        u.account = account;
        u.nickname = nickname;
        byId.put(u.id, u);
        if (account != null) {
            byAccount.put(account, u);
        }
        return u;
    }

    public User byId(int id) {
        return byId.get(id);
    }

    /** Every user, in no order. */
    public java.util.Collection<User> all() {
        return byId.values();
    }

    public User byAccount(String account) {
        return account == null ? null : byAccount.get(account);
    }

    public User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** Logs the user in: a new session token, which replaces the one before. */
    public synchronized String login(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    public synchronized void logout(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
            u.token = null;
        }
    }

    /** The user of the request's session (token header, else token field), or null. */
    public User current(Call call) {
        User u = byToken(call.header(TOKEN_HEADER));
        return u != null ? u : byToken(call.param(TOKEN_FIELD));
    }

    /** The user of the request's session; answers NOT_LOGGED_IN without one. */
    public User requireUser(Call call) {
        User u = current(call);
        if (u == null) {
            throw new BackendServer.ApiError(BackendServer.NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }
}
