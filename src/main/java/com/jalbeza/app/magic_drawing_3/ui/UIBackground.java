package com.jalbeza.app.magic_drawing_3.ui;

import com.jalbeza.app.magic_drawing_3.Painter;

import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.g;

public class UIBackground extends b {

	Painter painter;

	public UIBackground(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		addListener(new g(){

			@Override
			public boolean touchDown(f event, float x, float y, int pointer, int button) {

				if(painter != null && pointer == 0){
					painter.touchDownBrush(x, y);
				}
				return true;
			}

			@Override
			public void touchDragged(f event, float x, float y, int pointer) {
				if(painter != null && pointer == 0){
					painter.touchDraggedBrush(x, y);
				}
			}

			@Override
			public void touchUp(f event, float x, float y, int pointer, int button) {
				if(painter != null && pointer == 0){
					painter.touchUp();
				}
			}
		});
	}
}
