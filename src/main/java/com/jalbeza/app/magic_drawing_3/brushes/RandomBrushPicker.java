/*
 * Keeps one shared picker that holds the current list of brush variants and the last one returned.
 * init replaces the list without clearing lastType. pickRandomBrush draws from the list and
 * returns null until init has been called.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.math.MathUtils;

public class RandomBrushPicker {
    private static RandomBrushPicker instance;
    private BrushType[] types;
    private BrushType lastType;

    // singleton pattern (private constructor)
    private RandomBrushPicker() {
    }

    public static RandomBrushPicker getInstance() {
        if (null == instance) {
            instance = new RandomBrushPicker();
        }
        return instance;
    }

    public void init(BrushType[] types) {
        this.types = types;
    }

    public BrushType pickRandomBrush() {
        if (null != types) {
            if (null != lastType) {
                BrushType current;
                // MathUtils.random with int bounds includes both ends, and the draws repeat until
                // one differs from the previous result.
                do {
                    current = types[MathUtils.random(0, types.length - 1)];
                } while (lastType.equals(current));
                return lastType = current;
            } else {
                return (lastType = types[MathUtils.random(0, types.length - 1)]);
            }
        } else {
            return null;
        }
    }
}
