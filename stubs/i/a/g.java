// Stand-in for the Universal Tween Engine's TweenEquation (unnamed by the app; named i.a.g by team rule).
package i.a;

public interface g {
    /** eased progress for t in [0, 1] */
    float compute(float t);
}
