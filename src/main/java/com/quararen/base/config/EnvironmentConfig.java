package com.quararen.base.config;

/** The environment as the quararen modules see it: IM group ids and page addresses of the app's environment. */
public class EnvironmentConfig {
    private static final EnvironmentConfig INSTANCE = new EnvironmentConfig();

    public static EnvironmentConfig getInstance() {
        return INSTANCE;
    }

    public ImConfig getImConfig() {
        return new ImConfig();
    }

    public ImConfig getSettings() {
        return getImConfig();
    }

    public UrlConfig getUrlConfig() {
        return new UrlConfig();
    }

    public static class ImConfig {
        private final String prefix = com.sellaza.base.env.EnvironmentConfig.ZS_IM_Prefix;
        private final String imBigGroupID = com.sellaza.base.env.EnvironmentConfig.IMSDK_BIGGROUDID;

        public String getPrefix() {
            return prefix;
        }

        public String getImBigGroupID() {
            return imBigGroupID;
        }
    }

    public static class UrlConfig {
        /** Host of the web pages. */
        public final String new_main = com.sellaza.base.env.EnvironmentConfig.HOST_WEB_URL;
    }
}
