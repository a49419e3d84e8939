/*
 * Checks the live wallpaper against the painter and its settings screen: a painting saved and set
 * as wallpaper in the painter is the one the service's painter loads, a settings checkbox is
 * stored in the app's preferences, and a double tap on the wallpaper opens the app only when that
 * box is ticked. startWallpaper drives the engine through the same calls the system makes and
 * keeps the service in a field, which the tap test reads for started activities.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperPreferenceActivity;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by startWallpaper; it is null until a test calls that.
     */
    private WallpaperService service;

    @After
    public void destroyLaunchers() {
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void paintingSetAsWallpaperInThePainterIsWhatTheWallpaperShows() throws Exception {
        AndroidLauncher launcher = startLauncher(new Intent(app, AndroidLauncher.class));
        Painter painter = launcher.painter;
        pickRow(launcher, 2, "Heart");
        stroke(launcher, 200, 600, 500, 900);
        // The painting is saved under a name first, and the wallpaper's project name is compared
        // with it later.
        pickRow(launcher, 5, "Add painting to gallery");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Sunset");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(1500);
        pickRow(launcher, 5, "Set as wallpaper");
        frames(500);

        // Set as wallpaper only asks the system's live wallpaper picker for this service, so the
        // test then starts the service itself.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(WallpaperService.class.getName(), component.getClassName());
        android.service.wallpaper.WallpaperService.Engine engine = startWallpaper();
        Painter wallpaper = wallpaperPainter(service);
        assertEquals("Sunset", wallpaper.getCurrentProjectName());
        assertEquals("templates/heart.png", wallpaper.getCurrentTemplatePath());
        // Equal brush counts, and more than 3, rule out an empty or partial load.
        assertEquals(painter.getBrushes().size(), wallpaper.getBrushes().size());
        assertTrue(wallpaper.getBrushes().size() > 3);

        // A later "Set as wallpaper" shows once the wallpaper is visible again.
        stroke(launcher, 100, 300, 600, 1000);
        pickRow(launcher, 5, "Set as wallpaper");
        frames(500);
        // Hiding and showing the engine lets the running wallpaper load the newer painting; more
        // than 15 brushes means both strokes came through.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        frames(500);
        assertEquals(painter.getBrushes().size(), wallpaper.getBrushes().size());
        assertTrue(wallpaper.getBrushes().size() > 15);
    }

    @Test
    public void shortcutCheckboxPersistsInThePrefsFile() {
        WallpaperPreferenceActivity settings = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        // The screen holds the recommendedApps entry as well as the checkbox.
        assertNotNull(settings.getPreferenceScreen().findPreference("recommendedApps"));
        tickShortcut(settings);
        // The default false means only a stored true can pass.
        assertTrue(Preferences.getBoolean(app, "prefs-wallpaper-shortcut", false));

        // A new settings activity reads the stored value, so the box starts ticked, and one more
        // click clears it; reading with default true proves false was written and the key was not
        // just missing.
        settings = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) settings.getPreferenceScreen().findPreference("prefs-wallpaper-shortcut");
        assertTrue(box.isChecked());
        tickShortcut(settings);
        assertFalse(box.isChecked());
        assertFalse(Preferences.getBoolean(app, "prefs-wallpaper-shortcut", true));
    }

    @Test
    public void doubleTapOpensTheAppOnlyWithTheShortcutTicked() throws Exception {
        android.service.wallpaper.WallpaperService.Engine engine = startWallpaper();
        // A double tap before the shortcut is ticked starts nothing.
        tap(engine);
        tap(engine);
        assertNull(shadowOf(service).getNextStartedActivity());

        tickShortcut(Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get());
        frames(1000);
        // One tap alone, followed by frames, is a single tap and starts nothing.
        tap(engine);
        frames(1000);
        assertNull(shadowOf(service).getNextStartedActivity());
        Thread.sleep(500); // GestureDetector counts taps by the wall clock
        tap(engine);
        tap(engine);
        // Two quick taps now start the splash with FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when a service starts an activity.
        Intent home = shadowOf(service).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** As Android starts a live wallpaper: the service, its engine, the surface, then visible. */
    private android.service.wallpaper.WallpaperService.Engine startWallpaper() {
        service = Robolectric.buildService(WallpaperService.class).create().get();
        android.service.wallpaper.WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 720, 1280);
        engine.onVisibilityChanged(true);
        frames(500);
        return engine;
    }

    /**
     * Sends a down and then an up at the centre of the 720 by 1280 surface, each stamped with the
     * current uptime, and recycles each event once the engine has taken it.
     */
    private static void tap(android.service.wallpaper.WallpaperService.Engine engine) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 360, 640, 0);
            engine.onTouchEvent(event);
            event.recycle();
        }
        frames(100);
    }

    /** Clicks the checkbox row of the settings list, as a touch on it does. */
    private static void tickShortcut(WallpaperPreferenceActivity settings) {
        // Frames first, so the list has laid out its rows before they are read.
        frames(100);
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof CheckBoxPreference) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
    }
}
