/*
 * Shows the signed-in student's notifications in a paged RecyclerView, fetching each page from the
 * GetNotificationwithlimit service on a background task and appending it to one shared list that
 * the adapter displays. onCreate reloads session globals from SharedPreferences unless the host
 * intent says otherwise, then clears the unread badge. onViewCreated either fetches the first page
 * or, when the intent's SentId is "1", renders the list without fetching. Scrolling to the last
 * fully visible row adds a null loader row and requests the next limit window; the result flows
 * through onMessagesLoaded into loadIntoRecyclerView, which removes the loader and refreshes the
 * adapter. Each fetched notification still marked unread is reported back as read with a separate
 * Retrofit call.
 */
package com.alsania.view.fragments;

import static com.alsania.Constants.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.Constants.Type;
import com.alsania.R;
import com.alsania.adapters.NotificationAdapterHoly;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.BadgeUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.apputil.MoodleUtils;
import com.alsania.apputil.TimeAgoUtil;
import com.alsania.listeners.OnMessagesWithLimitLoadedListener;
import com.alsania.models.MessagesWithLimitBean;
import com.alsania.models.Passcode;
import com.alsania.repository.database.AppMessagesHelper;
import com.alsania.repository.database.AppPasscodeHelper;
import com.alsania.repository.database.DatabaseHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.thread.BaseTask;
import com.alsania.thread.TaskRunner;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own OnMessagesWithLimitLoadedListener: loadMessages reports every page
 * result, failed ones included, to onMessagesLoaded on this same instance. Paging state
 * (startLimit, endLimit, mIsLoading, mIsMessageAvailable, mLastPosition) lives in instance fields,
 * so one fragment instance holds exactly one scroll session, and a recreated instance starts again
 * from the first window.
 */
public class FragmentNotification extends Fragment implements OnMessagesWithLimitLoadedListener {

