package com.jalbeza.app.magic_drawing_3.data;

import com.badlogic.gdx.files.FileHandle;

/**
 * Called after the screenshot was written, so the painting can be written to handle.
 */
public interface OnSaveEventListener {
    void onScreenShotTaken(SavedPainting savedPainting, FileHandle handle);
}
