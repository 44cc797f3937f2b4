// Stand-in for com.razorpay.PaymentData (Razorpay Checkout SDK, a billing service: see
// com.razorpay.Checkout): the ids a checkout ends with.
package com.razorpay;

public class PaymentData {

    private final String mPaymentId;
    private final String mOrderId;
    private final String mSignature;

    PaymentData(String paymentId, String orderId, String signature) {
        mPaymentId = paymentId;
        mOrderId = orderId;
        mSignature = signature;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSignature() {
        return mSignature;
    }
}
