/*
 * Robolectric tests that drive MenuActivity through its buttons and check which screen, toast,
 * dialog or permission request each click produces. Every test starts from menu(), which builds
 * the activity and denies its start-up storage request, so each test begins without write
 * permission. Permission prompts are answered by handing a result intent back to the activity, and
 * each click idles the main looper so that posted work runs before the next started intent is
 * read. The billing test relies on the billing client answering the purchase flow with result 1
 * and on log lines under the tag BillingManager.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.android.billingclient.api.g;
import com.android.billingclient.api.j_2;
import com.jalbeza.app.magic_drawing_3.AndroidLauncher;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.messaging.activities.NewContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * This is the only permission the answers carry, in both the grant and the denial.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Starts the menu and answers its start-up storage request (1784) with a denial. */
    private static MenuActivity menu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)).setup().get();
        // Request code 1784 marks the start-up request, apart from 1921 for new content and 1783
        // for the public gallery, which are checked later.
        assertEquals(1784, shadowOf(menu).getLastRequestedPermission().requestCode);
        // getNextStartedActivity removes the request intent from Robolectric's queue, so the first
        // click in each test sees only its own intent.
        answer(menu, shadowOf(menu).getNextStartedActivity(), false);
        return menu;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs any handler work the click posted; without it, a screen started from a
        // posted task would not be in the queue yet.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the click started nothing, as the gallery button does with no saved
        // paintings.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // An explicit intent gives its class name and an implicit one its action; no intent gives
        // null, so the assertions can compare plain strings.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Answers the permission dialog as Android does: the result of the request's intent. */
    private static void answer(Activity activity, Intent request, boolean grant) {
        // This fails at once if the click opened a screen instead of asking for permission.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        if (grant) {
            // The grant must come first, so any permission check made in the result callback, and
            // on later clicks, finds the permission held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        }
        // The names and results arrays are parallel, one entry each, as the platform delivers
        // them.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{WRITE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MenuActivity menu = menu();
        assertEquals(0, ((ListView) menu.findViewById(R.id.listViewFreeApps)).getAdapter().getCount());

        // No button has been pressed yet, so this toast comes from the denial answered in menu().
        assertEquals("Cannot access Public Gallery without write permission.", ShadowToast.getTextOfLatestToast());
        assertEquals(AndroidLauncher.class.getName(), target(click(menu, R.id.buttonStart)));
        // With no saved paintings, the gallery starts nothing and shows a toast instead.
        assertNull(click(menu, R.id.buttonGallery));
        assertEquals("No saved paintings", ShadowToast.getTextOfLatestToast());

        Intent share = click(menu, R.id.buttonShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Great app"));

        Intent funny = click(menu, R.id.buttonFunnyApps);
        assertEquals(AdsViewActivity.class.getName(), target(funny));
        // The captured intent is used to build AdsViewActivity on its own, so its list can be
        // checked.
        AdsViewActivity ads = Robolectric.buildActivity(AdsViewActivity.class, funny).setup().get();
        assertEquals(0, ((ListView) ads.findViewById(R.id.listViewAds)).getAdapter().getCount());

        Intent ask = click(menu, R.id.buttonNewContent);
        // On the first press the permission is not held, so the click yields request 1921 rather
        // than the screen.
        assertEquals(1921, shadowOf(menu).getLastRequestedPermission().requestCode);
        answer(menu, ask, true);
        // Granting makes the result callback start NewContentActivity; the second press below
        // finds the permission held and opens it with no request.
        assertEquals(NewContentActivity.class.getName(), target(shadowOf(menu).getNextStartedActivity()));
        assertEquals(NewContentActivity.class.getName(), target(click(menu, R.id.buttonNewContent)));
    }

    @Test
    public void publicGalleryChecksPermissionNetworkAndUserName() {
        MenuActivity menu = menu();
        // The reset is needed because menu() already left this same toast text, which would
        // otherwise pass the check below.
        ShadowToast.reset();
        Intent ask = click(menu, R.id.buttonPublicGallery);
        assertEquals(1783, shadowOf(menu).getLastRequestedPermission().requestCode);
        answer(menu, ask, false);
        assertEquals("Cannot access Public Gallery without write permission.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager net = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = net.getActiveNetworkInfo();
        // The connected network info is kept so that it can be restored; a null active network
        // makes the menu see no connection.
        shadowOf(net).setActiveNetworkInfo(null);
        // The grant here covers the rest of the test, so later presses skip the request.
        answer(menu, click(menu, R.id.buttonPublicGallery), true);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(net).setActiveNetworkInfo(connected);
        // With permission and a network, the press opens the user-name dialog instead of starting
        // a screen, hence null.
        assertNull(click(menu, R.id.buttonPublicGallery));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText name = dialog.findViewById(R.id.userName);
        name.setText("Ann");
        dialog.findViewById(R.id.userNameCreate).performClick();
        // "Ann" has three characters and is valid, so this shows that the terms check comes before
        // the name check.
        assertEquals("You need to accept Terms and Conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.publicGalleryRulesCheckbox)).setChecked(true);
        // "Ann Lee" has seven characters, inside 3 to 10, so its refusal comes from more than the
        // length; only the start of the message is compared.
        name.setText("Ann Lee");
        dialog.findViewById(R.id.userNameCreate).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("User name between 3 and 10"));
        name.setText("Ann");
        dialog.findViewById(R.id.userNameCreate).performClick();
        // Idling lets the dismissal and the posted start of the gallery run before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Ann", Preferences.getString(menu, "prefs-user-name", null));
        assertEquals(PublicGalleryActivity.class.getName(), target(shadowOf(menu).getNextStartedActivity()));
        // With a name now stored, a later press goes straight to PublicGalleryActivity with no
        // dialog.
        assertEquals(PublicGalleryActivity.class.getName(), target(click(menu, R.id.buttonPublicGallery)));
    }

    @Test
    public void purchaseStaysUnpaidAndAPaidAnswerIsRefusedBySignature() throws Exception {
        MenuActivity menu = menu();
        // The SKU details must already be queried by the end of menu(), before any button is
        // pressed.
        assertTrue(menu.billingManager.getSkuDetailsMap().containsKey("no_ads_10"));
        assertTrue(logged("Query inventory was successful."));
        click(menu, R.id.buttonNoAds);
        assertTrue(logged("Launching in-app purchase flow. Sku: no_ads_10"));
        // Result 1 is Play Billing's USER_CANCELED, so the purchase stays unpaid.
        assertTrue(logged("onPurchasesUpdated result: 1"));
        assertNotPremium(menu);

        // A paid answer, handed in as the store would: the placeholder key refuses the signature.
        menu.billingManager.onPurchasesUpdated(new g(0), new ArrayList<>(Collections.singletonList(
                new j_2("{\"productId\":\"no_ads_10\",\"purchaseToken\":\"token\"}", "c2lnbmVk"))));
        // Idling runs any handler work the purchase handling posted before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("but signature is bad"));
        assertNotPremium(menu);
    }

    private static boolean logged(String text) {
        // A substring match, so a short fragment such as "but signature is bad" matches a longer
        // log line.
        return ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void assertNotPremium(MenuActivity menu) {
        // The activity field, the ads manager and the stored preference, read with a default of
        // false, must all stay not premium, and no dialog may have opened.
        assertFalse(menu.isPremium);
        assertFalse(menu.adsManager.isPremium());
        assertFalse(Preferences.getBoolean(menu, Preferences.Keys.Premium, false));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
