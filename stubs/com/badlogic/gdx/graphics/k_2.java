// Stand-in for libGDX's PixmapIO (shrunk name com.badlogic.gdx.graphics.k_2): writes a real RGBA PNG.
package com.badlogic.gdx.graphics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class k_2 {
    /** writePNG */
    public static void b(j.c.a.u.a file, j_2 pixmap) {
        int w = pixmap.K(), h = pixmap.H();
        ByteBuffer px = pixmap.J();
        try (OutputStream out = file.write(false)) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(head);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 6, 0, 0, 0});
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
                byte[] row = new byte[w * 4];
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int i = 0; i < row.length; i++) row[i] = px.get(y * row.length + i);
                    z.write(row);
                }
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", head.toByteArray());
            chunk(out, "IDAT", data.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new RuntimeException("Error writing PNG: " + file.n(), e);
        }
    }

    private static void chunk(OutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(body);
        d.writeInt(body.length);
        d.writeBytes(type);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
