// Stand-in for com.razorpay.Checkout (Razorpay Checkout SDK; a billing service, which needs
// Razorpay's servers). It opens nothing: the activity that opened it (which must implement
// PaymentResultWithDataListener, as with the SDK) hears on the main thread that the payment was
// cancelled. Only a test may set answerPaidForTest; then it hears of a payment instead, with a new
// payment id for the order in the options and, as the signature (which the app does not verify),
// the order id itself.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.security.SecureRandom;

public class Checkout {

    /** Set only by tests: the next checkouts answer "paid". */
    public static boolean answerPaidForTest;

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom sRandom = new SecureRandom();

    /**
     * The SDK keeps this key id for the checkout it opens; this stub ignores it.
     */
    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final String orderId = options.optString("order_id", null);
        final boolean paid = answerPaidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    StringBuilder id = new StringBuilder("pay_");
                    for (int i = 0; i < 14; i++) id.append(ID_CHARS.charAt(sRandom.nextInt(ID_CHARS.length())));
                    String paymentId = id.toString();
                    listener.onPaymentSuccess(paymentId, new PaymentData(paymentId, orderId, orderId));
                } else {
                    listener.onPaymentError(0, "Payment cancelled by user", new PaymentData(null, orderId, null));
                }
            }
        });
    }
}
