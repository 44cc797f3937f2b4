/*
 * Checks the calendar tab against the server's event table. Each event stores its start as a day
 * offset from today. eventsOf turns those offsets into dates for a given month, and assertMonth
 * compares the screen with that list. The tests step forward with the right arrow and reach a
 * month with no events. After stopping the server they switch tabs away and back, and the current
 * month must still be drawn. Each check first waits for the month title, so the screen has redrawn
 * before its text is compared.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/** The calendar of school events (FragmentCalendar, bottom navigation). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends AppTestSupport {

    @Test
    public void eventsOfThisMonthAndTheNext() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.activityCalendar);
        YearMonth now = YearMonth.now();
        waitFor(() -> screenText(home).contains(monthTitle(now)));
        // An empty month gives nothing to wait for; otherwise the first expected name showing
        // means the list has loaded.
        waitFor(() -> eventsOf(now).isEmpty() || screenText(home).contains(eventsOf(now).split("\n")[0]));
        assertMonth(home, now);

        home.findViewById(R.id.img_right).performClick();
        waitFor(() -> screenText(home).contains(monthTitle(now.plusMonths(1))));
        assertMonth(home, now.plusMonths(1));
    }

    @Test
    public void aMonthWithoutEventsAndTheStoredEventsWhenTheServerIsDown() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.activityCalendar);
        YearMonth now = YearMonth.now();
        waitFor(() -> screenText(home).contains("Founders Day") || screenText(home).contains("Sports Day")
                || screenText(home).contains("Science Exhibition"));
        // Three months ahead must hold no seeded event, as the no-event asserts below require.
        for (int i = 0; i < 3; i++) home.findViewById(R.id.img_right).performClick();
        waitFor(() -> screenText(home).contains(monthTitle(now.plusMonths(3))));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_event).getVisibility());
        assertTrue(screenText(home).contains("No events this month"));

        server.stop();
        // Leaving for the More tab and coming back rebuilds the calendar while the server is down.
        tapTab(home, R.id.item_more);
        tapTab(home, R.id.activityCalendar);
        waitFor(() -> screenText(home).contains(monthTitle(now)));
        assertMonth(home, now);
    }

    private static String monthTitle(YearMonth month) {
        // Uses the default locale, the same one the test's other text comparisons run under.
        return month.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.getYear();
    }

    /** The seed's events starting in the month, as the list shows them (from, name, to), one after another. */
    private String eventsOf(YearMonth month) {
        StringBuilder text = new StringBuilder();
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        for (JsonElement e : server.store().table("events")) {
            JsonObject event = e.getAsJsonObject();
            // The offset is added to today: for example, 10 days from the 25th of a 30-day month
            // lands on the 5th of the next month.
            LocalDate from = LocalDate.now().plusDays(event.get("from").getAsInt());
            if (YearMonth.from(from).equals(month)) {
                text.append(event.get("EVENT").getAsString()).append('\n');
            }
        }
        return text.toString();
    }

    private void assertMonth(ActivityHome home, YearMonth month) {
        String shown = screenText(home);
        String expected = eventsOf(month);
        // Splitting an empty string yields one empty element, which the isEmpty check skips.
        for (String event : expected.split("\n")) {
            if (!event.isEmpty()) assertTrue(event, shown.contains(event));
        }
        for (JsonElement e : server.store().table("events")) {
            String event = e.getAsJsonObject().get("EVENT").getAsString();
            // expected.contains searches the whole joined text, so a name that is part of another
            // expected name counts as expected too.
            if (!expected.contains(event) && shown.contains(event + "\n")) {
                // Only today's events may also show in the day line.
                assertTrue(event, LocalDate.now().plusDays(e.getAsJsonObject().get("from").getAsInt()).equals(LocalDate.now()));
            }
        }
        // The no-event label must be visible exactly when the month has no seeded events.
        assertEquals(expected.isEmpty() ? View.VISIBLE : View.GONE, home.findViewById(R.id.tv_no_event).getVisibility());
    }
}
