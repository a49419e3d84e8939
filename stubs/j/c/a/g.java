// Stand-in for libGDX's Game (shrunk name j.c.a.g): hands the listener calls on to the current Screen.
package j.c.a;

public abstract class g implements c {
    private q screen;

    public void setScreen(q screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(h_2.b.getWidth(), h_2.b.getHeight());
        }
    }

    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    public void render() {
        if (screen != null) screen.render(h_2.b.e());
    }

    public void pause() {
        if (screen != null) screen.pause();
    }

    public void resume() {
        if (screen != null) screen.resume();
    }

    public void dispose() {
        if (screen != null) screen.hide();
    }
}
