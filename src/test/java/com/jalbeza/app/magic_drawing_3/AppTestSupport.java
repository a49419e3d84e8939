package com.jalbeza.app.magic_drawing_3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.jalbeza.app.magic_drawing_3.rate.RateDialog;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the painter as the app does and drives it with touches and frames. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static final List<ActivityController<AndroidLauncher>> launchers = new ArrayList<>();

    public static ActivityController<AndroidLauncher> launcherController(Intent intent) {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        launchers.add(controller);
        frames(200);
        return controller;
    }

    public static AndroidLauncher startLauncher(Intent intent) {
        return launcherController(intent).get();
    }

    /**
     * Robolectric destroys no activity that a test starts. Each test that starts the painter destroys it afterwards,
     * as the user would leave it, so that no painter of an earlier test takes a later test's events.
     */
    public static void destroyLaunchers() {
        for (ActivityController<AndroidLauncher> controller : launchers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        launchers.clear();
    }

    public static View view(AndroidLauncher launcher) {
        return ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A touch at stage coordinates (720 x 1280 world, y up), mapped to the view's pixels. */
    public static void touch(AndroidLauncher launcher, int action, float stageX, float stageY) {
        View view = view(launcher);
        float x = stageX * view.getWidth() / 720f;
        float y = view.getHeight() - stageY * view.getHeight() / 1280f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void stroke(AndroidLauncher launcher, float fromX, float fromY, float toX, float toY) {
        touch(launcher, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 10; i++) {
            touch(launcher, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10);
            frames(20);
        }
        touch(launcher, MotionEvent.ACTION_UP, toX, toY);
        frames(50);
    }

    /**
     * The painter opens a menu or dialog at most every 500 ms of wall-clock time (Painter.canShowUIElement),
     * a clock Robolectric does not fake for the app's classes.
     */
    public static void waitForUiGuard(AndroidLauncher launcher) {
        try {
            while (!launcher.painter.canShowUIElement()) Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the toolbar button at index 0..6 (brush, eraser, palette, undo, redo, options, gift). */
    public static void tapToolbar(AndroidLauncher launcher, int index) {
        waitForUiGuard(launcher);
        float padding = (720 - 90 * 7) / 8f;
        float x = padding + index * (90 + padding) + 45;
        touch(launcher, MotionEvent.ACTION_DOWN, x, 55);
        touch(launcher, MotionEvent.ACTION_UP, x, 55);
        frames(600);
    }

    /** Taps a toolbar button and the named row of the list dialog it opens. */
    public static void pickRow(AndroidLauncher launcher, int button, String row) {
        tapToolbar(launcher, button);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(((MenuListData) list.getItemAtPosition(i)).getName())) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
        frames(600);
    }

    /** Whether an actor of this class shows on the painter's stage. */
    public static boolean shown(AndroidLauncher launcher, Class<?> actor) {
        for (Actor a : launcher.painter.mainStage.getActors()) {
            if (actor.isInstance(a) && a.isVisible()) return true;
        }
        return false;
    }

    /**
     * RateDialog shows one at a time (a static flag, which a dialog left open by an earlier test keeps set) and once a day
     * (its "Rate" preferences): this lets it show again.
     */
    public static void allowRateDialog(Context context) {
        try {
            Field active = RateDialog.class.getDeclaredField("isActive");
            active.setAccessible(true);
            active.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        context.getSharedPreferences("Rate", 0).edit().clear().commit();
    }

    /** The painter a running wallpaper service hosts (the backend's listener; the service names no field for it). */
    public static Painter wallpaperPainter(AndroidLiveWallpaperService service) {
        try {
            Field backend = AndroidLiveWallpaperService.class.getDeclaredField("backend");
            backend.setAccessible(true);
            Object gdx = backend.get(service);
            Field listener = gdx.getClass().getDeclaredField("listener");
            listener.setAccessible(true);
            return (Painter) listener.get(gdx);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
