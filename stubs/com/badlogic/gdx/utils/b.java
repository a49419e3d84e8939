// Stand-in for libGDX's ArrayMap (shrunk name com.badlogic.gdx.utils.b; field d = size).
package com.badlogic.gdx.utils;

import java.util.LinkedHashMap;

public class b<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public int d;

    /** get */
    public V d(K key) {
        return map.get(key);
    }

    /** put */
    public void f(K key, V value) {
        map.put(key, value);
        d = map.size();
    }
}
