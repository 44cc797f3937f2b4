/*
 * Drives the Atom OTS fee screen end to end for diya. Pay first asks for the father's e-mail id,
 * and only takes a valid one. A cancelled gateway answer then leaves a pending transaction and a
 * log entry tied to it by Referenceid. A paid answer adds a receipt and clears the term's dues
 * after Done reloads the list. A second test moves the school's gateway schedule around the
 * present, so Pay is hidden and the maintenance note shows. The static answerPaidForTest switch on
 * PayActivity picks the gateway's answer for both tests.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alsania.R;
import com.google.gson.JsonObject;
import com.ntt.ndpsaipaycheckout.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pay fees through NTT/Atom AIPay (provider 9, the seed child diya, whose father has no e-mail id on record). */
@RunWith(RobolectricTestRunner.class)
public class AtomOTSPaymentTest extends PaymentTestSupport {

    /**
     * The flag is static and outlives a single test, so it goes back to false here; otherwise a
     * paid answer would leak into the next test.
     */
    @After
    public void unpaid() {
        PayActivity.answerPaidForTest = false;
    }

    @Test
    public void fatherEmailIsAskedForThenTheTermIsPaidThroughAtom() {
        ActivityAtomOTSPayment screen = openPayFees("diya", "Diya@123", ActivityAtomOTSPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 2"));
        // Term 1 is past its last date: the late fine is in what is yet to pay.
        assertTrue(rowsText(list), rowsText(list).contains("Term 1 Total : 8000 Scholarship : 500 Paid : 0 Yet to pay : 7700"));
        // Ticking Term 1 makes its 7700 the amount Pay charges. That is 200 above the 8000 total
        // less the 500 scholarship, the part the late fine adds.
        tick(list, "Term 1");

        // No e-mail id on record: Pay asks for it first.
        tapPay(screen);
        waitFor(() -> latestDialogText().contains("Father's e-mail id"));
        Dialog update = ShadowDialog.getLatestDialog();
        EditText email = update.findViewById(R.id.editTextEmail);
        // A value that is not a full e-mail address must leave the dialog open with an error on
        // the field rather than be saved.
        email.setText("rajesh");
        update.findViewById(R.id.buttonUpdate).performClick();
        assertNotNull(email.getError());
        email.setText("rajesh.sharma@example.com");
        update.findViewById(R.id.buttonUpdate).performClick();
        // The dialog closes only once a valid id is saved, and the store row for student 1002 must
        // then hold it.
        waitFor(() -> !update.isShowing());
        assertEquals("rajesh.sharma@example.com", server.store().first("students", "UserId", "1002").get("FatherEmailID").getAsString());

        // The gateway answers "cancelled".
        tapPay(screen);
        // answerPaidForTest is still false, so the gateway returns a cancelled answer to the
        // screen.
        runGateway(screen, PayActivity.class);
        waitFor(() -> dialogsText().contains("Payment Cancelled"));
        JsonObject pending = server.store().first("transactions", "Studentid", "1002");
        assertEquals("Pending", pending.get("status").getAsString());
        // The amount is stored as the text of a double, so 7700 reads back as "7700.0".
        assertEquals("7700.0", pending.get("Amount").getAsString());
        waitFor(() -> server.store().first("logs", "logdata", "No response") != null);
        // The log entry must carry the pending transaction's Referenceid, which ties the logged
        // answer to the order it was opened for.
        assertEquals(pending.get("Referenceid").getAsString(), server.store().first("logs").get("Referenceid").getAsString());
        // The adapter shown before OK is kept so waitForNewList can tell that OK reloaded the
        // dues, not just match the list already there.
        Object shown = list.getAdapter();
        tapDialogButton("OK");
        waitForNewList(list, shown);

        PayActivity.answerPaidForTest = true;
        // The reload dropped the earlier tick, so Term 1 is ticked again before paying.
        tick(list, "Term 1");
        tapPay(screen);
        runGateway(screen, PayActivity.class);
        waitFor(() -> dialogsText().contains("was successful"));
        assertTrue(dialogsText().contains("Your payment of \u20b9. 7700 was successful!"));
        // The receipt this payment added is read at index 4, after the receipts already in the
        // store.
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals("1002", receipt.get("StudentId").getAsString());
        assertEquals(7700.0, receipt.get("total").getAsDouble(), 0);
        tapDialogButton("Done");
        // Done reloads the dues; Term 1 must now show 7700 paid and nothing left.
        waitFor(() -> rowsText(list).contains("Term 1 Total : 8000 Scholarship : 500 Paid : 7700 Yet to pay : 0"));
    }

    @Test
    public void payIsHiddenAndTheNoteShownInsideTheGatewayClosedWindow() {
        JsonObject schedule = server.store().first("schools").getAsJsonObject("gatewaySchedule");
        // The window is switched on with from and to either side of zero, and with times covering
        // the whole day, so the present falls inside it. The note flag is also set, so the screen
        // must show the note.
        schedule.addProperty("ALLOWPAYMENT", "1");
        schedule.addProperty("from", -1);
        schedule.addProperty("to", 1);
        schedule.addProperty("TIMEFROM", "12:00 AM");
        schedule.addProperty("TIMETO", "11:59 PM");
        schedule.addProperty("ISNOTE", "1");
        ActivityAtomOTSPayment screen = openPayFees("diya", "Diya@123", ActivityAtomOTSPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 2"));
        waitFor(() -> dialogsText().contains("Online payment is closed for maintenance"));
        // Inside the window the whole bottom bar with Pay is gone, not merely disabled.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutBottom).getVisibility());
        tapDialogButton("Close");
        // Close must dismiss the note dialog for good.
        assertFalse(dialogsText().contains("Online payment is closed"));
    }
}
