/*
 * The callback passes the new total as a plain int value.
 */
package com.alsania.listeners;

/**
 * The total of the fee rows ticked for payment changed.
 */
public interface TotalAmountListener {

    void onTotalAmountChanged(int totalAmount);
}
