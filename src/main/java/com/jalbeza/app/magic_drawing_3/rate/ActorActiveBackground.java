/*
 * Scene2d actor that draws one texture, looked up by path through Assets on every draw, stretched
 * to its bounds and scaled and rotated about its centre. Both constructors set the bounds, centre
 * the origin and attach a gesture listener. Only the second one's listener does anything: it runs
 * the supplied action on each tap, while the first one's handlers are all empty.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ActorActiveBackground extends Actor {
    /**
     * The key passed to Assets.getTexture at each draw, so the drawn image is whatever Assets
     * returns for it at that moment.
     */
    private String texturePath;

    public ActorActiveBackground(String texturePath, float x, float y, float width, float height) {
        this.texturePath = texturePath;

        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {

            }
        });
    }


    /**
     * The listener captures action and calls it on every tap, so a null action only fails when the
     * actor is tapped.
     */
    public ActorActiveBackground(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        this.texturePath = texturePath;

        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                action.startAction();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The tint is only set when the actor's alpha times parentAlpha is below 1. With alpha 0.5
        // and parentAlpha 0.8 the draw uses 0.4.
        if (color.a * parentAlpha < 1) {
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        }
        // The source region covers the whole texture, so it is scaled to width and height, then by
        // scaleX and scaleY about the origin, with no flipping.
        batch.draw(Assets.getTexture(texturePath), getX(), getY(),
                getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).getWidth(),
                Assets.getTexture(texturePath).getHeight(), false, false);
        // Only alpha is reset to 1, so the batch keeps this actor's rgb for whatever draws next.
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, 1);
    }
}
