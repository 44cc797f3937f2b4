/*
 * Fetches a list of image names from a web service off the UI thread and turns each one into a
 * full URL, using the school website stored in the default shared preferences. It then hands the
 * resulting GalleryList items, with a result code, to a GalleryListener. Each constructor casts
 * the given fragment or activity to the listener. AsyncTask shows an optional progress dialog
 * before the request and dismisses it in onPostExecute, where the callback always fires. While
 * building URLs it also writes the stored website into the static AppUtils.G_SCHOOL_WEBSITE.
 * Codes: 1 items built, 2 empty info array, 3 unrecognised reply, 4 sentinel reply, 5 bad JSON, 6
 * any other exception.
 */
package com.alsania.asyncprocesses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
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

public class LoadImages extends AsyncTask<Void, Void, Integer> {

    //Global objects
    public static final String MODULE = "LoadGallery";
    public static String TAG = "";

    //Objects
    Activity mActivity;
    Fragment mFragment;

    ProgressDialog mProgressDialog;
    List<NameValuePair> params = new ArrayList<>(2);
    String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "", Str_Response = "", Str_Url = "";
    ArrayList<GalleryList> objGalleryList = new ArrayList<>();
    /**
     * call_status defaults to false, and only the activity-hosted constructor forces it to true.
     */
    boolean call_status, network_flag;
    Dialog dialog = null;
    GalleryListener mCallBack;
    /**
     * Obtained in doInBackground, and only when the info array is non-empty.
     */
    SharedPreferences mPreferences;
    private final SharedPreferences.Editor mEditor = null;

    /**
     * Leaves call_status false, so no progress dialog is shown.
     */
    public LoadImages(Activity activity, Fragment fragment, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        mCallBack = (GalleryListener) fragment;
    }

    public LoadImages(Activity activity, Fragment fragment, List<NameValuePair> params, boolean network_flag, String Str_Url, boolean call_status) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.params = params;
        this.Str_Url = Str_Url;
        this.network_flag = network_flag;
        this.call_status = call_status;
        mCallBack = (GalleryListener) fragment;
    }

    /**
     * Activity-hosted variant. It always shows the progress dialog, and the activity must
     * implement GalleryListener.
     */
    public LoadImages(Activity activity, List<NameValuePair> params, String Str_Url) {
        this.mActivity = activity;
        this.params = params;
        this.Str_Url = Str_Url;
        call_status = true;
        mCallBack = (GalleryListener) activity;
    }

    @Override
    protected void onPreExecute() {
        if (call_status){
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

            // This is a blocking service call made off the UI thread. The sentinel strings are
            // checked before parsing.
            Str_Response = sh.makeServiceCallNew(Str_Url, 1, params, mActivity);

            System.out.println("Gallery Service Response is - " + Str_Response);

            if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {

                try {

                    JSONObject json;
                    JSONArray albumArray;
                    TAG = "Gallery Response";

                    json = new JSONObject(Str_Response);

                    // A missing info key returns null. The length() call below then throws
                    // NullPointerException, which the outer catch maps to 6.
                    albumArray = json.optJSONArray("info");

                    if (albumArray.length() > 0) {

                        i = 1;
                        objGalleryList = new ArrayList<>();
                        mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                        for (int y = 0; y < albumArray.length(); y++) {

                            JSONObject object = albumArray.getJSONObject(y);

                            // getString throws JSONException when Image Name is missing. That ends
                            // in code 5, and earlier items stay in the list.
                            String Str_ImgURL = object.getString("Image Name");

                            // Read again for every item and copied into the shared static. When
                            // the key is absent the value is "NA", so the URLs become NA followed
                            // by a slash and the image name.
                            AppUtils.G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");
                            String Str_Website = AppUtils.G_SCHOOL_WEBSITE;

                            //Strip a trailing slash from the website url
                            if (Str_Website.length() > 1) {
                                // Requires length above 1, so a one-character value is kept as is.
                                // For example, w/ becomes w, while a lone / is left unchanged.
                                if (Str_Website.charAt(Str_Website.length() - 1) == '/') {
                                    Str_Website = Str_Website.substring(0, Str_Website.length() - 1);
                                }
                            }

                            if (Str_Website.equals("https://school.example")) {
                                Str_ImgURL = Str_Website + "/" + Str_ImgURL;
                            } else {
                                Str_ImgURL = Str_Website + "/" + Str_ImgURL;
                            }

                            // For a website w and image name p.jpg, the stored URL is w/p.jpg.
                            // Child id and year are passed as empty strings.
                            GalleryList objCls = new GalleryList("", Str_ImgURL, "");

                            objGalleryList.add(objCls);

                        }

                    } else {

                        i = 2;
                        Str_Msg = Str_Status;
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                    Str_Msg = "Unknown Response";

                    Log.e(MODULE, TAG + " Exception Occurs : " + e);
                    i = 5;
                }

            } else {

                // Reached for null or a sentinel reply. A null reply throws on equals, so the
                // outer catch returns 6.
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
            // Anything else thrown during the call or the parsing becomes code 6.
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

        // Dismisses only when a dialog exists. With call_status false, dialog is still null.
        if (call_status) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Both branches pass true and the code, so the listener must branch on the code.
        if (i == 1) {

            //Call GalleryLoaded
            mCallBack.onGalleryLoaded(true, objGalleryList, i);
        } else {

            //Report the failure through the same callback
            mCallBack.onGalleryLoaded(true, objGalleryList, i);
        }
    }
}
