package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.k_2;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class PlainBrush2 extends Brush {

	public PlainBrush2(DrawData drawData) {
		super(drawData);
	
	}

	@Override
	public void draw(l_2 spriteBatch, t shapeRenderer) {

		// Unlike PlainBrush, this leaves batch and renderer state to the caller.
		if (shapeRenderer != null) {

			shapeRenderer.f(drawData.getColor());

			shapeRenderer.A(drawData.getPos().b, drawData.getPos().c,
					drawData.getSize());// radius
		}
	}

	@Override
	public k_2 getRectangle() {

		// Anchored at the position with sides twice the size. For example, size 5 gives 10 by 10.
		return new k_2(drawData.getPos().b, drawData.getPos().c,
				drawData.getSize() * 2, drawData.getSize() * 2);
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		
	}
}
