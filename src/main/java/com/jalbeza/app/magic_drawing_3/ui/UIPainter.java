/*
 * Bottom toolbar actor, as tall as the background texture, that draws a background strip and seven
 * button icons in one row. Each tap is matched against the buttons' bounding rectangles in order
 * and mapped to one painter action: showing a list or dialog, undo, or redo. Hiding follows a
 * protocol. hideUIwithDelay stops drawing and arms a frame counter, draw counts frames while
 * hidden and calls the stored listener on the sixtieth, and showUI restores drawing and drops any
 * pending listener.
 */
package com.jalbeza.app.magic_drawing_3.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.OnUIHideListener;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class UIPainter extends Actor {

	Painter painter;

	Sprite back;
	Sprite brush;
	Sprite eraser;
	Sprite palette;
	Sprite undo;
	Sprite redo;
	Sprite option;
	Sprite gift;

	float padding;

	OnUIHideListener onUIHideListener;

	/**
	 * Chooses between drawing the toolbar and counting hidden frames.
	 */
	boolean showUi = true;
	/**
	 * Counts frames drawn since the toolbar was hidden; hideUIwithDelay and showUI reset it to
	 * zero.
	 */
	int counter;
	
	public UIPainter(Painter painter){

		this.painter = painter;
		setBounds(0, 0, painter.getOrthoCamera().viewportWidth, Assets.getTexture("ui/background.png").getHeight());
		setOrigin(getWidth() / 2, getHeight() / 2);

		back = new Sprite(Assets.getTexture("ui/background.png"));

		brush = new Sprite(Assets.getTexture("ui/brush.png"));
		eraser = new Sprite(Assets.getTexture("ui/eraser.png"));
		palette = new Sprite(Assets.getTexture("ui/palette.png"));
		undo = new Sprite(Assets.getTexture("ui/undo.png"));
		redo = new Sprite(Assets.getTexture("ui/redo.png"));
		option = new Sprite(Assets.getTexture("ui/option.png"));
		gift = new Sprite(Assets.getTexture("ui/gift2.png"));

		// seven buttons spread evenly across the width with eight equal gaps
		padding = (this.painter.getOrthoCamera().viewportWidth - (brush.getWidth() * 7)) / 8;
		// Each icon is centred vertically in the strip. Example: a 720-wide viewport with 80-wide
		// icons gives padding (720 - 560) / 8 = 20, so icons start at x = 20, 120, 220 ... 620 and
		// the last ends at 700. The gap assumes every icon is as wide as the brush, though each
		// position uses its own sprite's width. Icons wider than a seventh of the viewport make
		// padding negative, and the icons overlap.
		brush.setPosition(padding, (back.getHeight()-brush.getHeight()) / 2);
		eraser.setPosition(brush.getX() + brush.getWidth()+padding, brush.getY());
		palette.setPosition(eraser.getX() + eraser.getWidth()+padding, eraser.getY());
		undo.setPosition(palette.getX() + palette.getWidth()+padding, palette.getY());
		redo.setPosition(undo.getX() + undo.getWidth()+padding, undo.getY());
		option.setPosition(redo.getX() + redo.getWidth()+padding, redo.getY());
		gift.setPosition(option.getX() + option.getWidth()+padding, option.getY());

		addListener(new InputListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// The else-if chain fires at most one action per tap, and the earlier button wins
				// where rectangles overlap. The listener does not consult showUi, so the areas
				// respond whether or not the icons are drawn.
				if(brush != null && brush.getBoundingRectangle().contains(x, y)){
					painter.showList(MenuOption.Brush);
				}else if(eraser != null && eraser.getBoundingRectangle().contains(x, y)){
					painter.showEraserDialog();
				}else if(palette != null && palette.getBoundingRectangle().contains(x, y)){
					painter.showList(MenuOption.Palette);
				}else if(undo != null && undo.getBoundingRectangle().contains(x, y)){
					painter.undo();
				}else if(redo != null && redo.getBoundingRectangle().contains(x, y)){
					painter.redo();
				}else if(option != null && option.getBoundingRectangle().contains(x, y)){
					painter.showList(MenuOption.Options);
				}else if(gift != null && gift.getBoundingRectangle().contains(x, y)){
					painter.showShareToPublicDialog();
				}
				// Every tap inside the actor is reported as handled, including taps between
				// buttons.
				return true;
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if(showUi){
			// The Sprite is drawn as a plain region stretched to the viewport width, so its own
			// position is ignored.
			batch.draw(back, 0, 0, painter.getOrthoCamera().viewportWidth, back.getHeight());
			brush.draw(batch);
			eraser.draw(batch);
			palette.draw(batch);
			undo.draw(batch);
			redo.draw(batch);
			option.draw(batch);
			gift.draw(batch);
		}else{

			// notify the listener once, 60 frames after the UI was hidden
			counter++;
			// Only hideUIwithDelay or showUI resets the counter, so it keeps rising past 60 and
			// this check cannot match twice in one hidden spell. At 60 frames per second the delay
			// is about one second.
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

	/**
	 * Calling this again while hidden replaces the listener and restarts the count from zero.
	 */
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

	/**
	 * Leaves the counter and listener untouched, unlike showUI and hideUIwithDelay. Hiding this
	 * way fires a stored listener when the counter reaches 60, and never if it has already passed
	 * 60.
	 */
	public void setShowUi(boolean showUi) {
		this.showUi = showUi;
	}

	/**
	 * Clearing the listener here drops a callback that has not fired yet.
	 */
	public void showUI() {
		showUi = true;
		onUIHideListener = null;
		counter = 0;
	}
}
