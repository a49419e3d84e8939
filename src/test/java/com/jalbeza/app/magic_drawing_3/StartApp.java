/*
 * Boots the app under Robolectric and prints instead of asserting. The splash runs, the activity
 * it starts is built from its recorded intent, and the visible texts and clickable views of that
 * screen are printed as one flat list. A second entry starts the live wallpaper service and
 * reports the project, brush count and template of the painter it loaded.
 */
package com.jalbeza.app.magic_drawing_3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app as Android does and prints what it shows (README: the start command). Not a test:
 * surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void app() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getLocalClassName());
        // frames(3100) advances the app far enough for the splash to have started its next
        // activity.
        AppTestSupport.frames(3100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent rather than being named here, so the printout follows
        // whatever the splash chose.
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Now showing " + menu.getLocalClassName() + " (" + menu.getString(R.string.app_name) + "):");
        print(menu.getWindow().getDecorView(), "  ");
    }

    /** Starts the live wallpaper as Android does: the service, its engine, the surface, then visible. */
    @Test
    public void wallpaper() {
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        android.service.wallpaper.WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // 720 by 1280 gives the surface a portrait phone size before it becomes visible.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 720, 1280);
        engine.onVisibilityChanged(true);
        AppTestSupport.frames(500);
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "MagicDrawing3/.wallpaper/wallpaper.json");
        Painter painter = AppTestSupport.wallpaperPainter(service);
        System.out.println("Started " + service.getClass().getSimpleName() + ": project " + painter.getCurrentProjectName()
                + ", " + painter.getBrushes().size() + " brushes, template " + painter.getCurrentTemplatePath());
        // A missing file is only reported; the printout above stays valid without it.
        if (!file.exists()) {
            System.out.println("No " + file + " yet (\"Set as wallpaper\" in the painter writes it)");
        }
    }

    /**
     * Walks the view tree depth first and skips any view that is not visible, with all its
     * children. A text view with text prints that text, while other clickable views and adapter
     * views print their id name. The indent is passed on unchanged, so nesting does not show in
     * the output.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id (-1) get an empty name and no resource lookup.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view.isClickable() || view instanceof android.widget.AdapterView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
