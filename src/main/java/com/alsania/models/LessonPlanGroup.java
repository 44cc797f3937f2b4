/*
 * Groups a subject name, fixed by the constructor, with a list of WeekDetail rows that is attached
 * later through the setter.
 */
package com.alsania.models;

import java.util.List;

/**
 * One subject of the weekly / lesson plan with its weeks.
 */
public class LessonPlanGroup {

    private String mSubjectName;
    /**
     * This is null until setWeekDetailsList runs. The setter keeps the caller's list object
     * itself, not a copy.
     */
    private List<WeekDetail> mWeekDetailsList;

    public LessonPlanGroup(String subjectName) {
        mSubjectName = subjectName;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public List<WeekDetail> getWeekDetailsList() {
        return mWeekDetailsList;
    }

    public void setWeekDetailsList(List<WeekDetail> weekDetailsList) {
        mWeekDetailsList = weekDetailsList;
    }
}
