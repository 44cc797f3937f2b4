/*
 * Holds one row of a paged list. Message rows use the eight-argument constructor, which leaves
 * sentId, year and status null. Notification rows use the eleven-argument constructor, which
 * delegates to the first and then fills those three. No setter exists, so a row is fixed once
 * built.
 */
package com.alsania.models;

/**
 * One row of the paged message / notification lists ("CurrentDateMessages", "CurrentDateNotification").
 * A null element in those lists stands for the loading row.
 */
public class MessagesWithLimitBean {

    private String mPersonId;
    private String mPersonName;
    private String mTemplate;
    private String mDate;
    private String mTime;
    private String mFilePath;
    private String mContent;
    private String mTimeAgo;
    /**
     * These three stay null on rows built with the eight-argument constructor, so code reading
     * them must allow for null on message rows.
     */
    private String mSentId;
    private String mYear;
    private String mStatus;

    /**
     * Messages: the service sends no person name and no file, the callers pass "" for both.
     *
     * @param template the message title (TEMPLATE, or NOTIFICATIONTEXT for notifications)
     * @param timeAgo  the relative time text, e.g. "5 minutes ago"
     */
    public MessagesWithLimitBean(String personId, String personName, String template, String date, String time,
                                 String filePath, String content, String timeAgo) {
        mPersonId = personId;
        mPersonName = personName;
        mTemplate = template;
        mDate = date;
        mTime = time;
        mFilePath = filePath;
        mContent = content;
        mTimeAgo = timeAgo;
    }

    /**
     * Notifications: the message fields plus the sent id, the academic year and the read status.
     */
    public MessagesWithLimitBean(String personId, String personName, String template, String date, String time,
                                 String filePath, String content, String timeAgo, String sentId, String year,
                                 String status) {
        // Delegating first sets the eight shared fields in one place. Java requires this call
        // before the three extra assignments, so a field added to the shorter constructor reaches
        // both kinds of row.
        this(personId, personName, template, date, time, filePath, content, timeAgo);
        mSentId = sentId;
        mYear = year;
        mStatus = status;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public String getTemplate() {
        return mTemplate;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getContent() {
        return mContent;
    }

    public String getTimeAgo() {
        return mTimeAgo;
    }

    public String getSentId() {
        return mSentId;
    }

    public String getYear() {
        return mYear;
    }

    public String getStatus() {
        return mStatus;
    }
}
