// Stand-in for the Universal Tween Engine's Timeline (shrunk name i.a.c): a sequence of tweens run one after another.
package i.a;

import java.util.ArrayList;

public class c extends a {
    private final ArrayList<a> children = new ArrayList<>();
    private int current;

    /** createSequence */
    public static c z() {
        return new c();
    }

    /** push */
    public c A(d tween) {
        children.add(tween);
        return this;
    }

    @Override
    public c q(f callback) {
        super.q(callback);
        return this;
    }

    @Override
    float step(float delta) {
        while (current < children.size()) {
            delta = children.get(current).update(delta);
            if (!children.get(current).finished) return 0;
            current++;
        }
        finished = true;
        return delta;
    }
}
