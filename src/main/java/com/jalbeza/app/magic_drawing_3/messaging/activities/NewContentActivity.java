/*
 * Shows a grid of downloadable content entries fetched as a JSON list, and downloads or deletes
 * each entry's background image and icon. onCreate builds a cached HTTP client and fetches the
 * list. It keeps entries whose key, content and thumbnail are non-empty, sorts them newest first
 * and hands them to setUpList and then retrieveNewData. A download starts two DownloadFile tasks,
 * one for the background and one for the thumbnail; each saves into the temp cache directory, and
 * integrateNewContent then moves the file into the content directory under a name built from one
 * shared number. The keys file, read by keyExist and getFile, holds "key;background;icon" lines
 * for installed entries, and the fields key, backgroundFileName and iconFileName are shared
 * between downloadAction and the background tasks.
 */
package com.jalbeza.app.magic_drawing_3.messaging.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.common.tools.CMTools;
import com.jalbeza.app.magic_drawing_3.Const;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.activities.BaseActivity;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;
import com.jalbeza.app.magic_drawing_3.messaging.adapters.NewContentListAdapter;
import com.jalbeza.app.magic_drawing_3.messaging.data.NewContentData;
import com.jalbeza.app.magic_drawing_3.messaging.helpers.JSONService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewContentActivity extends BaseActivity {

    /**
     * The test URL replaces the base URL only when the "is_test_push" preference is true and the
     * device passes the test-device check; otherwise the "prefs-content-url" preference is used,
     * falling back to CONTENT_URL.
     */
    private static final String TEST_CONTENT_URL = "https://api.content-service.example/api/testcontent/";
    private static final String CONTENT_URL = "https://cdn.content-service.example/content/";
    /**
     * Written by downloadAction on the UI thread, then read and rewritten by integrateNewContent
     * on a worker thread.
     */
    private String backgroundFileName, iconFileName;
    private ProgressDialog progressDialog;
    /**
     * Holds the 20 s loading timeout; the dialog's cancel listener removes its callbacks and nulls
     * it.
     */
    private Handler handler;
    /**
     * Kept so that cancelling the loading dialog can also cancel the request.
     */
    private Call<List<NewContentData>> call;
    /**
     * Key of the entry being downloaded; integrateNewContent nulls it after writing its line, so
     * the line is added at most once per download.
     */
    private String key;
    @BindView(R.id.bannerContainer) RelativeLayout bannerContainer;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.textViewEmpty) TextView textViewEmpty;
    /**
     * Filled once in onResponse and passed to the adapter, so later changes to its items show up
     * in the grid.
     */
    private List<NewContentData> listNewContentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_content);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog stops the request and the timeout, then leaves the screen
        // once the interstitial's action runs.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null) call.cancel();
                if (handler != null) handler.removeCallbacksAndMessages(null);
                handler = null;
                adsManager.showInterstitial(NewContentActivity.this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        finish();
                    }
                });
            }
        });

        progressDialog.setMessage("Loading..");
        progressDialog.show();
        handler = new Handler();
        // If the dialog is still up after 20000 ms, because neither the null-body path nor
        // setUpList's timer dismissed it, it is closed with an error toast; onFailure only logs,
        // so network errors surface through this timeout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    Toast.makeText(NewContentActivity.this, "Error. Check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, 20000);

        String url = Preferences.getString(this, "prefs-content-url", CONTENT_URL);
        Boolean test_push = Preferences.getBoolean(this, "is_test_push", false);
        if (test_push && CMTools.isCMTestDevice(getApplicationContext())) {
            url = TEST_CONTENT_URL;
        }

        listNewContentData = new ArrayList<>();
        // A 1024 * 1024 = 1,048,576-byte HTTP cache in a "responses" folder under the app cache
        // directory.
        File httpCacheDirectory = new File(getCacheDir(), "responses");
        int cacheSize = 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Added both ways on purpose: as an application interceptor it can mark offline requests
        // only-if-cached, and as a network interceptor it rewrites the response header before the
        // cache stores it.
        builder.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        builder.addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JSONService jsonService = retrofit.create(JSONService.class);
        call = jsonService.getJson();
        call.enqueue(new Callback<List<NewContentData>>() {
            @Override
            public void onResponse(Call<List<NewContentData>> call, retrofit2.Response<List<NewContentData>> response) {
                // Retrofit gives a null body for a non-2xx response, which takes the "Come back
                // later" path.
                List<NewContentData> list = response.body();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        NewContentData newContentData = list.get(i);
                        // Entries missing a key, content map or thumbnail are dropped here, so
                        // every kept entry has names for both downloads.
                        if (!newContentData.getKey().isEmpty() && !newContentData.getContent().isEmpty() && !newContentData.getThumbnail().isEmpty()) {
                            listNewContentData.add(newContentData);
                        }
                    }

                    Collections.sort(listNewContentData, new Comparator<NewContentData>() {
                        @Override
                        public int compare(NewContentData lhs, NewContentData rhs) {
                            // Comparing rhs to lhs sorts by descending timestamp: timestamps 100
                            // and 200 come out as 200, 100.
                            return Long.valueOf(rhs.getTimestamp()).compareTo(Long.valueOf(lhs.getTimestamp()));
                        }
                    });

                    initializeViews();
                } else {
                    // With no list, the grid never gets an adapter, so retrieveNewData must not
                    // run on this path.
                    Toast.makeText(NewContentActivity.this, "Come back later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onFailure(Call<List<NewContentData>> call, Throwable t) {
                // Nothing is shown to the user here; the 20 s timeout dismisses the dialog.
                Log.d("draw5", "Response failure: ", t);
            }
        });

    }

    /**
     * Order matters: setUpList sets the adapter that retrieveNewData casts and uses.
     */
    private void initializeViews() {
        setUpList();
        retrieveNewData();
    }

    /**
     * Online, it rewrites the Cache-Control header of each response; as a network interceptor it
     * does so before OkHttp's cache keeps the response, which then stays fresh for 60 s. Offline,
     * the request asks for the cached copy only, accepting one up to 60*60*24*28 = 2,419,200 s
     * (28 days) old.
     */
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            if (Tools.isInternetAvailable(NewContentActivity.this)) {
                okhttp3.Response originalResponse = chain.proceed(request);
                int maxAge = 60; // read from cache for 60 seconds even if there is internet connection
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                return chain.proceed(request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build());
            }
        }
    };

    /**
     * Returns the background and icon names of the first keys-file line whose first ";" field
     * equals the key, for example ["newBackground123.jpg", "icon_newBackground123.png"] for
     * "abc;newBackground123.jpg;icon_newBackground123.png"; returns null when no line matches or
     * the file gives no lines.
     */
    private List<String> getFile(String key) {
        List<String> list = FileIOUtils.readFile2List(Const.keysFile, "\r\n");
        List<String> files = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            String line;
            for (String s : list) {
                if (s != null && !s.equals("")) {
                    line = s;
                    String[] fullLine = line.split(";");
                    // Lines are expected to hold three ";"-separated fields, as written by
                    // Tools.addContentKey with "background;icon".
                    if (fullLine[0].equals(key)) {
                        files.add(fullLine[1]);
                        files.add(fullLine[2]);
                        return files;
                    }
                }
            }
        }
        return null;
    }

    private void setUpList() {
        // The adapter and long-click listener are created only while the grid has none; the
        // dismissal timer below is scheduled on every call.
        if (gridView.getAdapter() == null) {
            for (NewContentData newContentData : listNewContentData) {
                // Sets each entry's installed flag from the keys file before the adapter first
                // draws it.
                if (keyExist(newContentData.getKey())) {
                    newContentData.setExists(true);
                } else {
                    newContentData.setExists(false);
                }
            }

            final NewContentListAdapter adapter = new NewContentListAdapter(NewContentActivity.this, listNewContentData);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetInvalidated();

            // A long press flashes the item and, only for an installed entry, asks to delete it;
            // returning false leaves the event unconsumed.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {

                    // Taking content information from position parameter.
                    final NewContentData content = (NewContentData) gridView.getAdapter().getItem(position);
                    Animation alpha = new AlphaAnimation(0.3f, 1.0f);
                    alpha.setDuration(1000);
                    view.startAnimation(alpha);

                    final String currentKey = content.getKey();
                    // The file names are looked up at press time, so the dialog deletes what the
                    // keys file listed then.
                    final List<String> filesName = getFile(currentKey);

                    if (content.isExists()) {

                        // If we pressed on an already downloaded content display option for user deletion.
                        new AlertDialog.Builder(NewContentActivity.this)
                                .setTitle("Delete entry")
                                .setMessage("Are you sure you want to delete this entry?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes both files and the key line, then
                                        // retrieveNewData clears the entry's installed flag; with
                                        // no key line nothing is deleted.
                                        if (filesName != null && !filesName.isEmpty()) {
                                            FileUtils.delete(Const.contentDirectory + filesName.get(0));
                                            FileUtils.delete(Const.contentDirectory + filesName.get(1));
                                            Tools.removeContentKey(currentKey, Const.keysFile);
                                            retrieveNewData();
                                            Analytics.logDownloadContentEvent(NewContentActivity.this, "remove_action_template");
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                    return false;
                }
            });
        }

        // After setting up the list the item data should be loaded. Let time to update view.
        final Timer taskTimer2 = new Timer();
        // 2000 ms after setup this dismisses progressDialog and nulls it, on the UI thread like the
        // 20 s timeout that reads it. The timer's thread ends with its one task.
        taskTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                taskTimer2.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                });
            }
        }, 2000);
    }

    /**
     * Recomputes every entry's installed flag from the keys file, redraws the grid and shows the
     * empty text when the adapter has no items. Called after setUpList, after a deletion and 300
     * ms after each download task.
     */
    private void retrieveNewData() {
        // First we reset the gridview cache
        final NewContentListAdapter adapter = (NewContentListAdapter) gridView.getAdapter();
        // Invalidating first makes the grid drop its current views before the flags change.
        adapter.notifyDataSetInvalidated();

        // Then we validate the received data
        for (NewContentData item : listNewContentData) {
            if (keyExist(item.getKey())) {
                item.setExists(true);
            } else {
                item.setExists(false);
            }
        }

        // The shown callers already run on the UI thread, where runOnUiThread runs the update at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        // If the data received are empty we notify the user.
        if (gridView.getAdapter().getCount() == 0) {
            textViewEmpty.setVisibility(View.VISIBLE);
        } else {
            textViewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the whole keys file on each call, so flagging n entries reads it n times; a missing or
     * empty file means no key exists.
     */
    private boolean keyExist(String key) {
        if (FileUtils.isFileExists(Const.keysFile)) {
            List<String> list = FileIOUtils.readFile2List(Const.keysFile, "\r\n");
            if (list != null && !list.isEmpty()) {
                for (String s : list) {
                    if (s != null && !s.equals("")) {
                        String[] fullLine = s.split(";");
                        if (fullLine[0].equals(key)) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * Moves a finished download from the temp cache into the content directory on AsyncTask's
     * serial executor. With number "123" and a background "sky.jpg", the background pass stores
     * "newBackground123.jpg"; the icon pass for "thumb.png" stores "icon_newBackground123.png".
     */
    private void integrateNewContent(final String fileName, final boolean first, final String number) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                String file = fileName;
                // Extension is the last '.'-separated part of each name: "sky.png" gives "png".
                // backgroundFileName is overwritten with the new name on every call, including the
                // icon pass. That pass still gets the same extension because the new name ends
                // with it.
                String[] splitArray = backgroundFileName.split("\\.");
                String[] splitArray2 = iconFileName.split("\\.");
                String fileExtension = splitArray[splitArray.length - 1];
                String iconExtension = splitArray2[splitArray2.length - 1];

                backgroundFileName = "newBackground" + number + "." + fileExtension;
                // A null name only logs an error and moves nothing.
                if (file != null) {
                    file = backgroundFileName;
                    if (!first) {
                        iconFileName = "icon_newBackground" + number + "." + iconExtension;
                        file = iconFileName;
                        // The background was moved in before this pass; one that failed to
                        // download leaves the key unwritten.
                        if (key != null && FileUtils.isFileExists(Const.contentDirectory + backgroundFileName)) {
                            Tools.addContentKey(key, Const.keysFile, backgroundFileName + ";" + iconFileName);
                            key = null;
                        }
                    }
                    // The temp file keeps its original name; only the destination uses the new
                    // one.
                    FileUtils.move(Const.tempCacheDirectory + fileName, Const.contentDirectory + file);
                    Log.d("draw5", "New content added.");
                } else {
                    Log.e("draw5", "Content is missing key data");
                }

            }
        });
    }

    /**
     * Starting at the first visible position, the loop breaks on its first pass, so only that one
     * item is rebound by calling getView with its current child view; an empty grid skips the
     * loop.
     */
    private void reloadCurrentVisibleItemData() {
        int start = gridView.getFirstVisiblePosition();
        for (int i = start, j = gridView.getLastVisiblePosition(); i <= j; i++)
            if (i == gridView.getFirstVisiblePosition()) {
                View v = gridView.getChildAt(i - start);
                gridView.getAdapter().getView(i, v, gridView);
                break;
            }
    }

    /**
     * Click handler for an item's download view; the item is found from the position of the
     * clicked view's parent row. The same millisecond time names both files, tying the background
     * and icon together.
     */
    public void downloadAction(View view) {
        Preferences.putBoolean(this, "is_new_content", false);

        String currentTime = String.valueOf(System.currentTimeMillis());
        View parentRow = (View) view.getParent();
        int position = gridView.getPositionForView(parentRow);
        NewContentListAdapter adapter = (NewContentListAdapter) gridView.getAdapter();
        NewContentData newContentData = adapter.getItem(position);

        key = newContentData.getKey();
        // Set before the background download starts: its move reads both names and may run first.
        iconFileName = newContentData.getThumbnail().substring(newContentData.getThumbnail().lastIndexOf("/") + 1);

        // Only the first entry of the content map is downloaded; which one that is depends on the
        // map's iteration order.
        for (Map.Entry<String, String> entry : newContentData.getContent().entrySet()) {
            HashMap<String, String> data = new HashMap<>();
            int index = entry.getValue().lastIndexOf("/");
            String name = entry.getValue().substring(index + 1);
            backgroundFileName = name;
            data.put(entry.getValue(), name);
            // Both tasks run on AsyncTask's default serial executor, so they and the moves queued
            // by integrateNewContent run one at a time, in the order they were queued.
            new DownloadFile(data, true, currentTime).execute();
            break;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put(newContentData.getThumbnail(), iconFileName);
        Analytics.logDownloadContentEvent(NewContentActivity.this, "download_action_template");
        new DownloadFile(data, false, currentTime).execute();

    }

    /**
     * Downloads each URL in its map (URL to file name) into the temp cache directory while showing
     * its own horizontal progress dialog; first marks the background pass, and number is the
     * shared name part passed on to integrateNewContent.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        private ProgressDialog progressDialogDownloader;
        private HashMap<String, String> dataToDownload;
        private boolean first;
        private String number;

        public DownloadFile(HashMap<String, String> downLoadData, boolean first, String number) {
            dataToDownload = downLoadData;
            this.first = first;
            this.number = number;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogDownloader = new ProgressDialog(NewContentActivity.this);
            progressDialogDownloader.setMessage("Downloading..");
            progressDialogDownloader.setIndeterminate(false);
            progressDialogDownloader.setMax(100);
            progressDialogDownloader.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogDownloader.show();
        }

        /**
         * Returns the error of a failed download, whose partial file is deleted, or null.
         */
        @Override
        protected String doInBackground(String... f_url) {
            String error = null;
            for (Map.Entry<String, String> entry : dataToDownload.entrySet()) {
                int count;
                try {
                    // Only spaces are encoded; other characters in the URL are used as given.
                    URL url = new URL(entry.getKey().replace(" ", "%20"));
                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    // The reported length is the divisor for the percentage: 512 of 2048 bytes
                    // gives 25.
                    int lenghtOfFile = conexion.getContentLength();
                    FileUtils.createOrExistsDir(Const.tempCacheDirectory);

                    // Both streams are closed when this block ends, also on an error.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(Const.tempCacheDirectory + entry.getValue())) {

                        byte data[] = new byte[1024];

                        long total = 0;

                        while ((count = input.read(data)) != -1) {
                            total += count;
                            publishProgress((int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                        output.flush();
                    }

                    // Called only after the file has been fully written and closed, so the move
                    // never sees a partial file.
                    integrateNewContent(entry.getValue(), first, number);

                } catch (Exception e) {
                    Log.e("Error", e.toString());
                    e.printStackTrace();
                    FileUtils.delete(Const.tempCacheDirectory + entry.getValue());
                    error = e.toString();
                }
            }
            return error;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the UI thread whether or not the download failed, so the grid is refreshed
            // either way.
            progressDialogDownloader.dismiss();
            if (file_url != null) {
                Toast.makeText(NewContentActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
            }

            // The move in integrateNewContent runs on its own task, so the refresh waits 300 ms
            // and is then posted back to the UI thread. The timer's thread ends with its one task.
            final Timer taskTimer2 = new Timer();
            taskTimer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    taskTimer2.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retrieveNewData();
                        }
                    });

                }
            }, 300);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Values come from publishProgress in doInBackground, from 0 to 100.
            progressDialogDownloader.setProgress(values[0]);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the new-content flag, as downloadAction does, and leaves only after the
        // interstitial's action runs.
        Preferences.putBoolean(this, "is_new_content", false);
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the first visible item so it picks up changes made while the screen was away.
        reloadCurrentVisibleItemData();
    }
}
