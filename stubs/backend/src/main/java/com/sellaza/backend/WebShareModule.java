/* Stand-in for the app's backend: real-name checks (anti-addiction and broadcasting), tourist phone binding by
 * the SMS code StartModule sent, and the record of shares. */
package com.sellaza.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebShareModule implements BackendServer.Module {
    /** A user's accepted real name: {name, card}. */
    static final String REAL_NAME = "real_name";
    /** Set by the tourist login; 0 once a phone is bound. */
    static final String IS_TOURIST = "is_tourist";
    static final String CELLPHONE = "cellphone";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    @Override
    public void register(BackendServer server) {
        Users users = server.store.users();
        server.route("/auth/idcard/check", call -> {
            boolean auth = users.requireUser(call).extra.containsKey(REAL_NAME);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_auth", auth ? 1 : 0);
            m.put("is_new", auth ? 0 : 1);
            m.put("send_coin", 0);
            return m;
        });
        server.route("/auth/idcard/recognition", call -> {
            User u = users.requireUser(call);
            u.extra.put(REAL_NAME, realName(call.param("name"), call.param("cardId")));
            u.extra.put("identify_status", 2);
            return null;
        });
        server.route("/Openauth/cardRecognition", call -> {
            User u = users.requireUser(call);
            Map<String, String> real = realName(call.param("name"), call.param("cardId"));
            if (!isPhone(call.param("cellphone"))) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "请输入正确手机号码");
            }
            u.extra.put(REAL_NAME, real);
            return null;
        });
        server.route("/q100/getAuthInfo", call -> {
            boolean auth = users.requireUser(call).extra.containsKey(REAL_NAME);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("authstatus", auth ? "1" : "0");
            m.put("yy_authstatus", auth ? 1 : 0);
            return m;
        });
        server.route("/user/cellphone/bind", call -> {
            User u = users.requireUser(call);
            String phone = call.param("cellphone", "");
            StartModule.Sms sms = StartModule.sms(server).get(call.param("smsid", ""));
            if (sms == null || sms.used || !sms.phone.equals(phone) || !sms.code.equals(call.param("code", "").trim())) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "验证码错误");
            }
            User holder = users.byAccount(phone);
            if (holder != null && holder != u) {
                throw new BackendServer.ApiError(BackendServer.FAIL, "该手机号已绑定其他账号");
            }
            sms.used = true;
            u.extra.put(CELLPHONE, phone);
            u.extra.put(IS_TOURIST, 0);
            return null;
        });
        server.route("/q101/sharecallback", call -> {
            users.requireUser(call);
            Map<String, String> share = new LinkedHashMap<>();
            share.put("sharer", call.param("sharer", ""));
            share.put("share_type", call.param("share_type", ""));
            share.put("auid_red_id", call.param("auid_red_id", ""));
            shares(server).add(share);
            return null;
        });
    }

    /** The shares reported so far. */
    public static List<Map<String, String>> shares(BackendServer server) {
        return server.store.part("shares", () -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A name and an 18-character resident ID number with a valid birth date and check character. */
    static Map<String, String> realName(String name, String card) {
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "请输入姓名");
        }
        if (!isIdCard(card)) {
            throw new BackendServer.ApiError(BackendServer.FAIL, "身份证号码有误");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("name", name.trim());
        m.put("card", card.toUpperCase());
        return m;
    }

    static boolean isIdCard(String card) {
        if (card == null || !card.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            java.time.LocalDate birth = java.time.LocalDate.parse(card.substring(6, 14),
                    java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.getYear() < 1900 || birth.isAfter(java.time.LocalDate.now())) {
                return false;
            }
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == CHECK_CHARS.charAt(sum % 11);
    }
}
