// Stand-in for the maker's public gallery library: callback of every gallery request (called on the main thread).
package com.camocode.gallery_library.listeners;

import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.data.FirebaseUserData;

import java.util.ArrayList;

public interface PublicGalleryCallback {
    void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList);

    void onPaintingsDataChanged(FirebasePaintingData data);

    void onUserDataChanged(FirebaseUserData data);
}
