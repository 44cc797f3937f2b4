// Stand-in for com.google.firebase.firestore.DocumentReference (Firebase SDK, not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final FirebaseFirestore mStore;
    private final String mCollectionPath;
    private final String mId;

    DocumentReference(FirebaseFirestore store, String collectionPath, String id) {
        mStore = store;
        mCollectionPath = collectionPath;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(mStore, mCollectionPath + "/" + mId + "/" + collectionPath);
    }

    /** Writes the object's fields as this document, replacing what it held. */
    public Task<Void> set(Object data) {
        mStore.write(mCollectionPath, mId, FirebaseFirestore.toFields(data));
        // The write is done and the task already finished here, whereas Firestore's task finishes
        // only when the backend accepts the write.
        return Tasks.forResult(null);
    }
}
