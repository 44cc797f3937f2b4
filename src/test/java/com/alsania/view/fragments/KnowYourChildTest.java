/*
 * Checks "Know Your Child", which shows a child's answers from the school's sheet for their class
 * group, numbered and written as question : answer. The second child's answers come from the
 * secondary sheet. Removing a row from the primary sheet's values leaves the first child with
 * none.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Know Your Child": the starred questions of the school's sheet for the child's class group, with the child's answers. */
@RunWith(RobolectricTestRunner.class)
public class KnowYourChildTest extends AppTestSupport {

    @Test
    public void answersOfASecondaryChildComeFromTheSecondarySheet() {
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Know Your Child");
        waitFor(() -> screenText(home).contains("1. Favourite subject : Physics"));
        assertTrue(screenText(home).contains("2. Career interest : Doctor\n3. Strengths : Curious and hard-working"));
        // The no-data text stays hidden when answers are found.
        assertEquals(View.GONE, home.findViewById(R.id.textViewNoData).getVisibility());
    }

    @Test
    public void aChildWithoutAnswersIsToldSo() {
        // Row 1 of the primary sheet's values holds this child's answers. Removing it leaves only
        // the no-details text and no question.
        JsonArray rows = server.store().first("sheets", "name", "primary").getAsJsonArray("values");
        rows.remove(1);
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Know Your Child");
        waitFor(() -> home.findViewById(R.id.textViewNoData).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No details available"));
        assertTrue(!screenText(home).contains("Favourite subject"));
    }
}
