package com.quararen.renovace2.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.renovace2.config.Config;

import java.lang.reflect.Type;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A plain request on a configuration; the subclasses give the HTTP method. */
public abstract class RequestBuilder {
    private static final Gson GSON = new Gson();

    protected final Class<? extends Config> config;
    protected String url;

    protected RequestBuilder(Class<? extends Config> config) {
        this.config = config;
    }

    /** An absolute URL, or a path resolved against the configuration's base URL. */
    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    protected abstract Request.Builder method(Request.Builder builder);

    /**
     * Runs the request on an I/O thread and parses the reply as outer&lt;entity&gt;; for an envelope
     * ({@link RenovaceBean}) a failed code is raised as RenovaceException and the data is returned.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> request(Class outer, Class<T> entity) {
        return Maybe.fromCallable(() -> {
            Request request = method(new Request.Builder().url(resolve())).build();
            try (Response response = Renovace.client(config).newCall(request).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                Type type = TypeToken.getParameterized(outer, entity).getType();
                Object parsed = GSON.fromJson(text, type);
                if (parsed instanceof RenovaceBean) {
                    RenovaceBean<T> bean = (RenovaceBean<T>) parsed;
                    if (bean.code != RenovaceCode.a) {
                        throw Renovace.failed(bean.code, bean.message);
                    }
                    return bean.data;
                }
                return (T) parsed;
            }
        }).subscribeOn(Schedulers.io()).toObservable();
    }

    private HttpUrl resolve() {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        String base = Renovace.config(config).baseUrl();
        return HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(url);
    }
}
