/*
 * Image actor that draws the texture Assets returns for texturePath, stretched to its bounds and
 * scaled and rotated about a centred origin. The constructors take either an explicit size or the
 * texture's pixel size. texturePath is public and also has a setter, so the image can change
 * between frames. The boolean state is only stored and returned; draw does not read it.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.jalbeza.app.magic_drawing_3.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorImage extends Actor {
    private boolean state = false;
    public String texturePath;


    public ActorImage(String texturePath, float x, float y, float width, float height) {
        this.texturePath = texturePath;
        setBounds(x, y, width, height);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * This constructor reads the texture size, so Assets must already hold the texture when it
     * runs.
     */
    public ActorImage(String texturePath, float x, float y) {
        this.texturePath = texturePath;
        setBounds(x, y, Assets.getTexture(texturePath).getWidth(), Assets.getTexture(texturePath).getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The tint is only applied below full alpha, the parent's included, and alpha is reset to
        // 1 after drawing.
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(Assets.getTexture(texturePath), getX(), getY()
                , getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                getScaleY(), getRotation(), 0, 0, Assets.getTexture(texturePath).getWidth(),
                Assets.getTexture(texturePath).getHeight(), false, false);
        if (color.a * parentAlpha < 1) batch.setColor(color.r, color.g, color.b, 1);
    }


    protected String getTexturePath() {
        return texturePath;
    }

    public boolean isState() {
        return state;
    }

    /**
     * Only alpha changes, and draw combines it with parentAlpha: 0.5 under parent 1 draws at 0.5,
     * while 1.0 under parent 1 leaves the batch color untouched.
     */
    public void setAlpha(float alpha) {
        Color currentColor = this.getColor();
        currentColor.a = alpha;
        this.setColor(currentColor);
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTexturePath(String texturePath) {
        this.texturePath = texturePath;
    }
}
