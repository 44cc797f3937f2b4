/*
 * Lets a student choose an exam and a frequency, then saves an admit card PDF from the school web
 * service into the device's Downloads collection. When the view is created it fetches the exam
 * list through the Retrofit API, takes an active exam as the default, then fetches frequencies and
 * shows them in a grid whose adapter reports the chosen frequency id. Tapping the exam name
 * refetches the exams and opens a searchable picker, and a pick reloads the frequencies. The
 * download button builds a query URL from the AppUtils globals plus mExamId and mFrequencyId,
 * which must both be non-empty. A background thread then streams the response into MediaStore,
 * updates a notification as it goes, and posts completion back to the main thread.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.ExamNameAdapter;
import com.alsania.adapters.FrequencyAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemValueListener;
import com.alsania.listeners.SelectionListener;
import com.alsania.models.AllFrequency;
import com.alsania.models.Exam;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the exam name, download button and select-all checkbox, and as
 * the OnItemValueListener that receives the exam picked in the picker dialog.
 */
public class FragmentAdmitCard extends Fragment implements View.OnClickListener, OnItemValueListener, SelectionListener {

    public static final String MODULE = "Admit Card";
    public static String FRAGMENT_TITLE = "Admit Card";
    public static String TAG = "";
    /**
     * Marks the document picker started from the success snackbar, so onActivityResult can tell
     * its result apart from any other request.
     */
    private static final int OPEN_REQUEST_CODE = 41;
    private Activity mActivity;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private Dialog mDialog, mDialogExamName;
    private TextView mTvNoExamSyllabus, mTvExamName;
    private LinearLayout mLayout;
    private Button mDownload;
    private CheckBox mCheckBox;
    private GridView mGridView;
    /**
     * Replaced with a new list at each exam fetch and filled in response order; onItemValueClick
     * searches it by exam id.
     */
    private List<Exam> mExamList;
    private ArrayList<AllFrequency> mFrequencyList= new ArrayList<>();
    /**
     * Both are null until first set. An empty string means nothing is chosen, and the download
     * click needs both to be non-null and non-empty.
     */
    private String mExamId, mFrequencyId;
    /**
     * Kept in a field so onRequestPermissionsResult can retry with the URL built by the last
     * download click.
     */
    private String url, placeHolder;
    public static final String CHANNEL_ID = "DownloadChannel";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * The notification id, builder and manager describe the current download and are shared by
     * DownloadNotificationManager, updateProgress and downloadCompleted, so those must run in that
     * order.
     */
    private int notificationId;
    private FrequencyAdapter adapter;

    /**
     * Holds whichever Retrofit call was started last, whether the exam-name request or the
     * frequency request.
     */
    private Call<JsonElement> mCallExamNames;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Static, so it is shared by every instance in the process: it starts at 0 and grows by one
     * per download, giving each download its own notification.
     */
    private static int lastNotificationId = 0;

