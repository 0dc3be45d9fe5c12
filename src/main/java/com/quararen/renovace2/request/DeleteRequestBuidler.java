/*
 * Makes RequestBuilder send a DELETE with no body; url is overridden so chained calls keep this
 * type.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.Request;

public class DeleteRequestBuidler extends RequestBuilder {
    public DeleteRequestBuidler(Class<? extends Config> config) {
        super(config);
    }

    @Override
    public DeleteRequestBuidler url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.delete();
    }
}
