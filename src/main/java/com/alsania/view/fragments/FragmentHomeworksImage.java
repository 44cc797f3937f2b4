/*
 * Fetches homework entries with their image URLs for the current class from the remote API, groups
 * them under date headers and shows them in a RecyclerView that a search box filters. onCreate
 * sets up the preferences and the Retrofit service, onCreateView binds the views through initUI,
 * and onStart attaches the listeners and requests the list with an empty date. After that, the
 * "All" chip, the date picker, swipe-to-refresh and the hidden sync menu item each call
 * loadHomeWorks, which shows a loading dialog and fills the list in the Retrofit callback. Several
 * fields are static, so every instance of this fragment shares them.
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

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.adapters.HomeworkImageAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.HomeworkDate;
import com.alsania.models.ViewHomworkImage;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Active-filter styling is shared by the "All" chip and the date chip: cardview_background1 with
 * white text marks the active one, and cardview_background with black text marks the inactive one.
 */
public class FragmentHomeworksImage extends Fragment {
    public static String FRAGMENT_TITLE = "";
    /**
     * Each lifecycle step overwrites this with its own name, and the step's exception log uses it
     * as a prefix; being static, it holds whichever step ran last in any instance.
     */
    public static String TAG = "";
    /**
     * Fixed tag passed to every Log.d and Log.e call here.
     */
    public static final String MODULE = "FragmentHomeworks";

    private TextView mTvDate,mTvNoHomework,mAllHomework;
    private RelativeLayout mLytCalendar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mHomeworkListView;
    private boolean isPaused = false;
    private EditText searchEditText;

    /**
     * loadHomeWorks replaces this with a fresh list before each request, and the response callback
     * appends the parsed entries to it.
     */
    private static List<ViewHomworkImage> mHomeWorkList = new ArrayList<>();
    private static final ViewHomworkImage mHomeworkBean = null;
    private AppHomeworksHelper mHomeWorkHelper;

