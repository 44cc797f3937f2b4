/*
 * Reads the owner, result, position and file path from DownloadService's broadcast and forwards
 * them to one static listener. It turns the result into a success flag, which is true only for
 * Activity.RESULT_OK.
 */
package com.alsania.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alsania.listeners.OnDrawingDownloadListener;
import com.alsania.service.DownloadService;

/**
 * Receives DownloadService's result broadcast (DownloadService.DOWNLOAD_ACTION) and passes it to
 * the screen resumed last; that screen tells its own downloads apart by the owner tag.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public static final String MODULE = "DownloadReceiver";

    /** The screen that gets the results; each download screen sets itself here when resumed. */
    public static OnDrawingDownloadListener mOnDrawingDownloadListener;

    public DownloadReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, or a null intent, are ignored.
        if (intent == null || !DownloadService.DOWNLOAD_ACTION.equals(intent.getAction())) {
            return;
        }
        String owner = intent.getStringExtra(DownloadService.KEY_OWNER);
        // A missing result falls back to 0, which is not RESULT_OK (-1), so it counts as a
        // failure.
        int result = intent.getIntExtra(DownloadService.KEY_RESULT, 0);
        // A missing position falls back to 0.
        int position = intent.getIntExtra(DownloadService.KEY_POSITION, 0);
        String filePath = intent.getStringExtra(DownloadService.KEY_FILE_PATH);
        Log.d(MODULE, "onReceive owner " + owner + " result " + result + " position " + position);
        if (mOnDrawingDownloadListener != null) {
            mOnDrawingDownloadListener.onFileDownloaded(owner, result == Activity.RESULT_OK, position, filePath);
        }
    } // --- onReceive()
}
