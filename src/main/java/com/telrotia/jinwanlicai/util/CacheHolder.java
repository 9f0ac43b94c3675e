package com.telrotia.jinwanlicai.util;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache for the life of the process, keyed by user id (the first drawing of a new
 * gesture password).
 */
public class CacheHolder {
    private static final Map<String, Object> cache = new HashMap<String, Object>();

    public CacheHolder() {
        super();
    }

    public static Map<String, Object> getCache() {
        return cache;
    }
}
