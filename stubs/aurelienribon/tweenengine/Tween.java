// Stand-in for the Universal Tween Engine's Tween (aurelienribon.tweenengine.Tween): interpolates one target through its registered accessor.
package aurelienribon.tweenengine;

import java.util.HashMap;
import java.util.Map;

public final class Tween extends BaseTween<Tween> {
    private static final Map<Class<?>, TweenAccessor<?>> accessors = new HashMap<>();

    private final Object target;
    private final int type;
    private final float duration;
    private final float[] start = new float[4], end = new float[4], values = new float[4];
    private int count;
    /**
     * Linear by default; in the real engine, Tween.to and Tween.set default to Quad.INOUT.
     */
    private TweenEquation equation = TweenEquations.easeNone;
    private float time;
    private boolean started;

    private Tween(Object target, int type, float duration) {
        this.target = target;
        this.type = type;
        this.duration = duration;
    }

    public static void registerAccessor(Class<?> someClass, TweenAccessor<?> defaultAccessor) {
        accessors.put(someClass, defaultAccessor);
    }

    /** reaches its target at once */
    public static Tween set(Object target, int tweenType) {
        return new Tween(target, tweenType, 0);
    }

    public static Tween to(Object target, int tweenType, float duration) {
        return new Tween(target, tweenType, duration);
    }

    public Tween target(float targetValue) {
        end[0] = targetValue;
        return this;
    }

    public Tween ease(TweenEquation easeEquation) {
        this.equation = easeEquation;
        return this;
    }

    @SuppressWarnings("unchecked")
    private TweenAccessor<Object> accessor() {
        // Registered accessors only; the real engine also accepts a target that is itself a
        // TweenAccessor.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            if (accessors.containsKey(c)) return (TweenAccessor<Object>) accessors.get(c);
        }
        throw new RuntimeException("No TweenAccessor was found for the target " + target.getClass());
    }

    @Override
    float step(float delta) {
        TweenAccessor<Object> accessor = accessor();
        if (!started) {
            started = true;
            count = Math.max(1, accessor.getValues(target, type, start));
        }
        time += delta;
        float t = duration <= 0 ? 1 : Math.min(1, time / duration);
        float k = equation.compute(t);
        for (int n = 0; n < count; n++) values[n] = start[n] + (end[n] - start[n]) * k;
        accessor.setValues(target, type, values);
        if (time < duration) return 0;
        finished = true;
        return time - duration;
    }
}
