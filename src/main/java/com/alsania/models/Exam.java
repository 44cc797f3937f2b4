/*
 * Holds an exam's id, name and isActive flag, fixed at construction; getters expose the id and
 * name.
 */
package com.alsania.models;

/**
 * One exam offered in the exam pickers ("Exam Name" rows).
 */
public class Exam {

    private String mExamId;
    private String mExamName;
    private String mIsActive;

    public Exam(String examId, String examName, String isActive) {
        mExamId = examId;
        mExamName = examName;
        mIsActive = isActive;
    }

    public String getExamId() {
        return mExamId;
    }

    public String getExamName() {
        return mExamName;
    }
}
