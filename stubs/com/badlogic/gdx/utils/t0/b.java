// Stand-in for libGDX's FitViewport (shrunk name com.badlogic.gdx.utils.t0.b; its Viewport base is folded in): maps screen to world with fit scaling.
package com.badlogic.gdx.utils.t0;

import com.badlogic.gdx.graphics.i_2;

public class b {
    private final float worldWidth, worldHeight;
    private final i_2 camera;
    private float scale = 1, offsetX, offsetY;
    private int screenWidth, screenHeight;

    public b(float worldWidth, float worldHeight, i_2 camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }

    /** update(screenWidth, screenHeight, centerCamera) */
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        scale = Math.min(screenWidth / worldWidth, screenHeight / worldHeight);
        offsetX = (screenWidth - worldWidth * scale) / 2;
        offsetY = (screenHeight - worldHeight * scale) / 2;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) camera.position.q(worldWidth / 2, worldHeight / 2, 0);
        camera.update();
    }

    /** screen pixels (y down) to world coordinates (y up), into {x, y}; follows the surface size, which may change once the view is laid out */
    public float[] toWorld(float screenX, float screenY) {
        if (j.c.a.h_2.b.getWidth() != screenWidth || j.c.a.h_2.b.getHeight() != screenHeight)
            update(j.c.a.h_2.b.getWidth(), j.c.a.h_2.b.getHeight(), false);
        return new float[]{(screenX - offsetX) / scale, worldHeight - (screenY - offsetY) / scale};
    }
}
