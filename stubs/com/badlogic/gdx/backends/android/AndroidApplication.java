// Stand-in for libGDX's AndroidApplication (backend android, 1.11.0) over the real libGDX core: an Activity whose content is a
// plain View (no GL surface); frames, touches, the back key and typed characters go to the listener through GdxBackend, which
// is the Application behind Gdx.app.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {
    private GdxBackend backend;

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        backend = new GdxBackend(this, listener, this::finish);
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
}
