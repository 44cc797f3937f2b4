/*
 * Shows a student's clinical (medical) records in a searchable list that pages in ten rows at a
 * time from a remote API. When the view is created, it fetches the first page directly if a usable
 * admission number is already held in AppUtils. Otherwise it logs in first with the stored
 * credentials, refreshes the app-wide user state, and then fetches. Each response is appended to
 * one shared list, and loadIntoRecyclerView then builds or refreshes the adapter. Scrolling to the
 * last row adds a null placeholder row and requests the next range after a delay. The flags
 * mIsLoading and mIsRecordAvailable gate paging, and the options-menu sync resets all paging state
 * and reloads from the start.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.MedicalRecordsAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.models.MedicalRecordBean;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the paging state, the progress dialog and the in-flight API call; it also
 * handles the close-search icon click through onClick.
 */
public class FragmentMedicalRecords extends Fragment implements View.OnClickListener {

    private final String TAG = "Medical_Records_Fragment";
    private EditText mEditSearch;
    private ImageView mImgCloseSearch;
    private Context mContext;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Rows fetched so far, in arrival order; during a load-more it also holds one trailing null
     * placeholder at mLastPosition, which loadIntoRecyclerView removes when the next page returns.
     * The sync action replaces it with a new list.
     */
    private List<MedicalRecordBean> mOriginalMedicalRecordList = new ArrayList<>();
    private MedicalRecordsAdapter mRecyclerAdapter;
    /**
     * Index where loadMore inserted the null placeholder; loadIntoRecyclerView checks only this
     * index when deciding whether to remove a placeholder.
     */
    private int mLastPosition;
    /**
     * True from the moment the scroll listener triggers loadMore until loadIntoRecyclerView runs,
     * so further scrolling cannot queue a second page request.
     */
    private boolean mIsLoading = false;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Modal progress dialog; loadMore sets it to null, after which showProgressDialog and
     * hideProgressDialog do nothing.
     */
    private Dialog mDialog;
    /**
     * Most recent records request; it is kept so onDestroyView and the dialog's back key can
     * cancel it.
     */
    private Call<JsonElement> mCallMedicalRecords;
    /**
     * Start and end values of the range sent to the API as the text "start,end".
     */
    private int mStartLimit;
    private int mEndLimit;
    /**
     * Cleared once a page returns fewer than ten rows, which stops the scroll listener and
     * loadMore from requesting more.
     */
    private boolean mIsRecordAvailable = true;
    private final boolean mIsPaused = false;
    private TextView mTvNoMedicalRecords;
    private FragmentManager mFragmentManager;

    /**
     * Starts paging at the range 0 to 10, the same range the first load sends as the literal
     * "0,10".
     */
    public FragmentMedicalRecords() {

        mStartLimit = 0;
        mEndLimit = 10;
        mLastPosition = 0;
    }

