// Stand-in for the Universal Tween Engine's Tween (shrunk name i.a.d): interpolates one target through its registered accessor.
package i.a;

import java.util.HashMap;
import java.util.Map;

public class d extends a {
    private static final Map<Class<?>, e<?>> accessors = new HashMap<>();

    private final Object target;
    private final int type;
    private final float duration;
    private final float[] start = new float[4], end = new float[4], values = new float[4];
    private int count;
    private g equation = h_2.LINEAR;
    private float time;
    private boolean started;

    private d(Object target, int type, float duration) {
        this.target = target;
        this.type = type;
        this.duration = duration;
    }

    /** registerAccessor */
    public static void C(Class<?> someClass, e<?> accessor) {
        accessors.put(someClass, accessor);
    }

    /** set: reaches its target at once */
    public static d D(Object target, int tweenType) {
        return new d(target, tweenType, 0);
    }

    /** to */
    public static d H(Object target, int tweenType, float duration) {
        return new d(target, tweenType, duration);
    }

    /** target(value) */
    public d F(float value) {
        end[0] = value;
        return this;
    }

    /** ease */
    public d z(g equation) {
        this.equation = equation;
        return this;
    }

    @SuppressWarnings("unchecked")
    private e<Object> accessor() {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            if (accessors.containsKey(c)) return (e<Object>) accessors.get(c);
        }
        throw new RuntimeException("No TweenAccessor was found for the target " + target.getClass());
    }

    @Override
    float step(float delta) {
        e<Object> accessor = accessor();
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
