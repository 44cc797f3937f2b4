// Stand-in for com.google.firebase.Timestamp (Firebase SDK, not served here): a point in time
// kept as seconds and nanoseconds, ordered so that Firestore queries can sort on it.
package com.google.firebase;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp> {

    private final long mSeconds;
    private final int mNanoseconds;

    public Timestamp(Date date) {
        long millis = date.getTime();
        mSeconds = Math.floorDiv(millis, 1000L);
        mNanoseconds = (int) Math.floorMod(millis, 1000L) * 1000000;
    }

    public Date toDate() {
        return new Date(mSeconds * 1000L + mNanoseconds / 1000000);
    }

    /**
     * equals is not overridden, so two Timestamps for the same instant are unequal objects here,
     * unlike Firebase's, which compare by value.
     */
    @Override
    public int compareTo(Timestamp other) {
        if (mSeconds != other.mSeconds) return Long.compare(mSeconds, other.mSeconds);
        return Integer.compare(mNanoseconds, other.mNanoseconds);
    }
}
