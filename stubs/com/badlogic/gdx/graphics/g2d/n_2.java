// Stand-in for libGDX's TextureRegion (shrunk name com.badlogic.gdx.graphics.g2d.n_2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.l_2;

public class n_2 {
    private final l_2 texture;

    public n_2(l_2 texture) {
        this.texture = texture;
    }

    /** getTexture */
    public l_2 f() {
        return texture;
    }
}
