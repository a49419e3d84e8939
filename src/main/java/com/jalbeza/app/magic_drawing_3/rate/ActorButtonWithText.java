package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.d;

/**
 * Button with a text label drawn over its texture.
 */
public class ActorButtonWithText extends ActorButton {
    private String stringToDraw;
    private b font;
    private d glyphLayout;
    private float alpha = 1.0f;

    public ActorButtonWithText(String texturePath, float x, float y, String text, b font, ActionInterface action) {
        super(texturePath, x, y, action);
        this.font = font;
        this.stringToDraw = text;
        // The layout must be rebuilt whenever the font or the text changes, as the setters do.
        glyphLayout = new d(font, text);
    }

    @Override
    public void draw(a batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = font.y();
        float actorAlpha = this.getColor().d;
        float fontAlpha = font.y().d;

        font.t(color.a, color.b, color.c, actorAlpha * alpha);
        // Centers on b_3; with getX 100, width 200 and b_3 80, the text starts at 160.
        font.m(batch, stringToDraw, getX() + getWidth() / 2 - glyphLayout.b_3 / 2,
                getY() + glyphLayout.c / 2 + getHeight() / 2, glyphLayout.b_3, 1, true);
        // Restores the shared font's alpha so other users of the font are not affected.
        font.t(color.a, color.b, color.c, fontAlpha);
    }

    public void setFont(b font) {
        this.font = font;
        glyphLayout.c(font, stringToDraw);
    }

    public void setStringToDraw(String stringToDraw) {
        this.stringToDraw = stringToDraw;
        glyphLayout.c(font, stringToDraw);
    }

    /**
     * Only dims the label to 0.25; taps still run the action.
     */
    public void setWorking(boolean working) {
        if (working) alpha = 1.0f;
        else alpha = 0.25f;
    }
}
