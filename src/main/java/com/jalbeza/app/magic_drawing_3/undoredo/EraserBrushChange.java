package com.jalbeza.app.magic_drawing_3.undoredo;

import com.jalbeza.app.magic_drawing_3.Painter;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The brushes removed by one eraser stroke. Undo puts them back at their former list positions,
 * in ascending order and clamped to the list size; redo removes them again.
 */
public class EraserBrushChange implements Change {
    private final Painter painter;
    private final ArrayList<Brush> brushes;

    public EraserBrushChange(Painter painter, ArrayList<Brush> brushes) {
        this.painter = painter;
        this.brushes = new ArrayList<>(brushes);
    }

    /**
     * posAt is read now, since the painter renumbers the brushes after every undo and redo.
     */
    @Override
    public void undo() {
        Collections.sort(brushes, new Comparator<Brush>() {
            @Override
            public int compare(Brush b1, Brush b2) {
                return Integer.compare(b1.getDrawData().getPosAt(), b2.getDrawData().getPosAt());
            }
        });
        ArrayList<Brush> painting = painter.getBrushes();
        for (Brush brush : brushes) {
            int pos = Math.min(brush.getDrawData().getPosAt(), painting.size());
            painting.add(pos, brush);
        }
    }

    @Override
    public void redo() {
        painter.getBrushes().removeAll(brushes);
    }
}
