/*
 * Checks the drawer's settings screen: a theme change confirmed in a dialog, the message-reminder
 * switch, and the four-box passcode. The passcode is entered twice to set it, checked by a lock
 * dialog on the next start, and removed by entering it again. Preferences, the passcode database
 * helper and the static AppUtils fields are all asserted. The @After hook puts those fields back
 * so the next test signs in with the passcode off and reminders on.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.repository.database.AppPasscodeHelper;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivitySplash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from the drawer: colour theme, message reminder, and the app passcode with its lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    @After
    public void resetSession() {
        // app-wide switches outlive the test's application
        AppUtils.PASSCODE_STATUS = false;
        AppUtils.PASSCODE = "";
        AppUtils.MESSAGE_REMINDER = true;
    }

    /**
     * Presses one button of the latest dialog, the confirmation raised by a theme tap, and waits
     * until it has closed.
     */
    private static void answerThemeDialog(int button) {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(button).performClick();
        waitFor(() -> !confirm.isShowing());
    }

    /**
     * The toolbar background must be a ColorDrawable; any other drawable fails the cast.
     */
    private static int toolbarColour(ActivityHome home) {
        return ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    @Test
    public void chosenThemeColoursTheHomeScreenItReturnsTo() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // This is the default toolbar colour, before any theme is stored.
        assertEquals(0xFF2E7D32, toolbarColour(home));
        tapDrawer(home, R.id.settings);

        home.findViewById(R.id.theme_red).performClick();
        // Cancelling keeps the previous radio checked and writes no "theme" key at all.
        answerThemeDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(((CompoundButton) home.findViewById(R.id.theme_green)).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).contains("theme"));

        home.findViewById(R.id.theme_red).performClick();
        answerThemeDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming stores theme 1 and finishes home. The intent it started is built into a new
        // home, whose toolbar shows the new colour.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getInt("theme", 0));
        assertTrue(home.isFinishing());
        ActivityHome again = Robolectric.buildActivity(ActivityHome.class, nextStarted(home)).setup().get();
        assertEquals(0xFFC62828, toolbarColour(again));
    }

    @Test
    public void messageReminderSwitchIsKept() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.settings);
        CompoundButton reminder = home.findViewById(R.id.message_reminder);
        assertTrue(reminder.isChecked());
        reminder.performClick();
        assertFalse(AppUtils.MESSAGE_REMINDER);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("messageReminderStatus", true));

        // Leaving and reopening settings rebuilds the switch from stored state, so it stays off.
        home.onBackPressed();
        tapDrawer(home, R.id.settings);
        assertFalse(((CompoundButton) home.findViewById(R.id.message_reminder)).isChecked());
    }

    /**
     * Fills the four boxes with one character each, so the code needs at least four characters or
     * substring throws. Nothing is clicked because the screen reacts to the text. The always-true
     * wait gives that reaction a turn before the caller asserts.
     */
    private static void typeCode(View screen, String code) {
        int[] boxes = {R.id.txt_passcode_1, R.id.txt_passcode_2, R.id.txt_passcode_3, R.id.txt_passcode_4};
        for (int i = 0; i < 4; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        waitFor(() -> true);
    }

    /**
     * The same switch opens the passcode entry whether it is turning the passcode on or off. The
     * wait ends once the first box exists in the content frame.
     */
    private static View passcodeScreen(ActivityHome home) {
        tapDrawer(home, R.id.settings);
        home.findViewById(R.id.passcode_on_off).performClick();
        waitFor(() -> home.findViewById(R.id.txt_passcode_1) != null);
        return home.findViewById(R.id.content_frame);
    }

    @Test
    public void passcodeSetInSettingsLocksTheAppUntilTheRightCodeAndIsClearedAgain() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        View screen = passcodeScreen(home);
        typeCode(screen, "1234");
        // A second entry that differs from the first shows the mismatch text and stores nothing.
        typeCode(screen, "1235");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_matching_passcode).getVisibility());
        assertEquals("Passcode did not match", ((TextView) screen.findViewById(R.id.txt_no_matching_passcode)).getText().toString());
        typeCode(screen, "1234");
        typeCode(screen, "1234");
        assertEquals("Passcode set", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", new AppPasscodeHelper(home).getPasscode().getPasscode());
        assertTrue(((CompoundButton) home.findViewById(R.id.passcode_on_off)).isChecked());

        // the app starts again: the splash reads the stored passcode and home asks for it
        AppUtils.PASSCODE_STATUS = false;
        AppUtils.PASSCODE = "";
        Intent start = nextStarted(Robolectric.buildActivity(ActivitySplash.class).setup().get());
        ActivityHome locked = Robolectric.buildActivity(ActivityHome.class, start).setup().get();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        View lockView = lock.getWindow().getDecorView();
        typeCode(lockView, "4321");
        assertTrue(lock.isShowing());
        assertEquals("Passcode did not match", ((TextView) lockView.findViewById(R.id.txt_no_matching_passcode)).getText().toString());
        // A wrong code keeps the lock open, shows the mismatch text and vibrates for 600 ms.
        assertEquals(600, shadowOf((Vibrator) locked.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        typeCode(lockView, "1234");
        assertFalse(lock.isShowing());

        // turning it off asks for the code once
        View off = passcodeScreen(locked);
        typeCode(off, "1234");
        assertEquals("Passcode turned off", ShadowToast.getTextOfLatestToast());
        // Turning the passcode off deletes the stored one, so getPasscode gives null, and clears
        // the static flag.
        assertNull(new AppPasscodeHelper(locked).getPasscode());
        assertFalse(AppUtils.PASSCODE_STATUS);
    }
}
