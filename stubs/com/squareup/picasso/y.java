// Stand-in for Picasso's RequestCreator (shrunk name y): reads an http(s)/file: URL or a path off the main thread, decodes, resizes, transforms, delivers on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class y {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Latest request per ImageView (main thread only), so a recycled row shows only its newest image. */
    private static final Map<ImageView, y> LATEST = new WeakHashMap<>();

    private final String url;
    private final List<e0> transformations = new ArrayList<>();
    private int targetWidth;
    private int targetHeight;

    y(String url) {
        this.url = url;
    }

    /** Synchronous get(). */
    public Bitmap e() throws IOException {
        if (url == null) {
            throw new IOException("No image url");
        }
        Bitmap bitmap;
        try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + url);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        for (e0 transformation : transformations) {
            bitmap = transformation.transform(bitmap);
        }
        return bitmap;
    }

    public void g(ImageView view) {
        h(view, null);
    }

    public void h(final ImageView view, final e callback) {
        LATEST.put(view, this);
        load(new d0() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, u.e from) {
                if (LATEST.get(view) != y.this) return;
                view.setImageBitmap(bitmap);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onBitmapFailed(Exception ex, android.graphics.drawable.Drawable errorDrawable) {
                if (LATEST.get(view) == y.this && callback != null) callback.onError(ex);
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        });
    }

    public void i(d0 target) {
        target.onPrepareLoad(null);
        load(target);
    }

    private void load(final d0 target) {
        final u.e from = url != null && url.startsWith("http") ? u.e.NETWORK : u.e.DISK;
        EXECUTOR.execute(() -> {
            try {
                final Bitmap bitmap = e();
                MAIN.post(() -> target.onBitmapLoaded(bitmap, from));
            } catch (Exception ex) {
                MAIN.post(() -> target.onBitmapFailed(ex, null));
            }
        });
    }

    /** noFade(): nothing fades here. */
    public y j() {
        return this;
    }

    /** resize(width, height). */
    public y k(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /** centerCrop(): resize already fills the target size. */
    public y a() {
        return this;
    }

    public y l(e0 transformation) {
        transformations.add(transformation);
        return this;
    }
}
