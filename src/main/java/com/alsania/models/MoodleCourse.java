/*
 * Holds four text fields of a course, fixed by the constructor. Being Serializable lets an Intent
 * carry it, and all fields are Strings, which serialize without extra code.
 */
package com.alsania.models;

import java.io.Serializable;

/**
 * One Moodle course the child is enrolled in, handed to the course screen in the "course" extra.
 */
public class MoodleCourse implements Serializable {

    /**
     * A fixed version keeps serialized instances readable after compatible edits to the class;
     * otherwise Java derives one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String mUserId;
    private String mId;
    private String mFullName;
    private String mShortName;

    public MoodleCourse(String userId, String id, String fullName, String shortName) {
        mUserId = userId;
        mId = id;
        mFullName = fullName;
        mShortName = shortName;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getId() {
        return mId;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getShortName() {
        return mShortName;
    }
}
