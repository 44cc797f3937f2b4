// Stand-in for com.google.firebase.firestore.Query (Firebase SDK, not served here): a collection
// path with equality filters and sort orders, run against the in-memory FirebaseFirestore. Each
// call returns a new query; the one it was called on is left as it was.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore mStore;
    private final String mPath;
    private final List<Object[]> mFilters;   // {field, value}
    private final List<Object[]> mOrders;    // {field, direction}

    Query(FirebaseFirestore store, String path, List<Object[]> filters, List<Object[]> orders) {
        mStore = store;
        mPath = path;
        mFilters = filters;
        mOrders = orders;
    }

    String path() {
        return mPath;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> filters = new ArrayList<>(mFilters);
        filters.add(new Object[]{field, value});
        return new Query(mStore, mPath, filters, mOrders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> orders = new ArrayList<>(mOrders);
        orders.add(new Object[]{field, direction});
        return new Query(mStore, mPath, mFilters, orders);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return mStore.watch(this, listener);
    }

    /** The matching documents now: filtered, then sorted; a sort field leaves out documents without it. */
    QuerySnapshot run() {
        List<DocumentSnapshot> docs = mStore.documents(mPath);
        for (Iterator<DocumentSnapshot> it = docs.iterator(); it.hasNext(); ) {
            DocumentSnapshot doc = it.next();
            boolean keep = true;
            for (Object[] f : mFilters) {
                // Objects.equals decides here, so an Integer never matches an equal Long, whereas
                // Firestore compares numbers by value.
                keep &= doc.fields().containsKey((String) f[0]) && Objects.equals(doc.fields().get((String) f[0]), f[1]);
            }
            for (Object[] o : mOrders) {
                keep &= doc.fields().get((String) o[0]) != null;
            }
            if (!keep) it.remove();
        }
        // Without orderBy, and on ties, documents keep their write order, whereas Firestore orders
        // them by document id.
        if (!mOrders.isEmpty()) {
            Collections.sort(docs, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    for (Object[] o : mOrders) {
                        int c = compareValues(a.fields().get((String) o[0]), b.fields().get((String) o[0]));
                        if (o[1] == Direction.DESCENDING) c = -c;
                        if (c != 0) return c;
                    }
                    return 0;
                }
            });
        }
        return new QuerySnapshot(docs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        // Values of different classes sort by class name here, whereas Firestore uses a fixed type
        // order and compares numbers by value.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
