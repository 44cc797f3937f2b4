/*
 * One callback covers several tap targets of a row, told apart by the content string.
 */
package com.alsania.listeners;

/**
 * Tapped a list row; content tells which part (e.g. "audio"), item is the row's item.
 */
public interface OnRecyclerItemClickListenerWithFlag {

    void onRecyclerItemClick(int index, String content, Object item);
}
