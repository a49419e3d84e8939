// Stand-in for libGDX's EventListener (unnamed by the app; named j.c.a.x.a.d by team rule).
package j.c.a.x.a;

public interface d {
    /** true when the listener handled the event (for touch down: it takes the touch focus) */
    boolean handle(f event);
}
