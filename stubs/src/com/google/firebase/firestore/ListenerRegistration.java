// Stand-in for com.google.firebase.firestore.ListenerRegistration (Firebase SDK, not served here):
// the handle addSnapshotListener returns.
package com.google.firebase.firestore;

public interface ListenerRegistration {
}
