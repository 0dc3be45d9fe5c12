/*
 * Makes RequestBuilder send a PUT with an empty form body; url is overridden so chained calls keep
 * this type.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.FormBody;
import okhttp3.Request;

public class PutRequestBuidler extends RequestBuilder {
    public PutRequestBuidler(Class<? extends Config> config) {
        super(config);
    }

    @Override
    public PutRequestBuidler url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.put(new FormBody.Builder().build());
    }
}
