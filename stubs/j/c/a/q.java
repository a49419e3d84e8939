// Stand-in for libGDX's Screen (shrunk name j.c.a.q).
package j.c.a;

public interface q {
    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void hide();

    void dispose();
}
