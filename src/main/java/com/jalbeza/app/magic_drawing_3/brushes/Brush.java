/*
 * Base for every brush: it holds the DrawData a brush was built from and declares drawing with
 * both renderers, a bounding rectangle, and adding stroke points.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public abstract class Brush {
	
	DrawData drawData;
	
	public Brush(DrawData drawData){
		this.drawData = drawData;
	}

	public abstract void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer);
	
	public abstract Rectangle getRectangle();

	public DrawData getDrawData() {
		return drawData;
	}

	public void setDrawData(DrawData drawData) {
		this.drawData = drawData;
	}
	
	/**
	 * Point-list brushes append here; single-stamp brushes ignore the call.
	 */
	public abstract void addPoints(Vector3 newPoint);
	
}
