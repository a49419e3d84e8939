/*
 * Full-viewport actor that shows a panel image centred on screen and splits it into two tap
 * targets. A tap counts only when painter.canShowUIElement() allows it. The left half removes the
 * dialog and saves state, the right half calls painter.exitApp, and both then call
 * painter.setUiElementShown().
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class UIExitDialog extends Actor {

	Painter painter;
	Sprite sprite;

	public UIExitDialog(Painter painter){



		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2); 

		sprite = new Sprite(Assets.getTexture("ui/exit_panel.png"));
		// Centring example: on an 800×480 viewport, a 400×200 panel sits at (200, 140).
		sprite.setPosition((getWidth()/2) - sprite.getWidth()/2, (getHeight()/2) - sprite.getHeight()/2);

		addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

				// Every tap is reported as handled, including refused taps and taps outside the
				// panel.
				if(painter.canShowUIElement()){

					// left half of the panel: "yes"
					Rectangle rectYes = new Rectangle(
							sprite.getX(),
							sprite.getY(),
							sprite.getWidth() / 2, sprite.getHeight());

					// right half of the panel: "no"
					Rectangle rectNo = new Rectangle(
							sprite.getX() + sprite.getWidth() / 2,
							sprite.getY(),
							sprite.getWidth() / 2, sprite.getHeight());

					// With the panel at x = 200 and 400 wide, the left rectangle covers 200 to 400
					// and the right covers 400 to 600. Both edges are inclusive, so x = 400 goes
					// to the left half because it is tested first.
					if(rectYes.contains(x, y)){
						Gdx.app.log("draw5", "yes");
						// remove() detaches this actor, so it stops drawing and taking touches.
						// The right-half branch leaves it attached.
						UIExitDialog.this.remove();
						painter.saveState(null, true, false);
						painter.setUiElementShown();
					}else if(rectNo.contains(x, y)){
						Gdx.app.log("draw5", "no");
						painter.exitApp(null);
						painter.setUiElementShown();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {


		// Only the panel is drawn; the rest of the actor is transparent but still catches touches.
		sprite.draw(batch);
	}
}
