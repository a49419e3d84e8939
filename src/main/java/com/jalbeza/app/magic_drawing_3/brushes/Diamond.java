/*
 * Places one animated diamond stamp centred on the stroke position. The constructor loads five
 * frames into a FrameAnimation, scales the first frame's pixel size by the stroke size and fixes
 * the lower-left corner so the stamp is centred. Draw renders at that box and advances the
 * animation by the frame time, and getRectangle reports the same box.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.magic_drawing_3.animation.FrameAnimation;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class Diamond extends Brush {

	float scale, width, height, xPos, yPos;
	FrameAnimation frameAnimation;


	public Diamond(DrawData drawData) {
		super(drawData);

		// Five frames at 0.07 seconds each span 0.35 seconds together.
		frameAnimation = new FrameAnimation();
		frameAnimation.addFrame(new Sprite(
				Assets.getTexture("brushes/diamond/diamond_brush_00000.png")),
				0.07f);
		frameAnimation.addFrame(new Sprite(
				Assets.getTexture("brushes/diamond/diamond_brush_00001.png")), 0.07f);
		frameAnimation.addFrame(new Sprite(
				Assets.getTexture("brushes/diamond/diamond_brush_00002.png")), 0.07f);
		frameAnimation.addFrame(new Sprite(
				Assets.getTexture("brushes/diamond/diamond_brush_00003.png")), 0.07f);
		frameAnimation.addFrame(new Sprite(
				Assets.getTexture("brushes/diamond/diamond_brush_00004.png")), 0.07f);

		width = Assets.getTexture("brushes/diamond/diamond_brush_00000.png").getWidth();
		height = Assets.getTexture("brushes/diamond/diamond_brush_00000.png").getHeight();

		// Drawn at 1.3 times the stroke size. For example, size 1 on a base of 100 gives 130 by
		// 130, so xPos is the position's x minus 65.
		scale = drawData.getSize() * 1.3f;
		width = width * scale;
		height = height * scale;

		xPos = drawData.getPos().x - width / 2;
		yPos = drawData.getPos().y - height / 2;

		frameAnimation.randomizeStartingFrame();

	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (frameAnimation != null) {

			// Rendering before updating means the first frame shown is the one set at
			// construction.
			frameAnimation.render(spriteBatch, xPos, yPos, width, height);
			frameAnimation.update(Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public Rectangle getRectangle() {

		// The scaled size, the area the diamond is drawn in.
		return new Rectangle(
				xPos,
				yPos,
				width,
				height);
	}

	/**
	 * A diamond is a single stamp, so extra points are ignored.
	 */
	@Override
	public void addPoints(Vector3 newPoint) {
		
	}

}
