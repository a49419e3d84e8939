// Stand-in for libGDX's Input (unnamed by the app; named j.c.a.j by team rule): holds the input processor and the catch-back flag.
package j.c.a;

public class j {
    public m processor;
    public boolean catchBack;

    /** setCatchBackKey */
    public void b(boolean catchBack) {
        this.catchBack = catchBack;
    }

    /** setInputProcessor */
    public void c(m processor) {
        this.processor = processor;
    }
}
