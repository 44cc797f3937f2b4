/*
 * Only the position is passed; the receiver looks the item up itself.
 */
package com.alsania.listeners;

/**
 * Tapped a list row.
 */
public interface OnRecyclerItemClickListener {

    void onRecyclerItemClick(int position);
}
