/*
 * Checks drawing downloads from the user's side. A tap on a row queues a DownloadService start,
 * and runDownload runs that service the way the system would. The result is then read both from
 * the row's icons and from MediaStoreDownloads, the provider registered under the MediaStore
 * authority before each test, whose two maps are the state the assertions inspect. Each test signs
 * in and opens the drawings list first, because row() only finds views on rows that are already
 * bound.
 */
package com.alsania.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** File downloads of the content pages (DownloadService) and their completion broadcast (DownloadReceiver), on SDK 35. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestSupport {

    /** The device's MediaStore, which Robolectric lacks: Downloads entries kept as files. */
    public static class MediaStoreDownloads extends ContentProvider {
        /**
         * Maps each inserted entry URI to the cache file that backs it; its size also numbers the
         * next entry.
         */
        final Map<Uri, File> mFiles = new HashMap<>();
        /**
         * Keeps a copy of the values given at insert, merged with every later update, so tests can
         * read the final columns such as IS_PENDING.
         */
        final Map<Uri, ContentValues> mValues = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from 1 by map size, so the first insert gets .../1 and the second
            // .../2; delete removes nothing, so ids never repeat within a test.
            Uri entry = ContentUris.withAppendedId(uri, mFiles.size() + 1);
            // The backing file sits in the cache dir as download-<id> and only comes into being
            // when openFile opens it for writing.
            mFiles.put(entry, new File(getContext().getCacheDir(), "download-" + entry.getLastPathSegment()));
            // Copied so later changes to the caller's ContentValues cannot alter what was
            // recorded.
            mValues.put(entry, new ContentValues(values));
            return entry;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only URIs handed out by insert can be opened; any other URI fails like a missing
            // file.
            if (!mFiles.containsKey(uri)) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(mFiles.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Merges the new columns into the recorded ones and reports one row changed; selection
            // arguments are ignored.
            mValues.get(uri).putAll(values);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private MediaStoreDownloads mMediaStore;

    @Before
    public void setUpMediaStore() {
        // Registering under MediaStore.AUTHORITY routes the app's resolver calls for MediaStore
        // URIs here, and the instance is kept so tests can read its maps.
        mMediaStore = Robolectric.buildContentProvider(MediaStoreDownloads.class).create(MediaStore.AUTHORITY).get();
        // The content pages ask for storage access before they load.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static RecyclerView openDrawings(ActivityHome home) {
        tapMore(home, "Drawings");
        RecyclerView list = home.findViewById(R.id.recyclerViewDrawings);
        // The title text plus two rows means the list has loaded from the server and its holders
        // are bound.
        waitFor(() -> screenText(home).contains("My Garden") && list.getChildCount() == 2);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers only pass rows already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Runs the service the screen started, as the system would, and waits for the row to leave "downloading". */
    private static Intent runDownload(RecyclerView list, int position) {
        // Robolectric records started services instead of running them; this takes the oldest
        // unread one, which must be the download the tap asked for.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1, as a first start.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The progress bar going GONE marks the end of the download whether it worked or failed,
        // so both tests share this wait.
        waitFor(() -> row(list, position, R.id.progressBarDownload).getVisibility() == View.GONE);
        return start;
    }

    @Test
    public void tappedDrawingIsSavedToDownloadsAndShownAsDownloaded() throws Exception {
        ActivityHome home = signIn("aarav", "Aarav@123");
        RecyclerView list = openDrawings(home);

        row(list, 0, R.id.imgViewDownload).performClick();
        // An always-true condition only lets queued UI work run, so the progress bar from the tap
        // is visible before the service runs.
        waitFor(() -> true);
        assertEquals(View.VISIBLE, row(list, 0, R.id.progressBarDownload).getVisibility());
        Intent download = runDownload(list, 0);
        assertEquals(server.baseUrl() + "/files/drawing_garden.png", download.getStringExtra("fileUrl"));
        assertEquals("FragmentDrawing", download.getStringExtra("owner"));
        assertEquals(0, download.getIntExtra("filePosition", -1));

        assertEquals(View.VISIBLE, row(list, 0, R.id.imgViewDownloadDone).getVisibility());
        assertEquals(1, mMediaStore.mFiles.size());
        Uri entry = mMediaStore.mFiles.keySet().iterator().next();
        // IS_PENDING back at 0 shows the entry was published after its bytes were written.
        assertEquals(0, (int) mMediaStore.mValues.get(entry).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals("drawing_garden.png", mMediaStore.mValues.get(entry).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] png = Files.readAllBytes(mMediaStore.mFiles.get(entry).toPath());
        // Bytes 1 to 3 of a PNG file spell PNG, so this proves image data was copied rather than
        // an empty file.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');

        // The done button opens the saved file.
        row(list, 0, R.id.imgViewDownloadDone).performClick();
        // The click must start a viewer on the exact MediaStore entry that was written.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(entry, view.getData());
    }

    @Test
    public void offlineTapStartsNothingAndAFailedDownloadOffersItAgain() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        RecyclerView list = openDrawings(home);

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 1, R.id.imgViewDownload).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("No Internet Connection"));
        // Offline, the tap shows the message and queues no service at all.
        assertNull(shadowOf(app()).getNextStartedService());

        shadowOf(cm).setDefaultNetworkActive(true);
        // Restores a connected Wi-Fi network so the next tap gets past the offline check.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // With the server down, the service starts but the download itself fails.
        server.stop();
        row(list, 1, R.id.imgViewDownload).performClick();
        runDownload(list, 1);

        // After a failure, the row offers the download button again and hides the done icon.
        assertEquals(View.VISIBLE, row(list, 1, R.id.imgViewDownload).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.imgViewDownloadDone).getVisibility());
    }
}
