package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import j.c.a.h_2;
import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.g;

public class UIExitDialog extends b {

	Painter painter;
	k_2 sprite;

	public UIExitDialog(Painter painter){



		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, painter.getOrthoCamera().viewportHeight);
		setOrigin(getWidth() / 2, getHeight() / 2); 

		sprite = new k_2(Assets.getTexture("ui/exit_panel.png"));
		sprite.F((getWidth()/2) - sprite.v()/2, (getHeight()/2) - sprite.r()/2);

		addListener(new g(){

			@Override
			public boolean touchDown(f event, float x, float y,
                                     int pointer, int button) {

				if(painter.canShowUIElement()){

					// left half of the panel: "yes"
					com.badlogic.gdx.math.k_2 rectYes = new com.badlogic.gdx.math.k_2(
							sprite.w(),
							sprite.x(),
							sprite.v() / 2, sprite.r());

					// right half of the panel: "no"
					com.badlogic.gdx.math.k_2 rectNo = new com.badlogic.gdx.math.k_2(
							sprite.w() + sprite.v() / 2,
							sprite.x(),
							sprite.v() / 2, sprite.r());

					if(rectYes.a(x, y)){
						h_2.a.log("draw5", "yes");
						UIExitDialog.this.remove();
						painter.saveState(null, true, false);
						painter.setUiElementShown();
					}else if(rectNo.a(x, y)){
						h_2.a.log("draw5", "no");
						painter.exitApp(null);
						painter.setUiElementShown();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void draw(a batch, float parentAlpha) {


		sprite.o(batch);
	}
}
