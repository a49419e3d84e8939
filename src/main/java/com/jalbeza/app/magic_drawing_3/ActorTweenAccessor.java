/*
 * Lets the Universal Tween Engine animate a scene2d actor's y position and its uniform scale,
 * reading and writing one float for each of the two supported tween types.
 */
package com.jalbeza.app.magic_drawing_3;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween accessor for actors. Type 2 is the y position and type 5 the uniform scale, one value
 * each.
 */
public class ActorTweenAccessor implements TweenAccessor<Actor> {

    private static final int POSITION_Y = 2;
    private static final int SCALE = 5;

    public ActorTweenAccessor() {
    }

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // Returns how many values were written: each supported type fills only slot 0 and returns
        // 1, and any other type writes nothing and returns -1.
        switch (tweenType) {
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            case SCALE:
                // Only the x scale is read, and setValues writes the value to both axes, so an
                // actor with unequal scales becomes uniform once a tween writes back.
                returnValues[0] = target.getScaleX();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case SCALE:
                target.setScale(newValues[0]);
                break;
            // Unknown types leave the actor unchanged.
            default:
                break;
        }
    }
}