    private Dialog mDialog;
    private static Context mContext;
    /**
     * selectedDate is written only by swipe-to-refresh, from the date chip's text, and is read by
     * the sync menu handler; being static, it keeps its value across fragment instances.
     */
    private static String mCurrentDate, selectedDate;
    private FragmentManager mManager;
    private Activity mActivity;
    /**
     * Set in onCreate; initUI calls mPreferences.edit(), so it depends on onCreate having run
     * first.
     */
    private static SharedPreferences mPreferences = null;
    private static SharedPreferences.Editor mEditor = null;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Holds the request in flight so the loading dialog's Back key can cancel it.
     */
    private Call<JsonElement> mCallHomeWork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, "onCreate");
        AppUtils.GotoHomeworkCount = 0;
        try {
            // Any exception in this block is only logged, so the later fields can stay null and
            // later calls that use them will fail.
            mContext = getContext();
            mActivity = getActivity();
            mManager = getChildFragmentManager();
            mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            mEditor = mPreferences.edit();
            // Clears the stored date key when the fragment is created; initUI writes mCurrentDate
            // into the same key afterwards.
            mEditor.putString("Selected_HomeDate", "");
            mEditor.apply();
            // Service that loadHomeWorks uses for every request.
            mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, "onCreateView:");
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.fragment_home_work, container, false);
        try {
            // Needed so that onCreateOptionsMenu is called for this fragment.
            setHasOptionsMenu(true);
            if (mView != null) {
                initUI(mView);
                // Constants.type picks the wording: that one school type sees "Home Fun", every
                // other type sees "Homework".
                if(Constants.type== Constants.Type.DonBoscoSchoolCoimbatore)
                    ActivityHome.mHeader.setText("Home Fun");
                else
                    ActivityHome.mHeader.setText("Homework");
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
                // The listener reads mManager when it is clicked. onCreate sets it to the child
                // manager, but onStart replaces it with getFragmentManager(), so after onStart the
                // back-stack count comes from the parent manager.
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mManager.getBackStackEntryCount() > 0) // If we have something on the backstack
                            mManager.popBackStack();
                        else
                            mActivity.onBackPressed();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle owner, so the callback is removed when this view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Try to pop fragment back stack
                if (!NavHostFragment.findNavController(FragmentHomeworksImage.this).popBackStack()) {
                    // If there is no back stack, finish the Activity
                    requireActivity().finish();
                }
            }
        });
        // The empty-state text uses the same per-school wording as the header.
        if(Constants.type== Constants.Type.DonBoscoSchoolCoimbatore)
            mTvNoHomework.setText("No Home Fun available");
        else
            mTvNoHomework.setText("No Homework available");

    }

    /**
     * Binds the views and stores mCurrentDate under "Selected_HomeDate". It starts with "All"
     * styled as active, and it makes the "All" chip reset the date chip and reload with no date.
     */
    private void initUI(View mView) {
        TAG = "initUI";
        Log.d(MODULE, "initUI");
        try {
            mSwipeRefreshLayout = mView.findViewById(R.id.swiperefresh);
            mHomeworkListView = mView.findViewById(R.id.homework_list);
            mTvDate = mView.findViewById(R.id.txtHomeworkDate);
            mTvNoHomework = mView.findViewById(R.id.txtNoHomework);
            mAllHomework = mView.findViewById(R.id.txtAll);
            Calendar.getInstance();
            mEditor = mPreferences.edit();
            mEditor.putString("Selected_HomeDate", mCurrentDate);
            mEditor.apply();
            searchEditText = mView.findViewById(R.id.searchEditText);
            mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
            mAllHomework.setTextColor(Color.parseColor("#ffffff"));

            mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
            mTvDate.setTextColor(Color.parseColor("#000000"));

            mAllHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Putting the label back to "Date" matters: swipe-to-refresh passes this text
                    // to getConvertedDate, "Date" does not parse, and the request is then made
                    // with an empty date.
                    mTvDate.setText("Date");
                    mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                    mTvDate.setTextColor(Color.parseColor("#000000"));
                    mAllHomework.setTextColor(Color.parseColor("#ffffff"));
                    mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                    // An empty date string asks the API for homework on every date.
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

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, "onStart:");
        // Replaces the child manager set in onCreate; the toolbar back handler uses this value
        // from here on.
        mManager = getFragmentManager();
        SetListeners();
        loadHomeWorks("");
    }

    private void SetListeners() {
        mTvDate.setOnClickListener(_OnClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(_OnRefreshListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync, menu);
        MenuItem itemSync = menu.findItem(R.id.sync_info);
        // The sync item is hidden right after inflation, so the handler below runs only if that
        // item becomes visible.
        itemSync.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections stop here, including ones that are
        // not the sync item.
        if (item.getItemId() == R.id.sync_info) {
            if (AppUtils.isOnline(mContext)) {
                searchEditText.setText("");
                // A non-empty selectedDate makes the handler convert the current chip text; a
                // "Date" label converts to "", so both branches can end in an unfiltered request.
                if(!selectedDate.equals("") && selectedDate!=null)
                    loadHomeWorks(getConvertedDate(mTvDate.getText().toString()));
                else
                    loadHomeWorks("");

            } else
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));

        }
        return true;
    }

    private final SwipeRefreshLayout.OnRefreshListener _OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the search box and hides both the list and the empty text. The spinner is
            // stopped at once, because the loading dialog shows progress instead.
            if (AppUtils.isOnline(mContext)) {
                searchEditText.setText("");
                selectedDate = mTvDate.getText().toString().trim();
                mTvNoHomework.setVisibility(View.GONE);
                mHomeworkListView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                // The chip text is turned from dd/MM/yyyy into yyyy-MM-dd before the request; text
                // that does not parse becomes "", which asks for homework on every date.
                if(!selectedDate.equals("") && selectedDate!=null)
                    loadHomeWorks(getConvertedDate(mTvDate.getText().toString()));
                else
                    loadHomeWorks("");
            } else
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
        }
    };

    /**
     * Callers pass an empty string, a getConvertedDate result, or the picker's dd/MM/yyyy text
     * unchanged. The school code and class id come from AppUtils globals, and the other arguments
     * are fixed.
     */
    private void loadHomeWorks(String mDate) {
        showLoadingDialog(mContext);
        // Clearing the search box first triggers any attached watcher, which clears the filter on
        // its adapter before new data arrives.
        searchEditText.setText("");
        mHomeWorkList = new ArrayList<>();
        mCallHomeWork = mAPIPlaceHolder.getAllHomeWorksImages(AppUtils.G_SCHOOLCODE, "", mDate, AppUtils.G_CLASSID,"2","0,100","");
        mCallHomeWork.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx HTTP status is reported to the user the same way as an empty result.
                if (!response.isSuccessful()) {
                    cancelLoadingDialog();
                    AppUtils.showSnackBar(getView(), "No homework available.");
                    return;
                }
                try {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    // The body must carry "Status Code". Only "01" leads to parsing; any other
                    // code is shown as no homework.
                    if (jsonObject.has("Status Code")) {
                        String statusCode = jsonObject.get("Status Code").getAsString();
                        cancelLoadingDialog();
                        if (statusCode.equals("01")) {
                            JsonArray homeWorkArray = jsonObject.getAsJsonArray("HomeWork");
                            // A missing or empty "HomeWork" array returns before the list is
                            // rebuilt, so the adapter from earlier stays attached while the list
                            // view is hidden.
                            if (homeWorkArray == null || homeWorkArray.isEmpty()) {
                                cancelLoadingDialog();
                                AppUtils.showSnackBar(getView(), "No homework available.");
                                mHomeworkListView.setVisibility(View.GONE);
                                return;
                            }
                            // Gson's get returns null for a missing key, so any entry that lacks a
                            // field throws here. The catch then ends the whole load, and none of
                            // the entries parsed before it are shown.
                            for (JsonElement homeworkElement : homeWorkArray) {
                                JsonObject homeworkObject = homeworkElement.getAsJsonObject();
                                String className = homeworkObject.get("ClassName").getAsString();
                                String subject = homeworkObject.get("Subject").getAsString();
                                String homeWorkId = homeworkObject.get("HomeWorkId").getAsString();
                                String description = homeworkObject.get("Description").getAsString();
                                String staffName = homeworkObject.get("StaffName").getAsString();
                                String isClassWise = homeworkObject.get("IsClassWise").getAsString();
                                String homeWorkDate = homeworkObject.get("HomeWorkDate").getAsString();
                                String isImageExits = homeworkObject.get("IsImageExits").getAsString();
                                JsonArray photoPathArray = homeworkObject.getAsJsonArray("PhotoPath");

                                List<String> photoUrls = new ArrayList<>();
                                // Collects each PhotoPath object's "Url" in server order; a
                                // missing PhotoPath array also throws and ends the load.
                                for (JsonElement photoElement : photoPathArray) {
                                    JsonObject photoObject = photoElement.getAsJsonObject();
                                    String photoUrl = photoObject.get("Url").getAsString();
                                    photoUrls.add(photoUrl);
                                }

                                // The values are passed in the constructor's order, which differs
                                // from the order in which they were read above.
                                ViewHomworkImage homeWork = new ViewHomworkImage(className, subject, homeWorkId, description, photoUrls, homeWorkDate, isImageExits, staffName,isClassWise);
                                mHomeWorkList.add(homeWork);
                            }
                            // cancelLoadingDialog runs both inside LoadHomeWorksIntoRecyclerView
                            // and here; the isShowing check makes the repeat harmless.
                            LoadHomeWorksIntoRecyclerView(mHomeWorkList);
                            cancelLoadingDialog();
                        } else {
                            cancelLoadingDialog();
                            AppUtils.showSnackBar(getView(), "No homework available.");
                            mHomeworkListView.setVisibility(View.GONE);
                        }
                    } else {
                        cancelLoadingDialog();
                        AppUtils.showSnackBar(getView(), "Unexpected response format.");
                        mHomeworkListView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showSnackBar(getView(), "Failed to parse homework data");
                    mHomeworkListView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                AppUtils.showSnackBar(getView(), "Failed to load homeworks due to network error");
                mHomeworkListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the header-and-entry list and puts a new adapter on the RecyclerView. It then
     * attaches a search watcher bound to that adapter, and shows the empty text instead when
     * nothing results.
     */
    private void LoadHomeWorksIntoRecyclerView(List<ViewHomworkImage> mData) {
        cancelLoadingDialog();
        List<Object> combinedList = getCombinedList(mData);
        if (!combinedList.isEmpty()) {
            mTvNoHomework.setVisibility(View.GONE);
            mHomeworkListView.setVisibility(View.VISIBLE);
            // Allowed because loading new data replaces the adapter instead of changing the
            // RecyclerView's size.
            mHomeworkListView.setHasFixedSize(true);
            HomeworkImageAdapter homeworkAdapter = new HomeworkImageAdapter(combinedList, mContext);
            mHomeworkListView.setLayoutManager(new LinearLayoutManager(mContext));
            // Plays the top-to-bottom item animation when the new adapter is set.
            mHomeworkListView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
            mHomeworkListView.setAdapter(homeworkAdapter);
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Empty text restores the full list; any other text is handed to the adapter's
                    // filter as typed.
                    if (charSequence.toString().isEmpty()) {
                        // When the search query is empty, clear the filter
                        homeworkAdapter.clearFilter();
                    } else {
                        homeworkAdapter.filter(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            mHomeworkListView.setVisibility(View.GONE);
            mTvNoHomework.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the entries in server order and adds a HomeworkDate header each time an entry's date
     * string differs from the one before. For example, dates A, A, B give [header A, a1, a2,
     * header B, b]. If the same date appears again further on, it gets a second header.
     */
    private List<Object> getCombinedList(List<ViewHomworkImage> homeworkBeanList) {
        List<Object> combinedList = new ArrayList<>();
        String lastDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String today = sdf.format(new Date());
        String headerDate="";
        for (ViewHomworkImage homework : homeworkBeanList) {

            // Both branches set headerDate to the entry's own date string.
            if (homework.getHomeworkDate().equals(today)) {
                 headerDate = today;
            }else
                headerDate = homework.getHomeworkDate();

            if (!headerDate.equals(lastDate)) {
                combinedList.add(new HomeworkDate(headerDate));
                lastDate = headerDate;
            }
            combinedList.add(homework);
        }
        // Only comparisons between two headers are nonzero; they compare getDate() values with
        // compareTo. Every other pair of elements compares as equal.
        combinedList.sort((o1, o2) -> {
            if (o1 instanceof HomeworkDate && o2 instanceof HomeworkDate) {
                HomeworkDate d1 = (HomeworkDate) o1;
                HomeworkDate d2 = (HomeworkDate) o2;
                return d2.getDate().compareTo(d1.getDate()); // Descending order
            }
            return 0;
        });
        return combinedList;
    }

    /**
     * Marks the date chip as active and opens the picker; nothing reloads until the user confirms
     * a date.
     */
    private final View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.txtHomeworkDate) {
                mTvDate.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                mTvDate.setTextColor(Color.parseColor("#ffffff"));
                mAllHomework.setTextColor(Color.parseColor("#000000"));
                mAllHomework.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                datePickerDialog(mTvDate);
            }
        }
    };

    /**
     * Current device time as "yyyy-MM-dd HH:mm:ss" in the default locale.
     */
    public String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Turns "dd-MM-yyyy" (or "dd/MM/yyyy") text into "yyyy-MM-dd". Input that does not parse with that pattern gives
     * an empty string, which loadHomeWorks treats as a request without a date.
     */
    public static String getConvertedDate(String date){
        // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over into
        // the next month or year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
        SimpleDateFormat sdf_new = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        try {
            // Swapping '/' for '-' lets the single "dd-MM-yyyy" pattern accept both separators.
            Date date_new = sdf.parse(date.replace('/', '-'));
             return sdf_new.format(Objects.requireNonNull(date_new));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    private void datePickerDialog(final TextView tvDate){
            // The picker opens at today's date.
            Calendar newCalendar = Calendar.getInstance();
            int year = newCalendar.get(Calendar.YEAR);
            int month = newCalendar.get(Calendar.MONTH);
            int day = newCalendar.get(Calendar.DAY_OF_MONTH);
            if (year != 0 && day != 0){
                DatePickerDialog datePickerDialog =  new DatePickerDialog(mContext,R.style.CustomDatePickerDialogStyle,new  DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Locale.US keeps the digits ASCII; the formatted text becomes the chip
                        // label and is then passed to loadHomeWorks unchanged.
                        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvDate.setText(inFormat.format(newDate.getTime()));
                        loadHomeWorks(tvDate.getText().toString());
                    }
                }, year, month, day);
                // 3600000 ms is one hour, so the latest date the picker allows is the date one
                // hour from now.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 3600000 );
                datePickerDialog.show();
            }

    }

    /**
     * Each call makes a new dialog through AppUtils and overwrites mDialog, so cancelLoadingDialog
     * dismisses only the newest one. The parameter hides the static mContext.
     */
    private  void showLoadingDialog(Context mContext){
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null && !mDialog.isShowing()){
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Back cancels the request in flight and closes the dialog. Returning true
                    // consumes the key, so the activity does not also handle Back.
                    if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK){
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
     * Dismisses only a dialog that is showing, so the repeated calls on the response paths are
     * harmless.
     */
    private  void cancelLoadingDialog(){
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

}
