// Stand-in for libGDX's FrameBuffer (shrunk name com.badlogic.gdx.graphics.glutils.c): draw-only, its colour texture has the buffer size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.j_2;
import com.badlogic.gdx.graphics.l_2;

public class c {
    private final l_2 texture;

    public c(j_2.c format, int width, int height, boolean hasDepth) {
        texture = new l_2(new j_2(width, height, format));
    }

    public void begin() {
    }

    /** end */
    public void e() {
    }

    /** getColorBufferTexture */
    public l_2 G() {
        return texture;
    }

    public void dispose() {
    }
}
