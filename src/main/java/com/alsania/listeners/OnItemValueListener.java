/*
 * Only the picked item's id is passed, not its position.
 */
package com.alsania.listeners;

/**
 * Picked an item (its id) from a list.
 */
public interface OnItemValueListener {

    void onItemValueClick(String id);
}
