// Stand-in for libGDX's Pixmap (shrunk name com.badlogic.gdx.graphics.j_2): real RGBA pixels in a ByteBuffer (4 bytes per pixel whatever the format).
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class j_2 {
    public enum c {RGBA8888, RGB565}

    private final int width, height;
    private final c format;
    private final ByteBuffer pixels;

    public j_2(int width, int height, c format) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.pixels = ByteBuffer.allocate(width * height * 4);
    }

    /** getPixels */
    public ByteBuffer J() {
        return pixels;
    }

    /** getWidth */
    public int K() {
        return width;
    }

    /** getHeight */
    public int H() {
        return height;
    }

    /** drawPixmap: scaled (nearest) copy of a source area into an area of this pixmap */
    public void B(j_2 src, int srcX, int srcY, int srcW, int srcH, int dstX, int dstY, int dstW, int dstH) {
        for (int y = 0; y < dstH; y++) {
            int ty = dstY + y, sy = srcY + y * srcH / dstH;
            if (ty < 0 || ty >= height || sy < 0 || sy >= src.height) continue;
            for (int x = 0; x < dstW; x++) {
                int tx = dstX + x, sx = srcX + x * srcW / dstW;
                if (tx < 0 || tx >= width || sx < 0 || sx >= src.width) continue;
                pixels.putInt((ty * width + tx) * 4, src.pixels.getInt((sy * src.width + sx) * 4));
            }
        }
    }

    public void dispose() {
    }
}