    /**
     * Sent unchanged as the Categoery form parameter by getMessageParams on every page request,
     * first page and later pages alike.
     */
    private final String mCategoery = "Student";
    /**
     * Single backing list that is handed to the adapter and grows as pages arrive. While a further
     * page is being fetched it holds one null entry that acts as the loading row. It is final so
     * the adapter's reference to it stays valid across all pages.
     */
    private final List<MessagesWithLimitBean> mMessagesList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Retrofit service built in onViewCreated and used by UpdateNotificationStatus; it is null
     * until the view has been created.
     */
    private APIPlaceHolder mAPIPlaceHolder;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first render by loadIntoRecyclerView and reused for every later page;
     * loadMore relies on it being non-null.
     */
    private NotificationAdapterHoly mRecyclerAdapter;
    private DatabaseHelper mDBHelper;
    private FragmentManager mFragmentManager;
    /**
     * True from the moment a further page is requested until loadIntoRecyclerView finishes. This
     * blocks both the scroll listener and loadMore from starting a second, overlapping request for
     * the same window.
     */
    private boolean mIsLoading;
    /**
     * Starts true and becomes false once a page arrives empty or a fetch ends without a usable
     * notification array. After that, scrolling to the bottom no longer triggers loadMore.
     */
    private boolean mIsMessageAvailable;
    /**
     * Checked for both null and showing before every dismiss call. loadMore sets it to null, so
     * later dismiss checks for that page have nothing to act on.
     */
    private Dialog mDialog;
    /**
     * Lower bound of the row window sent as the Limit parameter in the form "start,end". Together
     * with endLimit, the first request uses 0 and 10.
     */
    private int startLimit;
    private int endLimit;
    /**
     * Index of the null loader row most recently added by loadMore. loadIntoRecyclerView looks
     * this index up to remove the loader once the page has arrived.
     */
    private int mLastPosition;
    /**
     * FromActivity extra of the host intent. While it equals "No" (case ignored), onCreate reloads
     * session globals from preferences.
     */
    private String mIsFromActivity;
    /**
     * Default SharedPreferences of the context, read field by field in getAllPreferences.
     */
    private SharedPreferences mPreferences;
    /**
     * SentId extra of the host intent. The value "1" makes onViewCreated render without fetching;
     * null or any other value triggers a fetch of the first window.
     */
    private String Reload;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts with the first window 0,10, no request in flight and paging enabled, so the first
     * scroll to the bottom is allowed to request more.
     */
    public FragmentNotification() {
        mIsFromActivity = "No";
        mIsLoading = false;
        mIsMessageAvailable = true;
        startLimit = 0;
        endLimit = 10;
        mLastPosition = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and activity are captured once here and reused later by the background task and
        // the Retrofit callbacks, so they always refer to the activity the fragment was attached
        // to when it was created.
        mContext = getContext();
        mActivity = getActivity();
        mDBHelper = new DatabaseHelper(mContext);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mFragmentManager = getParentFragmentManager();
        // Resets the shared AppUtils counter to zero each time this fragment is created.
        AppUtils.GotoNotificationActivityCount = 0;
        // Extras are read from the host activity's intent, not from fragment arguments, so every
        // fragment shown in that activity sees the same values.
        Bundle ExHomeOab = mActivity.getIntent().getExtras();
        Intent intent = mActivity.getIntent();
        // Both checks guard the same extras bundle. Reload stays null when there are no extras or
        // when the SentId key is missing.
        if(intent != null && intent.getExtras() != null) {
            if (ExHomeOab != null) {
                Reload = ExHomeOab.getString("SentId");
            }
        }
        if (ExHomeOab != null) {
            // Falls back to "No" when the key is absent, which leads to the preference reload just
            // below.
            mIsFromActivity = ExHomeOab.getString("FromActivity", "No");
        }

        // This must run before the badge clearing below, because that step reads AppUtils.G_USERID
        // and G_SCHOOLCODE, which getAllPreferences fills from storage.
        if (mIsFromActivity.equalsIgnoreCase("No")) getAllPreferences();
        ActivityHome.setWindowFlag(mActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // Status bar styling is reapplied on every creation, using colorPrimary after
        // ActivityHome.setWindowFlag is called with false for FLAG_TRANSLUCENT_STATUS.
        mActivity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        //Clear Notifications on Notification Page
        AppMessagesHelper mDatabaseHelper = new AppMessagesHelper(mContext);
        // The badge and the system notification with id 102 are cleared only when the local
        // database reports at least one unread message for this student. With a count of zero,
        // neither is touched.
        int mUnreadMessagesCount = mDatabaseHelper.getUnreadMessagesCountByStudent(AppUtils.G_USERID);
        if (mUnreadMessagesCount > 0) {
            BadgeUtils.getInstance().clearBadge(mContext, mUnreadMessagesCount);
            AppUtils.clearNotification(mContext, 102);
        }
        // This runs whatever the unread count is, using the school code and user id taken from the
        // globals that are current at this point.
        mDatabaseHelper.updateMessageStatus(AppUtils.G_SCHOOLCODE, 0, AppUtils.G_USERID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scroll listener is attached here, before any adapter or layout manager exists. It
        // does nothing while the layout manager is null, which holds until loadIntoRecyclerView
        // sets one.
        View mRootView = inflater.inflate(R.layout.fragment_notification, container, false);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        initScrollListener();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before the first fetch, because loadMessages calls
        // UpdateNotificationStatus, which uses this field, for every unread item it parses.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        // Sets the header TextView that ActivityHome holds statically, so the header text changes
        // for the whole host screen.
        ActivityHome.mHeader.setText("Notification");

            // A null Reload means the intent had no SentId extra, so the first window "0,10" is
            // fetched.
            if(Reload == null) {
                loadMessages(startLimit + "," + endLimit);
            } else {
                if (Reload.equals("1")){
                    // Renders without any network request. On a freshly created fragment
                    // mMessagesList is still empty, so loadIntoRecyclerView shows the "No
                    // Notifications Available" snackbar and attaches an adapter with no rows.
                    loadIntoRecyclerView();
                } else {
                    loadMessages(startLimit + "," + endLimit);
                }
            }

    }


    /**
     * Paging is driven purely by scroll position: no further page is requested unless the user
     * scrolls to the end of the list.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Read on every scroll event. The cast assumes the LinearLayoutManager that
                // loadIntoRecyclerView installs.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (!mIsLoading && mIsMessageAvailable && mLayoutManager != null) {
                    // Fires when the last row of mMessagesList is fully visible. For example, with
                    // 10 rows, position 9 becoming fully visible calls loadMore. After loadMore
                    // appends the loader, the size is 11, so only the loader row itself could
                    // match next, and mIsLoading blocks that anyway.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mMessagesList.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // Set after loadMore rather than before it, so loadMore's own check still
                        // sees false. From here on, every scroll event is ignored until
                        // loadIntoRecyclerView clears the flag.
                        mIsLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Fetches one window of notifications off the main thread and reports the outcome to
     * onMessagesLoaded in onPostExecute. The background step returns a status code: "1" when the
     * array was parsed, "2" when the response lacks CurrentDateNotification, "3" on a JSON error
     * and "4" on an empty response.
     */
    private void loadMessages(String mLimit) {
        String Str_Url;
        final String modifiedLimit;

        Str_Url = AppUtils.G_SERVICE_URL + "GetNotificationwithlimit";

        // A fresh list is created for each call. It is filled on the worker thread and only read
        // in onPostExecute, so each page is delivered on its own and merged into mMessagesList by
        // onMessagesLoaded.
        final List<MessagesWithLimitBean> mMessagesWithLimitList = new ArrayList<>();

        SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM", Locale.US);
        String mPresentDate = mFormat.format(new Date());

        Calendar mCalendar = Calendar.getInstance();
        try {
            mCalendar.setTime(mFormat.parse(mPresentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mCalendar.add(Calendar.DAY_OF_MONTH, 7);

        // Copied into final locals so the anonymous task can capture them.
        modifiedLimit = mLimit;
        final String Url = Str_Url;
        new TaskRunner().executeAsync(new BaseTask<String>() {
            @Override
            public String call() throws Exception {
                // Blocking network call on the worker thread. The URL, the number 1, the form
                // parameters for this window and the activity are passed straight to
                // ConnectionUtil.
                String mResponse = new ConnectionUtil().makeServiceCall(Url, 1, getMessageParams(modifiedLimit), mActivity);

                // An empty body short-circuits to status "4". onMessagesLoaded treats that as the
                // end of the data and stops paging.
                if (mResponse.equalsIgnoreCase("") || TextUtils.isEmpty(mResponse)) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    return "4";
                }

                JSONObject mJsonObject;
                try {
                    mJsonObject = new JSONObject(mResponse);
                    // A response without the CurrentDateNotification key is not a parse error; it
                    // yields status "2" instead of "3".
                    if (mJsonObject.has("CurrentDateNotification")) {
                        JSONArray mJsonArray = mJsonObject.getJSONArray("CurrentDateNotification");

                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject mJObj = mJsonArray.getJSONObject(i);

                            String mPersonID, mNotificationText, mNotificationDate, mNotificationTime, mNoti_SentID ,mNoti_Year, mNoti_Status,mContent;
                            // getString throws JSONException when any of these eight keys is
                            // missing. The catch below then returns "3", and items parsed before
                            // that point do not reach the screen, because onMessagesLoaded does
                            // not add lists that arrive with that message. Read updates already
                            // sent for those items are not undone.
                            mPersonID = mJObj.getString("PERSONID");
                            mNotificationText = mJObj.getString("NOTIFICATIONTEXT");
                            mNotificationDate = mJObj.getString("NOTIFICATIONDATE");
                            mNotificationTime = mJObj.getString("NOTIFICATIONTIME");
                            mNoti_SentID = mJObj.getString("SENTID");
                            mNoti_Year = mJObj.getString("Year");
                            mNoti_Status = mJObj.getString("NOTIFICATIONSTATUS");
                            mContent = mJObj.getString("CONTENT");


                            // Date and time are joined with a single space before being turned
                            // into relative text, so TimeAgoUtil receives the NOTIFICATIONDATE
                            // value, a space, then the NOTIFICATIONTIME value.
                            String mTimeAgo = TimeAgoUtil.covertTimeToText(mNotificationDate + " " + mNotificationTime);
                            // Two constructor arguments are passed as empty strings; every other
                            // value comes straight from the JSON object, plus the computed
                            // relative time.
                            MessagesWithLimitBean mMessagesWithLimitBean = new MessagesWithLimitBean(mPersonID,
                                    "", mNotificationText,
                                    mNotificationDate, mNotificationTime,
                                    "", mContent,
                                    mTimeAgo,
                                    mNoti_SentID, mNoti_Year, mNoti_Status);

                            mMessagesWithLimitList.add(mMessagesWithLimitBean);
                            // Only items whose NOTIFICATIONSTATUS is exactly "0" trigger a read
                            // update with status "1". The bean already built keeps the original
                            // "0", so the list shows the status as it was fetched.
                            if (mNoti_Status.equals("0")) {
                                UpdateNotificationStatus("", "1", mNoti_Year, mNoti_SentID);
                            }
                        }
                        // Returned even when the array is empty. onMessagesLoaded then treats the
                        // empty page as the end of paging.
                        return "1";
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        return "2";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    return "3";
                }
            }


            @Override
            public void onPostExecute(String mResult) {
                super.onPostExecute(mResult);
                // Every branch dismisses the dialog and hands the same, possibly partly filled,
                // list to onMessagesLoaded. The branches differ only in the message text and the
                // more-available flag.
                if(mResult.equalsIgnoreCase("1")){
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    onMessagesLoaded(true, mMessagesWithLimitList, "success", true);
                }else if(mResult.equalsIgnoreCase("2")){
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Codes "2", "3" and "4" all report "No Notifications Available" with no more
                    // pages. A failure on a later page therefore stops scroll-triggered loads
                    // while keeping the rows already shown.
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                }else if(mResult.equalsIgnoreCase("3")){
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                }else if(mResult.equalsIgnoreCase("4")){
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                }else{
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Any other code reaches onMessagesLoaded with a message that matches neither
                    // known text, so it ends up in an alert.
                    onMessagesLoaded(true, mMessagesWithLimitList, "Unknown response", true);
                }

            }
        });

    }

    /**
     * Reports one notification's read status to the server asynchronously through Retrofit. It is
     * called from the worker thread inside loadMessages; enqueue returns at once, and the outcome
     * has no effect on what the list shows.
     */
    private void UpdateNotificationStatus(final String Message, final String readStatus, final String mYear, final String mSubjectSentid) {
        // School code and user id are read from the AppUtils globals at call time, not from values
        // captured when the page was requested.
        mAPIPlaceHolder.updateNotificationStatus(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, Message, readStatus, mYear, mSubjectSentid)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A null body or any parse problem lands in the catch below and is only
                        // printed; nothing reaches the UI.
                        try {
                            // Parse the response body as a JSONObject
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Read the "Status Code" array
                            JSONArray jsonArray = jsonObject.getJSONArray("Status Code");
                            // Get the first JSONObject from the array
                            if (jsonArray.equals("01")) {
                                JSONObject firstObject = jsonArray.getJSONObject(0);
                                String status = firstObject.getString("Status");
                                if (status.equals("Success")) {

                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored. If the server still returns the item with
                    // status "0", the next fetch sends the update again.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }



    /**
     * Merges one page result into mMessagesList and always ends in loadIntoRecyclerView. That call
     * removes any loader row and clears mIsLoading; without it, paging would stay blocked.
     */
    @Override
    public void onMessagesLoaded(boolean successfullyLoaded, List<MessagesWithLimitBean> list,
                                 String errorMessage, boolean isMoreMessagesAvailable) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Only the exact text "success" (case ignored) adds rows to the shared list.
        if (successfullyLoaded && errorMessage.equalsIgnoreCase("success")) {
            // An empty page means the end of the list was reached, so paging stops there.
            mIsMessageAvailable = isMoreMessagesAvailable && !list.isEmpty();
            mMessagesList.addAll(list);
        } else if (successfullyLoaded && errorMessage.equalsIgnoreCase("No Notifications Available")) {
            // This branch keeps the rows already shown and only updates the paging flag. From
            // loadMessages it always arrives with false, which ends paging.
            mIsMessageAvailable = isMoreMessagesAvailable;
        } else {
            // Any other message is shown in an alert titled "Messages". mIsMessageAvailable is
            // left unchanged, so a later scroll to the bottom can request again, with the window
            // already advanced.
            AppUtils.showAlert(mContext, "Messages", errorMessage);
        }

        loadIntoRecyclerView();
    }


    /**
     * Builds the form parameters for one page request from the session globals. Limit carries the
     * window string, such as "0,10" for the first page and "11,20" for the second. Any exception
     * is printed, and the pairs added up to that point are still returned.
     */
    public List<NameValuePair> getMessageParams(String mLimit) {
        List<NameValuePair> mParam = new ArrayList<>();
        try {
            mParam.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
            mParam.add(new BasicNameValuePair("ClassId", AppUtils.G_CLASSID));
            mParam.add(new BasicNameValuePair("StudentID", AppUtils.G_USERID));
            mParam.add(new BasicNameValuePair("Limit", mLimit));
            mParam.add(new BasicNameValuePair("Categoery", mCategoery));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mParam;
    }


    private void loadIntoRecyclerView() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();

        // An empty list shows a snackbar in lyt_main, but the method carries on, so an adapter is
        // still attached even when there are no rows.
        if (mMessagesList.size() == 0 && getView() != null)
            AppUtils.showSnackBar(getView().findViewById(R.id.lyt_main), "No Notifications Available");

        //Remove null value from list if present
        if (mRecyclerAdapter != null && mMessagesList.get(mLastPosition) == null) {
            //remove loader and notify
            mMessagesList.remove(mLastPosition);
            mRecyclerAdapter.notifyItemRemoved(mLastPosition + 1);
        }

        // The adapter is built once per list view, around the same list object. Later pages mutate that
        // list and only need a data-changed notification.
        if (mRecyclerAdapter == null || mRecyclerView.getAdapter() == null) {
            // Also taken when the adapter field exists but the RecyclerView currently has no
            // adapter. The new adapter again wraps the same mMessagesList.
            mRecyclerAdapter = new NotificationAdapterHoly(mContext, mMessagesList);
            // The layout manager must be set here, because the scroll listener casts it to
            // LinearLayoutManager and does nothing while it is null.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            //Animation
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else mRecyclerAdapter.notifyDataSetChanged();
        // Cleared last, after the loader row has been removed and the adapter refreshed, so the
        // scroll listener cannot request the next window against a list that still holds the null
        // row.
        mIsLoading = false;
    }

    /**
     * Starts the next page by appending a null loader row, advancing the window and fetching it.
     * For example, after the first window 0,10, startLimit becomes 11 and endLimit 20, so Limit is
     * "11,20"; the next call gives "21,30".
     */
    private void loadMore() {
        if (mIsMessageAvailable && !mIsLoading) {
            // null entry acts as the loading indicator row
            mMessagesList.add(null);
            // Assumes the adapter exists, which holds because the scroll listener only calls this
            // after rows placed by loadIntoRecyclerView have been scrolled.
            mRecyclerAdapter.notifyItemInserted(mMessagesList.size() - 1);
            startLimit = endLimit + 1;
            endLimit = endLimit + 10;
            // With the reference cleared, the dismiss checks in loadMessages and onMessagesLoaded
            // have nothing to dismiss for this page.
            mDialog = null;
            // Recorded before the fetch. onMessagesLoaded appends new rows behind the null, so the
            // loader is still at this index when loadIntoRecyclerView removes it.
            mLastPosition = mMessagesList.size() - 1;
            loadMessages(startLimit + "," + endLimit);
        }
    }

    /**
     * Copies stored login, school, class, payment, academic, reminder, guardian and Moodle values
     * from the default SharedPreferences into static fields of AppUtils and MoodleUtils, so later
     * code reads session data from those globals. It ends by loading any stored passcode from its
     * database helper.
     */
    private void getAllPreferences() {
        SharedPreferences.Editor mEditor = mPreferences.edit();

        //students login details
        AppUtils.G_USERID = mPreferences.getString("Shared_UserId", "NA");
        AppUtils.G_USERNAME = mPreferences.getString("Shared_Username", "NA");
        AppUtils.G_NAME = mPreferences.getString("Shared_Name", "NA");
        AppUtils.G_PASSWORD = mPreferences.getString("Shared_Password", "NA");

        // Chooses only the fallback school code, by the build's Constants.type. A stored
        // Shared_Schoolcode is used whenever present, and several types fall back to "NA". If type
        // matches none of the branches, G_SCHOOLCODE keeps whatever value it already had.
        if (type == Type.KnowMySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.DBBandlaguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHYDCBSE");
        } else if (type == Type.HolyAngelSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASCBSE");
        } else if (type == Type.HolyAngelMetricSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPHOLYAN");
        } else if (type == Type.StJosephSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSTJOSSLM");
        } else if (type == Type.StGermanBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.StClaretEMNarasannapeta) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLARETNP");
        } else if (type == Type.SacredHeartPUCollege) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SACPU");
        } else if (type == Type.EbenezerMatHrSecSchoolKorattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPEBNRKR");
        } else if (type == Type.SacredHeartInstitutions) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.DonBoscoDimapur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDIMR");
        } else if (type == Type.DonBoscoErragadda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HYDDBCE");
        } else if (type == Type.DonBoscoPannur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPNR");
        } else if (type == Type.MontfortGuwahati) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON002");
        } else if (type == Type.StSebastianMatricPallavarm) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SEBAPAL");
        } else if (type == Type.NirmalaMatricSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRCDM");
        } else if (type == Type.StJohnsSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOCBGDY");
        } else if (type == Type.StJosephSchoolKothanur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHKOT");
        } else if (type == Type.DonBoscoSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSECOVAI");
        } else if (type == Type.MontfortAgartala) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON010");
        } else if (type == Type.DonBoscoSchoolMuniguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMUNI");
        } else if (type == Type.StPeterineJammu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPHSJA");
        } else if (type == Type.AuxiliumSchoolKunnamangalam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "KLMAUX");
        } else if (type == Type.WisdomMontfortSchoolBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "WMONFORT");
        } else if (type == Type.DonBoscoSchoolEgmore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMR");
        } else if (type == Type.StMarysSchoolNalagonda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMAYRSHYD");
        } else if (type == Type.DeeptiSchoolRayagada) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDCSRAGA");
        } else if (type == Type.SFSPublicSchoolKumbalgodu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABESFDSPS");
        } else if (type == Type.DonBoscoExcellenceChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMREXC");
        } else if (type == Type.HolyFamilySchoolNagari) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYFCSJ");
        } else if (type == Type.DonBoscoPrimaryEgmore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMRPR");
        } else if (type == Type.StMarysSchoolBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYSCHN");
        } else if (type == Type.DonBoscoSchoolGuntupalli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOGUN");
        } else if (type == Type.DonBoscoGunadala) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOCN");
        } else if (type == Type.DonBoscoExcellenceTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEX");
        } else if (type == Type.DonBoscoPannurTM) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPANNURTM");
        } else if (type == Type.NirmalaHighSchoolGarla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPGRNMA");
        } else if (type == Type.DonBoscoSchoolHerma) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHERMA");
        } else if (type == Type.StJosephNagercoil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSENAGER");
        } else if (type == Type.StPaulsSchoolNeyveli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPAUL");
        } else if (type == Type.StJosephWalajabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJWBD");
        } else if (type == Type.DonBoscoThalavadi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBTLVD");
        } else if (type == Type.ShanthinikethanSchoolArcot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SNMSARCOT");
        } else if (type == Type.DonBoscoErukkanchery) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBERK");
        } else if (type == Type.DonBoscoAyanavaram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBAVM");
        } else if (type == Type.AuxiliumKattappana) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKPN");
        } else if (type == Type.DonBoscoVellore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBVLR");
        } else if (type == Type.NazarethSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NCHSJCO");
        } else if (type == Type.OurLadysNurserySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OLNSTN");
        } else if (type == Type.StBadesSchoolChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SBAIHSS");
        } else if (type == Type.InfantJesusSchoolEdayansathu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IJNPSBV");
        } else if (type == Type.ChristTheKingPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABECTKPS");
        } else if (type == Type.StAnnesNurserySchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SANPSKRG");
        } else if (type == Type.FathimaNurserySchoolMathigiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FNPSM");
        } else if (type == Type.DonBoscoPuducherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPONDY");
        } else if (type == Type.HolyAngelsNurseryTiruchengode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HANPSTGODE");
        } else if (type == Type.StJohnsMatricSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJMHSSSA");
        } else if (type == Type.HolyFamilySchoolTrimulgherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHFSTR");
        } else if (type == Type.StPhilomenaNewBhoiguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTPHSNB");
        } else if (type == Type.StMarysKothagudem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTMHSK");
        }else if (type == Type.StFrancisSecunderabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPFRASEC");
        } else if (type == Type.HolyMaryLakdikapul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHMHS");
        }else if(type == Type.HolyAngelsTiruchengode){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HAMHSTGODE");
        }else if(type == Type.JeyaraniMatricNethimedu){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JMHSSNMEDU");
        }else if(type == Type.JaiKristaPahurbel){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JKCHSC");
        }else if(type == Type.StJosephAcharapakkam){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEHAP");
        }else if(type == Type.AuxiliumICSEBangalore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXBAN");
        }else if(type == Type.AuxiliumAngamaly){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKER");
        }else if(type == Type.StCharlesTharamangalam){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTRM");
        }else if(type == Type.StVincentPallotti){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SVPSLM");
        }else if(type == Type.PiusMemorialSchoolPune){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCPMHSWK");
        }else if(type == Type.HolyCrossMatricVellore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYCROSS");
        }else if(type == Type.DonBoscoMatricTirupattur){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBTPT");
        }else if(type == Type.StJosephConventCoonoor){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOGHSS");
        }else if(type == Type.DonBoscoCBSEGuntupalli){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMHSGP");
        }
        else if(type == Type.StJosephAcademyHosur){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSCBSEH");
        }
        else if(type == Type.DonBoscoKolathur){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBKOLA");
        }else if(type == Type.BethlehemOoty){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BEGHSSO");
        }else if(type == Type.ImaculateCoimbatore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMACULATECBE");
        }else if(type == Type.ImaculateCBSECoimbatore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMAMARYCMB");
        }else if(type == Type.DonBoscoAmkachi){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXGAKH");
        }else if(type == Type.ArulMalarMadurai){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ARULMALAR");
        }else if(type == Type.StJohnsMatricGudiyatham){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JOHNSGDY");
        }else if(type == Type.StBedesAcademy){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STBEDESCBSE");
        }else if(type == Type.DonBoscoSayalgudi){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXSAYALGUDI");
        }else if(type == Type.DominicSavioSanthome){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DSMHSSSAN");
        }else if(type == Type.MontFortChennai){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCHN");
        }else if(type == Type.DonBoscoSchoolWyra){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSWYRA");
        } else if(type == Type.DonBoscoHighSchoolRavulapalem){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRAVU");
        }else if(type == Type.DonBoscoMatricPeravallur){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPVALLUR");
        }else if(type == Type.DonBoscoNalgonda){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSACDYNAL");
        } else if (type == Type.DominicSavioMatriculationBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDSMSCBW");
        } else if (type == Type.DonBoscoSchoolMariapuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INHDBSMA");
        } else if (type == Type.DonBoscoPrimarySchoolBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBPSREFU");
        }else if (type == Type.SAVMatricSchoolVadakkankullam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVBMAT");
        }else if (type == Type.SAVSeniorSecSchoolVadakankullam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVCBSE");
        } else if (type == Type.stJosephsHrSecSchoolPavunjur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJHSSPVJ");
        }else if (type == Type.christInternationalSchoolMalur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRALM");
        }else if (type == Type.DonBoscoSchoolBaithalangso) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXBAITHALAN");
        }else if (type == Type.DBSMangalagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMGALAGIRI");
        }else if (type == Type.Devagiricmipublicschool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DCMIPS");
        }else if (type == Type.DonBoscoMatricRedhills) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSRED");
        }else if (type == Type.DonBoscoSchoolPerambur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBHSSMDV");
        }else if (type == Type.AmalaNurseryAndPrimarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANPS");
        }else if (type == Type.StLeonardiMatriculationSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTLEON");
        }else if (type == Type.ChristCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRTCMI");
        }else if (type == Type.SagayaMathaMatricSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAGMENN");
        }else if (type == Type.SacredHeartCentralSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHCENCS");
        }else if (type == Type.MontfortSathyamangalam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCBSE");
        }else if (type == Type.AngelsonEarthSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANGELS");
        }else if (type == Type.ViswadeepthiCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "VCMIPSADI");
        }else if (type == Type.DonBoscoHrSecSchoolVaradarajanpet) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBDBSVPT");
        }else if (type == Type.StJosephMatricHrSecSchoolMaraimalai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHMMNR");
        }else if (type == Type.ChristPUCollege) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRISTPUCKUM");
        }else if (type == Type.StMartinSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMART");
        }else if (type == Type.SFSSchoolVaniyambadi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSFSVNB");
        }else if (type == Type.OLSECBSEThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYEXC");
        }else if (type == Type.StFrancisMatriNagercoil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRAVILAI");
        }else if (type == Type.StFrancisMatriTrichy) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRATY");
        }else if (type == Type.StFrancisMatriSaram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANVIL");
        }else if (type == Type.StFrancisMatricTindivanam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANTIN");
        }else if (type == Type.OurLadyNurserySchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADY");
        }else if (type == Type.MonutMarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MMSLMPNR");
        }else if (type == Type.OurLadyHrSecSchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYHSS");
        }else if (type == Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTANNES");
        }else if (type == Type.FuscosSchoolICSEBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSCOS");
        }else if (type == Type.NirmalaMatriculationSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRMAOOTY");
        }else if (type == Type.FatimaMatriculationSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMSOMALUR");
        }else if (type == Type.ChristPublicSchoolBasavanagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CPSBSR");
        }else if (type == Type.ShalomConventMatricSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHALOMSLM");
        }else if (type == Type.ClunyVidhyaNiketanSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CVNCBSE");
        }else if (type == Type.ColinBGlasscoPrimarySchoolChibombo) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "COLINB");
        }else if (type == Type.LoretoConventSchoolShimla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LORETO");
        }else if (type == Type.MontfortSchoolBangalore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LKMNTBLR");
        }else if (type == Type.StMarysConventSchoolRamkot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARY");
        }else if (type == Type.DonBoscoMatHrSecSchoolKaranodai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSK");
        }else if (type == Type.ImmaculateConventSchoolLucknow) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMMALK");
        }else if (type == Type.BrindavanSchoolCBSEKancheepuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BAVISK");
        }else if (type == Type.AuxiliumSchoolVaduvanchal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXVAD");
        }else if (type == Type.StLouisSchoolChaygaon) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STLOUIS");
        }else if (type == Type.DonBoscoSchoolDamara) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSDMRA");
        }else if (type == Type.LittleFlowerNurseryPrimarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LFCNPSNCOIL");
        }else if (type == Type.StAnnesConventSchoolSiddapur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STASID");
        }else if (type == Type.DonBoscoSchoolRamfalbil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRBIL");
        }else if (type == Type.DonBoscoHrSecSchoolMendal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMDAL");
        }else if (type == Type.MillenniumSchoolWarangal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MILWAR");
        }else if (type == Type.StLucySchoolPalacode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        }else if (type == Type.HolyAngelsMatSchoolChrompet) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASMSC");
        }else if (type == Type.StmarysPublicSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMASP");
        }else if (type == Type.StCharlesMatricSchoolTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTPT");
        }else if (type == Type.AnnaiVailankanniSchoolShastriNagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMSNG");
        }else if (type == Type.StAnnesSchoolRoyapuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSSR");
        }else if (type == Type.StJosephsSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSECMB");
        }else if (type == Type.FuscosMatricSchoolVadipatti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSVPI");
        }else if (type == Type.DonBoscoSchoolNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBNERUL");
        }else if (type == Type.StAnnesMatricSchoolMinjur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSMJR");
        }else if (type == Type.StJosephBoyshighschoolKozhikode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJBHSS");
        }else if (type == Type.DonBoscoSchoolTankisinuwari) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSNPAL");
        }else if (type == Type.StAnnesPublicSchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STACBSE");
        }else if (type == Type.ShySacredheartschoolYercaud) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHYHSS");
        }else if (type == Type.DonBoscoDevelopmentServiceNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDSNL");
        }else if (type == Type.StVincentPalloti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STVPUC");
        }else if (type == Type.ImmaculateHeartofMarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IHMMSRP");
        }else if (type == Type.AlphonsaSchoolKeezhppally) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ALPEMS");
        }else if (type == Type.StJohnsNationalAcademySalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJNAC");
        }else if (type == Type.DonBoscoSchoolCBSEBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBCBSE");
        }else if (type == Type.DonBoscoHighSchoolBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSBRI");
        }else if (type == Type.FatimaMatSchoolKodambakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMHSSKB");
        }else if (type == Type.StJosephsSchoolMuttada) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSDA");
        }
        else if (type == Type.ClunySeniorSecSchoolKottayam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLUKLM");
        } else if (type == Type.AnnaiVelanganniSchoolSivagangai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMHSS");
        }

        //students class and account details
        AppUtils.G_CLASSID = mPreferences.getString("Shared_ClassId", "NA");
        AppUtils.G_CLASS_NAME = mPreferences.getString("Shared_ClassName", "NA");
        AppUtils.G_USER_ROLL = mPreferences.getString("Shared_UserRoll", "NA");
        AppUtils.G_ADMISSION_NO = mPreferences.getString("Shared_AdmissionNo", "NA");
        AppUtils.G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");
        AppUtils.G_USER_IMAGEURL = mPreferences.getString("Shared_UserImageURL", "NA");

        // Stored as a string and parsed here. Integer.parseInt throws NumberFormatException if the
        // stored text is not a whole number; the default "0" gives position 0.
        AppUtils.G_DEFAULT_USER = Integer.parseInt(mPreferences.getString("Shared_user_pos", "0"));
        AppUtils.G_PAYMENT_TYPE = mPreferences.getString("Shared_user_payment", "0");
        AppUtils.G_PAYMENT_HISTORY = mPreferences.getString("Shared_payment_history", "0");
        AppUtils.G_PAYMENT_PROVIDER = mPreferences.getString("Shared_payment_provider", "");
        AppUtils.G_HAS_PENDING_PAYMENT = mPreferences.getString("Shared_user_HasPayment", "0");
        AppUtils.G_HAS_MULTI_HEAD_PAYMENT = mPreferences.getString("Shared_multi_head_payment", "");
        AppUtils.G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");

        // Academic dates default to the string "0" rather than "NA".
        AppUtils.G_ACADEMIC_START_DATE = mPreferences.getString("Shared_Academic_start_date", "0");
        AppUtils.G_ACADEMIC_END_DATE = mPreferences.getString("Shared_Academic_end_date", "0");

        // The three reminder switches default to true, so each stays on until a false value is
        // stored.
        AppUtils.EXAM_NOTIFICATION = mPreferences.getBoolean("examNotificationStatus", true);
        AppUtils.EVENT_REMINDER = mPreferences.getBoolean("eventReminderStatus", true);
        AppUtils.MESSAGE_REMINDER = mPreferences.getBoolean("messageReminderStatus", true);

        // Grade and guardian values default to empty strings when absent.
        AppUtils.G_GRADE_CATEGORY =  mPreferences.getString("grade category", "");
        AppUtils.G_FATHER_NAME =  mPreferences.getString("father name", "");
        AppUtils.G_FATHER_EMAIL =  mPreferences.getString("father email", "");
        AppUtils.G_FATHER_PHONE_NUMBER =  mPreferences.getString("father phone number", "");

        // Moodle credentials default to empty strings when absent.
        MoodleUtils.MOODLE_USER_NAME = mPreferences.getString("moodle_username","");
        MoodleUtils.MOODLE_PASSWORD = mPreferences.getString("moodle_password","");



        //checking for passcode and get it from the db and load to the global variable
        Passcode passcode = new AppPasscodeHelper(mContext).getPasscode();
        // The global passcode is set only when a non-empty passcode is stored. Otherwise PASSCODE
        // and PASSCODE_STATUS keep their previous values rather than being reset.
        if (passcode != null && passcode.getPasscode() != null && !passcode.getPasscode().equals("")) {
            AppUtils.PASSCODE = passcode.getPasscode();
            AppUtils.PASSCODE_STATUS = true;
        }
        mEditor.apply();

    }

}
