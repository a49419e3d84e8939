// Stand-in for libGDX's FileHandle (shrunk name j.c.a.u.a): an APK asset (internal) or a file on external storage.
package j.c.a.u;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class a {
    private final String path;
    private final File file;
    private final AssetManager assets;

    /** internal handle, read through the APK's AssetManager */
    public a(String path, AssetManager assets) {
        this.path = path;
        this.file = null;
        this.assets = assets;
    }

    /** external handle */
    public a(File file, String path) {
        this.path = path;
        this.file = file;
        this.assets = null;
    }

    /** the same kind of handle for path + suffix */
    public a(a base, String suffix) {
        this.path = base.path + suffix;
        this.file = base.file == null ? null : new File(base.file.getPath() + suffix);
        this.assets = base.assets;
    }

    public InputStream read() {
        try {
            return file == null ? assets.open(path) : new java.io.FileInputStream(file);
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path + " (" + (file == null ? "Internal" : "External") + ")", e);
        }
    }

    public OutputStream write(boolean append) {
        if (file == null) throw new RuntimeException("Cannot write to an internal file: " + path);
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + path, e);
        }
    }

    /** readString */
    public String s() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    /** writeString */
    public void z(String string, boolean append) {
        try (OutputStream out = write(append)) {
            out.write(string.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Error writing file: " + path, e);
        }
    }

    /** exists */
    public boolean d() {
        if (file != null) return file.exists();
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** delete */
    public boolean b() {
        return file != null && file.delete();
    }

    /** path */
    public String n() {
        return path;
    }
}
