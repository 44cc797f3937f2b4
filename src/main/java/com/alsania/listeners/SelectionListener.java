/*
 * Despite the method name, only an id string is passed to the receiver.
 */
package com.alsania.listeners;

/**
 * Picked an item (its id) from a grid.
 */
public interface SelectionListener {

    void onClassSelected(String id);
}
