/*
 * Pairs a route's id, held as an int, with its name. Both are fixed by the constructor, and an id
 * cannot keep leading zeros.
 */
package com.alsania.models;

/**
 * One bus route ("RoutePlace" rows).
 */
public class TrsRoute {

    private int mStrTrsRouteId;
    private String mStrTrsRouetName;

    public TrsRoute(int strTrsRouteId, String strTrsRouetName) {
        mStrTrsRouteId = strTrsRouteId;
        mStrTrsRouetName = strTrsRouetName;
    }

    public int getStrTrsRouteId() {
        return mStrTrsRouteId;
    }

    public String getStrTrsRouetName() {
        return mStrTrsRouetName;
    }
}
