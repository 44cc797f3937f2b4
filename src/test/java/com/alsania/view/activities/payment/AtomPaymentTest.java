/*
 * Switches aarav to provider 3 and pays Term 2 twice through the Atom SDK's PayActivity. The first
 * answer is cancelled: the transaction opened for gateway 3 stays Pending and exactly one log is
 * written. The second answer is paid: it adds a receipt and marks the matching transaction
 * Success. The static answerPaidForTest flag decides each answer and is reset after the test.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alsania.R;
import com.atom.mobilepaymentsdk.PayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay fees through the Atom mobile SDK (provider 3): the seed child aarav's school switched to Atom. */
@RunWith(RobolectricTestRunner.class)
public class AtomPaymentTest extends PaymentTestSupport {

    @After
    public void unpaid() {
        PayActivity.answerPaidForTest = false;
    }

    @Test
    public void termFeeIsPaidThroughAtomAndTheTransactionMarkedDone() {
        // This must come before openPayFees, because the provider only reaches the app with the
        // login reply.
        useProvider("1001", "3");
        ActivityAtomPayment screen = openPayFees("aarav", "Aarav@123", ActivityAtomPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        assertTrue(rowsText(list), rowsText(list).contains("Term 2 Total : 5000 Paid : 0 Yet to pay : 5000"));
        tick(list, "Term 2");

        // Cancelled: the transaction opened with the gateway stays pending, the answer is logged and shown.
        tapPay(screen);
        runGateway(screen, PayActivity.class);
        waitFor(() -> dialogsText().contains("Transaction Failed"));
        assertTrue(dialogsText().contains("Transaction cancelled"));
        JsonObject pending = server.store().first("transactions", "Studentid", "1001");
        assertEquals("3", pending.get("Paymentgateway").getAsString());
        assertEquals("Pending", pending.get("status").getAsString());
        // Exactly one log is expected, the one written for the cancelled answer.
        waitFor(() -> server.store().table("logs").size() == 1);
        // Keeping the shown adapter lets waitForNewList confirm that Done read the dues again.
        Object shown = list.getAdapter();
        tapDialogButton("Done");
        waitForNewList(list, shown);

        PayActivity.answerPaidForTest = true;
        tick(list, "Term 2");
        tapPay(screen);
        runGateway(screen, PayActivity.class);
        waitFor(() -> dialogsText().contains("was successful"));
        // This screen prints the amount as a double, "5000.0", in its success message.
        assertTrue(dialogsText().contains("Your payment of \u20b9. 5000.0 was successful!"));
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals(5000.0, receipt.get("total").getAsDouble(), 0);
        // The receipt's orderId is the transaction's Referenceid. The Success status is awaited
        // through it, since it may be written after the dialog shows.
        String order = receipt.get("orderId").getAsString();
        waitFor(() -> "Success".equals(server.store().first("transactions", "Referenceid", order).get("status").getAsString()));
        tapDialogButton("Done");
        waitFor(() -> rowsText(list).contains("Term 2 Total : 5000 Paid : 5000 Yet to pay : 0"));
    }
}
