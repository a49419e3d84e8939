// Stand-in for libGDX's Vector3 (real class name, shrunk members: b, c, d = x, y, z).
package com.badlogic.gdx.math;

public class Vector3 {
    public float b, c, d;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        q(x, y, z);
    }

    /** set(x, y, z) */
    public Vector3 q(float x, float y, float z) {
        b = x;
        c = y;
        d = z;
        return this;
    }

    /** set(vector) */
    public Vector3 r(Vector3 v) {
        return q(v.b, v.c, v.d);
    }

    /** add(vector) */
    public Vector3 b(Vector3 v) {
        return q(b + v.b, c + v.c, d + v.d);
    }
}
