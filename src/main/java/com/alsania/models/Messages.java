/*
 * Holds one message with its text, date and read flag, which the setters can change, plus an id,
 * school code and user id, which only the full constructor can set. The read flag is an int, not a
 * boolean, and carries the 1/0 convention documented on the constructor.
 */
package com.alsania.models;

/**
 * One school message (SMS) of a child, as shown in the inbox and kept in the local Messages table.
 */
public class Messages {

    private String mId;
    private String mMessage;
    private String mMessageDate;
    private int mMessageReadStatus;
    private String mSchoolCode;
    private String mUserId;

    /**
     * Leaves every string null and the read status at 0, which under the constructor's convention
     * counts as read. Message, date and status can be set afterwards, but id, school code and user
     * id stay null.
     */
    public Messages() {
    }

    /**
     * @param messageDate "date time", e.g. "2020-01-15 10:30"
     * @param readStatus  1 = unread, 0 = read
     */
    public Messages(String id, String message, String messageDate, int readStatus, String schoolCode, String userId) {
        mId = id;
        mMessage = message;
        mMessageDate = messageDate;
        mMessageReadStatus = readStatus;
        mSchoolCode = schoolCode;
        mUserId = userId;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessageDate() {
        return mMessageDate;
    }

    public void setMessageDate(String messageDate) {
        mMessageDate = messageDate;
    }

    public int getMessageReadStatus() {
        return mMessageReadStatus;
    }

    public void setMessageReadStatus(int messageReadStatus) {
        mMessageReadStatus = messageReadStatus;
    }

    public String getSchoolCode() {
        return mSchoolCode;
    }

    public String getUserId() {
        return mUserId;
    }
}
