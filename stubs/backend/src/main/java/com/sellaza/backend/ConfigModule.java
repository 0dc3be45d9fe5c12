/* Stand-in for the app's backend: the host config the app fetches first; every address in it is this server. */
package com.sellaza.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigModule implements BackendServer.Module {
    /** Path of the host config (the app's EnvironmentConfig.HOST_CONFIG_PATH). */
    public static final String HOST_CONFIG = "/config/host";
    /** This server's IM application and its broadcast group. */
    public static final int IM_APP_ID = 1;
    public static final String IM_BIG_GROUP = "big_group";

    @Override
    public void register(BackendServer server) {
        server.route(HOST_CONFIG, call -> hostConfig(call.server.baseUrl()));
    }

    static Map<String, Object> hostConfig(String base) {
        Map<String, Object> hc = new LinkedHashMap<>();
        hc.put("api", base);
        hc.put("web", base);
        hc.put("static", base);
        hc.put("gurl", base);
        hc.put("pay_return_domain", base);
        hc.put("first_pay_return_domin", base);
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("app_id", IM_APP_ID);
        im.put("big_group_id", IM_BIG_GROUP);
        hc.put("im", im);
        // no keys of outside services (customer service, live licence) here
        Map<String, Object> zhichi = new LinkedHashMap<>();
        zhichi.put("groupId", "");
        zhichi.put("sysNum", "");
        zhichi.put("appKey", "");
        zhichi.put("channelFlg", "");
        hc.put("zhichi", zhichi);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("key", "");
        live.put("licence", "");
        live.put("key_ios", "");
        live.put("licence_ios", "");
        hc.put("live", live);
        Map<String, Object> push = new LinkedHashMap<>();
        for (String k : new String[]{"huawei", "xiaomi", "oppo", "vivo", "meizu"}) {
            push.put(k, 0);
        }
        hc.put("android_push_cert", push);
        return hc;
    }
}
