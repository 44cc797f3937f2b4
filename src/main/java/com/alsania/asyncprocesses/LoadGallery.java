/*
 * Fetches a gallery listing from a web service on a worker thread, flattens its year-grouped
 * albums into one list of GalleryList items, and hands that list with a numeric result code to a
 * GalleryListener. Each constructor binds the listener by casting the given fragment or activity.
 * AsyncTask then runs onPreExecute on the UI thread to show an optional progress dialog,
 * doInBackground off the UI thread to call and parse the service, and onPostExecute back on the UI
 * thread to close the dialog and invoke the callback. Result codes: 1 items parsed, 2 no data or a
 * status other than 1, 3 unrecognised reply, 4 one of two sentinel replies, 5 malformed JSON, 6
 * any other exception.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alsania.apputil.AppUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.listeners.GalleryListener;
import com.alsania.models.GalleryList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadGallery extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadGallery";
    /**
     * Static, so every instance shares it. It holds the step most recently entered by any running
     * task and prefixes the log lines.
     */
    public static String TAG = "";

    //Objects
    Activity mActivity;
    Fragment mFragment;

    ProgressDialog mProgressDialog;
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    List<NameValuePair> params;
    /**
     * Starts as an empty list, so the callback receives a non-null list even when parsing never
     * begins.
     */
    ArrayList<GalleryList> objGalleryList = new ArrayList<>();

    /**
     * call_status gates the dialog in both onPreExecute and onPostExecute, so it must keep the
     * same value between those two calls.
     */
    boolean call_status, network_flag;
    Dialog dialog = null;

    GalleryListener mCallBack;

    /**
     * Shows the dialog by default. The fragment must implement GalleryListener, or the cast throws
     * ClassCastException.
     */
    public LoadGallery(Activity activity, Fragment fragment, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        call_status = true;
        this.Str_Url = Str_Url;
        mCallBack = (GalleryListener) fragment;
    }

    /**
     * Lets the caller choose whether the progress dialog appears.
     */
    public LoadGallery(Activity activity, Fragment fragment, List<NameValuePair> params, boolean network_flag, String Str_Url, boolean call_status) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.network_flag = network_flag;
        this.call_status = call_status;
        mCallBack = (GalleryListener) fragment;
    }

    /**
     * Activity-hosted variant. call_status keeps its default of false, so no dialog is shown, and
     * the activity itself must implement GalleryListener.
     */
    public LoadGallery(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        mCallBack = (GalleryListener) activity;
    }

    @Override
    protected void onPreExecute() {
        if (call_status){
            // Runs on the UI thread before the background work starts, so the dialog is visible
            // for the whole request.
            dialog = AppUtils.progressDialog(mActivity);
            dialog.show();
        }
    }

    @Override
    protected Integer doInBackground(Void... arg0) {

        TAG = "doInBackground";

        int i = 0;
        try {

            ConnectionUtil sh = new ConnectionUtil();
            System.out.println("Str_Gallery Service  Url - " + Str_Url);

            // This is a blocking call, which is allowed here because doInBackground runs off the
            // UI thread. The reply is compared with two sentinel strings before any JSON parsing.
            Str_Response = sh.makeServiceCallNew(Str_Url, 1, params, mActivity);

            System.out.println("Gallery Service Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                try {

                    JSONObject json = null;
                    TAG = "Gallery Response";

                    json = new JSONObject(Str_Response);

                    // optInt yields 0 when status is absent or not numeric, and that falls through
                    // to code 2.
                    i = json.optInt("status");

                    if (i == 1) {

                        JSONArray albumArray = json.optJSONArray("Album");

                        // Code 1 needs status 1 and a non-empty Album array. A missing Album key
                        // gives null, which also ends in code 2.
                        if (albumArray != null && albumArray.length() > 0) {

                            i = 1;
                            objGalleryList = new ArrayList<GalleryList>();

                            // Flattens the nesting. For example, an album with Year value Y and
                            // two Gallery entries adds two items, each built from its child id,
                            // its album name and Y.
                            for (int y = 0; y < albumArray.length(); y++) {

                                JSONObject Obj_Temp = albumArray.getJSONObject(y);

                                String Str_Year = Obj_Temp.getString("Year");

                                JSONArray galleryArray = Obj_Temp.optJSONArray("Gallery");

                                // A missing Gallery key makes optJSONArray return null, so
                                // length() throws NullPointerException. The outer catch turns that
                                // into code 6, and any items already added stay in the list.
                                if (galleryArray.length() > 0) {

                                    for (int x = 0; x < galleryArray.length(); x++) {

                                        JSONObject jsonObject = galleryArray.getJSONObject(x);
                                        // getString throws JSONException on a missing key. That
                                        // ends the whole parse with code 5, and earlier items stay
                                        // in the list.
                                        String Str_ChildId = jsonObject.getString("Child Id");
                                        String Str_ImgURL = jsonObject.getString("Album Name");

                                        GalleryList objCls = new GalleryList(Str_ChildId, Str_ImgURL, Str_Year);

                                        objGalleryList.add(objCls);
                                    }
                                }
                            }
                        } else {

                            i = 2;
                            Str_Msg = Str_Status;
                        }
                    } else {

                        i = 2;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    Str_Msg = "Unknown Response";

                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    i = 5;
                }

            } else {

                // Reached for null or a sentinel reply. For null, equals throws
                // NullPointerException and the outer catch returns 6.
                if (Str_Response.equals("UH") || Str_Response.equals("INA")) {

                    Str_Msg = "Internet is unavailable.Check your settings.";

                    Log.e(MODULE, TAG + Str_Status);
                    i = 4;
                } else {

                    Log.e(MODULE, TAG + " UnknownResponse");
                    Str_Msg = "Unknown Response";
                    i = 3;
                }
            }

        } catch (Exception e) {
            // Catches anything else thrown by the call or the parsing, including runtime
            // exceptions, and reports code 6.
            Log.e(MODULE, TAG + " Exception Occurs - " + e);
            Str_Msg = "Internet is unavailable.";
            i = 6;
        }
        return i;
    }

    @Override
    protected void onPostExecute(Integer i) {
        super.onPostExecute(i);

        System.out.println("result : " + i);

        // Dismisses the dialog only when onPreExecute created it. With call_status false, dialog
        // is still null.
        if (call_status) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Both branches pass true along with the result code, so the listener must inspect the
        // code, not the flag, to tell success from failure.
        if (i == 1) {

            //Call GalleryLoaded
            mCallBack.onGalleryLoaded(true, objGalleryList, i);
        } else {

            //Report the failure through the same callback
            mCallBack.onGalleryLoaded(true, objGalleryList, i);
        }
    }
}
