// Stand-in for libGDX's TextArea (shrunk name j.c.a.x.a.j.q).
package j.c.a.x.a.j;

public class q extends s {
    public q(String text, s.h_2 style) {
        super(text, style);
    }
}
