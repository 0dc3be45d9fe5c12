package com.quararen.renovace2.config;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** A configuration to extend: subclasses give the base URL and may add to or replace the client. */
public abstract class BaseConfig implements Config {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    protected abstract String getBaseUrl();

    /** Folder of the HTTP cache; none by default. */
    protected String cachePath() {
        return null;
    }

    /** Adds to the client that {@link #client()} builds. */
    public void client(OkHttpClient.Builder builder) {
    }

    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String dir = cachePath();
        if (dir != null) {
            builder.cache(new Cache(new File(dir), CACHE_SIZE));
        }
        client(builder);
        return builder.build();
    }

    @Override
    public final String baseUrl() {
        return getBaseUrl();
    }

    @Override
    public final String cacheDirectory() {
        return cachePath();
    }

    @Override
    public Converter.Factory converterFactory() {
        return GsonConverterFactory.create();
    }
}
