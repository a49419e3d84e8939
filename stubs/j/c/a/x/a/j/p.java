// Stand-in for libGDX's Table (shrunk name j.c.a.x.a.j.p): a group; cells are not laid out.
package j.c.a.x.a.j;

public class p extends j.c.a.x.a.e {
    public b add(j.c.a.x.a.b actor) {
        addActor(actor);
        return new b();
    }

    public void clear() {
        for (j.c.a.x.a.b child : new java.util.ArrayList<>(getChildren())) child.remove();
    }

    public void row() {
    }
}
