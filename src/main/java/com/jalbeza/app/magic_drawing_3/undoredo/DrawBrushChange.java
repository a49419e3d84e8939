package com.jalbeza.app.magic_drawing_3.undoredo;

import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import java.util.ArrayList;

/**
 * The brushes added by one stroke. Undo takes them out of the painting and redo appends them
 * again; the painter rebuilds the plain-brush markers afterwards.
 */
public class DrawBrushChange implements Change {
    private final Painter painter;
    private final ArrayList<Brush> brushes;

    public DrawBrushChange(Painter painter, ArrayList<Brush> brushes) {
        this.painter = painter;
        this.brushes = new ArrayList<>(brushes);
    }

    @Override
    public void undo() {
        painter.getBrushes().removeAll(brushes);
    }

    @Override
    public void redo() {
        painter.getBrushes().addAll(brushes);
    }
}
