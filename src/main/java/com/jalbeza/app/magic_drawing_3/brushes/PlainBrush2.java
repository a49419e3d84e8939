/*
 * Draws a single circle at the stroke position with radius equal to the stroke size, using the
 * shape renderer in whatever state the caller left it.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class PlainBrush2 extends Brush {

	public PlainBrush2(DrawData drawData) {
		super(drawData);
	
	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (shapeRenderer != null) {

			shapeRenderer.setColor(drawData.getColor());

			shapeRenderer.circle(drawData.getPos().x, drawData.getPos().y,
					drawData.getSize());// radius
		}
	}

	@Override
	public Rectangle getRectangle() {

		// Corner at the position, side twice the radius: size 5 at (10,10) gives (10,10,10,10).
		return new Rectangle(drawData.getPos().x, drawData.getPos().y,
				drawData.getSize() * 2, drawData.getSize() * 2);
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		
	}
}
