/*
 * Checks the remarks screen opened from push page 146 and from More. It verifies which seeded
 * remarks appear for child 1001, with their date, title and teacher, and how an empty result and a
 * failed reload through the toolbar's sync item are reported.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Teacher remarks about the child (push page 146, More "Remarks"). */
@RunWith(RobolectricTestRunner.class)
public class RemarksTest extends AppTestSupport {

    @Test
    public void pushOpensTheChildsRemarks() {
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(signedIn).putExtra("key", 146).putExtra("keyStudentId", 1001)).setup().get();
        waitFor(() -> screenText(home).contains("Helped a classmate who fell in the playground."));
        assertEquals("Remarks", ActivityHome.mHeader.getText().toString());
        // The expected date is built from the clock, two days back, in dd/MM/yyyy with Locale.US,
        // so the check matches the seeded remark on any run date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        String text = screenText(home);
        assertTrue(text.contains(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime())));
        assertTrue(text.contains("Star of the week"));
        assertTrue(text.contains("Mrs. Kavitha S"));
        assertTrue(text.contains("Homework not submitted twice this week."));
        // This seeded remark must not appear in this child's list.
        assertFalse(text.contains("Excellent science project presentation."));
    }

    @Test
    public void noRemarksAndFailedCallAreReported() {
        JsonArray remarks = server.store().table("remarks");
        // The loop walks backwards so remove(i) never shifts rows still to be checked. All of
        // child 1001's rows go before sign-in, so the first load finds none.
        for (int i = remarks.size() - 1; i >= 0; i--) {
            if (remarks.get(i).getAsJsonObject().get("StudentId").getAsString().equals("1001")) remarks.remove(i);
        }
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Remarks");
        waitFor(() -> home.findViewById(R.id.txtNoMessage).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No remarks"));

        server.stop();
        // The sync item is triggered through the toolbar menu with the server stopped, so the
        // reload fails and its dialog is shown.
        ActivityHome.mToolbar.getMenu().performIdentifierAction(R.id.sync_info, 0);
        waitFor(() -> latestDialogText().contains("Failed to load remarks"));
    }
}
