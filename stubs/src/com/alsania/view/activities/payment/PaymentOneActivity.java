// Stand-in for the 1Pay payment SDK's PaymentOneActivity (a billing service, not served here).
// Started with the payment request (extras "jsonString", "merchantId", "transactionId", "PGPostUrl",
// "secretKey", "saltKey" and "resultActivity", the result screen's Class.toString()), it shows
// nothing: as the gateway does, it posts its answer to the request's "returnURL" (the school's
// payment page; form fields status, txnId, merchantId, amount, paymentId, udf1..udf5), then opens
// the result screen with "status" "cancelled" (not paid), the "transactionId", "merchantId" and the
// request's "amount", and finishes. Only a test may set answerPaidForTest; then the status is
// "success" with a new 1Pay payment id in "paymentId".
package com.alsania.view.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

public class PaymentOneActivity extends Activity {

    /** Set only by tests: the next payments answer "paid". */
    public static boolean answerPaidForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the SDK's screen, this one shows no payment form and takes no payment; unless
        // answerPaidForTest is set, every request ends cancelled.
        Intent request = getIntent();
        JSONObject fields;
        try {
            fields = new JSONObject(extra(request, "jsonString"));
        } catch (JSONException e) {
            fields = new JSONObject();
        }
        String amount = fields.optString("amount");

        final Intent result = new Intent();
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
        final String resultScreen = resultActivity;
        final String returnUrl = fields.optString("returnURL");
        final Uri.Builder answer = new Uri.Builder()
                .appendQueryParameter("status", result.getStringExtra("status"))
                .appendQueryParameter("txnId", extra(request, "transactionId"))
                .appendQueryParameter("merchantId", extra(request, "merchantId"))
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("paymentId", result.hasExtra("paymentId") ? result.getStringExtra("paymentId") : "");
        for (int i = 1; i <= 5; i++) {
            answer.appendQueryParameter("udf" + i, fields.optString("udf" + i));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!returnUrl.isEmpty()) {
                    post(returnUrl, answer.build().getEncodedQuery());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!resultScreen.isEmpty()) {
                            result.setClassName(PaymentOneActivity.this, resultScreen);
                            startActivity(result);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Posts the answer to the school's return page; an unreachable page changes nothing here. */
    private static void post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            // The gateway's post to the return page failed: the school hears nothing.
        }
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
