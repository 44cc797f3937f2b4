/*
 * Checks the grievance screen, reached by a push intent or from the More menu, and its switch
 * between complaints and feedback. The push test signs in through the login screen, takes the
 * intent that login starts, and adds the push page 1002 and the child 1001 to open the home
 * activity directly on grievances. The failure test stops the server and then switches tabs, so
 * that the reload fails.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The child's grievances, complaints and feedback (push pages 1002/1003, More "Grievances"). */
@RunWith(RobolectricTestRunner.class)
public class GrievancesTest extends AppTestSupport {

    @Test
    public void pushOpensTheChildsComplaintsAndFeedback() {
        // Copying the started intent keeps its sign-in extras and adds the push page and the
        // child.
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(signedIn).putExtra("key", 1002).putExtra("keyStudentId", 1001)).setup().get();
        waitFor(() -> screenText(home).contains("Drinking water cooler on the 2nd floor is not working."));
        assertEquals("Grievance", ActivityHome.mHeader.getText().toString());
        // Complaints show first. A complaint reads its number, two spaces and its status.
        assertTrue(screenText(home).contains("#302  Open"));
        assertTrue(screenText(home).contains("Facilities"));
        assertFalse(screenText(home).contains("Thank you for the extra maths classes"));

        home.findViewById(R.id.radioFeedback).performClick();
        waitFor(() -> screenText(home).contains("Thank you for the extra maths classes before the test."));
        assertTrue(screenText(home).contains("#300  Closed"));
        assertFalse(screenText(home).contains("Drinking water cooler"));
    }

    @Test
    public void noGrievancesAndFailedCallAreReported() {
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Grievances");
        waitFor(() -> screenText(home).contains("No grievances"));

        // With the server stopped, switching to feedback reloads, and the failed call shows its
        // dialog.
        server.stop();
        home.findViewById(R.id.radioFeedback).performClick();
        waitFor(() -> latestDialogText().contains("Failed to load grievances"));
    }
}
