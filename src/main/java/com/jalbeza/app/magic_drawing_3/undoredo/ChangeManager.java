package com.jalbeza.app.magic_drawing_3.undoredo;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undo and redo stacks of the painting. Undo moves the latest change to the redo stack and redo
 * moves it back; both do nothing on an empty stack.
 */
public class ChangeManager {
    private static ChangeManager instance;

    private final Deque<Change> undoStack = new ArrayDeque<>();
    private final Deque<Change> redoStack = new ArrayDeque<>();

    // singleton pattern (private constructor)
    private ChangeManager() {
    }

    public static ChangeManager getInstance() {
        if (null == instance) {
            instance = new ChangeManager();
        }
        return instance;
    }

    /**
     * The redo stack is left as it is; the caller clears it when a new stroke makes it invalid.
     */
    public void addToUndoStack(Change change) {
        undoStack.push(change);
    }

    public void clearRedoStack() {
        redoStack.clear();
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            Change change = undoStack.pop();
            change.undo();
            redoStack.push(change);
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            Change change = redoStack.pop();
            change.redo();
            undoStack.push(change);
        }
    }

    public void clear() {
        undoStack.clear();
        redoStack.clear();
    }
}
