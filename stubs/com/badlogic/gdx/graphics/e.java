// Stand-in for libGDX's GL20 (shrunk name com.badlogic.gdx.graphics.e): draw-only, the backend's instance does nothing.
package com.badlogic.gdx.graphics;

public interface e {
    /** glClearColor */
    void c(float red, float green, float blue, float alpha);

    /** glClear */
    void J(int mask);
}
