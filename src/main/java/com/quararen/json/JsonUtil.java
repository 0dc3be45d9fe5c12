package com.quararen.json;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** null where json isn't JSON of that type (callers fall back to the raw text). */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (com.google.gson.JsonSyntaxException e) {
            return null;
        }
    }
}
