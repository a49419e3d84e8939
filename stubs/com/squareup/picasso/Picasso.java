// Stand-in for Picasso and its LoadedFrom enum: hands out request builders; needs no Context.
package com.squareup.picasso;

public class Picasso {

    public enum LoadedFrom { MEMORY, DISK, NETWORK }

    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }
}
