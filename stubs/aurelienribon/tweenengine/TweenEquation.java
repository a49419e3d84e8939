// Stand-in for the Universal Tween Engine's TweenEquation (aurelienribon.tweenengine.TweenEquation; an abstract class in the real engine).
package aurelienribon.tweenengine;

public interface TweenEquation {
    /** eased progress for t in [0, 1] */
    float compute(float t);
}
