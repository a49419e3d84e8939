/*
 * Closes a shape-rendered run among brushes: draw ends the ShapeRenderer and restarts the
 * SpriteBatch if one is given, and it keeps no points and reports no bounds.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class PlainBrushEnd extends Brush {

    public PlainBrushEnd(DrawData drawData) {
        super(drawData);
        Gdx.app.log("End: ", "created " + drawData.getPosAt());
    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapeRend) {
        // The shape renderer is ended before the batch begins, so the two never draw at the same
        // time.
        shapeRend.end();
        if (batch != null) batch.begin();
    }

    @Override
    public void addPoints(Vector3 pos) {

    }

    @Override
    public Rectangle getRectangle() {
        return null;
    }
}
