// Stand-in for libGDX's ActorGestureListener (shrunk name j.c.a.x.a.k.a): touchDown/touchUp, tap (release within 20 px, counted) and pan.
package j.c.a.x.a.k;

import j.c.a.x.a.f;

public class a implements j.c.a.x.a.d {
    private static final float TAP_SQUARE = 20, TAP_INTERVAL = 0.4f;
    private float downX, downY, lastX, lastY, lastTapX, lastTapY;
    private long lastTapTime;
    private int tapCount;
    private boolean panning;

    public boolean handle(f event) {
        switch (event.type) {
            case touchDown:
                downX = event.stageX;
                downY = event.stageY;
                lastX = event.x;
                lastY = event.y;
                panning = false;
                touchDown(event, event.x, event.y, event.pointer, event.button);
                return true;
            case touchDragged:
                if (!panning && (Math.abs(event.stageX - downX) > TAP_SQUARE || Math.abs(event.stageY - downY) > TAP_SQUARE)) panning = true;
                if (panning) pan(event, event.x, event.y, event.x - lastX, event.y - lastY);
                lastX = event.x;
                lastY = event.y;
                return true;
            case touchUp:
                touchUp(event, event.x, event.y, event.pointer, event.button);
                if (!panning && Math.abs(event.stageX - downX) <= TAP_SQUARE && Math.abs(event.stageY - downY) <= TAP_SQUARE) {
                    long now = android.os.SystemClock.uptimeMillis();
                    boolean again = tapCount > 0 && now - lastTapTime < TAP_INTERVAL * 1000
                            && Math.abs(event.stageX - lastTapX) <= TAP_SQUARE && Math.abs(event.stageY - lastTapY) <= TAP_SQUARE;
                    tapCount = again ? tapCount + 1 : 1;
                    lastTapTime = now;
                    lastTapX = event.stageX;
                    lastTapY = event.stageY;
                    tap(event, event.x, event.y, tapCount, event.button);
                }
                return true;
            default:
                return false;
        }
    }

    public void touchDown(f event, float x, float y, int pointer, int button) {
    }

    public void touchUp(f event, float x, float y, int pointer, int button) {
    }

    public void tap(f event, float x, float y, int count, int button) {
    }

    public void pan(f event, float x, float y, float deltaX, float deltaY) {
    }
}
