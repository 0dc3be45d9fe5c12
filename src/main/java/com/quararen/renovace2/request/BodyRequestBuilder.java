/*
 * Sends a POST whose body is always the JSON text {} with a UTF-8 JSON media type; url is
 * overridden only to return this subtype for chaining.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST with a JSON body. */
public class BodyRequestBuilder extends RequestBuilder {
    public BodyRequestBuilder(Class<? extends Config> config) {
        super(config);
    }

    @Override
    public BodyRequestBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")));
    }
}
