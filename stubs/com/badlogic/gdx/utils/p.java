// Stand-in for libGDX's Json (shrunk name com.badlogic.gdx.utils.p): hands on to Gson (fields by name, enums by name).
package com.badlogic.gdx.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public class p {
    private final Gson gson = new Gson();

    /** fromJson(type, json) */
    public <T> T h(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /** fromJson(type, elementType, file) */
    public <T> T f(Class<T> type, Class<?> elementType, j.c.a.u.a file) {
        return g(type, elementType, file.s());
    }

    /** fromJson(type, elementType, json): a collection type gets elements of elementType */
    @SuppressWarnings("unchecked")
    public <T> T g(Class<T> type, Class<?> elementType, String json) {
        if (elementType != null && Collection.class.isAssignableFrom(type)) {
            return (T) gson.fromJson(json, TypeToken.getParameterized(type, elementType).getType());
        }
        return gson.fromJson(json, type);
    }

    /** toJson(object) */
    public String y(Object object) {
        return gson.toJson(object);
    }

    /** toJson(object, knownType) */
    public String z(Object object, Class<?> knownType) {
        return gson.toJson(object, knownType);
    }
}
