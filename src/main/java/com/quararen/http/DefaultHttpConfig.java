/*
 * Gives Renovace its base URL and client setup by reading HttpHelper's static fields, so
 * HttpHelper.initWithConfig must set them before Renovace builds a client.
 */
package com.quararen.http;

import com.quararen.renovace2.config.BaseConfig;

import okhttp3.OkHttpClient;

public class DefaultHttpConfig extends BaseConfig {
    @Override
    protected String getBaseUrl() {
        return HttpHelper.baseUrl;
    }

    @Override
    public void client(OkHttpClient.Builder builder) {
        if (HttpHelper.debug){
            builder.addNetworkInterceptor(new LoggingInterceptor());//debug日志
        }
        // Added in every mode, and after the debug logger when that is present.
        builder.addNetworkInterceptor(new GzipInterceptor());//压缩
    }
}
