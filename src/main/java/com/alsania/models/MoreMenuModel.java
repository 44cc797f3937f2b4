/*
 * Wraps one menu title string, fixed at construction and returned as given.
 */
package com.alsania.models;

/**
 * One entry of the settings screen's "more" pop-up menu.
 */
public class MoreMenuModel {

    private String mTitle;

    public MoreMenuModel(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
