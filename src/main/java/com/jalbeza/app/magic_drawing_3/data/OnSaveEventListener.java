package com.jalbeza.app.magic_drawing_3.data;

/**
 * Called after the screenshot was written, so the painting can be written to handle.
 */
public interface OnSaveEventListener {
    void onScreenShotTaken(SavedPainting savedPainting, j.c.a.u.a handle);
}
