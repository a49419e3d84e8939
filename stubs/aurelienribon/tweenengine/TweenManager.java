// Stand-in for the Universal Tween Engine's TweenManager (aurelienribon.tweenengine.TweenManager): updates its started tweens and timelines, drops finished ones.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public class TweenManager {
    private final ArrayList<BaseTween<?>> objects = new ArrayList<>();

    public TweenManager add(BaseTween<?> object) {
        objects.add(object);
        return this;
    }

    public void update(float delta) {
        for (BaseTween<?> object : new ArrayList<>(objects)) object.update(delta);
        objects.removeIf(object -> object.finished);
    }
}
