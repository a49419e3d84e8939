// Stand-in for the Universal Tween Engine's TweenEquations (aurelienribon.tweenengine.TweenEquations): the easing curves the app names (quadratic in-out and out).
package aurelienribon.tweenengine;

public interface TweenEquations {
    TweenEquation easeNone = t -> t;
    TweenEquation easeInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
    TweenEquation easeOutQuad = t -> 1 - (1 - t) * (1 - t);
}
