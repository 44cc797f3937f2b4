/*
 * Holds one homework entry as five text values that the constructor sets once and the getters read
 * back. Nothing changes them after construction. No value is parsed or checked, so a null or empty
 * string passed to the constructor comes back out of its getter unchanged, and the date stays in
 * whatever text form the caller gave.
 */
package com.alsania.models;

/**
 * One homework entry of a class for a day ("HomeWork" rows of the service).
 */
public class Homework {

    private String mHomeworkDate;
    private String mSubjectName;
    private String mDescription;
    private String mFileName;
    private String mName;

    /**
     * @param name the staff member who set the homework
     */
    public Homework(String homeworkDate, String subjectName, String description, String fileName, String name) {
        mHomeworkDate = homeworkDate;
        mSubjectName = subjectName;
        mDescription = description;
        mFileName = fileName;
        mName = name;
    }

    public String getHomeworkDate() {
        return mHomeworkDate;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getName() {
        return mName;
    }
}
