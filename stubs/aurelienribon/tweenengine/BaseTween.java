// Stand-in for the Universal Tween Engine's BaseTween (aurelienribon.tweenengine.BaseTween): time keeping and the completion callback.
package aurelienribon.tweenengine;

public abstract class BaseTween<T> {
    private TweenCallback callback;
    boolean finished;

    /** the callback fires on COMPLETE */
    @SuppressWarnings("unchecked")
    public T setCallback(TweenCallback callback) {
        this.callback = callback;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T start(TweenManager manager) {
        manager.add(this);
        return (T) this;
    }

    /** advances by delta seconds; returns the time left over once finished, else 0 */
    float update(float delta) {
        if (finished) return delta;
        float left = step(delta);
        if (finished && callback != null) callback.onEvent(TweenCallback.COMPLETE, this);
        return left;
    }

    abstract float step(float delta);
}
