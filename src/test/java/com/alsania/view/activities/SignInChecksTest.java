/*
 * Robolectric tests of how the login screen treats the server's answers beyond a plain success.
 * Refused accounts must show their reason and start nothing. A first sign-in at a school that
 * requires it must force a password change before home. An unreachable server must show as a
 * failed login. Students and schools are added or edited in the server's store before login to
 * produce each answer.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the login screen does with the account-status answers, the forced password change and a failed call. */
@RunWith(RobolectricTestRunner.class)
public class SignInChecksTest extends AppTestSupport {

    @Test
    public void refusedAccountsShowTheirReasonAndStayOnTheLoginScreen() {
        // ISACTIVATED "0" makes this user's account answer as inactive.
        server.store().first("students", "UserId", "1002").addProperty("ISACTIVATED", "0");
        // Each row holds a user name, a password, and the text the alert must contain.
        String[][] cases = {
                {"nobody", "Nobody@1", "Invalid Username"},
                {"rohan", "Rohan@123", "Student is not studying this academic year"},
                {"meera", "Meera@123", "The Student is not active"},
                {"diya", "Diya@123", "The User is Inactive"}};
        for (String[] c : cases) {
            ActivityRegistration login = typeLogin(SCHOOL, c[0], c[1]);
            waitFor(() -> latestDialogText().contains(c[2]));
            // The user name is the assertion message, so a failure shows which case started an
            // activity.
            assertNull(c[0], shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void firstSignInAtTheSchoolThatAsksForItForcesAPasswordChange() {
        // A new school and a student are added so that this student's first login is handled by
        // them; MOBILEPCOUNT "0" marks that no password change has happened yet.
        server.store().add("schools", JsonParser.parseString("{\"SchoolCode\":\"STJOS\",\"active\":\"1\","
                + "\"SchoolName\":\"St Joseph School\",\"DBNAME\":\"stjos\",\"logo\":\"files/school_logo.png\"}").getAsJsonObject());
        server.store().add("students", JsonParser.parseString("{\"UserId\":\"2001\",\"SchoolCode\":\"STJOS\",\"State\":\"active\","
                + "\"Username\":\"tom\",\"Password\":\"Tom@123\",\"AdmissionNo\":\"SJ2001\",\"Name\":\"Tom Joseph\",\"ClassId\":\"45\","
                + "\"FatherMobileNumber\":\"9000033333\",\"ROLEID\":\"3\",\"ISACTIVATED\":\"1\",\"MOBILEPCOUNT\":\"0\"}").getAsJsonObject());

        // The login goes to the password update screen instead of home.
        Intent next = nextStarted(typeLogin("STJOS", "tom", "Tom@123"));
        assertEquals(ActivityUpdatePassword.class.getName(), next.getComponent().getClassName());
        ActivityUpdatePassword update = Robolectric.buildActivity(ActivityUpdatePassword.class, next).setup().get();
        TextView password = update.findViewById(R.id.editTextEnterPassword);
        TextView again = update.findViewById(R.id.editTextReEnterPassword);

        password.setText("Tom@456");
        again.setText("Tom@457");
        update.findViewById(R.id.buttonChangePassword).performClick();
        // Mismatched entries are flagged on the confirmation field, and the screen stays.
        assertNotNull(again.getError());

        again.setText("Tom@456");
        update.findViewById(R.id.buttonChangePassword).performClick();
        assertEquals(ActivityHome.class.getName(), nextStarted(update).getComponent().getClassName());
        JsonObject tom = server.store().first("students", "UserId", "2001");
        assertEquals("Tom@456", tom.get("Password").getAsString());
        // After the change the password is saved, MOBILEPCOUNT goes from "0" to "1", and home
        // opens.
        assertEquals("1", tom.get("MOBILEPCOUNT").getAsString());
    }

    @Test
    public void unreachableServiceIsReportedAsAFailedLogin() {
        server.stop();
        ActivityRegistration login = typeLogin(SCHOOL, "aarav", "Aarav@123");
        // A failed call is shown as a toast, not an alert, and nothing is started.
        waitFor(() -> "Failed to login".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
