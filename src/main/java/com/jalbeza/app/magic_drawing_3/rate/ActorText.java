package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.utils.m0;

import j.c.a.x.a.b;
import j.c.a.x.a.i_2;

/**
 * Text label that ignores touches, drawn with the shared font.
 */
public class ActorText extends b {
    private m0 stringToDraw;
    private com.badlogic.gdx.graphics.g2d.b font;
    private d glyphLayout;
    private int alignment;


    public ActorText(float x, float y, float width, float height, String text, com.badlogic.gdx.graphics.g2d.b font, int alignment) {
        setBounds(x, y, width, height);
        this.font = font;
        this.stringToDraw = new m0(text);
        glyphLayout = new d(font, text);
        this.alignment = alignment;
        // Marked touch-disabled so input reaches actors behind it.
        setTouchable(i_2.disabled);
    }

    @Override
    public void draw(a batch, float parentAlpha) {
        Color color = font.y();
        float actorAlpha = this.getColor().d;
        float fontAlpha = font.y().d;
        // Parent and font alpha only take part when the actor alpha times parentAlpha is below 1;
        // otherwise the text is drawn at the font's current alpha.
        if (actorAlpha * parentAlpha < 1) font.t(color.a, color.b, color.c, actorAlpha * fontAlpha * parentAlpha);
        // Alignments 4 and 2 are replaced by 1 and 8 and vertically centered; any other value is
        // passed through as is.
        if (alignment == 4)
            font.m(batch, stringToDraw, getX(), getY() + glyphLayout.c / 2 + getHeight() / 2,
                    getWidth(), 1, true);
        else if (alignment == 2)
            font.m(batch, stringToDraw, getX(), getY() + glyphLayout.c / 2 + getHeight() / 2,
                    getWidth(), 8, true);
        else
            font.m(batch, stringToDraw, getX(), getY() + glyphLayout.c, getWidth(), alignment, true);
        // Always restores the font's own alpha, since the font is shared.
        font.t(color.a, color.b, color.c, fontAlpha);
    }

    public void setAlpha(float alpha) {
        Color currentColor = this.getColor();
        currentColor.d = alpha;
        this.setColor(currentColor);
    }

    public void setStringToDraw(String stringToDraw) {
        // Replaces the contents in place, keeping the same m0 instance; the layout is then rebuilt
        // for the new text.
        this.stringToDraw.E(0, this.stringToDraw.length(), stringToDraw);
        glyphLayout.c(font, stringToDraw);
    }
}
