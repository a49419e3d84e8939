package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

public class EraserBrushInvisible extends Brush{

	k_2 sprite1;
	float width, height, xPos ,yPos;
	
	public EraserBrushInvisible(DrawData _drawData) {
		super(_drawData);
		
		
		// Only sizes 0.5, 0.75 and 1.0 pick a texture. Any other size leaves sprite1 null, so
		// nothing is drawn and the rectangle is zero-sized at the origin.
		if ((int)(_drawData.getSize() * 100) == 50) {
			sprite1 = new k_2(Assets.getTexture("eraser_small.png"));
		}
		else if ((int)(_drawData.getSize() * 100) == 75) {
			sprite1 = new k_2(Assets.getTexture("eraser_medium.png"));
		}
		else if ((int)(_drawData.getSize() * 100) == 100) {
			sprite1 = new k_2(Assets.getTexture("eraser_big.png"));
		}
		
		if (sprite1 != null) {
			// The size is not multiplied by getSize(). The box is centred on the position.
			width = sprite1.v();
			height = sprite1.r();
			
			xPos =  _drawData.getPos().b - width/2;
			yPos =  _drawData.getPos().c - height/2;
		}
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
