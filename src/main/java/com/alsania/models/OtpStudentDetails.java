/*
 * Carries one child's eleven details between screens through Android's Parcelable. writeToParcel
 * flattens the fields into a Parcel, and CREATOR rebuilds an object through the Parcel
 * constructor. A Parcel stores values without names, so both sides must use the same fixed order:
 * id, name, class, class id, admission id, date of birth, mobile, image, username, password,
 * password mode. The values are set once and only read through getters afterwards.
 */
package com.alsania.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child registered under a parent's mobile number (GetStudentdetails), handed to the OTP screen
 * in the "StudentsList" extra.
 */
public class OtpStudentDetails implements Parcelable {

    private int mStuId;
    private String mStuName;
    private String mStuClass;
    private int mStuClassId;
    private String mStuAdmissionId;
    private String mStuDob;
    private String mStuMobile;
    private String mStuImage;
    private String mUsername;
    private String mPassword;
    private int mPasswordmode;

    /**
     * @param passwordmode 0 = verify by OTP, otherwise by date of birth
     */
    public OtpStudentDetails(int stuId, String stuName, String stuClass, int stuClassId, String stuAdmissionId,
                             String stuDob, String stuMobile, String stuImage, String username, String password,
                             int passwordmode) {
        mStuId = stuId;
        mStuName = stuName;
        mStuClass = stuClass;
        mStuClassId = stuClassId;
        mStuAdmissionId = stuAdmissionId;
        mStuDob = stuDob;
        mStuMobile = stuMobile;
        mStuImage = stuImage;
        mUsername = username;
        mPassword = password;
        mPasswordmode = passwordmode;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. A new field has to go
     * at the same position in both methods, or every later value lands in the wrong field.
     */
    protected OtpStudentDetails(Parcel in) {
        mStuId = in.readInt();
        mStuName = in.readString();
        mStuClass = in.readString();
        mStuClassId = in.readInt();
        mStuAdmissionId = in.readString();
        mStuDob = in.readString();
        mStuMobile = in.readString();
        mStuImage = in.readString();
        mUsername = in.readString();
        mPassword = in.readString();
        mPasswordmode = in.readInt();
    }

    /**
     * Android finds this public static field by name when it rebuilds objects from a Parcel,
     * including when a list extra is read back.
     */
    public static final Creator<OtpStudentDetails> CREATOR = new Creator<OtpStudentDetails>() {
        @Override
        public OtpStudentDetails createFromParcel(Parcel in) {
            return new OtpStudentDetails(in);
        }

        @Override
        public OtpStudentDetails[] newArray(int size) {
            return new OtpStudentDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStuId);
        dest.writeString(mStuName);
        dest.writeString(mStuClass);
        dest.writeInt(mStuClassId);
        dest.writeString(mStuAdmissionId);
        dest.writeString(mStuDob);
        dest.writeString(mStuMobile);
        dest.writeString(mStuImage);
        dest.writeString(mUsername);
        dest.writeString(mPassword);
        dest.writeInt(mPasswordmode);
    }

    public int getStuId() {
        return mStuId;
    }

    public String getStuName() {
        return mStuName;
    }

    public String getStuClass() {
        return mStuClass;
    }

    public int getStuClassId() {
        return mStuClassId;
    }

    public String getStuAdmissionId() {
        return mStuAdmissionId;
    }

    public String getStuDob() {
        return mStuDob;
    }

    public String getStuMobile() {
        return mStuMobile;
    }

    public String getStuImage() {
        return mStuImage;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public int getPasswordmode() {
        return mPasswordmode;
    }
}
