/*
 * Stamps one pipe-brush image picked by brush type, scaled by stroke size and centred on the
 * stroke position, and sometimes lays a two-frame shine animation over it. One random roll in the
 * constructor decides both whether the shine exists and the angle it is drawn at; the base image
 * is drawn unrotated.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.app.magic_drawing_3.animation.FrameAnimation;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class Pipe extends Brush {

	Sprite sprite;
	BrushType brushType;
	float scale, width, height, xPos, yPos;
	int rotation;
	FrameAnimation frameAnimation;

	
	public Pipe(DrawData drawData) {
		super(drawData);

		if (drawData != null) {

			this.scale = drawData.getSize();
			brushType = drawData.getBrushType();

			// The range is inclusive, so 41 of the 201 possible values are multiples of 5 and get
			// a shine, about one stamp in five.
			rotation = MathUtils.random(-100, 100);

			// occasional shine animation
			if (rotation % 5 == 0){
				
				// Seconds per frame, shared by both frames and chosen per stamp, so different
				// shines flicker at different rates.
				float speed = MathUtils.random(0.03f, 1f);
				
				frameAnimation = new FrameAnimation();
				frameAnimation.addFrame(new TextureRegion(
						Assets.getTexture("brushes/pipe/silver_blask_00000.png")), speed);
				frameAnimation.addFrame(new TextureRegion(
						Assets.getTexture("brushes/pipe/silver_blask_00001.png")), speed);
			}
			
			// Single brush image
			switch (brushType) {

			case Golden_Brush:

				sprite = new Sprite(
						Assets.getTexture("brushes/pipe/gold_brush.png"));

				break;

			case Golden_Brush2:

				sprite = new Sprite(
						Assets.getTexture("brushes/pipe/gold_brush_02.png"));

				break;

			case Silver_Brush:

				sprite = new Sprite(
						Assets.getTexture("brushes/pipe/silver_brush.png"));

				break;

			// Other brush types leave sprite null, which keeps the box at zero and makes draw skip
			// everything, shine included.
			default:
				break;
			}

			if (sprite != null) {

				width = sprite.getWidth() * scale;
				height = sprite.getHeight() * scale;
				
				xPos = drawData.getPos().x - this.width / 2;
				yPos = drawData.getPos().y - this.height / 2;
			}
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, ShapeRenderer shapeRenderer) {

		if (sprite != null) {
			
			spriteBatch.draw(sprite, xPos, yPos, width, height);
			
			// The shine goes over the base image, turned by rotation degrees about the stamp
			// centre.
			if (frameAnimation != null){
				
				frameAnimation.render(spriteBatch, xPos, yPos, width / 2, height / 2, width,
						height, 1, 1, rotation);
				frameAnimation.update(Gdx.graphics.getDeltaTime());
			}
		}
	}

	@Override
	public Rectangle getRectangle() {

		// rectangle ignores rotation
		return new Rectangle(xPos, yPos, this.width,
				this.height); 
	}

	@Override
	public void addPoints(Vector3 newPoint) {
	}
}
