// Stand-in for libGDX's OrthographicCamera (shrunk name com.badlogic.gdx.graphics.i_2; its Camera base is folded in).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class i_2 {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public final com.badlogic.gdx.math.e frustum = new com.badlogic.gdx.math.e();
    public float near = 0, far = 100, viewportWidth, viewportHeight, zoom = 1;

    public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
        up.q(0, yDown ? -1 : 1, 0);
        direction.q(0, 0, yDown ? 1 : -1);
        position.q(zoom * viewportWidth / 2, zoom * viewportHeight / 2, 0);
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    public void update() {
        projection.p(zoom * -viewportWidth / 2, zoom * viewportWidth / 2, zoom * -viewportHeight / 2, zoom * viewportHeight / 2, near, far);
        view.o(position, new Vector3().r(position).b(direction), up);
        combined.j(projection);
        Matrix4.mul(combined.b, view.b);
        invProjectionView.j(combined);
        Matrix4.inv(invProjectionView.b);
        frustum.a(invProjectionView);
    }

    /** screen pixels (y down) to world coordinates, over the whole surface */
    public Vector3 unproject(Vector3 screen) {
        float w = j.c.a.h_2.b.getWidth(), h = j.c.a.h_2.b.getHeight();
        screen.q(position.b + (screen.b / w - 0.5f) * viewportWidth * zoom,
                position.c + (0.5f - screen.c / h) * viewportHeight * zoom, screen.d);
        return screen;
    }
}
