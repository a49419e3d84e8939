// Stand-in for libGDX's Files (unnamed by the app; named j.c.a.f by team rule): internal = APK assets, external = external storage.
package j.c.a;

import android.content.res.AssetManager;
import android.os.Environment;
import j.c.a.u.a;

import java.io.File;

public class f {
    private final AssetManager assets;

    public f(AssetManager assets) {
        this.assets = assets;
    }

    /** internal */
    public a a(String path) {
        return new a(path, assets);
    }

    /** external, relative to Environment.getExternalStorageDirectory() */
    public a c(String path) {
        return new a(new File(Environment.getExternalStorageDirectory(), path), path);
    }
}
