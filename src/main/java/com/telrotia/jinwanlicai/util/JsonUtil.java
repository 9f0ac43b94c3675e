package com.telrotia.jinwanlicai.util;

import com.google.gson.Gson;

/**
 * Gson wrapper. fromJson gives null when the text is not JSON of the wanted shape.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public JsonUtil() {
        super();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