    /**
     * Caches the context, activity and fragment manager once, so that later callbacks use these
     * references rather than calling the getters again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "On_Create");
        mContext = getContext();
        mActivity = getActivity();
        mFragmentManager = getFragmentManager();
    }

    /**
     * Inflates the layout and takes over the shared header and toolbar held as static fields on
     * ActivityHome, setting the title and a back arrow for this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "On_Create_View");
        View view = inflater.inflate(R.layout.fragment_medical_records, container, false);
        ActivityHome.mHeader.setText("Medical Records");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        // The toolbar arrow pops the fragment manager's back stack, while the system back button
        // goes through the NavController set up in onViewCreated.
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentManager.popBackStack();
            }
        });
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called and the sync
        // menu item appears.
        setHasOptionsMenu(true);

        mEditSearch = view.findViewById(R.id.edit_search);
        mImgCloseSearch = view.findViewById(R.id.img_close_search);
        mRecyclerView = view.findViewById(R.id.recycler_view_medical_records);
        mTvNoMedicalRecords = view.findViewById(R.id.tv_no_medical_records);

        return view;
    }

    /**
     * Wires back handling, search and scrolling, then starts the first load; it runs after
     * onCreateView, so the view fields are already bound.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "On_View_Created");

        // If the NavController has nothing to pop, the whole activity is finished instead of
        // leaving the back press unhandled.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                boolean hasPoppedBackStack = NavHostFragment.findNavController(FragmentMedicalRecords.this).popBackStack();

                if (!hasPoppedBackStack) {
                    requireActivity().finish();
                }
            }
        };
        // Registering against the view lifecycle owner removes the callback when this view is
        // destroyed, so it cannot act for a later view.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                callback
        );

        // The close icon stays hidden until the search text is non-empty, as the text watcher
        // below enforces.
        mImgCloseSearch.setVisibility(View.GONE);
        mImgCloseSearch.setOnClickListener(this);

        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // The dialog is created before the first load because showProgressDialog only shows an
        // existing dialog.
        mDialog = AppUtils.progressDialog(mActivity);

        // The scroll listener is attached before any data arrives; it does nothing until the
        // adapter and list are filled.
        initScrollListener();

        // Both an empty admission number and the literal "NA" count as missing; in that case the
        // login call supplies one and then loads the first page.
        if (!AppUtils.G_ADMISSION_NO.equals("") && !AppUtils.G_ADMISSION_NO.equals("NA")) {
            if (AppUtils.isOnline(mContext)) {
                loadMedicalRecords(AppUtils.G_ADMISSION_NO, "0,10");
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        } else {
            if (AppUtils.isOnline(mContext)) {
                // Credentials come from the AppUtils globals, and on success loginProcess
                // overwrites those same globals with the server's values.
                loginProcess(AppUtils.G_SCHOOLCODE, AppUtils.G_USERNAME, AppUtils.G_PASSWORD);
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        }

        // Each keystroke passes the full current text to the adapter's filter; before the first
        // response creates the adapter, typing only toggles the close icon.
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int first, int before, int count) {
                // For example, clearing the text to length 0 hides the icon, and typing one
                // character shows it.
                mImgCloseSearch.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                if (mRecyclerAdapter != null)
                    mRecyclerAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Cancels the pending records call when the view goes away; Retrofit then reports the
     * cancellation through onFailure, where the isCanceled branch handles it.
     */
    @Override
    public void onDestroyView() {
        if (mCallMedicalRecords != null) {
            mCallMedicalRecords.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Adds the sync item from menu_sync to the toolbar menu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync, menu);
    }

