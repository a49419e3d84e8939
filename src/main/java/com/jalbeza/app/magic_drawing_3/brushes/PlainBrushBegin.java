package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.k_2;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import j.c.a.h_2;

public class PlainBrushBegin extends Brush{

	public PlainBrushBegin(DrawData _drawData) {
		super(_drawData);	
		
		h_2.a.log("begin: ", "created " + drawData.getPosAt());
		
	}

	@Override
	public k_2 getRectangle() {
		
		return null;
	}

	@Override
	public void draw(l_2 spriteBatch, t shapeRenderer) {
		
		// Paints nothing. It only makes the two calls that open PlainBrush's shape pass, and the
		// closing calls are left to later code.
		spriteBatch.e();
		shapeRenderer.l(t.a.Filled);
		
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		
	}

}
