/*
 * The item arrives as Object, so the receiver casts it to the row's type.
 */
package com.alsania.listeners;

/**
 * Tapped a list row; object is the row's item.
 */
public interface OnRecyclerItemClick {

    void onRecyclerItemClicked(int position, Object object);
}
