// Stand-in for libGDX's ApplicationAdapter (shrunk name j.c.a.b): empty ApplicationListener.
package j.c.a;

public class b implements c {
    public void create() {
    }

    public void resize(int width, int height) {
    }

    public void render() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
