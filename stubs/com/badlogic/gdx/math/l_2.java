// Stand-in for libGDX's Vector2 (shrunk name com.badlogic.gdx.math.l_2; fields b, c = x, y).
package com.badlogic.gdx.math;

public class l_2 {
    public float b, c;

    public l_2() {
    }

    public l_2(float x, float y) {
        b(x, y);
    }

    /** set */
    public l_2 b(float x, float y) {
        b = x;
        c = y;
        return this;
    }

    /** dst */
    public float a(l_2 v) {
        return (float) Math.hypot(v.b - b, v.c - c);
    }
}
