/*
 * Shows a paged, searchable list of the signed-in student's messages, fetched from a web service
 * and displayed in a RecyclerView. onCreate may reload the stored login into the static AppUtils
 * fields, clears the unread badge and marks local messages, then requests the first page.
 * loadMessages fetches and parses one page on a background task and reports back through
 * onMessagesLoaded, which updates the shared list and the paging flag and then calls
 * loadIntoRecyclerView to draw it. Scrolling to the last fully visible row calls loadMore, which
 * adds a null loading row, moves the limit window forward and requests the next page. The
 * mIsLoading and mIsMessageAvailable flags gate every request, so only one page fetch runs at a
 * time.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.adapters.MessageAdapterHoly;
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
import com.alsania.thread.BaseTask;
import com.alsania.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OnMessagesWithLimitLoadedListener: each loadMessages task calls onMessagesLoaded
 * on this instance, so a page is added to the screen only through that callback followed by
 * loadIntoRecyclerView.
 */
public class ActivityMessagesHoly extends AppCompatActivity implements OnMessagesWithLimitLoadedListener {
    private Context mContext;
    private SharedPreferences mPreferences;
    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the adapter, passed to MessageAdapterHoly once when the adapter is built.
     * It is final and is changed in place, so later changes reach the adapter through notify calls
     * and not through a new list. While a page is being fetched it holds one null entry at
     * mLastPosition that serves as the loading row.
     */
    private final List<MessagesWithLimitBean> mMessagesList = new ArrayList<>();
    private MessageAdapterHoly mRecyclerAdapter;
    /**
     * Holds the "FromActivity" extra. "No", the default when the extra is missing, means the
     * activity was opened directly, so the saved login has to be reloaded. Only "Yes" makes back
     * and up navigation return to the previous screen; any other value opens ActivityHome instead.
     */
    private String mIsFromActivity = "No";
    /**
     * mIsLoading is true from the moment a scroll starts a page fetch until loadIntoRecyclerView
     * finishes, which blocks overlapping requests. mIsMessageAvailable turns false once a reply
     * reports no messages or fails to parse, and after that scrolling requests no more pages.
     */
    private boolean mIsLoading = false, mIsMessageAvailable = true;
    /**
     * startLimit and endLimit make up the "start,end" window sent to the service. They begin as
     * "0,10" and each loadMore moves them on by ten. mLastPosition is the index of the null
     * loading row added by the latest loadMore.
     */
    private int startLimit = 0, endLimit = 10, mLastPosition = 0;

