/*
 * A single callback delivers every outcome, with the list and a code from the set above telling
 * which case occurred.
 */
package com.alsania.listeners;

import com.alsania.models.GalleryList;

import java.util.ArrayList;

/**
 * Gets the albums or pictures loaded by LoadGallery / LoadImages. Codes: 1 loaded, 2 empty, 3 null
 * response, 4 no network, 5 bad JSON, 6 failure.
 */
public interface GalleryListener {

    void onGalleryLoaded(boolean success, ArrayList<GalleryList> galleryList, int code);
}
