/*
 * Covers two homework screens reached from More: the text list with attachment links and search,
 * and the list with photos. Days are picked as offsets from today, and the server data is expected
 * to hold homework for today and yesterday but none three days back. Failure cases stop the server
 * and wait for the error dialog. The last two tests check that leaving, or switching away while a
 * call is in flight, neither shows a stale dialog nor lists the answers twice.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Homework of a day: text and attachment (FragmentHomeworks) and with photos (FragmentHomeworksImage). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AppTestSupport {

    @Test
    public void homeworkOfTodayAndOfAPickedDayWithAttachmentAndSearch() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Homework");
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        String text = screenText(home);
        assertTrue(text.contains("Today\nExercise 4.2, questions 1 to 10 in the notebook.\nMr. Ravi Kumar"));
        // The attachment is shown as a full URL built from the test server's base URL.
        assertTrue(text.contains(server.baseUrl() + "/files/hw_maths_4_2.png"));

        ((TextView) home.findViewById(R.id.searchEditText)).setText("favourite");
        waitFor(() -> !screenText(home).contains("Mr. Ravi Kumar"));
        assertTrue(screenText(home).contains("Write a paragraph on 'My favourite festival'."));

        // Offset -1 picks yesterday, and the expected header uses the same dd/MM/yyyy text that
        // day() builds.
        pickDate(home.findViewById(R.id.txtHomeworkDate), -1);
        waitFor(() -> screenText(home).contains("Draw and label the parts of a plant."));
        assertTrue(screenText(home).contains(day(-1) + "\nDraw and label the parts of a plant.\nMrs. Kavitha S"));
        assertTrue(!screenText(home).contains("Exercise 4.2"));
    }

    @Test
    public void aDayWithoutHomeworkAndAFailedCallAreShown() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Homework");
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        // Three days back has no homework in the server data, so the empty message is expected.
        pickDate(home.findViewById(R.id.txtHomeworkDate), -3);
        waitFor(() -> home.findViewById(R.id.txtNoHomework).getVisibility() == View.VISIBLE);
        assertEquals("No Homework available", ((TextView) home.findViewById(R.id.txtNoHomework)).getText().toString());

        server.stop();
        // With the server stopped, tapping All reloads and the request fails.
        home.findViewById(R.id.txtAll).performClick();
        waitFor(() -> latestDialogText().contains("Failed to load homeworks due to network error"));
    }

    @Test
    public void homeworkWithPhotosAndADayWithout() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Homework Images");
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        assertTrue(screenText(home).contains("Exercise 4.2, questions 1 to 10 in the notebook.\nMr. Ravi Kumar\nM\nMaths\nV-A"));
        RecyclerView list = home.findViewById(R.id.homework_list);
        // Reads the photo strip inside the second visible row of the homework list.
        RecyclerView photos = list.getChildAt(1).findViewById(R.id.horizontal_recycler_view);
        // The strip is a list of its own that fills in later, so the test waits for its single
        // photo.
        waitFor(() -> photos.getChildCount() == 1);
        assertTrue(photos.getChildAt(0).findViewById(R.id.image) instanceof ImageView);

        pickDate(home.findViewById(R.id.txtHomeworkDate), -3);
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("No homework available."));
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Formats today plus the offset the way the screen shows dates; for example -1 gives yesterday
     * as dd/MM/yyyy.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        leaveBeforeTheAnswer(home, "Homework");
        assertFalse(latestDialogText().contains("Failed to load homeworks"));
    }

    @Test
    public void comingBackWhileLoadingLeavesNoDialogOpenAndListsEachHomeworkOnce() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The leave and return run while the store's lock is held, so they happen before the first
        // load is answered, as the inner comment says.
        synchronized (server.store()) {
            tapMore(home, "Homework");
            // the parent switches to another app and back before the answer comes
            leaveAndComeBack(home);
        }
        waitFor(() -> screenText(home).contains("Exercise 4.2"));
        // settle lets the remaining pending work run before the dialogs and items are checked.
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // only the later load's answer is listed: four homeworks and their date headers
        RecyclerView list = home.findViewById(R.id.homework_list);
        // Seven items are the four homeworks plus three date headers, and a second copy of the
        // answer would raise this count.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
