/*
 * Robolectric tests of the splash screen: it hands off to the menu after about three seconds,
 * routes through a consent screen under a German locale, and cancels its hand-off on home or back.
 * Time moves only through AppTestSupport.frames, so checking at 2900 ms and again 200 ms later
 * pins the delay near 3000 ms.
 */
package com.jalbeza.app.magic_drawing_3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.camocode.android.ads.gdpr.GdprActivity;
import com.jalbeza.app.magic_drawing_3.activities.MenuActivity;
import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMenuAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.frames(2900);
        // At 2900 ms no activity has started yet; the next 200 ms crosses the three-second mark.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppTestSupport.frames(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Setting up the menu from the splash's own intent shows that intent can really start it.
        Robolectric.buildActivity(MenuActivity.class, next).setup();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void unknownConsentInTheEeaGoesThroughTheConsentScreen() {
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.frames(3100);
        // Backing out of the consent screen leaves the app.
        shadowOf(left).receiveResult(shadowOf(left).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(left.isFinishing());

        // TEST_PUSH and a sent_id mark this launch as coming from a test push notification.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.TEST_PUSH, true).putExtra("sent_id", 42L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        AppTestSupport.frames(3100);
        // The push test flag is kept only on the maker's test devices.
        assertFalse(Preferences.getBoolean(splash, "is_test_push", true));
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(GdprActivity.class.getName(), consent.intent.getComponent().getClassName());
        // While consent is pending, the splash stays open and waits for the consent screen's
        // result.
        assertFalse(splash.isFinishing());

        Activity gdpr = Robolectric.buildActivity(GdprActivity.class, consent.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) gdpr.findViewById(android.R.id.content)).getChildAt(0);
        // The consent layout's second child is the control that accepts; clicking it must set
        // RESULT_OK.
        screen.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gdpr).getResultCode());
        // The consent screen's code and data are handed back to the splash, as the system would on
        // return, and the splash then moves on to the menu.
        shadowOf(splash).receiveResult(consent.intent, shadowOf(gdpr).getResultCode(), shadowOf(gdpr).getResultIntent());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOrHomeCancelsThePendingMenu() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.frames(1000);
        // An ACTION_CLOSE_SYSTEM_DIALOGS broadcast with reason "homekey" is what the system sends
        // when the home key is pressed. The splash must then drop its pending start of the menu.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppTestSupport.frames(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.frames(1000);
        // A full back press, down then up, cancels the pending menu and also finishes the splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppTestSupport.frames(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
