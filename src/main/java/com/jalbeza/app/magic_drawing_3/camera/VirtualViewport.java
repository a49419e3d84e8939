/*
 * Fits a virtual resolution to the screen's aspect ratio: the axis the screen has relatively more
 * of is stretched, and the other keeps its virtual size. The no-argument getters read the current
 * screen size.
 */
package com.jalbeza.app.magic_drawing_3.camera;

import com.badlogic.gdx.Gdx;

public class VirtualViewport {
    float virtualWidth, virtualHeight;

    public VirtualViewport(float viewport_width, float viewport_height, boolean isWidescreen) {
        virtualWidth = viewport_width;
        virtualHeight = viewport_height;

    }

    public VirtualViewport(float viewport_width, float viewport_height) {
        this(viewport_width, viewport_height, false);
    }

    public float getHeight() {
        return getHeight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public float getVirtualHeight() {
        return virtualHeight;
    }

    public float getVirtualWidth() {
        return virtualWidth;
    }

    public float getWidth() {
        return getWidth(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public float getHeight(float screen_width, float screen_height) {
        float target_ratio = virtualWidth / virtualHeight;
        float screen_ratio = screen_width / screen_height;

        // Ratios within 0.01 count as equal. For example, virtual 720 by 1280 (ratio 0.5625) on a
        // 1080 by 2400 screen (ratio 0.45) is narrower, so the height becomes 720 / 0.45 = 1600.
        if (screen_ratio > target_ratio || Math.abs(screen_ratio - target_ratio) < 0.01f) {
            return virtualHeight;
        } else {
            return virtualWidth / screen_ratio;

        }
    }

    public float getWidth(float screen_width, float screen_height) {
        float target_ratio = virtualWidth / virtualHeight;
        float screen_ratio = screen_width / screen_height;

        // A wider screen keeps the virtual height and widens: 1280 by 720 on a 2400 by 1080 screen
        // gives a width of 720 times 2.222, about 1600.
        if (screen_ratio > target_ratio || Math.abs(screen_ratio - target_ratio) < 0.01f) {
            return virtualHeight * screen_ratio;
        } else {
            return virtualWidth;

        }
    }
}
