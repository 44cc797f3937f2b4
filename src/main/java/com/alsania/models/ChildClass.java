/*
 * Wraps only the child's name; nothing else about the child is kept.
 */
package com.alsania.models;

/**
 * A child offered in the settings screen's child picker.
 */
public class ChildClass {

    private String mChildName;

    public ChildClass(String childName) {
        mChildName = childName;
    }

    public String getChildName() {
        return mChildName;
    }
}
