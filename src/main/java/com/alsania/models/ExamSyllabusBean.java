/*
 * Seven strings are fixed at construction; getters expose the subject name and portion.
 */
package com.alsania.models;

/**
 * One subject portion of an exam's syllabus.
 */
public class ExamSyllabusBean {

    private String mClassName;
    private String mSubjectName;
    private String mExamName;
    private String mGroupName;
    private String mActivityName;
    private String mPortionDate;
    private String mPortion;

    /**
     * Argument order is class, subject, exam, group, activity, date, portion. All are strings, so
     * a swap compiles silently.
     */
    public ExamSyllabusBean(String className, String subjectName, String examName, String groupName,
                            String activityName, String portionDate, String portion) {
        mClassName = className;
        mSubjectName = subjectName;
        mExamName = examName;
        mGroupName = groupName;
        mActivityName = activityName;
        mPortionDate = portionDate;
        mPortion = portion;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public String getPortion() {
        return mPortion;
    }
}
