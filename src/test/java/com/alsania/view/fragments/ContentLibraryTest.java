/*
 * Opens each content library shelf from the More menu of a signed-in ActivityHome. It checks the
 * listed attachment titles and the header, the empty-page message and the failed-call dialog. It
 * also checks that without storage access the screen starts a permission request and loads
 * nothing. Tests that expect a list grant WRITE_EXTERNAL_STORAGE through signInWithStorage before
 * signing in.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content library: drawings, stories, essays, poems, informative and scientific news, jokes and latest news
 * (the school's web pages' attachments); DownloadTest downloads one through DownloadService.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLibraryTest extends AppTestSupport {

    @Test
    public void everyLibraryListsItsAttachments() {
        ActivityHome home = signInWithStorage();
        // Each row is a shelf: its menu title, which is also the expected header, then attachment
        // titles. The first title is waited on and the rest are asserted.
        String[][] shelves = {{"Drawings", "My Garden", "Sunset"}, {"Stories", "The Clever Crow"}, {"Essays", "My School"},
                {"Poems", "Rain"}, {"Informative News", "How bees make honey"}, {"Scientific News", "A new moon mission"},
                {"Jokes", "Teacher and the tortoise"}, {"Latest News", "Quiz winners", "Tree plantation"}};
        for (String[] shelf : shelves) {
            tapMore(home, shelf[0]);
            waitFor(() -> screenText(home).contains(shelf[1]));
            // The shelf title is the assertion message, so a failure names the shelf.
            for (int i = 2; i < shelf.length; i++) assertTrue(shelf[0], screenText(home).contains(shelf[i]));
            assertEquals(shelf[0], ActivityHome.mHeader.getText().toString());
        }
    }

    @Test
    public void anEmptyPageAndAFailedCallAreShown() {
        // The first attachment of page 179 is removed from the store before sign-in. The test then
        // expects Stories to be empty, so that page must hold Stories' only attachment.
        server.store().first("pages", "id", "179").getAsJsonArray("attachments").remove(0);
        ActivityHome home = signInWithStorage();
        tapMore(home, "Stories");
        waitFor(() -> home.findViewById(R.id.textViewNoStories).getVisibility() == View.VISIBLE);
        assertEquals("No stories available", ((TextView) home.findViewById(R.id.textViewNoStories)).getText().toString());

        server.stop();
        tapMore(home, "Drawings");
        waitFor(() -> latestDialogText().contains("Failed to get drawings"));
        // Even after the failure dialog, the no-drawings text must be visible rather than a blank
        // list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewNoDrawings).getVisibility());
    }

    @Test
    public void withoutStorageAccessTheListIsNotLoaded() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Poems");
        Intent ask = shadowOf(home).getNextStartedActivity();
        // Robolectric records the permission request as a started activity. Only the action's
        // REQUEST_PERMISSIONS suffix is matched, as the prefix is platform-internal.
        assertTrue(ask.getAction().endsWith("REQUEST_PERMISSIONS"));
        assertTrue(!screenText(home).contains("Rain"));
    }

    /** Signs in with the storage permission granted, as the screens ask before they load. */
    private static ActivityHome signInWithStorage() {
        // The grant must precede sign-in, so the screens find the permission already held when
        // they check it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return signIn("aarav", "Aarav@123");
    }

    @Test
    public void aFailedCallAfterTheScientificNewsAreLeftIsDropped() {
        ActivityHome home = signInWithStorage();
        // Here the helper is given the More entry's title, and the failure dialog of that shelf
        // must not show after it is left.
        leaveBeforeTheAnswer(home, "Scientific News");
        assertFalse(latestDialogText().contains("Failed to get scientific news"));
    }
}
