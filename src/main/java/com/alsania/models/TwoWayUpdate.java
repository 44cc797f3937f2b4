/*
 * Holds one update's message id, text and Firebase Timestamp as bean properties. Firestore fills
 * it by name through the empty constructor and the setters, so renaming a getter or setter changes
 * which document field it reads.
 */
package com.alsania.models;

import com.google.firebase.Timestamp;

/**
 * A follow-up the school posted on a two-way message (Firestore "TwoWayUpdates_&lt;school&gt;", matched by messageId,
 * ordered by dateTime).
 */
public class TwoWayUpdate {

    private String messageId;
    private String message;
    private Timestamp dateTime;

    /** For Firestore's mapping of documents to this class. */
    public TwoWayUpdate() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Timestamp getDateTime() {
        return dateTime;
    }

    public void setDateTime(Timestamp dateTime) {
        this.dateTime = dateTime;
    }
}
