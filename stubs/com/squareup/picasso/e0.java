// Stand-in for Picasso's Transformation (unnamed in the app; named e0 here).
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface e0 {
    Bitmap transform(Bitmap source);

    String key();
}
