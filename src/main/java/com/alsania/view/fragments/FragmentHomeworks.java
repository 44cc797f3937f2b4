/*
 * Fetches a class's homework from a server and lists it in a RecyclerView grouped under date
 * headers, showing either every entry or the entries for one date the user picks, with a text box
 * that filters the list. onStart sets the date and refresh listeners and calls loadHomeWorks with
 * an empty date. loadHomeWorks shows a progress dialog and enqueues a Retrofit call built from the
 * school code and class id in AppUtils. It turns the JSON "HomeWork" array into Homework objects
 * and passes them to LoadHomeWorksIntoRecyclerView, which builds a mixed header-and-item list for
 * HomeworkAdapter. Picking a date writes it as dd-MM-yyyy into the date label and reloads with it
 * converted to yyyy-MM-dd, while the "All" label reloads with an empty date; mCallHomeWork and
 * mDialog always refer to the most recent load.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.adapters.HomeworkAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.Homework;
import com.alsania.models.HomeworkDate;
import com.alsania.repository.database.AppHomeworksHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen fragment hosted by ActivityHome, whose static header text and toolbar it changes when its
 * view is created.
 */
public class FragmentHomeworks extends Fragment {
    /**
     * TAG is static and mutable: each lifecycle method overwrites it with its own name so the log
     * lines that follow carry that name.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    public static final String MODULE = FragmentHomeworks.class.getSimpleName();
    /**
     * Static, so every instance of this fragment shares one list; loadHomeWorks replaces it with a
     * fresh empty list at the start of each load.
     */
    private static List<Homework> mHomeWorkList = new ArrayList<>();
    private RecyclerView mHomeworkListView;
    private static final Homework mHomeworkBean = null;
    private TextView mTvDate;
    /**
     * selectedDate is static and is assigned only in the swipe-refresh handler, from the date
     * label's text; the sync menu item reads it too.
     */
    private static String mCurrentDate, selectedDate;
    private static SharedPreferences mPreferences = null;
    private static SharedPreferences.Editor mEditor = null;
    /**
     * The most recently enqueued request; the response callback compares against it and the
     * loading dialog's back key cancels it.
     */
    private Call<JsonElement> mCallHomeWork;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mManager;
    private EditText searchEditText;
    private TextView mTvNoHomework,mAllHomework;
    private Dialog mDialog;
    private boolean isPaused = false;
    private APIPlaceHolder mAPIPlaceHolder;
    private AppHomeworksHelper mHomeWorkHelper;
    private RelativeLayout mLytCalendar;

    public FragmentHomeworks() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // Resets the shared AppUtils counter each time this fragment is created.
        AppUtils.GotoHomeworkCount=0;
        // Any exception during setup is logged and not rethrown, so creation continues.
        try {
            mContext = getContext();
            mActivity = getActivity();
            mManager = getChildFragmentManager();
            mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            mEditor = mPreferences.edit();
            // Overwrites any earlier "Selected_HomeDate" with an empty string when the fragment is
            // created.
            mEditor.putString("Selected_HomeDate", "");
            mEditor.apply();
            // The API interface is created once here and reused by every loadHomeWorks call.
            mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_work, container, false);
        try {
            setHasOptionsMenu(true);
            if (view != null) {
                initUI(view);

                // The school type from Constants chooses the header wording, and onViewCreated
                // uses the same check for the empty-list message.
                if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
                    ActivityHome.mHeader.setText("Home Fun");

                } else
                    ActivityHome.mHeader.setText("Homework");
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);

