/*
 * Draws a stretchable dialog frame from bottom, middle and top textures plus an optional
 * separator, and can animate growing downward. The constructor derives middleY, middleHeight and
 * topY from the bounds, and draw stacks the bottom at getY(), the middle from middleY and the top
 * at topY. expandDown tweens type 2 from getY() toward getY() minus deltaHeight. While that runs,
 * act() recomputes the middle strip and the height from the current getY() with topY held fixed.
 * Textures come from Assets, so they must be loaded before construction.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ActorDialogBackground extends Actor {
    private static final String TOP = "rate_dialog/background/top.png";
    private static final String MIDDLE = "rate_dialog/background/middle.png";
    private static final String BOTTOM = "rate_dialog/background/bottom.png";
    private static final String SEPARATOR = "rate_dialog/background/separator.png";

    private Texture top;
    private Texture middle;
    private Texture bottom;
    private Texture separator;

    /**
     * Set once in the constructor and never changed, so the top piece keeps its place while the
     * dialog expands.
     */
    private float topY;
    private float middleY;
    private float middleHeight;

    private float separatorY;
    private boolean withSeparator;



    /**
     * True from expandDown until its timeline completes; act() recomputes the layout only while it
     * holds.
     */
    private boolean isAnimationActive;

    public ActorDialogBackground(float x, float y, float width, float height, float separatorY, boolean withSeparator) {
        setBounds(x, y, width, height);

        this.withSeparator = withSeparator;
        this.separatorY = separatorY;

        top = Assets.getTexture(TOP);
        middle = Assets.getTexture(MIDDLE);
        bottom = Assets.getTexture(BOTTOM);
        separator = Assets.getTexture(SEPARATOR);

        // With y 100, height 500, bottom.getHeight() 40 and top.getHeight() 60, middleY is 140, middleHeight 400
        // and topY 540.
        middleY = getY() + bottom.getHeight();
        middleHeight = getHeight() - bottom.getHeight() - top.getHeight();
        // This is y plus height minus the top texture height, written out in full.
        topY = getY() + bottom.getHeight() + (getHeight() - bottom.getHeight() - top.getHeight());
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

    @Override
    public void act(float delta) {
        if (isAnimationActive) {
            // The -15 and +23 make the middle strip overlap its neighbours: with y 60, bottom
            // height 40 and topY 540, middleY is 85 and middleHeight 463, so it spans 85 to 548,
            // 15 into the bottom piece and 8 into the top.
            middleY = getY() + bottom.getHeight() - 15;
            middleHeight = (topY - (getY() + bottom.getHeight())) + 23;
            // The height is kept so the bounds run from y to the top of the top piece: with topY
            // 540, top height 60 and y 60, it is 540.
            setHeight(topY + top.getHeight() - getY());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Each piece is drawn at its texture width rather than the actor width; only the middle
        // height stretches.
        batch.draw(bottom, getX(), getY(), bottom.getWidth(), bottom.getHeight());
        batch.draw(middle, getX(), middleY, middle.getWidth(), middleHeight);
        batch.draw(top, getX(), topY, top.getWidth(), top.getHeight());
        // The separator is inset 40 from the left edge at an absolute separatorY that does not
        // follow the expansion.
        if (withSeparator) batch.draw(separator, getX() + 40, separatorY, separator.getWidth(), separator.getHeight());
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, 1);
    }

    /**
     * A positive deltaHeight moves the tween target down by that amount over 1 s with quadratic
     * ease-in-out.
     */
    void expandDown(float deltaHeight) {
        isAnimationActive = true;
        Timeline timeline = Timeline.createSequence();
        Tween firstTween = Tween.set(this, 2);
        firstTween.target(getY());
        timeline.push(firstTween);
        Tween secondTween = Tween.to(this, 2, 1f);
        secondTween.ease(TweenEquations.easeInOutQuad);
        secondTween.target(getY() - deltaHeight);
        timeline.push(secondTween);
        timeline.setCallback((type, source) -> isAnimationActive = false);
        timeline.start(Assets.getTweenManager());
    }
}
