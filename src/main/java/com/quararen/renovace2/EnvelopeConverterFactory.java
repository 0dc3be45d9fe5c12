package com.quararen.renovace2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A service method declared with a payload type (not an envelope, i.e. a type without its own code field)
 * gets the reply's envelope parsed by the next converter, its code checked and its data returned.
 */
class EnvelopeConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(type);
        if (raw == ResponseBody.class || raw == Void.class || isEnvelope(raw)) {
            return null;
        }
        Type envelope = TypeToken.getParameterized(RenovaceBean.class, JsonElement.class).getType();
        final Converter<ResponseBody, RenovaceBean<JsonElement>> delegate =
                retrofit.nextResponseBodyConverter(this, envelope, annotations);
        return body -> unwrap(delegate.convert(body), type);
    }

    static Object unwrap(RenovaceBean<JsonElement> bean, Type type) {
        if (bean == null) {
            return null;
        }
        if (bean.code != RenovaceCode.a) {
            throw Renovace.failed(bean.code, bean.message);
        }
        JsonElement data = bean.data;
        Class<?> raw = getRawType(type);
        boolean many = raw.isArray() || Collection.class.isAssignableFrom(raw);
        // the server sends an empty [] or {} for "nothing" whatever the shape
        if (data instanceof JsonArray && ((JsonArray) data).size() == 0 && !many) {
            data = JsonNull.INSTANCE;
        } else if (data instanceof JsonObject && ((JsonObject) data).size() == 0 && many) {
            data = new JsonArray();
        }
        return Renovace.GSON.fromJson(data, type);
    }

    static boolean isEnvelope(Class<?> raw) {
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals("code")) {
                    return true;
                }
            }
        }
        return false;
    }
}
