// Stand-in for com.google.firebase.firestore.CollectionReference (Firebase SDK, not served here):
// a query over a whole collection that also names its documents.
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.ArrayList;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom sRandom = new SecureRandom();

    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path, new ArrayList<Object[]>(), new ArrayList<Object[]>());
    }

    /** A document with a new random 20-character id; nothing is written until set(). */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(sRandom.nextInt(ID_CHARS.length())));
        return document(id.toString());
    }

    /**
     * A path with slashes becomes a single id here, whereas Firestore resolves it as a nested
     * document path.
     */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(mStore, path(), documentPath);
    }
}
