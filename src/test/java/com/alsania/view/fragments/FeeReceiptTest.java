/*
 * Drives the fee receipt screen in Robolectric against the test server held by AppTestSupport.
 * Each test signs a parent in, opens the screen from the More menu and checks what it shows: the
 * current year's receipts, the academic-year spinner, the PDF download and the error paths. The
 * calls answer asynchronously, so every step waits on rendered text instead of on timing. The
 * second test edits the server's stored receipts before signing in, so that change has to come
 * before the screen loads.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** Paid-fee receipts per academic year, and a receipt's PDF saved to Downloads (More, "Fee Receipt"). */
@RunWith(RobolectricTestRunner.class)
public class FeeReceiptTest extends AppTestSupport {

    @Test
    public void receiptsOfEachYearAndTheReceiptDownload() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Fee Receipt");
        waitFor(() -> screenText(home).contains("Term 1, Transport - Quarter 1"));
        // The message argument prints the whole screen text if the match fails, which shows how a
        // receipt row is laid out.
        assertTrue(screenText(home), screenText(home).contains("Term 1, Transport - Quarter 1\nAmount : \n8000\n"));
        assertTrue(screenText(home).contains("Mode : \nOnline"));
        assertEquals("Fee Receipt", ActivityHome.mHeader.getText().toString());

        Spinner years = home.findViewById(R.id.spinnerAcademicYear);
        // From April of year Y the current academic year is Y - Y+1, so the previous one starts at
        // Y-1; before April the current one began at Y-1, so the previous one starts at Y-2.
        int lastYear = LocalDate.now().getMonthValue() >= 4 ? LocalDate.now().getYear() - 1 : LocalDate.now().getYear() - 2;
        // Position 1 is the second spinner entry, which the assertion below expects to be the
        // previous academic year.
        years.setSelection(1);
        // The Cash payment mode marks that the previous year's receipts have replaced the current
        // year's.
        waitFor(() -> screenText(home).contains("Cash"));
        assertEquals(lastYear + " - " + (lastYear + 1), years.getSelectedItem());
        assertTrue(screenText(home), screenText(home).contains("Term 2\nAmount : \n4000\n"));

        // The receipt's PDF comes from the school service and is saved to Downloads.
        ByteArrayOutputStream pdf = Downloads.capture(home);
        RecyclerView receipts = home.findViewById(R.id.recyclerViewFeeReceipt);
        // Taps the download button of the first row, the previous year's Term 2 receipt.
        receipts.getChildAt(0).findViewById(R.id.buttonDownlaod).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));
        // ISO-8859-1 maps each byte to one character, so the PDF's binary content becomes a
        // searchable string without decoding errors.
        String text = pdf.toString(StandardCharsets.ISO_8859_1);
        // PDF text strings are written inside parentheses, hence the brackets around each expected
        // line.
        assertTrue(text, text.contains("(FEE RECEIPT R-1002)") && text.contains("(Name: Aarav Sharma   Admission No: ADM1001)"));
        assertTrue(text.contains("(Term 2 - Tuition Fee: Rs. 3500)") && text.contains("(Total: Rs. 4000)"));
    }

    @Test
    public void noReceiptsAndAFailedCall() {
        // Moves the stored receipt of student 1002 to another student id before sign-in, so this
        // child is expected to have no receipts.
        JsonObject only = server.store().first("receipts", "StudentId", "1002");
        only.addProperty("StudentId", "1099");
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Fee Receipt");
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("No Academic year details available"));

        // With the server stopped, the next load fails and reaches the error dialog.
        server.stop();
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeRefreshFeeReceipt);
        ((SwipeRefreshLayout.OnRefreshListener) getFragment(home)).onRefresh();
        waitFor(() -> latestDialogText().contains("Failed to get fee details"));
        // After a failure the refresh indicator has to be stopped, or it would keep spinning.
        assertTrue(!refresh.isRefreshing());
    }

    /**
     * The fragment in the content frame hosts a child fragment manager, and the primary navigation
     * fragment there is the screen that the cast above treats as the refresh listener.
     */
    private static Object getFragment(ActivityHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The screen is left before the reply arrives, so the failure must not open a dialog for a
        // screen that is gone.
        leaveBeforeTheAnswer(home, "Fee Receipt");
        assertFalse(latestDialogText().contains("Failed to get fee details"));
    }
}