    /**
     * Handles the sync item by discarding the adapter and the list and reloading the first page;
     * it returns true for every item, so no other handler sees any menu selection.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.sync_info) {
            if (AppUtils.isOnline(mContext)) {
                // A null adapter makes loadIntoRecyclerView build a new adapter and layout manager
                // around the new list, instead of notifying the old one.
                mRecyclerAdapter = null;
                mIsRecordAvailable = true;
                mOriginalMedicalRecordList = new ArrayList<>();
                // With the new empty list, start is 0 and end is 10, so the request range is
                // "0,10", the same as the first load.
                mStartLimit = mOriginalMedicalRecordList.size();
                mEndLimit = mOriginalMedicalRecordList.size() + 10;
                loadMedicalRecords(AppUtils.G_ADMISSION_NO, mStartLimit + "," + mEndLimit);
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }

        }
        return true;
    }

    /**
     * The only click source registered is the close-search icon.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_close_search) {
            hideKeyBoard(mEditSearch);
            // Clearing the text triggers the watcher, which hides the icon and filters the adapter
            // with an empty string.
            mEditSearch.setText("");
        }
    }

    /**
     * Starts load-more paging when the user scrolls so that the last row of the list is fully
     * visible.
     */
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager is null until loadIntoRecyclerView sets one, which the null
                // check below covers.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (!mIsLoading) {
                    if (mIsRecordAvailable) {
                        // The position is compared with the list's own size; for example, with 10
                        // rows loaded, the trigger fires when position 9 is fully visible.
                        if (linearLayoutManager != null &&
                                linearLayoutManager.findLastCompletelyVisibleItemPosition() == mOriginalMedicalRecordList.size() - 1) {
                            // loadMore runs before the flag is set because loadMore itself returns
                            // early when mIsLoading is already true.
                            loadMore();
                            mIsLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows whatever is in the list after a response or failure: it drops a load-more placeholder
     * if one is present, then either creates the adapter or refreshes it, and always clears
     * mIsLoading so paging can resume.
     */
    private void loadIntoRecyclerView() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim);
        if (mRecyclerAdapter != null) {
            if (mOriginalMedicalRecordList.size() > 0) {
                // Only the entry at mLastPosition is checked; on the first load mLastPosition is 0
                // and holds a real row, so nothing is removed.
                if (mOriginalMedicalRecordList.get(mLastPosition) == null) {
                    mOriginalMedicalRecordList.remove(mLastPosition);
                    mRecyclerAdapter.notifyItemRemoved(mLastPosition);
                }
            }
        }
        // The first call, and the first call after a sync, attaches a new adapter, a vertical
        // LinearLayoutManager and the left-to-right item animation.
        if (mRecyclerAdapter == null) {
            mRecyclerAdapter = new MedicalRecordsAdapter(mOriginalMedicalRecordList, mRecyclerView, mTvNoMedicalRecords);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(controller);
            mRecyclerView.setAdapter(mRecyclerAdapter);
            mIsLoading = false;
        } else {
            // Later calls reuse the adapter, refresh every row and replay the layout animation for
            // the whole list.
            mRecyclerView.setLayoutAnimation(controller);
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
            mIsLoading = false;
        }
    }

