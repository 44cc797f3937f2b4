/*
 * Holds the code as a string, so a code such as "0042" keeps its leading zeros; it is set once.
 */
package com.alsania.models;

/**
 * The app's 4-digit lock code (the single row of the local Passcode table).
 */
public class Passcode {

    private String mPasscode;

    public Passcode(String passcode) {
        mPasscode = passcode;
    }

    public String getPasscode() {
        return mPasscode;
    }
}
