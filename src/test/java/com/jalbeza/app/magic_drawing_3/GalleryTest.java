/*
 * Robolectric tests that take a painting from the painter through the menu and gallery screens and
 * back, using AppTestSupport's launcher, stroke and frame helpers. The first test saves a project,
 * finds it as the only gallery row, reopens it in a fresh painter and deletes it from the gallery.
 * The second opens a saved project whose file is then deleted, and later one whose file was
 * broken, and checks what each save does. Saves finish in the background, so the tests advance
 * frames before they read the projects folder.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.activities.GalleryActivity;
import com.jalbeza.app.magic_drawing_3.activities.MenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @After
    public void destroyLaunchers() {
        // Tears down every launcher the helpers started, so no painter or its state carries over
        // into the next test.
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void savedPaintingIsListedOpensInThePainterAndIsDeleted() throws Exception {
        AndroidLauncher painting = startLauncher(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class));
        stroke(painting, 200, 600, 500, 900);
        // Kept so the reopened project can be checked to hold the same number of brushes as the
        // one saved.
        int brushes = painting.painter.getBrushes().size();
        painting.painter.saveProject(null, "Lake", false, false, null, false);
        // The save writes its files in the background; 1500 ms of frames lets it finish before the
        // folder is listed.
        frames(1500);
        File root = Environment.getExternalStorageDirectory();
        File[] saved = new File(root, "MagicDrawing3/projects").listFiles();
        // One save leaves three files in the projects folder. This matches the .dat, the .png and
        // the paintings.dat index that the options test checks, yet the gallery still shows a
        // single row.
        assertEquals(3, saved.length);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).setup().get();
        // Clears activities started during setup, so the next started activity read is the one the
        // gallery button opened.
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(R.id.buttonGallery).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        ListView list = gallery.findViewById(R.id.listGallery);
        View row = list.getChildAt(0);
        assertEquals(1, list.getCount());
        assertEquals("Lake", ((TextView) row.findViewById(R.id.galleryItemName)).getText());
        // The date label must begin with four digits, a dot, two digits, a dot, two digits and a
        // space, with the time or anything else after it.
        assertTrue(((TextView) row.findViewById(R.id.galleryDate)).getText().toString().matches("\\d{4}\\.\\d\\d\\.\\d\\d .*"));
        // The row's thumbnail is decoded at a width of 320 pixels.
        assertEquals(320, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getBitmap().getWidth());

        shadowOf(list).performItemClick(0);
        Intent load = shadowOf(gallery).getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), load.getComponent().getClassName());
        // Opening a painting finishes the gallery, which is why a new gallery is built from the
        // same intent before the delete step.
        assertTrue(gallery.isFinishing());
        AndroidLauncher loaded = startLauncher(load);
        assertEquals(brushes, loaded.painter.getBrushes().size());
        assertEquals("Lake", loaded.painter.getCurrentProjectName());

        gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        list = gallery.findViewById(R.id.listGallery);
        // The delete control sits on the row itself, and it asks for confirmation in an
        // AlertDialog before anything is removed.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(100);
        CountDownLatch drained = new CountDownLatch(1);
        // AsyncTask.execute queues the countdown on AsyncTask's default serial executor, so it
        // runs only after work queued there earlier. The 10 second await bounds the test if it
        // never runs.
        AsyncTask.execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        // The adapter and the projects folder must both end up empty, including the index and
        // thumbnail files counted earlier.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new File(root, "MagicDrawing3/projects").list().length);
    }

    @Test
    public void projectDeletedUnderThePainterIsSavedAnewAndOneThatFailedToOpenIsNotSavedOver() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class);
        AndroidLauncher painting = startLauncher(start);
        stroke(painting, 200, 600, 500, 900);
        painting.painter.saveProject(null, "Lake", false, false, null, false);
        frames(1500);
        File root = Environment.getExternalStorageDirectory();
        // The path is relative to the external storage root, as the later new File(root, dat)
        // shows.
        String dat = painting.painter.getCurrentProjectFilePath();

        AndroidLauncher opened = startLauncher(new Intent(start).putExtra("FileToLoad", dat));
        // The project file is deleted after the second launcher has loaded it, so the painter
        // holds a project whose file no longer exists.
        new File(root, dat).delete();
        stroke(opened, 100, 300, 400, 300);
        pickRow(opened, 5, "Save changes");
        frames(1500);
        // The current path is read again after the save, and a file must exist there: the project
        // is written anew rather than the save being dropped.
        File saved = new File(root, opened.painter.getCurrentProjectFilePath());
        assertTrue(saved.exists());

        // A brush type this version does not know stops the load part way.
        String broken = new String(Files.readAllBytes(saved.toPath())).replaceFirst("\"?Plain_Brush\"?", "Unknown_Brush");
        // The replacement has no quotes, so a quoted Plain_Brush and a bare one both become a bare
        // Unknown_Brush. Only the first match is replaced.
        Files.write(saved.toPath(), broken.getBytes());
        AndroidLauncher failed = startLauncher(new Intent(start).putExtra("FileToLoad", opened.painter.getCurrentProjectFilePath()));
        stroke(failed, 100, 300, 400, 300);
        pickRow(failed, 5, "Save changes");
        frames(1500);
        // The file must still hold exactly the broken text. A save after a failed load must not
        // overwrite it; "saved over" is the failure message.
        assertTrue("saved over", broken.equals(new String(Files.readAllBytes(saved.toPath()))));
    }
}
