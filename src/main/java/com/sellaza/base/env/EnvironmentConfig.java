package com.sellaza.base.env;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.quararen.renovace2.Renovace;
import com.sellaza.base.bean.config.HostConfig;
import com.sellaza.base.config.AppHttpConfig;

/**
 * The environment the app talks to. Every backend address starts from one setting: the system property
 * backend.url, else http://127.0.0.1:8089 (the backend stand-in of this machine); the host config fetched from
 * HOST_CONFIG then sets the addresses and keys it carries.
 */
public class EnvironmentConfig {
    public static final String BACKEND_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BACKEND_URL = "http://127.0.0.1:8089";
    /** Path of the host config on the backend. */
    public static final String HOST_CONFIG_PATH = "/config/host";

    public static String HOST_CONFIG;
    public static String HOST_URL;
    public static String HOST_WEB_URL;
    public static String HOST_GAME_URL;
    public static String STATIC;

    public static int IMSDK_APPID;
    public static int IMSDK_ACCOUNT_TYPE;
    public static String IMSDK_BIGGROUDID = "";
    public static String IMSDK_VOICE_BIGGROUDID = "";
    public static String ZS_IM_Prefix = "";

    public static String ZC_APPKEY = "";
    public static String ZC_GROUPID = "";
    public static String TX_LICENSEURL = "";
    public static String TX_KEY = "";

    private static Application application;
    private static LogOut logOut;

    static {
        useSetting();
    }

    /** Told when the user is logged out; isForced when the app did it, not the user. */
    public interface LogOut {
        void onLogOut(boolean isForced);
    }

    /** The backend's base URL from the setting, without a trailing '/'. */
    public static String backendUrl() {
        String url = System.getProperty(BACKEND_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BACKEND_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static void useSetting() {
        String base = backendUrl();
        HOST_CONFIG = base + HOST_CONFIG_PATH;
        HOST_URL = base;
        HOST_WEB_URL = base;
        HOST_GAME_URL = base;
        STATIC = base;
    }

    /** Reads the setting again and sets up the HTTP library with the app's configuration. */
    public static void init(Application app) {
        application = app;
        useSetting();
        boolean debug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Renovace.init(app, AppHttpConfig.class, debug);
    }

    public static Application getApplication() {
        return application;
    }

    /** Takes the addresses, IM ids and SDK keys of the host config. */
    public static void updateCahceConfig(HostConfig config) {
        if (config == null) {
            return;
        }
        HOST_URL = config.getApi();
        HOST_WEB_URL = config.getWeb();
        HOST_GAME_URL = config.getGurl();
        STATIC = config.getStaticX();
        if (config.getIm() != null) {
            IMSDK_APPID = config.getIm().getApp_id();
            IMSDK_BIGGROUDID = config.getIm().getBig_group_id();
        }
        if (config.getZhichi() != null) {
            ZC_APPKEY = config.getZhichi().getAppKey();
            ZC_GROUPID = config.getZhichi().getGroupId();
        }
        if (config.getLive() != null) {
            TX_KEY = config.getLive().getKey();
            TX_LICENSEURL = config.getLive().getLicence();
        }
    }

    public static void setLogOut(LogOut listener) {
        logOut = listener;
    }

    public static LogOut getLogOut() {
        return logOut;
    }
}
