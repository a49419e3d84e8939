// Stand-in for libGDX's Group (shrunk name j.c.a.x.a.e): an actor holding child actors in draw order.
package j.c.a.x.a;

import java.util.ArrayList;

public class e extends b {
    final com.badlogic.gdx.utils.a<b> children = new com.badlogic.gdx.utils.a<>();

    public void addActor(b actor) {
        actor.remove();
        actor.parent = this;
        children.add(actor);
    }

    public com.badlogic.gdx.utils.a<b> getChildren() {
        return children;
    }

    boolean removeActor(b actor) {
        if (!children.remove(actor)) return false;
        actor.parent = null;
        return true;
    }

    @Override
    public void act(float delta) {
        for (b child : new ArrayList<>(children)) child.act(delta);
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        for (b child : new ArrayList<>(children)) if (child.isVisible()) child.draw(batch, parentAlpha * getColor().d);
    }

    @Override
    public b hit(float x, float y) {
        if (getTouchable() == i_2.disabled || !isVisible()) return null;
        for (int n = children.size() - 1; n >= 0; n--) {
            b child = children.get(n);
            float[] p = child.parentToLocal(x, y);
            b hit = child.hit(p[0], p[1]);
            if (hit != null) return hit;
        }
        return super.hit(x, y);
    }
}
