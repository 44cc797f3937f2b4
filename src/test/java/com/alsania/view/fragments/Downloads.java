/*
 * Registers one shared byte stream for the first twenty MediaStore Downloads ids, so whatever id
 * the screen's next saved file gets, its bytes land in the returned stream. Tests call capture
 * before the action that saves.
 */
package com.alsania.view.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/** What a screen saves to the shared Downloads collection (MediaStore), for the download tests. */
final class Downloads {

    private Downloads() {
    }

    /**
     * The bytes the screen saves to Downloads next. Robolectric's media provider numbers new entries from 1; the
     * entry's stream is taken over here (the provider's own file stream cannot be closed on this JVM).
     */
    static ByteArrayOutputStream capture(Activity activity) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Uri downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // Every id shares the same stream, so two saves after one capture would mix their bytes.
        for (int id = 1; id <= 20; id++) {
            shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(downloads, id), out);
        }
        return out;
    }
}
