package com.jalbeza.app.magic_drawing_3.helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files for images picked by the user. They are placed directly in MagicDrawing3 on external
 * storage, because callers return them as "MagicDrawing3/" + file name.
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    /**
     * A new timestamped image file. The folder is created if needed; the file itself is not.
     */
    public static File getFile(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "MagicDrawing3");
        dir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(dir, "image" + timeStamp + ".jpg");
    }
}
