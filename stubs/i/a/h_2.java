// Stand-in for the Universal Tween Engine's TweenEquations (shrunk name i.a.h_2): the easing curves the app names (quadratic in-out and out).
package i.a;

public class h_2 {
    static final g LINEAR = t -> t;
    public static final g a_4 = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
    public static final g b_3 = t -> 1 - (1 - t) * (1 - t);
}
