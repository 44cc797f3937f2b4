/*
 * Robolectric tests of sign-in through the login screen: a good login reaches home, shows the
 * child and saves that user in the app's local database. Bad input is refused, some cases with an
 * alert, one with a toast, and one on the field itself.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sign-in against the school web service stand-in, through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    @Test
    public void goodSignInReachesHomeWithTheChildAndStoresIt() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        waitFor(() -> "Aarav Sharma".contentEquals(((TextView) home.findViewById(R.id.tVStudentName)).getText()));
        assertTrue(((TextView) home.findViewById(R.id.tVClassName)).getText().toString().contains("V-A"));
        // The user is saved in the local database through AppUserHelper, exactly once, keyed by
        // user id 1001.
        List<UserClass> users = new AppUserHelper(home).getAllUsersDetail();
        assertEquals(1, users.size());
        assertEquals("1001", users.get(0).getUserId());
    }

    @Test
    public void wrongPasswordShowsTheInvalidPasswordAlert() {
        ActivityRegistration login = typeLogin(SCHOOL, "aarav", "wrong");
        waitFor(() -> latestDialogText().contains("Invalid Password"));
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void unknownSchoolCodeIsRefused() {
        typeLogin("NOSUCH", "aarav", "Aarav@123");
        // An unknown school code gets a toast, while a wrong password gets an alert dialog.
        waitFor(() -> "Invalid School code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyPasswordIsFlaggedOnTheField() {
        // An empty password is flagged on the field before any call, so no screen is started.
        ActivityRegistration login = typeLogin(SCHOOL, "aarav", "");
        TextView password = login.findViewById(R.id.edit_password);
        assertTrue(password.getError() != null);
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }
}
