/*
 * Places one glitter or chalk stamp centred on the stroke position, its look chosen by brush type.
 * Glitter types load four frames that cycle unrotated; chalk types load one image drawn turned by
 * a random angle about its centre. The constructor decides the case, and whether sprite2 is set
 * records it for draw, which picks the plain or rotated render. Brush types not listed leave
 * everything unset, so nothing is drawn.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.app.magic_drawing_3.animation.FrameAnimation;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class Glitter extends Brush {

	/**
	 * All four are set for glitter types; only sprite1 for chalk types.
	 */
	Sprite sprite1, sprite2, sprite3, sprite4;
	float scale, width, height, xPos, yPos;
	FrameAnimation frameAnimation;
	/**
	 * Angle in degrees, used only for the single-image chalk case.
	 */
	int rotation;

	public Glitter(DrawData drawData) {
		super(drawData);

		// Everything below reads drawData, so a null one leaves no sprites, no animation and a
		// zero box.
		if (drawData != null) {

			switch (drawData.getBrushType()) {

			case Glitter_Red:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_red/glitter_red-2_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_red/glitter_red-2_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_red/glitter_red-2_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_red/glitter_red-2_00003.png"));
				break;

			case Glitter_Blue:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_blue/glitter_blue_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_blue/glitter_blue_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_blue/glitter_blue_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_blue/glitter_blue_00003.png"));
				break;

			case Glitter_Gold:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_gold/glitter_gold_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_gold/glitter_gold_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_gold/glitter_gold_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_gold/glitter_gold_00003.png"));
				break;

			case Glitter_Green:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_green/glitter_green_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_green/glitter_green_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_green/glitter_green_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_green/glitter_green_00003.png"));
				break;

			case Glitter_Pink:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_pink/glitter_pink_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_pink/glitter_pink_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_pink/glitter_pink_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_pink/glitter_pink_00003.png"));
				break;

			case Glitter_Silver:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_silver/glitter_silver_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_silver/glitter_silver_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_silver/glitter_silver_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_silver/glitter_silver_00003.png"));
				break;

			case Glitter_Turkus:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_turkus/glitter_turkus_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_turkus/glitter_turkus_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_turkus/glitter_turkus_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_turkus/glitter_turkus_00003.png"));
				break;

			case Glitter_Violet:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/glitter_violet/glitter_violet_00000.png"));
				sprite2 = new Sprite(
						Assets.getTexture("brushes/glitter_violet/glitter_violet_00001.png"));
				sprite3 = new Sprite(
						Assets.getTexture("brushes/glitter_violet/glitter_violet_00002.png"));
				sprite4 = new Sprite(
						Assets.getTexture("brushes/glitter_violet/glitter_violet_00003.png"));
				break;

			case Chalk:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/brush_kreda_04.png"));
				break;

			case Chalk_Green:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/green_chalk.png"));
				break;

			case Chalk_Orange:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/orange_chalk.png"));
				break;

			case Chalk_Pink:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/pink_chalk.png"));
				break;

			case Chalk_Purple:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/purple_chalk.png"));
				break;

			case Chalk_Red:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/red_chalk.png"));
				break;

			case Chalk_Yellow:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/yellow_chalk.png"));
				break;

			case Chalk_Blue:
				sprite1 = new Sprite(
						Assets.getTexture("brushes/chalk/blue_chalk.png"));
				break;

			// Unlisted brush types leave every sprite null; neither branch below then creates an
			// animation and draw stays a no-op.
			default:
				break;
			}

			// Stroke size multiplies the texture's pixel size: a 64 by 64 frame at size 0.5 gives
			// a 32 by 32 stamp.
			scale = drawData.getSize();

			// with frame animation
			if (sprite1 != null && sprite2 != null && sprite3 != null && sprite4 != null ) {

				width = sprite1.getWidth() * scale;
				height = sprite1.getHeight() * scale;

				// Subtracting half the scaled size centres the stamp: at (200,300) a 32 by 32
				// stamp gets its corner at (184,284).
				xPos = drawData.getPos().x - width / 2;
				yPos = drawData.getPos().y - height / 2;

				// Four frames at 0.09 seconds each, one cycle of 0.36 seconds.
				frameAnimation = new FrameAnimation();
				frameAnimation.addFrame(sprite1, 0.09f);
				frameAnimation.addFrame(sprite2, 0.09f);
				frameAnimation.addFrame(sprite3, 0.09f);
				frameAnimation.addFrame(sprite4, 0.09f);
				frameAnimation.randomizeStartingFrame();
			}

			// one image
			else {

				if (sprite1 != null) {

					// Draw also passes half the scaled size as origin, so the rotation turns about
					// the stamp's centre.
					sprite1.setOriginCenter();

					frameAnimation = new FrameAnimation();
					// A one-frame animation lets draw use the same FrameAnimation render call as
					// the glitter case.
					frameAnimation.addFrame(sprite1, 0.1f);

					width = sprite1.getWidth() * scale;
					height = sprite1.getHeight() * scale;

					xPos = drawData.getPos().x - width / 2;
					yPos = drawData.getPos().y - height / 2;
					
					// Inclusive range of -180 to 180 degrees, picked once so the stamp keeps its
					// angle on every frame.
					rotation = MathUtils.random(-180, 180);	
				}
			}
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		// sprite2 is set only for four-frame glitter, which separates the animated case from the
		// rotated chalk case.
		if (frameAnimation != null && sprite2 != null) {

			frameAnimation.render(spriteBatch, xPos, yPos, width, height);
			frameAnimation.update(Gdx.graphics.getDeltaTime());
		}

		else if (frameAnimation != null) {

			// Origin at half the scaled size and scale 1 on both axes: the stamp keeps its size
			// and turns about its centre.
			frameAnimation.render(spriteBatch, xPos, yPos, width / 2, height / 2,
					width, height, 1, 1, rotation);
			frameAnimation.update(Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public Rectangle getRectangle() {

		// Keeps the stamp's lower-left corner but reports 80 percent of its size: a 40 by 40 stamp
		// at (100,100) gives (100,100,32,32).
		return new Rectangle(xPos, yPos, width * 0.8f, height * 0.8f);
	}

	@Override
	public void addPoints(Vector3 newPoint) {
	}
}
