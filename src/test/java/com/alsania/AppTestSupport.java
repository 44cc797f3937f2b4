package com.alsania;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alsania.models.MoreMenuModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityRegistration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Starts the school web service stand-in for each test and drives the app's own screens against it. */
public abstract class AppTestSupport {

    public static final String SCHOOL = "DEMOSCH";

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("debuglog") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Each test is a fresh start of the app: Material's snackbar queue is a process-wide singleton whose
        // pending timeout the previous test's looper reset dropped, so it would hold every later snackbar back.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        server = new SchoolServer().start(0);
        System.setProperty("school.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("school.server");
        server.stop();
    }

    /** Runs the main looper, 100 ms of app time a step, until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for half a second of real time, so replies already on their way land first. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the date field and picks the day this many days from today (negative: before). */
    public static void pickDate(View field, int days) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(days);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the arrow in the home screen's toolbar. */
    public static void tapToolbarArrow() {
        ViewGroup bar = ActivityHome.mToolbar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no toolbar arrow");
    }

    /**
     * Opens a More entry while the stand-in holds back its answers, leaves the screen with Back, then stops the
     * stand-in, so that the failed calls reach the screen that is gone.
     */
    public void leaveBeforeTheAnswer(ActivityHome home, String entry) {
        leaveBeforeTheAnswer(home, () -> tapMore(home, entry));
    }

    /** As leaveBeforeTheAnswer(home, entry), for a screen that this opens. */
    public void leaveBeforeTheAnswer(ActivityHome home, Runnable open) {
        synchronized (server.store()) {
            open.run();
            home.onBackPressed();
            waitFor(() -> true);
            server.stop();
        }
        settle();
    }

    /** The parent switches to another app and back: the activity pauses, stops, restarts and resumes. */
    public static void leaveAndComeBack(Activity activity) {
        Instrumentation lifecycle = InstrumentationRegistry.getInstrumentation();
        lifecycle.callActivityOnPause(activity);
        lifecycle.callActivityOnStop(activity);
        lifecycle.callActivityOnRestart(activity);
        lifecycle.callActivityOnStart(activity);
        lifecycle.callActivityOnResume(activity);
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the latest dialog the app showed, or "" when none. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : allText(dialog.getWindow().getDecorView());
    }

    /** All the text a view tree shows, one piece after another. */
    public static String allText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Types the school code, user name and password into the login screen and taps the login button. */
    public static ActivityRegistration typeLogin(String school, String user, String password) {
        ActivityRegistration login = Robolectric.buildActivity(ActivityRegistration.class).setup().get();
        ((TextView) login.findViewById(R.id.edit_school_code)).setText(school);
        ((TextView) login.findViewById(R.id.edit_username)).setText(user);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        ((ViewGroup) login.findViewById(R.id.my_loading_button)).getChildAt(0).performClick();
        return login;
    }

    /** Signs in through the login screen and opens the home screen it starts. */
    public static ActivityHome signIn(String user, String password) {
        Intent home = nextStarted(typeLogin(SCHOOL, user, password));
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Taps an item of the home screen's drawer. */
    public static void tapDrawer(ActivityHome home, int itemId) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        waitFor(() -> true);
    }

    /** Taps a tab of the home screen's bottom navigation. */
    public static void tapTab(ActivityHome home, int itemId) {
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(itemId);
        waitFor(() -> true);
    }

    /** Opens the More tab and taps the entry with this title. */
    public static void tapMore(ActivityHome home, String title) {
        tapTab(home, R.id.item_more);
        ListView list = home.findViewById(R.id.lstMoreMenu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MoreMenuModel) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
                waitFor(() -> true);
                return;
            }
        }
        fail("no More entry " + title);
    }

    /** The text the home screen's content area shows. */
    public static String screenText(ActivityHome home) {
        return allText(home.findViewById(R.id.content_frame));
    }
}
