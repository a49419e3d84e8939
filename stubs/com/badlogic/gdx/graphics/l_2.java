// Stand-in for libGDX's Texture (shrunk name com.badlogic.gdx.graphics.l_2): no GL, but its size comes from the PNG/JPEG header; a missing file throws.
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class l_2 {
    public enum b {Linear}

    private final int width, height;

    public l_2(String internalPath) {
        this(j.c.a.h_2.e.a(internalPath));
    }

    public l_2(j.c.a.u.a file) {
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(file.read()))) {
            int[] size = size(in);
            width = size[0];
            height = size[1];
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file.n(), e);
        }
    }

    public l_2(j_2 pixmap) {
        width = pixmap.K();
        height = pixmap.H();
    }

    private static int[] size(DataInputStream in) throws IOException {
        int magic = in.readUnsignedShort();
        if (magic == 0x8950) { // PNG: signature, IHDR length and type, then width and height
            in.skipBytes(14);
            return new int[]{in.readInt(), in.readInt()};
        }
        if (magic == 0xFFD8) { // JPEG: walk the segments to a start-of-frame marker
            while (true) {
                int marker = in.readUnsignedShort(), length = in.readUnsignedShort();
                if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
                    in.skipBytes(1);
                    int h = in.readUnsignedShort();
                    return new int[]{in.readUnsignedShort(), h};
                }
                in.skipBytes(length - 2);
            }
        }
        throw new IOException("Unsupported image format");
    }

    /** getWidth */
    public int P() {
        return width;
    }

    /** getHeight */
    public int M() {
        return height;
    }

    /** setFilter */
    public void E(b minFilter, b magFilter) {
    }

    public void dispose() {
    }
}
