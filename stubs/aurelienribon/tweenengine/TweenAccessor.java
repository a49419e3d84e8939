// Stand-in for the Universal Tween Engine's TweenAccessor (aurelienribon.tweenengine.TweenAccessor).
package aurelienribon.tweenengine;

public interface TweenAccessor<T> {
    int getValues(T target, int tweenType, float[] returnValues);

    void setValues(T target, int tweenType, float[] newValues);
}
