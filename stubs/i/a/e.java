// Stand-in for the Universal Tween Engine's TweenAccessor (unnamed by the app; named i.a.e by team rule).
package i.a;

public interface e<T> {
    int getValues(T target, int tweenType, float[] returnValues);

    void setValues(T target, int tweenType, float[] newValues);
}
