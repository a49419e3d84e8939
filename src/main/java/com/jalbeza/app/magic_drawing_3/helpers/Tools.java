/*
 * Static helpers for the drawing app, grouped around a few files and services. addContentKey and
 * removeContentKey keep an index file of "key;thumbnail" lines separated by CRLF.
 * removeSavedPainting reads the JSON list in paintings.dat with getStringFromFile, edits it on a
 * background thread, and rewrites it with writeStringToFile. The other helpers check Google Play
 * Services, which may show a resolution dialog, check connectivity, convert JSON, and store
 * per-item unlock flags through Preferences keyed by the item name.
 */
package com.jalbeza.app.magic_drawing_3.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.badlogic.gdx.utils.Json;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.data.SavedPaintingsData;
import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Tools implements ConstGDX {

    /**
     * Set only by addContentKey, which resets it before each scan, so after a call it holds the
     * result for that call's line alone; it is static and shared by all callers.
     */
    static boolean exist;

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private Tools () {

    }

    /**
     * Appends "key;pathToThumbnail" plus CRLF unless that exact line already exists. The whole
     * line is compared, so key "a" with thumbnail "t.png" and then "u.png" leaves two lines for
     * "a".
     */
    public static void addContentKey(String key, String path, String pathToThumbnail) {
        File file = new File(path);
        if(file.exists()) {

            exist = false;
            // The lines are split on CRLF, so each compared line has no terminator, matching the
            // text written below.
            List<String> list = FileIOUtils.readFile2List(path, "\r\n");
            for(String line : list) {
                if(line.equals(key + ";" + pathToThumbnail)) {
                    exist = true;
                }
            }
            if (!exist) {
                FileIOUtils.writeFileFromString(file, key + ";" + pathToThumbnail, true);
                FileIOUtils.writeFileFromString(file, "\r\n", true);
            }
        } else {
            // Creates the file and any missing parent folders first; the write without append then
            // starts the file fresh.
            FileUtils.createOrExistsFile(file);
            FileIOUtils.writeFileFromString(file, key + ";" + pathToThumbnail, false);
            FileIOUtils.writeFileFromString(file, "\r\n", true);
        }
        Log.d("draw5", "new content key: " + key);
    }

    /**
     * Returns true only for SUCCESS. A resolvable error shows the Play Services dialog with
     * request code 1; any other error is only logged. Either way the result is false.
     */
    public static boolean checkGooglePlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int googlePlayServicesCheck = googleAPI.isGooglePlayServicesAvailable(activity);
        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            default:
                if (googleAPI.isUserResolvableError(googlePlayServicesCheck)) {
                    Dialog dialog = googleAPI.getErrorDialog(activity, googlePlayServicesCheck, 1);
                    dialog.show();
                } else {
                    Log.i("draw5", "This device is not supported.");
                }
                return false;
        }
    }


    /**
     * Same check as checkGooglePlayServices, but the dialog uses request code 2404 and an
     * unresolvable error is not logged.
     */
    public static boolean checkGooglePlayServicesAvailability(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int googlePlayServicesCheck = googleAPI.isGooglePlayServicesAvailable(activity);
        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            default:
                if(googleAPI.isUserResolvableError(googlePlayServicesCheck)) {
                    Dialog dialog = googleAPI.getErrorDialog(activity, googlePlayServicesCheck, 2404);
                    dialog.show();
                }
                return false;
        }
    }

    public static boolean checkSavedPaintings() {
        // Same path that removeSavedPainting reads and deletes, so this turns false once the last
        // saved painting is removed.
        File file = new File(Environment.getExternalStorageDirectory() + "/MagicDrawing3/projects/paintings.dat");
        return file.exists();
    }

    /**
     * readLine drops each terminator and "\n" is added back, so CRLF becomes LF and a last line
     * without a newline gains one. Closing the reader also closes the wrapped stream.
     */
    public static String convertStreamToString(java.io.InputStream is) throws Exception {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(is));
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        String line = null;
        while((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static String getStringFromFile(String filePath) throws Exception {
        String ret;
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    /**
     * Check whether networks are available
     *
     * @param context the context
     * @return Boolean
     */
    public static Boolean isInternetAvailable(Context context) {
        // Returns false only when both helpers return false, including when both catch an
        // exception.
        if (!Tools.isWifiNetAvailable(context)
                && !Tools.isNetAvailable(context)) {
            Log.e("draw5", "No internet connection");
            return false;
        } else {
            return true;
        }
    }

    /**
     * True if either the Wi-Fi or the mobile network is connected. getNetworkInfo returns null for
     * a type the device lacks, and the resulting NullPointerException is caught and gives false.
     */
    private static Boolean isNetAvailable(Context context) {
        try {

            ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo i = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo m = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (i.isConnected() || m.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("draw5", "Error checking connection", e);
            return false;
        }
    }

    private static Boolean isWifiNetAvailable(Context context) {
        try {

            ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo i = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo m = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Only the Wi-Fi state decides the result here.
            if (i.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("draw5", "Error checking connection", e);
            return false;
        }
    }

    public static boolean notEmpty(String text) {
        // A null or "" string gives false; whitespace such as " " counts as not empty.
        if (text != null && text.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static <T> T parseJsonToObject(String fileString, Class<T> classType) {
        // Parsing uses Gson, while parseObjectToJson writes with libGDX Json, so the two
        // directions use different libraries.
        return new Gson().fromJson(fileString, classType);
    }

    public static String parseObjectToJson(Object object, Class classType) {
        return new Json().toJson(object, classType);

    }

    /**
     * Removes the first line whose text before the first ';' equals key, then rewrites the file.
     * For example, lines "a;x" and "b;y" with key "a" leave "b;y\r\n". If the key is not found,
     * the same lines are written back.
     */
    public static void removeContentKey(String key, String path) {
        File file = new File(path);
        if(file.exists()) {
            List<String> list = FileIOUtils.readFile2List(file, "\r\n");
            try {
                if (list != null && !list.isEmpty()) {
                    for (String line : list) {
                        if (line != null && !line.equals("")) {
                            // A line without ';' is treated as its own key.
                            String linekey = line.split(";")[0];
                            if (linekey.equals(key)) {
                                list.remove(line);
                                // Leaving the loop right after remove avoids the
                                // ConcurrentModificationException the next iteration would throw.
                                break;
                            }
                        }
                    }
                }
                if (list != null && !list.isEmpty()) {

                    // The file is deleted and rebuilt by appending each line followed by CRLF.
                    FileUtils.delete(file);
                    for (String line : list) {
                        FileIOUtils.writeFileFromString(file, line, true);
                        FileIOUtils.writeFileFromString(file, "\r\n", true);
                    }
                } else {
                    // An empty or unreadable list truncates the file to zero length and does not
                    // delete it.
                    FileIOUtils.writeFileFromString(file, "", false);
                }
            } catch (Exception e) {
                Log.e("draw5", "Error removing file: " + e.getMessage());
            }
        }
    }

    public static void removeSavedPainting(final String imageName) {
        // Runs on AsyncTask's background executor and returns at once, so callers cannot tell when
        // the deletion has finished.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MagicDrawing3/projects/paintings.dat";
                String fileString = null;
                try {
                    fileString = getStringFromFile(path);
                } catch (Exception e) {
                    Log.e("draw5", "Error removing painting: " + e);
                }
                if (fileString != null) {
                    Json json = new Json();
                    // libGDX Json reads the file as an ArrayList of SavedPaintingsData.
                    ArrayList<SavedPaintingsData> savedPaintingsDataList = json.fromJson(ArrayList.class, SavedPaintingsData.class, fileString);
                    if(savedPaintingsDataList != null && !savedPaintingsDataList.isEmpty()) {
                        for(SavedPaintingsData savedPaintingsData : savedPaintingsDataList) {
                            if(savedPaintingsData.getFileName() != null && savedPaintingsData.getFileName().equals(imageName)) {
                                // Only the first entry whose file name matches is removed, and the
                                // loop breaks at once to avoid a ConcurrentModificationException.
                                // The image and thumbnail paths are resolved against the external
                                // storage root.
                                savedPaintingsDataList.remove(savedPaintingsData);
                                File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + savedPaintingsData.getFileName());
                                imageFile.delete();
                                File thumbnail = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + savedPaintingsData.getPathToThumbnail());
                                thumbnail.delete();
                                break;
                            }
                        }

                        // Removing the last entry deletes paintings.dat instead of writing an
                        // empty list; otherwise the whole remaining list is written over the file.
                        if(savedPaintingsDataList.size() == 0) {
                            File oldFile = new File(path);
                            oldFile.delete();
                        } else {
                            Tools.writeStringToFile(json.toJson(savedPaintingsDataList), path);
                        }
                    }
                }

            }
        });
    }

    public static void unlockItem(Context context, MenuListData currentItem) {
        if(currentItem != null) {
            // The flag key is the item name, so items with the same name share one unlock state; a
            // null item is ignored.
            Preferences.putBoolean(context, currentItem.getName(), true);
        }
    }

    public static boolean validateUserName(String userName) {
        // Rejects names containing a period, '#', '$', '[', ']' or a space. userName must not be
        // null, because contains is called on it.
        String[] forbiddenChars = {".", "#", "$", "[", "]", " "};
        for(int f = 0; f < forbiddenChars.length; f++) {
            if(userName.contains(forbiddenChars[f])) {
                return false;
            }
        }

        return true;
    }

    public static boolean wasItemUnlocked(Context context, MenuListData currentItem) {
        if(currentItem != null) {
            // An item that was never unlocked, or a null item, reads as false.
            return Preferences.getBoolean(context, currentItem.getName(), false);
        } else {
            return false;
        }
    }

    public static void writeStringToFile(String text, String path) {
        try {
            File file = new File(path);
            // FileOutputStream without append replaces any existing content. A missing parent
            // folder raises FileNotFoundException, an IOException, which is only logged.
            FileOutputStream fOut = new FileOutputStream(file);
            PrintWriter pw = new PrintWriter(fOut);
            pw.print(text);
            pw.flush();
            pw.close();
            fOut.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
}
