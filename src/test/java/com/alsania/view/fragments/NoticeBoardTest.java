/*
 * Drives the notice board tab for a signed-in parent against the test server. It checks the
 * child's feed, the search filter, the read receipts written to the server's "reads" table, the
 * voice-message dialog, the attachment download, text-to-speech and entry through push pages.
 * Every test signs in as the same child, so all read checks use StudentId 1001. Each test waits
 * for the first notice's text before touching rows, because the list fills after the call returns.
 * The shared server store is both the fixture and the place where side effects are asserted.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

/** The notice board (bottom tab, push pages 832/102): the child's combined feed, search, read receipts, voice, download, speech. */
@RunWith(RobolectricTestRunner.class)
public class NoticeBoardTest extends AppTestSupport {

    /**
     * Returns the item view bound at an adapter position without scrolling. It only works for rows
     * already laid out: a position off screen has no holder, and the call fails with a
     * NullPointerException. In the seeded feed, position 0 is the voice message and position 1 is
     * the notice with a file.
     */
    private static View row(ActivityHome home, int position) {
        RecyclerView list = home.findViewById(R.id.recycler_view_notice_board);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A notice counts as read once the store holds a receipt row for child 1001 with this SENTID;
     * first(...) gives null when nothing matches.
     */
    private boolean read(String sentId) {
        return server.store().first("reads", "StudentId", "1001", "SENTID", sentId) != null;
    }

    @Test
    public void feedOfTheChildsClassIsShownSearchableAndMarkedRead() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.fragmentNoticeBoard);
        waitFor(() -> screenText(home).contains("Annual Day programme and dress code"));
        assertEquals("Notice Board", ActivityHome.mHeader.getText().toString());
        assertTrue(screenText(home).contains("Voice message from the Principal"));

        // every unread item but the voice message is reported read as it is listed
        waitFor(() -> read("6005") && read("6004") && read("6002"));
        // 6006 and 6003 must still be unread after the others were marked, so listing marks items
        // selectively. 6006 is only marked once the voice message at row 0 is played, as the next
        // test shows.
        assertFalse(read("6006"));
        assertFalse(read("6003"));

        SearchView search = home.findViewById(R.id.searchView);
        // With submit false the filter runs on the text change alone, narrowing the feed to the
        // one matching notice so the Annual Day item drops out.
        search.setQuery("progress card", false);
        waitFor(() -> screenText(home).contains("Class V-A: bring the signed progress card on Monday."));
        assertFalse(screenText(home).contains("Annual Day"));
        // another class's message is not in this child's feed
        search.setQuery("chemistry", false);
        // This waits for the old match to vanish rather than for new content, since a query with
        // no match shows nothing. The child count of 0 then proves the list is empty.
        waitFor(() -> !screenText(home).contains("progress card"));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_view_notice_board)).getChildCount());
    }

    @Test
    public void voiceMessagePlaysAttachmentDownloadsAndTextIsReadAloudInMalayalam() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.fragmentNoticeBoard);
        waitFor(() -> screenText(home).contains("Annual Day programme and dress code"));

        // Registers the voice file's URL with the shadow player, 60000 ms long and prepared with
        // no delay. It must happen before the click, because the player looks up media info for
        // the data source it is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/voice_ptm.wav"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(home, 0).findViewById(R.id.play_audio).performClick();
        waitFor(() -> latestDialogText().contains("School Voice Message"));
        waitFor(() -> read("6006"));
        ImageView playPause = ShadowDialog.getLatestDialog().findViewById(R.id.imagePlayPause);
        // The button becomes enabled once the player has prepared, so the drawable check after it
        // sees the playing state rather than the loading one.
        waitFor(playPause::isEnabled);
        // prepared and playing: the button offers pause
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        // Closing the voice dialog before the next tap keeps the following dialog and toast checks
        // from reading it.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        // the circular's file is saved in Downloads under the app's name for it
        row(home, 1).findViewById(R.id.play_audio).performClick();
        // The success text is searched in the whole window rather than the list. The MediaStore
        // query then demands exactly one Downloads entry with that display name, so a duplicate
        // save fails the count.
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));
        try (Cursor saved = home.getContentResolver().query(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                null, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{"SchoolCircular.pdf"}, null)) {
            assertEquals(1, saved.getCount());
        }

        // Registers the ml locale as available in the shadow engine before the speech path sets a
        // language. Item 4 of the language popup is the entry whose title is pinned, so a
        // reordered menu fails at the title check.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ml"));
        row(home, 1).performClick();
        PopupMenu languages = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("മലയാളം Ma", languages.getMenu().getItem(4).getTitle().toString());
        shadowOf(languages).getOnMenuItemClickListener().onMenuItemClick(languages.getMenu().getItem(4));
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand with SUCCESS. The asserts that follow rely on the app
        // choosing the language and speaking row 1's title inside that callback.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ml", shadowOf(speech).getCurrentLanguage().getLanguage());
        assertEquals("Annual Day programme and dress code", shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void failedCallShowsNoData() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The server stops before the tab is opened, so the very first load fails and the
        // empty-state text must appear.
        server.stop();
        tapTab(home, R.id.fragmentNoticeBoard);
        TextView noData = home.findViewById(R.id.txt_noData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No data found", noData.getText().toString());
    }

    @Test
    public void pushPages832And102OpenTheNoticeBoard() {
        // One login yields the intent home starts with, and each page id goes into a fresh copy of
        // it. A null next activity shows that each push page is handled inside home rather than
        // forwarded elsewhere.
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        assertNotNull(signedIn);
        for (int page : new int[]{832, 102}) {
            ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                    new Intent(signedIn).putExtra("key", page).putExtra("keyStudentId", 1001)).setup().get();
            waitFor(() -> screenText(home).contains("Annual Day programme and dress code"));
            assertEquals("Notice Board", ActivityHome.mHeader.getText().toString());
            assertFalse(home.isFinishing());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }
}
