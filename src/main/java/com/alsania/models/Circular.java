/*
 * The date, text and file URL are fixed at construction. The file path, file name and download
 * status start unset and change through setters.
 */
package com.alsania.models;

/**
 * One school circular ("Circular" rows) with its local download state.
 */
public class Circular {

    private String mCirDate;
    private String mCirContent;
    private String mCirFileUrl;
    /**
     * Null until setFilePath is called.
     */
    private String mFilePath;
    private String mFileName;
    /**
     * Starts at 0, since int fields default to zero; no range is enforced on later values.
     */
    private int mDownloadStatus;

    public Circular(String cirDate, String cirContent, String cirFileUrl) {
        mCirDate = cirDate;
        mCirContent = cirContent;
        mCirFileUrl = cirFileUrl;
    }

    public String getCirDate() {
        return mCirDate;
    }

    public String getCirContent() {
        return mCirContent;
    }

    public String getCirFileUrl() {
        return mCirFileUrl;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        mDownloadStatus = downloadStatus;
    }
}
