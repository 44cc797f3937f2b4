// Stand-in for com.weipl.checkout.WLCheckoutActivity (Worldline ePayments India checkout SDK, not
// served here; a billing service). open() shows nothing: the registered listener hears on the main
// thread a response whose "msg" is
// "status|txnId|date|txnId|paymentMode|gatewayPaymentId" with status 0399 (cancelled) and no
// gateway id ("NA"). Only a test may set answerPaidForTest; then the status is 0300 (paid) with a
// new gateway payment id.
package com.weipl.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

public class WLCheckoutActivity {

    /** Set only by tests: the next checkouts answer "paid". */
    public static boolean answerPaidForTest;

    private static PaymentResponseListener sListener;

    public interface PaymentResponseListener {
        void wlCheckoutPaymentResponse(JSONObject response);

        void wlCheckoutPaymentError(JSONObject error);
    }

    public static void setPaymentResponseListener(PaymentResponseListener listener) {
        sListener = listener;
    }

    /** The SDK loads its checkout pages ahead here; the stand-in has none to load. */
    public static void preloadData(Context context) {
    }

    public static void open(Activity activity, JSONObject request) {
        final PaymentResponseListener listener = sListener;
        JSONObject consumerData = request.optJSONObject("consumerData");
        if (consumerData == null) consumerData = new JSONObject();
        String txnId = consumerData.optString("txnId");
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        boolean paid = answerPaidForTest;
        String gatewayId = paid
                ? String.valueOf(ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L)) : "NA";
        final JSONObject response = new JSONObject();
        try {
            response.put("msg", (paid ? "0300" : "0399") + "|" + txnId + "|" + date + "|" + txnId + "|"
                    + consumerData.optString("paymentMode", "all") + "|" + gatewayId);
            response.put("merchant_code", consumerData.optString("merchantId"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.wlCheckoutPaymentResponse(response);
            }
        });
    }
}
