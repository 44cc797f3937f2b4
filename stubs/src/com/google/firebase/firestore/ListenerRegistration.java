// Stand-in for com.google.firebase.firestore.ListenerRegistration (Firebase SDK, not served here):
// the handle addSnapshotListener returns; remove() stops the listener hearing.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
