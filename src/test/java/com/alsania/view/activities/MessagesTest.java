/*
 * Drives the two message screens reached from the More tab against the school server that
 * AppTestSupport starts for each test. Every test signs in, opens a screen through open(), then
 * waits on the text shown in that activity's whole window rather than on fixed delays. Today's
 * messages are also checked in the local store kept by AppMessagesHelper, and the store is then
 * read again with the server stopped. The failure cases stop the server before the next call, so
 * the screen's error dialog or empty-list text is what gets checked. The last test swaps the
 * static Constants.type and puts it back in finally.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.alsania.AppTestSupport;
import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.repository.database.AppMessagesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** School messages from More: one date with its local cache (ActivityMessages) and the paged list with search (ActivityMessagesHoly). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    /** Opens the More entry and the activity it starts. */
    private static <T extends Activity> T open(ActivityHome home, String entry, Class<T> screen) {
        // The tap only records a started intent, so the screen is built here from that intent
        // rather than launched by the tap.
        tapMore(home, entry);
        Intent next = nextStarted(home);
        // Fails early when the entry leads to the wrong class, instead of failing later on a cast
        // or a missing view.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Searches the decor view, so toolbar and content text are both included; allText skips any
     * view that is not VISIBLE.
     */
    private static String text(Activity activity) {
        return allText(activity.getWindow().getDecorView());
    }

    @Test
    public void todaysMessagesAreShownAndCachedAndAnotherDateIsFetched() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        ActivityMessages messages = open(home, "Messages", ActivityMessages.class);
        waitFor(() -> text(messages).contains("Dear parent, Maths homework: exercise 4.2 questions 1 to 10."));
        assertTrue(text(messages).contains("school reopens at 8:30 AM tomorrow"));
        assertFalse(text(messages).contains("Physics"));
        // The store is queried with today's yyyy-MM-dd plus "%" as a pattern, so rows stored with
        // any time on that day match; 2 is the number of messages shown for today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        assertEquals(2, new AppMessagesHelper(messages).getAllMessagesByDate("1001", today + "%").size());

        // -1 picks yesterday: the list must switch to that day's message and drop today's.
        pickDate(messages.findViewById(R.id.cal_lyt), -1);
        waitFor(() -> text(messages).contains("Aarav was absent for the afternoon session today."));
        assertFalse(text(messages).contains("Maths homework"));

        // today's messages come from the cache when the screen opens again, without the server
        server.stop();
        // A new activity instance with the server already stopped can only show today's messages
        // from the rows stored earlier.
        ActivityMessages again = open(home, "Messages", ActivityMessages.class);
        waitFor(() -> text(again).contains("Maths homework: exercise 4.2"));
    }

    @Test
    public void allMessagesListIsSearchable() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        ActivityMessagesHoly all = open(home, "All Messages", ActivityMessagesHoly.class);
        waitFor(() -> text(all).contains("Dear parent, Maths homework: exercise 4.2 questions 1 to 10."));
        Toolbar toolbar = all.findViewById(R.id.toolbar_messages);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menuItemSearch).getActionView();
        // With submit false the filter follows the typed text; waitFor is needed because the
        // filtering runs through the main looper.
        search.setQuery("fee", false);
        waitFor(() -> text(all).contains("Term 2 fee is due") && !text(all).contains("Maths homework"));
        // another class's message is not in this child's list
        search.setQuery("physics", false);
        // Waiting for the fee message to disappear proves the second query was applied; only then
        // does the absence of Physics show anything.
        waitFor(() -> !text(all).contains("Term 2 fee is due"));
        assertFalse(text(all).contains("Physics"));
    }

    @Test
    public void dateWithoutMessagesAndFailedCallsAreReported() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        ActivityMessages messages = open(home, "Messages", ActivityMessages.class);
        waitFor(() -> text(messages).contains("Maths homework"));
        // Three days back is a date with no messages; the info view turning visible shows the
        // reply has been handled.
        pickDate(messages.findViewById(R.id.cal_lyt), -3);
        waitFor(() -> messages.findViewById(R.id.txtMessageInfo).getVisibility() == View.VISIBLE);
        assertTrue(text(messages).contains("No messages"));

        server.stop();
        // The server is already stopped, so the sync item's call fails and the app shows its
        // failure dialog.
        shadowOf(messages).clickMenuItem(R.id.sync_info);
        waitFor(() -> latestDialogText().contains("Failed to load, Please try again"));

        ActivityMessagesHoly all = open(home, "All Messages", ActivityMessagesHoly.class);
        // The paged list, opened with the server stopped, must show its empty text instead of
        // staying blank.
        waitFor(() -> text(all).contains("No Messages Available"));
    }

    @Test
    public void aSchoolBuildWithNoSavedSchoolCodeReadsItsOwnSchool() {
        // Constants.type is static and outlives this test, so it is saved here and restored in
        // finally.
        Constants.Type type = Constants.type;
        Constants.type = Constants.Type.AuxiliumSchoolVaduvanchal;
        try {
            // commit() clears the preferences synchronously, so no saved school code is left
            // before setup runs and the code has to come from the build type.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
            Robolectric.buildActivity(ActivityMessages.class).setup();
            assertEquals("AUXVAD", AppUtils.G_SCHOOLCODE);
        } finally {
            Constants.type = type;
        }
    }
}
