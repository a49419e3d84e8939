// Stand-in for libGDX's Image (shrunk name j.c.a.x.a.j.d): an actor sized to its texture.
package j.c.a.x.a.j;

public class d extends j.c.a.x.a.b {
    public d(com.badlogic.gdx.graphics.l_2 texture) {
        setBounds(0, 0, texture.P(), texture.M());
    }
}
