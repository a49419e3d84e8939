// Stand-in for libGDX's Cell (shrunk name j.c.a.x.a.j.b): layout hints, ignored (only dead code uses it).
package j.c.a.x.a.j;

public class b {
    public b i(float width) {
        return this;
    }

    public b j(float height) {
        return this;
    }

    public b q(float pad) {
        return this;
    }

    public b r(float pad) {
        return this;
    }

    public b s(float pad) {
        return this;
    }

    public b o(float pad) {
        return this;
    }

    public b a() {
        return this;
    }

    public b d() {
        return this;
    }

    public b f() {
        return this;
    }
}
