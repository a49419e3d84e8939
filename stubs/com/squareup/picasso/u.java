// Stand-in for Picasso (shrunk name u) and its LoadedFrom enum (u.e): hands out request builders; needs no Context.
package com.squareup.picasso;

public class u {

    /** LoadedFrom (shrunk name e). */
    public enum e { MEMORY, DISK, NETWORK }

    private static final u INSTANCE = new u();

    public static u h() {
        return INSTANCE;
    }

    public y k(String url) {
        return new y(url);
    }
}
