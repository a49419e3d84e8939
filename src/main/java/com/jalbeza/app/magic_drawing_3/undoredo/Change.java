package com.jalbeza.app.magic_drawing_3.undoredo;

/**
 * One undoable step of the painting.
 */
public interface Change {
    void undo();

    void redo();
}
