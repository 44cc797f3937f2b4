/*
 * The row is identified by the pair of its frequency and head ids.
 */
package com.alsania.listeners;

/**
 * Tapped the info icon of a fee row: show that row's fee structure.
 */
public interface ItemFeePopupListener {

    void onClicListner(String frequencyId, String headId);
}
