// Stand-in for libGDX's BitmapFont (shrunk name com.badlogic.gdx.graphics.g2d.b): keeps a colour and a size, drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class b {
    private final Color color;
    final int size;
    private final n_2 region = new n_2(new com.badlogic.gdx.graphics.l_2(new com.badlogic.gdx.graphics.j_2(1, 1, com.badlogic.gdx.graphics.j_2.c.RGBA8888)));

    public b() {
        this(16, new Color(1, 1, 1, 1));
    }

    public b(int size, Color color) {
        this.size = size;
        this.color = new Color(color);
    }

    /** getColor */
    public Color y() {
        return color;
    }

    /** setColor */
    public void t(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    /** draw */
    public void m(a batch, CharSequence text, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    /** getRegion */
    public n_2 G() {
        return region;
    }

    public void dispose() {
    }
}
