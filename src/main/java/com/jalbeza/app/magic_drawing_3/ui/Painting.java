package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import j.c.a.h_2;
import j.c.a.x.a.b;

public class Painting extends b {

	Painter painter;

	public Painting(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(a batch, float parentAlpha) {

		try {

			if(painter != null && !painter.isOptimising()){

				if(!painter.getBrushes().isEmpty()){
					// stop drawing as soon as the painter starts optimising
					for(int i = 0; i < painter.getBrushes().size() && !painter.isOptimising(); i++){
						((Brush) painter.getBrushes().get(i)).draw((l_2) batch, painter.getShapeRenderer());
					}
				}
			}

		} catch (Exception e) {
			h_2.a.log("Exception", "exce: "+e.toString());
		}
	}
}
