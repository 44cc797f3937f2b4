/*
 * Holds a message's id, title and text as plain bean properties, so Firestore fills it from a
 * document by matching the names messageId, title and message. It is Serializable so an Intent can
 * carry it, and renaming a getter or setter changes which document field it maps.
 */
package com.alsania.models;

import java.io.Serializable;

/**
 * A two-way message from the school (Firestore "TwoWayMessages_&lt;school&gt;"), handed to the message screen
 * in the "TwoWayMessage" extra.
 */
public class TwoWayMessage implements Serializable {

    /**
     * Keeps the serialized form's version fixed across compatible edits to the class.
     */
    private static final long serialVersionUID = 1L;

    private String messageId;
    private String title;
    private String message;

    /** For Firestore's mapping of documents to this class. */
    public TwoWayMessage() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
