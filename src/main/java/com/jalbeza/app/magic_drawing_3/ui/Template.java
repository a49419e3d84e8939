package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import j.c.a.h_2;
import j.c.a.x.a.b;

public class Template extends b {

	Painter painter;

	public Template(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		if(this.painter.getCurrentTemplatePath() != null){
			h_2.a.log("template", painter.getCurrentTemplatePath());
		}
	}

	@Override
	public void draw(a batch, float parentAlpha) {

		if(painter.getCurrentTemplatePath() != null){
			if(painter.getCurrentTemplatePath().contains("MagicDrawing3")){
				batch.v(Assets.getTextureExternal(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
			}else{
				batch.v(Assets.getTexture(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
			}
		}
	}
}
