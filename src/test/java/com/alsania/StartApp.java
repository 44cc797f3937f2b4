/*
 * Walks the app from launch to the signed-in home screen. Each activity is built from the intent
 * that the previous one started. Credentials come from system properties with fallbacks, so a run
 * can sign in as another account. At every step show() lays the window out at a fixed size, prints
 * its text and writes a numbered PNG.
 */
package com.alsania;


import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityRegistration;
import com.alsania.view.activities.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric against the school web service stand-in (see README):
 * ActivitySplash, then the login screen, then sign-in as the seed parent, then home with the dashboard.
 * Each screen reached is printed (title and main content) and saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    /**
     * Counts the screens shown so far. It is pre-incremented in show(), so the first screen is 1
     * and the files sort in visit order.
     */
    private int mScreen;

    @Test
    public void start() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        show(splash);
        Intent next = nextStarted(splash);
        ActivityRegistration login = Robolectric.buildActivity(ActivityRegistration.class, next).setup().get();
        show(login);
        String user = System.getProperty("start.user", "aarav");
        String password = System.getProperty("start.password", "Aarav@123");
        System.out.println("Signing in to " + SCHOOL + " as " + user);
        Intent homeIntent = nextStarted(typeLogin(SCHOOL, user, password));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, homeIntent).setup().get();
        // The dashboard content arrives after setup, so the screen is captured only once the
        // content frame's text contains "Class".
        waitFor(() -> allText(home.findViewById(R.id.content_frame)).contains("Class"));
        show(home);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 specs force one size, so draw() gets a laid-out tree and the bitmap
        // matches it. The NATIVE graphics mode lets draw paint real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        String name = activity.getClass().getSimpleName();
        System.out.println("=== Screen " + (++mScreen) + ": " + name + " — " + activity.getTitle());
        System.out.println(allText(root).trim());
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs gives false when the directory already exists. The result is ignored, so a repeat
        // run overwrites files of the same name.
        dir.mkdirs();
        File png = new File(dir, mScreen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + png.getPath() + ")");
    }
}
