// Stand-in for com.google.firebase.firestore.QuerySnapshot (Firebase SDK, not served here): the
// documents a query matched, in its order.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> mDocuments;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        mDocuments = documents;
    }

    public boolean isEmpty() {
        return mDocuments.isEmpty();
    }

    public List<DocumentSnapshot> getDocuments() {
        return mDocuments;
    }
}
