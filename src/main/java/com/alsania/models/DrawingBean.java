/*
 * Title, url and description are fixed at construction, while download status and file path change
 * through setters. The Parcelable parts write and read the five fields in the same order, which
 * lets an instance survive being saved and restored.
 */
package com.alsania.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment of a content page (drawings, stories, news...) with its local download state:
 * 0 not downloaded, 1 downloaded, 2 downloading. Kept in the screens' saved instance state.
 */
public class DrawingBean implements Parcelable {

    private String mTitle;
    private String mUrl;
    private String mDescription;
    /**
     * Defaults to 0 for a new instance.
     */
    private int mDownloadStatus;
    private String mFilePath;

    public DrawingBean(String title, String url, String description) {
        mTitle = title;
        mUrl = url;
        mDescription = description;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the int status, then the
     * path. Changing one side without the other mixes up fields.
     */
    protected DrawingBean(Parcel in) {
        mTitle = in.readString();
        mUrl = in.readString();
        mDescription = in.readString();
        mDownloadStatus = in.readInt();
        mFilePath = in.readString();
    }

    /**
     * Used by Parcel to rebuild single instances and arrays of this type.
     */
    public static final Creator<DrawingBean> CREATOR = new Creator<DrawingBean>() {
        @Override
        public DrawingBean createFromParcel(Parcel in) {
            return new DrawingBean(in);
        }

        @Override
        public DrawingBean[] newArray(int size) {
            return new DrawingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeString(mDescription);
        dest.writeInt(mDownloadStatus);
        dest.writeString(mFilePath);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        mDownloadStatus = downloadStatus;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
