/*
 * Keeps an eraser stroke as a list of points and, on each draw, stamps the size-selected eraser
 * texture at its own pixel size centred on every point. The constructor seeds the list with the
 * start position and addPoints grows it as the stroke continues.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import java.util.ArrayList;

public class EraserBrushVisible extends Brush {

	String eraserPath;

	public EraserBrushVisible(DrawData _drawData) {
		super(_drawData);

		// Seeds only when a position exists and no list is set, so a DrawData that already carries
		// points keeps them.
		if (_drawData.getPos() != null && _drawData.getPoints() == null) {

			_drawData.setPoints(new ArrayList<Vector3>());

			_drawData.getPoints().add(_drawData.getPos());
		}

		// Exact match on size times 100: 0.5, 0.75 or 1.0 select small, medium or big; other sizes
		// leave eraserPath unset.
		if ((int) (_drawData.getSize() * 100) == 50) {

			eraserPath = "eraser_small.png";
		} else if ((int) (_drawData.getSize() * 100) == 75) {

			eraserPath = "eraser_medium.png";
		} else if ((int) (_drawData.getSize() * 100) == 100) {

			eraserPath = "eraser_big.png";
		}
	}

	@Override
	public Rectangle getRectangle() {

		return null;
	}

	@Override
	public void addPoints(Vector3 newPoint) {

		// Needs the points list, which the constructor creates only when a position was given.
		drawData.getPoints().add(newPoint);

	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (Assets.getTexture(eraserPath) != null) {

			for (Vector3 v : drawData.getPoints() ) {
				
				spriteBatch.draw(
						Assets.getTexture(eraserPath),
						v.x - Assets.getTexture(eraserPath).getWidth()/2,
						v.y - Assets.getTexture(eraserPath).getHeight()/2,
						Assets.getTexture(eraserPath).getWidth(),
						Assets.getTexture(eraserPath).getHeight()
						
						);
			}
			
		}
	}
	
	public float getHeight(){
		
		return Assets.getTexture(eraserPath).getHeight();
	}
	
	public float getWidth(){
		
		return Assets.getTexture(eraserPath).getWidth();
	}
}
