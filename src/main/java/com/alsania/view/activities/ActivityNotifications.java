package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.Constants;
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
 * Paged notification list for the signed-in student. Pages come from the server through a
 * background task and are appended to mMessagesList, which the adapter shares. A null entry in
 * that list marks the loading row.
 */
public class ActivityNotifications extends AppCompatActivity implements OnMessagesWithLimitLoadedListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private String Reload;
    private Dialog mDialog;
    private DatabaseHelper mDBHelper;
    private final String mCategoery = "Student";
    private SharedPreferences mPreferences;
    private APIPlaceHolder mAPIPlaceHolder;
    private NotificationAdapterHoly mRecyclerAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter is built on this same list instance, so it must only be changed in place (add,
     * remove, clear) and never reassigned. The adapter then sees every change without being
     * re-created.
     */
    private final List<MessagesWithLimitBean> mMessagesList = new ArrayList<>();
    private String mIsFromActivity = "No";
    private boolean mIsLoading = false;
    private boolean mIsMessageAvailable = true;
    /**
     * Bounds of the page being requested, sent as "start,end". The first page is "0,10". Each
     * loadMore then moves the window: start becomes end + 1 and end grows by 10, giving "11,20"
     * and then "21,30". mLastPosition holds the index of the null loading row added by the latest
     * loadMore.
     */
    private int startLimit = 0, endLimit = 10, mLastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mDBHelper = new DatabaseHelper(mContext);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        setContentView(R.layout.activity_notifications);

        // Resets the shared counter as soon as this screen opens, before any loading begins.
        AppUtils.GotoNotificationActivityCount = 0;

        Bundle bundlefrom = getIntent().getExtras();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                if (bundlefrom != null) {
                    // "SentId" decides the first load further down. Only the value "1" skips the
                    // server fetch.
                    Reload = bundlefrom.getString("SentId");
                }
            }
        }

        if (bundlefrom != null) {
            // Defaults to "No" when the extra is missing. Back navigation and the preference
            // restore below both depend on this value.
            mIsFromActivity = bundlefrom.getString("FromActivity", "No");
        }

        // When not opened from another screen, the AppUtils globals may not be set yet. They are
        // restored from preferences here, before any code below reads G_USERID or G_SCHOOLCODE.
        if (mIsFromActivity.equalsIgnoreCase("No")) {
            getAllPreferences();
        }

        ActivityHome.setWindowFlag(ActivityNotifications.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        AppMessagesHelper dbMessageHelper = new AppMessagesHelper(mContext);
        mRecyclerView = findViewById(R.id.recycler_view);
        Toolbar toolbar = findViewById(R.id.toolbar_messages);
        setSupportActionBar(toolbar);

        // The unread count is read before updateMessageStatus runs. After that update, the local
        // unread messages would no longer be counted, and the badge would be left as it is.
        int messageCount = dbMessageHelper.getUnreadMessagesCountByStudent(AppUtils.G_USERID);
        if (messageCount > 0) {
            BadgeUtils.getInstance().clearBadge(mContext, messageCount);
            AppUtils.clearNotification(mContext, 102);
        }
        // Marks this student's messages in the local database with status 0, whether or not any
        // were unread.
        dbMessageHelper.updateMessageStatus(AppUtils.G_SCHOOLCODE, 0, AppUtils.G_USERID);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsFromActivity.equalsIgnoreCase("Yes")) {
                    ActivityNotifications.super.onBackPressed();
                } else {
                    Intent intent = new Intent(ActivityNotifications.this, ActivityHome.class);
                    finish();
                    startActivity(intent);
                }
            }
        });
        // The scroll listener is attached before the first load, so it is in place when the first
        // page is shown.
        initScrollListener();

        // With no "SentId", or any value other than "1", the first page is fetched. With "1", the
        // list is shown as it is. In a new instance that list is still empty, so only the
        // empty-list snackbar appears.
        if (Reload == null) {
            loadMessages(startLimit + "," + endLimit);
        } else if (Reload.equals("1")) {
            loadIntoRecyclerView();
        } else {
            loadMessages(startLimit + "," + endLimit);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menuItemSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Filtering is done by the adapter's own filter. Each change to the query text is passed
        // on once the adapter exists. Before the first load finishes, typing has no effect.
        searchView.setQueryHint("Search message,date...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView handle a submitted query in its default way.
                // Filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //Init scroll listener that loads the next page at the end of the list
    private void initScrollListener() {
        // Loads the next page when the last item is fully visible. mIsLoading stops a second
        // request while one is already in progress.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (!mIsLoading && mIsMessageAvailable) {
                    if (linearLayoutManager != null
                            && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMessagesList.size() - 1) {
                        loadMore();
                        // Set after loadMore returns. loadMore itself checks !mIsLoading, so the
                        // flag must still be false when it runs. loadIntoRecyclerView clears it
                        // again once the page has been applied.
                        mIsLoading = true;
                    }
                }
            }
        });
    }

    /** Load Messages with limits **/
    private void loadMessages(String limit) {
        // Loads one page for the window given in limit, formatted as "start,end". Parsing runs off
        // the main thread. The outcome is passed to onMessagesLoaded through onPostExecute as a
        // result code: "1" means the array was parsed, "2" means the key is missing, "3" means bad
        // JSON, and "4" means an empty reply.
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.show();

        String Str_Url = AppUtils.G_SERVICE_URL + "GetNotificationwithlimit";
        // A fresh list is used for each call. Items are only merged into mMessagesList on the main
        // thread, in onMessagesLoaded, so the background task never changes the list the adapter
        // is showing.
        final List<MessagesWithLimitBean> mMessagesWithLimitList = new ArrayList<>();
        final OnMessagesWithLimitLoadedListener onMessagesLoadedListener = this;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM", Locale.US);
        String currentDateandTime = sdf.format(new Date());
        Calendar myCal = Calendar.getInstance();
        try {
            Date date = sdf.parse(currentDateandTime);
            myCal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        myCal.add(Calendar.DAY_OF_MONTH, 7);

        new TaskRunner().executeAsync(new BaseTask<String>() {
            @Override
            public String call() throws Exception {
                ConnectionUtil connectionUtil = new ConnectionUtil();
                // Runs on the background thread. The request parameters come from the AppUtils
                // globals, so those must already be set when this runs.
                String jsonStr = connectionUtil.makeServiceCall(Str_Url, 1, getMessageParams(limit), mContext);
                // An empty reply skips parsing and ends as code "4".
                if (!jsonStr.equalsIgnoreCase("") && !TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // The page's items are taken from the "CurrentDateNotification" array. A
                        // reply without that key is code "2" and adds nothing.
                        if (jsonObject.has("CurrentDateNotification")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("CurrentDateNotification");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject currentObject = jsonArray.getJSONObject(i);
                                String PERSONID = currentObject.getString("PERSONID");
                                String NOTIFICATIONTEXT = currentObject.getString("NOTIFICATIONTEXT");
                                // The date and time strings are joined with a space and passed to
                                // TimeAgoUtil, so their formats have to match what that helper
                                // parses. getString throws if any field is missing, which ends the
                                // whole page as code "3".
                                String NOTIFICATIONDATE = currentObject.getString("NOTIFICATIONDATE");
                                String NOTIFICATIONTIME = currentObject.getString("NOTIFICATIONTIME");
                                String SENTID = currentObject.getString("SENTID");
                                String Year = currentObject.getString("Year");
                                String NOTIFICATIONSTATUS = currentObject.getString("NOTIFICATIONSTATUS");
                                String CONTENT = currentObject.getString("CONTENT");

                                String timeAgo = TimeAgoUtil.covertTimeToText(NOTIFICATIONDATE + " " + NOTIFICATIONTIME);
                                // The second and sixth constructor arguments are always passed as
                                // empty strings here.
                                MessagesWithLimitBean messagesBean = new MessagesWithLimitBean(PERSONID, "", NOTIFICATIONTEXT,
                                        NOTIFICATIONDATE, NOTIFICATIONTIME, "",
                                        CONTENT, timeAgo, SENTID, Year, NOTIFICATIONSTATUS);
                                // Items are kept in server order and appended after any items
                                // already in the list.
                                mMessagesWithLimitList.add(messagesBean);

                                // For each item that arrives with status "0", a separate request
                                // sets it to "1" on the server. A page with n unread items
                                // therefore sends n requests. These are fired without waiting, and
                                // the page is built whatever they return.
                                if (NOTIFICATIONSTATUS.equals("0")) {
                                    UpdateNotificationStatus("", "1", Year, SENTID);
                                }
                            }
                            // A present but empty array still returns "1", and reaches
                            // onMessagesLoaded as a success with no items.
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
                        // Any malformed item aborts the page. Items already parsed stay in the
                        // local list, but the caller reports "No Notifications Available" and does
                        // not merge them.
                        return "3";
                    }
                } else {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    return "4";
                }
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result.equalsIgnoreCase("1")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Only code "1" is reported with the message "success". onMessagesLoaded
                    // matches that text exactly (ignoring case) before merging items.
                    onMessagesLoadedListener.onMessagesLoaded(true, mMessagesWithLimitList, "success", true);
                } else if (result.equalsIgnoreCase("2")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Codes "2", "3" and "4" share the message "No Notifications Available".
                    // onMessagesLoaded treats that text as a quiet empty result, with no alert.
                    onMessagesLoadedListener.onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                } else if (result.equalsIgnoreCase("3")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    onMessagesLoadedListener.onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                } else if (result.equalsIgnoreCase("4")) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    onMessagesLoadedListener.onMessagesLoaded(true, mMessagesWithLimitList, "No Notifications Available", false);
                } else {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    // Any other code ends here with "Unknown response". onMessagesLoaded then
                    // shows it in an alert.
                    onMessagesLoadedListener.onMessagesLoaded(true, mMessagesWithLimitList, "Unknown response", true);
                }
            }
        });
    }

    private void UpdateNotificationStatus(String ATT_DATE, String NOTIFICATIONSTATUS, String Year, String SENTID) {
        // Sends the new status for a single notification using the global school code and user id.
        // The call is enqueued, so the caller does not wait. Exceptions thrown while reading the
        // reply are caught and printed. A failed request is ignored.
        mAPIPlaceHolder.updateNotificationStatus(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, ATT_DATE, NOTIFICATIONSTATUS, Year, SENTID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject jsonObjectRoot = new JSONObject(response.body().toString());
                    JSONArray statusCodeArray = jsonObjectRoot.getJSONArray("Status Code");
                    if (statusCodeArray.equals("01")) {
                        JSONObject currenJasonObject = statusCodeArray.getJSONObject(0);
                        currenJasonObject.getString("Status").equals("Success");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    @Override
    public void onMessagesLoaded(boolean isDataLoaded, List<MessagesWithLimitBean> messages, String message, boolean isMessageAvailable) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (isDataLoaded && message.equalsIgnoreCase("success")) {
            mIsMessageAvailable = isMessageAvailable;
            // New items are appended after the null loading row, which is still in the list at
            // this point. That row is removed afterwards by its stored index, mLastPosition. For
            // this reason the index is saved before the request is sent.
            mMessagesList.addAll(messages);
        } else if (isDataLoaded && message.equalsIgnoreCase("No Notifications Available")) {
            // Nothing is added. The loading row is still removed when loadIntoRecyclerView runs.
            mIsMessageAvailable = isMessageAvailable;
        } else {
            AppUtils.showAlert(mContext, "Messages", message);
        }
        loadIntoRecyclerView();
    }

    /**
     * Form parameters for the page request. "Limit" carries the "start,end" window, and the key
     * "Categoery" is sent spelled exactly as it is here.
     */
    public List<NameValuePair> getMessageParams(String limit) {
        List<NameValuePair> messageParams = new ArrayList<>();
        try {
            messageParams.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
            messageParams.add(new BasicNameValuePair("ClassId", AppUtils.G_CLASSID));
            messageParams.add(new BasicNameValuePair("StudentID", AppUtils.G_USERID));
            messageParams.add(new BasicNameValuePair("Limit", limit));
            messageParams.add(new BasicNameValuePair("Categoery", mCategoery));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageParams;
    }

    /**
     * Shows the current list and clears mIsLoading. It creates the adapter on the first call and
     * only refreshes it on later calls.
     */
    private void loadIntoRecyclerView() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The snackbar is shown only when nothing has been loaded at all. An empty later page
        // leaves the existing items on screen.
        if (mMessagesList.isEmpty()) {
            AppUtils.showSnackBar(findViewById(R.id.lyt_main), "No Notifications Available");
        }

        if (mRecyclerAdapter != null) {
            // Once an adapter exists, the entry at mLastPosition is expected to be the loading row
            // from loadMore. It is removed only if that entry is still null.
            if (mMessagesList.get(mLastPosition) == null) {
                mMessagesList.remove(mLastPosition);
                mRecyclerAdapter.notifyItemRemoved(mLastPosition + 1);
            }
        }

        if (mRecyclerAdapter == null) {
            mRecyclerAdapter = new NotificationAdapterHoly(mContext, mMessagesList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The layout manager, the entry animation and the adapter are set only once. Later
            // pages go through notifyDataSetChanged, which redraws the whole list.
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else {
            mRecyclerAdapter.notifyDataSetChanged();
        }
        // Cleared only here. This lets the scroll listener ask for the next page again after any
        // outcome, including an empty or failed one.
        mIsLoading = false;
    }

    /**
     * Appends the null loading row, moves the page window forward by 10, records the row's index
     * and starts the request. It does nothing while a load is running or when no more messages are
     * expected.
     */
    private void loadMore() {
        if (mIsMessageAvailable && !mIsLoading) {
            // null entry stands for the loading row until the next page arrives
            mMessagesList.add(null);
            // mRecyclerAdapter must already exist here. The scroll listener only fires once the
            // list is shown, and that happens after the first load has built the adapter.
            mRecyclerAdapter.notifyItemInserted(mMessagesList.size() - 1);
            startLimit = endLimit + 1;
            endLimit = endLimit + 10;
            mDialog = null;
            // Saved after the null row is added, so it points at that row. onMessagesLoaded
            // appends new items after it, so the index stays correct until loadIntoRecyclerView
            // removes the row.
            mLastPosition = mMessagesList.size() - 1;
            loadMessages(startLimit + "," + endLimit);
        }
    }

    /**
     * Copies the saved login and settings values into the static AppUtils and MoodleUtils fields.
     * Code that runs later, including the page request, reads those fields.
     */
    private void getAllPreferences() {
        SharedPreferences.Editor mEditor = mPreferences.edit();
        AppUtils.G_USERID = mPreferences.getString("Shared_UserId", "NA");
        AppUtils.G_USERNAME = mPreferences.getString("Shared_Username", "NA");
        AppUtils.G_NAME = mPreferences.getString("Shared_Name", "NA");
        AppUtils.G_PASSWORD = mPreferences.getString("Shared_Password", "NA");
        // The school code falls back to a value that depends on the build's Constants.type and is
        // used only when no code has been saved. Types not listed here leave G_SCHOOLCODE as it
        // was.
        if (Constants.type == Constants.Type.KnowMySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (Constants.type == Constants.Type.DBBandlaguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHYDCBSE");
        } else if (Constants.type == Constants.Type.HolyAngelSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASCBSE");
        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPHOLYAN");
        } else if (Constants.type == Constants.Type.StJosephSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSTJOSSLM");
        } else if (Constants.type == Constants.Type.StGermanBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (Constants.type == Constants.Type.StClaretEMNarasannapeta) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLARETNP");
        } else if (Constants.type == Constants.Type.SacredHeartPUCollege) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SACPU");
        } else if (Constants.type == Constants.Type.EbenezerMatHrSecSchoolKorattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPEBNRKR");
        } else if (Constants.type == Constants.Type.SacredHeartInstitutions) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (Constants.type == Constants.Type.DonBoscoDimapur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDIMR");
        } else if (Constants.type == Constants.Type.DonBoscoErragadda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HYDDBCE");
        } else if (Constants.type == Constants.Type.DonBoscoPannur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPNR");
        } else if (Constants.type == Constants.Type.MontfortGuwahati) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON002");
        } else if (Constants.type == Constants.Type.StSebastianMatricPallavarm) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SEBAPAL");
        } else if (Constants.type == Constants.Type.NirmalaMatricSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRCDM");
        } else if (Constants.type==Constants.Type.StJohnsSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOCBGDY");
        } else if (Constants.type==Constants.Type.StJosephSchoolKothanur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHKOT");
        } else if (Constants.type==Constants.Type.DonBoscoSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSECOVAI");
        } else if (Constants.type == Constants.Type.MontfortAgartala) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON010");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMUNI");
        } else if (Constants.type == Constants.Type.StPeterineJammu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPHSJA");
        } else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "KLMAUX");
        } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "WMONFORT");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMR");
        } else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMAYRSHYD");
        } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDCSRAGA");
        } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABESFDSPS");
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMREXC");
        } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYFCSJ");
        } else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMRPR");
        } else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYSCHN");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOGUN");
        } else if (Constants.type == Constants.Type.DonBoscoGunadala) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOCN");
        }else if(Constants.type== Constants.Type.DonBoscoExcellenceTirupattur){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEX");
        }else if(Constants.type== Constants.Type.DonBoscoPannurTM) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPANNURTM");
        } else if(Constants.type==Constants.Type.NirmalaHighSchoolGarla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPGRNMA");
        }else if(Constants.type==Constants.Type.DonBoscoSchoolHerma) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHERMA");
        }else if(Constants.type==Constants.Type.StJosephNagercoil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSENAGER");
        }else if(Constants.type==Constants.Type.StPaulsSchoolNeyveli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPAUL");
        }else if(Constants.type==Constants.Type.StJosephWalajabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJWBD");
        }else if(Constants.type==Constants.Type.DonBoscoThalavadi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBTLVD");
        }else if(Constants.type==Constants.Type.ShanthinikethanSchoolArcot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SNMSARCOT");
        }else if(Constants.type==Constants.Type.DonBoscoErukkanchery) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBERK");
        }else if(Constants.type==Constants.Type.DonBoscoAyanavaram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBAVM");
        }else if(Constants.type==Constants.Type.AuxiliumKattappana) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKPN");
        }else if(Constants.type==Constants.Type.DonBoscoVellore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBVLR");
        }else if(Constants.type==Constants.Type.NazarethSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NCHSJCO");
        }else if(Constants.type==Constants.Type.OurLadysNurserySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OLNSTN");
        }else if(Constants.type==Constants.Type.StBadesSchoolChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SBAIHSS");
        }else if(Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IJNPSBV");
        }else if(Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABECTKPS");
        }else if(Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SANPSKRG");
        }else if(Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FNPSM");
        }else if(Constants.type == Constants.Type.DonBoscoPuducherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPONDY");
        }else if(Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HANPSTGODE");
        }else if(Constants.type == Constants.Type.StJohnsMatricSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJMHSSSA");
        }else if(Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHFSTR");
        }else if(Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTPHSNB");
        }else if(Constants.type == Constants.Type.StMarysKothagudem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTMHSK");
        }else if(Constants.type == Constants.Type.StFrancisSecunderabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPFRASEC");
        }else if(Constants.type == Constants.Type.HolyMaryLakdikapul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHMHS");
        }else if(Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HAMHSTGODE");
        }else if(Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JMHSSNMEDU");
        }else if(Constants.type == Constants.Type.JaiKristaPahurbel) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JKCHSC");
        }else if(Constants.type == Constants.Type.StJosephAcharapakkam){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEHAP");
        }
        else if(Constants.type == Constants.Type.AuxiliumICSEBangalore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXBAN");
        }
        else if(Constants.type == Constants.Type.AuxiliumAngamaly){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKER");
        }
        else if(Constants.type==Constants.Type.StCharlesTharamangalam){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTRM");

        }else if(Constants.type==Constants.Type.StVincentPallotti){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SVPSLM");
        }

        else if(Constants.type==Constants.Type.PiusMemorialSchoolPune){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCPMHSWK");
        }
        else if(Constants.type==Constants.Type.HolyCrossMatricVellore){
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYCROSS");
        }
        else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBTPT");
        } else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOGHSS");
        } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMHSGP");
        } else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSCBSEH");
        } else if (Constants.type == Constants.Type.DonBoscoKolathur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBKOLA");
        } else if (Constants.type == Constants.Type.BethlehemOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BEGHSSO");
        } else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMACULATECBE");
        } else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMAMARYCMB");
        } else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXGAKH");
        } else if (Constants.type == Constants.Type.ArulMalarMadurai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ARULMALAR");
        } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JOHNSGDY");
        } else if (Constants.type == Constants.Type.StBedesAcademy) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STBEDESCBSE");
        } else if (Constants.type == Constants.Type.DonBoscoSayalgudi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXSAYALGUDI");
        } else if (Constants.type == Constants.Type.DominicSavioSanthome) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DSMHSSSAN");
        } else if (Constants.type == Constants.Type.MontFortChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCHN");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSWYRA");
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRAVU");
        } else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPVALLUR");
        } else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSACDYNAL");
        } else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDSMSCBW");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INHDBSMA");
        } else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBPSREFU");
        } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVBMAT");
        } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVCBSE");
        } else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJHSSPVJ");
        } else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRALM");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXBAITHALAN");
        } else if (Constants.type == Constants.Type.DBSMangalagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMGALAGIRI");
        } else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DCMIPS");
        } else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSRED");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBHSSMDV");
        } else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANPS");
        } else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTLEON");
        } else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRTCMI");
        } else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAGMENN");
        } else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHCENCS");
        } else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCBSE");
        } else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANGELS");
        } else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "VCMIPSADI");
        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBDBSVPT");
        } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHMMNR");
        } else if (Constants.type == Constants.Type.ChristPUCollege) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRISTPUCKUM");
        } else if (Constants.type == Constants.Type.StMartinSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMART");
        } else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSFSVNB");
        } else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYEXC");
        } else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRAVILAI");
        } else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRATY");
        } else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANVIL");
        } else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANTIN");
        } else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADY");
        } else if (Constants.type == Constants.Type.MonutMarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MMSLMPNR");
        } else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYHSS");
        } else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTANNES");
        }else if(Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSCOS");
        }else if(Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRMAOOTY");
        } else if(Constants.type == Constants.Type.FatimaMatriculationSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMSOMALUR");
        } else if(Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CPSBSR");
        }else if(Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHALOMSLM");
        }else if(Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CVNCBSE");
        }else if(Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "COLINB");
        }else if(Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LORETO");
        } else if(Constants.type == Constants.Type.MontfortSchoolBangalore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LKMNTBLR");
        }else if(Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARY");
        }else if(Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSK");
        }else if(Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMMALK");
        }else if(Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BAVISK");
        }else if(Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXVAD");
        }else if(Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STLOUIS");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSDMRA");
        }else if(Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LFCNPSNCOIL");
        }else if(Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STASID");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRBIL");
        }else if(Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMDAL");
        }else if(Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MILWAR");
        }else if(Constants.type == Constants.Type.StLucySchoolPalacode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if(Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASMSC");
        }else if(Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMASP");
        }else if(Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTPT");
        }else if(Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMSNG");
        }else if(Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSSR");
        }else if(Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSECMB");
        }else if(Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSVPI");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBNERUL");
        }else if(Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSMJR");
        }else if(Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJBHSS");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSNPAL");
        }else if(Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STACBSE");
        }else if(Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHYHSS");
        }else if(Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDSNL");
        }else if(Constants.type == Constants.Type.StVincentPalloti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STVPUC");
        }else if(Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IHMMSRP");
        }else if(Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ALPEMS");
        }else if(Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJNAC");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBCBSE");
        }else if(Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSBRI");
        }else if(Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMHSSKB");
        }else if(Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSDA");
        }else if(Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLUKLM");
        }else if(Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPSAL");
        }else if(Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMHSS");
        }else if(Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SASMYR");
        }else if(Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXACK");
        }else if(Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SFSBRO");
        }else if(Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYB");
        }else if(Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STGBDA");
        }

        AppUtils.G_CLASSID = mPreferences.getString("Shared_ClassId", "NA");
        AppUtils.G_CLASS_NAME = mPreferences.getString("Shared_ClassName", "NA");
        AppUtils.G_USER_ROLL = mPreferences.getString("Shared_UserRoll", "NA");
        AppUtils.G_ADMISSION_NO = mPreferences.getString("Shared_AdmissionNo", "NA");
        AppUtils.G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");
        AppUtils.G_USER_IMAGEURL = mPreferences.getString("Shared_UserImageURL", "NA");
        // Integer.parseInt throws NumberFormatException if the stored value is not a whole number.
        // The default "0" parses to 0.
        AppUtils.G_DEFAULT_USER = Integer.parseInt(mPreferences.getString("Shared_user_pos", "0"));
        AppUtils.G_PAYMENT_TYPE = mPreferences.getString("Shared_user_payment", "0");
        AppUtils.G_PAYMENT_HISTORY = mPreferences.getString("Shared_payment_history", "0");
        AppUtils.G_PAYMENT_PROVIDER = mPreferences.getString("Shared_payment_provider", "");
        AppUtils.G_HAS_PENDING_PAYMENT = mPreferences.getString("Shared_user_HasPayment", "0");
        AppUtils.G_HAS_MULTI_HEAD_PAYMENT = mPreferences.getString("Shared_multi_head_payment", "");
        AppUtils.G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");
        AppUtils.G_ACADEMIC_START_DATE = mPreferences.getString("Shared_Academic_start_date", "0");
        AppUtils.G_ACADEMIC_END_DATE = mPreferences.getString("Shared_Academic_end_date", "0");

        // These three settings default to true when they have never been saved.
        AppUtils.EXAM_NOTIFICATION = mPreferences.getBoolean("examNotificationStatus", true);
        AppUtils.EVENT_REMINDER = mPreferences.getBoolean("eventReminderStatus", true);
        AppUtils.MESSAGE_REMINDER = mPreferences.getBoolean("messageReminderStatus", true);

        AppUtils.G_GRADE_CATEGORY = mPreferences.getString("grade category", "");
        AppUtils.G_FATHER_NAME = mPreferences.getString("father name", "");
        AppUtils.G_FATHER_EMAIL = mPreferences.getString("father email", "");
        AppUtils.G_FATHER_PHONE_NUMBER = mPreferences.getString("father phone number", "");

        MoodleUtils.MOODLE_USER_NAME = mPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mPreferences.getString("moodle_password", "");

        AppPasscodeHelper dbPasscodeHelper = new AppPasscodeHelper(mContext);
        Passcode passcode = dbPasscodeHelper.getPasscode();
        // The passcode is set only when a non-empty one is stored. Otherwise PASSCODE and
        // PASSCODE_STATUS keep whatever values they already had.
        if (passcode != null && passcode.getPasscode() != null && !passcode.getPasscode().equals("")) {
            AppUtils.PASSCODE = passcode.getPasscode();
            AppUtils.PASSCODE_STATUS = true;
        }
        mEditor.apply();
    }

    @Override
    public void onBackPressed() {
        if (mIsFromActivity.equalsIgnoreCase("Yes")) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(ActivityNotifications.this, ActivityHome.class);
            finish();
            startActivity(intent);
        }
    }
}
