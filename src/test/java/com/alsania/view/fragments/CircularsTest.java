/*
 * Drives the circulars screen of a signed-in ActivityHome against the test server from
 * AppTestSupport. It checks the circulars listed for a date, the DownloadManager request and view
 * intent for an attached file, and date switching. It also checks the dialog raised when the call
 * fails and that a late failure is dropped. The Nepali-calendar test first seeds its own school
 * and student into the server store and signs in through the login screen. Rows are reached
 * through row, which reads the circulars RecyclerView by adapter position.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.nepaliDateConvert.Converter;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Circulars from the drawer: the circulars of a date, download and view of their files, Nepali dates at the school that uses them. */
@RunWith(RobolectricTestRunner.class)
public class CircularsTest extends AppTestSupport {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers may
     * only ask for rows already shown, here rows 0 and 1.
     */
    private static View row(ActivityHome home, int position) {
        RecyclerView list = home.findViewById(R.id.lst_circulars);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void circularsOfADateAreListedDownloadedAndViewed() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.circulars);
        // The test goes on only once the first circular has arrived, so the header and row checks
        // below see a loaded list.
        waitFor(() -> screenText(home).contains("Sports Day: events list and house allotment."));
        assertEquals("Circulars", ActivityHome.mHeader.getText().toString());
        assertTrue(screenText(home).contains("Class V-A: science museum field trip on Friday."));
        // A circular of another class must be absent, so the list holds only circulars of the
        // child's class, not every circular of the date.
        assertFalse(screenText(home).contains("Class IX-B"));
        // a circular without a file offers no download
        assertEquals(View.GONE, row(home, 1).findViewById(R.id.imageViewDownload).getVisibility());

        // Both the download request and the view intent must carry exactly this string: the server
        // base URL plus the file path.
        String file = server.baseUrl() + "/files/circular_sports_day.pdf";
        row(home, 0).findViewById(R.id.imageViewDownload).performClick();
        // ShadowDownloadManager records enqueued requests instead of downloading, so the count and
        // the fields can be read back. A count of one shows one tap enqueues one download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(file, shadowOf(request).getUri().toString());
        // Only the suffix is checked, because the directory part depends on the device's storage
        // path.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/circular_sports_day.pdf"));
        // The whole decor view is searched, so the message is found even if it is shown outside
        // the fragment's layout.
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));

        row(home, 0).findViewById(R.id.imageViewViewFile).performClick();
        // getNextStartedActivity pops the intent the view tap started; its data is the remote URL,
        // not a local path.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getDataString());

        // Picking the -1 offset must replace the list: that date's circular appears and Sports Day
        // is gone.
        pickDate(home.findViewById(R.id.dateLayout), -1);
        waitFor(() -> screenText(home).contains("Fee payment schedule for the second term."));
        assertFalse(screenText(home).contains("Sports Day"));
        pickDate(home.findViewById(R.id.dateLayout), -3);
        // A date with no circulars shows the empty message instead of a blank list.
        waitFor(() -> screenText(home).contains("No circulars on this date"));
    }

    @Test
    public void failedCallIsReported() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Stopping the server before the screen opens makes its call fail, which must surface as a
        // dialog.
        server.stop();
        tapDrawer(home, R.id.circulars);
        waitFor(() -> latestDialogText().contains("Failed to get data"));
    }

    @Test
    public void schoolWithNepaliCalendarShowsNepaliDates() {
        // The JSON keys follow the server store's schema, and the school code ties the student to
        // the new school.
        server.store().add("schools", JsonParser.parseString("{\"SchoolCode\":\"DBSNPAL\",\"active\":\"1\","
                + "\"SchoolName\":\"Don Bosco School Nepal\",\"logo\":\"files/school_logo.png\"}").getAsJsonObject());
        server.store().add("students", JsonParser.parseString("{\"UserId\":\"3001\",\"SchoolCode\":\"DBSNPAL\",\"State\":\"active\","
                + "\"Username\":\"sita\",\"Password\":\"Sita@123\",\"AdmissionNo\":\"NP3001\",\"Name\":\"Sita Thapa\",\"ClassId\":\"45\","
                + "\"FatherMobileNumber\":\"9000044444\",\"ROLEID\":\"3\",\"ISACTIVATED\":\"1\",\"MOBILEPCOUNT\":\"1\"}").getAsJsonObject());
        // Robolectric does not launch started activities, so the intent the login produced is fed
        // into ActivityHome by hand.
        Intent signedIn = nextStarted(typeLogin("DBSNPAL", "sita", "Sita@123"));
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, signedIn).setup().get();
        tapDrawer(home, R.id.circulars);
        waitFor(() -> screenText(home).contains("Sports Day: events list and house allotment."));
        Calendar today = Calendar.getInstance();
        // The expected text comes from the app's own Converter. Calendar.MONTH is zero-based, so
        // one is added: January, 0, becomes 1.
        String nepali = new Converter().getNepaliDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertTrue(screenText(home).contains("Date : " + nepali));
        // The dd/MM/yyyy form must be absent, so the Nepali date replaces the Gregorian one rather
        // than sitting beside it.
        assertFalse(screenText(home).contains("Date : " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(today.getTime())));
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // tVMoreDetails being gone shows the dashboard was replaced by the circulars screen while
        // the call is still out.
        leaveBeforeTheAnswer(home, () -> {
            tapDrawer(home, R.id.circulars);
            waitFor(() -> home.findViewById(R.id.tVMoreDetails) == null);
        });
        // A failure that arrives after the screen is gone must not raise its dialog.
        assertFalse(latestDialogText().contains("Failed to get data"));
    }
}
