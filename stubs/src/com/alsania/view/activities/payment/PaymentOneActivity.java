// Stand-in for the 1Pay payment SDK's PaymentOneActivity (a billing service, not served here).
// Started with the payment request (extras "jsonString", "merchantId", "transactionId", "PGPostUrl",
// "secretKey", "saltKey" and "resultActivity", the result screen's Class.toString()), it shows
// nothing: it opens the result screen at once with "status" "cancelled" (not paid), the
// "transactionId", "merchantId" and the request's "amount", and finishes. Only a test may set
// answerPaidForTest; then the status is "success" with a new 1Pay payment id in "paymentId".
package com.alsania.view.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ThreadLocalRandom;

public class PaymentOneActivity extends Activity {

    /** Set only by tests: the next payments answer "paid". */
    public static boolean answerPaidForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String amount = "";
        try {
            amount = new JSONObject(extra(request, "jsonString")).optString("amount");
        } catch (JSONException e) {
            amount = "";
        }

        Intent result = new Intent();
        result.putExtra("transactionId", extra(request, "transactionId"));
        result.putExtra("merchantId", extra(request, "merchantId"));
        result.putExtra("amount", amount);
        if (answerPaidForTest) {
            result.putExtra("status", "success");
            result.putExtra("paymentId", String.valueOf(ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L)));
        } else {
            result.putExtra("status", "cancelled");
        }

        String resultActivity = extra(request, "resultActivity");
        if (resultActivity.startsWith("class ")) {
            resultActivity = resultActivity.substring("class ".length());
        }
        if (!resultActivity.isEmpty()) {
            result.setClassName(this, resultActivity);
            startActivity(result);
        }
        finish();
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
