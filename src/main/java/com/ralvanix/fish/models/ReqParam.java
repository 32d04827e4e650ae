/*
 * HashMap of request parameters with a chainable put, a JSON toString, and bean2Map, which copies
 * an object's fields into the map.
 */
package com.ralvanix.fish.models;

import androidx.annotation.NonNull;

import lib.util.helper.common.JsonUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ReqParam extends HashMap<String, Object> {

    @NonNull
    public static ReqParam create() {
        return new ReqParam();
    }

    /**
     * Copies only fields declared by the object's own class, static ones included, but not
     * inherited fields. Existing keys with the same name are overwritten. A null argument returns
     * null, not this.
     */
    public ReqParam bean2Map(Object object) throws Exception {
        if (object == null)
            return null;

        Field[] fileds = object.getClass().getDeclaredFields();
        for (Field field : fileds) {
            field.setAccessible(true);
            super.put(field.getName(), field.get(object));
        }

        return this;
    }

    @NonNull
    @Override
    public ReqParam put(String key, Object o) {
        super.put(key, o);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
