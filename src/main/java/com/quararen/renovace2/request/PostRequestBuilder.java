/*
 * Makes RequestBuilder send a POST with an empty form body, so no fields go with it.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.config.Config;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequestBuilder extends RequestBuilder {
    public PostRequestBuilder(Class<? extends Config> config) {
        super(config);
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.post(new FormBody.Builder().build());
    }
}
