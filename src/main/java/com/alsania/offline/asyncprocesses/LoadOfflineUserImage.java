/*
 * Turns the child's stored image value into a Bitmap in the background and passes it to the
 * context on the main thread. doInBackground picks one of three paths: no image, a download for
 * http or https addresses, or Base64 decoding for anything else. Each path sets a code, and a
 * shared final step drops the bitmap unless the code is 1. download opens and releases its own
 * connection. The result code and mUserImage are the only state that onPostExecute reads.
 */
package com.alsania.offline.asyncprocesses;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.alsania.apputil.AppUtils;
import com.alsania.offline.listeners.DownloadUserImageListener;
import com.alsania.offline.listeners.OfflineUserImageListener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Background sync step: loads the child's photo for the sync service, which stores it in the local
 * User table. The photo is the child's stored image value: an http(s) address is downloaded, any
 * other text is read as Base64 image data. Codes: 1 photo, 2 no photo stored, 3 not an image,
 * 4 no connection, 6 other failure. The context (the service) gets onOfflineUserImageLoaded, with
 * a bitmap only for code 1, and then, always, onDownloadUserImageLoaded(true).
 */
public class LoadOfflineUserImage extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadOfflineUserImage";
    public static String TAG = "";

    /**
     * This is in milliseconds. It is applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 30000;

    //Objects
    Context mContext;
    String Str_Msg = "", Str_UserImage = "";
    Bitmap mUserImage = null;

    OfflineUserImageListener mOfflineCallBack;
    DownloadUserImageListener mDownloadCallBack;

    /**
     * params are the UserId and SyncDate of the child; userImage its stored image address or data.
     * The context must implement OfflineUserImageListener and DownloadUserImageListener.
     */
    public LoadOfflineUserImage(Context context, List<NameValuePair> params, String userImage) {
        this.mContext = context;
        this.Str_UserImage = userImage;
        mOfflineCallBack = (OfflineUserImageListener) context;
        // A context missing either listener interface fails here with ClassCastException.
        mDownloadCallBack = (DownloadUserImageListener) context;
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i;
        try {
            // Blank text and "NA" are checked first, so they never reach the network or the
            // decoder.
            if (Str_UserImage == null || Str_UserImage.trim().equals("") || Str_UserImage.equals("NA")) {
                Str_Msg = "No image";
                i = 2;
            } else if (Str_UserImage.startsWith("http://") || Str_UserImage.startsWith("https://")) {
                // When the device is offline, code 4 is returned without opening a connection.
                if (!AppUtils.isOnline(mContext)) {
                    Str_Msg = "Internet is unavailable.Check your settings.";
                    i = 4;
                } else {
                    mUserImage = download(Str_UserImage);
                    // A null bitmap, from a status other than 200 or data that is not an image,
                    // gives code 3.
                    i = mUserImage != null ? 1 : 3;
                }
            } else {
                // Base64.decode throws IllegalArgumentException for text that is not valid Base64,
                // and the catch below turns that into code 3.
                byte[] bytes = Base64.decode(Str_UserImage, Base64.DEFAULT);
                mUserImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                i = mUserImage != null ? 1 : 3;
            }
        } catch (UnknownHostException | java.net.ConnectException | java.net.SocketTimeoutException e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.Check your settings.";
            i = 4;
        } catch (IllegalArgumentException e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Unknown Response";
            i = 3;
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 6;
        }
        // This guarantees the listener gets a bitmap only with code 1.
        if (i != 1) {
            mUserImage = null;
        }
        return i;
    }

    /**
     * Returns null for any status other than 200. The stream and the connection are closed in
     * finally blocks even when decoding throws. The timeouts must be set before getResponseCode,
     * which is the call that connects.
     */
    private static Bitmap download(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // This runs on the main thread after doInBackground, so mUserImage is already final here.
        mOfflineCallBack.onOfflineUserImageLoaded(true, mUserImage, i);
        // This is always true, so the sync goes on to the next step even without a photo.
        mDownloadCallBack.onDownloadUserImageLoaded(true);
    }
}
