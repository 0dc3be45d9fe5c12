package com.quararen.renovace2.config;

import okhttp3.OkHttpClient;
import retrofit2.Converter;

/** What Renovace needs of a configuration: where the server is, the client and the body converter. */
public interface Config {
    String baseUrl();

    OkHttpClient client();

    /** Folder of the HTTP cache, or null for none. */
    String cacheDirectory();

    Converter.Factory converterFactory();
}
