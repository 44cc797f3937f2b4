/*
 * Switches aarav to provider 2, which opens the common fee screen. It checks the rows and the
 * refusal when nothing is ticked, then confirms that Pay starts the school's payment web page on
 * the server's base URL.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.alsania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A payment provider with no screen of its own: the common fee screen hands the payment to the school's web page. */
@RunWith(RobolectricTestRunner.class)
public class CommonPaymentTest extends PaymentTestSupport {

    @Test
    public void feesAreListedAndPayOpensTheSchoolPaymentPage() {
        useProvider("1001", "2");
        ActivityCommonPayment screen = openPayFees("aarav", "Aarav@123", ActivityCommonPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        // Term 3's 250 discount takes its 5000 total down to 4750 yet to pay.
        assertTrue(rowsText(list), rowsText(list).contains("Term 3 Total : 5000 Discount : 250 Paid : 0 Yet to pay : 4750"));

        // With no row ticked, Pay only shows a toast and starts nothing.
        screen.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("Please select the amount to pay.", ShadowToast.getTextOfLatestToast());

        tick(list, "Term 2");
        screen.findViewById(R.id.btn_pay_now).performClick();
        // The web page is a plain start, not a start for a result, so runStarted picks it out of
        // the started intents.
        ActivityPaymentWebPage page = runStarted(screen, ActivityPaymentWebPage.class);
        assertEquals(server.baseUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Fee Payment", allText(page.findViewById(R.id.toolbar_title)).trim());
    }
}
