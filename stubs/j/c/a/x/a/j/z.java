// Stand-in for libGDX's Window (shrunk name j.c.a.x.a.j.z): a table with a title and a skin.
package j.c.a.x.a.j;

public class z extends p {
    private final l_2 skin;

    public z(String title, l_2 skin) {
        this.skin = skin;
    }

    public l_2 getSkin() {
        return skin;
    }

    public void setFillParent(boolean fillParent) {
    }

    public void pack() {
    }
}
