/*
 * Holds the signed-in child's profile, parent contacts, school details and payment settings,
 * almost all as strings. The constructor sets twenty-two values. Five more (payment provider,
 * Moodle login, partial and multi-head payment flags) are attached afterwards through setters, and
 * the father's mobile number and payment history can also be replaced later. Every other field is
 * fixed once the object is built. Flags such as hasPaymentPending are text, so callers compare
 * strings, not booleans.
 */
package com.alsania.models;

/**
 * One signed-in child (a row of the local User table, or the "UserInfo" object of the login reply).
 */
public class UserClass {

    private String mUserId;
    private String mUsername;
    private String mPassword;
    private String mUserImageUrl;
    /**
     * The constructor stores the array it is given, and the getter returns that same array, so
     * writing into it changes this object's image too.
     */
    private byte[] mUserImage;
    private String mAdmissionNumber;
    private String mName;
    private String mGender;
    private String mClassNumber;
    private String mFatherName;
    private String mMotherName;
    private String mFatherMobileNumber;
    private String mMotherMobileNumber;
    private String mRollNo;
    private String mAddress;
    private String mClassId;
    private String mPrevSyncDt;
    private String mSchoolCode;
    private String mPaymentType;
    private String mHasPaymentPending;
    private String mPaymentHistory;
    private String mSchoolWebSite;

    /**
     * The constructor does not set these five, so they stay null until their setters are called; a
     * UserClass built from the constructor alone returns null for them.
     */
    private String mPaymentProvider;
    private String mMoodleUsername;
    private String mMoodlePassword;
    private String mAllowPartialPayment;
    private String mHasMultiHeadPayment;

    private String mESchoolCode;
    private String mEUsername;
    private String mEPassword;
    private String mHouseName;
    private String mModeOfTransport;

    /**
     * Every argument except userImage is a string matched by position. The order must be: userId,
     * username, password, image URL, image bytes, admission number, name, gender, class number,
     * father, mother, father mobile, mother mobile, roll no, address, class id, prevSyncDt, school
     * code, payment type, hasPaymentPending, payment history, school website. A swapped pair
     * compiles silently and is stored in the wrong field.
     */
    public UserClass(String userId, String username, String password, String userImageUrl, byte[] userImage,
                     String admissionNumber, String name, String gender, String classNumber, String fatherName,
                     String motherName, String fatherMobileNumber, String motherMobileNumber, String rollNo,
                     String address, String classId, String prevSyncDt, String schoolCode, String paymentType,
                     String hasPaymentPending, String paymentHistory, String schoolWebSite) {
        mUserId = userId;
        mUsername = username;
        mPassword = password;
        mUserImageUrl = userImageUrl;
        mUserImage = userImage;
        mAdmissionNumber = admissionNumber;
        mName = name;
        mGender = gender;
        mClassNumber = classNumber;
        mFatherName = fatherName;
        mMotherName = motherName;
        mFatherMobileNumber = fatherMobileNumber;
        mMotherMobileNumber = motherMobileNumber;
        mRollNo = rollNo;
        mAddress = address;
        mClassId = classId;
        mPrevSyncDt = prevSyncDt;
        mSchoolCode = schoolCode;
        mPaymentType = paymentType;
        mHasPaymentPending = hasPaymentPending;
        mPaymentHistory = paymentHistory;
        mSchoolWebSite = schoolWebSite;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getUserImageUrl() {
        return mUserImageUrl;
    }

    public byte[] getUserImage() {
        return mUserImage;
    }

    public String getAdmissionNumber() {
        return mAdmissionNumber;
    }

    public String getName() {
        return mName;
    }

    public String getGender() {
        return mGender;
    }

    public String getClassNumber() {
        return mClassNumber;
    }

    public String getFatherName() {
        return mFatherName;
    }

    public String getMotherName() {
        return mMotherName;
    }

    public String getFatherMobileNumber() {
        return mFatherMobileNumber;
    }

    /**
     * This setter lets the father's number be replaced after construction, unlike the mother's,
     * which stays as the constructor set it.
     */
    public void setFatherMobileNumber(String fatherMobileNumber) {
        mFatherMobileNumber = fatherMobileNumber;
    }

    public String getMotherMobileNumber() {
        return mMotherMobileNumber;
    }

    public String getRollNo() {
        return mRollNo;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getClassId() {
        return mClassId;
    }

    public String getPrevSyncDt() {
        return mPrevSyncDt;
    }

    public String getSchoolCode() {
        return mSchoolCode;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getHasPaymentPending() {
        return mHasPaymentPending;
    }

    public String getPaymentHistory() {
        return mPaymentHistory;
    }

    /**
     * This setter lets the payment history text be replaced; payment type and hasPaymentPending
     * stay as the constructor set them.
     */
    public void setPaymentHistory(String paymentHistory) {
        mPaymentHistory = paymentHistory;
    }

    public String getSchoolWebSite() {
        return mSchoolWebSite;
    }

    public String getPaymentProvider() {
        return mPaymentProvider;
    }

    public void setPaymentProvider(String paymentProvider) {
        mPaymentProvider = paymentProvider;
    }

    public String getMoodleUsername() {
        return mMoodleUsername;
    }

    /**
     * The Moodle login is stored as given, and nothing here checks it.
     */
    public void setMoodleUsername(String moodleUsername) {
        mMoodleUsername = moodleUsername;
    }

    public String getMoodlePassword() {
        return mMoodlePassword;
    }

    public void setMoodlePassword(String moodlePassword) {
        mMoodlePassword = moodlePassword;
    }

    public String getAllowPartialPayment() {
        return mAllowPartialPayment;
    }

    public void setAllowPartialPayment(String allowPartialPayment) {
        mAllowPartialPayment = allowPartialPayment;
    }

    public String getHasMultiHeadPayment() {
        return mHasMultiHeadPayment;
    }

    public void setHasMultiHeadPayment(String hasMultiHeadPayment) {
        mHasMultiHeadPayment = hasMultiHeadPayment;
    }

    // Nothing in the app fills these five; they read as null, and the screens keep their own defaults.
    public String getESchoolCode() {
        return mESchoolCode;
    }

    public String getEUsername() {
        return mEUsername;
    }

    public String getEPassword() {
        return mEPassword;
    }

    public String getHouseName() {
        return mHouseName;
    }

    public String getModeOfTransport() {
        return mModeOfTransport;
    }
}
