// Stand-in for libGDX's ShapeRenderer (shrunk name com.badlogic.gdx.graphics.glutils.t): draw-only, every call does nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class t {
    public enum a {Filled}

    /** setAutoShapeType */
    public void H(boolean autoShapeType) {
    }

    /** setProjectionMatrix */
    public void z(Matrix4 matrix) {
    }

    /** begin */
    public void l(a type) {
    }

    /** end */
    public void e() {
    }

    /** setColor */
    public void f(Color color) {
    }

    /** circle */
    public void A(float x, float y, float radius) {
    }

    public void dispose() {
    }
}
