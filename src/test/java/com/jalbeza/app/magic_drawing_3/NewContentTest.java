/*
 * Robolectric tests of the new-content screen and of push messages, run against a ContentServer on
 * a free local port that serves list.json and images from a temporary folder. startServer points
 * the app's content URL preference at that server and clears downloaded content. The helpers then
 * build list entries and push payloads, send pushes as broadcasts, and poll the main looper while
 * network work runs on real threads. The tests cover a content push and its delayed notification,
 * downloading, using and deleting a template, test pushes, the offline cache, a failed download
 * and an unreachable server.
 */
package com.jalbeza.app.magic_drawing_3;

import static com.jalbeza.app.magic_drawing_3.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jalbeza.app.magic_drawing_3.activities.MenuActivity;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.messaging.activities.NewContentActivity;
import com.jalbeza.app.magic_drawing_3.messaging.data.NewContentData;
import com.jalbeza.contentserver.ContentServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** New content against the stand-in content server on this machine, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NewContentTest {
    /**
     * The server's root folder; each test writes list.json and the served images here.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    /**
     * Const's folders are fixed when a sandbox first reads them, Robolectric's external storage folder is new
     * each test: keep it where Const points. Retrofit posts its callbacks to the main looper only where
     * java.vm.name is Dalvik, read once when its Platform class starts.
     */
    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(Const.contentDirectory).getParentFile().getParentFile().toPath());
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vm);
        // Port 0 lets the system pick a free port; base is then built from the port actually
        // bound.
        server = ContentServer.start(folder.getRoot(), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The app reads its content server address from this preference, so every request goes to
        // the local server.
        Preferences.putString(app, "prefs-content-url", base);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Downloads and the keys file from an earlier test would otherwise still be listed, since
        // the content folder path stays fixed across tests.
        FileUtils.delete(Const.contentDirectory);
        // All four served images are copies of a bundled heart image: the backgrounds from
        // heart.png and the icons from icons/heart.png.
        for (String name : new String[]{"sky.png", "sky_icon.png", "sea.png", "sea_icon.png"}) {
            Files.copy(Paths.get("src/main/assets/templates/" + (name.contains("icon") ? "icons/heart.png" : "heart.png")),
                    new File(folder.getRoot(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String entry(String key, long timestamp, String name) {
        // For example, entry("sky", 100, "sky") gives key sky, timestamp 100, thumbnail base +
        // "sky_icon.png" and background base + "sky.png".
        return "{\"key\":\"" + key + "\",\"timestamp\":" + timestamp + ",\"thumbnail\":\"" + base + name + "_icon.png\","
                + "\"sortOrder\":0,\"content\":{\"background\":\"" + base + name + ".png\"}}";
    }

    private void serveList(String... entries) throws Exception {
        // Entries are joined with commas inside one JSON array, replacing whatever list the server
        // served before.
        Files.write(new File(folder.getRoot(), "list.json").toPath(), ("[" + String.join(",", entries) + "]").getBytes());
    }

    /** Retrofit, OkHttp, the downloads and Picasso answer on real threads: idle the main looper until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds of real time, advancing 20 ms of frames and then sleeping 20
        // ms each round. The final assert fails the test if the condition never became true.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            frames(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static NewContentActivity open(Intent intent) {
        return Robolectric.buildActivity(NewContentActivity.class, intent).setup().get();
    }

    private static GridView grid(NewContentActivity activity) {
        return activity.findViewById(R.id.gridView);
    }

    private static String keyAt(GridView grid, int position) {
        return ((NewContentData) grid.getAdapter().getItem(position)).getKey();
    }

    private static boolean badgeShown(GridView grid, int position) {
        View row = grid.getChildAt(position);
        // A null row counts as not downloaded. A downloaded entry shows its badge and hides its
        // download button.
        return row != null && row.findViewById(R.id.badge).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.downloadButton).getVisibility() == View.GONE;
    }

    private void push(HashMap<String, String> data) {
        // setPackage limits the broadcast to this app's receiver, and the 10 ms of frames let that
        // receiver run.
        app.sendBroadcast(new Intent("cm_messaging_action").setPackage(app.getPackageName()).putExtra("remote_message_data", data));
        frames(10);
    }

    /**
     * prod_push is passed as the string "true" or "false". A null thumbnail, key or content leaves
     * that key out of the payload entirely.
     */
    private static HashMap<String, String> pushData(String prod, String thumbnail, String key, String content) {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "New templates");
        data.put("body", "Come and see");
        data.put("prod_push", prod);
        if (thumbnail != null) data.put("thumbnail", thumbnail);
        if (key != null) data.put("key", key);
        if (content != null) data.put("content", content);
        return data;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @After
    public void destroyLaunchers() {
        AppTestSupport.destroyLaunchers();
    }

    @Test
    public void contentPushNotifiesAfterTwoMinutesAndItsEntryPulsesInTheServedGrid() throws Exception {
        // The third entry has an empty key and the newest timestamp. The grid must still show only
        // sea and sky, with sea first.
        serveList(entry("sky", 100, "sky"), entry("", 300, "sky"), entry("sea", 200, "sea"));
        // With auto-scheduling on, Robolectric fires scheduled alarms as the clock passes them.
        // The pushed notification depends on that here.
        ShadowAlarmManager.setAutoSchedule(true);
        push(pushData("true", base + "sea_icon.png", "sea", "{\"background\":\"" + base + "sea.png\"}"));
        await(() -> Preferences.getBoolean(app, "is_new_content", false));
        // An alarm, not the receiver's process, keeps the push for its two minutes.
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        // 119 seconds pass without a notification; 2 more seconds cross the two-minute mark.
        frames(119000);
        assertTrue(notifications().isEmpty());
        frames(2000);
        await(() -> !notifications().isEmpty());
        Notification notification = notifications().get(0);
        assertEquals("New templates", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.getLargeIcon());
        // The pushed key is stored, so the grid can pick out the pushed entry later.
        assertEquals("sea", Preferences.getString(app, "new_content_key", ""));

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.buttonNewContent).performClick();
        GridView grid = grid(open(shadowOf(menu).getNextStartedActivity()));
        // Waits both for the list to arrive and for its two rows to be laid out, because the
        // checks below read row views.
        await(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("sea", keyAt(grid, 0));
        assertEquals("sky", keyAt(grid, 1));
        // Only the pushed entry's row is animated. It is not downloaded yet, so it shows no badge.
        assertNotNull(grid.getChildAt(0).getAnimation());
        assertNull(grid.getChildAt(1).getAnimation());
        assertFalse(badgeShown(grid, 0));
    }

    @Test
    public void downloadedTemplateIsPaintedFromThePaletteThenDeletedByLongPress() throws Exception {
        serveList(entry("sky", 100, "sky"));
        AndroidLauncher launcher = startLauncher(new Intent(app, AndroidLauncher.class));
        tapToolbar(launcher, 2);
        // Row 5 of the palette opens the new-content screen here, before anything has been
        // downloaded.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        NewContentActivity activity = open(shadowOf(launcher).getNextStartedActivity());
        GridView grid = grid(activity);
        await(() -> grid.getChildCount() == 1);

        grid.getChildAt(0).findViewById(R.id.downloadButton).performClick();
        await(() -> badgeShown(grid, 0));
        // Each keys file line has the form key;background;icon, for example
        // sky;newBackground<digits>.png;icon_newBackground<digits>.png.
        List<String> lines = FileIOUtils.readFile2List(Const.keysFile, "");
        assertEquals(1, lines.size());
        String[] line = lines.get(0).split(";");
        assertEquals("sky", line[0]);
        assertTrue(line[1], line[1].matches("newBackground\\d+\\.png"));
        assertEquals("icon_" + line[1], line[2]);
        File background = new File(Const.contentDirectory + line[1]);
        File icon = new File(Const.contentDirectory + line[2]);
        // The stored background and icon must be byte-for-byte the files the server sent.
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "sky.png").toPath()), Files.readAllBytes(background.toPath()));
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "sky_icon.png").toPath()), Files.readAllBytes(icon.toPath()));

        tapToolbar(launcher, 2);
        AlertDialog palette = ShadowAlertDialog.getLatestAlertDialog();
        // After one download the palette has 7 rows, and row 6 sets the downloaded background as
        // the template.
        assertEquals(7, palette.getListView().getAdapter().getCount());
        shadowOf(palette).clickOnItem(6);
        frames(100);
        String path = launcher.painter.getCurrentTemplatePath();
        assertEquals("MagicDrawing3/content/" + line[1], path);
        // The template is loaded from external storage under its relative path, and it must also
        // take a stroke.
        assertEquals(720, Assets.getTextureExternal(path).getWidth());
        stroke(launcher, 200, 600, 500, 900);
        assertFalse(launcher.painter.getBrushes().isEmpty());

        View row = grid.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Touch point: the row's horizontal centre, 20 px below its top. The press is held past
        // the long-press timeout, plus 200 ms, before release.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + 20;
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(ViewConfiguration.getLongPressTimeout() + 200);
        grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Confirming the long-press dialog deletes the download. Its background, its icon and its
        // line in the keys file must then all be gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !badgeShown(grid, 0));
        assertFalse(background.exists());
        assertFalse(icon.exists());
        assertTrue(FileIOUtils.readFile2List(Const.keysFile, "").isEmpty());
    }

    @Test
    public void testPushesPostNothingHereAndAPlainPushPostsWithoutThumbnail() {
        // Pushes with prod_push false are test pushes, and the plain one carries no key, thumbnail
        // or content. Neither may post a notification or set the new-content flag.
        push(pushData("false", base + "sky_icon.png", "sky", "{\"background\":\"" + base + "sky.png\"}"));
        push(pushData("false", null, null, null));
        frames(121000);
        assertTrue(notifications().isEmpty());
        assertFalse(Preferences.getBoolean(app, "is_new_content", false));

        ShadowAlarmManager.setAutoSchedule(true);
        // A plain production push with no thumbnail posts its body text, with no large icon, once
        // the two minutes pass.
        push(pushData("true", null, null, null));
        frames(121000);
        assertEquals(1, notifications().size());
        assertEquals("Come and see", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertNull(notifications().get(0).getLargeIcon());
    }

    @Test
    public void offlineTheListComesFromTheCacheAndAFailedDownloadSaysSo() throws Exception {
        serveList(entry("sky", 100, "sky"));
        GridView online = grid(open(new Intent(app, NewContentActivity.class)));
        await(() -> online.getChildCount() == 1);
        // The server now serves a different list. Because the device is then marked disconnected,
        // the offline screen shows the earlier sky list from its cache rather than sea.
        serveList(entry("sea", 100, "sea"));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        GridView offline = grid(open(new Intent(app, NewContentActivity.class)));
        await(() -> offline.getChildCount() == 1);
        assertEquals("sky", keyAt(offline, 0));

        // Removing the background from the server makes the download fail while its icon is still
        // served.
        new File(folder.getRoot(), "sky.png").delete();
        online.getChildAt(0).findViewById(R.id.downloadButton).performClick();
        await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // The icon still comes, but no template is listed without its background.
        await(() -> FileUtils.isFileExists(Const.contentDirectory) && new File(Const.contentDirectory).list((d, n) -> n.startsWith("icon_")).length == 1);
        // Gives the failed download time to settle, so the badge check cannot pass merely because
        // the work is unfinished.
        frames(500);
        assertFalse(badgeShown(online, 0));
        assertFalse(FileUtils.isFileExists(Const.keysFile));
    }

    @Test
    public void noServerTimesOutAndMissingListSaysComeBackLater() throws Exception {
        // The server is started and then stopped, so the preference points at a port with nothing
        // serving on it.
        HttpServer closed = ContentServer.start(folder.getRoot(), 0);
        Preferences.putString(app, "prefs-content-url", "http://127.0.0.1:" + closed.getAddress().getPort() + "/");
        closed.stop(0);
        Intent intent = new Intent(app, NewContentActivity.class);
        NewContentActivity activity = open(intent);
        // No error toast after 19.9 seconds; one appears by 20.1 seconds, and the grid stays
        // empty.
        frames(19900);
        assertNull(ShadowToast.getTextOfLatestToast());
        frames(200);
        assertEquals("Error. Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid(activity).getChildCount());

        // The real server never had list.json written in this test, so the list is missing and the
        // screen answers "Come back later".
        Preferences.putString(app, "prefs-content-url", base);
        open(intent);
        await(() -> "Come back later".equals(ShadowToast.getTextOfLatestToast()));
    }
}
