// Stand-in for com.ntt.ndpsaipaycheckout.PayActivity (NTT DATA / Atom AIPay checkout SDK, not
// served here; a billing service). Started for a result, it shows nothing and finishes at once with
// RESULT_CANCELED and no "response", which the app takes as a cancelled payment. Only a test may
// set answerPaidForTest; then it answers RESULT_OK with a "response" JSON for the request (its
// merchant, txnid, amount, products, udf and customer fields) with statusCode "OTS0000" and, as the
// signature (which the app does not verify), the txnid itself.
package com.ntt.ndpsaipaycheckout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

public class PayActivity extends Activity {

    /** Set only by tests: the next payments answer "paid". */
    public static boolean answerPaidForTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (answerPaidForTest) {
            try {
                Intent result = new Intent();
                result.putExtra("response", paidResponse(getIntent()).toString());
                setResult(RESULT_OK, result);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static JSONObject paidResponse(Intent request) throws JSONException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String merchantId = extra(request, "merchantId");
        String txnId = extra(request, "txnid");
        double amount = Double.parseDouble(extra(request, "amt").isEmpty() ? "0" : extra(request, "amt"));
        long atomTxnId = ThreadLocalRandom.current().nextLong(10000000000L, 100000000000L);
        String statusCode = "OTS0000";

        JSONObject merchDetails = new JSONObject();
        merchDetails.put("merchId", merchantId.matches("\\d+") ? (Object) Long.parseLong(merchantId) : merchantId);
        merchDetails.put("merchTxnId", txnId);
        merchDetails.put("merchTxnDate", now);

        JSONArray prodDetails;
        String products = request.getStringExtra("multi_products");
        if (products != null) {
            prodDetails = new JSONArray(products);
        } else {
            prodDetails = new JSONArray();
            JSONObject product = new JSONObject();
            product.put("prodName", extra(request, "prodid"));
            product.put("prodAmount", amount);
            prodDetails.put(product);
        }
        JSONObject payDetails = new JSONObject();
        payDetails.put("atomTxnId", atomTxnId);
        payDetails.put("prodDetails", prodDetails);
        payDetails.put("amount", amount);
        // The surcharge is fixed at 0, so totalAmount always equals amount, whereas a real
        // response carries the surcharge the gateway charged.
        payDetails.put("surchargeAmount", 0);
        payDetails.put("totalAmount", amount);
        payDetails.put("custAccNo", extra(request, "custacc"));
        payDetails.put("clientCode", extra(request, "clientcode"));
        payDetails.put("txnCurrency", extra(request, "txncurr"));
        payDetails.put("signature", txnId);
        payDetails.put("txnInitDate", now);
        payDetails.put("txnCompleteDate", now);

        JSONObject bankDetails = new JSONObject();
        // The bank id and name are fixed and the bank transaction id repeats the Atom id, whereas
        // a real response carries the bank's own values.
        bankDetails.put("otsBankId", 0);
        bankDetails.put("bankTxnId", String.valueOf(atomTxnId));
        bankDetails.put("otsBankName", "");
        JSONObject payModeSpecificData = new JSONObject();
        payModeSpecificData.put("subChannel", new JSONArray());
        payModeSpecificData.put("bankDetails", bankDetails);

        JSONObject extras = new JSONObject();
        for (int i = 1; i <= 5; i++) extras.put("udf" + i, extra(request, "udf" + i));

        JSONObject custDetails = new JSONObject();
        custDetails.put("custFirstName", extra(request, "custFirstName"));
        custDetails.put("custEmail", extra(request, "customerEmailID"));
        custDetails.put("custMobile", extra(request, "customerMobileNo"));

        JSONObject responseDetails = new JSONObject();
        responseDetails.put("statusCode", statusCode);
        responseDetails.put("message", "SUCCESS");
        responseDetails.put("description", "SUCCESS");

        JSONObject payInstrument = new JSONObject();
        payInstrument.put("merchDetails", merchDetails);
        payInstrument.put("payDetails", payDetails);
        payInstrument.put("payModeSpecificData", payModeSpecificData);
        payInstrument.put("extras", extras);
        payInstrument.put("custDetails", custDetails);
        payInstrument.put("responseDetails", responseDetails);
        JSONObject response = new JSONObject();
        response.put("payInstrument", payInstrument);
        return response;
    }

    private static String extra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }
}
