/*
 * Lists saved paintings from a JSON file on external storage and opens the chosen one in the
 * painter. init reads and parses the file, inserts native-ad placeholder entries for non-premium
 * users when the network is available, and binds the list to the ListView. A click on a painting
 * shows an interstitial and then starts AndroidLauncher with that file; a press of back also waits
 * for the interstitial before finishing.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.badlogic.gdx.utils.Json;
import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.common.tools.CMTools;
import com.jalbeza.app.magic_drawing_3.AndroidLauncher;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.data.SavedPaintingsData;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;
import com.jalbeza.app.magic_drawing_3.list.GalleryListAdapter;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

    private ListView listView;

    @Override
    public void onBackPressed() {
        // finish runs in startAction, that is, after the interstitial step is done.
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                finish();
            }
        });
    }

    private void addNativesToGalleryList(ArrayList<SavedPaintingsData> data) {
        // Lists of ten or fewer get no ads; the list is changed in place.
        if (data != null && data.size() > 10) {
            int listSize = data.size();
            Log.d("native", "list size: " + listSize);
            // This is floor(size / 10): 25 paintings give (25 - 5) / 10 = 2 ads.
            int nativeCount = (listSize - listSize % 10) / 10;
            Log.d("native", "ads count: " + nativeCount);
            for (int i = 1; i <= nativeCount; i ++) {
                SavedPaintingsData spd = new SavedPaintingsData();
                spd.setDataKey("NativeAd");
                // Each earlier insert shifts the list by one, so placeholders land at 10, 21, 32…,
                // leaving ten paintings between ads; with 25 paintings they go to index 10 and
                // then 21.
                data.add(i*10 + i - 1, spd);
            }
            Log.d("native", "list with natives size: " + data.size());
        }
    }

    private void init() {
        String projectsListJson = null;
        try {
            // Any read error leaves the JSON null, which falls through to the "No saved paintings"
            // toast.
            projectsListJson = Tools.getStringFromFile(Environment.getExternalStorageDirectory() + "/MagicDrawing3/projects/paintings.dat");
        } catch (Exception e) {
        }

        if (projectsListJson != null) {
            Json json = new Json();
            final ArrayList<SavedPaintingsData> list = json.fromJson(ArrayList.class,
                    SavedPaintingsData.class, projectsListJson);
            if (!isPremium && CMTools.isNetAvailable(getApplicationContext())) {
                addNativesToGalleryList(list);
            }
            // A file that parses to an empty list shows neither the list nor the toast.
            if (list != null && !list.isEmpty()) {
                final GalleryListAdapter adapter = new GalleryListAdapter(this, list);
                listView.setDivider(null);
                listView.setDividerHeight(0);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Placeholder rows ignore clicks.
                        if ("NativeAd".equals(adapter.getItem(position).getDataKey())) {
                            return;
                        }

                        // The list holds the placeholders and is the same object given to the
                        // adapter, so position indexes the same row the user tapped.
                        String path = list.get(position).getFileName();
                        startPainterWithOpenProject(path);
                    }
                });
            }
        } else {
            Toast.makeText(this, "No saved paintings found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPainterWithOpenProject(final String fileName) {
        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                Intent intent = new Intent(GalleryActivity.this, AndroidLauncher.class);
                // The painter receives the path under the "FileToLoad" extra, and the gallery
                // finishes so back does not return to it.
                intent.putExtra("FileToLoad", fileName);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        listView = (ListView) findViewById(R.id.listGallery);
        // init needs listView to be found first.
        init();

    }


}
