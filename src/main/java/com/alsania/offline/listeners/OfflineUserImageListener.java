/*
 * LoadOfflineUserImage calls this on the main thread, with codes 1, 2, 3, 4 or 6, before the
 * finishing callback.
 */
package com.alsania.offline.listeners;

import android.graphics.Bitmap;

/**
 * Gets the child's picture loaded in the background sync; the bitmap is set only when responseStatus is 1.
 */
public interface OfflineUserImageListener {

    void onOfflineUserImageLoaded(boolean success, Bitmap userImage, int responseStatus);
}
