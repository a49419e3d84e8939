/*
 * A continuous stroke kept as a list of points, drawn as filled circles in the stroke colour with
 * radius equal to the stroke size. removePoints deletes the points that fall inside any eraser
 * square.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import java.util.ArrayList;

public class PlainBrush extends Brush {

	boolean showBrush = true;

	public PlainBrush(DrawData drawData) {
		super(drawData);

		if (drawData.getPos() != null && drawData.getPoints() == null) {
			
			drawData.setPoints(new ArrayList<Vector3>());
			drawData.getPoints().add(drawData.getPos());
		}
	}

	@Override
	public void addPoints(Vector3 newPoint) {
		drawData.getPoints().add(newPoint);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (shapeRenderer != null && spriteBatch != null) {

			// The two renderers are not used at once: the batch is ended for the shapes and
			// restarted after, so it must be drawing on entry and is drawing again on return.
			spriteBatch.end();
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			
			shapeRenderer.setColor(drawData.getColor());

			if (showBrush) {
				
				for (Vector3 v : drawData.getPoints())
					
					shapeRenderer.circle(v.x, v.y, drawData.getSize());
			}
			
			shapeRenderer.end();

			spriteBatch.begin();
		}
	}

	public void removePoints(ArrayList<Vector3> eraserPoints, float eraserSize) {

		ArrayList<Vector3> trashPoints = new ArrayList<Vector3>();

		for (Vector3 p : getDrawData().getPoints() ) {

			for (Vector3 e : eraserPoints ){

				Rectangle eraserBox = null;

				// Eraser point (100,100) with size 20 gives a box from 90 to 110 on both axes, so
				// a stroke point at (105,95) is removed.
				eraserBox = new Rectangle(e.x - eraserSize / 2, e.y
						- eraserSize / 2, eraserSize, eraserSize);

				if (eraserBox.contains(p.x, p.y)){

					trashPoints.add(p);
				}
			}
		}

		showBrush = false;
		getDrawData().getPoints().removeAll(trashPoints);
		showBrush = true;
		
	}


	@Override
	public Rectangle getRectangle() {
		return null;
	}
}
