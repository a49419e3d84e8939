// Stand-in for libGDX's Sprite (shrunk name com.badlogic.gdx.graphics.g2d.k_2): position and size (from the texture, or set) for real, drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.l_2;

public class k_2 extends n_2 {
    private float x, y;
    private float width, height;

    public k_2(l_2 texture) {
        super(texture);
        width = texture.P();
        height = texture.M();
    }

    /** getWidth */
    public float v() {
        return width;
    }

    /** getHeight */
    public float r() {
        return height;
    }

    /** getX */
    public float w() {
        return x;
    }

    /** getY */
    public float x() {
        return y;
    }

    /** setPosition */
    public void F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setSize */
    public void G(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setX */
    public void J(float x) {
        this.x = x;
    }

    /** setY */
    public void K(float y) {
        this.y = y;
    }

    /** getBoundingRectangle */
    public com.badlogic.gdx.math.k_2 p() {
        return new com.badlogic.gdx.math.k_2(x, y, width, height);
    }

    /** setColor */
    public void C(Color color) {
    }

    /** setOriginCenter */
    public void E() {
    }

    /** draw */
    public void o(a batch) {
    }
}
