// Stand-in for libGDX's InputMultiplexer (shrunk name j.c.a.l_2): processors in order until one returns true.
package j.c.a;

import java.util.ArrayList;

public class l_2 implements m {
    private final ArrayList<m> processors = new ArrayList<>();

    /** addProcessor */
    public void a(m processor) {
        processors.add(processor);
    }

    public boolean keyDown(int keycode) {
        for (m p : new ArrayList<>(processors)) if (p.keyDown(keycode)) return true;
        return false;
    }

    public boolean keyUp(int keycode) {
        for (m p : new ArrayList<>(processors)) if (p.keyUp(keycode)) return true;
        return false;
    }

    public boolean keyTyped(char character) {
        for (m p : new ArrayList<>(processors)) if (p.keyTyped(character)) return true;
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (m p : new ArrayList<>(processors)) if (p.touchDown(screenX, screenY, pointer, button)) return true;
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (m p : new ArrayList<>(processors)) if (p.touchDragged(screenX, screenY, pointer)) return true;
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (m p : new ArrayList<>(processors)) if (p.touchUp(screenX, screenY, pointer, button)) return true;
        return false;
    }
}