    /**
     * Appends a null placeholder row and, after one second, requests the next range; the adapter
     * presumably renders the null as a loading row, and loadIntoRecyclerView removes it when the
     * response arrives.
     */
    private void loadMore() {
        if (mIsRecordAvailable) {
            if (!mIsLoading) {
                // The placeholder goes at the current end, for example index 10 after a first page
                // of ten rows, which makes the list size 11.
                mLastPosition = mOriginalMedicalRecordList.size();
                mOriginalMedicalRecordList.add(mLastPosition, null);
                mRecyclerAdapter.notifyItemInserted(mLastPosition);

                // The handler is created on the thread running the scroll callback, so the delayed
                // request starts from that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The limits are computed from the size including the placeholder;
                        // continuing the example, size 11 gives the range "11,21".
                        mStartLimit = mOriginalMedicalRecordList.size();
                        mEndLimit = mOriginalMedicalRecordList.size() + 10;

                        // Page loads after the first show no modal dialog, so the placeholder row
                        // is the only progress indicator; the dialog stays null for the rest of
                        // this fragment's life, including for sync reloads.
                        mDialog = null;

                        loadMedicalRecords(AppUtils.G_ADMISSION_NO, mStartLimit + "," + mEndLimit);

                    }
                }, 1000);
            }
        }
    }

    /**
     * Requests one range of records and appends the parsed rows to the list; every outcome,
     * whether success, empty, error status, bad JSON or network failure, ends in
     * loadIntoRecyclerView, so the placeholder is cleared and mIsLoading reset.
     */
    private void loadMedicalRecords(String admissionNo, String letterLimit) {
        showProgressDialog();
        // The call is stored in the field before it is enqueued, so a cancel from onDestroyView or
        // from the dialog's back key reaches this request.
        mCallMedicalRecords = mAPIPlaceHolder.getMedicalRecords(AppUtils.G_SCHOOLCODE, "1",
                letterLimit, admissionNo);
        mCallMedicalRecords.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx HTTP response is shown as an empty screen with an alert, even if
                // earlier pages had loaded rows.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    loadIntoRecyclerView();
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoMedicalRecords.setVisibility(View.VISIBLE);
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                            "Failed to get clinical data, Please try again");
                    return;
                }
                try {
                    // The Gson body is converted back to text and parsed with org.json; a missing
                    // key in any row throws JSONException and sends the whole page to the catch
                    // branch.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String statusCode = jsonObject.getString("Status Code");
                    // Status "01" carries rows in StuClinicalData; each row's fields are read as
                    // strings and appended in server order.
                    if (statusCode.equals("01")) {
                        mTvNoMedicalRecords.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        JSONArray stuClinicalDataArray = jsonObject.getJSONArray("StuClinicalData");
                        for (int a = 0; a < stuClinicalDataArray.length(); a++) {
                            JSONObject StuClinicalDataObj = stuClinicalDataArray.getJSONObject(a);

                            String userName = StuClinicalDataObj.getString("NAME");
                            String CURRENTHEALTH = StuClinicalDataObj.getString("HEALTH");
                            String ACTIONTAKEN = StuClinicalDataObj.getString("ACTIONTAKEN");
                            String MEDICINEGIVEN = StuClinicalDataObj.getString("MEDICINEGIVEN");
                            String MDATE = StuClinicalDataObj.getString("MDATE");
                            String className = StuClinicalDataObj.getString("CLASSNAME");

                            mOriginalMedicalRecordList.add(new MedicalRecordBean(userName, className,
                                    MDATE, CURRENTHEALTH, ACTIONTAKEN, MEDICINEGIVEN));
                        }
                        // A page with fewer than ten rows is taken as the last one; for example, 7
                        // rows clears mIsRecordAvailable, and a later scroll to the bottom does
                        // not request again.
                        if (stuClinicalDataArray.length() < 10) {
                            mIsRecordAvailable = false;
                        }
                        hideProgressDialog();
                        loadIntoRecyclerView();
                    } else if (statusCode.equals("00")) {
                        hideProgressDialog();
                        loadIntoRecyclerView();
                        if (mOriginalMedicalRecordList.size() <= 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mTvNoMedicalRecords.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other status shows an alert and hides the list, regardless of rows
                        // already loaded.
                        hideProgressDialog();
                        loadIntoRecyclerView();
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                "Failed to get clinical data, Please try again");
                        mRecyclerView.setVisibility(View.GONE);
                        mTvNoMedicalRecords.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed body is handled like a failed request: the list is hidden and
                    // the empty-records text is shown.
                    e.printStackTrace();
                    hideProgressDialog();
                    loadIntoRecyclerView();
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoMedicalRecords.setVisibility(View.VISIBLE);
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                            "Failed to get clinical data, Please try again");
                }
            }

            // Network errors and cancellations still refresh the list through
            // loadIntoRecyclerView, which removes any placeholder, but they leave the list's
            // visibility as it was.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                // A cancelled call gets no alert, because the cancel came from this fragment
                // itself.
                if (mCallMedicalRecords.isCanceled()) {
                    loadIntoRecyclerView();
                } else if (t instanceof SocketTimeoutException) {
                    // Handle the SocketTimeoutException
                    loadIntoRecyclerView();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                            "Connection time out please try again.");
                } else {
                    loadIntoRecyclerView();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                            "Failed to get clinical data, Please try again");
                }
            }
        });
    }

    /**
     * Shows the progress dialog, if one exists, with a key listener that lets the back key cancel
     * the in-flight records call.
     */
    private void showProgressDialog() {
        if (mDialog != null) {
            // A new listener is set on every show, so each one refers to the field's current call
            // at the moment the key is pressed.
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mCallMedicalRecords != null) {
                            mCallMedicalRecords.cancel();
                        }
                        arg0.dismiss();
                    }
                    // Returning true for every key means the dialog handles all key events itself,
                    // so back closes it only through the explicit dismiss above.
                    return true;
                }
            });
            mDialog.show();
        }
    }

    /**
     * Safe to call when the dialog is null or already closed, which happens often because every
     * response branch calls it.
     */
    private void hideProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Logs in with the stored school code and credentials, then copies the returned student
     * profile into the local user database, the AppUtils and MoodleUtils globals and the default
     * SharedPreferences. After that it loads the first page of records, and only a "Student" role
     * with status "01" reaches that load.
     */
    private void loginProcess(String schoolcode, String LoginUserName, String LoginPassword) {
        showProgressDialog();
        // A separate API instance is created here rather than reusing mAPIPlaceHolder, and its
        // call is not stored, so neither onDestroyView nor the dialog's back key can cancel the
        // login.
        APIPlaceHolder mAPIService = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        Call<JsonElement> callResponse = mAPIService.loginResponse(schoolcode, LoginUserName, LoginPassword);
        callResponse.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Failed to login, please try again.");
                    return;
                }
                try {
                    JSONObject jsonaResults = new JSONObject(response.body().toString());
                    // The first element of the UserInfo array holds both the status and the
                    // profile fields.
                    JSONArray userInfo = jsonaResults.optJSONArray("UserInfo");
                    if (userInfo.length() > 0) {
                        JSONObject userInfoObj = userInfo.getJSONObject(0);
                        String StatusCode = userInfoObj.optString("Status Code");
                        // Status "01" is the only case that continues; "02" to "06" all show the
                        // same alert, and any other value falls to the default branch, which does
                        // nothing.
                        switch (StatusCode) {
                            case "01":
                                String Role = userInfoObj.optString("Role");
                                // For status "01", any role other than "Student" gets the failure
                                // alert and no records load.
                                if (Role.equals("Student")) {

                                    String UserId = userInfoObj.getString("UserId").trim();
                                    String Username = userInfoObj.getString("Username").trim();
                                    String Password = userInfoObj.getString("Password").trim();
                                    String UserImage = userInfoObj.getString("UserImage").trim();
                                    String AdmissionNo = userInfoObj.getString("AdmissionNo").trim();
                                    String Name = userInfoObj.getString("Name").trim();
                                    String Gender = userInfoObj.getString("Gender").trim();
                                    String Class = userInfoObj.getString("Class").trim();
                                    String FatherName = userInfoObj.getString("FatherName").trim();
                                    String MotherName = userInfoObj.getString("MotherName").trim();
                                    String FatherMobileNumber = userInfoObj.getString("FatherMobileNumber").trim();
                                    String MotherMobileNumber = userInfoObj.getString("MotherMobileNumber").trim();
                                    String RollNo = userInfoObj.getString("RollNo").trim();
                                    String Address = userInfoObj.getString("Address").trim();
                                    String ClassId = userInfoObj.getString("ClassId").trim();
                                    String OnlinePaymentType = userInfoObj.getString("AllowOnlinePayment").trim();
                                    // GUID is always empty here, and the school code comes from
                                    // this method's argument rather than the response.
                                    String GUID = "";
                                    String Schoolcode = schoolcode;
                                    String FatherEmailId = userInfoObj.getString("FatherEmailID").trim();
                                    String HasMultiHeadPayment = userInfoObj.getString("HasMultiHeadPayment").trim();
                                    String AllowPartialOnlinePayment = userInfoObj.getString("AllowPartialOnlinePayment").trim();
                                    String ShowFeeInPortal = userInfoObj.getString("ShowFeeInPortal").trim();
                                    String SchoolWebsiteURL = userInfoObj.getString("SchoolWebsiteURL").trim();
                                    String RoleId = userInfoObj.getString("ROLEID").trim();

                                    // For the school code "OLNSTN" the username is used unchanged;
                                    // for other codes it becomes "schoolcode.username" in lower
                                    // case, for example "abc.jdoe" for code "ABC" and user "JDoe".
                                    String MoodleUsername = "";
                                    if (schoolcode.equals("OLNSTN")) {
                                        MoodleUsername = Username;
                                    } else {
                                        MoodleUsername = (schoolcode + "." + Username).toLowerCase();
                                    }
                                    String MoodlePassword = userInfoObj.getString("MoodlePassword").trim();

                                    // Builds the user record from the trimmed response fields; the
                                    // remaining values are set afterwards through setters.
                                    UserClass mUserClass = new UserClass(UserId, Username, Password, UserImage,
                                            null, AdmissionNo, Name, Gender,
                                            Class, FatherName, MotherName, FatherMobileNumber,
                                            MotherMobileNumber, RollNo, Address, ClassId,
                                            GUID, Schoolcode, OnlinePaymentType, FatherEmailId, ShowFeeInPortal,
                                            SchoolWebsiteURL);
                                    mUserClass.setHasMultiHeadPayment(HasMultiHeadPayment);
                                    mUserClass.setPaymentHistory(ShowFeeInPortal);

                                    mUserClass.setMoodleUsername(MoodleUsername);
                                    mUserClass.setMoodlePassword(MoodlePassword);
                                    mUserClass.setAllowPartialPayment(AllowPartialOnlinePayment);

                                    // Inserts the user if its id is not stored yet and updates it
                                    // otherwise, so each user id keeps a single row.
                                    AppUserHelper mAppUserHelper = new AppUserHelper(mActivity);
                                    if (!mAppUserHelper.checkUserByIDAvailable(mUserClass.getUserId())) {
                                        mAppUserHelper.addUser(mUserClass);
                                    } else {
                                        mAppUserHelper.updateUser(mUserClass.getUserId(), mUserClass);
                                    }
                                    // Finds this user's index among the stored ids; that index
                                    // becomes G_DEFAULT_USER and is saved later as
                                    // Shared_user_pos.
                                    String mMyUsersIds[] = mAppUserHelper.getUserIds();
                                    if (mMyUsersIds != null) {
                                        if (mMyUsersIds.length > 0) {
                                            for (int i = 0; i < mMyUsersIds.length; i++) {
                                                if (mUserClass.getUserId().equals(mMyUsersIds[i])) {
                                                    // The previous sync date is updated only when the id
                                                    // is found, and the loop stops at the first match.
                                                    AppUtils.G_DEFAULT_USER = i;
                                                    mAppUserHelper.updateUserPrevsyncDt(mUserClass.getUserId(),
                                                            AppUtils.GetLocalDateTime());
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Replaces the global session values that other screens read,
                                    // including G_ADMISSION_NO, which the records request below
                                    // depends on.
                                    AppUtils.G_SCHOOLCODE = mUserClass.getSchoolCode();
                                    AppUtils.G_USERID = mUserClass.getUserId();
                                    AppUtils.G_USER_ROLL = RoleId;
                                    AppUtils.G_ADMISSION_NO = AdmissionNo;
                                    AppUtils.G_USERNAME = mUserClass.getUsername();
                                    AppUtils.G_CLASSID = mUserClass.getClassId();
                                    AppUtils.G_CLASS_NAME = mUserClass.getClassNumber();
                                    AppUtils.G_PASSWORD = mUserClass.getPassword();
                                    AppUtils.G_USER_IMAGEURL = mUserClass.getUserImageUrl();
                                    AppUtils.G_NAME = mUserClass.getName();
                                    AppUtils.G_PAYMENT_TYPE = mUserClass.getPaymentType();
                                    AppUtils.G_PAYMENT_HISTORY = mUserClass.getPaymentHistory();

                                    AppUtils.G_HAS_PENDING_PAYMENT = mUserClass.getHasPaymentPending();
                                    AppUtils.G_HAS_MULTI_HEAD_PAYMENT = mUserClass.getHasMultiHeadPayment();
                                    AppUtils.G_ALLOW_PARTIAL_PAYMENT = mUserClass.getAllowPartialPayment();
                                    AppUtils.G_SCHOOL_WEBSITE = mUserClass.getSchoolWebSite();
                                    AppUtils.G_GRADE_CATEGORY = userInfoObj.optString("GradeCategory");
                                    AppUtils.G_FATHER_NAME = FatherName;
                                    AppUtils.G_FATHER_EMAIL = userInfoObj.optString("FatherEmailID");
                                    AppUtils.G_FATHER_PHONE_NUMBER = FatherMobileNumber;


                                    // MoodleUtils receives the second username and password built
                                    // above, and the same pair is also written to preferences
                                    // below.
                                    MoodleUtils.MOODLE_USER_NAME = MoodleUsername;
                                    MoodleUtils.MOODLE_PASSWORD = MoodlePassword;

                                    // Persists the new session under fixed key names, some with
                                    // spaces; other code reading these values must use exactly
                                    // these keys.
                                    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                                    SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                                    mEditor.putString("Shared_Username", AppUtils.G_USERNAME);
                                    mEditor.putString("Shared_UserRoll", AppUtils.G_USER_ROLL);
                                    mEditor.putString("Shared_AdmissionNo", AppUtils.G_ADMISSION_NO);
                                    mEditor.putString("Shared_Name", AppUtils.G_NAME);
                                    mEditor.putString("Shared_Password", AppUtils.G_PASSWORD);
                                    mEditor.putString("Shared_UserId", AppUtils.G_USERID);
                                    mEditor.putString("Shared_Schoolcode", AppUtils.G_SCHOOLCODE);
                                    mEditor.putString("Shared_ClassId", AppUtils.G_CLASSID);
                                    mEditor.putString("Shared_ClassName", AppUtils.G_CLASS_NAME);
                                    mEditor.putString("Shared_UserImageURL", AppUtils.G_USER_IMAGEURL);
                                    mEditor.putString("Shared_user_pos", "" + AppUtils.G_DEFAULT_USER);
                                    mEditor.putString("Shared_user_payment", AppUtils.G_PAYMENT_TYPE);
                                    mEditor.putString("Shared_user_HasPayment", AppUtils.G_HAS_PENDING_PAYMENT);
                                    mEditor.putString("Shared_multi_head_payment", AppUtils.G_HAS_MULTI_HEAD_PAYMENT);

                                    mEditor.putString("Shared_payment_history", AppUtils.G_PAYMENT_HISTORY);
                                    mEditor.putString("Shared_partial_payment", AppUtils.G_ALLOW_PARTIAL_PAYMENT);
                                    mEditor.putString("Shared_school_website", AppUtils.G_SCHOOL_WEBSITE);
                                    mEditor.putString("grade category", AppUtils.G_GRADE_CATEGORY);
                                    mEditor.putString("father name", AppUtils.G_FATHER_NAME);
                                    mEditor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                    mEditor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);

                                    mEditor.putString("moodle_username", MoodleUsername);
                                    mEditor.putString("moodle_password", MoodlePassword);
                                    // apply writes in the background, so the records load below
                                    // starts without waiting for the write to finish.
                                    mEditor.apply();

                                    hideProgressDialog();
                                    // The dialog is hidden and then shown again by
                                    // loadMedicalRecords for the first page, range "0,10".
                                    loadMedicalRecords(AppUtils.G_ADMISSION_NO, "0,10");
                                } else {
                                    hideProgressDialog();
                                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                            "Failed to get clinical data, Please try again");
                                }
                                break;
                            // Statuses "02" to "06" are handled the same way: the dialog is hidden
                            // and a generic alert is shown.
                            case "02":
                                hideProgressDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                        "Failed to get clinical data, Please try again");
                                break;
                            case "03":
                                hideProgressDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                        "Failed to get clinical data, Please try again");
                                break;
                            case "04":
                                hideProgressDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                        "Failed to get clinical data, Please try again");
                                break;
                            case "05":
                                hideProgressDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                        "Failed to get clinical data, Please try again");
                                break;
                            case "06":
                                hideProgressDialog();
                                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                        "Failed to get clinical data, Please try again");
                                break;
                            default:
                                break;
                        }
                    } else {
                        // An empty UserInfo array is treated as a failed login.
                        hideProgressDialog();
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                "Failed to get clinical data, Please try again");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                            "Failed to get clinical data, Please try again");
                }
            }

            // A login network failure shows the same alert and does not retry or load records.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                        "Failed to get clinical data, Please try again");
            }
        });
    }

    /**
     * Hides the soft keyboard using the search field's window token; the field does not need
     * focus.
     */
    private void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
