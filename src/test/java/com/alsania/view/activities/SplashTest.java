/*
 * Robolectric tests that the splash screen routes by the saved session: with none it opens login,
 * and with one it opens home even when there is no network.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alsania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start screen routes by the saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void withNoSavedSessionTheSplashOpensTheLoginScreen() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineWithASavedSessionTheSplashOpensHome() {
        // Signing in first leaves a saved session behind, which the later splash reads.
        signIn("aarav", "Aarav@123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityHome.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
