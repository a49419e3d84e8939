/*
 * Exercises the public gallery end to end inside Robolectric: the splash runs first, then the menu
 * it starts, then the painter publishes a stroke on the Heart template, and the gallery activity
 * lists what was sent. The helpers chain in order (startMenu, paint, a toolbar tap that asks for a
 * user name, fillUserName, send), and each waits with frames so the app's timed and background
 * work can finish. Published files land under external storage, which the failed-download test
 * edits by hand to break the painting. Other tests cover likes, the preview opened from a row and
 * the rules for user names.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.activities.MenuActivity;
import com.jalbeza.app.magic_drawing_3.activities.PublicGalleryActivity;
import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.rate.ActorActiveBackground;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PublicGalleryTest {

    /**
     * Toast shown for any name that breaks the length or character rule; the tests expect it for
     * "ab" (2 characters), "Annabella11" (11) and "An na" (a space).
     */
    private static final String BAD_NAME = "User name between 3 and 10 characters. Letters and digits only, no spaces";

    /** Runs the splash (it initialises the gallery) and returns the menu it opens. */
    private static MenuActivity startMenu() {
        // Under Robolectric the splash only records the intent it starts; frames(3100) advances
        // the app far enough for that intent to exist, and the menu is built from it by hand.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        frames(3100);
        // Granted before the menu is created, so the menu and everything started from it see write
        // access to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MenuActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Fills the user-name dialog on screen (a progress dialog may have come after it). */
    private static void fillUserName(String name, boolean rules) {
        // Several dialogs may have been shown, so this keeps those still showing with a user-name
        // field and takes the last; a second call after a refused name finds the dialog still up,
        // and get throws if none is showing.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.userName) != null).reduce((a, b) -> b).get();
        ((EditText) dialog.findViewById(R.id.userName)).setText(name);
        ((CheckBox) dialog.findViewById(R.id.publicGalleryRulesCheckbox)).setChecked(rules);
        // The create click runs the app's checks, and any refusal is a toast that the caller reads
        // after this returns.
        dialog.findViewById(R.id.userNameCreate).performClick();
        frames(100);
    }

    /** Starts the painter from the menu and draws a stroke on the bundled Heart template. */
    private static AndroidLauncher paint(MenuActivity menu) {
        // The click only records an intent, which startLauncher then turns into the running
        // painter.
        menu.findViewById(R.id.buttonStart).performClick();
        AndroidLauncher launcher = startLauncher(shadowOf(menu).getNextStartedActivity());
        stroke(launcher, 200, 600, 500, 900);
        // Choosing the Heart row from toolbar item 2 gives the painting the templates/heart.png
        // template that the preview test checks.
        pickRow(launcher, 2, "Heart");
        return launcher;
    }

    /** Answers the painter's send dialog with a title and lets the save and publish run. */
    private static void send(String title) {
        // The send dialog is the latest one, and its custom view is the EditText that takes the
        // title.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText(title);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The long wait covers saving and publishing before callers look at the result dialog or
        // open the gallery.
        frames(1500);
    }

    /**
     * Paints, taps toolbar item 6, which asks for a user name before the first send, accepts the
     * rules and sends under the given title.
     */
    private static AndroidLauncher publish(MenuActivity menu, String user, String title) {
        AndroidLauncher launcher = paint(menu);
        tapToolbar(launcher, 6);
        fillUserName(user, true);
        send(title);
        return launcher;
    }

    private static PublicGalleryActivity openGallery(MenuActivity menu) {
        menu.findViewById(R.id.buttonPublicGallery).performClick();
        return startGallery(shadowOf(menu).getNextStartedActivity()).get();
    }

    private static ActivityController<PublicGalleryActivity> startGallery(Intent intent) {
        // Fails here if the menu, gallery or preview started some other activity, rather than
        // later on a missing view.
        assertEquals(PublicGalleryActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PublicGalleryActivity> gallery = Robolectric.buildActivity(PublicGalleryActivity.class, intent).setup();
        // Gives the gallery time to load its list before rows are read.
        frames(1000);
        return gallery;
    }

    /** The rows shown on the gallery's current page. */
    private static ListView page(PublicGalleryActivity gallery) {
        // The first child of the horizontal pager is taken as the list of the page in view.
        return (ListView) ((ViewGroup) gallery.findViewById(R.id.vp_horizontal_ntb)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void destroyLaunchers() {
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void paintingPublishedFromThePainterIsListedInNewAndMyAndTheRateDialogFollows() throws Exception {
        MenuActivity menu = startMenu();
        AndroidLauncher launcher = paint(menu);
        allowRateDialog(launcher);
        tapToolbar(launcher, 6);
        // A two-letter name is refused, and the dialog stays showing so the next fillUserName can
        // fill it again.
        fillUserName("ab", true);
        assertEquals(BAD_NAME, ShadowToast.getTextOfLatestToast());
        fillUserName("Anna", true);
        send("Hearts");
        // The dialog shown after sending is the confirmation; it is kept so a later check can
        // prove no new dialog appeared.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Sent to Public Gallery", ((TextView) done.findViewById(R.id.info_dialog_title)).getText().toString());
        assertTrue(launcher.painter.isJustPublished());
        // The painter takes its ShowAppRater event on EventBus's background thread.
        for (int i = 0; i < 100 && !shown(launcher, ActorActiveBackground.class); i++) {
            Thread.sleep(20);
            frames(20);
        }
        assertTrue(shown(launcher, ActorActiveBackground.class));
        touch(launcher, MotionEvent.ACTION_DOWN, 360, 1100);  // the backdrop: later
        touch(launcher, MotionEvent.ACTION_UP, 360, 1100);
        frames(100);
        assertFalse(shown(launcher, ActorActiveBackground.class));
        // A second send of the same painting is refused with a toast, and assertSame shows no
        // dialog replaced the confirmation.
        tapToolbar(launcher, 6);
        assertEquals("This picture was already sent to Public Gallery", ShadowToast.getTextOfLatestToast());
        assertSame(done, ShadowDialog.getLatestDialog());

        PublicGalleryActivity gallery = openGallery(menu);
        View row = page(gallery).getChildAt(0);
        // One row only, since this test published a single painting.
        assertEquals(1, page(gallery).getCount());
        assertEquals("Hearts", text(row, R.id.publicGalleryProjectName));
        assertEquals("Anna", text(row, R.id.publicGalleryAuthor));
        View tabs = gallery.findViewById(R.id.ntb_horizontal);
        // A lone ACTION_UP at seven eighths of the tab bar's width switches to a tab near its
        // right end, whose list also shows the painting's acceptance status.
        long now = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, tabs.getWidth() * 7 / 8f, 5, 0));
        frames(500);
        // The row is looked up again because the pager shows a different list after the switch.
        row = page(gallery).getChildAt(0);
        assertEquals("Hearts", text(row, R.id.publicGalleryProjectName));
        assertEquals("waiting for acceptance", text(row, R.id.publicGalleryStatus));
    }

    @Test
    public void starLikesAndUnlikesAndTheCountIsKept() {
        MenuActivity menu = startMenu();
        publish(menu, "Anna", "Hearts");
        View row = page(openGallery(menu)).getChildAt(0);
        // Likes start at zero, and a star click updates the count and icon of the same row without
        // reloading.
        assertEquals("0", text(row, R.id.publicGalleryLikesCount));
        row.findViewById(R.id.publicGalleryStar).performClick();
        assertEquals("1", text(row, R.id.publicGalleryLikesCount));
        assertEquals(R.drawable.rating_star_full, shadowOf(((ImageView) row.findViewById(R.id.publicGalleryStar)).getDrawable()).getCreatedFromResId());

        // Opening the gallery again builds a new activity, so a count of 1 and a full star here
        // show the like was stored; a second click takes it back to 0 and an empty star.
        row = page(openGallery(menu)).getChildAt(0);
        assertEquals("1", text(row, R.id.publicGalleryLikesCount));
        assertEquals(R.drawable.rating_star_full, shadowOf(((ImageView) row.findViewById(R.id.publicGalleryStar)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.publicGalleryStar).performClick();
        assertEquals("0", text(row, R.id.publicGalleryLikesCount));
        assertEquals(R.drawable.rating_star_empty, shadowOf(((ImageView) row.findViewById(R.id.publicGalleryStar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowOpensThePreviewAndItsPanelTheAuthorsPaintings() {
        MenuActivity menu = startMenu();
        AndroidLauncher painter = publish(menu, "Anna", "Hearts");
        menu.findViewById(R.id.buttonPublicGallery).performClick();
        ActivityController<PublicGalleryActivity> gallery = startGallery(shadowOf(menu).getNextStartedActivity());
        ListView rows = page(gallery.get());
        // Makes AsyncTask work run at once on the calling thread, so the download started by the
        // row click is done within the frames below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        frames(500);

        AndroidLauncher preview = startLauncher(shadowOf(gallery.get()).getNextStartedActivity());
        frames(500);
        assertTrue(preview.painter instanceof PainterPreview);
        assertTrue(preview.painter.getBrushes().size() > 3);
        // The brush classes, in order, must match those of the painter that published, so the
        // preview loaded the same stroke.
        assertEquals(painter.painter.getBrushes().stream().map(Brush::getClass).collect(Collectors.toList()),
                preview.painter.getBrushes().stream().map(Brush::getClass).collect(Collectors.toList()));
        assertEquals("templates/heart.png", preview.painter.getCurrentTemplatePath());
        ViewGroup content = preview.findViewById(android.R.id.content);
        // The author panel is taken as the last child added to the content view.
        TextView panel = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Hearts by Anna", panel.getText().toString());

        // Pausing and resuming the gallery makes its row show the download counted by opening the
        // preview.
        gallery.pause().resume();
        frames(100);
        assertEquals("1", text(rows.getChildAt(0), R.id.publicGalleryDownloadsCount));

        // Clicking the panel opens the gallery for that author, which lists only the one painting.
        panel.performClick();
        ListView authors = page(startGallery(shadowOf(preview).getNextStartedActivity()).get());
        assertEquals(1, authors.getCount());
        assertEquals("Hearts", text(authors.getChildAt(0), R.id.publicGalleryProjectName));
    }

    @Test
    public void failedDownloadOpensNoPreviewAndABrokenPaintingIsReported() throws Exception {
        MenuActivity menu = startMenu();
        publish(menu, "Anna", "Hearts");
        // The painting's json in the published folder is deleted, so fetching it for the row
        // fails.
        File[] published = new File(Environment.getExternalStorageDirectory(), "MagicDrawing3/public_gallery").listFiles();
        File json = Arrays.stream(published).filter(f -> f.getName().endsWith("_painting.json")).findFirst().get();
        json.delete();
        PublicGalleryActivity gallery = openGallery(menu);
        ListView rows = page(gallery);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        frames(500);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // No preview starts when the download fails.
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // A lone brace is not valid JSON, so the download now succeeds but the preview launcher
        // cannot read the painting and says so.
        Files.write(json.toPath(), "{".getBytes());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        frames(500);
        startLauncher(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Can't show this painting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuUserNameDialogRefusesBadAndTakenNames() {
        MenuActivity menu = startMenu();
        menu.findViewById(R.id.buttonPublicGallery).performClick();
        // Checks run in order: unticked rules are refused before the name is looked at, then 11
        // characters and a space are each refused, and no gallery starts until a valid name is
        // accepted.
        fillUserName("Anna", false);
        assertEquals("You need to accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        fillUserName("Annabella11", true);
        assertEquals(BAD_NAME, ShadowToast.getTextOfLatestToast());
        fillUserName("An na", true);
        assertEquals(BAD_NAME, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        fillUserName("Anna", true);
        startGallery(shadowOf(menu).getNextStartedActivity());

        // Another install sharing the storage gets a new user id.
        menu.getSharedPreferences(Preferences.Keys.Prefs, Context.MODE_PRIVATE).edit().clear().commit();
        menu.findViewById(R.id.buttonPublicGallery).performClick();
        fillUserName("Anna", true);
        assertEquals("User name is not available, try different name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // A different name is free and opens the gallery.
        fillUserName("Bella", true);
        startGallery(shadowOf(menu).getNextStartedActivity());
    }
}
