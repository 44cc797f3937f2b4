/*
 * LoadOfflineHomeworks calls this on the main thread, with result codes 1 to 6, before its
 * finishing callback.
 */
package com.alsania.offline.listeners;

import com.alsania.models.Homework;

import java.util.ArrayList;

/**
 * Gets today's homework loaded in the background sync.
 */
public interface OfflineHomeworksListener {

    void onOfflineHomeworksLoaded(boolean success, ArrayList<Homework> homeworkList, int responseStatus);
}
