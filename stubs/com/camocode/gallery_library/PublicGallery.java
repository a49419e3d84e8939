// Stand-in for the maker's public gallery library: a local store (one JSON file plus copied files) instead of the online one.
package com.camocode.gallery_library;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.data.FirebaseUserData;
import com.camocode.gallery_library.helpers.PublicGalleryTools;
import com.camocode.gallery_library.listeners.PublicGalleryCallback;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The store is {@code <external storage>/<localDirectory>/public_gallery.json}; published files are copied into
 * {@code <localDirectory>/public_gallery/} and referenced by file: URLs. Every answer comes on the main thread.
 */
public class PublicGallery {
    private static final long MONTH_MS = 30L * 24 * 60 * 60 * 1000;
    private static PublicGallery instance;

    private final Gson gson = new Gson();
    private Context context;
    private PublicGalleryBuilder config = new PublicGalleryBuilder();

    /** What the JSON file holds. */
    private static class Store {
        ArrayList<FirebasePaintingData> paintings = new ArrayList<>();
        /** user name -> owner's UID */
        HashMap<String, String> users = new HashMap<>();
    }

    public static class PublicGalleryBuilder {
        String awsBucketName, fireBaseDirectory, fireBasePaintingsDirectory, fireBaseUsersDirectory;
        String localDirectory, preferencesGlobalKey;
        int localTempDirectorySizeMB, pageRecordsLimit = 100;
        boolean persistenceEnabled;

        public PublicGalleryBuilder setAwsBucketName(String v) { awsBucketName = v; return this; }
        public PublicGalleryBuilder setFireBaseDirectory(String v) { fireBaseDirectory = v; return this; }
        public PublicGalleryBuilder setFireBasePaintingsDirectory(String v) { fireBasePaintingsDirectory = v; return this; }
        public PublicGalleryBuilder setFireBaseUsersDirectory(String v) { fireBaseUsersDirectory = v; return this; }
        public PublicGalleryBuilder setLocalDirectory(String v) { localDirectory = v; return this; }
        public PublicGalleryBuilder setLocalTempDirectorySizeMB(int v) { localTempDirectorySizeMB = v; return this; }
        public PublicGalleryBuilder setPageRecordsLimit(int v) { pageRecordsLimit = v; return this; }
        public PublicGalleryBuilder setPreferencesGlobalKey(String v) { preferencesGlobalKey = v; return this; }
        public PublicGalleryBuilder setPersistenceEnabled(boolean v) { persistenceEnabled = v; return this; }
    }

    public static synchronized PublicGallery getInstance() {
        if (instance == null) {
            instance = new PublicGallery();
        }
        return instance;
    }

    public void init(Context context, PublicGalleryBuilder builder) {
        this.context = context.getApplicationContext();
        this.config = builder;
        external(getLocalTempDirectory()).mkdirs();
    }

    public void onResume(Activity activity, boolean inGallery) {
        context = activity.getApplicationContext();
        external(getLocalTempDirectory()).mkdirs();
    }

    public void onPublicGalleryExit() {
    }

    public boolean isAppVersionUpToDate(int versionCode) {
        return true;
    }

    /** Relative to external storage. */
    public String getLocalTempDirectory() {
        return config.localDirectory + "/temp";
    }

    public synchronized void checkUserNameAvailability(String name, String uid, final PublicGalleryCallback cb) {
        Store store = load();
        String owner = store.users.get(name);
        final FirebaseUserData user = owner == null || owner.equals(uid) ? new FirebaseUserData(name) : null;
        if (user != null && owner == null) {
            store.users.put(name, uid);
            save(store);
        }
        post(() -> cb.onUserDataChanged(user));
    }

    public void initNewPaintingsData(PublicGalleryCallback cb) {
        answer(cb, p -> true, null);
    }

    public void initTopPaintingsData(PublicGalleryCallback cb) {
        answer(cb, p -> true, byLikes());
    }

    public void initBestMonthPaintingsData(PublicGalleryCallback cb) {
        final long since = System.currentTimeMillis() - MONTH_MS;
        answer(cb, p -> p.date >= since, byLikes());
    }

    public void initUserPaintingsData(PublicGalleryCallback cb) {
        final String uid = userUID();
        answer(cb, p -> uid.equals(p.authorUID), null);
    }

    public void initAuthorPaintingsData(final String authorUID, PublicGalleryCallback cb) {
        answer(cb, p -> authorUID.equals(p.authorUID), null);
    }

    public void initAuthorLikedPaintings(final String authorUID, PublicGalleryCallback cb) {
        answer(cb, p -> p.likedBy.contains(authorUID), null);
    }

    public synchronized void updateItemData(FirebasePaintingData item, final PublicGalleryCallback cb) {
        final FirebasePaintingData stored = find(load(), item.dataKey);
        post(() -> cb.onPaintingsDataChanged(stored));
    }

