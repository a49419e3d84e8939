/*
 * Steps through a list of TextureRegion frames, each shown for its own duration, and draws the
 * current one with a SpriteBatch. update() counts down the active frame's time and moves on one
 * frame when it runs out, looping or stopping on the last frame depending on repeat. At least one
 * frame must be added before render() is called, because the first addFrame sets the active frame.
 */
package com.jalbeza.app.magic_drawing_3.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public class FrameAnimation {
    ArrayList<Frame> frames;
    float time;
    int index;
    boolean repeat;
    boolean done;
    Frame activeFrame;

    public FrameAnimation() {
        frames = new ArrayList<Frame>();
        repeat = true;
    }

    public void addFrame(TextureRegion image, float length) {
        Frame frame = new Frame();
        frame.image = image;
        frame.length = length;
        // The first frame becomes active with its full duration; later frames are only appended.
        if (frames.size() == 0) {
            index = 0;
            activeFrame = frame;
            time = length;
        }
        // Clears done, so a finished non-repeating animation moves on at the next update.
        done = false;
        frames.add(frame);
    }

    public boolean isAnimationDone() {
        return done;
    }

    public void randomizeStartingFrame() {
        if (frames != null && frames.size() > 0) {
            // Only the index changes; the active frame and its remaining time stay until the next
            // advance, which continues from the chosen index.
            index = MathUtils.random(0, frames.size() - 1);
        }
    }

    public void render(SpriteBatch spriteBatch, float x, float y) {
        spriteBatch.draw(activeFrame.image, x, y);
    }

    public void render(SpriteBatch spriteBatch, float x, float y, float width, float height) {
        spriteBatch.draw(activeFrame.image, x, y, width, height);
    }

    public void render(SpriteBatch spriteBatch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        spriteBatch.draw(activeFrame.image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void update(float delta) {
        if (done) return;
        // Moves at most one frame per call and drops the overshoot; for example, with lengths 0.1
        // and 0.2 and a delta of 0.15, time goes from 0.1 to -0.05, index moves to 1 and time
        // resets to 0.2.
        time -= delta;
        if (time <= 0) {
            if (index == frames.size() - 1) {
                if (repeat) {
                    index = 0;
                } else {
                    // Without repeat the last frame stays active, and later updates return at
                    // once.
                    done = true;
                }
            } else {
                index++;
            }
            activeFrame = frames.get(index);
            time = activeFrame.length;
        }
    }
}
