package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Text label that ignores touches, drawn with the shared font.
 */
public class ActorText extends Actor {
    private StringBuilder stringToDraw;
    private BitmapFont font;
    private GlyphLayout glyphLayout;
    private int alignment;


    public ActorText(float x, float y, float width, float height, String text, BitmapFont font, int alignment) {
        setBounds(x, y, width, height);
        this.font = font;
        this.stringToDraw = new StringBuilder(text);
        glyphLayout = new GlyphLayout(font, text);
        this.alignment = alignment;
        // Marked touch-disabled so input reaches actors behind it.
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = font.getColor();
        float actorAlpha = this.getColor().a;
        float fontAlpha = font.getColor().a;
        // Parent and font alpha only take part when the actor alpha times parentAlpha is below 1;
        // otherwise the text is drawn at the font's current alpha.
        if (actorAlpha * parentAlpha < 1) font.setColor(color.r, color.g, color.b, actorAlpha * fontAlpha * parentAlpha);
        // Alignments bottom and top are replaced by center and left and vertically centered; any other value is
        // passed through as is.
        if (alignment == Align.bottom)
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height / 2 + getHeight() / 2,
                    getWidth(), Align.center, true);
        else if (alignment == Align.top)
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height / 2 + getHeight() / 2,
                    getWidth(), Align.left, true);
        else
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height, getWidth(), alignment, true);
        // Always restores the font's own alpha, since the font is shared.
        font.setColor(color.r, color.g, color.b, fontAlpha);
    }

    public void setAlpha(float alpha) {
        Color currentColor = this.getColor();
        currentColor.a = alpha;
        this.setColor(currentColor);
    }

    public void setStringToDraw(String stringToDraw) {
        // Replaces the contents in place, keeping the same StringBuilder instance; the layout is then rebuilt
        // for the new text.
        this.stringToDraw.replace(0, this.stringToDraw.length(), stringToDraw);
        glyphLayout.setText(font, stringToDraw);
    }
}
