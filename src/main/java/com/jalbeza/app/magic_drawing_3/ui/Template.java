/*
 * Actor spanning the viewport that draws the painter's current template image stretched to its
 * full bounds, or nothing when no template path is set.
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Template extends Actor {

	Painter painter;

	public Template(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		if(this.painter.getCurrentTemplatePath() != null){
			Gdx.app.log("template", painter.getCurrentTemplatePath());
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if(painter.getCurrentTemplatePath() != null){
			// Paths containing "MagicDrawing3" are fetched through Assets.getTextureExternal and
			// all others through Assets.getTexture. The path is read from the painter on every
			// frame, so a change shows on the next draw.
			if(painter.getCurrentTemplatePath().contains("MagicDrawing3")){
				batch.draw(Assets.getTextureExternal(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
			}else{
				batch.draw(Assets.getTexture(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
			}
		}
	}
}
