/*
 * One callback per load reports success, the loaded homework list and a numeric code for the
 * outcome.
 */
package com.alsania.listeners;

import com.alsania.models.Homework;

import java.util.ArrayList;

/**
 * Gets the homework loaded by LoadHomeworks, with its result code.
 */
public interface HomeworksListener {

    void onHomeworksLoaded(boolean success, ArrayList<Homework> homeworkList, int code);
}
