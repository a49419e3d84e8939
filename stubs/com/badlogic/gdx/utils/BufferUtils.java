// Stand-in for libGDX's BufferUtils (real class name, shrunk member c = copy).
package com.badlogic.gdx.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferUtils {
    /** copy(src, srcOffset, dst, numElements): into a ByteBuffer from index 0, position left at 0 */
    public static void c(byte[] src, int srcOffset, Buffer dst, int numElements) {
        ByteBuffer buffer = (ByteBuffer) dst;
        buffer.position(0);
        buffer.put(src, srcOffset, numElements);
        buffer.position(0);
    }
}
