/*
 * The callback brings the page's items, a success flag, an error message text and the
 * isMessageAvailable flag together.
 */
package com.alsania.listeners;

import com.alsania.models.BoardData;

import java.util.List;

/**
 * Gets one page of the notice board (all communication).
 */
public interface OnAllCommunicationListener {

    void onAllCommunication(boolean isSuccess, List<BoardData> list, String errorMessage, boolean isMessageAvailable);
}
