/*
 * Holds one reply as six bean properties that Firestore maps by name to document fields, with a
 * Firebase Timestamp for dateTime. It can be built directly with all six values or created empty
 * for Firestore to fill through the setters.
 */
package com.alsania.models;

import com.google.firebase.Timestamp;

/**
 * A parent's reply to a two-way message (Firestore "TwoWayMessages_&lt;school&gt;/&lt;messageId&gt;/replies",
 * ordered by dateTime).
 */
public class TwoWayReply {

    private String messageId;
    private String student;
    private String replyId;
    private String message;
    private String child;
    /**
     * A Firebase Timestamp, which Firestore stores as a native timestamp, so queries can order
     * replies by it.
     */
    private Timestamp dateTime;

    /** For Firestore's mapping of documents to this class. */
    public TwoWayReply() {
    }

    /**
     * Sets all six values in the order message id, student, reply id, text, child, time. The five
     * strings are matched by position, so swapping two still compiles.
     */
    public TwoWayReply(String messageId, String student, String replyId, String message, String child,
                       Timestamp dateTime) {
        this.messageId = messageId;
        this.student = student;
        this.replyId = replyId;
        this.message = message;
        this.child = child;
        this.dateTime = dateTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public Timestamp getDateTime() {
        return dateTime;
    }

    public void setDateTime(Timestamp dateTime) {
        this.dateTime = dateTime;
    }
}
