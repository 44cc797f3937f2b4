/*
 * Checks that the splash screen sends a saved session straight to home. When the saved service
 * base URL is missing, the splash looks it up first and stores it, and if that lookup fails it
 * still opens home.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alsania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen with a saved session: straight to home, after looking up a missing service address. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    private static String launch() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The class name of the activity the splash started is the only result used.
        return nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void savedSessionOpensHomeAndAMissingServiceAddressIsLookedUpFirst() {
        nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(ActivityHome.class.getName(), launch());

        // commit writes at once, so the splash built next reads preferences without the key.
        prefs.edit().remove("baseUrl").commit();
        assertEquals(ActivityHome.class.getName(), launch());
        // A successful lookup stores the test server's service path as the new base URL.
        assertEquals(server.baseUrl() + "/webservice/sspmobileservice.asmx/", prefs.getString("baseUrl", null));
    }

    @Test
    public void failedLookupStillOpensTheSavedSession() {
        nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().remove("baseUrl").commit();
        server.stop();
        assertEquals(ActivityHome.class.getName(), launch());
        // A failed lookup leaves the key absent but does not block home.
        assertNull(prefs.getString("baseUrl", null));
    }
}
