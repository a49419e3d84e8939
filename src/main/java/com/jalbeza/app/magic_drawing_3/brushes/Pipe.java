package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.glutils.t;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.f;
import com.jalbeza.app.magic_drawing_3.animation.FrameAnimation;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import j.c.a.h_2;

public class Pipe extends Brush {

	k_2 sprite;
	BrushType brushType;
	float scale, width, height, xPos, yPos;
	int rotation;
	FrameAnimation frameAnimation;

	
	public Pipe(DrawData drawData) {
		super(drawData);

		if (drawData != null) {

			this.scale = drawData.getSize();
			brushType = drawData.getBrushType();

			// Fixed per stroke and used only to tilt the shine; the base image is drawn unrotated.
			// Multiples of 5 turn on the shine, and negative ones qualify too because Java's %
			// then gives 0.
			rotation = f.k(-100, 100);

			// occasional shine animation
			if (rotation % 5 == 0){
				
				// Both shine frames share this one speed, chosen once per stroke.
				float speed = f.i(0.03f, 1f);
				
				frameAnimation = new FrameAnimation();
				frameAnimation.addFrame(new n_2(
						Assets.getTexture("brushes/pipe/silver_blask_00000.png")), speed);
				frameAnimation.addFrame(new n_2(
						Assets.getTexture("brushes/pipe/silver_blask_00001.png")), speed);
			}
			
			// Single brush image
			switch (brushType) {

			case Golden_Brush:

				sprite = new k_2(
						Assets.getTexture("brushes/pipe/gold_brush.png"));

				break;

			case Golden_Brush2:

				sprite = new k_2(
						Assets.getTexture("brushes/pipe/gold_brush_02.png"));

				break;

			case Silver_Brush:

				sprite = new k_2(
						Assets.getTexture("brushes/pipe/silver_brush.png"));

				break;

			// Other types leave sprite null, so draw also skips the shine and the rectangle is
			// zero-sized.
			default:
				break;
			}

			if (sprite != null) {

				width = sprite.v() * scale;
				height = sprite.r() * scale;
				
				xPos = drawData.getPos().b - this.width / 2;
				yPos = drawData.getPos().c - this.height / 2;
			}
		}
	}

	@Override
	public void draw(l_2 spriteBatch, t shapeRenderer) {

		if (sprite != null) {
			
			spriteBatch.k(sprite, xPos, yPos, width, height);
			
			// The shine follows the base image so it layers over it. It appears only where a base
			// image exists.
			if (frameAnimation != null){
				
				frameAnimation.render(spriteBatch, xPos, yPos, width / 2, height / 2, width,
						height, 1, 1, rotation);
				frameAnimation.update(h_2.b.e());
			}
		}
	}

	@Override
	public com.badlogic.gdx.math.k_2 getRectangle() {

		// rectangle ignores rotation
		return new com.badlogic.gdx.math.k_2(xPos, yPos, this.width,
				this.height); 
	}

	@Override
	public void addPoints(Vector3 newPoint) {
	}
}
