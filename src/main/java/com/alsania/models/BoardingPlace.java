/*
 * Holds an int id and the place name, fixed at construction; the id is numeric here, unlike the
 * string ids of most other models.
 */
package com.alsania.models;

/**
 * One boarding point of a bus route ("BoaringPlace" rows).
 */
public class BoardingPlace {

    private int mBoardingId;
    private String mBoardingPlace;

    public BoardingPlace(int boardingId, String boardingPlace) {
        mBoardingId = boardingId;
        mBoardingPlace = boardingPlace;
    }

    public int getBoardingId() {
        return mBoardingId;
    }

    public String getBoardingPlace() {
        return mBoardingPlace;
    }
}
