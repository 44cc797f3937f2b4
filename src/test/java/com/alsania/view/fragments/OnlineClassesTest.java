/*
 * Opens the online-classes screen from push page 750 or from the More menu and checks which class
 * rows a chosen date shows. It also checks that tapping a row opens its meeting link through an
 * ACTION_VIEW intent, and how a date with no classes and a stopped server are reported. The second
 * argument of pickDate selects a date in the helper's own terms. The tests only rely on offsets 0,
 * 1 and 3 landing on days with different seeded schedules.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Online classes of the child's class for a date (push page 750, More "Online Classes"). */
@RunWith(RobolectricTestRunner.class)
public class OnlineClassesTest extends AppTestSupport {

    @Test
    public void pushOpensTodaysClassesWhichOpenTheirMeeting() {
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(signedIn).putExtra("key", 750).putExtra("keyStudentId", 1001)).setup().get();
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        assertEquals("Online Class", ActivityHome.mHeader.getText().toString());
        assertTrue(screenText(home).contains("Maths"));
        assertTrue(screenText(home).contains("04:45 PM"));
        // Physics is absent, so the list holds only the child's classes for the opening date.
        assertFalse(screenText(home).contains("Physics"));

        RecyclerView classes = home.findViewById(R.id.recyclerViewSession);
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click hands the meeting URL straight to an ACTION_VIEW intent, with no in-app
        // viewer in between.
        Intent meeting = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals(server.baseUrl() + "/files/meet_401.html", meeting.getDataString());

        pickDate(home.findViewById(R.id.dateLayout), 1);
        waitFor(() -> screenText(home).contains("Ms. Anjali Menon"));
        assertTrue(screenText(home).contains("English"));
    }

    @Test
    public void dateWithoutClassesAndFailedCallAreReported() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Online Classes");
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        pickDate(home.findViewById(R.id.dateLayout), 3);
        waitFor(() -> screenText(home).contains("No online classes on this date"));

        // Stopping the server after successful loads makes the next date change fail, so the
        // failure dialog comes from a reload.
        server.stop();
        pickDate(home.findViewById(R.id.dateLayout), 0);
        waitFor(() -> latestDialogText().contains("Failed to load online classes"));
    }
}
