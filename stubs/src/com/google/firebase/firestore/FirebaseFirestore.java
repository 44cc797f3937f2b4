// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firebase SDK, not served here):
// one shared in-memory database. Collections are addressed by slash paths
// ("TwoWayMessages_X/msgId/replies"); documents keep the fields their objects had when written.
// Snapshot listeners hear on the main thread: once when added, and again after each write to
// their collection.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    /** collection path -> (document id -> fields), in the order the documents were written. */
    private final Map<String, LinkedHashMap<String, Map<String, Object>>> mCollections = new HashMap<>();
    private final List<Watch> mWatches = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of one collection, as copies taken now. */
    synchronized List<DocumentSnapshot> documents(String collectionPath) {
        List<DocumentSnapshot> docs = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> collection = mCollections.get(collectionPath);
        if (collection != null) {
            for (Map.Entry<String, Map<String, Object>> e : collection.entrySet()) {
                docs.add(new DocumentSnapshot(e.getKey(), new LinkedHashMap<>(e.getValue())));
            }
        }
        return docs;
    }

    /** Replaces the document's fields, then tells the listeners of its collection. */
    void write(String collectionPath, String id, Map<String, Object> fields) {
        List<Watch> toTell = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, Map<String, Object>> collection = mCollections.get(collectionPath);
            if (collection == null) {
                collection = new LinkedHashMap<>();
                mCollections.put(collectionPath, collection);
            }
            collection.put(id, new LinkedHashMap<>(fields));
            for (Watch w : mWatches) {
                // Every write to the collection redelivers to all of its listeners, even when
                // their results are unchanged, whereas Firestore raises a snapshot only on a
                // change.
                if (w.query.path().equals(collectionPath)) toTell.add(w);
            }
        }
        for (Watch w : toTell) deliver(w);
    }

    ListenerRegistration watch(Query query, EventListener<QuerySnapshot> listener) {
        Watch w = new Watch(query, listener);
        synchronized (this) {
            mWatches.add(w);
        }
        deliver(w);
        return w;
    }

    private void deliver(final Watch w) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!w.removed) w.listener.onEvent(w.query.run(), null);
            }
        });
    }

    private class Watch implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean removed;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                mWatches.remove(this);
            }
        }
    }

    /** An object's fields as Firestore stores them: a Map as it is, else its bean getters. */
    static Map<String, Object> toFields(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                fields.put(String.valueOf(e.getKey()), e.getValue());
            }
            return fields;
        }
        try {
            for (Method m : data.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                // Only get-prefixed getters are read and their values are stored as they are,
                // whereas Firestore's mapper also reads is-prefixed boolean getters and public
                // fields, and stores whole numbers as Long and nested objects as maps.
                if (name.startsWith("get") && name.length() > 3) {
                    fields.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), m.invoke(data));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + data.getClass().getName(), e);
        }
        return fields;
    }
}
