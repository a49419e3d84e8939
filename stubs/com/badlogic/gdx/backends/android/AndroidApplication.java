// Stand-in for libGDX's AndroidApplication (backend android, 1.11.0) over the real libGDX core: an Activity and the Application
// behind Gdx.app, whose content is a plain View (no GL surface); frames, touches, the back key and typed characters go to the
// listener through GdxBackend, and every Application call is handed on to it.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;

public class AndroidApplication extends Activity implements Application {
    private GdxBackend backend;

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        backend = new GdxBackend(this, listener, this, this::finish);
        View view = new View(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                backend.resize(w, h);
            }
        };
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener((v, event) -> backend.touch(event));
        setContentView(view);
        view.requestFocus();
        backend.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (backend != null) backend.resume();
    }

    @Override
    protected void onPause() {
        if (backend != null) backend.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (backend != null) backend.dispose();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (backend != null) backend.keyTyped(event);
        if (backend != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && backend.backKey(event.getAction())) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (backend != null && backend.backKey(KeyEvent.ACTION_DOWN)) backend.backKey(KeyEvent.ACTION_UP);
        else super.onBackPressed();
    }

    // ---- Application: handed on to the backend ----
    public ApplicationListener getApplicationListener() { return backend.getApplicationListener(); }
    public Graphics getGraphics() { return backend.getGraphics(); }
    public Audio getAudio() { return backend.getAudio(); }
    public Input getInput() { return backend.getInput(); }
    public Files getFiles() { return backend.getFiles(); }
    public Net getNet() { return backend.getNet(); }
    public void log(String tag, String message) { backend.log(tag, message); }
    public void log(String tag, String message, Throwable exception) { backend.log(tag, message, exception); }
    public void error(String tag, String message) { backend.error(tag, message); }
    public void error(String tag, String message, Throwable exception) { backend.error(tag, message, exception); }
    public void debug(String tag, String message) { backend.debug(tag, message); }
    public void debug(String tag, String message, Throwable exception) { backend.debug(tag, message, exception); }
    public void setLogLevel(int logLevel) { backend.setLogLevel(logLevel); }
    public int getLogLevel() { return backend.getLogLevel(); }
    public void setApplicationLogger(ApplicationLogger logger) { backend.setApplicationLogger(logger); }
    public ApplicationLogger getApplicationLogger() { return backend.getApplicationLogger(); }
    public ApplicationType getType() { return ApplicationType.Android; }
    public int getVersion() { return backend.getVersion(); }
    public long getJavaHeap() { return backend.getJavaHeap(); }
    public long getNativeHeap() { return backend.getNativeHeap(); }
    public Preferences getPreferences(String name) { return backend.getPreferences(name); }
    public Clipboard getClipboard() { return backend.getClipboard(); }
    public void postRunnable(Runnable runnable) { backend.postRunnable(runnable); }
    public void exit() { backend.exit(); }
    public void addLifecycleListener(LifecycleListener listener) { backend.addLifecycleListener(listener); }
    public void removeLifecycleListener(LifecycleListener listener) { backend.removeLifecycleListener(listener); }
}
