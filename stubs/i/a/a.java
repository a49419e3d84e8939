// Stand-in for the Universal Tween Engine's BaseTween (unnamed by the app; named i.a.a by team rule): time keeping and the completion callback.
package i.a;

public abstract class a {
    /** TweenCallback.COMPLETE */
    public static final int COMPLETE = 8;

    private f callback;
    boolean finished;

    /** setCallback (fires on COMPLETE) */
    public a q(f callback) {
        this.callback = callback;
        return this;
    }

    /** start(manager) */
    public a s(i_2 manager) {
        manager.add(this);
        return this;
    }

    /** advances by delta seconds; returns the time left over once finished, else 0 */
    float update(float delta) {
        if (finished) return delta;
        float left = step(delta);
        if (finished && callback != null) callback.onEvent(COMPLETE, this);
        return left;
    }

    abstract float step(float delta);
}
