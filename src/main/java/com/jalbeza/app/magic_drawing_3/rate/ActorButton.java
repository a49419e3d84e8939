package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import i.a.c;
import i.a.d;
import i.a.h_2;

import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.k.a;

/**
 * Textured button that shrinks while pressed and runs its action on a short press once the release
 * animation calls back.
 */
public class ActorButton extends b {
    private ActionInterface action;
    /**
     * Set true on release and cleared by the timeline callback, so a new press is ignored until
     * the previous release animation finishes.
     */
    private boolean isTouched = false;
    private String texturePath;

    public ActorButton(String texturePath, float x, float y, ActionInterface action) {
        // Sizes the button to its texture.
        init(texturePath, x, y, Assets.getTexture(texturePath).P(),
                Assets.getTexture(texturePath).M(), action);
    }

    public ActorButton(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        init(texturePath, x, y, width, height, action);
    }

    private void init(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        this.texturePath = texturePath;
        this.action = action;
        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new a() {
            long timeTouchDown;

            @Override
            public void touchDown(f event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // The press time is recorded only when no release is in progress.
                if (!isTouched) {
                    timeTouchDown = System.currentTimeMillis();

                    c timeline = c.z();
                    // Animates code 5 from the current getScaleX() to 0.8 over 0.25.
                    d firstTween = d.D(ActorButton.this, 5);
                    firstTween.F(getScaleX());
                    timeline.A(firstTween);
                    d secondTween = d.H(ActorButton.this, 5, 0.25f);
                    secondTween.z(h_2.b_3);
                    secondTween.F(0.8f);
                    timeline.A(secondTween);
                    timeline.s(Assets.getTweenManager());
                }
            }

            @Override
            public void touchUp(f event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isTouched) {
                    isTouched = true;

                    c timeline = c.z();
                    d firstTween = d.D(ActorButton.this, 5);
                    firstTween.F(getScaleX());
                    timeline.A(firstTween);
                    d secondTween = d.H(ActorButton.this, 5, 0.25f);
                    secondTween.z(h_2.b_3);
                    secondTween.F(1.0f);
                    timeline.A(secondTween);
                    // Elapsed time counts from the press to this callback, including the 0.25
                    // tween. A 200 ms press gives 450 ms and fires, but a 300 ms press gives 550
                    // ms and does not.
                    timeline.q((type, source) -> {
                        if ((System.currentTimeMillis() - timeTouchDown) < 500)
                            ActorButton.this.action.startAction();
                        isTouched = false;
                    });
                    timeline.s(Assets.getTweenManager());
                }
            }

            @Override
            public void pan(f event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // A pan restores the value to 1.0 and clears isTouched without running the action.
                c timeline = c.z();
                d firstTween = d.D(ActorButton.this, 5);
                firstTween.F(getScaleX());
                timeline.A(firstTween);
                d secondTween = d.H(ActorButton.this, 5, 0.25f);
                secondTween.z(h_2.b_3);
                secondTween.F(1.0f);
                timeline.A(secondTween);
                timeline.q((type, source) -> isTouched = false);
                timeline.s(Assets.getTweenManager());
            }
        });
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        Color color = getColor();
        if (color.d * parentAlpha < 1)
            batch.t(color.a, color.b, color.c, color.d * parentAlpha);
        batch.w(Assets.getTexture(texturePath), getX(), getY()
                , getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).P(),
                Assets.getTexture(texturePath).M(), false, false);
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, 1);
    }

    String getTexturePath() {
        return texturePath;
    }

    public void setAction(ActionInterface action) {
        this.action = action;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }
}
