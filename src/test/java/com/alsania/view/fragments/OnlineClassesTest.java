package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Online classes of the child's class for a date (push page 750, More "Online Classes"). */
@RunWith(RobolectricTestRunner.class)
public class OnlineClassesTest extends AppTestSupport {

    private static void pickDaysAhead(ActivityHome home, int days) {
        home.findViewById(R.id.dateLayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pushOpensTodaysClassesWhichOpenTheirMeeting() {
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(signedIn).putExtra("key", 750).putExtra("keyStudentId", 1001)).setup().get();
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        assertEquals("Online Class", ActivityHome.mHeader.getText().toString());
        assertTrue(screenText(home).contains("Maths"));
        assertTrue(screenText(home).contains("04:45 PM"));
        assertFalse(screenText(home).contains("Physics"));

        RecyclerView classes = home.findViewById(R.id.recyclerViewSession);
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent meeting = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals(server.baseUrl() + "/files/meet_401.html", meeting.getDataString());

        pickDaysAhead(home, 1);
        waitFor(() -> screenText(home).contains("Ms. Anjali Menon"));
        assertTrue(screenText(home).contains("English"));
    }

    @Test
    public void dateWithoutClassesAndFailedCallAreReported() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Online Classes");
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        pickDaysAhead(home, 3);
        waitFor(() -> screenText(home).contains("No online classes on this date"));

        server.stop();
        pickDaysAhead(home, 0);
        waitFor(() -> latestDialogText().contains("Failed to load online classes"));
    }
}
