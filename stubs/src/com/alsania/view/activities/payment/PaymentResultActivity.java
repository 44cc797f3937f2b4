// Stand-in for the 1Pay payment SDK's PaymentResultActivity (a billing service, not served here).
// PaymentOneActivity opens it with the outcome ("status" "cancelled" or "success", "transactionId",
// "amount", "paymentId" when paid); it shows that outcome in one line of text, and a tap or back
// closes it, returning to the fee screen, which reloads the fees when it comes back.
package com.alsania.view.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PaymentResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String transactionId = extra(intent, "transactionId");
        String amount = extra(intent, "amount");

        String text;
        if (extra(intent, "status").equals("success")) {
            text = "Payment successful. Transaction " + transactionId + ", amount " + amount
                    + ", payment id " + extra(intent, "paymentId") + ".";
        } else {
            text = "Payment cancelled. Transaction " + transactionId + ", amount " + amount + " was not paid.";
        }

        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setContentView(textView);
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
