// Stand-in for libGDX's Batch (shrunk name com.badlogic.gdx.graphics.g2d.a): draw-only.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l_2;

public interface a {
    void v(l_2 texture, float x, float y, float width, float height);

    void k(n_2 region, float x, float y, float width, float height);

    /** setColor */
    void t(float r, float g, float b, float a);

    void w(l_2 texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
           float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY);
}
