// Stand-in for libGDX's ExternalFileHandleResolver (shrunk name j.c.a.r.g.q.a).
package j.c.a.r.g.q;

public class a {
    public j.c.a.u.a resolve(String fileName) {
        return j.c.a.h_2.e.c(fileName);
    }
}
