// Stand-in for Picasso's Callback (shrunk name e).
package com.squareup.picasso;

public interface e {
    void onSuccess();

    void onError(Exception e);
}
