/*
 * Holds process-wide state: init records the default configuration, and Config instances, their
 * OkHttpClients and Retrofit objects are created on first use and cached. create goes through
 * retrofit, which puts the envelope converter and the thread-aware call adapter ahead of the
 * standard ones. The request builders use the same cached client. failed is where a non-success
 * envelope code reaches the registered interceptors.
 */
package com.quararen.renovace2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararen.renovace2.config.Config;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP library: Retrofit services and plain requests over a {@link Config}. init names the default
 * configuration that services are created with.
 */
public class Renovace {
    static final Gson GSON = new Gson();

    private static Context context;
    /**
     * Volatile so that a create on another thread sees the class set by init; it is null until
     * then, which is what isInitialized tests.
     */
    private static volatile Class<? extends Config> defaultConfig;
    private static boolean debug;
    /**
     * Copy-on-write, so failed iterates a snapshot while interceptors are added or removed.
     */
    private static final List<RespCodeInteceptor> respCodeInterceptors = new CopyOnWriteArrayList<>();
    private static final Map<Class<? extends Config>, Config> configs = new ConcurrentHashMap<>();
    private static final Map<Class<? extends Config>, OkHttpClient> clients = new ConcurrentHashMap<>();
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static void init(Context context, Class<? extends Config> config, boolean debug) {
        // Only the application context is kept, so a passed Activity is not held.
        Renovace.context = context == null ? null : context.getApplicationContext();
        Renovace.debug = debug;
        defaultConfig = config;
    }

    public static boolean isInitialized() {
        return defaultConfig != null;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getContext() {
        return context;
    }

    public static void addRespCodeInterceptor(RespCodeInteceptor interceptor) {
        respCodeInterceptors.add(interceptor);
    }

    public static void removeRespCodeInterceptor(RespCodeInteceptor interceptor) {
        respCodeInterceptors.remove(interceptor);
    }

    /** Tells the global interceptors of a failed code; returns the exception to throw. */
    public static RenovaceException failed(int code, String message) {
        // Each interceptor runs synchronously, in the order it was added; one that throws ends the
        // loop with its own exception.
        for (RespCodeInteceptor i : respCodeInterceptors) {
            i.intercept(code, message);
        }
        return new RenovaceException(code, message);
    }

    /** The HTTP cache of the default configuration. */
    public static HttpCache getCache() {
        // Before init the folder is null, and clear then does nothing.
        return new HttpCache(defaultConfig == null ? null : config(defaultConfig).cacheDirectory());
    }

    public static Config config(Class<? extends Config> type) {
        Config c = configs.get(type);
        if (c == null) {
            try {
                // The class needs a no-argument constructor; the instance is made once and shared
                // by client, retrofit and the request builders.
                c = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create config " + type.getName(), e);
            }
            configs.put(type, c);
        }
        return c;
    }

    public static OkHttpClient client(Class<? extends Config> type) {
        OkHttpClient c = clients.get(type);
        if (c == null) {
            // There is one client per configuration class, shared by every base URL that class
            // reports.
            c = config(type).client();
            clients.put(type, c);
        }
        return c;
    }

    /** A service of the default configuration (see init), at its current base URL. */
    public static <S> S create(Class<S> service) {
        if (defaultConfig == null) {
            throw new IllegalStateException("Renovace.init was not called");
        }
        return create(defaultConfig, service);
    }

    public static <S> S create(Class<? extends Config> type, Class<S> service) {
        return retrofit(type).create(service);
    }

    static Retrofit retrofit(Class<? extends Config> type) {
        Config config = config(type);
        String base = config.baseUrl();
        // Retrofit rejects a base URL whose path lacks a trailing slash, so a base ending in /api
        // becomes /api/.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // Keyed by class and base URL, so a Config whose baseUrl changes gets a new Retrofit on
        // the next create.
        String key = type.getName() + " " + base;
        Retrofit r = retrofits.get(key);
        if (r == null) {
            // EnvelopeConverterFactory sees each type first and, for a payload type, asks the
            // later factories to parse the envelope; types it declines fall through to the
            // configuration's converter, then to GSON. ThreadCallAdapterFactory comes before the
            // RxJava adapter so it can wrap that adapter's Observables.
            r = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client(type))
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addConverterFactory(config.converterFactory())
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(new ThreadCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
            retrofits.put(key, r);
        }
        return r;
    }

    public static GetRequestBuidler get(Class<? extends Config> config) {
        return new GetRequestBuidler(config);
    }

    public static PostRequestBuilder post(Class<? extends Config> config) {
        return new PostRequestBuilder(config);
    }

    public static DeleteRequestBuidler delete(Class<? extends Config> config) {
        return new DeleteRequestBuidler(config);
    }

    public static PutRequestBuidler put(Class<? extends Config> config) {
        return new PutRequestBuidler(config);
    }

    public static BodyRequestBuilder body(Class<? extends Config> config) {
        return new BodyRequestBuilder(config);
    }

    /** The files of an HTTP cache folder. */
    public static class HttpCache {
        private final String dir;

        HttpCache(String dir) {
            this.dir = dir;
        }

        public void clear() {
            if (dir != null) {
                delete(new File(dir));
            }
        }

        /**
         * Deletes depth first, children before their parent, and keeps the folder given to clear;
         * listFiles gives null for a plain file, which ends the recursion.
         */
        private static void delete(File f) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    delete(c);
                    c.delete();
                }
            }
        }
    }
}
