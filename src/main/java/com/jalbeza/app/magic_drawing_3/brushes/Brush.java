package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.k_2;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public abstract class Brush {
	
	DrawData drawData;
	
	public Brush(DrawData drawData){
		this.drawData = drawData;
	}

	public abstract void draw(l_2 spriteBatch, t shapeRenderer);
	
	/**
	 * Several subclasses return null here, so callers must check for it.
	 */
	public abstract k_2 getRectangle();

	public DrawData getDrawData() {
		return drawData;
	}

	/**
	 * Subclasses cache sizes and positions in their constructors, so a new DrawData does not move
	 * them.
	 */
	public void setDrawData(DrawData drawData) {
		this.drawData = drawData;
	}
	
	public abstract void addPoints(Vector3 newPoint);
	
}
