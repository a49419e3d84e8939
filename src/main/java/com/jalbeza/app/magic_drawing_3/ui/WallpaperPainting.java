package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.l_2;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import j.c.a.h_2;
import j.c.a.r.e;
import j.c.a.r.g.q.a;
import j.c.a.x.a.b;

public class WallpaperPainting extends b {

	Painter painter;
	private e assetManager;
	private e assetManagerExternal;


	public WallpaperPainting(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		assetManager = new e();
		assetManagerExternal = new e(new a());
	}

	private l_2 getTexture(String fileName){
		l_2 texture = null;
		try{
			if (fileName != null) {
				if (!assetManager.N(fileName)) {
					assetManager.O(fileName, l_2.class);
					h_2.a.log("Assets", "loading texture: "+fileName);
					assetManager.B();
				}

				assetManager.D(fileName, l_2.class).E(l_2.b.Linear, l_2.b.Linear);
				texture = assetManager.D(fileName, l_2.class);
			}
		}catch(Exception e){
			h_2.a.log("Exception getTexture", e.getMessage());
		}
		return texture;
	}

	private l_2 getTextureExternal(String fileName){

		l_2 texture = null;
		try{

			if (fileName != null) {
				if (!assetManagerExternal.N(fileName)) {
					assetManagerExternal.O(fileName, l_2.class);
					h_2.a.log("Assets", "loading external texture: "+fileName);
					assetManagerExternal.B();
				}

				assetManagerExternal.D(fileName, l_2.class).E(l_2.b.Linear, l_2.b.Linear);
				texture = assetManagerExternal.D(fileName, l_2.class);
			}
		}catch(Exception e){
			h_2.a.log("Exception getTextureExternal", e.getMessage());
		}

		return texture;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {

		try {
			if(painter != null){


				if(painter.getCurrentTemplatePath() != null){
					if(painter.getCurrentTemplatePath().contains("MagicDrawing3")){
						batch.v(getTextureExternal(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
					}else{
						batch.v(getTexture(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
					}
				}

				for(Brush brush : painter.getBrushes()){
					brush.draw((com.badlogic.gdx.graphics.g2d.l_2) batch, painter.getShapeRenderer());
				}
			}
		}catch (Exception e){

		}
	}
}
