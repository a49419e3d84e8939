// Stand-in for libGDX's ScrollPane (shrunk name j.c.a.x.a.j.j_2): holds its widget, no scrolling.
package j.c.a.x.a.j;

public class j_2 extends j.c.a.x.a.e {
    public j_2(j.c.a.x.a.b widget) {
        addActor(widget);
    }

    /** setScrollingDisabled */
    public void s(boolean x, boolean y) {
    }
}
