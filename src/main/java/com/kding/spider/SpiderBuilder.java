package com.kding.spider;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a published config document and reads the host config address it lists under the app's key: the
 * fallback when the usual host config can't be had. The document's address keeps its path; its origin is the
 * setting backend.url (this machine), so no run reaches the outside host a caller names.
 */
public class SpiderBuilder {

    /** Told on the main thread. */
    public interface SpiderCallback {
        void onSuccess(String host, SpiderDoc doc);

        void onError(Exception e);
    }

    private int timeoutMs = 10_000;
    private String key;
    private String url;
    private SpiderCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Timeout of the fetch, in ms. */
    public SpiderBuilder a(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /** The key the document lists the host under. */
    public SpiderBuilder a(String key) {
        this.key = key;
        return this;
    }

    public SpiderBuilder a(SpiderCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The document's address. */
    public SpiderBuilder b(String url) {
        this.url = url;
        return this;
    }

    /** Starts the fetch. */
    public void a_5() {
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        new Thread(() -> {
            try (Response r = client.newCall(new Request.Builder().url(onThisMachine(url)).build()).execute()) {
                if (!r.isSuccessful() || r.body() == null) {
                    throw new IOException("config document: HTTP " + r.code());
                }
                SpiderDoc doc = new SpiderDoc(r.body().string());
                String host = doc.get(key);
                if (host == null || host.isEmpty()) {
                    throw new IOException("config document lists no host for " + key);
                }
                main.post(() -> callback.onSuccess(host, doc));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }, "spider").start();
    }

    private static HttpUrl onThisMachine(String url) {
        String base = System.getProperty("backend.url", "http://127.0.0.1:8089");
        HttpUrl origin = HttpUrl.get(base);
        return HttpUrl.get(url).newBuilder()
                .scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }
}
