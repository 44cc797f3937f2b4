/*
 * One callback carries the whole result: a success flag, the list and a type code telling the
 * outcome.
 */
package com.alsania.listeners;

import com.alsania.models.ChildClass;

import java.util.ArrayList;

/**
 * Gets the children list for the settings screen. Type codes: 1 loaded, 2 empty, 3 and 4 no network, 5 and
 * 6 failure.
 */
public interface ChildListener {

    void onChildLoaded(boolean success, ArrayList<ChildClass> childList, int type);
}
