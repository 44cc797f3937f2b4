/*
 * Sixteen public strings are set once by the constructor in a fixed order. Being public and
 * non-final, they can be changed later by any holder.
 */
package com.alsania.models;

/**
 * The consumer part of a Worldline payment request; its fields, joined with "|", make the request hash.
 */
public class ConsumerData {

    public String merchantId;
    public String txnId;
    public String totalAmount;
    public String accountNo;
    public String consumerId;
    public String consumerMobileNo;
    public String consumerEmailId;
    public String debitStartDate;
    public String debitEndDate;
    public String maxAmount;
    public String amountType;
    public String frequency;
    /**
     * The class keeps whatever is passed for these fields, including null.
     */
    public String cardNumber;
    public String expMonth;
    public String expYear;
    public String cvvCode;

    /**
     * Arguments map one to one onto fields of the same name. Swapping two adjacent strings at a
     * call site compiles but fills the wrong field.
     */
    public ConsumerData(String merchantId, String txnId, String totalAmount, String accountNo, String consumerId,
                        String consumerMobileNo, String consumerEmailId, String debitStartDate, String debitEndDate,
                        String maxAmount, String amountType, String frequency, String cardNumber, String expMonth,
                        String expYear, String cvvCode) {
        // No value is checked or trimmed here.
        this.merchantId = merchantId;
        this.txnId = txnId;
        this.totalAmount = totalAmount;
        this.accountNo = accountNo;
        this.consumerId = consumerId;
        this.consumerMobileNo = consumerMobileNo;
        this.consumerEmailId = consumerEmailId;
        this.debitStartDate = debitStartDate;
        this.debitEndDate = debitEndDate;
        this.maxAmount = maxAmount;
        this.amountType = amountType;
        this.frequency = frequency;
        this.cardNumber = cardNumber;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvvCode = cvvCode;
    }
}
