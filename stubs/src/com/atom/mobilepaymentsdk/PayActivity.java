// Stand-in for com.atom.mobilepaymentsdk.PayActivity (Atom mobile payment SDK, not served here; a
// billing service). Started for a result, it shows nothing and finishes at once: RESULT_CANCELED
// with "status" and the response key/value arrays (mer_txn = the request's txnid, amt), so the app
// logs the order and reports the payment as not made. Only a test may set answerPaidForTest; then
// it answers RESULT_OK with f_code "success_00" and a new Atom transaction id (mmp_txn).
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.ThreadLocalRandom;

public class PayActivity extends Activity {

    /** Set only by tests: the next payments answer "paid". */
    public static boolean answerPaidForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String txnId = extra(request, "txnid");
        String amount = extra(request, "amt");
        Intent result = new Intent();
        if (answerPaidForTest) {
            // A random nine-digit id made on the device stands in here, whereas a real Atom
            // transaction id is issued by the gateway.
            String atomTxnId = String.valueOf(ThreadLocalRandom.current().nextLong(100000000L, 1000000000L));
            result.putExtra("status", "Transaction Successful");
            result.putExtra("responseKeyArray", new String[]{"mmp_txn", "mer_txn", "amt", "date", "f_code"});
            result.putExtra("responseValueArray", new String[]{atomTxnId, txnId, amount, extra(request, "date"), "success_00"});
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("status", "Transaction cancelled");
            result.putExtra("responseKeyArray", new String[]{"mer_txn", "amt"});
            result.putExtra("responseValueArray", new String[]{txnId, amount});
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
