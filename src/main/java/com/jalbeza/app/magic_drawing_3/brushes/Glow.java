package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class Glow extends Brush {

	k_2 sprite1;
	float scale, width, height, xPos, yPos;

	
	
	public Glow(DrawData _drawData) {
		super(_drawData);
		
		// Requires non-null drawData and position. The size is the scale directly, so a base of 64
		// at size 0.5 gives 32, centred on the position.
		scale = _drawData.getSize();
		
		sprite1 = new k_2(
				Assets.getTexture("brushes/glow/glow.png"));
		
		width = sprite1.v() * scale;
		height = sprite1.r() * scale;
		
		xPos = _drawData.getPos().b - width / 2;
		yPos = _drawData.getPos().c - height / 2;
	}
	

	@Override
	public void draw(l_2 spriteBatch, t shapeRenderer) {

		if (sprite1 != null) {
			spriteBatch.k(sprite1, xPos, yPos, width, height );
		}
		
	}

	@Override
	public com.badlogic.gdx.math.k_2 getRectangle() {
		return new com.badlogic.gdx.math.k_2(xPos , yPos, width, height);
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		
	}
}
