// Stand-in for the Universal Tween Engine's Timeline (aurelienribon.tweenengine.Timeline): a sequence of tweens run one after another.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public final class Timeline extends BaseTween<Timeline> {
    private final ArrayList<BaseTween<?>> children = new ArrayList<>();
    private int current;

    public static Timeline createSequence() {
        return new Timeline();
    }

    public Timeline push(Tween tween) {
        children.add(tween);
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
