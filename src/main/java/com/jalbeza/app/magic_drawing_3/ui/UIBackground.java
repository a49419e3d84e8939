/*
 * Invisible full-viewport actor that turns touches into brush strokes by forwarding down, drag and
 * up events to the painter.
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.jalbeza.app.magic_drawing_3.Painter;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class UIBackground extends Actor {

	Painter painter;

	public UIBackground(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Only pointer 0 paints, so extra fingers in a multi-touch gesture are ignored.
				if(painter != null && pointer == 0){
					painter.touchDownBrush(x, y);
				}
				// Returning true makes scene2d route this pointer's later drag and up events to
				// this listener, even after the touch leaves the actor.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if(painter != null && pointer == 0){
					painter.touchDraggedBrush(x, y);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(painter != null && pointer == 0){
					painter.touchUp();
				}
			}
		});
	}
}
