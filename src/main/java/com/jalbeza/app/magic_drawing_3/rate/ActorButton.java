/*
 * Image button that runs its action after a short press-and-release. touchDown records the time
 * and tweens type 5 from the current scale X to 0.8. touchUp sets isTouched and tweens back to
 * 1.0; when that tween ends, it runs the action if less than 500 ms have passed since touchDown,
 * then clears isTouched. pan starts the same return tween without running the action. All
 * timelines run on the Assets tween manager.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ActorButton extends Actor {
    private ActionInterface action;
    private boolean isTouched = false;
    private String texturePath;

    /**
     * This constructor sizes the button to the texture's own pixel size, so Assets must already
     * hold that texture when it runs.
     */
    public ActorButton(String texturePath, float x, float y, ActionInterface action) {
        init(texturePath, x, y, Assets.getTexture(texturePath).getWidth(),
                Assets.getTexture(texturePath).getHeight(), action);
    }

    public ActorButton(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        init(texturePath, x, y, width, height, action);
    }

    private void init(String texturePath, float x, float y, float width, float height, ActionInterface action) {
        this.texturePath = texturePath;
        this.action = action;
        setBounds(x, y, width, height);
        // Origin at the centre, so draw scales and rotates the image about its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);
        addListener(new ActorGestureListener() {
            // Press timestamp kept per listener and read by the release callback.
            long timeTouchDown;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // While a release animation is running, isTouched is set, so new presses neither
                // restart the timer nor animate.
                if (!isTouched) {
                    timeTouchDown = System.currentTimeMillis();

                    // The sequence first snaps type 5 to the current scale X and then eases it to
                    // 0.8 over 0.25 s, so a press during another tween starts from wherever the
                    // value is.
                    Timeline timeline = Timeline.createSequence();
                    Tween firstTween = Tween.set(ActorButton.this, 5);
                    firstTween.target(getScaleX());
                    timeline.push(firstTween);
                    Tween secondTween = Tween.to(ActorButton.this, 5, 0.25f);
                    secondTween.ease(TweenEquations.easeOutQuad);
                    secondTween.target(0.8f);
                    timeline.push(secondTween);
                    timeline.start(Assets.getTweenManager());
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isTouched) {
                    isTouched = true;

                    Timeline timeline = Timeline.createSequence();
                    Tween firstTween = Tween.set(ActorButton.this, 5);
                    firstTween.target(getScaleX());
                    timeline.push(firstTween);
                    Tween secondTween = Tween.to(ActorButton.this, 5, 0.25f);
                    secondTween.ease(TweenEquations.easeOutQuad);
                    secondTween.target(1.0f);
                    timeline.push(secondTween);
                    timeline.setCallback((type, source) -> {
                        // The time is measured when the 0.25 s release tween ends, not at touchUp,
                        // so that tween counts toward the 500 ms: a 200 ms press gives 450 ms and
                        // runs the action, while a 300 ms press gives 550 ms and does not.
                        if ((System.currentTimeMillis() - timeTouchDown) < 500)
                            ActorButton.this.action.startAction();
                        // Cleared only once the tween has ended, so touches during the release
                        // animation are ignored.
                        isTouched = false;
                    });
                    timeline.start(Assets.getTweenManager());
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // This runs on every pan event, starting a new return timeline each time; it
                // leaves timeTouchDown alone and never runs the action.
                super.pan(event, x, y, deltaX, deltaY);
                Timeline timeline = Timeline.createSequence();
                Tween firstTween = Tween.set(ActorButton.this, 5);
                firstTween.target(getScaleX());
                timeline.push(firstTween);
                Tween secondTween = Tween.to(ActorButton.this, 5, 0.25f);
                secondTween.ease(TweenEquations.easeOutQuad);
                secondTween.target(1.0f);
                timeline.push(secondTween);
                timeline.setCallback((type, source) -> isTouched = false);
                timeline.start(Assets.getTweenManager());
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        if (color.a * parentAlpha < 1)
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(Assets.getTexture(texturePath), getX(), getY()
                , getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).getWidth(),
                Assets.getTexture(texturePath).getHeight(), false, false);
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, 1);
    }

    String getTexturePath() {
        return texturePath;
    }

    /**
     * The release callback reads this field when it fires, so a change made during a release
     * animation applies to that release.
     */
    public void setAction(ActionInterface action) {
        this.action = action;
    }

    /**
     * The next draw uses the new path; the bounds stay as they were.
     */
    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }
}
