// Stand-in for libGDX's Array (unnamed by the app; the type of Stage.getActors()).
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class a<T> extends ArrayList<T> {
    /** contains(value, identity) */
    public boolean e(Object value, boolean identity) {
        for (T item : this) if (identity ? item == value : java.util.Objects.equals(item, value)) return true;
        return false;
    }
}
