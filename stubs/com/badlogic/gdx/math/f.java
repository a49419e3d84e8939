// Stand-in for libGDX's MathUtils (shrunk name com.badlogic.gdx.math.f).
package com.badlogic.gdx.math;

import java.util.Random;

public class f {
    private static final Random random = new Random();

    /** round */
    public static int a(float value) {
        return Math.round(value);
    }

    /** random int in [start, end] */
    public static int k(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** random float in [start, end) */
    public static float i(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }
}
