package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alsania.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start screen routes by the saved session. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {

    @Test
    public void withNoSavedSessionTheSplashOpensTheLoginScreen() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
    }
}
