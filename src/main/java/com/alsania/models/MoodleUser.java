/*
 * Holds five text fields of a Moodle account, set once by the constructor. It is Serializable so
 * an Intent can carry it, and all its fields are Strings.
 */
package com.alsania.models;

import java.io.Serializable;

/**
 * The child's Moodle account (core_user_get_users_by_field), handed to the course screen in the "user" extra.
 */
public class MoodleUser implements Serializable {

    /**
     * A fixed value keeps serialized copies readable after compatible edits; a computed value that
     * changes makes reading throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String mUserId;
    private String mUserName;
    private String mFullName;
    private String mEmail;
    private String mPhotoUrl;

    public MoodleUser(String userId, String userName, String fullName, String email, String photoUrl) {
        mUserId = userId;
        mUserName = userName;
        mFullName = fullName;
        mEmail = email;
        mPhotoUrl = photoUrl;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }
}
