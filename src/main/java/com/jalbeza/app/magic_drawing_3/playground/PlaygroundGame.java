package com.jalbeza.app.magic_drawing_3.playground;

import j.c.a.g;

/**
 * Entry point that opens the drawing screen on start.
 */
public class PlaygroundGame extends g {

    @Override
    public void create() {
        setScreen(new DefaultScreen());
    }
}
