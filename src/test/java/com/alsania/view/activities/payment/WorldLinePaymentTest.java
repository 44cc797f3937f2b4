/*
 * Drives one fee payment end to end. The test switches the seed school's fee provider, signs in,
 * opens ActivityWorldLinePayment and waits for the term rows. It then ticks a term and runs the
 * gateway twice. A static flag on PaymentStandard decides what the gateway answers, so the first
 * run cancels and the second pays. The @After method clears that flag, because a static field
 * would otherwise carry the paid answer into later tests in the same JVM.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonObject;
import com.worldline.in.ipg.PaymentStandard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay fees through Worldline IPG (provider 6): the seed child aarav's school switched to Worldline. */
@RunWith(RobolectricTestRunner.class)
public class WorldLinePaymentTest extends PaymentTestSupport {

    @After
    public void unpaid() {
        PaymentStandard.answerPaidForTest = false;
    }

    @Test
    public void termFeeIsPaidThroughWorldline() {
        useProvider("1001", "6");
        ActivityWorldLinePayment screen = openPayFees("aarav", "Aarav@123", ActivityWorldLinePayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        tick(list, "Term 2");

        // Cancelled: the screen stays as it was and nothing is collected.
        tapPay(screen);
        runGateway(screen, PaymentStandard.class);
        // The count is still four, so the cancelled run added no receipt.
        assertEquals(4, server.store().table("receipts").size());
        assertTrue(rowsText(list).contains("Term 2 Total : 5000 Paid : 0 Yet to pay : 5000"));

        PaymentStandard.answerPaidForTest = true;
        tapPay(screen);
        PaymentStandard gateway = runGateway(screen, PaymentStandard.class);
        // The gateway receives 500000 for the row's 5000 total, which is one hundred times the
        // amount shown.
        assertEquals("500000", gateway.getIntent().getStringExtra("transactionAmount"));
        waitFor(() -> latestDialogText().contains("Transaction successful"));
        // Index 4 is the receipt this payment added, after the four checked before.
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals("1001", receipt.get("StudentId").getAsString());
        assertEquals(5000.0, receipt.get("total").getAsDouble(), 0);
        assertTrue(receipt.get("items").toString().contains("\"FREQUENCYID\":\"2\""));
        tapDialogButton("OK");
        Intent home = nextStarted(screen);
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
    }
}
