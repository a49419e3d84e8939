// Stand-in for libGDX's Stage (shrunk name j.c.a.x.a.h_2): actors in a root group, act/draw walks, touch routing with touch focus, keys to the root's listeners, typed characters to the keyboard focus.
package j.c.a.x.a;

import java.util.ArrayList;

public class h_2 implements j.c.a.m {
    private final com.badlogic.gdx.utils.t0.b viewport;
    private final com.badlogic.gdx.graphics.g2d.a batch;
    private final e root = new e();
    private final ArrayList<Focus> focuses = new ArrayList<>();
    private b keyboardFocus;

    private static class Focus {
        d listener;
        b listenerActor, target;
        int pointer;
    }

    public h_2(com.badlogic.gdx.utils.t0.b viewport, com.badlogic.gdx.graphics.g2d.a batch) {
        this.viewport = viewport;
        this.batch = batch;
        root.setTouchable(i_2.childrenOnly);
        viewport.update(j.c.a.h_2.b.getWidth(), j.c.a.h_2.b.getHeight(), true);
    }

    /** addActor */
    public void m(b actor) {
        root.addActor(actor);
    }

    /** addListener (on the root) */
    public boolean A(d listener) {
        return root.addListener(listener);
    }

    /** getActors */
    public com.badlogic.gdx.utils.a<b> M() {
        return root.children;
    }

    public void setKeyboardFocus(b actor) {
        keyboardFocus = actor;
    }

    /** act */
    public void l(float delta) {
        root.act(delta);
    }

    /** draw */
    public void I() {
        if (root.isVisible()) root.draw(batch, 1);
    }

    private f event(f.Type type, int screenX, int screenY, int pointer, int button) {
        f event = new f();
        float[] p = viewport.toWorld(screenX, screenY);
        event.type = type;
        event.stage = this;
        event.stageX = p[0];
        event.stageY = p[1];
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    private boolean notify(f event, d listener, b listenerActor) {
        float[] local = listenerActor.stageToLocal(event.stageX, event.stageY);
        event.x = local[0];
        event.y = local[1];
        event.listenerActor = listenerActor;
        return listener.handle(event);
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        f event = event(f.Type.touchDown, screenX, screenY, pointer, button);
        b target = root.hit(event.stageX, event.stageY);
        if (target == null) return false;
        event.target = target;
        boolean handled = false;
        for (b actor = target; actor != null; actor = actor.parent) {
            for (d listener : new ArrayList<>(actor.listeners)) {
                if (notify(event, listener, actor)) {
                    handled = true;
                    Focus focus = new Focus();
                    focus.listener = listener;
                    focus.listenerActor = actor;
                    focus.target = target;
                    focus.pointer = pointer;
                    focuses.add(focus);
                }
            }
        }
        return handled;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocuses(event(f.Type.touchDragged, screenX, screenY, pointer, 0), false);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocuses(event(f.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    private boolean toFocuses(f event, boolean release) {
        boolean handled = false;
        for (Focus focus : new ArrayList<>(focuses)) {
            if (focus.pointer != event.pointer) continue;
            if (release) focuses.remove(focus);
            event.target = focus.target;
            handled |= notify(event, focus.listener, focus.listenerActor);
        }
        return handled;
    }

    public boolean keyDown(int keycode) {
        return key(f.Type.keyDown, keycode);
    }

    public boolean keyUp(int keycode) {
        return key(f.Type.keyUp, keycode);
    }

    /** the character goes to the keyboard focus (or the root) and bubbles up through its parents */
    public boolean keyTyped(char character) {
        f event = new f();
        event.type = f.Type.keyTyped;
        event.character = character;
        event.stage = this;
        event.target = keyboardFocus != null ? keyboardFocus : root;
        boolean handled = false;
        for (b actor = event.target; actor != null; actor = actor.parent) {
            event.listenerActor = actor;
            for (d listener : new ArrayList<>(actor.listeners)) handled |= listener.handle(event);
        }
        return handled;
    }

    private boolean key(f.Type type, int keycode) {
        f event = new f();
        event.type = type;
        event.keycode = keycode;
        event.target = event.listenerActor = root;
        boolean handled = false;
        for (d listener : new ArrayList<>(root.listeners)) handled |= listener.handle(event);
        return handled;
    }
}
