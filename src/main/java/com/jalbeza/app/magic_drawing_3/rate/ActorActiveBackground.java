package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.k.a;

/**
 * Textured actor whose listener absorbs touches, optionally running an action on tap.
 */
public class ActorActiveBackground extends b {
    private String texturePath;

    public ActorActiveBackground(String texturePath, float x, float y, float width, float height) {
        this.texturePath = texturePath;

        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Handlers do nothing, so touches here produce no action.
        addListener(new a() {
            @Override
            public void touchDown(f event, float x, float y, int pointer, int button) {

            }

            @Override
            public void touchUp(f event, float x, float y, int pointer, int button) {

            }

            @Override
            public void tap(f event, float x, float y, int count, int button) {

            }
        });
    }


    public ActorActiveBackground(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        this.texturePath = texturePath;

        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new a() {
            @Override
            public void touchDown(f event, float x, float y, int pointer, int button) {

            }

            @Override
            public void tap(f event, float x, float y, int count, int button) {
                // The action must be non-null, or a tap throws.
                action.startAction();
            }

            @Override
            public void touchUp(f event, float x, float y, int pointer, int button) {

            }
        });
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        Color color = getColor();
        // The tint is only set when the actor's alpha times parentAlpha is below 1. With alpha 0.5
        // and parentAlpha 0.8 the draw uses 0.4.
        if (color.d * parentAlpha < 1) {
            batch.t(color.a, color.b, color.c, color.d * parentAlpha);
        }
        batch.w(Assets.getTexture(texturePath), getX(), getY(),
                getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).P(),
                Assets.getTexture(texturePath).M(), false, false);
        // Puts alpha back to 1 for later draws on the same batch.
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, 1);
    }
}
