package com.jalbeza.app.magic_drawing_3.data;

/**
 * Called once a project file has been loaded into the painter.
 */
public interface OnFileOpen {
    void fileOpen();
}