    public FragmentAdmitCard() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        // The toolbar back button uses this manager, which is the one holding this fragment.
        mFragmentManager = getParentFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_admit_card, container, false);
        mTvNoExamSyllabus = v.findViewById(R.id.tv_no_exam_syllabus);
        mTvExamName = v.findViewById(R.id.tv_exam_name);
        mGridView = v.findViewById(R.id.gridView);
        mDownload = v.findViewById(R.id.download);
        mCheckBox = v.findViewById(R.id.selectAll);
        mLayout = v.findViewById(R.id.layout1);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Writes to static views on ActivityHome, so that activity must have set mHeader and
        // mToolbar before this fragment's view is created.
        ActivityHome.mHeader.setText("Admit Card");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the parent manager's back stack when it has entries, otherwise hands the
                // press to the activity, which also reaches the dispatcher callback registered
                // below.
                if (mFragmentManager.getBackStackEntryCount() > 0) {
                    mFragmentManager.popBackStack();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });
        // Registered with the view lifecycle owner, so it is dropped when the view is destroyed.
        // When the navigation controller has nothing to pop, the activity is finished instead.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                boolean isStatusPop = NavHostFragment.findNavController(FragmentAdmitCard.this) .popBackStack();
                if (!isStatusPop) {
                    requireActivity().finish();
                }
            }
        });

        // The API client is created here, so neither network load may run before onViewCreated.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mExamList = new ArrayList<>();
        mTvExamName.setOnClickListener(this);
        mDownload.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
        // False means the exam list only picks the default exam and goes on to load frequencies,
        // without opening the picker.
        loadExamNamesFromWeb(false);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_exam_name) {
            // Only acts once an earlier fetch has filled mExamList. Even then it fetches the list
            // again instead of reusing it, and the response opens the picker.
            if (mExamList != null && mExamList.size() > 0) {
                loadExamNamesFromWeb(true);
            }
        } else if(view.getId() == R.id.download) {
            // Checked before the equals calls below, which would otherwise throw on a null id;
            // both failure cases show the same toast.
            if (mExamId == null || mFrequencyId == null) {
                Toast.makeText(mContext, "Select the Frequency....", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mExamId.equals("") || mFrequencyId.equals("")) {
                Toast.makeText(mContext, "Select the Frequency....", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The base address goes through AppUtils.address, then the query is appended in
                // this order: school code, student id, class id, exam id, frequency id.
                url = AppUtils.address("https://test.school-portal.example/webservice/sspmobileservice.asmx/DownloadAdmitCard?SchoolCode=") + AppUtils.G_SCHOOLCODE + "&Studentid=" + AppUtils.G_USERID + "&ClassId=" + AppUtils.G_CLASSID + "&ExamId=" + mExamId +  "&FrequencyId=" + mFrequencyId;
                // This dialog is dismissed by DownloadNotificationManager once the server answers
                // with HTTP 200, or by downloadFailed.
                showProgressDialog();
                savePdfAttach(mContext, url, "AdmitCard");
            }
        } else if(view.getId() == R.id.selectAll) {

            // Checking asks the grid adapter to select every frequency. Unchecking reloads the
            // frequency list from the network, which builds a new adapter with no selection.
            boolean mValue = mCheckBox.isChecked();
            if (mValue) {
                adapter.selectAll();
            } else {
                loadFrequencys(true);
                // Set after the asynchronous reload has started but before its callback runs, so
                // the empty id stands until the user picks again.
                mFrequencyId = "";
                mCheckBox.setChecked(false);
            }
        }
    }

    /* Load Exam Name */
    private void loadExamNamesFromWeb(boolean mStatus) {
        // Offline, this only shows a snackbar and leaves the current exam and frequency as they
        // are. Online, it requests the exams for the school code and class id.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
            return;
        }

        // Replaced before the request, so the picker and onItemValueClick only ever see exams from
        // this response.
        mExamList = new ArrayList<>();
        mCallExamNames = mAPIPlaceHolder.getExamsForSyllabus(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID);
        mCallExamNames.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "Failed to get exam details");
                    return;
                }

                try {
                    // The Gson body is turned back into a string and parsed with org.json. A
                    // missing key throws JSONException, which is handled in the catch below.
                    JSONObject jol = new JSONObject(response.body().toString());
                    // "01" is the success status. Any other value hides the layout and reports
                    // that no exams are available.
                    if (jol.getString("Status Code").equals("01")) {
                        mLayout.setVisibility(View.VISIBLE);
                        JSONArray ja = jol.getJSONArray("Exam Name");
                        String isDefault = "";
                        String examName = "";

                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject o = ja.getJSONObject(i);

                            // The first element may be a marker carrying its own status "00". In
                            // that case the loop stops before adding anything, so mExamList stays
                            // empty and isDefault stays "".
                            if (i == 0) {
                                if (o.has("Status Code") && o.getString("Status Code").equals("00"))
                                    break;
                            }

                            // Each active entry overwrites the default, so the last active one
                            // wins. For example, with A active, B inactive and C active, C becomes
                            // the default. Every entry is added to the list whether active or not.
                            if (o.getString("Is Active").equals("1")) {
                                isDefault = o.getString("Exam Id");
                                examName = o.getString("Exam Name");
                            }

                            mExamList.add(new Exam(o.getString("Exam Id"),
                                    o.getString("Exam Name"),
                                    o.getString("Is Active")));
                        }

                        // A tap on the exam name (mStatus) opens the picker over the loaded exams.
                        if (mStatus && mExamList.size() > 0) {
                            // Returns before the default is applied, so the shown exam only
                            // changes once the user picks one in the dialog.
                            showExamNamesDialog(mExamList);
                            return;
                        }

                        // With no active entry this counts as having no exams, even if inactive
                        // exams were added to the list.
                        if (isDefault.equals("")) {
                            hideProgressDialog();
                            AppUtils.showSnackBar(getView(), "No exams available");
                            mLayout.setVisibility(View.GONE);
                            return;
                        }

                        placeHolder = " Exam Name : " + examName;
                        mTvExamName.setText(placeHolder);
                        mExamId = isDefault;
                        // Starts the frequency request. The id is then reset to empty before that
                        // request's callback runs, so a stale frequency can't be sent with the new
                        // exam.
                        loadFrequencys(false);
                        mFrequencyId = "";
                        mDownload.setVisibility(View.VISIBLE);

                    } else {
                        hideProgressDialog();
                        AppUtils.showSnackBar(getView(), "No exams available");
                        mLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "Failed to get exam details");
                    mLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                        "Failed to get exam details");
            }

        });
    }

    /* Load Frequencys */
    private void loadFrequencys(boolean mRefresh) {
        // The select-all box is cleared before the connectivity check, so it is unchecked even
        // when the reload can't start.
        mCheckBox.setChecked(false);
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
            return;
        }
        showProgressDialog();

        mFrequencyList = new ArrayList<>();
        // The request is keyed by school code and user id; mExamId is not part of it.
        mCallExamNames = mAPIPlaceHolder.getAllFrequencys(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mCallExamNames.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "No frequency available");
                    return;
                }

                try {
                    JSONObject jol = new JSONObject(response.body().toString());

                    if (jol.getString("Status Code").equals("01")) {
                        mLayout.setVisibility(View.VISIBLE);
                        // Each entry must carry FREQUENCYID and FREQUENCYNAME; if either is absent
                        // the whole parse goes to the JSONException path.
                        JSONArray ja = jol.getJSONArray("FEEFREQUENCY");

                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject o = ja.getJSONObject(i);
                            mFrequencyList.add(new AllFrequency(o.getString("FREQUENCYID"),
                                    o.getString("FREQUENCYNAME")));
                        }

                        // The list was just assigned, so only its size matters here. An empty
                        // array hides the layout and leaves the previous grid adapter in place.
                        if (mFrequencyList != null && mFrequencyList.size() > 0) {
                            hideProgressDialog();
                            startGrid();
                        } else {
                            AppUtils.showSnackBar(getView(), "No frequency available");
                            mLayout.setVisibility(View.GONE);
                        }
                    } else {
                        hideProgressDialog();
                        AppUtils.showSnackBar(getView(), "No frequency available");
                        mLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    mLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "No frequency available");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                mLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                        "No frequency available");
            }

        });
    }

    /* Show Alert for Exam Name */
    private void showExamNamesDialog(List<Exam> mList) {
        // A new dialog is built on each call and kept in mDialogExamName, which onItemValueClick
        // dismisses after a pick.
        mDialogExamName = new Dialog(mContext);
        try {
            mDialogExamName.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogExamName.setContentView(R.layout.dialog_list_with_search);
            // The transparent window background lets the layout's own background show, and the
            // dialog spans the full screen width.
            mDialogExamName.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mDialogExamName.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mDialogExamName.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // Copies the window's current attributes, including the animation style set above, so
            // applying them back keeps that style while setting width and height.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(Objects.requireNonNull(mDialogExamName.getWindow()).getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialogExamName.getWindow().setAttributes(layoutParams);

            RelativeLayout lytTitle = mDialogExamName.findViewById(R.id.layoutTitle);
            RelativeLayout lytSearch = mDialogExamName.findViewById(R.id.layoutSearch);
            EditText editSearch = mDialogExamName.findViewById(R.id.editTextSearch);
            ImageView imgSearch = mDialogExamName.findViewById(R.id.imageViewSearch);
            ImageView imgClose = mDialogExamName.findViewById(R.id.imageViewClose);
            TextView txtNoData = mDialogExamName.findViewById(R.id.textViewNoData);
            RecyclerView recyclerViewData = mDialogExamName.findViewById(R.id.recyclerviewData);
            TextView txtTitle = mDialogExamName.findViewById(R.id.textViewTitle);
            txtTitle.setText("Select Exam");

            // Swaps the title bar for the search bar and brings up the keyboard.
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lytTitle.setVisibility(View.GONE);
                    lytSearch.setVisibility(View.VISIBLE);
                    openKeyBoard();
                }
            });

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lytSearch.setVisibility(View.GONE);
                    lytTitle.setVisibility(View.VISIBLE);
                    // Clearing the text fires the TextWatcher below, which passes an empty query
                    // to the adapter's filter before the title bar returns.
                    editSearch.setText("");
                    hideKeyBoard(editSearch);
                }
            });

            // The fragment is handed to the adapter along with the recycler and the no-data label;
            // onItemValueClick handles the exam id it reports.
            ExamNameAdapter adapter = new ExamNameAdapter(mList, this, recyclerViewData, txtNoData);
            recyclerViewData.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewData.setAdapter(adapter);

            editSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change filters with the whole current text, not just the characters
                    // typed.
                    adapter.getFilter().filter(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            mDialogExamName.show();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // If the dialog runs out of memory while being built, it is not shown and a garbage
            // collection is requested.
            System.gc();
        }
    }

    /* Show GridView */
    private void startGrid() {
        // A new adapter is made for each load. Its listener records the picked frequency id and
        // replaces mFrequencyList with an empty list, while the grid keeps using the adapter it
        // was given.
        hideProgressDialog();
        adapter = new FrequencyAdapter(mContext, mFrequencyList, new SelectionListener() {
            @Override
            public void onClassSelected(String examId) {
                mFrequencyId = examId;
                mFrequencyList = new ArrayList<>();
            }
        });
        mGridView.setAdapter(adapter);
    }


    private void hideKeyBoard(EditText editSearch) {
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so the field must still be attached when this
        // runs.
        Objects.requireNonNull(imm).hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
    }

    private void openKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /* Show Dialog */
    private void showProgressDialog() {
        // Each call makes a new dialog and overwrites mDialog, so hideProgressDialog can only
        // dismiss the most recent one.
        mDialog = AppUtils.progressDialog(mActivity);
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Any key, back included, dismisses the dialog on its first event and consumes it,
                // so the fragment's back callback does not see that press.
                arg0.dismiss();
                return true;
            }
        });
        mDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already dismissed, so callbacks can
        // call it freely.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onItemValueClick(String mId) {
        // The picker is dismissed first. Offline, the pick is dropped with a snackbar and the
        // current exam is unchanged.
        mDialogExamName.dismiss();
        if (AppUtils.isOnline(mContext)) {
            // Linear search by exam id; the first match is applied and the loop stops.
            for (int i = 0; i < mExamList.size(); i++) {
                if (mExamList.get(i).getExamId().equals(mId)) {
                    placeHolder = " Exam Name : " + mExamList.get(i).getExamName();

                    mTvExamName.setText(placeHolder);
                    mExamId = mExamList.get(i).getExamId();
                    mFrequencyList = new ArrayList<>();
                    loadFrequencys(true);
                    // A new exam clears the frequency choice, so the user must pick again before
                    // downloading.
                    mFrequencyId = "";
                    break;
                }
            }
        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    public void savePdfAttach(final Context context, final String fileUrl, final String fileName) {
        // Each call starts its own thread. It connects, requires HTTP 200, posts a notification,
        // inserts a pending MediaStore entry, copies the bytes, publishes the entry, then posts
        // completion to the main thread.
        new Thread(() -> {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                // Create a URL object
                URL url = new URL(fileUrl);

                // Open a connection to the URL
                connection = (HttpURLConnection) url.openConnection();
                // getResponseCode below would also trigger the connection; connecting here makes
                // the request explicit.
                connection.connect();

                // Check for HTTP response code
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 status is thrown as IOException, so it ends in the same catch as
                    // network errors and calls downloadFailed.
                    throw new IOException("HTTP error code: " + connection.getResponseCode());
                }

                // Get content length
                int fileSize = connection.getContentLength();

                // Get the input stream from the URL connection
                input = connection.getInputStream();

                // Initialize notification manager
                DownloadNotificationManager(context);
                // Uses the resolver of the context passed in, not the fragment's own field.
                ContentResolver resolver = context.getContentResolver();

                Uri contentUri;
                // Chooses the Downloads collection URI by SDK level; from Q onward the primary
                // external volume is named explicitly.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                    contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Downloads.getContentUri("external_primary");
                }

                // Prepare content values with display name and MIME type
                String safeFilename = fileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
                // Every character other than letters, digits, dots and hyphens becomes an
                // underscore, so "Admit Card" would become "Admit_Card.pdf", while "AdmitCard"
                // stays as "AdmitCard.pdf".
                String displayName = safeFilename + ".pdf";

                // Try inserting with unique display name
                Uri itemUri = null;
                int attempt = 0;
                // Each pass offers a name to MediaStore. Only a SQLiteConstraintException (a name
                // clash) moves to the next suffix, so "AdmitCard.pdf" is tried first, then
                // "AdmitCard_1.pdf", "AdmitCard_2.pdf" and so on, up to 999 suffixes. If insert
                // returns null without throwing, the loop also moves to the next suffix.
                while (itemUri == null && attempt < 1000) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, attempt == 0 ? displayName : safeFilename + "_" + attempt + ".pdf");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                    // A pending entry is hidden from other apps until the flag is cleared after
                    // the bytes are written.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    try {
                        itemUri = resolver.insert(contentUri, contentValues);
                        if (itemUri == null) attempt++;
                    } catch (SQLiteConstraintException e) {
                        // Name conflict, try next suffix
                        attempt++;
                    }
                }
                // After 1000 failed attempts the thread returns without updating the notification;
                // the finally block still closes the input and disconnects.
                if (itemUri != null) {
                    output = resolver.openOutputStream(itemUri);
                } else {
                    return; // Failed to create file
                }

                // Copies in 4096-byte chunks. The running total is passed with fileSize to
                // updateProgress after each chunk, so the notification is reposted once per chunk.
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                // If openOutputStream returns null, no bytes are copied, but the steps below still
                // run.
                if (output != null) {
                    // Write the input stream to the output stream
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                        total += count;
                        // Update progress (if needed)
                        updateProgress((int) total, fileSize);
                    }
                    output.flush();
                    output.close();
                }

                // Mark as not pending
                ContentValues contentValues = new ContentValues();
                // Clearing the pending flag makes the finished file visible in Downloads.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(itemUri, contentValues, null, null);

                // Notify download complete
                final Uri savedUri = itemUri;
                // downloadCompleted touches views and the snackbar, so it is posted to the main
                // looper instead of running on this thread.
                new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));

            } catch (IOException e) {
                Log.e("TAG", "Error downloading file", e);
                // Called directly on the download thread, not posted to the main looper.
                downloadFailed();
            } finally {
                // Runs on every path, including the early return. Close errors are ignored so that
                // the connection is still disconnected.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }



    /*Check Permission*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 0 is handled; any other code does nothing.
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 0: {
                // An empty grantResults array means the request was cancelled and is treated as a
                // denial. A grant retries with the url stored by the last download click.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    savePdfAttach(mContext, url, "AdmitCard");
                } else {
                    // permission denied
                    AppUtils.showSnackBar(getView(), "Permission denied");
                }
                return;
            }
        }
    }

    /*Show Download Notification*/
    private void DownloadNotificationManager(Context context) {
        // Runs on the download thread once the server has answered with 200, which is when the
        // progress dialog is replaced by the notification.
        hideProgressDialog();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Post-increment, so the first download uses id 0 and the next uses 1, each with its own
        // notification.
        notificationId = lastNotificationId++;
        // Starts with a full bar until the first chunk's updateProgress replaces it.
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true); // Make the notification cancellable
        notificationManager.notify(notificationId, builder.build());
    }

    /*Show Download Progress*/
    public void updateProgress(int count, int fileSize) {
        // Update download progress
        int progress = (int) (count * 100.0 / fileSize);
        // The percentage uses double arithmetic, so count times 100 can't overflow int and isn't
        // truncated early. For example, 2048 of 8192 bytes gives (int) 25.0 = 25.
        builder.setProgress(100, progress, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download);
        // Reposting under the same id replaces this download's notification rather than adding a
        // new one.
        notificationManager.notify(notificationId, builder.build());
    }

    /*Show Progress Complete*/
    public void downloadCompleted(Uri uri) {
        // Runs on the main thread via the Handler post. It switches the shared notification to the
        // completed text with a full bar.
        hideProgressDialog();
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());

        // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
        // time the download finishes.
        if (getView() == null) return;
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG);
        // Reaches the snackbar's built-in text view to recolor its message.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.CommonBtnColor));
        snackbar.show();
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system document picker for any openable PDF; the chosen document comes
                // back through onActivityResult with OPEN_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, OPEN_REQUEST_CODE);
            }
        });
        // Shown a second time, now that the action has been attached.
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only an OK result for the picker request is handled; cancelled picks and other request
        // codes are ignored.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            openPdf(resultData.getData());
        }
    }

    public void openPdf(Uri uri) {
        // Grants read access to the chosen document and lets the user pick a viewer. If no app can
        // handle the intent, the exception is swallowed and nothing happens.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Open PDF");
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {

        }
    }

    /*Show Download Failed*/
    public void downloadFailed() {
        // Leaves the notification as it was and only hides the dialog and reports the failure.
        hideProgressDialog();
        AppUtils.showSnackBar(getView(), "Download Failed...");
    }

    @Override
    public void onClassSelected(String mId) {
        // Sets the frequency id the same way as the grid adapter's own listener in startGrid.
        mFrequencyId = mId;
    }
}
