// Stand-in for libGDX's ScreenUtils (shrunk name com.badlogic.gdx.utils.g0): nothing is rendered, so a frame is blank (opaque black RGBA).
package com.badlogic.gdx.utils;

public class g0 {
    /** getFrameBufferPixels(x, y, w, h, flipY) */
    public static byte[] a(int x, int y, int w, int h, boolean flipY) {
        byte[] pixels = new byte[w * h * 4];
        for (int i = 3; i < pixels.length; i += 4) pixels[i] = (byte) 255;
        return pixels;
    }
}
