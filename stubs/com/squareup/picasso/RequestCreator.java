// Stand-in for Picasso's RequestCreator: reads an http(s)/file: URL or a path off the main thread, decodes, resizes, transforms, delivers on the main thread.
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

public class RequestCreator {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Latest request per ImageView (main thread only), so a recycled row shows only its newest image. */
    private static final Map<ImageView, RequestCreator> LATEST = new WeakHashMap<>();

    private final String url;
    private final List<Transformation> transformations = new ArrayList<>();
    private int targetWidth;
    private int targetHeight;

    RequestCreator(String url) {
        this.url = url;
    }

    /** Synchronous get(). */
    public Bitmap get() throws IOException {
        // A null url throws IOException here, while Picasso's get() returns null; Picasso's get()
        // also refuses to run on the main thread, which is never checked here.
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
        for (Transformation transformation : transformations) {
            bitmap = transformation.transform(bitmap);
        }
        return bitmap;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(final ImageView view, final Callback callback) {
        LATEST.put(view, this);
        load(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (LATEST.get(view) != RequestCreator.this) return;
                view.setImageBitmap(bitmap);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onBitmapFailed(Exception ex, android.graphics.drawable.Drawable errorDrawable) {
                if (LATEST.get(view) == RequestCreator.this && callback != null) callback.onError(ex);
            }

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
            }
        });
    }

    public void into(Target target) {
        target.onPrepareLoad(null);
        load(target);
    }

    private void load(final Target target) {
        // Nothing is cached, so each request reads and decodes again; any non-http url counts as
        // DISK, and MEMORY is never reported.
        final Picasso.LoadedFrom from = url != null && url.startsWith("http") ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;
        EXECUTOR.execute(() -> {
            try {
                final Bitmap bitmap = get();
                MAIN.post(() -> target.onBitmapLoaded(bitmap, from));
            } catch (Exception ex) {
                MAIN.post(() -> target.onBitmapFailed(ex, null));
            }
        });
    }

    /** Nothing fades here. */
    public RequestCreator noFade() {
        return this;
    }

    public RequestCreator resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /** Resize already fills the target size. */
    public RequestCreator centerCrop() {
        return this;
    }

    public RequestCreator transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }
}
