/*
 * Goes from the Razorpay fee screen's partial button to the partial payment screen. Only terms
 * still due are offered there, and an amount above a term's due is refused in the row. A valid
 * part updates the total and is recorded as a partial transaction. The record is made before the
 * school's web page is opened on the server's base URL.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsania.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part of a term's fee, from the Razorpay screen's "Pay partial" (the seed child aarav may pay in parts). */
@RunWith(RobolectricTestRunner.class)
public class PartialPaymentTest extends PaymentTestSupport {

    @Test
    public void partOfATermIsRecordedAndHandedToTheSchoolPaymentPage() {
        ActivityRazorNewPayment fees = openPayFees("aarav", "Aarav@123", ActivityRazorNewPayment.class);
        waitFor(() -> rowsText(fees.findViewById(R.id.listview)).contains("Term 3"));
        // The partial button must be visible on the Razorpay screen for aarav before it is tapped.
        assertTrue(fees.findViewById(R.id.btn_pay_partial).isShown());
        fees.findViewById(R.id.btn_pay_partial).performClick();
        ActivityPartialPayment screen = runStarted(fees, ActivityPartialPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        // Only what is still due is offered.
        assertTrue(rowsText(list), !rowsText(list).contains("Term 1"));

        // Term 1 is left out, so the first row is Term 2.
        View term2 = rows(list).get(0);
        ((TextView) term2.findViewById(R.id.checkbox)).performClick();
        EditText amount = term2.findViewById(R.id.txt_yet_to_pay);
        // 6000 is more than the 5000 still due on Term 2, so Pay refuses and the row itself shows
        // the limit.
        amount.setText("6000");
        screen.findViewById(R.id.btn_pay_now).performClick();
        assertTrue(rowsText(list).contains("Amount cannot be more than 5000"));

        // rows() builds fresh views from the adapter each time, so the row is fetched again after
        // the refusal redrew the list.
        term2 = rows(list).get(0);
        ((EditText) term2.findViewById(R.id.txt_yet_to_pay)).setText("2000");
        // The total follows the typed amount at once, printed as a double.
        assertEquals("Total : \u20B9 2000.0", ((TextView) screen.findViewById(R.id.textViewTotalAmount)).getText().toString());
        screen.findViewById(R.id.btn_pay_now).performClick();
        // The web page here is started for a result, so runGateway is used, not runStarted.
        ActivityPaymentWebPage page = runGateway(screen, ActivityPaymentWebPage.class);
        assertEquals(server.baseUrl(), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        JsonObject partial = server.store().first("transactions", "Studentid", "1001");
        // The transaction must be flagged partial, carry Term 2's Frequencyid and record the 2000
        // typed, not the full due.
        assertEquals("1", partial.get("IsPartial").getAsString());
        assertEquals("2", partial.get("Frequencyid").getAsString());
        assertEquals("2000.0", partial.get("Amount").getAsString());
    }
}
