// Stand-in for the inner parts of libGDX's Android backend (AndroidGraphics, AndroidInput, AndroidFiles, AndroidFileHandle,
// AndroidPreferences; the app names none of them), run under Robolectric with the real libGDX 1.11.0 core and its desktop natives:
// Application, Graphics and Input over an Android context, frames on the main looper (queued runnables, then render),
// touch/back-key/typed-character forwarding to the input processor, files over the APK assets and external storage,
// Preferences over SharedPreferences, and a GL20 that draws nothing (no GPU here).
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class GdxBackend implements Application {
    /** the backend that last set the Gdx fields; Preferences made earlier (ConstGDX.prefs is static) reach its context */
    private static GdxBackend current;
    private static AndroidFiles sharedFiles;

    final Context context;
    final GdxInput input = new GdxInput();
    final GdxGraphics graphics = new GdxGraphics();
    private final ApplicationListener listener;
    private final Runnable exit;
    private final AndroidFiles files;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> runnables = new ArrayList<>();
    private final List<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final Runnable frame = this::frame;
    private ApplicationLogger logger = new AndroidLogger();
    private int logLevel = LOG_INFO;
    private String clipboard;
    private int width, height;
    private long lastFrame, frameId;
    private float delta;
    private boolean running, resumedBefore;

    /** the backend is what Gdx.app is */
    GdxBackend(Context context, ApplicationListener listener, Runnable exit) {
        this.context = context;
        this.listener = listener;
        this.exit = exit;
        this.files = files(context);
        GdxNativesLoader.load();
    }

    /**
     * One Files per Android application: libGDX's Timer thread ends once Gdx.files changes, so the painter and the
     * wallpaper (each with its own backend) share it and keep each other's timers running.
     */
    private static synchronized AndroidFiles files(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sharedFiles == null || sharedFiles.context != appContext) sharedFiles = new AndroidFiles(appContext);
        return sharedFiles;
    }

    /** makes this backend the one behind the Gdx fields */
    private void install() {
        current = this;
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = Gdx.gl20 = NoDrawGL.GL;
        Gdx.gl30 = null;
    }

    void create() {
        install();
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
    }

    /** starts frames; resume() is skipped on the first start, as create() has just run */
    void resume() {
        install();
        if (resumedBefore) {
            for (LifecycleListener l : lifecycleListeners) l.resume();
            listener.resume();
        }
        resumedBefore = true;
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            delta = 0;
            handler.post(frame);
        }
    }

    void pause() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(frame);
        install();
        for (LifecycleListener l : lifecycleListeners) l.pause();
        listener.pause();
    }

    void dispose() {
        pause();
        install();
        for (LifecycleListener l : lifecycleListeners) l.dispose();
        listener.dispose();
        // what AndroidGraphics.clearManagedCaches does: the static lists of GL resources let go of this app
        Mesh.clearAllMeshes(this);
        Texture.clearAllTextures(this);
        ShaderProgram.clearAllShaderPrograms(this);
        GLFrameBuffer.clearAllFrameBuffers(this);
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
        frameId++;
        listener.render();
        // Frames run on the main looper, the next posted 16 ms after render returns, so queued
        // runnables and render share the UI thread; libGDX's Android backend renders on the GL
        // surface's own thread at the display's pace.
        if (running) handler.postDelayed(frame, 16);
    }

    /** touch events in view pixels to the input processor: down, drag (every pointer), up */
    boolean touch(MotionEvent event) {
        install();
        int index = event.getActionIndex();
        int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                input.touch(pointer, x, y, true);
                if (input.processor != null) input.processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int px = (int) event.getX(i), py = (int) event.getY(i), p = event.getPointerId(i);
                    input.touch(p, px, py, true);
                    if (input.processor != null) input.processor.touchDragged(px, py, p);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                input.touch(pointer, x, y, false);
                if (input.processor != null) input.processor.touchUp(x, y, pointer, 0);
                break;
        }
        return true;
    }

    /** the back key goes to the input processor when it is caught; true when it was */
    boolean backKey(int action) {
        if (!input.isCatchBackKey()) return false;
        install();
        if (input.processor != null) {
            if (action == KeyEvent.ACTION_DOWN) input.processor.keyDown(KeyEvent.KEYCODE_BACK);
            else input.processor.keyUp(KeyEvent.KEYCODE_BACK);
        }
        return true;
    }

    /** a key press's character (backspace for the delete key) to the input processor's keyTyped */
    void keyTyped(KeyEvent event) {
        // Only typed characters reach the processor here; libGDX's AndroidInput also sends keyDown
        // and keyUp for every key, while in this stub only the caught back key gets them, through
        // backKey.
        char character = event.getKeyCode() == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar();
        install();
        if (event.getAction() == KeyEvent.ACTION_DOWN && character != 0 && input.processor != null) input.processor.keyTyped(character);
    }

    // ---- Application ----
    public ApplicationListener getApplicationListener() { return listener; }
    public com.badlogic.gdx.Graphics getGraphics() { return graphics; }
    /**
     * Audio and Net are null and install() sets neither Gdx.audio nor Gdx.net, where libGDX's
     * Android application supplies working ones.
     */
    public Audio getAudio() { return null; }
    public com.badlogic.gdx.Input getInput() { return input; }
    public Files getFiles() { return files; }
    public Net getNet() { return null; }
    public void log(String tag, String message) { if (logLevel >= LOG_INFO) logger.log(tag, message); }
    public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) logger.log(tag, message, exception); }
    public void error(String tag, String message) { if (logLevel >= LOG_ERROR) logger.error(tag, message); }
    public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) logger.error(tag, message, exception); }
    public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) logger.debug(tag, message); }
    public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception); }
    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
    public int getLogLevel() { return logLevel; }
    public void setApplicationLogger(ApplicationLogger logger) { this.logger = logger; }
    public ApplicationLogger getApplicationLogger() { return logger; }
    public ApplicationType getType() { return ApplicationType.Android; }
    public int getVersion() { return Build.VERSION.SDK_INT; }
    public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
    public long getNativeHeap() { return android.os.Debug.getNativeHeapAllocatedSize(); }
    public Preferences getPreferences(String name) { return new Prefs(name); }
    public void addLifecycleListener(LifecycleListener l) { lifecycleListeners.add(l); }
    public void removeLifecycleListener(LifecycleListener l) { lifecycleListeners.remove(l); }

    public Clipboard getClipboard() {
        // The clipboard is a string kept in this backend and lost with it, not the Android system
        // clipboard that libGDX's AndroidClipboard uses.
        return new Clipboard() {
            public boolean hasContents() { return clipboard != null; }
            public String getContents() { return clipboard; }
            public void setContents(String contents) { clipboard = contents; }
        };
    }

    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    public void exit() {
        exit.run();
    }

    static final class AndroidLogger implements ApplicationLogger {
        public void log(String tag, String message) { Log.i(tag, message); }
        public void log(String tag, String message, Throwable exception) { Log.i(tag, message, exception); }
        public void error(String tag, String message) { Log.e(tag, message); }
        public void error(String tag, String message, Throwable exception) { Log.e(tag, message, exception); }
        public void debug(String tag, String message) { Log.d(tag, message); }
        public void debug(String tag, String message, Throwable exception) { Log.d(tag, message, exception); }
    }

    /** Graphics: the surface size (the display size until laid out), frame delta and count, the GL stand-in; the rest plain */
    final class GdxGraphics extends AbstractGraphics {
        public int getWidth() { return width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels; }
        public int getHeight() { return height > 0 ? height : context.getResources().getDisplayMetrics().heightPixels; }
        public int getBackBufferWidth() { return getWidth(); }
        public int getBackBufferHeight() { return getHeight(); }
        public float getDeltaTime() { return delta; }
        public long getFrameId() { return frameId; }
        /**
         * A fixed 60, where libGDX counts the frames actually rendered each second.
         */
        public int getFramesPerSecond() { return 60; }
        public boolean isGL30Available() { return false; }
        public GL20 getGL20() { return NoDrawGL.GL; }
        public GL30 getGL30() { return null; }
        public void setGL20(GL20 gl20) { }
        public void setGL30(GL30 gl30) { }
        /**
         * Insets are always zero here; libGDX reads them from the display cutout.
         */
        public int getSafeInsetLeft() { return 0; }
        public int getSafeInsetTop() { return 0; }
        public int getSafeInsetBottom() { return 0; }
        public int getSafeInsetRight() { return 0; }
        public GraphicsType getType() { return GraphicsType.AndroidGL; }
        public GLVersion getGLVersion() { return new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "none", "stand-in"); }
        public float getPpiX() { return context.getResources().getDisplayMetrics().xdpi; }
        public float getPpiY() { return context.getResources().getDisplayMetrics().ydpi; }
        public float getPpcX() { return getPpiX() / 2.54f; }
        public float getPpcY() { return getPpiY() / 2.54f; }
        public float getDensity() { return context.getResources().getDisplayMetrics().density; }
        public boolean supportsDisplayModeChange() { return false; }
        public Monitor getPrimaryMonitor() { return null; }
        public Monitor getMonitor() { return null; }
        public Monitor[] getMonitors() { return new Monitor[0]; }
        public DisplayMode[] getDisplayModes() { return new DisplayMode[0]; }
        public DisplayMode[] getDisplayModes(Monitor monitor) { return new DisplayMode[0]; }
        public DisplayMode getDisplayMode() { return null; }
        public DisplayMode getDisplayMode(Monitor monitor) { return null; }
        public boolean setFullscreenMode(DisplayMode displayMode) { return false; }
        public boolean setWindowedMode(int width, int height) { return false; }
        public void setTitle(String title) { }
        public void setUndecorated(boolean undecorated) { }
        public void setResizable(boolean resizable) { }
        public void setVSync(boolean vsync) { }
        public void setForegroundFPS(int fps) { }
        public BufferFormat getBufferFormat() { return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false); }
        public boolean supportsExtension(String extension) { return false; }
        /**
         * Non-continuous rendering is ignored: frames keep coming and requestRendering() does
         * nothing, where libGDX would then render only on request or input.
         */
        public void setContinuousRendering(boolean isContinuous) { }
        public boolean isContinuousRendering() { return true; }
        public void requestRendering() { }
        public boolean isFullscreen() { return true; }
        public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) { return null; }
        public void setCursor(Cursor cursor) { }
        public void setSystemCursor(Cursor.SystemCursor systemCursor) { }
    }

    /** Input: the input processor, caught keys (AbstractInput) and the last touch of each pointer; no sensors */
    static final class GdxInput extends AbstractInput {
        InputProcessor processor;
        private final int[] x = new int[20], y = new int[20], dx = new int[20], dy = new int[20];
        private final boolean[] touched = new boolean[20];
        private long eventTime;

        /** as AndroidInput: the event's time is System.nanoTime() when it comes in (GestureDetector's taps count by that clock) */
        void touch(int pointer, int px, int py, boolean down) {
            eventTime = System.nanoTime();
            if (pointer >= x.length) return;
            dx[pointer] = touched[pointer] ? px - x[pointer] : 0;
            dy[pointer] = touched[pointer] ? py - y[pointer] : 0;
            x[pointer] = px;
            y[pointer] = py;
            touched[pointer] = down;
        }

        public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        public InputProcessor getInputProcessor() { return processor; }
        public int getMaxPointers() { return x.length; }
        public int getX() { return x[0]; }
        public int getX(int pointer) { return x[pointer]; }
        public int getDeltaX() { return dx[0]; }
        public int getDeltaX(int pointer) { return dx[pointer]; }
        public int getY() { return y[0]; }
        public int getY(int pointer) { return y[pointer]; }
        public int getDeltaY() { return dy[0]; }
        public int getDeltaY(int pointer) { return dy[pointer]; }
        public boolean isTouched() { for (boolean t : touched) if (t) return true; return false; }
        public boolean isTouched(int pointer) { return touched[pointer]; }
        /**
         * Always false here, where libGDX's Android input reports true in the frame after a
         * pointer went down; code that polls it never sees a tap.
         */
        public boolean justTouched() { return false; }
        public float getPressure() { return getPressure(0); }
        /**
         * Pressure is 1 or 0 by touched state, where libGDX keeps the pressure each MotionEvent
         * reports.
         */
        public float getPressure(int pointer) { return touched[pointer] ? 1 : 0; }
        public boolean isButtonPressed(int button) { return button == Buttons.LEFT && isTouched(); }
        public boolean isButtonJustPressed(int button) { return false; }
        /**
         * Accelerometer, gyroscope, compass and rotation matrix read zero and vibration does
         * nothing, where libGDX reads the device's sensors and vibrator when they exist.
         */
        public float getAccelerometerX() { return 0; }
        public float getAccelerometerY() { return 0; }
        public float getAccelerometerZ() { return 0; }
        public float getGyroscopeX() { return 0; }
        public float getGyroscopeY() { return 0; }
        public float getGyroscopeZ() { return 0; }
        /**
         * The listener is canceled at once with no dialog shown, where libGDX's Android input
         * opens a text-entry dialog.
         */
        public void getTextInput(TextInputListener listener, String title, String text, String hint) { listener.canceled(); }
        public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) { listener.canceled(); }
        public void setOnscreenKeyboardVisible(boolean visible) { }
        public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) { }
        public void vibrate(int milliseconds) { }
        public void vibrate(long[] pattern, int repeat) { }
        public void cancelVibrate() { }
        public float getAzimuth() { return 0; }
        public float getPitch() { return 0; }
        public float getRoll() { return 0; }
        public void getRotationMatrix(float[] matrix) { }
        public long getCurrentEventTime() { return eventTime; }
        /**
         * Only the multitouch screen is reported; libGDX also reports the onscreen keyboard,
         * sensors and vibrator when the device has them.
         */
        public boolean isPeripheralAvailable(Peripheral peripheral) { return peripheral == Peripheral.MultitouchScreen; }
        /**
         * Rotation and native orientation are fixed here, where libGDX reads them from the
         * display.
         */
        public int getRotation() { return 0; }
        public Orientation getNativeOrientation() { return Orientation.Portrait; }
        public void setCursorCatched(boolean catched) { }
        public boolean isCursorCatched() { return false; }
        public void setCursorPosition(int x, int y) { }
    }

    /** Files: internal = the APK assets, external = Environment.getExternalStorageDirectory(), local = the app's files dir */
    static final class AndroidFiles implements Files {
        final Context context;

        AndroidFiles(Context context) {
            this.context = context;
        }

        public FileHandle getFileHandle(String path, FileType type) { return new AndroidFileHandle(context.getAssets(), path, type); }
        public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
        public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
        public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
        public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }
        public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
        public String getExternalStoragePath() { return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"; }
        /**
         * Always true here, where libGDX checks that external storage is mounted.
         */
        public boolean isExternalStorageAvailable() { return true; }
        public String getLocalStoragePath() { return context.getFilesDir().getAbsolutePath() + "/"; }
        public boolean isLocalStorageAvailable() { return true; }
    }

    /** FileHandle whose internal files are APK assets read through the AssetManager (as AndroidFileHandle) */
    static final class AndroidFileHandle extends FileHandle {
        private final AssetManager assets;

        AndroidFileHandle(AssetManager assets, String path, FileType type) {
            super(path.replace('\\', '/'), type);
            this.assets = assets;
        }

        AndroidFileHandle(AssetManager assets, File file, FileType type) {
            super(file, type);
            this.assets = assets;
        }

        public FileHandle child(String name) {
            return new AndroidFileHandle(assets, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
        }

        public FileHandle sibling(String name) {
            if (file.getPath().isEmpty()) throw new GdxRuntimeException("Cannot get the sibling of the root.");
            return new AndroidFileHandle(assets, new File(file.getParent() == null ? "" : file.getParent(), name), type);
        }

        public FileHandle parent() {
            File parent = file.getParentFile();
            return new AndroidFileHandle(assets, parent != null ? parent : new File(type == FileType.Absolute ? "/" : ""), type);
        }

        public File file() {
            return type == FileType.Local ? new File(Gdx.files.getLocalStoragePath(), file.getPath()) : super.file();
        }

        public InputStream read() {
            if (type != FileType.Internal) return super.read();
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
            }
        }

        public ByteBuffer map() {
            // Internal files cannot be mapped here, where libGDX's AndroidFileHandle maps an
            // uncompressed asset through AssetManager.openFd().
            if (type == FileType.Internal) throw new GdxRuntimeException("Cannot map an internal file: " + file);
            return super.map();
        }

        public boolean exists() {
            if (type != FileType.Internal) return super.exists();
            try (InputStream in = assets.open(path())) {
                return true;
            } catch (IOException e) {
                try {
                    return assets.list(path()).length > 0;
                } catch (IOException e2) {
                    return false;
                }
            }
        }

        public long length() {
            if (type != FileType.Internal) return super.length();
            long length = 0;
            try (InputStream in = assets.open(path())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) length += n;
            } catch (IOException ignored) {
            }
            return length;
        }

        public boolean isDirectory() {
            if (type != FileType.Internal) return super.isDirectory();
            try {
                return assets.list(path()).length > 0;
            } catch (IOException e) {
                return false;
            }
        }

        public FileHandle[] list() {
            if (type != FileType.Internal) return super.list();
            try {
                String[] names = assets.list(path());
                FileHandle[] handles = new FileHandle[names.length];
                for (int i = 0; i < names.length; i++) handles[i] = child(names[i]);
                return handles;
            } catch (IOException e) {
                throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", e);
            }
        }
    }

    /** Preferences on the SharedPreferences file of the same name, looked up through the current backend on every call */
    static final class Prefs implements Preferences {
        private final String name;

        Prefs(String name) {
            this.name = name;
        }

        private SharedPreferences shared() {
            return current.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * Each put is applied at once and flush() does nothing, so values persist without a flush;
         * libGDX's AndroidPreferences collects puts in one editor and applies them on flush().
         */
        public Preferences putBoolean(String key, boolean value) { shared().edit().putBoolean(key, value).apply(); return this; }
        public Preferences putInteger(String key, int value) { shared().edit().putInt(key, value).apply(); return this; }
        public Preferences putLong(String key, long value) { shared().edit().putLong(key, value).apply(); return this; }
        public Preferences putFloat(String key, float value) { shared().edit().putFloat(key, value).apply(); return this; }
        /** a null value removes the key, as SharedPreferences does */
        public Preferences putString(String key, String value) { shared().edit().putString(key, value).apply(); return this; }
        public boolean getBoolean(String key) { return getBoolean(key, false); }
        public int getInteger(String key) { return getInteger(key, 0); }
        public long getLong(String key) { return getLong(key, 0); }
        public float getFloat(String key) { return getFloat(key, 0); }
        public String getString(String key) { return getString(key, ""); }
        public boolean getBoolean(String key, boolean defValue) { return shared().getBoolean(key, defValue); }
        public int getInteger(String key, int defValue) { return shared().getInt(key, defValue); }
        public long getLong(String key, long defValue) { return shared().getLong(key, defValue); }
        public float getFloat(String key, float defValue) { return shared().getFloat(key, defValue); }
        public String getString(String key, String defValue) { return shared().getString(key, defValue); }
        public Map<String, ?> get() { return shared().getAll(); }
        public boolean contains(String key) { return shared().contains(key); }
        public void clear() { shared().edit().clear().apply(); }
        public void remove(String key) { shared().edit().remove(key).apply(); }
        public void flush() { }

        public Preferences put(Map<String, ?> values) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Boolean) putBoolean(entry.getKey(), (Boolean) value);
                else if (value instanceof Integer) putInteger(entry.getKey(), (Integer) value);
                else if (value instanceof Long) putLong(entry.getKey(), (Long) value);
                else if (value instanceof Float) putFloat(entry.getKey(), (Float) value);
                else if (value instanceof String) putString(entry.getKey(), (String) value);
            }
            return this;
        }
    }

    /**
     * A GL20 that draws nothing (a renderer stand-in): ids count up from glGen... and glCreate..., shaders compile and programs
     * link, framebuffers are complete, queries answer zero, strings are empty; so the real SpriteBatch, ShapeRenderer,
     * Texture, FrameBuffer and fonts construct and their drawing does nothing.
     */
    static final class NoDrawGL {
        static final GL20 GL = create();

        private static GL20 create() {
            AtomicInteger ids = new AtomicInteger();
            return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                switch (name) {
                    case "toString": return "GL20 stand-in";
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
                    case "glGetShaderiv":
                    case "glGetProgramiv": {
                        int pname = (Integer) args[1];
                        IntBuffer params = (IntBuffer) args[2];
                        params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                }
                if ((name.startsWith("glGen") && !name.equals("glGenerateMipmap")) || name.startsWith("glCreate")) {
                    if (type == int.class) return ids.incrementAndGet();
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
                    return null;
                }
                if (type == String.class) return "";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                if (type == float.class) return 0f;
                return null;
            });
        }
    }
}