    /**
     * Setup runs in a fixed order. Globals are restored first, because the database calls and the
     * request parameters below read AppUtils.G_USERID and AppUtils.G_SCHOOLCODE. Then unread state
     * is cleared, navigation and scrolling are wired up, and the first page is requested last,
     * once the RecyclerView and its listener exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = ActivityMessagesHoly.this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_message_holy);
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the activity was started without extras. In that case
        // mIsFromActivity keeps its "No" default and the preferences are reloaded.
        if (bundle != null) {
            mIsFromActivity = bundle.getString("FromActivity", "No");
        }
        // Only an exact "No" (ignoring case) reloads preferences. For example, a caller that
        // passes "Yes" is assumed to have already filled the AppUtils globals, so they are used as
        // they are.
        if (mIsFromActivity.equalsIgnoreCase("No")) {
            getAllPreferences();
        }

        // Clears the translucent status bar flag through the helper on ActivityHome, so that the
        // solid primary colour set on the next line is the one the status bar shows.
        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        AppMessagesHelper helper = new AppMessagesHelper(ActivityMessagesHoly.this);

        mRecyclerView = findViewById(R.id.recycler_view);
        Toolbar toolbar = findViewById(R.id.toolbar_messages);
        setSupportActionBar(toolbar);

        // The badge and notification 102 are cleared only when the local database reports unread
        // messages for this student. With a count of 0, both calls are skipped.
        int count = helper.getUnreadMessagesCountByStudent(AppUtils.G_USERID);
        if (count > 0) {
            BadgeUtils.getInstance().clearBadge(mContext, count);
            AppUtils.clearNotification(this, 102);
        }

        // Updates the stored status of this school's and student's messages through the helper,
        // with 0 as the status argument. This runs on every open, whether or not the count above
        // was positive.
        helper.updateMessageStatus(AppUtils.G_SCHOOLCODE, 0, AppUtils.G_USERID);
        // The toolbar's up arrow behaves like onBackPressed: it pops back to the caller only when
        // the screen was opened with "Yes", and otherwise starts ActivityHome. finish() runs
        // before startActivity, so this screen does not stay on the back stack under the home
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFromActivity.equalsIgnoreCase("Yes")) {
                    ActivityMessagesHoly.super.onBackPressed();
                } else {
                    Intent intent = new Intent(ActivityMessagesHoly.this, ActivityHome.class);
                    finish();
                    startActivity(intent);
                }
            }
        });

        // The scroll listener is attached before any data arrives. Its layout manager check covers
        // the time before loadIntoRecyclerView installs a LinearLayoutManager.
        initScrollListener();

        // When offline, no request is made and no adapter is created. That is why the search
        // listener and loadIntoRecyclerView check mRecyclerAdapter for null.
        if (AppUtils.isOnline(mContext)) {
            // On a fresh activity both flags still hold their initial values, so this check passes
            // and the first window "0,10" is requested. The progress dialog stored in mDialog is
            // dismissed in onMessagesLoaded when the reply arrives.
            if (!mIsLoading && mIsMessageAvailable) {
                mDialog = AppUtils.progressDialog(mContext);
                mDialog.show();
                loadMessages(startLimit + "," + endLimit);
            }
        } else {
            AppUtils.showAlert(mContext, "School Messages", "No internet connection");
        }
    }

    /**
     * Inflates the search action and connects its text to the adapter's Filter, so the list
     * narrows as the user types, for example on message text or a date as the hint suggests. The
     * filtering rules themselves live in MessageAdapterHoly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.message_menu, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.menuItemSearch).getActionView();
        // IME_ACTION_DONE gives the keyboard a Done key instead of a search key. Filtering already
        // happens on every change, so no separate submit step is needed.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search message,date...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView carry out its default submit handling, since
                // this listener does nothing extra on submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter is null until the first reply has been drawn, or for good when the
                // device was offline at start. Typing before then does nothing.
                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Only delegates to the superclass. The toolbar's navigation arrow is handled by the listener
     * set in onCreate, not here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns scrolling into paging. Each scroll event checks whether the last row of the list is
     * now fully visible and, if no fetch is running and more pages are expected, starts the next
     * one.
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
                // The layout manager is read again on each event, because loadIntoRecyclerView
                // installs it only when the first reply is drawn.
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (!mIsLoading && mIsMessageAvailable) {
                    // Triggers when the last fully visible index equals the last list index. For
                    // example, with 10 items the bottom row is index 9 = 10 - 1, so reaching it
                    // fully on screen requests the next page.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMessagesList.size() - 1) {
                        loadMore();
                        // The flag is set after loadMore, not before, because loadMore itself
                        // returns early while mIsLoading is true. Once set, later scroll events
                        // skip paging until loadIntoRecyclerView clears the flag.
                        mIsLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Sends one page request, with limit in the form "start,end", and parses the reply off the
     * main thread. call() reports the outcome as a code string: "1" for parsed messages, "2" for
     * JSON without a "CurrentDateMessages" array, "3" for a parse error, and "4" for an empty
     * response. onPostExecute maps each code onto an onMessagesLoaded call.
     */
    private void loadMessages(String limit) {
        final String Str_Url = AppUtils.G_SERVICE_URL + "GetCurrentDateMessageswithlimit";
        // A fresh list is created for each request. The background call fills it and onPostExecute
        // passes it on, so separate requests never share a result list.
        final List<MessagesWithLimitBean> mMessagesWithLimitList = new ArrayList<>();
        new TaskRunner().executeAsync(new BaseTask<String>() {
            @Override
            public String call() throws Exception {
                ConnectionUtil util = new ConnectionUtil();
                // The 1 passed to makeServiceCall, together with the parameters from
                // getMessageParams, is how ConnectionUtil is told how to send this request. Its
                // meaning is defined inside ConnectionUtil.
                String response = util.makeServiceCall(Str_Url, 1, getMessageParams(limit), ActivityMessagesHoly.this);
                // A response containing text goes on to JSON parsing, and an empty response
                // becomes code "4".
                if (!response.equalsIgnoreCase("") && !TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // A valid JSON object without the "CurrentDateMessages" key falls through
                        // to code "2". A present but empty array returns "1" with an empty list.
                        if (jsonObject.has("CurrentDateMessages")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("CurrentDateMessages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getString throws JSONException when any of these five keys is
                                // missing. That ends the loop with code "3", and the entries
                                // parsed before the bad one are never shown, because code "3" does
                                // not reach the branch that adds messages.
                                String PERSONID = object.getString("PERSONID");
                                String TEMPLATE = object.getString("TEMPLATE");
                                String SMSSENTDATE = object.getString("SMSSENTDATE");
                                String ENDTIME = object.getString("ENDTIME");
                                String CONTENT = object.getString("CONTENT");
                                // The send date and end time are joined with a space and turned
                                // into display text by TimeAgoUtil. The result is stored on the
                                // bean as its last argument.
                                String milliTime = TimeAgoUtil.covertTimeToText(SMSSENTDATE + " " + ENDTIME);
                                // The constructor takes eight values. The second and sixth are
                                // passed as empty strings, because this reply carries no fields
                                // for them.
                                MessagesWithLimitBean bean = new MessagesWithLimitBean(PERSONID, "", TEMPLATE, SMSSENTDATE, ENDTIME, "", CONTENT, milliTime);
                                mMessagesWithLimitList.add(bean);
                            }
                            return "1";
                        }
                        return "2";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "3";
                    }
                } else {
                    return "4";
                }
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result.equalsIgnoreCase("1")) {
                    onMessagesLoaded(true, mMessagesWithLimitList, "success", true);
                } else if (result.equalsIgnoreCase("2")) {
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Messages Available", false);
                } else if (result.equalsIgnoreCase("3")) {
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Messages Available", false);
                } else if (result.equalsIgnoreCase("4")) {
                    onMessagesLoaded(true, mMessagesWithLimitList, "No Messages Available", false);
                } else {
                    onMessagesLoaded(true, mMessagesWithLimitList, "Unknown response", true);
                }
            }
        });
    }

    /**
     * Receives each finished page. It first closes the progress dialog, then either appends the
     * page, marks paging as finished, or shows the message text in an alert. In every case it ends
     * with loadIntoRecyclerView, so the loading row is removed and mIsLoading is reset even when a
     * page fails.
     */
    @Override
    public void onMessagesLoaded(boolean loaded, List<MessagesWithLimitBean> messages, String message, boolean mIsMessageAvailable) {
        // mDialog is non-null only for the first request from onCreate, because loadMore sets it
        // to null. Later pages show the loading row instead of a dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The parameter with the same name as the field hides it, so the field is written through
        // this.
        if (loaded && message.equalsIgnoreCase("success")) {
            // loadMessages() always passes true here, so this flag stays true after every
            // successful reply handled in this class.
            this.mIsMessageAvailable = mIsMessageAvailable;
            // addAll appends the new page after the null loading row, not in its place.
            // loadIntoRecyclerView therefore finds that row by its saved index rather than at the
            // end of the list.
            mMessagesList.addAll(messages);
        } else if (loaded && message.equalsIgnoreCase("No Messages Available")) {
            // Nothing is added here. The field is set to the false value given by every failure
            // path in loadMessages, so onScrolled and loadMore make no further requests.
            this.mIsMessageAvailable = mIsMessageAvailable;
        } else {
            // Any other message text, for example "Unknown response", is shown to the user in an
            // alert.
            AppUtils.showAlert(mContext, "Messages", message);
        }
        loadIntoRecyclerView();
    }

    /**
     * Builds the four form fields of the request. School code, class id and student id are taken
     * from the static AppUtils values that getAllPreferences or an earlier screen filled in.
     */
    public List<NameValuePair> getMessageParams(String limit) {
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
            params.add(new BasicNameValuePair("ClassId", AppUtils.G_CLASSID));
            params.add(new BasicNameValuePair("StudentID", AppUtils.G_USERID));
            // limit is the "start,end" string built by the caller, for example "0,10" for the
            // first page.
            params.add(new BasicNameValuePair("Limit", limit));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Draws the current list. It removes the loading row left by loadMore, creates the adapter and
     * layout manager on the first call and only refreshes on later calls, then clears mIsLoading
     * so scrolling can request another page.
     */
    private void loadIntoRecyclerView() {
        // The snackbar tells the user the list is empty, but the code goes on and still sets up
        // the adapter, so the search and later redraws have something to work with.
        if (mMessagesList.size() == 0) {
            AppUtils.showSnackBar(findViewById(R.id.lyt_main), "No Messages Available");
        }

        // Drop the loading placeholder added by loadMore()
        if (mRecyclerAdapter != null) {
            // The saved index is checked for null before removing. Example: 10 messages, the
            // loading row at index 10, and 10 new messages appended at 11 to 20; removing index 10
            // leaves 20 messages in order. After a failed page nothing was appended, so the null
            // is still the last entry and is removed the same way.
            if (mMessagesList.get(mLastPosition) == null) {
                mMessagesList.remove(mLastPosition);
                mRecyclerAdapter.notifyItemRemoved(mLastPosition + 1);
            }
        }

        // On the first call the adapter, the LinearLayoutManager and the top-to-bottom entry
        // animation are all installed. The layout animation plays when items are first laid out.
        if (mRecyclerAdapter == null) {
            mRecyclerAdapter = new MessageAdapterHoly(mContext, mMessagesList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim);
            mRecyclerView.setLayoutAnimation(animationController);
            mRecyclerView.setAdapter(mRecyclerAdapter);
        } else {
            // Later calls redraw everything at once, because a page both removes the loading row
            // and appends several rows.
            mRecyclerAdapter.notifyDataSetChanged();
        }
        // This is the only place mIsLoading is set back to false. Because onMessagesLoaded always
        // ends here, a failed page also unblocks scrolling.
        mIsLoading = false;
    }

    /**
     * Requests the next page when more messages are expected and no fetch is running. It shows a
     * loading row at the bottom, moves the window forward and starts loadMessages. The loading row
     * is removed again in loadIntoRecyclerView.
     */
    private void loadMore() {
        if (mIsMessageAvailable && !mIsLoading) {
            // null entry acts as the loading row while the next page is fetched
            mMessagesList.add(null);
            mRecyclerAdapter.notifyItemInserted(mMessagesList.size() - 1);

            // Window arithmetic, traced from the start values 0 and 10: the first loadMore sends
            // "11,20", and the next one sends "21,30".
            startLimit = (endLimit + 1);
            endLimit = (endLimit + 10);
            // Clearing mDialog means onMessagesLoaded finds no dialog to dismiss for paged loads.
            // The loading row is the only progress shown.
            mDialog = null;

            // Saves the loading row's index before new items are appended behind it, for example
            // 10 when ten messages were already shown.
            mLastPosition = mMessagesList.size() - 1;
            loadMessages(startLimit + "," + endLimit);
        }
    }

    /**
     * Copies the saved login and settings from default SharedPreferences into the static AppUtils
     * and MoodleUtils fields that the rest of the app reads. Missing string keys get their
     * fallback values, mostly "NA", "0" or "".
     */
    private void getAllPreferences() {
        SharedPreferences.Editor editor = mPreferences.edit();

        AppUtils.G_USERID = mPreferences.getString("Shared_UserId", "NA");
        AppUtils.G_USERNAME = mPreferences.getString("Shared_Username", "NA");
        AppUtils.G_NAME = mPreferences.getString("Shared_Name", "NA");
        AppUtils.G_PASSWORD = mPreferences.getString("Shared_Password", "NA");

        // The fallback school code depends on which Constants.type the app was built with. A
        // stored "Shared_Schoolcode" always wins. When none is stored, the code fixed for that
        // type is used, and some types fall back to "NA" like the other fields. A type not listed
        // here leaves G_SCHOOLCODE unchanged.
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
        } else if (Constants.type == Constants.Type.StJohnsSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOCBGDY");
        } else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHKOT");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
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
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEX");
        } else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPANNURTM");
        } else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPGRNMA");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHERMA");
        } else if (Constants.type == Constants.Type.StJosephNagercoil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSENAGER");
        } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPAUL");
        } else if (Constants.type == Constants.Type.StJosephWalajabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJWBD");
        } else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBTLVD");
        } else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SNMSARCOT");
        } else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBERK");
        } else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBAVM");
        } else if (Constants.type == Constants.Type.AuxiliumKattappana) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKPN");
        } else if (Constants.type == Constants.Type.DonBoscoVellore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBVLR");
        } else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NCHSJCO");
        } else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OLNSTN");
        } else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SBAIHSS");
        } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IJNPSBV");
        } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABECTKPS");
        } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SANPSKRG");
        } else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FNPSM");
        } else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPONDY");
        } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HANPSTGODE");
        } else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJMHSSSA");
        } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHFSTR");
        } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTPHSNB");
        } else if (Constants.type == Constants.Type.StMarysKothagudem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTMHSK");
        } else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPFRASEC");
        } else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHMHS");
        } else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HAMHSTGODE");
        } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JMHSSNMEDU");
        } else if (Constants.type == Constants.Type.JaiKristaPahurbel) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JKCHSC");
        } else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEHAP");
        } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXBAN");
        } else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKER");
        } else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTRM");
        } else if (Constants.type == Constants.Type.StVincentPallotti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SVPSLM");
        } else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCPMHSWK");
        } else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYCROSS");
        } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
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
        } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSCOS");
        } else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRMAOOTY");
        } else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMSOMALUR");
        } else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CPSBSR");
        } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHALOMSLM");
        } else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CVNCBSE");
        } else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "COLINB");
        } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LORETO");
        } else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LKMNTBLR");
        } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARY");
        } else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSK");
        } else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMMALK");
        } else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BAVISK");
        } else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXVAD");
        } else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STLOUIS");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSDMRA");
        } else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LFCNPSNCOIL");
        } else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STASID");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRBIL");
        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMDAL");
        } else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MILWAR");
        } else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASMSC");
        } else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMASP");
        } else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTPT");
        } else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMSNG");
        } else if (Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSECMB");
        } else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSVPI");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBNERUL");
        } else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSMJR");
        } else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJBHSS");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSNPAL");
        } else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STACBSE");
        } else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHYHSS");
        } else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDSNL");
        } else if (Constants.type == Constants.Type.StVincentPalloti) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STVPUC");
        } else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IHMMSRP");
        } else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ALPEMS");
        } else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJNAC");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBCBSE");
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSBRI");
        } else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMHSSKB");
        } else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSDA");
        } else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLUKLM");
        } else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPSAL");
        } else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMHSS");
        } else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SMMHSSC");
        } else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SASMYR");
        } else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXACK");
        } else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SFSBRO");
        } else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYB");
        } else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            AppUtils.G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STGBDA");
        }

        // The remaining fields do not depend on the build type. Each one is read with its own
        // default, so a fresh install with no saved login gets "NA" for ids and names.
        AppUtils.G_CLASSID = mPreferences.getString("Shared_ClassId", "NA");
        AppUtils.G_CLASS_NAME = mPreferences.getString("Shared_ClassName", "NA");
        AppUtils.G_USER_ROLL = mPreferences.getString("Shared_UserRoll", "NA");
        AppUtils.G_ADMISSION_NO = mPreferences.getString("Shared_AdmissionNo", "NA");
        AppUtils.G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");
        AppUtils.G_USER_IMAGEURL = mPreferences.getString("Shared_UserImageURL", "NA");
        // The user position is stored as a string and parsed here. The default "0" gives 0, while
        // a stored value that is not a number would make parseInt throw NumberFormatException.
        AppUtils.G_DEFAULT_USER = Integer.parseInt(mPreferences.getString("Shared_user_pos", "0"));
        AppUtils.G_PAYMENT_TYPE = mPreferences.getString("Shared_user_payment", "0");
        AppUtils.G_PAYMENT_HISTORY = mPreferences.getString("Shared_payment_history", "0");
        AppUtils.G_PAYMENT_PROVIDER = mPreferences.getString("Shared_payment_provider", "");
        AppUtils.G_HAS_PENDING_PAYMENT = mPreferences.getString("Shared_user_HasPayment", "0");
        AppUtils.G_HAS_MULTI_HEAD_PAYMENT = mPreferences.getString("Shared_multi_head_payment", "");
        AppUtils.G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");
        AppUtils.G_ACADEMIC_START_DATE = mPreferences.getString("Shared_Academic_start_date", "0");
        AppUtils.G_ACADEMIC_END_DATE = mPreferences.getString("Shared_Academic_end_date", "0");
        // Reminder settings default to true, so notifications stay on until the user turns them
        // off.
        AppUtils.EXAM_NOTIFICATION = mPreferences.getBoolean("examNotificationStatus", true);
        AppUtils.EVENT_REMINDER = mPreferences.getBoolean("eventReminderStatus", true);
        AppUtils.MESSAGE_REMINDER = mPreferences.getBoolean("messageReminderStatus", true);
        AppUtils.G_GRADE_CATEGORY = mPreferences.getString("grade category", "");
        AppUtils.G_FATHER_NAME = mPreferences.getString("father name", "");
        AppUtils.G_FATHER_EMAIL = mPreferences.getString("father email", "");
        AppUtils.G_FATHER_PHONE_NUMBER = mPreferences.getString("father phone number", "");

        // The learning-portal credentials default to empty strings when none were saved.
        MoodleUtils.MOODLE_USER_NAME = mPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mPreferences.getString("moodle_password", "");

        // The passcode comes from the local database, not from preferences. PASSCODE and
        // PASSCODE_STATUS are set only when a non-null, non-empty code exists, and otherwise keep
        // whatever values they already had.
        AppPasscodeHelper appPasscodeHelper = new AppPasscodeHelper(mContext);
        Passcode passcode = appPasscodeHelper.getPasscode();
        if (passcode != null) {
            if (passcode.getPasscode() != null) {
                if (!passcode.getPasscode().equals("")) {
                    AppUtils.PASSCODE = passcode.getPasscode();
                    AppUtils.PASSCODE_STATUS = true;
                }
            }
        }

        editor.apply();
    }

    /**
     * Mirrors the toolbar's navigation handler. "Yes" returns to the calling screen, and any other
     * value finishes this screen and opens ActivityHome.
     */
    @Override
    public void onBackPressed() {
        if (mIsFromActivity.equalsIgnoreCase("Yes")) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(ActivityMessagesHoly.this, ActivityHome.class);
            finish();
            startActivity(intent);
        }
    }
}
