// Stand-in for libGDX's Label (shrunk name j.c.a.x.a.j.g): an actor holding its text.
package j.c.a.x.a.j;

public class g extends j.c.a.x.a.b {
    private final String text;

    public g(String text, l_2 skin) {
        this.text = text;
    }

    /** getText */
    public String b() {
        return text;
    }
}