                // While onCreate has run but onStart has not, mManager is the child manager; after
                // onStart it is the manager this fragment belongs to, so from then on this click
                // pops that back stack and falls back to the activity's back handling when the
                // stack is empty.
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mManager.getBackStackEntryCount() > 0)
                            mManager.popBackStack();
                        else
                            mActivity.onBackPressed();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so initUI has already found mTvNoHomework.
        if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            mTvNoHomework.setText("No Home Fun available");
        } else {
            mTvNoHomework.setText("No Homework available");

        }
    }

    private void initUI(@NonNull View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
            mHomeworkListView = view.findViewById(R.id.homework_list);
            mTvDate = view.findViewById(R.id.txtHomeworkDate);
            mTvNoHomework = view.findViewById(R.id.txtNoHomework);
            mAllHomework = view.findViewById(R.id.txtAll);

            Calendar mCurrentdate = Calendar.getInstance();
            mEditor = mPreferences.edit();
            mEditor.putString("Selected_HomeDate", mCurrentDate);
            mEditor.apply();

            searchEditText = view.findViewById(R.id.searchEditText);
            // Starts with "All" highlighted (filled background, white text) and the date label
            // plain, matching the all-homework load that onStart triggers.
            mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
            mAllHomework.setTextColor(Color.parseColor("#ffffff"));
            mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
            mTvDate.setTextColor(Color.parseColor("#000000"));
            // Puts the "Date" placeholder back in the date label, swaps the highlight to "All" and
            // reloads with an empty date, the same value the initial load sends.
            mAllHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvDate.setText("Date");
                    mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                    mTvDate.setTextColor(Color.parseColor("#000000"));
                    mAllHomework.setTextColor(Color.parseColor("#ffffff"));
                    mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                    loadHomeWorks("");
                }
            });
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Runs every time the fragment becomes visible, so listeners are set again and the list is
     * fetched again on each return.
     */
    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        // Replaces the child fragment manager set in onCreate; the toolbar back click uses this
        // one from now on.
        mManager = getFragmentManager();

        SetListeners();
        loadHomeWorks("");
    }

    /**
     * Listeners
     */
    private void SetListeners() {
        mTvDate.setOnClickListener(_OnClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(_OnRefreshListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_sync, menu);
        // The sync item is hidden as soon as the menu is inflated.
        menu.findItem(R.id.sync_info).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sync_info:
                if (AppUtils.isOnline(mContext)) {
                    searchEditText.setText("");
                    // selectedDate stays null until the first swipe refresh, so until then sync
                    // always loads all homework.
                    if (selectedDate == null || selectedDate.equals(""))
                        loadHomeWorks("");
                    else
                        loadHomeWorks(getConvertedDate(mTvDate.getText().toString()));
                } else
                    AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
                break;
            default:
                break;
        }

        // Reports every item as handled, including ones not matched above.
        return true;
    }

    /**
     * Swipe Refresh
     */
    private final SwipeRefreshLayout.OnRefreshListener _OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (AppUtils.isOnline(mContext)) {
                searchEditText.setText("");
                // The label text decides what reloads: after "All" it reads "Date", which is
                // non-empty, so getConvertedDate runs, fails to parse it and returns an empty
                // string, which again loads all homework.
                selectedDate = mTvDate.getText().toString().trim();
                mTvNoHomework.setVisibility(View.GONE);
                // Both the list and the empty message are hidden while the reload runs.
                mHomeworkListView.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner at once; the loading dialog from loadHomeWorks
                // stands in for it.
                mSwipeRefreshLayout.setRefreshing(false);
                if (selectedDate.equals("") || selectedDate == null)
                    loadHomeWorks("");
                else
                    loadHomeWorks(getConvertedDate(mTvDate.getText().toString()));
            }
            else
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
        }
    };

    /**
     * @args String date
     * Load homework from server
     */
    private void loadHomeWorks(String date) {
        // The dialog is shown before the call is created, and its back-key handler cancels
        // whatever mCallHomeWork holds when the key is pressed.
        showLoadingDialog(mContext);
        // Clearing the search text fires the previous adapter's watcher, which clears that
        // adapter's filter.
        searchEditText.setText("");
        mHomeWorkList = new ArrayList<>();
        // An empty date is what the initial load and the "All" label send; a picked date arrives
        // as yyyy-MM-dd.
        mCallHomeWork = mAPIPlaceHolder.getAllHomeWorks(AppUtils.G_SCHOOLCODE,AppUtils.G_CLASSID,date);
        mCallHomeWork.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // If the fragment is no longer attached, getResources() would throw, so the answer
                // is dropped.
                if (!isAdded()) return;
                // An earlier load's answer would add its rows to the later load's list.
                if (call != mCallHomeWork) return;
                if (response.isSuccessful()) {
                    try {
                        JsonObject rootObject = response.body().getAsJsonObject();
                        // A body without "Status Code" is treated as malformed: the dialog closes,
                        // an alert is shown, and the list on screen stays as it was.
                        if (!rootObject.has("Status Code")) {
                            cancelLoadingDialog();
                            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Unexpected response format.");
                            return;
                        }
                        String statusCode = rootObject.get("Status Code").getAsString();
                        cancelLoadingDialog();
                        // If the body has no "HomeWork" key, the dialog closes and nothing else
                        // changes on screen.
                        if (rootObject.has("HomeWork")) {
                            JsonArray homeworkArray = rootObject.getAsJsonArray("HomeWork");
                            if (rootObject.size() != 0) {
                                // Every element needs all five fields as strings; a missing field
                                // or a JSON null makes the get or getAsString call throw, which
                                // the catch below reports as a parse failure.
                                for (int i = 0; i < homeworkArray.size(); i++) {
                                    JsonObject hwObject = homeworkArray.get(i).getAsJsonObject();
                                    Homework data = new Homework(hwObject.get("HOMEWORKDATE").getAsString(),
                                            hwObject.get("SUBJECTNAME").getAsString(),
                                            hwObject.get("DESCRIPTION").getAsString(),
                                            hwObject.get("FILENAME").getAsString(),
                                            hwObject.get("NAME").getAsString());

                                    mHomeWorkList.add(data);
                                }
                                // The whole accumulated list is handed over once, after the loop.
                                LoadHomeWorksIntoRecyclerView(mHomeWorkList);
                            } else {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "No homework available.");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Failed to parse homework data");
                    }
                } else {
                    // A non-2xx HTTP status lands here.
                    cancelLoadingDialog();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Failed to load homeworks");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Retrofit also calls onFailure when the loading dialog's back key cancels the
                // call, so a cancel ends with this network-error alert.
                if (!isAdded()) return;
                cancelLoadingDialog();
                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Failed to load homeworks due to network error");
            }
        });
    }

    /**
     * @args List<Homework>
     * Load homeworks into the list
     */
    private void LoadHomeWorksIntoRecyclerView(List<Homework> list) {
        // Dismissing again does nothing if the dialog is already closed.
        cancelLoadingDialog();
        List<Object> combinedList = getCombinedList(list);
        // The combined list is empty only when the input list is empty, because each homework adds
        // at least itself.
        if (combinedList.size() > 0) {
            mTvNoHomework.setVisibility(View.GONE);
            mHomeworkListView.setVisibility(View.VISIBLE);

            /** loading of homework */

            mHomeworkListView.setHasFixedSize(true);
            // A new adapter is built on every load, and the text watcher below closes over this
            // adapter.
            final HomeworkAdapter homeworkAdapter = new HomeworkAdapter(combinedList, mContext);
            mHomeworkListView.setLayoutManager(new LinearLayoutManager(mContext));
            mHomeworkListView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
            mHomeworkListView.setAdapter(homeworkAdapter);

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An empty query restores the full list instead of filtering on an empty
                    // string.
                    if(charSequence.toString().isEmpty()) {
                        homeworkAdapter.clearFilter(); // Clear filter when query is empty
                    } else {
                        homeworkAdapter.filter(charSequence.toString()); // Apply filter
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            mHomeworkListView.setVisibility(View.GONE);
            mTvNoHomework.setVisibility(View.VISIBLE);
        }
    }

    // Helper method to combine the Homework list with date headers
    private List<Object> getCombinedList(List<Homework> homeworkList) {
        // Headers and Homework items share one List<Object>; HomeworkAdapter receives it and tells
        // the two apart.
        List<Object> combinedList = new ArrayList<>();

        // Get today's date as a dd/MM/yyyy string
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        String previousDate = ""; // Initialize as an empty string

        // Iterate through the homeworkList and add a header when the date changes
        for (Homework homework : homeworkList) {
            String currentDate = homework.getHomeworkDate();

            if (currentDate.equals(today)) {
                currentDate = today;
            }

            // Compare the current date with the previous date
            if (!currentDate.equals(previousDate)) {
                combinedList.add(new HomeworkDate(currentDate)); // Add new header if the date changes
                previousDate = currentDate; // Update the previousDate tracker
            }

            combinedList.add(homework); // Add the actual homework item
        }

        // Only header-to-header pairs get a non-zero result, ordering headers newest-first by
        // comparing their date text as strings. Any pair involving a Homework item compares as
        // equal. Collections.sort is stable, so equal elements keep their current relative order.
        Collections.sort(combinedList, (o1, o2) -> {
            // Only date headers are compared with each other
            if (o1 instanceof HomeworkDate && o2 instanceof HomeworkDate) {
                HomeworkDate date1 = (HomeworkDate) o1;
                HomeworkDate date2 = (HomeworkDate) o2;
                // Reversed order: compare o2's date with o1's date
                return date2.getDate().compareTo(date1.getDate());  // Reverse the comparison
            }
            return 0;  // If not instances of HomeworkDate, treat them as equal
        });


        return combinedList;
    }

    /**
     * Current device time as "yyyy-MM-dd HH:mm:ss" in the default locale.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Converts a dd-MM-yyyy date to yyyy-MM-dd
     * @return String, empty if the input cannot be parsed
     */
    public static String getConvertedDate(String dateInput) {

        // Input must be day-month-year with dashes, as written by the date picker; text like the
        // "Date" placeholder throws ParseException and yields an empty string, which loadHomeWorks
        // then sends like the all-homework request. Locale.US keeps the digits and separators
        // fixed whatever the device language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = inputFormat.parse(dateInput);
            String formattedDate = outputFormat.format(Objects.requireNonNull(date));
            return formattedDate;

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private final View.OnClickListener _OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the date label is given this listener in SetListeners; the id check keeps other
            // views out.
            if (v.getId() == R.id.txtHomeworkDate) {

                // Highlights the date label and unhighlights "All" before the picker opens, even
                // if the user then dismisses the picker without choosing.
                mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                mTvDate.setTextColor(Color.parseColor("#ffffff"));

                mAllHomework.setTextColor(Color.parseColor("#000000"));
                mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                datePickerDialog(mTvDate);
            }
        }
    };

    private void datePickerDialog(final TextView textView) {

        //Get Current Date
        final Calendar mCurrentDate = Calendar.getInstance();
        // The picker opens on today's year, month and day.
        int iYear = mCurrentDate.get(Calendar.YEAR);
        int iMonth = mCurrentDate.get(Calendar.MONTH);
        int iDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        // instantiate it
        if (iYear != 0 && iDay != 0) {

            // Date Select Listener.
            DatePickerDialog.OnDateSetListener dateSetListener =
                    new DatePickerDialog.OnDateSetListener() {
                        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is set
                        // without adjustment.
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            SimpleDateFormat sdfInputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // The label is written as dd-MM-yyyy and then read straight back
                            // through getConvertedDate, so the request gets yyyy-MM-dd.
                            textView.setText(sdfInputFormat.format(calendar.getTime()));
                            loadHomeWorks(getConvertedDate(textView.getText().toString()));
                        }
                    };
            // date picker dialog
            final DatePickerDialog picker = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, dateSetListener, iYear, iMonth, iDay);
            // 3600000 ms is 60 × 60 × 1000, so the latest selectable moment is one hour after now,
            // which keeps today selectable.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000);
            picker.show();

        }
    }

    private void showLoadingDialog(Context context) {
        // A new dialog is created on every load, and mDialog then refers only to the latest one,
        // so a dialog still open from an earlier load is closed first.
        cancelLoadingDialog();
        mDialog = AppUtils.progressDialog(context);
        // progressDialog may hand back null, and then no dialog is shown and no back-key handler
        // is set.
        if ((mDialog != null) && (!mDialog.isShowing())) {
            mDialog.show();
            // The back key cancels the in-flight request and closes the dialog; returning true
            // keeps the key from also reaching the activity.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mCallHomeWork.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Dismisses only a dialog that is showing, so the repeated calls along the response path do
     * nothing after the first.
     */
    private void cancelLoadingDialog() {
        if ((mDialog != null) && (mDialog.isShowing()))
            mDialog.dismiss();
    }

}
