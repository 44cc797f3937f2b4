/*
 * Three strings are fixed at construction. The same type serves both levels of the gallery, so
 * what imageUrl holds depends on which loader built the entry.
 */
package com.alsania.models;

/**
 * One gallery entry: an album of a year (LoadGallery) or one picture of an album (LoadImages).
 */
public class GalleryList {

    private String mChildId;
    private String mImageUrl;
    private String mYear;

    /**
     * @param imageUrl the album name for albums, the full picture URL for pictures
     */
    public GalleryList(String childId, String imageUrl, String year) {
        mChildId = childId;
        mImageUrl = imageUrl;
        mYear = year;
    }

    public String getChildId() {
        return mChildId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getYear() {
        return mYear;
    }
}