    /** Counts a preview; the item follows the store. */
    public synchronized void launchViewAction(FirebasePaintingData item, Activity activity) {
        Store store = load();
        FirebasePaintingData stored = find(store, item.dataKey);
        if (stored != null) {
            item.downloadsCount = ++stored.downloadsCount;
            save(store);
        }
    }

    public boolean isStarSelected(FirebasePaintingData item, Activity activity) {
        context = activity.getApplicationContext();
        return item.likedBy.contains(userUID());
    }

    /** Toggles userUID's like, stores it, and shows the new count and star. */
    public synchronized void launchLikeAction(FirebasePaintingData item, ImageView star, String userUID, TextView likesCount, Activity activity) {
        Store store = load();
        FirebasePaintingData stored = find(store, item.dataKey);
        if (stored == null) {
            return;
        }
        boolean liked = !stored.likedBy.remove(userUID);
        if (liked) {
            stored.likedBy.add(userUID);
        }
        stored.likesCount = stored.likedBy.size();
        save(store);
        item.likedBy = new ArrayList<>(stored.likedBy);
        item.likesCount = stored.likesCount;
        likesCount.setText(PublicGalleryTools.formatNumbers(item.likesCount));
        star.setImageResource(activity.getResources().getIdentifier(liked ? "rating_star_full" : "rating_star_empty",
                "drawable", activity.getPackageName()));
    }

    /**
     * Publishes a saved painting under the user's name from the preferences. jsonFilePath and thumbnailPath are
     * relative to external storage; templatePath is a bundled asset path, a path relative to external storage
     * containing "MagicDrawing3", or null. The files are copied into the store; cb.onPaintingsDataChanged gets the
     * new record (status 1, waiting), or null when a file could not be copied.
     */
    public synchronized void publishPainting(Context ctx, String projectName, String jsonFilePath, String templatePath,
                                             String thumbnailPath, final PublicGalleryCallback cb) {
        FirebasePaintingData record = new FirebasePaintingData();
        record.dataKey = UUID.randomUUID().toString();
        record.projectName = projectName;
        record.projectAuthor = PublicGalleryTools.getUserName(ctx, config.preferencesGlobalKey);
        record.authorUID = PublicGalleryTools.getFirebaseUserUID(ctx, config.preferencesGlobalKey);
        record.projectStatusId = 1;
        record.date = System.currentTimeMillis();
        try {
            record.projectJsonUrl = copy(jsonFilePath, record.dataKey + "_painting.json");
            record.thumbnailUrl = copy(thumbnailPath, record.dataKey + "_thumb.png");
            if (templatePath != null && templatePath.contains("MagicDrawing3")) {
                record.templateUrl = copy(templatePath, record.dataKey + "_template" + templatePath.substring(templatePath.lastIndexOf('.')));
            } else {
                record.localTemplatePath = templatePath;
            }
            Store store = load();
            store.paintings.add(record);
            save(store);
        } catch (IOException e) {
            Log.e("PublicGallery", "publish failed", e);
            record = null;
        }
        final FirebasePaintingData published = record;
        post(() -> cb.onPaintingsDataChanged(published));
    }

    /** Copies a file (relative to external storage) into the store's folder and returns its file: URL. */
    private String copy(String path, String name) throws IOException {
        File target = external(config.localDirectory + "/public_gallery/" + name);
        target.getParentFile().mkdirs();
        Files.copy(external(path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(target).toString();
    }

    /** Matching records, newest first (then in the given order), at most pageRecordsLimit, as a fresh list. */
    private synchronized void answer(final PublicGalleryCallback cb, Predicate<FirebasePaintingData> filter,
                                     Comparator<FirebasePaintingData> order) {
        final ArrayList<FirebasePaintingData> list = new ArrayList<>();
        for (FirebasePaintingData p : load().paintings) {
            if (filter.test(p)) {
                list.add(0, p);
            }
        }
        if (order != null) {
            list.sort(order);
        }
        while (list.size() > config.pageRecordsLimit) {
            list.remove(list.size() - 1);
        }
        post(() -> cb.onPaintingsDataRetrieved(list));
    }

    private static Comparator<FirebasePaintingData> byLikes() {
        return (a, b) -> Long.compare(b.likesCount, a.likesCount);
    }

    private String userUID() {
        return PublicGalleryTools.getFirebaseUserUID(context, config.preferencesGlobalKey);
    }

    private static FirebasePaintingData find(Store store, String key) {
        for (FirebasePaintingData p : store.paintings) {
            if (p.dataKey.equals(key)) {
                return p;
            }
        }
        return null;
    }

    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private File storeFile() {
        return external(config.localDirectory + "/public_gallery.json");
    }

    private Store load() {
        try {
            File file = storeFile();
            if (file.exists()) {
                return gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class);
            }
        } catch (IOException e) {
            Log.e("PublicGallery", "store unreadable", e);
        }
        return new Store();
    }

    private void save(Store store) {
        try {
            File file = storeFile();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), gson.toJson(store).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("PublicGallery", "store not written", e);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
