/*
 * Switches to provider 10 with FREQUENCYTYPE "2", which adds a transport tab beside the term fees.
 * aarav pays Transport - Quarter 2: a cancelled answer leaves a pending transaction carrying the
 * transport Frequencyid. A paid one adds a receipt whose items carry it too. diya has no
 * transport, so her transport tab has no Pay. The static answerPaidForTest on WLCheckoutActivity
 * picks the answer.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alsania.R;
import com.google.gson.JsonObject;
import com.weipl.checkout.WLCheckoutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay fees through the Worldline/Paynimo checkout (provider 10): the seed child aarav's school switched to it, with
 * term and transport fees (FREQUENCYTYPE 2, the kinds this screen offers).
 */
@RunWith(RobolectricTestRunner.class)
public class WorldLineNewTest extends PaymentTestSupport {

    /**
     * The flag is static, so it is reset after each test.
     */
    @After
    public void unpaid() {
        WLCheckoutActivity.answerPaidForTest = false;
    }

    @Test
    public void transportFeeIsPaidThroughTheWorldlineCheckout() {
        useProvider("1001", "10");
        server.store().first("schools").getAsJsonObject("frequencyType").addProperty("FREQUENCYTYPE", "2");
        ActivityWorldLineNew screen = openPayFees("aarav", "Aarav@123", ActivityWorldLineNew.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        // The transport fees only load after this tab is chosen, so their rows are awaited
        // separately.
        screen.findViewById(R.id.rbt_monthWise).performClick();
        waitFor(() -> rowsText(list).contains("Transport - Quarter 2"));
        // Quarter 1 is already paid in the seed, so Quarter 2 is the one due.
        assertTrue(rowsText(list), rowsText(list).contains("Transport - Quarter 1 Total : 3000 Paid : 3000 Yet to pay : 0"));
        tick(list, "Transport - Quarter 2");

        tapPay(screen);
        // No gateway activity is run here; the cancelled answer reaches the screen directly.
        waitFor(() -> dialogsText().contains("Payment Cancelled !"));
        JsonObject pending = server.store().first("transactions", "Studentid", "1001");
        assertEquals("10", pending.get("Paymentgateway").getAsString());
        // The transport payment carries IsPartial "2" and Frequencyid "12", unlike the term
        // payments of the other tests.
        assertEquals("2", pending.get("IsPartial").getAsString());
        assertEquals("12", pending.get("Frequencyid").getAsString());
        // The adapter is kept before Done so waitForNewList can tell that the transport rows were
        // read again.
        Object shown = list.getAdapter();
        tapDialogButton("Done");
        waitForNewList(list, shown);

        WLCheckoutActivity.answerPaidForTest = true;
        // The reload cleared the tick, so Quarter 2 is ticked again.
        tick(list, "Transport - Quarter 2");
        tapPay(screen);
        waitFor(() -> dialogsText().contains("was successful"));
        assertTrue(dialogsText().contains("Your payment of \u20b9. 3000.0 was successful!"));
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals(3000.0, receipt.get("total").getAsDouble(), 0);
        // The receipt's items are matched as JSON text for Quarter 2's Frequencyid.
        assertTrue(receipt.get("items").toString().contains("\"FREQUENCYID\":\"12\""));
        tapDialogButton("Done");
        waitFor(() -> rowsText(list).contains("Transport - Quarter 2 Total : 3000 Paid : 3000 Yet to pay : 0"));
    }

    @Test
    public void aChildWithoutTransportGetsAnEmptyTransportTabWithoutPay() {
        // This time the provider and frequency type are set for diya, student 1002.
        useProvider("1002", "10");
        server.store().first("schools").getAsJsonObject("frequencyType").addProperty("FREQUENCYTYPE", "2");
        ActivityWorldLineNew screen = openPayFees("diya", "Diya@123", ActivityWorldLineNew.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term"));
        screen.findViewById(R.id.rbt_monthWise).performClick();
        // The latest dialog must close first, so the transport tab has finished loading before its
        // layout is checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no transport fees, the bottom bar with Pay is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutBottom).getVisibility());
    }
}
