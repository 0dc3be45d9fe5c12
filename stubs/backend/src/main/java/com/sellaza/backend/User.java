/* Stand-in for the app's backend: a user account and its session token. */
package com.sellaza.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {
    public final int id;
    public String account;
    public String password;
    public String nickname;
    public String avatar = "";
    public int sex;
    /** Every user starts with no coins. */
    public long coins;
    /** The session token of the last login, null before it. */
    public volatile String token;
    /** What other modules keep per user, by name. */
    public final Map<String, Object> extra = new ConcurrentHashMap<>();

    User(int id) {
        this.id = id;
    }
}
