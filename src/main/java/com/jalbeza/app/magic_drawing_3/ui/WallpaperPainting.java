/*
 * Actor that composites the current template image and every brush stroke in one draw. It loads
 * textures itself through two private asset managers rather than through Assets: one uses the
 * default internal resolver, the other ExternalFileHandleResolver. Each texture is loaded on first
 * use and then served from that manager's cache.
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WallpaperPainting extends Actor {

	Painter painter;
	private AssetManager assetManager;
	private AssetManager assetManagerExternal;


	public WallpaperPainting(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2);

		assetManager = new AssetManager();
		assetManagerExternal = new AssetManager(new ExternalFileHandleResolver());
	}

	/**
	 * Loads synchronously on first request: finishLoading blocks until the queued texture is
	 * ready, so the frame that first needs it can stall. Each call then sets linear filtering and
	 * returns the cached texture. A null name, or any failure after logging its message, yields
	 * null.
	 */
	private Texture getTexture(String fileName){
		Texture texture = null;
		try{
			if (fileName != null) {
				if (!assetManager.isLoaded(fileName)) {
					assetManager.load(fileName, Texture.class);
					Gdx.app.log("Assets", "loading texture: "+fileName);
					assetManager.finishLoading();
				}

				assetManager.get(fileName, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				texture = assetManager.get(fileName, Texture.class);
			}
		}catch(Exception e){
			Gdx.app.log("Exception getTexture", e.getMessage());
		}
		return texture;
	}

	/**
	 * Mirrors getTexture using the external-storage manager, whose cache is separate from the
	 * internal one.
	 */
	private Texture getTextureExternal(String fileName){

		Texture texture = null;
		try{

			if (fileName != null) {
				if (!assetManagerExternal.isLoaded(fileName)) {
					assetManagerExternal.load(fileName, Texture.class);
					Gdx.app.log("Assets", "loading external texture: "+fileName);
					assetManagerExternal.finishLoading();
				}

				assetManagerExternal.get(fileName, Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				texture = assetManagerExternal.get(fileName, Texture.class);
			}
		}catch(Exception e){
			Gdx.app.log("Exception getTextureExternal", e.getMessage());
		}

		return texture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Any exception during the frame, such as a failed SpriteBatch cast, is discarded without
		// a log entry, and the rest of that frame's drawing is skipped.
		try {
			if(painter != null){


				if(painter.getCurrentTemplatePath() != null){
					// Uses the same split as Template: paths containing "MagicDrawing3" go to the
					// external manager and all others to the internal one.
					if(painter.getCurrentTemplatePath().contains("MagicDrawing3")){
						batch.draw(getTextureExternal(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
					}else{
						batch.draw(getTexture(painter.getCurrentTemplatePath()), 0, 0, getWidth(), getHeight());
					}
				}

				// Unlike Painting, every brush is drawn regardless of the painter's optimising
				// flag. Brushes are drawn after the template, so strokes appear on top.
				for(Brush brush : painter.getBrushes()){
					brush.draw((SpriteBatch) batch, painter.getShapeRenderer());
				}
			}
		}catch (Exception e){

		}
	}
}
