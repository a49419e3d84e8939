/*
 * Callback that the rate actors run when a tap or press completes.
 */
package com.jalbeza.app.magic_drawing_3.rate;

public interface ActionInterface {
    void startAction();
}
