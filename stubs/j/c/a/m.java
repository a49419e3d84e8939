// Stand-in for libGDX's InputProcessor (unnamed by the app; named j.c.a.m by team rule).
package j.c.a;

public interface m {
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchUp(int screenX, int screenY, int pointer, int button);
}
