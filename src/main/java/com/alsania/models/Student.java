/*
 * Bundles a stored child's user id, first name and class number as three strings that the
 * constructor sets once.
 */
package com.alsania.models;

/**
 * A stored child in short form (the User table's UserId, FirstName and ClassNumber).
 */
public class Student {

    private String mUserId;
    private String mFirstName;
    private String mClassNumber;

    public Student(String userId, String firstName, String classNumber) {
        mUserId = userId;
        mFirstName = firstName;
        mClassNumber = classNumber;
    }
}
