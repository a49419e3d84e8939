package com.jalbeza.app.magic_drawing_3.animation;

import com.badlogic.gdx.graphics.g2d.n_2;

/**
 * One step of an animation: the image to draw and how long it stays.
 */
public class Frame {
    n_2 image;
    float length;

    public n_2 getImage() {
        return image;
    }

    public float getLength() {
        return length;
    }

    public void setImage(n_2 image) {
        this.image = image;
    }

    public void setLength(float length) {
        this.length = length;
    }
}
