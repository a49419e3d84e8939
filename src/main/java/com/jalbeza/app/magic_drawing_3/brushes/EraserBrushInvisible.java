/*
 * Stamps one eraser texture, chosen by stroke size, centred on the stroke position at the
 * texture's own pixel size; draw and getRectangle both use the box fixed in the constructor.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class EraserBrushInvisible extends Brush{

	Sprite sprite1;
	float width, height, xPos ,yPos;
	
	public EraserBrushInvisible(DrawData _drawData) {
		super(_drawData);
		
		
		// Size times 100 is truncated to an int and matched exactly: 0.5 picks small, 0.75 medium,
		// 1.0 big; any other size leaves sprite1 null.
		if ((int)(_drawData.getSize() * 100) == 50) {
			sprite1 = new Sprite(Assets.getTexture("eraser_small.png"));
		}
		else if ((int)(_drawData.getSize() * 100) == 75) {
			sprite1 = new Sprite(Assets.getTexture("eraser_medium.png"));
		}
		else if ((int)(_drawData.getSize() * 100) == 100) {
			sprite1 = new Sprite(Assets.getTexture("eraser_big.png"));
		}
		
		// Without a sprite the box stays at zero, so draw does nothing and getRectangle returns an
		// empty rectangle at the origin.
		if (sprite1 != null) {
			width = sprite1.getWidth();
			height = sprite1.getHeight();
			
			xPos =  _drawData.getPos().x - width/2;
			yPos =  _drawData.getPos().y - height/2;
		}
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


	@Override
	public void addPoints(Vector3 newPoint) {
		
	}

}
