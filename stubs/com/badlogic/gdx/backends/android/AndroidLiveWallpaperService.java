// Stand-in for libGDX's AndroidLiveWallpaperService (backend android, 1.11.0) over the real libGDX core: a WallpaperService whose
// engine drives the listener through GdxBackend (frames while visible, surface size, touches); its exit() does nothing.
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    private GdxBackend backend;

    /** the subclass calls initialize(listener, config) here */
    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        backend = new GdxBackend(this, listener, () -> {
        });
        backend.create();
    }

    @Override
    public Engine onCreateEngine() {
        // This engine passes on no wallpaper offsets, preview state or icon drops, where libGDX's
        // engine hands them to a listener implementing AndroidWallpaperListener.
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                setTouchEventsEnabled(true);
                if (backend == null) onCreateApplication();
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                if (backend != null) backend.resize(width, height);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (backend == null) return;
                if (visible) backend.resume();
                else backend.pause();
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                if (backend != null) backend.touch(event);
            }
        };
    }

    @Override
    public void onDestroy() {
        if (backend != null) backend.dispose();
        super.onDestroy();
    }
}
