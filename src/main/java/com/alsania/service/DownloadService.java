package com.alsania.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.alsania.apputil.GetFileTypeUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Objects;

/**
 * IntentService that downloads one file per intent on its worker thread and reports the outcome
 * with a DOWNLOAD_ACTION broadcast.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class DownloadService extends IntentService {

    public static final String TAG                   = "DownloadService";
    public static final String KEY_FILE_PATH         = "filePath";
    public static final String KEY_FILE_NAME         = "fileName";
    public static final String KEY_FILE_URL          = "fileUrl";
    public static final String KEY_OWNER             = "owner";
    public static final String KEY_RESULT            = "downloadResult";
    public static final String KEY_POSITION          = "filePosition";
    public static final String DOWNLOAD_ACTION       = "com.alsania.downloadservice";

    private int    mDownloadResult = 0;
    private int    mPosition       = 0;
    private String mOwner          = "";
    private Context mContext;

    public DownloadService() {
        super("DownloadService");
    }



    @Override
    protected void onHandleIntent(Intent intent) {

            mContext= this;
            mDownloadResult = 0;
            String owner = intent.getStringExtra(KEY_OWNER);
            // Voice messages always go to app-private storage, whatever the API level.
            if(owner!=null && owner.equals("FragmentVoiceMessages")){
                downloadFileInInternal(intent);
            }else {
                // Above Android 10, the file is written to a new Downloads entry made through
                // MediaStore. On other versions, it is written to the public Downloads directory
                // by path.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    try {
                        Uri uri = createFieAbove10(intent);
                        writeImage(openFileInWriteMode(uri), intent, uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Failing to open the Uri shows a toast, and no broadcast is sent on this
                        // path.
                        Toast.makeText(mContext, "Download failure", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    downloadFile(Objects.requireNonNull(intent));
                }
            }
    }



    /** Downloads a file and store it to the public directory. */
    private void downloadFile(Intent intent) {

        /* WORK: get file url and create output file */
        final String fileUrl  = intent.getStringExtra(KEY_FILE_URL);
        final String fileName = intent.getStringExtra(KEY_FILE_NAME);
        mPosition = intent.getIntExtra(KEY_POSITION, 0);
        mOwner = intent.getStringExtra(KEY_OWNER);
        String filePath = "";

        /* WORK: output directory to save the file */
        File parentDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!parentDir.exists()) {
            boolean success = false;
            try {
                success = parentDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!success) {
                Log.d(TAG, "Filed to create directory");
            }
        }
        File outputFile = new File(parentDir.getAbsolutePath(),
                Objects.requireNonNull(fileName));

        try {

            // Rejects names that resolve outside the target directory, such as names containing
            // "..". It runs before any network access or file creation.
            if (!isInsideDir(parentDir, outputFile)) {
                throw new FileNotFoundException("Invalid file name: " + fileName);
            }

            /* WORK: create URL and open the connection */
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful to download the file
            InputStream input = new BufferedInputStream(url.openStream());

            /* Create output file if it does not exist yet */
            if (!outputFile.exists()) {
                if (!outputFile.createNewFile()) {
                    Log.d(TAG, "Filed to create output file");
                }
            }

            // Output stream to write file
            OutputStream output = new FileOutputStream(outputFile);

            byte[] data   = new byte[1024];
            int    length;

            while ((length = input.read(data)) != -1) {
                output.write(data, 0, length);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            // filePath is set only after every byte has been written, so the broadcast carries an
            // empty path on any failure.
            filePath = outputFile.getAbsolutePath();
            mDownloadResult = Activity.RESULT_OK;

        } catch(FileNotFoundException e) {

            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();

        } catch(UnknownHostException e) {

            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
            // delete file, in case not fully downloaded, and only if exists
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    Log.d(TAG, "Failed to delete file");
                }
            }

        } catch(Exception e) {

            // Exceptions without a message are logged as "null", and the delete and broadcast
            // still run.
            Log.d("Error: ", String.valueOf(e.getMessage()));
            // delete file, in case not fully downloaded, and only if exists
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    Log.d(TAG, "Failed to delete file");
                }
            }

        }


        // TASK: publish event
        // output path of the file if success
        // empty otherwise
        publishEvent(filePath, mDownloadResult);
    }


    /* --- PRIVATE METHODS --- */

    /** Returns true if the given file lies within the given directory. */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps a sibling directory with a longer name from passing the
            // prefix test. For example, "/x/Download2/f" does not start with "/x/Download/".
            // Canonical paths also resolve ".." and symlinks.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If the paths cannot be resolved, the file is treated as outside the directory.
            return false;
        }
    }

    /** Creates and publishes an event: DOWNLOAD_ACTION */
    private void publishEvent(String filePath, int result) {

        Intent eventIntent = new Intent(DOWNLOAD_ACTION);
        // Addressed to this app, so the receiver in its manifest gets it (Android 8+ drops implicit ones).
        eventIntent.setPackage(getPackageName());
        eventIntent.putExtra(KEY_FILE_PATH, filePath);
        eventIntent.putExtra(KEY_RESULT, result);
        eventIntent.putExtra(KEY_POSITION, mPosition);
        eventIntent.putExtra(KEY_OWNER, mOwner);
        sendBroadcast(eventIntent);

        if(result== Activity.RESULT_OK) {
            Intent pdfIntent = new Intent();
            pdfIntent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                pdfIntent.setDataAndType(Uri.parse(filePath), "");
            } else {
                // The extension is taken after the last dot. A name without a dot gives the whole
                // path as the extension.
                String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = mime.getMimeTypeFromExtension(extension);
                File file = new File(filePath);
                pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext,getApplication().getPackageName() + ".provider",file);
                pdfIntent.setDataAndType(contentUri, type);
                pdfIntent.setDataAndType(Uri.fromFile(new File(filePath)),
                        GetFileTypeUtil.getFileType(filePath));
            }
        }
    }



    /**
     * Same download as downloadFile, but into getFilesDir(), and it always broadcasts without
     * building a view intent.
     */
    private void downloadFileInInternal(Intent intent) {
        /* WORK: get file url and create output file */
        final String fileUrl  = intent.getStringExtra(KEY_FILE_URL);
        final String fileName = intent.getStringExtra(KEY_FILE_NAME);
        mPosition = intent.getIntExtra(KEY_POSITION, 0);
        mOwner = intent.getStringExtra(KEY_OWNER);
        String filePath = "";

        File parentDir = this.getFilesDir();
        File outputFile = new File(parentDir.getAbsolutePath(),
                Objects.requireNonNull(fileName));

        try {

            if (!isInsideDir(parentDir, outputFile)) {
                throw new FileNotFoundException("Invalid file name: " + fileName);
            }

            /* WORK: create URL and open the connection */
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful to download the file
            InputStream input = new BufferedInputStream(url.openStream());

            /* Create output file if it does not exist yet */
            if (!outputFile.exists()) {
                if (!outputFile.createNewFile()) {
                    Log.d(TAG, "Filed to create output file");
                }
            }

            // Output stream to write file
            OutputStream output = new FileOutputStream(outputFile);

            byte[] data   = new byte[1024];
            int    length;

            while ((length = input.read(data)) != -1) {
                output.write(data, 0, length);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            filePath = outputFile.getAbsolutePath();
            mDownloadResult = Activity.RESULT_OK;

        } catch(FileNotFoundException e) {

            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();

        } catch(UnknownHostException e) {

            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
            // delete file, in case not fully downloaded, and only if exists
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    Log.d(TAG, "Failed to delete file");
                }
            }

        } catch(Exception e) {

            Log.d("Error: ", String.valueOf(e.getMessage()));
            // delete file, in case not fully downloaded, and only if exists
            if (outputFile.exists()) {
                if (!outputFile.delete()) {
                    Log.d(TAG, "Failed to delete file");
                }
            }

        }


        // publish event
        // output path of the file if success
        // empty otherwise
        Intent eventIntent = new Intent(DOWNLOAD_ACTION);
        eventIntent.setPackage(getPackageName());
        eventIntent.putExtra(KEY_FILE_PATH, filePath);
        eventIntent.putExtra(KEY_RESULT, mDownloadResult);
        eventIntent.putExtra(KEY_POSITION, mPosition);
        eventIntent.putExtra(KEY_OWNER, mOwner);
        sendBroadcast(eventIntent);

    }





    /**
     * Creates a pending Downloads entry through MediaStore. IS_PENDING 1 hides it from other apps
     * until it is cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri createFieAbove10(Intent intent) throws IOException {
        String fileUrl  = intent.getStringExtra(KEY_FILE_URL);
        String fileName = intent.getStringExtra(KEY_FILE_NAME);
        mPosition = intent.getIntExtra(KEY_POSITION, 0);
        mOwner = intent.getStringExtra(KEY_OWNER);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        Uri contentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH,"Download/");
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 1);
        Log.d(TAG,contentUri+"");
        ContentResolver resolver =getContentResolver();
        Uri uri = resolver.insert(contentUri, values);
        return uri;

    }


    private FileDescriptor openFileInWriteMode(Uri uri) throws FileNotFoundException {
        ContentResolver resolver = mContext.getContentResolver();
        FileDescriptor fileDescriptor;
        // Mode "w" opens the entry for writing, replacing any existing content.
        ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "w");
        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        return fileDescriptor;
    }

    private void writeImage(FileDescriptor fileDescriptor , Intent intent, Uri uri) throws IOException {
        String fileUrl  = intent.getStringExtra(KEY_FILE_URL);
        String filePath = "";
        try {

            /* WORK: create URL and open the connection */
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful to download the file
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(fileDescriptor);

            byte[] data   = new byte[1024];
            int    length;

            while ((length = input.read(data)) != -1) {
                output.write(data, 0, length);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

            // mark the entry as no longer pending
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.IS_PENDING, 0);
            getContentResolver().update(uri, values, null, null);
            // On this path, the broadcast path is the content Uri string, not a file system path.
            filePath = uri.toString();
            mDownloadResult = Activity.RESULT_OK;

        } catch(FileNotFoundException e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();

        } catch(UnknownHostException e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();

        } catch(Exception e) {
            Log.d("Error: ", String.valueOf(e.getMessage()));
        }
        publishEvent(filePath, mDownloadResult);
    }


}
