// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Firebase SDK, not served
// here): the error a snapshot listener receives. The in-memory store never fails, so it passes null.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
