/*
 * Three strings are fixed at construction; the amount stays text, so summing products needs
 * parsing.
 */
package com.alsania.models;

/**
 * One fee product of a gateway payment: its number in the order, product id and amount.
 */
public class AtomProduct {

    /**
     * The product's number within its order, kept as text rather than an int.
     */
    private String mNo;
    private String mProductId;
    private String mAmount;

    public AtomProduct(String no, String productId, String amount) {
        mNo = no;
        mProductId = productId;
        mAmount = amount;
    }

    public String getNo() {
        return mNo;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getAmount() {
        return mAmount;
    }
}
