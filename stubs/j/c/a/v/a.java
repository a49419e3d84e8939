// Stand-in for libGDX's GestureDetector (shrunk name j.c.a.v.a): touchDown, tap (with double-tap counting) and pan for its listener.
package j.c.a.v;

public class a extends j.c.a.k_2 {
    public interface c {
        boolean touchDown(float x, float y, int pointer, int button);

        boolean tap(float x, float y, int count, int button);

        boolean longPress(float x, float y);

        boolean fling(float velocityX, float velocityY, int button);

        boolean pan(float x, float y, float deltaX, float deltaY);

        boolean panStop(float x, float y, int pointer, int button);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(com.badlogic.gdx.math.l_2 initialPointer1, com.badlogic.gdx.math.l_2 initialPointer2, com.badlogic.gdx.math.l_2 pointer1, com.badlogic.gdx.math.l_2 pointer2);

        void pinchStop();
    }

    static final float TAP_SQUARE = 20, TAP_INTERVAL = 0.4f;

    private final c listener;
    private float downX, downY, lastX, lastY, lastTapX, lastTapY;
    private long lastTapTime;
    private int tapCount;
    private boolean panning;

    public a(c listener) {
        this.listener = listener;
    }

    public boolean touchDown(int x, int y, int pointer, int button) {
        if (pointer != 0) return false;
        downX = lastX = x;
        downY = lastY = y;
        panning = false;
        return listener.touchDown(x, y, pointer, button);
    }

    public boolean touchDragged(int x, int y, int pointer) {
        if (pointer != 0) return false;
        if (!panning && Math.abs(x - downX) <= TAP_SQUARE && Math.abs(y - downY) <= TAP_SQUARE) return false;
        panning = true;
        boolean handled = listener.pan(x, y, x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        return handled;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer != 0) return false;
        if (panning) {
            panning = false;
            return listener.panStop(x, y, pointer, button);
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (tapCount > 0 && now - lastTapTime < TAP_INTERVAL * 1000
                && Math.abs(x - lastTapX) <= TAP_SQUARE && Math.abs(y - lastTapY) <= TAP_SQUARE) tapCount++;
        else tapCount = 1;
        lastTapTime = now;
        lastTapX = x;
        lastTapY = y;
        return listener.tap(x, y, tapCount, button);
    }
}
