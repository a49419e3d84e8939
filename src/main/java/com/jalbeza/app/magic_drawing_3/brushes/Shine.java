package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

/**
 * The sprite is built once per instance from a fixed texture path.
 */
public class Shine {

    float rotation;
    k_2 shine;

    public Shine() {
        shine = new k_2(Assets.getTexture("brushes/pipe/silver_blask_00000.png"));
        shine.E();
    }

    public void draw(l_2 batch, float rotation, float weight) {
    }
}
