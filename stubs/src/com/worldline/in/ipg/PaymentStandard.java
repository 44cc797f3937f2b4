// Stand-in for com.worldline.in.ipg.PaymentStandard (Worldline India IPG SDK, not served here; a
// billing service). Started for a result, it shows nothing and finishes at once with
// RESULT_CANCELED (orderId and a "cancelled" statusDescription), which the app leaves unpaid.
// Only a test may set answerPaidForTest; then it answers RESULT_OK with statusCode "S", the
// request's orderId, amount and addlField_1..6, and new PgMeTrnRefNo and RRN references.
package com.worldline.in.ipg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

public class PaymentStandard extends Activity {

    /** Set only by tests: the next payments answer "paid". */
    public static boolean answerPaidForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        result.putExtra("orderId", request.getStringExtra("orderId"));
        if (answerPaidForTest) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            result.putExtra("PgMeTrnRefNo", String.valueOf(random.nextLong(1000000000L, 10000000000L)));
            result.putExtra("RRN", String.valueOf(random.nextLong(100000000000L, 1000000000000L)));
            result.putExtra("statusCode", "S");
            result.putExtra("statusDescription", "Transaction successful");
            result.putExtra("transactionAmount", request.getStringExtra("transactionAmount"));
            result.putExtra("TrnReqDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            for (int i = 1; i <= 6; i++) {
                result.putExtra("addlField_" + i, request.getStringExtra("addlField_" + i));
            }
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("statusDescription", "Transaction cancelled");
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
