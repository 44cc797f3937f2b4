/*
 * Exercises the lesson-plan and weekly-plan screens, which list subjects as groups of an
 * ExpandableListView for a month and a type chosen with radio buttons. It also checks the document
 * hand-off to ActivityWebViewDocument. Each change of month or type reloads from the test server,
 * so the tests wait for a subject to appear or vanish before expanding groups. When a load yields
 * nothing, or the call fails, the list is hidden and a "not yet updated" text is shown instead.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityWebViewDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** Lesson plan (FragmentLessonPlan) and weekly plan (FragmentWeeklyPlan) by month and type, with their documents. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest extends AppTestSupport {

    @Test
    public void lessonPlanOfThisMonthOpensItsDocumentInTheViewer() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Lesson Plan");
        waitFor(() -> screenText(home).contains("Maths") && screenText(home).contains("Science"));
        ExpandableListView list = expand(home, 0, "Fractions");
        assertTrue(screenText(home).contains("Fractions\nWeek 1-2\nLike and unlike fractions, comparing fractions."));
        // "Decimals" has no file: no download button.
        assertEquals(View.GONE, list.getExpandableListAdapter().getChildView(0, 1, false, null, list)
                .findViewById(R.id.btn_download).getVisibility());

        // Flat row 0 is the expanded Maths header, so child 1 of the list is its first entry,
        // Fractions, which carries a file.
        list.getChildAt(1).findViewById(R.id.btn_download).performClick();
        Intent open = nextStarted(home);
        String file = server.baseUrl() + "/files/lp_v_maths_fractions.pdf";
        assertEquals(ActivityWebViewDocument.class.getName(), open.getComponent().getClassName());
        assertEquals(file, open.getStringExtra("FILE_URL"));
        ActivityWebViewDocument viewer = Robolectric.buildActivity(ActivityWebViewDocument.class, open).setup().get();
        WebView page = viewer.findViewById(R.id.webView);
        // The viewer wraps the file in a gview URL on the server base, with the file URL encoded
        // as UTF-8; a different encoding or host breaks this equality.
        assertEquals(server.baseUrl() + "/gview?embedded=true&url=" + URLEncoder.encode(file, StandardCharsets.UTF_8),
                shadowOf(page).getLastLoadedUrl());

        // Choosing Worksheet reloads the plan and Science drops out. settle then lets the new list
        // lay out before expand reads its children.
        home.findViewById(R.id.rbt_workSheet).performClick();
        waitFor(() -> !screenText(home).contains("Science") && screenText(home).contains("Maths"));
        settle();
        expand(home, 0, "Fractions worksheet");
        assertTrue(screenText(home).contains("Worksheet on comparing fractions."));
    }

    @Test
    public void lessonPlanOfAnotherMonthAndAMonthWithoutOne() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Lesson Plan");
        waitFor(() -> screenText(home).contains("Science"));
        // -1 selects the previous month, which has only English among the seeded subjects checked
        // here.
        tapMonth(home, -1);
        waitFor(() -> screenText(home).contains("English") && !screenText(home).contains("Science"));
        expand(home, 0, "The Little Bird");

        home.findViewById(R.id.rbt_workSheet).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Lesson plan not yet updated"));
        assertEquals(View.GONE, home.findViewById(R.id.expandalbleListView).getVisibility());
    }

    @Test
    public void weeklyPlanByTypeAndAFailedCall() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Weekly Plan");
        waitFor(() -> screenText(home).contains("Maths") && screenText(home).contains("English"));
        expand(home, 1, "Grammar: nouns");
        assertTrue(screenText(home).contains("Grammar: nouns\nThis week\nCommon and proper nouns."));

        home.findViewById(R.id.rbt_classNotes).performClick();
        waitFor(() -> !screenText(home).contains("English") && screenText(home).contains("Science"));
        expand(home, 0, "Class notes on photosynthesis.");

        // The server stops before the type change, so the hidden list and message come from a
        // failed call rather than an empty one.
        server.stop();
        home.findViewById(R.id.rbt_workSheet).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Weekly plan not yet updated"));
        assertEquals(View.GONE, home.findViewById(R.id.expandalbleListView).getVisibility());
    }

    /** Taps a subject of the plan and waits for a text of its weeks. */
    private static ExpandableListView expand(ActivityHome home, int group, String shows) {
        ExpandableListView list = home.findViewById(R.id.expandalbleListView);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(flat), flat, list.getItemIdAtPosition(flat));
        waitFor(() -> screenText(home).contains(shows));
        return list;
    }

    /** Taps the month so many months from now in the month strip. */
    private static void tapMonth(ActivityHome home, int months) {
        RecyclerView strip = home.findViewById(R.id.recyclerView);
        // Assumes the strip lists January to December at positions 0 to 11. An offset crossing the
        // year still lands in the same strip: -1 in January gives month 12, position 11.
        int position = LocalDate.now().plusMonths(months).getMonthValue() - 1;
        // Scrolling first and then waiting for the holder is needed because a far position is not
        // bound until the next layout.
        strip.scrollToPosition(position);
        waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
