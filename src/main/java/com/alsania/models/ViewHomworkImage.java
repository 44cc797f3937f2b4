/*
 * Keeps one homework entry with its list of picture URLs, all set once by the constructor. The
 * image and class-wise flags are strings, so callers compare their text, not booleans.
 */
package com.alsania.models;

import java.util.List;

/**
 * One homework entry with its pictures ("HomeWork" rows of the picture homework screen).
 */
public class ViewHomworkImage {

    private String mClassName;
    private String mSubject;
    private String mHomeWorkId;
    private String mDescription;
    /**
     * The constructor stores the caller's list itself, and the getter returns that same list, so
     * later changes to it show up here; null passes through unchanged.
     */
    private List<String> mPhotoUrls;
    private String mHomeworkDate;
    private String mIsImageExits;
    private String mStaffName;
    private String mIsClassWise;

    /**
     * The nine arguments are matched by position, and all but photoUrls are strings, so a swapped
     * pair still compiles.
     */
    public ViewHomworkImage(String className, String subject, String homeWorkId, String description,
                            List<String> photoUrls, String homeworkDate, String isImageExits, String staffName,
                            String isClassWise) {
        mClassName = className;
        mSubject = subject;
        mHomeWorkId = homeWorkId;
        mDescription = description;
        mPhotoUrls = photoUrls;
        mHomeworkDate = homeworkDate;
        mIsImageExits = isImageExits;
        mStaffName = staffName;
        mIsClassWise = isClassWise;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getHomeWorkId() {
        return mHomeWorkId;
    }

    public String getDescription() {
        return mDescription;
    }

    public List<String> getPhotoUrls() {
        return mPhotoUrls;
    }

    public String getHomeworkDate() {
        return mHomeworkDate;
    }

    public String getIsImageExits() {
        return mIsImageExits;
    }

    public String getStaffName() {
        return mStaffName;
    }

    public String getIsClassWise() {
        return mIsClassWise;
    }
}
