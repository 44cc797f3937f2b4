/*
 * The group's name, id and two mobile flags are fixed at construction. The academic year and
 * subject marks are filled in later through setters.
 */
package com.alsania.models;

import java.util.List;

/**
 * One exam (group) of a year's marks with its subject rows ("StudentAcademicyearExamMarks" rows).
 */
public class ExamMarksGroup {

    private String mGroupName;
    private String mGroupId;
    /**
     * Kept as the raw string; callers compare it themselves.
     */
    private String mIsMobile;
    private String mIsMobileGrid;
    /**
     * Null until setAcYear is called.
     */
    private String mAcYear;
    /**
     * Null until setSubjectMarks is called; the setter stores the list reference it is given.
     */
    private List<NameValueBean> mSubjectMarks;

    public ExamMarksGroup(String groupName, String groupId, String isMobile, String isMobileGrid) {
        mGroupName = groupName;
        mGroupId = groupId;
        mIsMobile = isMobile;
        mIsMobileGrid = isMobileGrid;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getIsMobile() {
        return mIsMobile;
    }

    public String getIsMobileGrid() {
        return mIsMobileGrid;
    }

    public String getAcYear() {
        return mAcYear;
    }

    public void setAcYear(String acYear) {
        mAcYear = acYear;
    }

    public List<NameValueBean> getSubjectMarks() {
        return mSubjectMarks;
    }

    public void setSubjectMarks(List<NameValueBean> subjectMarks) {
        mSubjectMarks = subjectMarks;
    }
}
