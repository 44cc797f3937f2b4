/*
 * Checks the dashboard of a signed-in ActivityHome. It covers the child's card, flash news,
 * homework and the monthly attendance bar chart, and the links to notifications, Know Your Child
 * and homework. It also covers back navigation from drawer screens, changing the child, and the
 * server-down state. The chart test fetches the same attendance JSON through get and compares each
 * bar with it, so the expected values come from the server. The locale test sets a Persian default
 * Locale and restores it in finally, because the default is process-wide and would leak into later
 * tests.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityNotifications;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** The dashboard (FragmentDashBoard): the child's card, flash news, homework, attendance chart, notifications, links. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestSupport {

    @Test
    public void dashboardShowsTheChildsDayAndMonthlyAttendance() throws Exception {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The three texts come from separate calls, so the test waits until all have arrived
        // before reading the screen once.
        waitFor(() -> screenText(home).contains("School bus") && screenText(home).contains("Annual Day rehearsals")
                && screenText(home).contains("Exercise 4.2"));
        String text = screenText(home);
        // The trailing newline makes the name match a whole line rather than the start of a longer
        // one.
        assertTrue(text.contains("Aarav Sharma\n") && text.contains("Class: V-A") && text.contains("Admission No: ADM1001"));
        assertTrue(text.contains("Annual Day rehearsals begin this week."));
        assertTrue(text.contains("Exercise 4.2, questions 1 to 10 in the notebook."));

        // One bar a month of this school year, each the server's percentage for that month.
        BarChart chart = home.findViewById(R.id.barChart);
        // The chart's data is set later than its view, so entries are read only once getData is
        // non-null.
        waitFor(() -> chart.getData() != null);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The raw service reply for the same school and student supplies the expected percentages
        // instead of copies in the test.
        JsonArray months = JsonParser.parseString(get("GetStudentMonthWiseAttendance?SchoolCode=DEMOSCH&StudentId=1001"))
                .getAsJsonObject().getAsJsonArray("MonthWiseAttendance");
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        // There must be one bar per month returned. Bar i carries month i's PERCENTAGE within
        // 0.01; for example, 92.5 passes against 92.49.
        assertEquals(months.size(), bars.getEntryCount());
        for (int i = 0; i < months.size(); i++) {
            JsonObject month = months.get(i).getAsJsonObject();
            assertEquals(month.get("PERCENTAGE").getAsFloat(), bars.getEntryForIndex(i).getY(), 0.01);
        }
        assertTrue(bars.getLabel().contains("April"));
    }

    @Test
    public void linksOpenNotificationsKnowYourChildAndHomework() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        home.findViewById(R.id.tVMoreNotification).performClick();
        // The notification link starts an activity instead of swapping a fragment, so its intent
        // is read from the shadow.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityNotifications.class.getName(), next.getComponent().getClassName());

        home.findViewById(R.id.tVMoreDetails).performClick();
        waitFor(() -> screenText(home).contains("1. Favourite subject : Maths"));
        assertTrue(screenText(home).contains("3. Best friend : Kabir"));
        assertEquals("Know Your Child", ActivityHome.mHeader.getText().toString());

        // Back from Know Your Child must rebuild the dashboard, so the homework link is awaited
        // before it is clicked.
        home.onBackPressed();
        waitFor(() -> home.findViewById(R.id.showMoreHomework) != null);
        home.findViewById(R.id.showMoreHomework).performClick();
        waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
        assertEquals("Homework", ActivityHome.mHeader.getText().toString());
    }

    @Test
    public void backFromTheDrawersGalleryCircularsAndSettingsReturnsToTheDashboard() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // For each drawer entry, tVMoreDetails must disappear on leaving and return after back.
        // This relies on tVMoreDetails existing only on the dashboard.
        for (int item : new int[] {R.id.gallery, R.id.circulars, R.id.settings}) {
            tapDrawer(home, item);
            waitFor(() -> home.findViewById(R.id.tVMoreDetails) == null);
            home.onBackPressed();
            waitFor(() -> home.findViewById(R.id.tVMoreDetails) != null);
        }
        // After the loop the More tab must still switch screens and show its menu list.
        tapTab(home, R.id.item_more);
        waitFor(() -> home.findViewById(R.id.lstMoreMenu) != null);
    }

    @Test
    public void changingTheChildFillsTheDashboardForTheOneChosen() {
        signIn("aarav", "Aarav@123");
        // The second sign-in gives the change-child dialog two children to list, and the second
        // child's dashboard is what shows first.
        ActivityHome home = signIn("diya", "Diya@123");
        waitFor(() -> screenText(home).contains("Diya Sharma\n"));
        waitFor(() -> screenText(home).contains("Numericals 1 to 5 of chapter 3 (Motion)."));

        home.findViewById(R.id.change_Child).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The list order is not fixed, so the index is 0 if the first item is the wanted child and
        // 1 otherwise.
        int aarav = "Aarav Sharma".equals(dialog.getListView().getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Aarav Sharma", dialog.getListView().getAdapter().getItem(aarav));
        // performItemClick with a null view selects the row by position as a tap would.
        dialog.getListView().performItemClick(null, aarav, aarav);
        waitFor(() -> screenText(home).contains("Exercise 4.2, questions 1 to 10 in the notebook."));
        assertEquals("Aarav Sharma", ((TextView) home.findViewById(R.id.tVStudentName)).getText().toString());
        assertTrue(screenText(home).contains("Class: V-A"));
        assertTrue(!screenText(home).contains("Numericals 1 to 5"));
    }

    @Test
    public void withTheServerDownTheDashboardShowsNoNewsChartOrNotifications() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        waitFor(() -> screenText(home).contains("School bus"));
        // The first load completes before the server stops, so reopening the dashboard from the
        // drawer makes fresh calls that all fail.
        server.stop();
        tapDrawer(home, R.id.dash_board);
        waitFor(() -> home.findViewById(R.id.tVNoNotification).getVisibility() == View.VISIBLE);
        assertEquals("No notifications", ((TextView) home.findViewById(R.id.tVNoNotification)).getText().toString());
        waitFor(() -> home.findViewById(R.id.barChart).getVisibility() == View.GONE);
        // The child's card still shows with the server down, while news, chart and notifications
        // do not.
        assertTrue(screenText(home).contains("Aarav Sharma\n"));
        assertTrue(!screenText(home).contains("Annual Day rehearsals"));
    }

    /**
     * Returns a service method's raw reply as UTF-8 text; try-with-resources closes the stream
     * even when reading throws.
     */
    private String get(String method) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/webservice/sspmobileservice.asmx/" + method).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void datesAreSentWithLatinDigitsInAnyLanguage() {
        Locale language = Locale.getDefault();
        // Under a Persian locale, Java formats digits as Persian numerals, so any date the app
        // formats with the default locale would reach the server in those digits.
        Locale.setDefault(new Locale("fa"));
        try {
            // the stand-in reads no Persian digits, and then answers for all days or for today
            ActivityHome home = signIn("aarav", "Aarav@123");
            waitFor(() -> screenText(home).contains("Exercise 4.2"));
            // The other day's homework must be absent, which holds only if today's date was read
            // correctly.
            assertFalse(screenText(home).contains("Draw and label the parts of a plant."));

            tapMore(home, "Homework");
            waitFor(() -> screenText(home).contains("Mr. Ravi Kumar"));
            // Each picked date must change the answer, showing the date reached the server
            // readable.
            pickDate(home.findViewById(R.id.txtHomeworkDate), -1);
            waitFor(() -> screenText(home).contains("Draw and label the parts of a plant."));
            assertFalse(screenText(home).contains("Exercise 4.2"));

            tapMore(home, "Appointment Request");
            waitFor(() -> screenText(home).contains("10:00 AM"));
            pickDate(home.findViewById(R.id.dateLayout), 2);
            waitFor(() -> screenText(home).contains("02:00 PM"));

            tapDrawer(home, R.id.circulars);
            waitFor(() -> screenText(home).contains("Sports Day: events list and house allotment."));
            pickDate(home.findViewById(R.id.dateLayout), -1);
            waitFor(() -> screenText(home).contains("Fee payment schedule for the second term."));
        } finally {
            // The earlier default is restored even when an assertion fails.
            Locale.setDefault(language);
        }
    }
}
