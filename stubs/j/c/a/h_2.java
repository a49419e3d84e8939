// Stand-in for libGDX's Gdx (shrunk name j.c.a.h_2): the static service fields the backend fills.
package j.c.a;

public class h_2 {
    public static a a;
    public static i b;
    public static j d;
    public static f e;
    public static com.badlogic.gdx.graphics.e g;
}
