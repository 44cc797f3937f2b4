/*
 * Tests the transport details screen: the shown details, and the map link that opens a web view
 * activity. For a child without transport it covers the route picker dialog, then the boarding
 * place dialog, whose choice is stored. tapRow lays out a dialog's list at a fixed size so its
 * rows exist, then clicks the row with the given text. The last two tests check that coming back
 * leaves only a new route picker open and that a failure after leaving shows nothing.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityCommonWebView;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The child's transport details, the bus's live location link and a transport request (FragmentStudentTransportDetails). */
@RunWith(RobolectricTestRunner.class)
public class TransportTest extends AppTestSupport {

    @Test
    public void transportDetailsShowAndTheMapOpensTheBusLink() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Transport Details");
        waitFor(() -> screenText(home).contains("Gandhi Nagar"));
        String shown = screenText(home);
        // The message argument prints the screen text when the layout of the details differs.
        assertTrue(shown, shown.contains("ADM1001\nV-A\n"));
        assertTrue(shown, shown.contains("Aarav Sharma\nGandhi Nagar\nKA01 AB 1234\nTwo Way"));

        // Tapping the map starts ActivityCommonWebView with the bus link in the GPSLINK extra.
        home.findViewById(R.id.img_mapView).performClick();
        Intent map = nextStarted(home);
        assertEquals(ActivityCommonWebView.class.getName(), map.getComponent().getClassName());
        String link = server.baseUrl() + "/files/bus_track_2.html";
        assertEquals(link, map.getStringExtra("GPSLINK"));

        // Starting that activity from the captured intent checks that the web view loads the same
        // link.
        ActivityCommonWebView web = Robolectric.buildActivity(ActivityCommonWebView.class, map).setup().get();
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void withNoTransportTheParentRequestsARouteAndBoardingPlace() {
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Transport Details");
        // A child with no transport gets the route picker at once, and the details layout is
        // hidden.
        waitFor(() -> latestDialogText().contains("Route 2 - East (Indiranagar)"));
        assertTrue(screenText(home).contains("No transport details found"));
        assertEquals(View.GONE, home.findViewById(R.id.lyt).getVisibility());

        tapRow(ShadowDialog.getLatestDialog(), "Route 2 - East (Indiranagar)");
        waitFor(() -> latestDialogText().contains("Domlur Bus Stop"));
        Dialog places = ShadowDialog.getLatestDialog();
        // Done without a boarding place is refused with a toast, and the same dialog is used for
        // the next taps.
        places.findViewById(R.id.btn_done).performClick();
        assertEquals("Please select boarding place.", ShadowToast.getTextOfLatestToast());
        tapRow(places, "Domlur Bus Stop");
        places.findViewById(R.id.radioOneWay).performClick();
        places.findViewById(R.id.btn_done).performClick();

        waitFor(() -> screenText(home).contains("Domlur Bus Stop"));
        // Boarding id 6 is the stored id of Domlur Bus Stop in the server data.
        assertEquals("6", server.store().first("transport", "StudentId", "1002").get("BOARDINGID").getAsString());
        assertTrue(screenText(home).contains("One Way"));

        server.stop();
        // The sync menu item reloads the details, and with the server stopped it fails.
        shadowOf(home).clickMenuItem(R.id.sync_info);
        waitFor(() -> latestDialogText().contains("Failed to load Details"));
    }

    /** Taps the row of a dialog's list that shows this text. */
    private static void tapRow(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // A dialog's list is not laid out by itself in the test, so it is measured and laid out at
        // 480 by at most 800 pixels to create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allText(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                // Lets the click's follow-up work run before returning.
                waitFor(() -> true);
                return;
            }
        }
        // No row showed the text, so the test fails and names the text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void comingBackToTheScreenLeavesOneRoutePickerOpen() {
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Transport Details");
        waitFor(() -> latestDialogText().contains("Route 2 - East (Indiranagar)"));
        Dialog first = ShadowDialog.getLatestDialog();
        // Leaving and coming back loads the screen again and opens a new route picker, and the
        // first picker must be closed.
        leaveAndComeBack(home);
        waitFor(() -> ShadowDialog.getLatestDialog() != first && latestDialogText().contains("Route 2 - East (Indiranagar)"));
        assertFalse(first.isShowing());
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The screen is left before the reply arrives, so no failure dialog is expected.
        leaveBeforeTheAnswer(home, "Transport Details");
        assertFalse(latestDialogText().contains("Failed to load Details"));
    }
}
