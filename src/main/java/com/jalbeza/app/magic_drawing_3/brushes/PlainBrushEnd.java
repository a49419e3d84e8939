package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.k_2;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import j.c.a.h_2;

/**
 * Adds no points and reports no bounds; draw only works on the renderers passed in.
 */
public class PlainBrushEnd extends Brush {

    public PlainBrushEnd(DrawData drawData) {
        super(drawData);
        h_2.a.log("End: ", "created " + drawData.getPosAt());
    }

    @Override
    public void draw(l_2 batch, t shapeRend) {
        shapeRend.e();
        // batch may be null here, and begin is then skipped.
        if (batch != null) batch.begin();
    }

    @Override
    public void addPoints(Vector3 pos) {

    }

    @Override
    public k_2 getRectangle() {
        return null;
    }
}
