// Stand-in for libGDX's ClickListener (shrunk name j.c.a.x.a.k.d): clicked() when a touch is released over the actor.
package j.c.a.x.a.k;

import j.c.a.x.a.f;

public class d extends j.c.a.x.a.g {
    @Override
    public boolean touchDown(f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(f event, float x, float y, int pointer, int button) {
        if (event.listenerActor.hit(x, y) != null) clicked(event, x, y);
    }

    public void clicked(f event, float x, float y) {
    }
}
