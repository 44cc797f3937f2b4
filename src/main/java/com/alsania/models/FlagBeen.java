/*
 * Two values are fixed at construction; when the flag is false, the position carries whatever the
 * creator passed.
 */
package com.alsania.models;

/**
 * Where a "know your child" answer sits: the column position of a header, and whether it was found.
 */
public class FlagBeen {

    private int mPosition;
    private boolean mFlag;

    public FlagBeen(int position, boolean flag) {
        mPosition = position;
        mFlag = flag;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isFlag() {
        return mFlag;
    }
}
