package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import j.c.a.x.a.b;

/**
 * Textured actor with a free state flag that draw does not use.
 */
public class ActorImage extends b {
    private boolean state = false;
    public String texturePath;


    public ActorImage(String texturePath, float x, float y, float width, float height) {
        this.texturePath = texturePath;
        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public ActorImage(String texturePath, float x, float y) {
        this.texturePath = texturePath;
        // Sizes the actor to its texture.
        setBounds(x, y, Assets.getTexture(texturePath).P(), Assets.getTexture(texturePath).M());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(a batch, float parentAlpha) {
        Color color = getColor();
        // The tint is only applied below full alpha, the parent's included, and alpha is reset to
        // 1 after drawing.
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, color.d * parentAlpha);
        batch.w(Assets.getTexture(texturePath), getX(), getY()
                , getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).P(),
                Assets.getTexture(texturePath).M(), false, false);
        if (color.d * parentAlpha < 1) batch.t(color.a, color.b, color.c, 1);
    }


    protected String getTexturePath() {
        return texturePath;
    }

    public boolean isState() {
        return state;
    }

    /**
     * Writes into the actor's own Color object; draw applies it only when the value is below 1.
     */
    public void setAlpha(float alpha) {
        Color currentColor = this.getColor();
        currentColor.d = alpha;
        this.setColor(currentColor);
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }
}
