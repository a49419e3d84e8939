/*
 * Draws a stroke as a tinted glow sprite centered on each stored point. The constructor seeds the
 * point list with the start position, and addPoints appends to it. optimizePoints thins the list
 * and resizes the sprite, and removePoints deletes the points under an eraser path.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import java.util.ArrayList;

public class PlainBrushGlow extends Brush {
    Sprite glow;
    float width, height;
    boolean showBrush = true;

    public PlainBrushGlow(DrawData drawData) {
        super(drawData);
        // A stroke with a start position but no list gets a list holding that position, so draw
        // and addPoints have a list to use.
        if (drawData.getPos() != null && drawData.getPoints() == null) {
            drawData.setPoints(new ArrayList<Vector3>());
            drawData.getPoints().add(drawData.getPos());
        }

        glow = new Sprite(Assets.getTexture("glow.png"));
        initGlowSize();

    }

    private void initGlowSize() {
        if (drawData != null) {
            glow.setColor(drawData.getColor());
            // Width and height are equal: 10 plus three times the brush size plus the glow size,
            // so size 4 and glow 6 give 28.
            width = 10 + drawData.getSize() * 3 + drawData.getGlowSize();
            height = 10 + drawData.getSize() * 3 + drawData.getGlowSize();
            glow.setSize(width, height);
        }
    }

    @Override
    public void addPoints(Vector3 pos) {
        drawData.getPoints().add((pos));
    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapeRend) {

        for (Vector3 pos : getDrawData().getPoints()) {
            glow.setX(pos.x - width / 2);
            glow.setY(pos.y - height / 2);
            glow.draw(batch);

        }

    }

    public void optimizePoints() {
        if (drawData != null) {

            if (drawData.getPoints().size() > 10) {
                // Only lists longer than ten are thinned, and the first five points are kept. Each
                // removal shifts later points left, so removing at even indices from 6 drops
                // original points 6, 9, 12 and so on.
                for (int i = 5; i < drawData.getPoints().size() - 5; i++) {
                    if (i % 2 == 0) drawData.getPoints().remove(i);
                }
            }
            initGlowSize();
        }
    }

    public void removePoints(ArrayList<Vector3> earserPoints, float eraserSize) {
        ArrayList<Vector3> toErase = new ArrayList<>();

        Rectangle rectangle;

        for (Vector3 crystalPos : getDrawData().getPoints()) {

            for (Vector3 pos : earserPoints) {
                // A point is erased when it lies in the eraserSize square centered on any eraser
                // point. removeAll drops every stored point equal to a listed one, so a point
                // listed twice changes nothing.
                rectangle = new Rectangle(pos.x - (eraserSize / 2), pos.y - (eraserSize / 2), eraserSize, eraserSize);

                if (rectangle.contains(crystalPos.x, crystalPos.y)) {

                    toErase.add(crystalPos);
                }
            }
        }

        showBrush = false;

        getDrawData().getPoints().removeAll(toErase);

        showBrush = true;

    }

    @Override
    public Rectangle getRectangle() {
        return null;
    }
}
