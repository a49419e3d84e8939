/*
 * Button that also draws a text label centred over its image. Placement uses a GlyphLayout built
 * from the font and text, and both setters rebuild it so draw never works from a stale size.
 * setWorking dims only the label, to a quarter of the actor's alpha.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

public class ActorButtonWithText extends ActorButton {
    private String stringToDraw;
    private BitmapFont font;
    private GlyphLayout glyphLayout;
    private float alpha = 1.0f;

    public ActorButtonWithText(String texturePath, float x, float y, String text, BitmapFont font, ActionInterface action) {
        super(texturePath, x, y, action);
        this.font = font;
        this.stringToDraw = text;
        glyphLayout = new GlyphLayout(font, text);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = font.getColor();
        float actorAlpha = this.getColor().a;
        float fontAlpha = font.getColor().a;

        // Label alpha is the actor's alpha times the working factor; parentAlpha is not used here.
        // The font's own alpha is restored after drawing.
        font.setColor(color.r, color.g, color.b, actorAlpha * alpha);
        // Centers on glyphLayout.width; with getX 100, width 200 and glyphLayout.width 80, the text starts at 160.
        font.draw(batch, stringToDraw, getX() + getWidth() / 2 - glyphLayout.width / 2,
                getY() + glyphLayout.height / 2 + getHeight() / 2, glyphLayout.width, Align.center, true);
        font.setColor(color.r, color.g, color.b, fontAlpha);
    }

    public void setFont(BitmapFont font) {
        this.font = font;
        glyphLayout.setText(font, stringToDraw);
    }

    public void setStringToDraw(String stringToDraw) {
        this.stringToDraw = stringToDraw;
        glyphLayout.setText(font, stringToDraw);
    }

    /**
     * With actor alpha 0.8 the label draws at 0.8 when working and at 0.2 when not; the image and
     * the action are not touched.
     */
    public void setWorking(boolean working) {
        if (working) alpha = 1.0f;
        else alpha = 0.25f;
    }
}
