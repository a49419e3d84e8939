// Stand-in for libGDX's InputEvent (shrunk name j.c.a.x.a.f): what the Stage hands its listeners.
package j.c.a.x.a;

public class f {
    public enum Type {touchDown, touchDragged, touchUp, keyDown, keyUp, keyTyped}

    public Type type;
    /** coordinates in the listener actor's space, and on the stage */
    public float x, y, stageX, stageY;
    public int pointer, button, keycode;
    public char character;
    public h_2 stage;
    public b target, listenerActor;
}
