/*
 * Makes RequestBuilder send a GET with no body, its URL resolved against the configuration's base
 * URL when relative.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.Request;

public class GetRequestBuidler extends RequestBuilder {
    public GetRequestBuidler(Class<? extends Config> config) {
        super(config);
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
