/*
 * Drives the painter through a real touch stroke and through the toolbar's undo and redo, and
 * checks the brush list the Painter keeps after each step. The launcher starts from a plain
 * intent, so the canvas begins empty, and teardown after each test is handed to the shared
 * AppTestSupport.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;

import com.jalbeza.app.magic_drawing_3.brushes.PlainBrush2;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrushEnd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PainterStrokeTest {

    @After
    public void destroyLaunchers() {
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void strokeByTouchAddsBrushesAndUndoRedoFollowIt() {
        AndroidLauncher launcher = startLauncher(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class));
        Painter painter = launcher.painter;
        // A fresh launcher must hold no brushes, or the counts compared below would include
        // leftovers.
        assertTrue(painter.getBrushes().isEmpty());

        stroke(launcher, 200, 600, 500, 900);
        int count = painter.getBrushes().size();
        // The count depends on how many points the stroke yields, so only a lower bound is
        // checked, and the message shows the real count if it fails.
        assertTrue("brushes " + count, count > 3);
        assertTrue(painter.getBrushes().stream().anyMatch(b -> b instanceof PlainBrush2));
        assertTrue(painter.isAnythingToSave());

        // One undo empties the list, so the whole stroke is undone as a single step, and redo
        // gives back the same count saved above.
        tapToolbar(launcher, 3);
        assertEquals(0, painter.getBrushes().size());
        tapToolbar(launcher, 4);
        assertEquals(count, painter.getBrushes().size());

        // A tap is a plain stroke of one point: alone on the canvas, it keeps its End marker through undo and redo.
        tapToolbar(launcher, 3);
        touch(launcher, MotionEvent.ACTION_DOWN, 300, 300);
        touch(launcher, MotionEvent.ACTION_UP, 300, 300);
        // Frames let the painter handle the down and up before undo is tapped.
        frames(50);
        tapToolbar(launcher, 3);
        tapToolbar(launcher, 4);
        // Three brushes come back and the last is a PlainBrushEnd, so redo restored the tap with
        // its end marker.
        assertEquals(3, painter.getBrushes().size());
        assertTrue(painter.getBrushes().get(2) instanceof PlainBrushEnd);
    }
}
