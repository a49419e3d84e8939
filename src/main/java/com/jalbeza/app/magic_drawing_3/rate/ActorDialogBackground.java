package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.l_2;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import i.a.c;
import i.a.d;
import i.a.h_2;

import j.c.a.x.a.b;
import j.c.a.x.a.f;
import j.c.a.x.a.k.a;

/**
 * Dialog frame made of three texture slices: bottom at y, middle stretched between, and top above
 * them.
 */
public class ActorDialogBackground extends b {
    private static final String TOP = "rate_dialog/background/top.png";
    private static final String MIDDLE = "rate_dialog/background/middle.png";
    private static final String BOTTOM = "rate_dialog/background/bottom.png";
    private static final String SEPARATOR = "rate_dialog/background/separator.png";

    private l_2 top;
    private l_2 middle;
    private l_2 bottom;
    private l_2 separator;

    private float topY;
    private float middleY;
    private float middleHeight;

    private float separatorY;
    private boolean withSeparator;



    private boolean isAnimationActive;

    public ActorDialogBackground(float x, float y, float width, float height, float separatorY, boolean withSeparator) {
        setBounds(x, y, width, height);

        this.withSeparator = withSeparator;
        this.separatorY = separatorY;

        top = Assets.getTexture(TOP);
        middle = Assets.getTexture(MIDDLE);
        bottom = Assets.getTexture(BOTTOM);
        separator = Assets.getTexture(SEPARATOR);

        // With y 100, height 500, bottom.M() 40 and top.M() 60, middleY is 140, middleHeight 400
        // and topY 540.
        middleY = getY() + bottom.M();
        middleHeight = getHeight() - bottom.M() - top.M();
        topY = getY() + bottom.M() + (getHeight() - bottom.M() - top.M());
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

    @Override
    public void act(float delta) {
        if (isAnimationActive) {
            // topY stays fixed while y moves down, so the middle is recomputed from the new y. It
            // starts 15 lower and is 23 taller, and these offsets remain after the animation ends.
            middleY = getY() + bottom.M() - 15;
            middleHeight = (topY - (getY() + bottom.M())) + 23;
            // Keeps the top edge in place while the bottom edge moves.
            setHeight(topY + top.M() - getY());
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        Color color = getColor();
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, color.d * parentAlpha);
        // Slices are drawn at their texture widths, not at getWidth().
        batch.v(bottom, getX(), getY(), bottom.P(), bottom.M());
        batch.v(middle, getX(), middleY, middle.P(), middleHeight);
        batch.v(top, getX(), topY, top.P(), top.M());
        // separatorY is absolute and does not follow y during expandDown.
        if (withSeparator) batch.v(separator, getX() + 40, separatorY, separator.P(), separator.M());
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, 1);
    }

    /**
     * Moves y down by deltaHeight over 1, so the dialog grows downward. act() relayouts only while
     * the flag is set.
     */
    void expandDown(float deltaHeight) {
        isAnimationActive = true;
        c timeline = c.z();
        d firstTween = d.D(this, 2);
        firstTween.F(getY());
        timeline.A(firstTween);
        d secondTween = d.H(this, 2, 1f);
        secondTween.z(h_2.a_4);
        secondTween.F(getY() - deltaHeight);
        timeline.A(secondTween);
        timeline.q((type, source) -> isAnimationActive = false);
        timeline.s(Assets.getTweenManager());
    }
}
