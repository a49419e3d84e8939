// Stand-in for libGDX's Rectangle (shrunk name com.badlogic.gdx.math.k_2).
package com.badlogic.gdx.math;

public class k_2 {
    private final float x, y, width, height;

    public k_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** contains(x, y) */
    public boolean a(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /** overlaps */
    public boolean d(k_2 r) {
        return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
    }
}
