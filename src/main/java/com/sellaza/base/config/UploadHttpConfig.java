/*
 * Configures the HTTP stack used for uploads: an OkHttp client, the base URL, the cache directory
 * and a Gson-based response converter. RequestInterceptor adds device and user headers to every
 * request. For multipart requests it also collects the auth values and the plain form fields into
 * a sorted map, signs them, encrypts them as JSON and adds the result as an extra "payload" part.
 * On the response side, GsonResponseBodyConverter decrypts bodies that are not plain JSON and
 * makes an empty "data" value match the target model. For calls marked with TTService, it then
 * turns a non-200 code into a RenovaceException.
 */
package com.sellaza.base.config;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sellaza.base.BaseApplication;
import com.sellaza.base.bean.common.CommonListResult;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.constants.SPConstant;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.ChannelUtil;
import com.sellaza.base.utils.Utility;
import com.kding.deviceunique.OAIDHelper;
import com.quararen.base.TTService;
import com.quararen.http.DefaultHttpConfig;
import com.quararen.logger.LogUtil;
import com.quararen.renovace2.RenovaceException;
import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.renovace2.interceptor.RenovaceLogInterceptor;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.OsInfoUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.TimeUtil;
import com.quararen.ut.constans.FileConstants;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class UploadHttpConfig extends DefaultHttpConfig {


    @Override
    protected String cachePath() {
        return FileConstants.cacheDir;
    }

    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder httpBuilder=new OkHttpClient.Builder();
        // The request interceptor is added before the inherited client setup, and logging is a
        // network interceptor. In OkHttp, network interceptors run after application interceptors,
        // so the log shows the rewritten request and the 5 s connect timeout applies to it.
        httpBuilder.addInterceptor(new RequestInterceptor());
        client(httpBuilder);
        httpBuilder.addNetworkInterceptor(new RenovaceLogInterceptor()).
        retryOnConnectionFailure(true)
           .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        return httpBuilder.build();
    }


    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.HOST_URL;
    }

    @Override
    public Converter.Factory converterFactory() {
        return new AppConverFc(new Gson());
    }

    /**
     * Writes one line per parameter and then the signature; a null or empty map logs nothing.
     */
    private static void printParams(Map<String, String> params, String sign) {
        if (params != null && params.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> each : params.entrySet()) {
                // the auth token is not written to the log
                String paramValue = "token".equals(each.getKey()) ? "***" : each.getValue();
                stringBuilder.append("\n")
                        .append(each.getKey() + "=" + paramValue)
                ;
            }

            stringBuilder.append("\n")
                    .append("_sign=" + sign)
            ;
            RenovaceLogUtil.log(String.format("Params: { %s }", stringBuilder.toString()));
        }
    }



    private static class RequestInterceptor implements Interceptor {

        /**
         * These fields are filled once, when the class is first loaded, and are reused for every
         * request.
         */
        private static String channel;
        private static int versionCode;
        private static String appId;
        private static String uuid;
        private static String quotedPattern = "\"(.*)\"";
        private static final SecureRandom random = new SecureRandom();


        static {
            channel = ChannelUtil.getChannel(AppCache.getContext());
            versionCode = AppUtil.getVersionCode(AppCache.getContext());
            appId = BaseApplication.Companion.getAppId() + "";
            // The stored UUID is used if present. Otherwise the value from OAIDHelper is used,
            // seeded with the channel, version code and app id joined together.
            uuid = SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName()).getString(SPConstant.Config.INSTANCE.getUUID(),
                    OAIDHelper.Companion.getDeviceId(AppCache.getContext(), channel + versionCode + appId));

        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request originalRequest = chain.request();

            // Every request gets these headers. User id and token are read on each call, so a
            // login or logout affects the next request.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .addHeader("HJ-X-Timestamp", System.currentTimeMillis() + "")
                    .addHeader("DEVICE", OsInfoUtil.getDeviceModel())
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", versionCode + "")
                    .addHeader("LID", UserInfoManager.INSTANCE.getUserId() + "")
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getToken())
                    .addHeader("User-Agent", "demoapp/" + versionCode + " (Android; http/" + appId + ")")
            ;



            Request request = requestBuilder.build();

            Headers headers = request.headers();

            // Keeps keys in ascending string order, and that order is used to build the JSON and
            // the logged parameter list.
            TreeMap<String, String> headerMaps = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });


            // The token enters the signed map only when a user id greater than zero is set.
            if(UserInfoManager.INSTANCE.getUserId()>0)
            headerMaps.put("token", UserInfoManager.INSTANCE.getToken());
            headerMaps.put("device", OsInfoUtil.getDeviceModel());
            headerMaps.put("imei",uuid);
            headerMaps.put("tune", channel);
            headerMaps.put("app", appId);
            headerMaps.put("timestamp", TimeUtil.getTimestamp() + "");
            // nextInt(999999) gives 0..999998, the modulo leaves it unchanged, and adding 1 gives
            // 1..999999. For example, 0 becomes 1 and 999998 becomes 999999.
            headerMaps.put("randstr", String.valueOf(random.nextInt(999999) % (999999 - 1 + 1) + 1));


            RequestBody requestBody = request.body();
            // Requests without a multipart body keep only the added headers; their body is not
            // signed or changed.
            if (requestBody instanceof MultipartBody) { // file upload ;
                MultipartBody xmbody = (MultipartBody) requestBody;
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);

                JSONObject j = new JSONObject();
                for (String key : headerMaps.keySet()) {

                }

                // Every original part is copied into the new body unchanged. Non-file parts are
                // also added to the map, so a form field with the same name as a key already
                // there, such as "app", replaces that value.
                for (int i = 0; i < xmbody.size(); i++) {
                    MultipartBody.Part part = xmbody.part(i);
                    addPartToParams(part, headerMaps);
                    builder.addPart(part);
                }


             for (String key : headerMaps.keySet()) {

                    try {
                        j.put(key, headerMaps.get(key));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                // The signature covers the whole map, including form fields, and is added to the
                // JSON as _sign after signing, so it is not part of its own input.
                String md5Sign = AppHttpConfig.getMD5Sign(headerMaps);
                try {
                    j.put("_sign", md5Sign);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                String payloadParam = AppHttpConfig.Encrypted(String.valueOf(j));
                // The encrypted JSON goes in as one extra form field; the original parts are still
                // sent in plain form beside it.
                MultipartBody multipartBody = builder.addFormDataPart("payload",payloadParam).build();


                RenovaceLogUtil.log(String.format("url: { %s }", request.url().uri().toString()));
                UploadHttpConfig.printParams(headerMaps,md5Sign);

                // The request is rebuilt as a POST with the new body. The headers set on it are
                // the ones from the request built above.
                request = request.newBuilder().headers(headers).post(multipartBody).build();
            }
            return chain.proceed(request);
        }

        /**
         * Reads only the part's first header, usually Content-Disposition. Parts whose header
         * mentions filename are skipped, so file contents never enter the signed map.
         */
        private void addPartToParams(MultipartBody.Part part, Map<String, String> headerMaps) {
            RequestBody body = part.body();

            Headers headers = part.headers();
            if (headers.size() > 0) {
                String header = headers.value(0);
                if (header.contains("filename")) {
                    return;
                }

                // Example: `form-data; name="phone"` splits into "form-data" and ` name="phone"`.
                // The second piece gives name = `"phone"`, and the quote check below strips it to
                // phone.
                String[] params = header.split(";");

                Map<String, String> mapsPart = new HashMap<>();
                for (String s : params) {
                    if (s.contains("=")) {
                        String[] splits = s.split("=");
                        // Only the text between the first and second "=" is kept as the value.
                        mapsPart.put(splits[0].trim(), splits[1].trim());
                    }
                }
                String name = mapsPart.get("name");
                if (Pattern.compile(quotedPattern).matcher(name).find()) {
                    name = name.substring(1, name.length() - 1);
                }

                String value = readBody(body);
                headerMaps.put(name, value);
            }
        }

        /**
         * Copies the whole part body into an in-memory buffer and reads it as UTF-8; if writing
         * fails, the field's value becomes an empty string.
         */
        private String readBody(RequestBody requestBody) {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                buffer.clear();
            }
            return "";
        }
    }

    private static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final Type type;
        private Annotation[] annotations;


        GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter, Annotation[] annotations) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
            this.annotations = annotations;

        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            Log.d("http-->", "GsonResponseBodyConverter");
            Boolean isNeedParse = false;
            // Parsing with a server code check is turned on only when the service method carries
            // the TTService annotation.
            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == TTService.class) {
                    isNeedParse = true;
                }
            }
            String jsonStr = value.string();
            try {
                // A body starting with `{"` is taken as plain JSON; anything else goes through
                // AppHttpConfig.decryptByRSA1. A decryption failure is thrown as a
                // RuntimeException.
                if(jsonStr.startsWith("{\"")){
                    LogUtil.log("不解密");
                }else {
                    LogUtil.log("开始解密-->" + jsonStr);
                    jsonStr = AppHttpConfig.decryptByRSA1(jsonStr);
                    LogUtil.log("解密结果-->" + jsonStr);
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }


                // An empty "data" is rewritten to the shape the model expects: an object for
                // CommonParseModel and an array for CommonListResult. Only the exact text with no
                // spaces is matched.
                if (type instanceof ParameterizedType) {
                    if (((ParameterizedType) type).getRawType().equals(CommonParseModel.class) || ((ParameterizedType) type).getRawType().equals(com.quararen.base.been.base.CommonParseModel.class)) {

                        jsonStr = jsonStr.replace("\"data\":[]", "\"data\":{}");
                        value = ResponseBody.create(value.contentType(), jsonStr);
                    } else if (((ParameterizedType) type).getRawType().equals(CommonListResult.class) || ((ParameterizedType) type).getRawType().equals(com.quararen.base.been.base.CommonListResult.class)) {
                        jsonStr = jsonStr.replace("\"data\":{}", "\"data\":[]");
                        value = ResponseBody.create(value.contentType(), jsonStr);
                    }
                }


            T r = null;
            try { //gson解析出错需要提前释放body
                // Parsing uses the rewritten jsonStr and the full target type, not the body
                // object.
                r = gson.fromJson(jsonStr, type);
                // Only the com.quararen.base.been.base models are checked here. For them, any code
                // other than 200 becomes a RenovaceException carrying the server code and message.
                if (isNeedParse) {
                    if (r instanceof com.quararen.base.been.base.CommonParseModel) {
                        if (((com.quararen.base.been.base.CommonParseModel<?>) r).code != 200) {
                            throw new RenovaceException(((com.quararen.base.been.base.CommonParseModel<?>) r).code, ((com.quararen.base.been.base.CommonParseModel<?>) r).message);
                        }

                    }
                    if (r instanceof com.quararen.base.been.base.CommonListResult) {
                        if (((com.quararen.base.been.base.CommonListResult<?>) r).code != 200) {
                            throw new RenovaceException(((com.quararen.base.been.base.CommonListResult<?>) r).code, ((com.quararen.base.been.base.CommonListResult<?>) r).message);
                        }
                    }
                }
            } finally {
                // Runs whether parsing succeeds, Gson throws or a RenovaceException is thrown.
                value.close();
            }
            return r;
        }
    }


    /**
     * Creates a converter per response type and passes the method annotations through, so convert
     * can look for TTService.
     */
    private static class AppConverFc extends Converter.Factory {
        private Gson gson;

        public AppConverFc(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(gson, type, adapter, annotations);
        }
    }
}
