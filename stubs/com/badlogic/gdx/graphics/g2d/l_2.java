// Stand-in for libGDX's SpriteBatch (shrunk name com.badlogic.gdx.graphics.g2d.l_2): draw-only, every call does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class l_2 implements a {
    public void begin() {
    }

    /** end */
    public void e() {
    }

    /** setProjectionMatrix */
    public void z(Matrix4 projection) {
    }

    public void v(com.badlogic.gdx.graphics.l_2 texture, float x, float y, float width, float height) {
    }

    public void k(n_2 region, float x, float y, float width, float height) {
    }

    public void t(float r, float g, float b, float a) {
    }

    public void w(com.badlogic.gdx.graphics.l_2 texture, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
    }

    public void A(n_2 region, float x, float y) {
    }

    public void i(n_2 region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
    }

    public void m(com.badlogic.gdx.graphics.l_2 texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
                  int srcHeight, boolean flipX, boolean flipY) {
    }

    /** setBlendFunction */
    public void C(int srcFunc, int dstFunc) {
    }

    public void dispose() {
    }
}
