/*
 * Loads the shine texture into a sprite with its origin centered for rotation. draw takes a batch,
 * a rotation and a weight but renders nothing.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

public class Shine {

    float rotation;
    Sprite shine;

    public Shine() {
        shine = new Sprite(Assets.getTexture("brushes/pipe/silver_blask_00000.png"));
        shine.setOriginCenter();
    }

    public void draw(SpriteBatch batch, float rotation, float weight) {
    }
}
