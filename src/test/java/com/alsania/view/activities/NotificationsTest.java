/*
 * Robolectric tests that sign in as one parent and check school notifications on two screens: the
 * separate paged list opened from More "Notifications", and the "Notification" screen shown inside
 * home. Each test drives the real screens and waits on the text they render. It also checks the
 * server's "reads" table to see which notifications the app marked read. openList checks which
 * activity the More tap starts before building it, so a wrong route fails at once rather than as a
 * timeout.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** School notifications: the paged list with search from More "Notifications", and the More "Notification" screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestSupport {

    /**
     * Builds the activity from the exact intent home started, so it gets whatever extras home put
     * on it; setup() runs it through create, start and resume.
     */
    private static ActivityNotifications openList(ActivityHome home) {
        tapMore(home, "Notifications");
        Intent next = nextStarted(home);
        assertEquals(ActivityNotifications.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityNotifications.class, next).setup().get();
    }

    private static String text(Activity activity) {
        return allText(activity.getWindow().getDecorView());
    }

    /**
     * Read marks are checked on the server rather than in the UI: a row in "reads" for student
     * 1001 with this SENTID means the app reported that notification as read.
     */
    private boolean read(String sentId) {
        return server.store().first("reads", "StudentId", "1001", "SENTID", sentId) != null;
    }

    @Test
    public void notificationsArePagedSearchableAndMarkedRead() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        ActivityNotifications list = openList(home);
        waitFor(() -> text(list).contains("Bus 12 will reach the Gandhi Nagar stop 10 minutes late today."));
        // Four ids get marked while 5010 stays unmarked, so marking is selective, not applied to
        // every notification of the child.
        waitFor(() -> read("5012") && read("5011") && read("5009") && read("5003"));
        assertFalse(read("5010"));

        // the first page holds ten; reaching its end fetches the eleventh, the oldest of this child's
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.scrollToPosition(9);
        // Scrolling to the last row of the first page, index 9, makes the list fetch the next
        // page; the count going from 10 to 11 shows that page arrived.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        waitFor(() -> text(list).contains("Consent forms for the science museum trip are due."));

        Toolbar toolbar = list.findViewById(R.id.toolbar_messages);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menuItemSearch).getActionView();
        // The query is set without submitting it; the wait below shows the list filters on the
        // query text alone and drops rows that don't match, such as the bus notice.
        search.setQuery("uniform", false);
        waitFor(() -> text(list).contains("Winter uniform is mandatory from Monday.") && !text(list).contains("Bus 12"));
    }

    @Test
    public void notificationScreenOfMoreListsAndMarksRead() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Notification");
        waitFor(() -> screenText(home).contains("Bus 12 will reach the Gandhi Nagar stop 10 minutes late today."));
        assertEquals("Notification", ActivityHome.mHeader.getText().toString());
        // This notification's text never appears on this screen, even though the list fills with
        // other notifications for the same child.
        assertFalse(screenText(home).contains("Submit the physics lab record"));
        waitFor(() -> read("5012") && read("5011"));
    }

    @Test
    public void failedCallsShowNoNotifications() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // With the server stopped, every call fails; both screens must show the empty message
        // instead of stale or partial rows.
        server.stop();
        ActivityNotifications list = openList(home);
        waitFor(() -> text(list).contains("No Notifications Available"));
        tapMore(home, "Notification");
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("No Notifications Available"));
        assertFalse(screenText(home).contains("Bus 12"));
    }
}
