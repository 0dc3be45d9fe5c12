/*
 * Static entry point for HTTP calls over Renovace. Callers run init or initWithConfig once. That
 * stores the base URL and debug flag, which DefaultHttpConfig reads back, and then initializes
 * Renovace. After that, getRequest, postRequest and the other factories return builders bound to
 * DefaultHttpConfig, and request runs a built request as an Observable. Response-code interceptors
 * and cache clearing are forwarded to Renovace's global state.
 */
package com.quararen.http;

import android.content.Context;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.RespCodeInteceptor;
import com.quararen.renovace2.config.Config;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.request.RequestBuilder;

import io.reactivex.Observable;

import java.util.Map;

public class HttpHelper {
    static boolean debug;
    static String baseUrl;

    /**
     * Placeholder provider used until setConfigProvider replaces it; it returns empty or fixed
     * strings and a null extra-params map, so any reader of getExtraParams must allow for null.
     */
    static ConfigProvider configProvider = new ConfigProvider() {
        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getVersion() {
            return "0";
        }

        @Override
        public String getChannel() {
            return "empty_channel";
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getDeviceId() {
            return "0";
        }

        @Override
        public String getSecret() {
            return "";
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }
    };

    /**
     * 请求前初始化
     */
    public static void init(Context context, String baseUrl, boolean debug) {
        initWithConfig(context, baseUrl, DefaultHttpConfig.class, debug);
    }

    /**
     * 请求前初始化
     */
    public static void initWithConfig(Context context, String baseUrl, Class<? extends Config> config, boolean debug) {
        // Both fields are written before Renovace.init, since DefaultHttpConfig reads them as its
        // base URL and its logging switch.
        HttpHelper.baseUrl = baseUrl;
        HttpHelper.debug = debug;
        Renovace.init(context, config, debug);
    }

    /**
     * Replaces the shared provider for every later reader; a null argument is stored as is.
     */
    public static void setConfigProvider(ConfigProvider provider) {
        configProvider = provider;
    }

    /**
     * 添加全局返回值校验
     */
    public static void addRespCodeInterceptor(RespCodeInteceptor interceptor) {
        Renovace.addRespCodeInterceptor(interceptor);
    }

    /**
     * 移除全局返回值校验
     */
    public static void removeRespCodeInterceptor(RespCodeInteceptor interceptor) {
        Renovace.removeRespCodeInterceptor(interceptor);
    }

    /**
     * 清理缓存
     */
    public static void clearCache() {
        Renovace.getCache().clear();
    }

    /**
     * get请求
     */
    public static GetRequestBuidler getRequest(String url) {
        // Every factory binds DefaultHttpConfig, even when initWithConfig was given a different
        // config class.
        return (GetRequestBuidler) Renovace.get(DefaultHttpConfig.class).url(url);
    }

    /**
     * post请求
     */
    public static PostRequestBuilder postRequest(String url) {
        return (PostRequestBuilder) Renovace.post(DefaultHttpConfig.class).url(url);
    }


    /**
     * delete请求
     */
    public static DeleteRequestBuidler deleteRequest(String url) {
        return Renovace.delete(DefaultHttpConfig.class).url(url);
    }

    /**
     * put请求
     */
    public static PutRequestBuidler putRequest(String url) {
        return Renovace.put(DefaultHttpConfig.class).url(url);
    }

    public static BodyRequestBuilder bodyRequest(String url) {
        return Renovace.body(DefaultHttpConfig.class).url(url);
    }

    /**
     * 发起请求
     *
     * @param clazz          解析响应实体类型
     * @param <T>            范型
     */
    public static <T> Observable<T> request(RequestBuilder requestBuilder, Class<T> clazz) {
        // The builder receives RenovaceBean.class alongside clazz, and the Observable emits items
        // of type T.
        return requestBuilder.request(RenovaceBean.class, clazz);
    }

}
