// Stand-in for libGDX's ApplicationListener (unnamed by the app; named j.c.a.c by team rule).
package j.c.a;

public interface c {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
