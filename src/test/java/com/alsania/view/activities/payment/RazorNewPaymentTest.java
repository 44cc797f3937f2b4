/*
 * Pays Term 2 for aarav through the Razorpay screen, provider 4. A cancelled Checkout answer
 * leaves a pending transaction and a "No response" log, and no receipt. A paid answer adds a
 * receipt and two razorpayTransfers rows, and Done reloads the dues. The second test covers the
 * activity-fee tab: the heads dialog, its refusal when nothing is chosen, and the chosen head
 * replacing the listed ones. The static answerPaidForTest on Checkout decides the gateway's
 * answer.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alsania.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay fees through Razorpay (provider 4, the seed child aarav): Pay Fees from the More menu. */
@RunWith(RobolectricTestRunner.class)
public class RazorNewPaymentTest extends PaymentTestSupport {

    /**
     * Checkout's flag is static, so it is reset after each test.
     */
    @After
    public void unpaid() {
        Checkout.answerPaidForTest = false;
    }

    @Test
    public void termFeeIsPaidThroughRazorpayAndBecomesAReceipt() {
        ActivityRazorNewPayment screen = openPayFees("aarav", "Aarav@123", ActivityRazorNewPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        String rows = rowsText(list);
        assertTrue(rows, rows.contains("Term 2 Total : 5000 Paid : 0 Yet to pay : 5000"));
        assertTrue(rows, rows.contains("Term 3 Total : 5000 Discount : 250 Paid : 0 Yet to pay : 4750"));
        // The fee instruction loads separately from the rows, so it is awaited on its own.
        waitFor(() -> allText(screen.findViewById(R.id.layoutFeeInstruction)).contains("Pay before the last date"));

        // The row's info icon shows the head-wise fee structure of the term.
        rows(list).get(1).findViewById(R.id.ima_infoFee).performClick();
        waitFor(() -> dialogsText().contains("Fee Structure"));
        // The three heads, 4000, 500 and 500, add up to 5000, the row's total.
        assertTrue(dialogsText(), dialogsText().contains("Tuition Fee\n4000\nLibrary Fee\n500\nComputer Fee\n500"));
        // The structure dialog must be closed, or its text would mix into later dialogsText
        // checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();

        // Terms are paid in order.
        tick(list, "Term 3");
        // Ticking a later term while an earlier one is unpaid only shows a toast, so Term 3 stays
        // unticked.
        assertEquals("Please select the previous term first.", ShadowToast.getTextOfLatestToast());
        tick(list, "Term 2");
        // The screen's total uses grouping, "5,000", unlike the amounts in the dialogs.
        assertEquals("5,000", ((TextView) screen.findViewById(R.id.textViewTotalAmount)).getText().toString());

        // The gateway answers "cancelled": the pending transaction and the gateway's answer are logged, nothing is collected.
        tapPay(screen);
        // No gateway activity is run here; the cancelled answer is recorded directly, so the log
        // entry is awaited.
        waitFor(() -> server.store().table("logs").size() == 1);
        JsonObject pending = server.store().first("transactions", "Studentid", "1001");
        assertEquals("Pending", pending.get("status").getAsString());
        // Frequencyid "2" and the 5000 amount tie the pending transaction to Term 2.
        assertEquals("2", pending.get("Frequencyid").getAsString());
        assertEquals("5000.0", pending.get("Amount").getAsString());
        assertTrue(server.store().first("logs").get("logdata").getAsString().startsWith("No response"));
        // The seed's four receipts stay, since nothing was collected.
        assertEquals(4, server.store().table("receipts").size());

        Checkout.answerPaidForTest = true;
        // tapPay waits a second first, so this second tap is not dropped as a repeat.
        tapPay(screen);
        waitFor(() -> dialogsText().contains("was successful"));
        assertTrue(dialogsText().contains("Your payment of \u20b9. 5000 was successful!"));
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals("1001", receipt.get("StudentId").getAsString());
        assertEquals(5000.0, receipt.get("total").getAsDouble(), 0);
        // A paid answer must also write two razorpayTransfers rows; they are awaited because they
        // may follow the success dialog.
        waitFor(() -> server.store().table("razorpayTransfers").size() == 2);

        // Done reloads the dues: Term 2 is paid now.
        tapDialogButton("Done");
        // Done reloads the dues, and Term 2 then shows fully paid.
        waitFor(() -> rowsText(list).contains("Term 2 Total : 5000 Paid : 5000 Yet to pay : 0"));
    }

    @Test
    public void activityHeadsAreChosenAndTheirFeeListed() {
        ActivityRazorNewPayment screen = openPayFees("aarav", "Aarav@123", ActivityRazorNewPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        // Picking the activity-fee option opens the heads dialog and lists the activity fees.
        screen.findViewById(R.id.rbt_activityFee).performClick();
        waitFor(() -> dialogsText().contains("Choose the activities") && dialogsText().contains("Dance"));
        waitFor(() -> rowsText(list).contains("Music Total : 1500"));
        // The heads dialog is kept now, since later dialogs would change what getLatestDialog
        // returns.
        Dialog heads = ShadowDialog.getLatestDialog();
        tapDialogButton("Submit");
        // Submit with no head chosen only shows a toast and keeps the dialog open.
        assertEquals("Please select the activity", ShadowToast.getTextOfLatestToast());

        RecyclerView choices = heads.findViewById(R.id.recyclerView);
        // getChildCount covers only the views the RecyclerView has laid out, which is enough for
        // the short seed list.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (allText(choices.getChildAt(i)).contains("Karate")) choices.getChildAt(i).performClick();
        }
        tapDialogButton("Submit");
        waitFor(() -> rowsText(list).contains("Karate Total : 2000 Paid : 0 Yet to pay : 2000"));
        assertTrue(!rowsText(list).contains("Music"));
        // The choice is saved in the server's activityChoice table under Karate's head id, and
        // Music is then dropped from the rows.
        assertEquals("10", server.store().first("activityChoice", "StudentId", "1001").get("HEADID").getAsString());
    }
}
