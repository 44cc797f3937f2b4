/*
 * Switches aarav to provider 8 and pays Term 2 through PaymentOneActivity. The result screen and
 * the receipts table carry the outcome here, not a dialog. The first test uses a single account
 * and proves that the fee screen reads the dues again when the parent leaves it and comes back.
 * The second keeps the several-account setup and checks that the split sent to the gateway adds up
 * to the term fee.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alsania.R;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay fees through 1Pay (provider 8): the seed child aarav's school switched to 1Pay, with one gateway account or with
 * several (then the split per account goes with the request).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOnePayTest extends PaymentTestSupport {

    /**
     * The flag is static, so it is reset after each test to keep the answer from leaking.
     */
    @After
    public void unpaid() {
        PaymentOneActivity.answerPaidForTest = false;
    }

    @Test
    public void termFeeIsPaidThrough1PayAndReadAgainOnComingBack() {
        useProvider("1001", "8");
        // HASMULTIACCOUNT "0" means a single account here. The second test leaves the seed value
        // in place.
        server.store().first("schools").getAsJsonObject("gateway").addProperty("HASMULTIACCOUNT", "0");
        ActivityPaymentOnePay screen = openPayFees("aarav", "Aarav@123", ActivityPaymentOnePay.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        tick(list, "Term 2");

        // Cancelled: 1Pay's result screen says so, the school's return page records nothing.
        tapPay(screen);
        // The gateway activity and the result screen are both plain starts from the fee screen,
        // run in that order.
        runStarted(screen, PaymentOneActivity.class);
        PaymentResultActivity result = runStarted(screen, PaymentResultActivity.class);
        assertTrue(allText(result.getWindow().getDecorView()).contains("Payment cancelled"));
        // A cancelled answer adds no receipt, so the seed's four remain.
        assertEquals(4, server.store().table("receipts").size());

        // Back on the fee screen the dues are read again.
        PaymentOneActivity.answerPaidForTest = true;
        Object shown = list.getAdapter();
        // Moving the controller through pause, stop, restart, start and resume acts out leaving
        // the screen and coming back. The kept adapter shows that this read the dues again.
        screenController.pause().stop().restart().start().resume();
        waitForNewList(list, shown);
        // The reload cleared the tick, so Term 2 is ticked again.
        tick(list, "Term 2");
        tapPay(screen);
        runStarted(screen, PaymentOneActivity.class);
        result = runStarted(screen, PaymentResultActivity.class);
        assertTrue(allText(result.getWindow().getDecorView()).contains("Payment successful"));
        JsonObject receipt = server.store().table("receipts").get(4).getAsJsonObject();
        assertEquals(5000.0, receipt.get("total").getAsDouble(), 0);
        // The receipt's orderId must carry the "And" prefix.
        assertTrue(receipt.get("orderId").getAsString().startsWith("And"));

        // Only a second trip away and back reloads the dues, after which Term 2 shows as fully
        // paid.
        screenController.pause().stop().restart().start().resume();
        waitFor(() -> rowsText(list).contains("Term 2 Total : 5000 Paid : 5000 Yet to pay : 0"));
    }

    @Test
    public void multiAccountPaymentHandsTheSplitTo1PayAndRecordsThePaidAnswer() throws Exception {
        useProvider("1001", "8");
        ActivityPaymentOnePay screen = openPayFees("aarav", "Aarav@123", ActivityPaymentOnePay.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        tick(list, "Term 2");

        PaymentOneActivity.answerPaidForTest = true;
        tapPay(screen);
        PaymentOneActivity gateway = runStarted(screen, PaymentOneActivity.class);
        // The multi_products extra is a JSON array with one object per account. The prodAmount
        // values must add up to Term 2's 5000.
        JSONArray split = new JSONArray(gateway.getIntent().getStringExtra("multi_products"));
        double total = 0;
        for (int i = 0; i < split.length(); i++) {
            total += Double.parseDouble(split.getJSONObject(i).getString("prodAmount"));
        }
        assertEquals(5000.0, total, 0);
        PaymentResultActivity result = runStarted(screen, PaymentResultActivity.class);
        assertTrue(allText(result.getWindow().getDecorView()).contains("Payment successful"));
        // Five receipts: the seed's four plus this payment's.
        assertEquals(5, server.store().table("receipts").size());
    }
}
