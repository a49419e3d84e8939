// Stand-in for the Universal Tween Engine's TweenManager (shrunk name i.a.i_2): updates its started tweens and timelines, drops finished ones.
package i.a;

import java.util.ArrayList;

public class i_2 {
    private final ArrayList<a> objects = new ArrayList<>();

    void add(a object) {
        objects.add(object);
    }

    /** update(delta) */
    public void b(float delta) {
        for (a object : new ArrayList<>(objects)) object.update(delta);
        objects.removeIf(object -> object.finished);
    }
}
