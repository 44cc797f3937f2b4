/*
 * Robolectric tests of the home drawer's ID card and school document entries. After sign-in, each
 * drawer tap asks the server for a file and starts a viewer with its URL. The ID card opens in the
 * payment web page activity. Rules, house teams and timings open in the document viewer with a
 * FILE_URL extra. Server data is edited in place to force the empty cases, and the server is
 * stopped to force a failed call.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.payment.ActivityPaymentWebPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The digital ID card and the school's documents (rules, house teams, timings) the home screen's drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolDocumentsTest extends AppTestSupport {

    @Test
    public void digitalIdCardOpensTheChildsCard() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The card's URL travels as the intent's data; the web page loads that URL unchanged.
        tapDrawer(home, R.id.digitalIdCard);
        Intent open = nextStarted(home);
        assertEquals(ActivityPaymentWebPage.class.getName(), open.getComponent().getClassName());
        String card = server.baseUrl() + "/files/idcard_1001.html";
        assertEquals(card, open.getDataString());
        ActivityPaymentWebPage web = Robolectric.buildActivity(ActivityPaymentWebPage.class, open).setup().get();
        assertEquals(card, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void rulesHouseTeamsAndTimingsOpenInTheDocumentViewer() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.schoolPolicy);
        // assertDocument checks both the started activity and the exact file URL built on the
        // server's base URL.
        assertDocument(home, "school_policy.pdf");
        tapDrawer(home, R.id.schoolHouseTeam);
        assertDocument(home, "house_team.pdf");
        tapDrawer(home, R.id.schoolTime);
        assertDocument(home, "school_timings.pdf");
    }

    @Test
    public void noCardNoDocumentAndAFailedCallAreToldWithAToast() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Making the student inactive leaves the server with no card to return, which the app
        // reports with a toast instead of opening a page.
        server.store().first("students", "UserId", "1001").addProperty("State", "inactive");
        tapDrawer(home, R.id.digitalIdCard);
        waitFor(() -> "No ID Card details !".equals(ShadowToast.getTextOfLatestToast()));

        // An empty "Time" value on the school row is treated as having no document.
        server.store().first("schools", "SchoolCode", "DEMOSCH").addProperty("Time", "");
        tapDrawer(home, R.id.schoolTime);
        waitFor(() -> "No data found!".equals(ShadowToast.getTextOfLatestToast()));

        server.stop();
        // Clearing toasts first makes the wait see only a toast raised by the failed call, not the
        // earlier "No data found!".
        ShadowToast.reset();
        tapDrawer(home, R.id.schoolPolicy);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A failed school policy call shows the same text as a missing ID card, and nothing is
        // started.
        assertEquals("No ID Card details !", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * The URL is the server's base URL, then "/files/", then the file name.
     */
    private void assertDocument(ActivityHome home, String file) {
        Intent open = nextStarted(home);
        assertEquals(ActivityWebViewDocument.class.getName(), open.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/" + file, open.getStringExtra("FILE_URL"));
    }
}
