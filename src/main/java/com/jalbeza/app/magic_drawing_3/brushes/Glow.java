/*
 * Stamps the glow texture once, scaled by stroke size and centred on the stroke position; draw and
 * getRectangle share the box computed in the constructor.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class Glow extends Brush {

	Sprite sprite1;
	float scale, width, height, xPos, yPos;

	
	
	public Glow(DrawData _drawData) {
		super(_drawData);
		
		scale = _drawData.getSize();
		
		sprite1 = new Sprite(
				Assets.getTexture("brushes/glow/glow.png"));
		
		// Size multiplies the texture's pixel size, so size 2 doubles the stamp on both axes.
		width = sprite1.getWidth() * scale;
		height = sprite1.getHeight() * scale;
		
		xPos = _drawData.getPos().x - width / 2;
		yPos = _drawData.getPos().y - height / 2;
	}
	

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (sprite1 != null) {
			spriteBatch.draw(sprite1, xPos, yPos, width, height );
		}
		
	}

	@Override
	public Rectangle getRectangle() {
		return new Rectangle(xPos , yPos, width, height);
	}

	/**
	 * Single stamp; further points are ignored.
	 */
	@Override
	public void addPoints(Vector3 newPoint) {
		
	}
}
