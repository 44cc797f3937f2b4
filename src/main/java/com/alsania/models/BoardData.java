/*
 * Carries one board item's fields as strings fixed at construction, with no setters. A change of
 * view status therefore needs a new instance.
 */
package com.alsania.models;

/**
 * One item of the notice board ("BoardData" rows): a circular, message or voice message. A null element
 * stands for the loading row.
 */
public class BoardData {

    /**
     * The kind of item, kept as free text with no check against a fixed set.
     */
    private String mType;
    private String mSentDate;
    private String mSentTime;
    private String mContent;
    /**
     * Path of the item's attached file as received; nothing here checks it.
     */
    private String mFilePath;
    private String mSentId;
    private String mViewStatus;
    private String mAcYear;
    private String mFilter;

    /**
     * @param viewStatus "0" while not yet viewed / played
     * @param filter     the FILTER text of the row
     */
    public BoardData(String type, String sentDate, String sentTime, String content, String filePath, String sentId,
                     String viewStatus, String acYear, String filter) {
        // Values are stored as given with no null or blank checks.
        mType = type;
        mSentDate = sentDate;
        mSentTime = sentTime;
        mContent = content;
        mFilePath = filePath;
        mSentId = sentId;
        mViewStatus = viewStatus;
        mAcYear = acYear;
        mFilter = filter;
    }

    public String getType() {
        return mType;
    }

    public String getSentDate() {
        return mSentDate;
    }

    public String getSentTime() {
        return mSentTime;
    }

    public String getContent() {
        return mContent;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getSentId() {
        return mSentId;
    }

    public String getViewStatus() {
        return mViewStatus;
    }

    public String getAcYear() {
        return mAcYear;
    }

    public String getFilter() {
        return mFilter;
    }
}
