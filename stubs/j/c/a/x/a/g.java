// Stand-in for libGDX's InputListener (shrunk name j.c.a.x.a.g).
package j.c.a.x.a;

public class g implements d {
    public boolean handle(f event) {
        switch (event.type) {
            case touchDown:
                return touchDown(event, event.x, event.y, event.pointer, event.button);
            case touchDragged:
                touchDragged(event, event.x, event.y, event.pointer);
                return true;
            case touchUp:
                touchUp(event, event.x, event.y, event.pointer, event.button);
                return true;
            case keyDown:
                return keyDown(event, event.keycode);
            default:
                return keyUp(event, event.keycode);
        }
    }

    public boolean touchDown(f event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchDragged(f event, float x, float y, int pointer) {
    }

    public void touchUp(f event, float x, float y, int pointer, int button) {
    }

    public boolean keyDown(f event, int keycode) {
        return false;
    }

    public boolean keyUp(f event, int keycode) {
        return false;
    }
}
