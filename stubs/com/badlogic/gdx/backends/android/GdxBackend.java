// Stand-in for the inner parts of libGDX's Android backend (the app names none of them): Application, Graphics and Preferences over an Android
// context, frames on the main looper (queued runnables, then render) and touch/back-key/typed-character forwarding to the input processor.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

final class GdxBackend implements j.c.a.a, j.c.a.i {
    final Context context;
    final j.c.a.j input = new j.c.a.j();
    private final j.c.a.c listener;
    private final Runnable exit;
    private final j.c.a.f files;
    private final com.badlogic.gdx.graphics.e gl = new com.badlogic.gdx.graphics.e() {
        public void c(float red, float green, float blue, float alpha) {
        }

        public void J(int mask) {
        }
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> runnables = new ArrayList<>();
    private final Runnable frame = this::frame;
    private int width, height;
    private long lastFrame;
    private float delta;
    private boolean running, resumedBefore;

    GdxBackend(Context context, j.c.a.c listener, Runnable exit) {
        this.context = context;
        this.listener = listener;
        this.exit = exit;
        this.files = new j.c.a.f(context.getAssets());
    }

    /** makes this backend the one behind the Gdx fields */
    private void install() {
        j.c.a.h_2.a = this;
        j.c.a.h_2.b = this;
        j.c.a.h_2.d = input;
        j.c.a.h_2.e = files;
        j.c.a.h_2.g = gl;
    }

    void create() {
        install();
        listener.create();
        listener.resize(getWidth(), getHeight());
    }

    /** starts frames; the listener's resume() is skipped on the first start, as create() has just run */
    void resume() {
        install();
        if (resumedBefore) listener.resume();
        resumedBefore = true;
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.post(frame);
        }
    }

    void pause() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(frame);
        install();
        listener.pause();
    }

    void dispose() {
        pause();
        install();
        listener.dispose();
    }

    void resize(int width, int height) {
        if (width == this.width && height == this.height) return;
        this.width = width;
        this.height = height;
        install();
        listener.resize(width, height);
    }

    private void frame() {
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        delta = (now - lastFrame) / 1000f;
        lastFrame = now;
        install();
        ArrayList<Runnable> tasks;
        synchronized (runnables) {
            tasks = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable task : tasks) task.run();
        listener.render();
        if (running) handler.postDelayed(frame, 16);
    }

    /** touch events in view pixels to the input processor: down, drag (every pointer), up */
    boolean touch(MotionEvent event) {
        install();
        j.c.a.m processor = input.processor;
        if (processor == null) return true;
        int index = event.getActionIndex();
        int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, 0);
                break;
        }
        return true;
    }

    /** the back key goes to the input processor when it is caught; true when it was */
    boolean backKey(int action) {
        if (!input.catchBack) return false;
        install();
        if (input.processor != null) {
            if (action == KeyEvent.ACTION_DOWN) input.processor.keyDown(KeyEvent.KEYCODE_BACK);
            else input.processor.keyUp(KeyEvent.KEYCODE_BACK);
        }
        return true;
    }

    /** a key press's character (backspace for the delete key) to the input processor's keyTyped */
    void keyTyped(KeyEvent event) {
        char character = event.getKeyCode() == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
        install();
        if (event.getAction() == KeyEvent.ACTION_DOWN && character != 0 && input.processor != null) input.processor.keyTyped(character);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    public void exit() {
        exit.run();
    }

    public j.c.a.p getPreferences(String name) {
        return new Prefs(name);
    }

    public int getWidth() {
        return width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return height > 0 ? height : context.getResources().getDisplayMetrics().heightPixels;
    }

    public float e() {
        return delta;
    }

    public int c() {
        return getWidth();
    }

    public int f() {
        return getHeight();
    }

    public com.badlogic.gdx.graphics.e a() {
        return gl;
    }

    /** Preferences on the SharedPreferences file of the same name, looked up through the current backend on every call */
    static final class Prefs implements j.c.a.p {
        private final String name;

        Prefs(String name) {
            this.name = name;
        }

        private SharedPreferences shared() {
            return ((GdxBackend) j.c.a.h_2.a).context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String getString(String key, String defValue) {
            return shared().getString(key, defValue);
        }

        public String getString(String key) {
            return shared().getString(key, "");
        }

        public j.c.a.p a(String key, String value) {
            if (value == null) shared().edit().remove(key).apply();
            else shared().edit().putString(key, value).apply();
            return this;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return shared().getBoolean(key, defValue);
        }

        public int b(String key, int defValue) {
            return shared().getInt(key, defValue);
        }

        public j.c.a.p c(String key, int value) {
            shared().edit().putInt(key, value).apply();
            return this;
        }

        public j.c.a.p d(String key, boolean value) {
            shared().edit().putBoolean(key, value).apply();
            return this;
        }

        public void flush() {
        }
    }
}
