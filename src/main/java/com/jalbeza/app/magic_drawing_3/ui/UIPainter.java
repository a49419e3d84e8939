package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.OnUIHideListener;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;

import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.g;

public class UIPainter extends b {

	Painter painter;

	k_2 back;
	k_2 brush;
	k_2 eraser;
	k_2 palette;
	k_2 undo;
	k_2 redo;
	k_2 option;
	k_2 gift;

	float padding;

	OnUIHideListener onUIHideListener;

	boolean showUi = true;
	int counter;
	
	public UIPainter(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, Assets.getTexture("ui/background.png").M());
		setOrigin(getWidth() / 2, getHeight() / 2);

		back = new k_2(Assets.getTexture("ui/background.png"));

		brush = new k_2(Assets.getTexture("ui/brush.png"));
		eraser = new k_2(Assets.getTexture("ui/eraser.png"));
		palette = new k_2(Assets.getTexture("ui/palette.png"));
		undo = new k_2(Assets.getTexture("ui/undo.png"));
		redo = new k_2(Assets.getTexture("ui/redo.png"));
		option = new k_2(Assets.getTexture("ui/option.png"));
		gift = new k_2(Assets.getTexture("ui/gift2.png"));

		// seven buttons spread evenly across the width with eight equal gaps
		padding = (this.painter.getOrthoCamera().viewportWidth - (brush.v() * 7)) / 8;
		brush.F(padding, (back.r()-brush.r()) / 2);
		eraser.F(brush.w() + brush.v()+padding, brush.x());
		palette.F(eraser.w() + eraser.v()+padding, eraser.x());
		undo.F(palette.w() + palette.v()+padding, palette.x());
		redo.F(undo.w() + undo.v()+padding, undo.x());
		option.F(redo.w() + redo.v()+padding, redo.x());
		gift.F(option.w() + option.v()+padding, option.x());

		addListener(new g(){

			@Override
			public boolean touchDown(f event, float x, float y, int pointer, int button) {

				if(brush != null && brush.p().a(x, y)){
					painter.showList(MenuOption.Brush);
				}else if(eraser != null && eraser.p().a(x, y)){
					painter.showEraserDialog();
				}else if(palette != null && palette.p().a(x, y)){
					painter.showList(MenuOption.Palette);
				}else if(undo != null && undo.p().a(x, y)){
					painter.undo();
				}else if(redo != null && redo.p().a(x, y)){
					painter.redo();
				}else if(option != null && option.p().a(x, y)){
					painter.showList(MenuOption.Options);
				}else if(gift != null && gift.p().a(x, y)){
					painter.showShareToPublicDialog();
				}
				return true;
			}
		});
	}

	@Override
	public void draw(a batch, float parentAlpha) {

		if(showUi){
			batch.k(back, 0, 0, painter.getOrthoCamera().viewportWidth, back.r());
			brush.o(batch);
			eraser.o(batch);
			palette.o(batch);
			undo.o(batch);
			redo.o(batch);
			option.o(batch);
			gift.o(batch);
		}else{

			// notify the listener once, 60 frames after the UI was hidden
			counter++;
			if(counter == 60){
				if(onUIHideListener != null){
					onUIHideListener.onUiHide();
				}
			}
		}
	}

	public OnUIHideListener getOnUIHideListener() {
		return onUIHideListener;
	}

	public void hideUIwithDelay(OnUIHideListener onUIHideListener) {
		this.onUIHideListener = onUIHideListener;
		showUi = false;
		counter = 0;
	}

	public boolean isShowUi() {
		return showUi;
	}

	public void setOnUIHideListener(OnUIHideListener onUIHideListener) {
		this.onUIHideListener = onUIHideListener;
	}

	public void setShowUi(boolean showUi) {
		this.showUi = showUi;
	}

	public void showUI() {
		showUi = true;
		onUIHideListener = null;
		counter = 0;
	}
}
