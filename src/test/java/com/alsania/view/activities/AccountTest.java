/*
 * Exercises the drawer's account actions on a signed-in home screen: adding a second child,
 * changing the password, logging out and opening the store page. Each test signs in first. The
 * helpers type into the screen that tapDrawer shows and wait for the dashboard to return. Results
 * are checked in three places: the visible text or dialog, the local user table through
 * AppUserHelper, and the test server's store.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.repository.database.AppUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The signed-in parent's account: children on the device, password, logout and the store link. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    private static String studentName(ActivityHome home) {
        TextView name = home.findViewById(R.id.tVStudentName);
        // Returns an empty string while another screen replaces the dashboard, so waits can poll
        // the name without null checks.
        return name == null ? "" : name.getText().toString();
    }

    /** Adds a sibling through the drawer's Add Child screen. */
    private static void addChild(ActivityHome home, String user, String password) {
        tapDrawer(home, R.id.add_child);
        ((TextView) home.findViewById(R.id.txtUsername)).setText(user);
        ((TextView) home.findViewById(R.id.txtPassword)).setText(password);
        home.findViewById(R.id.btnAdd).performClick();
        // The name view appearing again means the add has finished and the dashboard is back.
        waitFor(() -> home.findViewById(R.id.tVStudentName) != null);
    }

    /** Taps Logout in the drawer and confirms. */
    private static void logout(ActivityHome home) {
        tapDrawer(home, R.id.logout);
        // buttonARemove is the confirm button of the logout dialog; without this tap nothing is
        // removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonARemove).performClick();
        // An always-true wait, used only to let the logout's queued work run.
        waitFor(() -> true);
    }

    @Test
    public void addedChildBecomesCurrentAndTheParentSwitchesBetweenChildren() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        addChild(home, "diya", "Diya@123");
        // The new child is announced by a toast and then becomes the current child on the
        // dashboard.
        assertEquals("Diya Sharma added", ShadowToast.getTextOfLatestToast());
        waitFor(() -> studentName(home).equals("Diya Sharma"));
        // Two local user rows: the first child is kept alongside the new one.
        assertEquals(2, new AppUserHelper(home).getAllUsersDetail().size());

        // a push for a child opens the home screen on that child (DashboardTest switches on the dashboard)
        Intent push = new Intent(home, ActivityHome.class).putExtra("key", 0).putExtra("keyStudentId", 1001);
        // Extras key 0 and keyStudentId 1001 shape the intent like a push, and the screen must
        // open on that stored child although another one is current.
        ActivityHome pushed = Robolectric.buildActivity(ActivityHome.class, push).setup().get();
        waitFor(() -> studentName(pushed).equals("Aarav Sharma"));
    }

    @Test
    public void addingAChildChecksTheFieldsAndTheServersAnswer() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.add_child);
        TextView user = home.findViewById(R.id.txtUsername);
        home.findViewById(R.id.btnAdd).performClick();
        // Tapping Add with empty fields flags the username field.
        assertNotNull(user.getError());

        user.setText("diya");
        ((TextView) home.findViewById(R.id.txtPassword)).setText("wrong");
        home.findViewById(R.id.btnAdd).performClick();
        // A wrong password is answered in a dialog, and no user row is added.
        waitFor(() -> latestDialogText().contains("Invalid Password"));
        assertEquals(1, new AppUserHelper(home).getAllUsersDetail().size());
    }

    private static void typeNewPassword(ActivityHome home, String password, String again) {
        ((TextView) home.findViewById(R.id.editTextEnterPassword)).setText(password);
        ((TextView) home.findViewById(R.id.editTextReEnterPassword)).setText(again);
        home.findViewById(R.id.buttonChangePassword).performClick();
    }

    @Test
    public void changedPasswordIsSavedOnTheServerAndOnTheDevice() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.change_password);
        typeNewPassword(home, "", "");
        assertNotNull(((TextView) home.findViewById(R.id.editTextEnterPassword)).getError());
        typeNewPassword(home, "New@456", "New@457");
        // Mismatching entries put the error on the second field, just as empty ones did on the
        // first.
        assertNotNull(((TextView) home.findViewById(R.id.editTextReEnterPassword)).getError());

        typeNewPassword(home, "New@456", "New@456");
        waitFor(() -> latestDialogText().contains("Password changed successfully"));
        // The new password must reach both the server's students record and the local user row.
        assertEquals("New@456", server.store().first("students", "UserId", "1001").get("Password").getAsString());
        assertEquals("New@456", new AppUserHelper(home).getUserDetails("1001").getPassword());

        server.stop();
        typeNewPassword(home, "New@789", "New@789");
        waitFor(() -> latestDialogText().contains("Failed to change the password, please try again."));
        // When the server call fails, the local password stays at the last one saved.
        assertEquals("New@456", new AppUserHelper(home).getUserDetails("1001").getPassword());
    }

    @Test
    public void loggingOutOneChildLeavesTheOtherAndTheLastOneWipesTheDevice() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Waits for the server's player record from sign-in, so its removal at the end proves
        // something.
        waitFor(() -> server.store().first("players", "StudentId", "1001") != null);
        addChild(home, "diya", "Diya@123");

        // Logout applies to the current child, here the one added last.
        logout(home);   // Diya, the current child
        waitFor(() -> studentName(home).equals("Aarav Sharma"));
        // The dashboard falls back to the remaining child and shows its admission number.
        assertEquals("Admission No: ADM1001", ((TextView) home.findViewById(R.id.tVAdmissionNo)).getText().toString());
        assertEquals(1, new AppUserHelper(home).getAllUsersDetail().size());

        logout(home);   // Aarav, the last one
        // With no child left, logout moves to the registration screen and finishes home.
        Intent next = nextStarted(home);
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals(0, new AppUserHelper(home).getAllUsersDetail().size());
        // The saved user id is reset to NA and the saved base URL is removed.
        assertEquals("NA", PreferenceManager.getDefaultSharedPreferences(home).getString("Shared_UserId", ""));
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("baseUrl", null));
        // The last logout also deletes the child's player record on the server.
        waitFor(() -> server.store().first("players", "StudentId", "1001") == null);
    }

    @Test
    public void rateUsOpensTheAppsStorePage() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.rate_us);
        Intent store = shadowOf(home).getNextStartedActivity();
        // The store link opens as a VIEW intent on the app's store page.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alsania.knowmyschoolnew", store.getDataString());
    }
}
