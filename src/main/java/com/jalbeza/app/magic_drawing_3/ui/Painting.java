/*
 * Actor covering the camera viewport that renders the painter's brush strokes each frame, in list
 * order.
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Painting extends Actor {

	Painter painter;

	public Painting(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		try {

			// Nothing is drawn while the painter reports that it is optimising.
			if(painter != null && !painter.isOptimising()){

				if(!painter.getBrushes().isEmpty()){
					// stop drawing as soon as the painter starts optimising
					for(int i = 0; i < painter.getBrushes().size() && !painter.isOptimising(); i++){
						((Brush) painter.getBrushes().get(i)).draw((SpriteBatch) batch, painter.getShapeRenderer());
					}
				}
			}

		} catch (Exception e) {
			// The SpriteBatch cast throws if the stage uses another kind of Batch. That failure,
			// like any brush failure, is logged, and the remaining strokes are skipped for this
			// frame only.
			Gdx.app.log("Exception", "exce: "+e.toString());
		}
	}
}
