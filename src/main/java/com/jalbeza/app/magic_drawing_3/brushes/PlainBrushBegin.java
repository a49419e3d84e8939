/*
 * Logs its creation and, when drawn, ends the sprite batch and begins the shape renderer in filled
 * mode, leaving both in that state for whatever draws next.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class PlainBrushBegin extends Brush{

	public PlainBrushBegin(DrawData _drawData) {
		super(_drawData);	
		
		Gdx.app.log("begin: ", "created " + drawData.getPosAt());
		
	}

	@Override
	public Rectangle getRectangle() {
		
		// No bounding box is kept; callers get null.
		return null;
	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {
		
		spriteBatch.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		
	}

}
