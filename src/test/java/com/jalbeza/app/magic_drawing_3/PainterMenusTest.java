/*
 * Robolectric tests of the painter's toolbar menus: brushes (button 0), eraser (1), palette (2)
 * and options (5), each driven through its dialog rows. Further tests cover the back key with
 * unsaved work and the rate dialog that follows a wallpaper save. The helpers open a menu, pick a
 * row and advance frames; they also tap at stage coordinates by scaling x into touch space, and
 * send back-key presses. Results are checked through painter state, files under external storage,
 * started intents, toasts and dialogs.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.activities.GalleryActivity;
import com.jalbeza.app.magic_drawing_3.activities.ImageActivity;
import com.jalbeza.app.magic_drawing_3.brushes.Glitter;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.messaging.activities.NewContentActivity;
import com.jalbeza.app.magic_drawing_3.rate.ActorActiveBackground;
import com.jalbeza.app.magic_drawing_3.ui.UIExitDialog;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The painter's toolbar menus and option actions, as AndroidLauncher shows and runs them. */
@RunWith(RobolectricTestRunner.class)
public class PainterMenusTest {

    private static AndroidLauncher start() {
        return startLauncher(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class));
    }

    /** Taps a toolbar button and returns the dialog it opened. */
    private static AlertDialog menu(AndroidLauncher launcher, int button) {
        tapToolbar(launcher, button);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pick(AlertDialog dialog, int row) {
        shadowOf(dialog).clickOnItem(row);
        // The 100 ms of frames let the row's action, or the next dialog it opens, take effect
        // before checks run.
        frames(100);
    }

    private static String rowText(AlertDialog dialog, int row) {
        ListView list = dialog.getListView();
        // Builds a fresh row view from the adapter, so the label can be read even when the list is
        // not laid out.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textViewItem)).getText().toString();
    }

    private static File file(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A tap at stage coordinates. The stage is 1280 high and as wide as this screen's aspect makes it (wider than 720 here). */
    private static void tap(AndroidLauncher launcher, float x, float y) {
        // Only x needs scaling; y passes unchanged. For example, with a viewport 1000 wide, stage
        // x 500 becomes touch x 500 * 0.72 = 360.
        float toTouch = 720 / launcher.painter.getOrthoCamera().viewportWidth;
        touch(launcher, MotionEvent.ACTION_DOWN, x * toTouch, y);
        touch(launcher, MotionEvent.ACTION_UP, x * toTouch, y);
        frames(300);
    }

    private static void back(AndroidLauncher launcher) {
        waitForUiGuard(launcher);
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(100);
    }

    /** The rate dialog shows at most once a day; each case here plays a later day, after the earlier dialog was closed. */
    private static void showRateDialogAfterWallpaperSave(ActivityController<AndroidLauncher> controller) throws Exception {
        // Clearing the "Rate" preferences lets the dialog show again on each call.
        controller.get().getSharedPreferences("Rate", 0).edit().clear().commit();
        pick(menu(controller.get(), 5), 4);  // Set as wallpaper
        // Pausing and resuming stands for the return from the wallpaper chooser, after which the
        // rate dialog must be showing.
        controller.pause().resume();
        frames(200);
        assertTrue(shown(controller.get(), ActorActiveBackground.class));
    }

    @After
    public void destroyLaunchers() {
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void brushFromTheListIsUsedByTheNextStrokeAndLockedRowsStayLocked() throws Exception {
        AndroidLauncher launcher = start();
        Painter painter = launcher.painter;
        AlertDialog brushes = menu(launcher, 0);
        // Row 2 is locked. Picking it leaves the same dialog on top and only shows a toast.
        assertEquals("Unlock Pink glitter", rowText(brushes, 2));
        pick(brushes, 2);
        assertSame(brushes, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Remove ads to unlock Pink glitter", ShadowToast.getTextOfLatestToast());

        // Brush row 1 opens a size dialog, whose row 2 is "Big".
        pick(menu(launcher, 0), 1);
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Big", rowText(sizes, 2));
        pick(sizes, 2);
        stroke(launcher, 100, 600, 600, 900);
        // One stroke of this length places more than three brushes, and each of them must be a
        // Glitter.
        assertTrue(painter.getBrushes().size() > 3);
        assertTrue(painter.getBrushes().stream().allMatch(b -> b instanceof Glitter));
    }

    @Test
    public void eraserSizeFromItsDialogThenAnEraserStrokeRemovesBrushes() throws Exception {
        AndroidLauncher launcher = start();
        Painter painter = launcher.painter;
        // A horizontal stroke at y 600. The eraser stroke later runs vertically at x 350 and
        // crosses it, so some brushes must go.
        stroke(launcher, 100, 600, 600, 600);
        int drawn = painter.getBrushes().size();
        AlertDialog sizes = menu(launcher, 1);
        assertEquals(3, sizes.getListView().getAdapter().getCount());
        pick(sizes, 2);
        // Eraser size row 2 sets the current brush size to 1.
        assertEquals(1f, painter.getCurrentBrushSize(), 0);
        stroke(launcher, 350, 400, 350, 800);
        assertTrue(painter.getBrushes().size() + " of " + drawn, painter.getBrushes().size() < drawn);
    }

    @Test
    public void paletteSetsBundledTemplatesAndBackgroundsFromImageActivity() throws Exception {
        AndroidLauncher launcher = start();
        Painter painter = launcher.painter;
        // Palette row 2 sets the bundled heart template and marks the painting as needing a save;
        // row 4 leaves that template in place.
        pick(menu(launcher, 2), 2);
        assertEquals("templates/heart.png", painter.getCurrentTemplatePath());
        assertTrue(painter.isAnythingToSave());
        pick(menu(launcher, 2), 4);
        assertEquals("templates/heart.png", painter.getCurrentTemplatePath());

        pick(menu(launcher, 2), 0);
        Intent image = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getBooleanExtra("gallery", false));
        // Result code 333 with a FilePath extra is the result this test hands back for the picked
        // image. The path becomes the template.
        shadowOf(launcher).receiveResult(image, 333, new Intent().putExtra("FilePath", "MagicDrawing3/bg.jpg"));
        frames(100);
        assertEquals("MagicDrawing3/bg.jpg", painter.getCurrentTemplatePath());

        // The palette's last row opens the new-content screen once storage write permission is
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog palette = menu(launcher, 2);
        pick(palette, palette.getListView().getAdapter().getCount() - 1);
        assertEquals(NewContentActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachOptionReachesItsResult() throws Exception {
        AndroidLauncher launcher = start();
        Painter painter = launcher.painter;
        stroke(launcher, 100, 600, 600, 900);

        pick(menu(launcher, 5), 1);  // Save changes
        frames(2000);
        // Save changes writes the current state and its thumbnail under .current.
        assertTrue(file("MagicDrawing3/.current/current_state.json").exists());
        assertTrue(file("MagicDrawing3/.current/current_thumb.png").exists());

        pick(menu(launcher, 5), 2);  // Add painting to gallery, under the name given
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Rose");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(2000);
        String dat = painter.getCurrentProjectFilePath();
        // The project file is named from eight digits, an underscore and six digits, with a .dat
        // extension, and a .png beside it shares the same name.
        assertTrue(dat, dat.matches("MagicDrawing3/projects/\\d{8}_\\d{6}\\.dat"));
        assertTrue(file(dat).exists());
        assertTrue(file(dat.replace(".dat", ".png")).exists());
        // The paintings.dat index must list both the given name and the project path.
        String index = new String(Files.readAllBytes(file("MagicDrawing3/projects/paintings.dat").toPath()));
        assertTrue(index, index.contains("Rose") && index.contains(dat));

        pick(menu(launcher, 5), 11);  // Save as JPG
        frames(2000);
        assertEquals(1, file("MagicDrawing3/savedImgs").list().length);
        // Save as JPG writes one image and starts no activity.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        pick(menu(launcher, 5), 6);  // Share photo
        frames(2000);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream URI must point to a file that exists.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

        pick(menu(launcher, 5), 7);  // Share on Facebook
        frames(2000);
        assertEquals("Shared!", ShadowToast.getTextOfLatestToast());

        pick(menu(launcher, 5), 10);  // Contact support
        Intent mail = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        pick(menu(launcher, 5), 9);  // Remove ads: the store answers unpaid
        frames(500);
        // The billing log must show a purchase result of 1, and premium must stay off.
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(l -> l.msg.equals("onPurchasesUpdated result: 1")));
        assertFalse(Preferences.getBoolean(launcher, Preferences.Keys.Premium, false));

        pick(menu(launcher, 5), 5);  // Spacing
        pick(ShadowAlertDialog.getLatestAlertDialog(), 2);
        // Spacing row 2 sets spacing to 3.
        assertEquals(3, painter.getCurrentSpacing(), 0);

        pick(menu(launcher, 5), 0);  // Clear
        assertTrue(painter.getBrushes().isEmpty());
        // Clear empties the painting and removes the last-saved-file preference.
        assertFalse(launcher.getSharedPreferences(Preferences.Keys.Prefs, 0).contains("prefs-last-saved-file"));

        pick(menu(launcher, 5), 3);  // Open painting from gallery
        assertEquals(GalleryActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Opening the gallery finishes the painter.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backKeyShowsHiddenUiThenAsksBeforeLeavingUnsavedWork() throws Exception {
        AndroidLauncher clean = start();
        // With nothing drawn, back leaves at once without asking.
        back(clean);
        assertTrue(clean.isFinishing());

        AndroidLauncher no = start();
        stroke(no, 100, 600, 600, 900);
        pick(menu(no, 5), 11);  // Save as JPG hides the UI until its screenshot
        // Back while the UI is hidden only shows it again. The JPG is never written, its dialog is
        // gone, and the painter stays open.
        back(no);
        frames(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(file("MagicDrawing3/savedImgs").exists());
        assertFalse(no.isFinishing());
        back(no);
        // The second back asks through the exit dialog, because the stroke is unsaved.
        assertTrue(shown(no, UIExitDialog.class));
        waitForUiGuard(no);
        // "No" leaves without writing the current state.
        tap(no, no.painter.getOrthoCamera().viewportWidth / 2 + 150, 640);  // right half of the panel: "no"
        assertTrue(no.isFinishing());
        assertFalse(file("MagicDrawing3/.current/current_state.json").exists());

        AndroidLauncher yes = start();
        stroke(yes, 100, 600, 600, 900);
        back(yes);
        waitForUiGuard(yes);
        tap(yes, yes.painter.getOrthoCamera().viewportWidth / 2 - 150, 640);  // left half: "yes"
        // "Yes" saves first: the painter finishes only after the 2000 ms save, and the state file
        // then exists.
        assertFalse(yes.isFinishing());
        frames(2000);
        assertTrue(yes.isFinishing());
        assertTrue(file("MagicDrawing3/.current/current_state.json").exists());
    }

    @Test
    public void wallpaperSaveOpensTheChooserAndTheRateDialogThatFollowsReachesTheLauncher() throws Exception {
        ActivityController<AndroidLauncher> controller = launcherController(new Intent(RuntimeEnvironment.getApplication(), AndroidLauncher.class));
        AndroidLauncher launcher = controller.get();
        allowRateDialog(launcher);
        stroke(launcher, 100, 600, 600, 900);

        showRateDialogAfterWallpaperSave(controller);
        assertTrue(file("MagicDrawing3/.wallpaper/wallpaper.json").exists());
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(WallpaperService.class.getName(), ((ComponentName) chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // Five stars then OK open the store page, whose URI ends with the package name, and close
        // the dialog.
        tap(launcher, 500, 613);  // fifth star
        tap(launcher, 360, 458);  // OK
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith(launcher.getPackageName()));
        assertFalse(shown(launcher, ActorActiveBackground.class));

        showRateDialogAfterWallpaperSave(controller);
        shadowOf(launcher).clearNextStartedActivities();
        tap(launcher, 296, 613);  // second star: the dialog grows a feedback area and moves OK down
        frames(2500);
        tap(launcher, 360, 550);  // the feedback area takes the keyboard focus
        // N, I, C, X, delete and E type "nice". The 200 presses of A that follow are cut off at
        // 190 characters, so 4 + 186 = 190.
        int[] keys = {KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_E};
        for (int key : keys) launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        for (int i = 0; i < 200; i++) launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        tap(launcher, 360, 273);  // OK
        Intent mail = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("nice" + "a".repeat(186), mail.getStringExtra(Intent.EXTRA_TEXT));  // at most the 190 characters the dialog allows
        // The mail subject must carry the star count chosen.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("2 stars"));

        showRateDialogAfterWallpaperSave(controller);
        shadowOf(launcher).clearNextStartedActivities();
        // Closing with "later" starts nothing and removes the dialog.
        tap(launcher, 654, 815);  // close: later
        assertFalse(shown(launcher, ActorActiveBackground.class));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
