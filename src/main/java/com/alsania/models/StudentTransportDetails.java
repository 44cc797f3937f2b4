/*
 * Keeps a child's transport record as ten strings set once by the constructor, with no parsing of
 * dates or links.
 */
package com.alsania.models;

/**
 * The child's transport details ("TransportDetails" rows).
 */
public class StudentTransportDetails {

    private String mAdmissionNo;
    private String mName;
    private String mClassName;
    private String mDateFrom;
    private String mDateTo;
    private String mBoardingPlace;
    private String mTravelType;
    private String mVehicleNo;
    private String mPhotoPath;
    private String mGpsLink;

    /**
     * The ten arguments are all strings matched by position, so a swapped pair, such as the from
     * and to dates, compiles and is stored without complaint.
     */
    public StudentTransportDetails(String admissionNo, String name, String className, String dateFrom, String dateTo,
                                   String boardingPlace, String travelType, String vehicleNo, String photoPath,
                                   String gpsLink) {
        mAdmissionNo = admissionNo;
        mName = name;
        mClassName = className;
        mDateFrom = dateFrom;
        mDateTo = dateTo;
        mBoardingPlace = boardingPlace;
        mTravelType = travelType;
        mVehicleNo = vehicleNo;
        mPhotoPath = photoPath;
        mGpsLink = gpsLink;
    }
}
