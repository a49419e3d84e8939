// Stand-in for Picasso's Target (shrunk name d0).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface d0 {
    void onBitmapLoaded(Bitmap bitmap, u.e from);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
