/*
 * Shows the public painting gallery as swipeable list pages under a tab bar, in one of two modes.
 * General mode has four tabs: new, top, month best and my. Author mode has two tabs: the author's
 * paintings and the ones they liked. The mode depends on whether the launching intent carries an
 * "AuthorUID" extra. onCreate and onNewIntent call initializeViews, which builds the pages,
 * attaches adapters and tabs, then fetches the first tab through PublicGallery callbacks that
 * replace the adapter contents. Tapping a painting downloads its template and project JSON if they
 * are not already stored locally, then opens AndroidLauncher with the item serialized as JSON.
 * itemToReload carries the tapped item so that onResume can refresh its row.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.gallery_library.PublicGallery;
import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.data.FirebaseUserData;
import com.camocode.gallery_library.data.PublicGalleryData;
import com.camocode.gallery_library.helpers.PublicGalleryTools;
import com.camocode.gallery_library.listeners.PublicGalleryCallback;
import com.jalbeza.app.magic_drawing_3.AndroidLauncher;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.list.PublicGalleryListAdapter;
import com.jalbeza.app.magic_drawing_3.view.MagicPagerAdapter;
import com.gigamole.navigationtabbar.ntb.NavigationTabBar;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PublicGalleryActivity extends BaseActivity {

    /**
     * One list per tab. In general mode the four lists are created only while null, so they and
     * their loaded adapters survive later initializeViews calls. In author mode the two author
     * lists are recreated on every call.
     */
    private ListView listViewNew,
            listViewTop,
            listViewTopMonth,
            listViewAuthor,
            listViewAuthorLiked,
            listViewMy;

    private ViewPager viewPager;
    /**
     * Page views given to the pager adapter, in tab order. The index of a view here equals its tab
     * position, which refreshCurrentPage and reloadCurrentVisibleItemData rely on when they map a
     * position to a list.
     */
    private final Vector<View> pages = new Vector<>();

    /**
     * Derived from authorUID being non-null in onCreate and onNewIntent; it chooses both the set
     * of pages and the set of tabs.
     */
    private boolean isAuthorMode = false;
    private String authorUID;

    private ProgressDialog progressDialog;
    /**
     * The last painting tapped, set by downloadContent. On resume its row is refreshed, and the
     * field is cleared only once that row is found among the visible rows.
     */
    private FirebasePaintingData itemToReload;

    /**
     * Appends to the list's adapter only when one is attached, so a list not yet set up by
     * setUpPages is left untouched.
     */
    private void addDataToPages(ListView listView, ArrayList<FirebasePaintingData> dataList) {
        if (listView.getAdapter() != null) {
            ((PublicGalleryListAdapter) listView.getAdapter()).addItems(dataList);
        }
    }
    private void addDataToPages(ListView listView, FirebasePaintingData data) {
        if (listView.getAdapter() != null) {
            ((PublicGalleryListAdapter) listView.getAdapter()).addItem(data);
        }
    }

    /**
     * Inserts one "NativeAd" placeholder after every ten paintings, mutating the passed list in
     * place, and only for non-premium users with more than ten items. Example with 25 items:
     * adsCount is (25 - 5) / 10 = 2. The loop inserts at 1*10+1-1 = 10, then at 2*10+2-1 = 21,
     * because the first insert shifted later items by one. With exactly 10 items nothing is
     * inserted.
     */
    private void addNativesToPaintigsDataList(ArrayList<FirebasePaintingData> paintingDataList) {
        if (!isPremium) {
            if (paintingDataList != null && paintingDataList.size() > 10) {
                int listSize = paintingDataList.size();
                Log.d("native", "list size: " + listSize);
                int adsCount = (listSize - listSize % 10) / 10;
                Log.d("native", "ads count: " + adsCount);
                for (int i = 1; i <= adsCount; i++) {
                    FirebasePaintingData data = new FirebasePaintingData();
                    data.setDataKey("NativeAd");
                    // The "NativeAd" data key is what the item click listener in setUpPages tests,
                    // so these rows never start a download.
                    paintingDataList.add(i * 10 + i - 1, data);
                }
                Log.d("native", "list with natives size: " + paintingDataList.size());
            }
        }
    }

    /**
     * Returns true only if every entry whose value is non-null names a file that exists under the
     * library's temp directory on external storage. An empty map returns true, so an item with
     * neither URL goes straight to the preview.
     */
    private boolean checkIfLocalDataExist(Map<String, String> dataToDownload)
    {
        for (Map.Entry<String, String> entry : dataToDownload.entrySet()) {
            if (entry.getValue() != null) {
                File prevFile = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/" + PublicGallery.getInstance().getLocalTempDirectory() + "/"
                        + entry.getValue());

                if (!prevFile.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the preview data and a map from download URL to local file name. The name is the text
     * after the last "/", e.g. ".../files/t.png" gives "t.png"; a URL with no slash gives
     * lastIndexOf -1 and keeps the whole string. The template path starts as the item's local path
     * and is replaced when a template URL exists. Paths stored in the data are relative to
     * external storage. Because the map is keyed by URL, equal template and JSON URLs collapse
     * into one entry.
     */
    private void downloadContent(FirebasePaintingData clickedData) {
        Log.d("draw5", "preview: " + clickedData.toString());
        itemToReload = clickedData;
        HashMap<String, String> dataToDownload = new HashMap<>();
        PublicGalleryData data = new PublicGalleryData();
        data.setAuthorName(clickedData.getProjectAuthor());
        data.setProjectName(clickedData.getProjectName());
        data.setTemplateFilePath(clickedData.getLocalTemplatePath());
        data.setFirebasePaintingData(clickedData);

        if (clickedData.getTemplateUrl() != null) {
            // get name of file
            int lastPart = clickedData.getTemplateUrl().lastIndexOf("/");
            String fileName = clickedData.getTemplateUrl().substring(lastPart + 1);
            Log.d("draw5", "template file: " + fileName);
            dataToDownload.put(clickedData.getTemplateUrl(), fileName);
            data.setTemplateFilePath(PublicGallery.getInstance().getLocalTempDirectory() + "/" + fileName);
        }

        if (clickedData.getProjectJsonUrl() != null) {
            // get name of file
            int lastPart = clickedData.getProjectJsonUrl().lastIndexOf("/");
            String fileName = clickedData.getProjectJsonUrl().substring(lastPart + 1);
            Log.d("draw5", "json file: " + fileName);

            dataToDownload.put(clickedData.getProjectJsonUrl(), fileName);
            data.setJsonFilePath(PublicGallery.getInstance().getLocalTempDirectory() + "/" + fileName);
        }


        // Skips the network when every file is already cached; otherwise the download task
        // launches the preview itself once all files succeed.
        if (checkIfLocalDataExist(dataToDownload)) {
            launchProjectPreview(data);
        } else {
            new DownloadFile(dataToDownload, data).execute();
        }
    }

    private void initBanner() {
        RelativeLayout bannerArea = findViewById(R.id.bannerContainerPublicGallery);
        enableAdmobBanner(bannerArea);
    }

    /**
     * Sets the pager adapter and builds one tab model per page, in the same order as pagesView.
     * The colour array must hold at least four entries, since indices 0 and 3 are read.
     */
    private void initTabs(final Vector<View> pagesView) {
        // set view pager adapter
        viewPager.setAdapter(new MagicPagerAdapter(this, pagesView));
        String[] colors = getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        if (isAuthorMode) {
            NavigationTabBar.Model.Builder authorTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_osoba),
                    Color.parseColor(colors[0])
            );
            authorTab.title("Author's");
            authorTab.badgeTitle("0");
            models.add(authorTab.build());

            NavigationTabBar.Model.Builder likedTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_serce),
                    Color.parseColor(colors[3])
            );
            likedTab.title("Author's liked");
            likedTab.badgeTitle(null);

            models.add(likedTab.build());

        } else {
            NavigationTabBar.Model.Builder newTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_new),
                    Color.parseColor(colors[0])
            );
            newTab.title("New");
            newTab.badgeTitle("0");
            models.add(newTab.build());

            NavigationTabBar.Model.Builder topTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_puchar),
                    Color.parseColor(colors[3])
            );
            topTab.title("Top");
            topTab.badgeTitle(null);

            models.add(topTab.build());

            NavigationTabBar.Model.Builder monthTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_medal),
                    Color.parseColor(colors[0])
            );
            monthTab.title("Month best");
            monthTab.badgeTitle("0");
            models.add(monthTab.build());

            NavigationTabBar.Model.Builder myTab = new NavigationTabBar.Model.Builder(
                    getResources().getDrawable(R.drawable.ikona_osoba),
                    Color.parseColor(colors[3])
            );
            myTab.title("My");
            myTab.badgeTitle("0");
            models.add(myTab.build());
        }


        // Models must be set before binding the pager, so that tab i matches page i; setViewPager
        // selects page 0 first.
        navigationTabBar.setModels(models);
        navigationTabBar.setViewPager(viewPager, 0);
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fetches when the selected list has no adapter or no rows; otherwise it only
                // redraws the rows already loaded.
                if (((ListView) pagesView.get(position)).getAdapter() == null
                        || ((ListView) pagesView.get(position)).getAdapter().getCount() == 0 ) {
                    refreshCurrentPage(position);
                } else {
                    ((PublicGalleryListAdapter) ((ListView) pagesView.get(position)).getAdapter()).notifyDataSetChanged();
                }
                Log.d("draw5","page selected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Index 1 exists in both modes, which always build at least two models.
        navigationTabBar.getModels().get(1).showBadge();
        // After 500 ms, each tab's badge appears in turn, scheduled at i * 100 ms. With four tabs
        // that is 0, 100, 200 and 300 ms after the first delay.
        navigationTabBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < navigationTabBar.getModels().size(); i++) {
                    final NavigationTabBar.Model model = navigationTabBar.getModels().get(i);
                    navigationTabBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            model.showBadge();
                        }
                    }, i * 100);
                }
            }
        }, 500);
    }

    /**
     * The order matters. setUpPages attaches the adapters that the retrieve methods dereference
     * through getAdapter().getCount(), and initTabs binds the pager before data arrives. Only the
     * first tab is fetched here; the others load when onPageSelected finds them empty.
     */
    private void initializeViews() {
        Log.d("draw5","on initializing views");
        pages.clear();

        if (isAuthorMode) {
            listViewAuthor = new ListView(this);
            listViewAuthorLiked = new ListView(this);
            pages.add(0, listViewAuthor);
            pages.add(1, listViewAuthorLiked);
        } else {
            // Reusing these lists keeps their loaded rows when onNewIntent returns to general
            // mode. setUpPages skips them because they already have adapters, and the retrieve
            // methods skip lists that are not empty.
            if (listViewNew == null) {
                listViewNew = new ListView(this);
            }
            if (listViewTop == null) {
                listViewTop = new ListView(this);
            }
            if (listViewTopMonth == null) {
                listViewTopMonth = new ListView(this);
            }
            if (listViewMy == null) {
                listViewMy = new ListView(this);
            }

            pages.add(0, listViewNew);
            pages.add(1, listViewTop);
            pages.add(2, listViewTopMonth);
            pages.add(3, listViewMy);
        }

        setUpPages(pages);
        initTabs(pages);

        if (isAuthorMode) {
            retrieveAuthorsPaintingData();
        } else {
            retrieveNewPaintingsData();
        }
    }

    /**
     * Notifies the gallery library of the view first, then passes the whole PublicGalleryData as a
     * Gson JSON string in the "PublicData" extra.
     */
    private void launchProjectPreview(PublicGalleryData data) {
        PublicGallery.getInstance().launchViewAction(data.getFirebasePaintingData(), PublicGalleryActivity.this);
        Gson gson = new Gson();
        String json = gson.toJson(data);
        Intent intent = new Intent(PublicGalleryActivity.this, AndroidLauncher.class);
        intent.putExtra("PublicData", json);
        startActivity(intent);
    }

    /**
     * Maps a tab position to its fetch method. Positions 0 and 1 depend on the mode; positions 2
     * and 3 exist only in general mode.
     */
    private void refreshCurrentPage(int position) {
        if (position == 0) {
            if (isAuthorMode) {
                retrieveAuthorsPaintingData();
                Log.d("Author", "from refreshcurrentpage");
            } else {
                retrieveNewPaintingsData();
            }

        } else if (position == 1) {

            if (isAuthorMode) {
                retrieveAuthorsLikedData();
            } else {
                retrieveTopPaintingsData();
            }

        } else if (position == 2) {
            retrieveBestMonthPaintingData();
        } else if (position == 3) {
            retrieveUserPaintingsData();
        }
    }

    /**
     * Asks the library for fresh data on the tapped item and swaps it into the current page's
     * adapter. The row is then found by identity among the visible rows and re-bound by passing
     * its existing child view to getView. The child index is the list position minus the first
     * visible position; for example, with rows 5 to 9 visible, an item at 7 is child 2. If the row
     * is not visible, itemToReload stays set and the next resume tries again.
     */
    private void reloadCurrentVisibleItemData() {
        if (pages != null && itemToReload != null) {
            PublicGallery.getInstance().updateItemData(itemToReload, new PublicGalleryCallback() {
                @Override
                public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {

                }

                @Override
                public void onPaintingsDataChanged(FirebasePaintingData data) {
                    if (data != null) {
                        // replaceItem runs before the search, so the later == test compares
                        // against the object now stored in the adapter.
                        int itemPosition = ((PublicGalleryListAdapter) ((ListView) pages.get(viewPager.getCurrentItem())).getAdapter()).replaceItem(data);
                        ListView currentListView = (ListView) pages.get(viewPager.getCurrentItem());
                        int firstVisiblePosition = currentListView.getFirstVisiblePosition();
                        int lastVisiblePosition = currentListView.getLastVisiblePosition();

                        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++){
                            if (data == currentListView.getItemAtPosition(i)) {
                                View modifyView = currentListView.getChildAt(i-firstVisiblePosition);
                                currentListView.getAdapter().getView(i, modifyView, currentListView);
                                itemToReload = null;
                                Log.d("draw5", "item view reloaded: " + itemPosition);
                                return;
                            }
                        }

                    }
                }

                @Override
                public void onUserDataChanged(FirebaseUserData data) {

                }
            });
        }
    }

    /**
     * Ad placeholders are inserted into dataList before it reaches the adapter. The swap itself is
     * posted with runOnUiThread, so the adapter changes on the main thread whatever thread
     * delivers the callback.
     */
    private void replaceDataToPages(ListView listView, final ArrayList<FirebasePaintingData> dataList) {
        if (listView.getAdapter() != null) {
            // add natives here
            addNativesToPaintigsDataList(dataList);
            final PublicGalleryListAdapter adapter = (PublicGalleryListAdapter) listView.getAdapter();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.replaceItems(dataList);
                }
            });
        }
    }

    /**
     * Unlike the general-mode fetches, this one runs every time it is called, even when the list
     * already has rows. The progress dialog is dismissed only inside the callback.
     */
    private void retrieveAuthorsLikedData() {
        progressDialog.show();
        PublicGallery.getInstance().initAuthorLikedPaintings(authorUID, new PublicGalleryCallback() {
            @Override
            public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                replaceDataToPages(listViewAuthorLiked, dataList);
                progressDialog.dismiss();
            }

            @Override
            public void onPaintingsDataChanged(FirebasePaintingData data) {

            }

            @Override
            public void onUserDataChanged(FirebaseUserData data) {

            }
        });
    }

    /**
     * Always fetches, with no empty check, for the author given by authorUID. It is called both
     * from initializeViews and when tab 0 is selected in author mode.
     */
    private void retrieveAuthorsPaintingData() {

        progressDialog.show();
        PublicGallery.getInstance().initAuthorPaintingsData(authorUID, new PublicGalleryCallback() {
            @Override
            public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                replaceDataToPages(listViewAuthor, dataList);
                progressDialog.dismiss();

            }

            @Override
            public void onPaintingsDataChanged(FirebasePaintingData data) {

            }

            @Override
            public void onUserDataChanged(FirebaseUserData data) {

            }
        });
    }

    /**
     * Fetches only while the list is empty, so month-best data is loaded once and kept for the
     * life of the list. The adapter must already be attached by setUpPages.
     */
    private void retrieveBestMonthPaintingData() {
        if (listViewTopMonth.getAdapter().getCount() == 0) {
            progressDialog.show();
            PublicGallery.getInstance().initBestMonthPaintingsData(new PublicGalleryCallback() {
                @Override
                public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                    replaceDataToPages(listViewTopMonth, dataList);
                    progressDialog.dismiss();
                }

                @Override
                public void onPaintingsDataChanged(FirebasePaintingData data) {

                }

                @Override
                public void onUserDataChanged(FirebaseUserData data) {

                }
            });
        }
    }

    /**
     * Empty-check fetch, as for the other general-mode tabs. It runs from initializeViews and when
     * tab 0 is reselected with no rows.
     */
    private void retrieveNewPaintingsData() {
        if (listViewNew.getAdapter().getCount() == 0) {
            progressDialog.show();
            Log.d("Status", "ask start");
            PublicGallery.getInstance().initNewPaintingsData(new PublicGalleryCallback() {
                @Override
                public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                    replaceDataToPages(listViewNew, dataList);
                    progressDialog.dismiss();
                }

                @Override
                public void onPaintingsDataChanged(FirebasePaintingData data) {

                }

                @Override
                public void onUserDataChanged(FirebaseUserData data) {

                }
            });
        }
    }

    /**
     * Fetches the top list once; later selections of tab 1 only redraw the loaded rows through
     * onPageSelected.
     */
    private void retrieveTopPaintingsData() {
        if (listViewTop.getAdapter().getCount() == 0) {
            progressDialog.show();
            Log.d("ASK", "start top paintings");
            PublicGallery.getInstance().initTopPaintingsData(new PublicGalleryCallback() {
                @Override
                public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                    replaceDataToPages(listViewTop, dataList);
                    progressDialog.dismiss();


                }

                @Override
                public void onPaintingsDataChanged(FirebasePaintingData data) {

                }

                @Override
                public void onUserDataChanged(FirebaseUserData data) {

                }
            });
        }
    }

    /**
     * Loads the current user's paintings into the "My" tab, only while that list is empty.
     */
    private void retrieveUserPaintingsData() {
        if (listViewMy.getAdapter().getCount() == 0) {
            progressDialog.show();
            PublicGallery.getInstance().initUserPaintingsData( new PublicGalleryCallback() {
                @Override
                public void onPaintingsDataRetrieved(ArrayList<FirebasePaintingData> dataList) {
                    replaceDataToPages(listViewMy, dataList);
                    progressDialog.dismiss();
                }

                @Override
                public void onPaintingsDataChanged(FirebasePaintingData data) {

                }

                @Override
                public void onUserDataChanged(FirebaseUserData data) {

                }
            });
        }
    }

    /**
     * Configures only lists that have no adapter yet, so reused lists keep their adapter and
     * listener. One LayoutParams instance is shared by all pages. Padding of 30 dp at the top and
     * 100 dp at the bottom, with clipToPadding off, lets rows scroll through the padding. Removing
     * the divider but keeping a 30 dp divider height leaves an empty gap between rows.
     */
    private void setUpPages(final Vector<View> pagesView) {
        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        for (View view : pagesView) {
            ListView pageListView = (ListView) view;
            if (pageListView.getAdapter() == null) {
                pageListView.setLayoutParams(lp);
                pageListView.setClipToPadding(false);
                pageListView.setPadding(0, PublicGalleryTools.dpToPx(30), 0, PublicGalleryTools.dpToPx(100));
                pageListView.setDivider(null);
                pageListView.setDividerHeight(PublicGalleryTools.dpToPx(30));
                final PublicGalleryListAdapter adapter = new PublicGalleryListAdapter(this);
                pageListView.setAdapter(adapter);
                // set onClickListener
                pageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Placeholder rows inserted by addNativesToPaintigsDataList are ignored,
                        // so only real paintings reach downloadContent.
                        if (!"NativeAd".equals(adapter.getItem(position).getDataKey())) {
                            FirebasePaintingData data = adapter.getItem(position);
                            downloadContent(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * The chosen action runs through the interstitial listener. In author mode this activity is
     * started again with no extras. A new instance then has a null authorUID, and an intent
     * delivered to this instance makes onNewIntent reset to general mode.
     */
    @Override
    public void onBackPressed() {
        // in author mode go back to the full gallery

        adsManager.showInterstitial(this, new ActionAdListener() {
            @Override
            public void startAction() {
                if (isAuthorMode) {
                    Intent intent = new Intent(PublicGalleryActivity.this, PublicGalleryActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * viewPager and progressDialog must be assigned before initializeViews, which uses both. The
     * dialog shown here is dismissed by the first fetch callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_gallery);
        viewPager = findViewById(R.id.vp_horizontal_ntb);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        if (getIntent().getExtras() != null) {
            authorUID = getIntent().getExtras().getString("AuthorUID", null);
            Log.d("draw5","current author: " + authorUID);
        }
        isAuthorMode = (authorUID != null);
        initializeViews();
    }

    /**
     * Notifies the gallery library before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        PublicGallery.getInstance().onPublicGalleryExit();
        super.onDestroy();
    }

    /**
     * Re-reads the author from the new intent, with missing extras meaning general mode, and
     * rebuilds the pages and tabs for that mode.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("draw5", "on new intent");

        if (intent.getExtras() != null) {
            authorUID = intent.getExtras().getString("AuthorUID", null);
            Log.d("draw5","current author: " + authorUID);
            isAuthorMode = (authorUID != null);
        } else {
            authorUID = null;
            isAuthorMode = false;
        }

        initializeViews();
    }

    @Override
    protected void onPause() {
        Log.d("draw5","pause");
        super.onPause();
    }

    /**
     * The library's resume hook runs before the item refresh, which updates the row of a painting
     * opened before leaving the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("draw5","resume");
        PublicGallery.getInstance().onResume(PublicGalleryActivity.this, true);
        reloadCurrentVisibleItemData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Downloads each URL in the map into the temp directory under its mapped file name, one after
     * another, with a horizontal dialog showing progress. A preview launches only when no file
     * failed.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {

        private HashMap<String, String> dataToDownload;
        private ProgressDialog progressDialogDownloader;
        private PublicGalleryData publicGalleryData;

        public DownloadFile(HashMap<String, String> dataToDownload, PublicGalleryData publicGalleryData) {
            this.dataToDownload = dataToDownload;
            this.publicGalleryData = publicGalleryData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogDownloader = new ProgressDialog(PublicGalleryActivity.this);
            progressDialogDownloader.setMessage("Downloading..");
            progressDialogDownloader.setIndeterminate(false);
            progressDialogDownloader.setMax(100);
            progressDialogDownloader.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialogDownloader.show();
        }

        @Override
        protected String doInBackground(String... arg) {
            // If one file fails, the error is logged, its partial file deleted so that it is
            // downloaded again next time, and the loop goes on. The error is returned, and
            // onPostExecute then opens no preview.
            String error = null;
            for (Map.Entry<String, String> entry : dataToDownload.entrySet()) {

                int count;
                File file = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/" + PublicGallery.getInstance().getLocalTempDirectory()
                        + "/" + entry.getValue());
                try {
                    URL url = new URL(entry.getKey());
                    // This connection is used only to read the content length; the bytes are read
                    // through a second stream from url.openStream().
                    URLConnection conection = url.openConnection();
                    conection.connect();
                    // getting file length
                    int lenghtOfFile = conection.getContentLength();

                    // input stream to read file, output stream to write file; both are closed
                    // when this block ends, also on an error
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(file)) {

                        byte data[] = new byte[1024];

                        long total = 0;

                        // Progress is the percentage of the current file, e.g. 512 of 2048 bytes
                        // gives 25. Because total is declared per entry, the bar restarts at 0 for
                        // each file.
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress((int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                        // flushing output
                        output.flush();
                    }

                } catch (Exception e) {
                    Log.e("Error", e.toString());
                    e.printStackTrace();
                    file.delete();
                    error = e.toString();
                }

            }
            return error;
        }

        /**
         * Runs on the main thread for each publishProgress call and moves the bar to the given
         * percentage.
         */
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            progressDialogDownloader.setProgress(progress[0]);
        }

        /**
         * A non-null message means at least one file failed, so a toast is shown instead of the
         * preview.
         */
        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            progressDialogDownloader.dismiss();

            if (message != null) {
                Toast.makeText(PublicGalleryActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
            } else {
                launchProjectPreview(publicGalleryData);
            }
        }
    }
}
