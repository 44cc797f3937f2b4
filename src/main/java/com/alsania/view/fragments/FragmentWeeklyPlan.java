/*
 * Shows a class's lesson plans for a chosen month and plan kind, and saves attached files into the
 * device's shared Downloads collection. A radio group picks the kind and a horizontal month strip
 * picks the month; each choice calls loadLessonPlanDetails, which fetches JSON through Retrofit,
 * builds LessonPlanGroup and WeekDetail objects and hands them to an expandable list. The fields
 * currentMonthId and checkedItem are the state that month clicks and plan-kind changes share.
 * downloadFile streams a file on a worker thread, updates a progress notification and posts
 * completion to the main thread, where the saved file's MIME type (mitype) is later used to open
 * whatever the user picks.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.CustomExpandableListAdapter;
import com.alsania.adapters.MonthAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.LessonPlanGroup;
import com.alsania.models.MonthModel;
import com.alsania.models.WeekDetail;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityWebViewDocument;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns the lesson-plan screen and receives month clicks, group expansions and item clicks from its
 * adapters; its views are created in onCreateView and used by the network callbacks and download
 * completion.
 */
public class FragmentWeeklyPlan extends Fragment implements ExpandableListView.OnGroupExpandListener,
        MonthAdapter.OnMonthClickListener, OnItemDownloadClickListener {

    public static final String CHANNEL_ID = "DownloadChannel";
    /**
     * Request code that ties the "Open Downloads!" file picker to onActivityResult.
     */
    private static final int OPEN_REQUEST_CODE = 41;
    /**
     * Static, so notification ids keep increasing across fragment instances and each download gets
     * its own notification.
     */
    private static int lastNotificationId;
    /**
     * Rebuilt as a new list on every load, so groups from an earlier month or plan kind are never
     * mixed into the new result.
     */
    private ArrayList<LessonPlanGroup> mLessonPlanGropList;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mFragmentManager;

    private RadioGroup mRadioGrpOption;
    private RadioButton rBtn_ClassNotes, rBtn_WorkSheet, rBtn_weeklyPlan;

    private ExpandableListView mExpandableListView;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mCallLessonPlans;

    private Dialog mDialog;
    private NotificationManager notificationManager;
    /**
     * Two-digit month id such as "03", set from the system clock at start and replaced whenever a
     * month is clicked.
     */
    private String currentMonthId;
    private int notificationId;
    private NotificationCompat.Builder builder;
    private RecyclerView recyclerView;
    /**
     * Plan kind sent to the server as a string: 1 weekly plan, 2 class notes, 3 worksheet,
     * matching the ids the radio buttons load.
     */
    private int checkedItem = 1;
    private ScrollView mScrollView;
    /**
     * MIME type of the most recent download, written on the download thread and read when the user
     * picks a file to open.
     */
    private String mitype;


    public FragmentWeeklyPlan() {
    }


    /**
     * Captures the context, activity, fragment manager and Retrofit API once, before any view
     * exists, so later callbacks can reuse them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        mFragmentManager = getParentFragmentManager();
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
    }

    /**
     * Checking the weekly-plan button fires the group's change listener (registered in
     * onCreateView) and then resets checkedItem to 1 explicitly.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRadioGrpOption.check(R.id.rtb_weeklyplan);
        checkedItem = 1;
    }

    /**
     * initUI must run before setupRecyclerView and getCurrentMonthId, because both use the views
     * it looks up; the first load for the current month starts here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_plan, container, false);
        initUI(view);
        setupRecyclerView();
        getCurrentMonthId();
        // Set OnCheckedChangeListener for the radio group
        mRadioGrpOption.setOnCheckedChangeListener(onCheckedChangeListener);
        return view;
    }

    /**
     * Formats the calendar's current month with "MM" and loads that month with the current plan
     * kind; for example, a date in March gives "03".
     */
    private void getCurrentMonthId() {
        // Assuming current month is based on system default
        Calendar calendar = Calendar.getInstance();
        String[] months = new String[12];
        for (int i = 1; i <= 12; i++) {
            months[i - 1] = String.format("%02d", i);
        }
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        currentMonthId = monthFormat.format(calendar.getTime());
        loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
    }

    /**
     * Each radio button click reloads the current month with a fixed plan kind, independently of
     * the checkedItem value that the change listener keeps.
     */
    private void initUI(View view) {
        mRadioGrpOption = view.findViewById(R.id.radio_grp);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Initialize RadioButtons
        rBtn_ClassNotes = view.findViewById(R.id.rbt_classNotes);
        rBtn_WorkSheet = view.findViewById(R.id.rbt_workSheet);
        rBtn_weeklyPlan = view.findViewById(R.id.rtb_weeklyplan);

        mExpandableListView = view.findViewById(R.id.expandalbleListView);

        mExpandableListView.setOnGroupExpandListener(this);

        // Set listeners for radio buttons
        rBtn_ClassNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" is the class-notes kind; the worksheet and weekly-plan buttons below send
                // "3" and "1".
                loadLessonPlanDetails(currentMonthId, "2");
            }
        });

        rBtn_WorkSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessonPlanDetails(currentMonthId, "3");
            }
        });

        rBtn_weeklyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessonPlanDetails(currentMonthId, "1");
            }
        });
    }

    /**
     * Method to create a list of months for initial loading
     *
     * @return the twelve months with their two-digit ids
     */
    public static List<MonthModel> createMonthList() {
        // Month ids are the one-based index padded to two digits, so January at index 0 gets "01"
        // and December gets "12".
        List<MonthModel> monthList = new ArrayList<>();
        String[] months = {"January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"};

        for (int i = 0; i < months.length; i++) {
            String monthName = months[i];
            String monthId = String.format("%02d", i + 1);
            monthList.add(new MonthModel(monthName, monthId));
        }

        return monthList;
    }

    /**
     * Sets up the horizontal month strip; its click lambda stores the chosen month and reloads
     * with the remembered plan kind, matching onMonthClick.
     */
    private void setupRecyclerView() {
        // Create a LinearLayoutManager with horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Initial month list creation
        List<MonthModel> monthList = createMonthList();
        // Create the adapter with the month list
        MonthAdapter monthAdapter = new MonthAdapter(monthList, currentMonthId -> {
            // Update currentMonthId when the month is clicked
            this.currentMonthId = currentMonthId;
            // Handle item click here
            loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
        });
        // The adapter is given the RecyclerView so that scrollToCurrentMonth can scroll and center
        // it.
        monthAdapter.setRecyclerView(recyclerView); // Set the RecyclerView
        // Set the adapter
        recyclerView.setAdapter(monthAdapter);
        // Scroll to the current month and center it
        monthAdapter.scrollToCurrentMonth();
    }

    /**
     * Only records the chosen plan kind in checkedItem, so a later month click loads that kind; it
     * starts no load itself.
     */
    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (group, checkedId) -> {
        if (group.getId() == R.id.radio_grp) {
            if (checkedId == R.id.rbt_classNotes) {
                checkedItem = 2; // Class Notes
            } else if (checkedId == R.id.rbt_workSheet) {
                checkedItem = 3; // Worksheet
            } else if (checkedId == R.id.rtb_weeklyplan) {
                checkedItem = 1; // Weekly Plan
            }
        }
    };

    /**
     * Fetches plans for a month and kind, then parses them into groups of week details; a failure
     * at any stage hides the dialog and shows a snackbar instead of the list.
     */
    private void loadLessonPlanDetails(String monthId, String lessonPlanType) {

        // Without a connection nothing is requested and the progress dialog is never shown.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
            return;
        }

        // Every path through the callback below hides this dialog again, whether the load
        // succeeds, fails or cannot be parsed.
        showProgressDialog();

        mLessonPlanGropList = new ArrayList<>();

        // School code and class id come from shared AppUtils fields, so they must already be set
        // before this screen loads.
        mCallLessonPlans = mAPIPlaceHolder.getWeeklyPlan(AppUtils.G_SCHOOLCODE,
                AppUtils.G_CLASSID, lessonPlanType, monthId);

        mCallLessonPlans.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // The server reports success as "01" under the "Status Code" key; any
                        // other value means there is no plan for this month and kind.
                        String status = jsonObject.getString("Status Code");

                        if (!status.equals("01")) {
                            hideProgressDialog();
                            mExpandableListView.setVisibility(View.GONE);
                            AppUtils.showSnackBar(getView(), "Weekly plan not yet updated");
                            return;
                        }

                        // Each "WEEKLYPLAN" entry is one subject and becomes one expandable group,
                        // with its "WeekDetails" array as the children.
                        JSONArray lessonPlansType = jsonObject.getJSONArray("WEEKLYPLAN");

                        for (int i = 0; i < lessonPlansType.length(); i++) {

                            JSONObject lessonPlanType = lessonPlansType.getJSONObject(i);

                            String subjectName = lessonPlanType.getString("SUBJECTNAME");
                            JSONArray classNotesDetails = lessonPlanType.getJSONArray("WeekDetails");

                            LessonPlanGroup lessonPlanGroup = new LessonPlanGroup(subjectName);

                            ArrayList<WeekDetail> weekDetailArrayList = new ArrayList<>();

                            // A missing key in any week entry throws JSONException, which abandons
                            // the whole response and hides the list.
                            for (int j = 0; j < classNotesDetails.length(); j++) {

                                JSONObject classNoteDetail = classNotesDetails.getJSONObject(j);

                                WeekDetail weekDetail = new WeekDetail();
                                weekDetail.setStrChapterName(classNoteDetail.getString("CHAPTERNAME"));
                                weekDetail.setStrWeekDuration(classNoteDetail.getString("WEEKDURATION"));
                                weekDetail.setStrClassNoteText(classNoteDetail.getString("WEEKLYPLANTEXT"));
                                weekDetail.setStrUrl(classNoteDetail.getString("URL"));
                                weekDetail.setStrUrlEnd(classNoteDetail.getString("WEEKLYFILENAME"));
                                weekDetail.setStrIsFile(classNoteDetail.getString("ISFILE"));
                                weekDetailArrayList.add(weekDetail);
                            }

                            lessonPlanGroup.setWeekDetailsList(weekDetailArrayList);
                            mLessonPlanGropList.add(lessonPlanGroup);
                        }

                        // The dialog is dismissed before the list is built, so an empty result
                        // leaves the list hidden with no message.
                        hideProgressDialog();
                        showLessonPlans(mLessonPlanGropList);

                    } catch (JSONException e) {
                        // Malformed or partial JSON is reported with the same "not yet updated"
                        // text as an unsuccessful status code.
                        hideProgressDialog();
                        mExpandableListView.setVisibility(View.GONE);
                        AppUtils.showSnackBar(getView(), "Weekly plan not yet updated");
                    }

                } else {
                    hideProgressDialog();
                    AppUtils.showSnackBar(getView(), "Failed to get weekly plan details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network errors hide the list, so plans from an earlier selection are not left on
                // screen.
                hideProgressDialog();
                mExpandableListView.setVisibility(View.GONE);
                AppUtils.showSnackBar(getView(), "Weekly plan not yet updated");
            }
        });

    }

    /**
     * With at least one group, a fresh adapter replaces the old one and the list animates top to
     * bottom; with none, the list is hidden.
     */
    private void showLessonPlans(List<LessonPlanGroup> lessonPlanGroups) {

        if (lessonPlanGroups.size() > 0) {
            mExpandableListView.setVisibility(View.VISIBLE);
            CustomExpandableListAdapter adapter = new CustomExpandableListAdapter(mActivity,
                    lessonPlanGroups, this);
            LayoutAnimationController controller =
                    AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim);
            mExpandableListView.setLayoutAnimation(controller);
            // The adapter gets this fragment as its download-click listener, so item clicks come
            // back through onItemClick.
            mExpandableListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Re-measure the group views and refresh the layout
            setListViewHeightForGroups(mExpandableListView);

            // The group-click handler re-measures before the default expand or collapse runs, and
            // onGroupExpand then closes the other groups.
            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    setListViewHeight(parent, groupPosition);
                    return false; // Return false to allow the click event to be propagated
                }
            });
        } else {
            mExpandableListView.setVisibility(View.GONE);
        }
    }

    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mActivity);
        // Any key press, including back, dismisses the dialog and is consumed, so the dialog can
        // be closed while the request keeps running.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                dialogInterface.dismiss();
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * Safe to call repeatedly or before any dialog exists, since it only dismisses a dialog that
     * is showing.
     */
    private void hideProgressDialog() {
        if ((mDialog != null) && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Same behaviour as the month adapter's click lambda: store the month, then reload with the
     * remembered plan kind.
     */
    @Override
    public void onMonthClick(String currentMonthId) {
        // Update currentMonthId when the month is clicked
        this.currentMonthId = currentMonthId;

        loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
    }

    /**
     * Collapses every position other than the one just expanded, so at most one subject stays open
     * at a time.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // getCount is the list's flat item count, which includes the visible children as well as
        // the groups.
        int len = mExpandableListView.getCount();
        for (int i = 0; i < len; i++) {
            if (i != groupPosition) {
                mExpandableListView.collapseGroup(i);
            }
        }
    }

    /**
     * Measures each group header, and the children of groups that will be open after the click,
     * then re-applies the same layout params and requests a layout pass.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            int groupItemHeight = groupItem.getMeasuredHeight();

            // Measure the children of groups that stay expanded or are about to expand
            if ((listView.isGroupExpanded(i) && i != group) || (!listView.isGroupExpanded(i) && i == group)) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        listView.setLayoutParams(params);
        listView.requestLayout();

        listView.setScrollbarFadingEnabled(true);
    }

    /**
     * Like setListViewHeight, but only group headers are measured, for the first display right
     * after a new adapter is set.
     */
    public void setListViewHeightForGroups(ExpandableListView listView) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            int groupItemHeight = groupItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        listView.setLayoutParams(params);
        listView.requestLayout();

        listView.setScrollbarFadingEnabled(true);
    }


    /**
     * The whole download runs on a new thread because network and content-resolver I/O must not
     * run on the main thread.
     */
    public void downloadFile(Context context, String fileUrl, String fileName) {
        new Thread(() -> {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(fileUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Any response other than 200 is treated as an I/O error, so it goes through the
                // same failure path as a broken connection.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode());
                }

                // Content length can be -1 when the server does not send it; it is used only for
                // the progress percentage.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();

                DownloadNotificationManager(context);

                ContentResolver resolver = context.getContentResolver();

                Uri collection;
                // Below Android Q the Downloads table is taken from EXTERNAL_CONTENT_URI; from Q
                // on it is taken from the primary external volume.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                } else {
                    collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                }

                // Takes the text from the last dot onward, so "notes.pdf" gives ".pdf" and a name
                // with no dot gives an empty extension.
                String ext = getFileExtension(fileName);
                if (ext == null) {
                    ext = "";
                }

                // Every character other than letters, digits, dots and hyphens becomes an
                // underscore, so "week 1 (a).doc" becomes "week_1__a_.doc".
                String cleanTitle = fileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_"); // Replace special characters
                String displayName = cleanTitle + ext;
                Uri fileUri = null;
                int attempt = 0;

                // Up to 1000 inserts are tried; a null result or a name clash moves to the next
                // attempt, and if all fail no file is written.
                while (fileUri == null && attempt < 1000) {
                    ContentValues values = new ContentValues();
                    // The first attempt uses the plain display name; attempt 2 gives the clean
                    // title plus "_2" plus the extension.
                    String currentDisplayName = attempt == 0 ? displayName : cleanTitle + "_" + attempt + ext;
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, currentDisplayName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(ext));
                    // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are
                    // written and the flag is cleared below.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                    try {
                        fileUri = resolver.insert(collection, values);
                        if (fileUri == null) attempt++;
                    } catch (SQLiteConstraintException e) {
                        // File with the same name already exists, increment attempt and try again
                        attempt++;
                    }
                }
                // Stored so the file the user later picks from "Open Downloads!" is opened with
                // this download's type.
                mitype = getMimeType(ext);

                if (fileUri != null) {
                    // Bytes are copied in 4096-byte chunks, and each chunk refreshes the
                    // notification's progress.
                    outputStream = resolver.openOutputStream(fileUri);
                    if (outputStream != null) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        int total = 0;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                            total += bytesRead;
                            updateProgress(total, fileLength);
                        }
                        outputStream.flush();
                        outputStream.close();
                    }
                    // Clearing IS_PENDING publishes the finished file in Downloads.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(fileUri, values, null, null);
                    // The dialog, snackbar and view are the main thread's, so the notice is posted there.
                    final Uri savedUri = fileUri;
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
                }

            } catch (IOException e) {
                // Failure is reported through downloadFailed and also by a toast posted to the
                // main looper.
                Log.e("TAG", "Error downloading file", e);
                downloadFailed();
                // Toasts must be shown from a thread with a looper, which this worker thread does
                // not have.
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                });
            } finally {
                // Runs on both success and failure, so the stream and connection are released even
                // when the copy stops part way.
                try {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException ignored) {
                }
            }
        }).start();
    }

    /**
     * Creates a fresh builder and the next notification id for this download; updateProgress and
     * downloadCompleted reuse both fields.
     */
    private void DownloadNotificationManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Post-increment, so the first download in the process gets id 0 and the next gets 1.
        notificationId = lastNotificationId++; // Use the next notification ID
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Called on the download thread after each chunk; it reposts the same notification id, so the
     * progress bar updates in place.
     */
    public void updateProgress(int total, int fileLength) {
        // Scales the bytes so far to 0 to 100; for example, 2048 of 8192 bytes gives 25.
        double percentage = (total * 100.0) / fileLength;
        builder.setProgress(100, (int) percentage, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download);
        notificationManager.notify(notificationId, builder.build());

    }

    /**
     * Runs on the main thread; it ends the progress notification, then shows a white-text snackbar
     * whose action opens a file picker.
     */
    public void downloadCompleted(Uri fileUri) {
        hideProgressDialog();
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());

        // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
        // time the download finishes.
        if (getView() == null) return;
        // The text is found through the snackbar's own R.id.snackbar_text view so its color can be
        // changed to white.
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG).setDuration(5000);

        View snackbarView = snackbar.getView();
        int snackbarTextId = R.id.snackbar_text;
        TextView snackbarTextView = snackbarView.findViewById(snackbarTextId);
        int whiteColor = getResources().getColor(R.color.white); // Get the color resource
        snackbarTextView.setTextColor(whiteColor);
        snackbar.show();

        // The picker accepts any openable type; the chosen file comes back to onActivityResult
        // under OPEN_REQUEST_CODE.
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Let the user pick a file to open
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, OPEN_REQUEST_CODE);

            }
        });
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick from this fragment's picker is opened; a cancel or another
        // request code is ignored.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            openPdf(uri, mitype);
        }
    }

    /**
     * Opens the URI in any app that handles the given MIME type; the read-grant flag lets that app
     * read a content URI it does not own.
     */
    public void openPdf(Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Without this flag the viewing app could be refused access to the picked content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Ensure there is an app to handle the intent
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(mContext, "No app found to open this file.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Hides any progress dialog and shows a snackbar on the fragment's view.
     */
    public void downloadFailed() {
        hideProgressDialog();
        AppUtils.showSnackBar(getView(), "Download Failed...");
    }

    /**
     * The extension is not used; the path is handed to the in-app document web view under the
     * "FILE_URL" key.
     */
    @Override
    public void onItemClick(String path, String extension) {
        Intent intent = new Intent(mActivity, ActivityWebViewDocument.class);
        intent.putExtra("FILE_URL", path);
        startActivity(intent);
    }

    /**
     * Uses the last dot, so "plan.v2.pdf" gives ".pdf"; the leading dot is kept, and a name
     * without a dot gives null.
     */
    private String getFileExtension(String filename) {
        int dotIndex = filename.lastIndexOf(".");
        if (dotIndex != -1) {
            return filename.substring(dotIndex);
        } else {
            return null;
        }
    }

    /**
     * Strips one leading dot before the lookup, so ".pdf" is looked up as "pdf"; an empty or
     * unknown extension falls back to "application/octet-stream".
     */
    private String getMimeType(String fileExtension) {
        // MimeTypeMap expects the extension without the leading dot
        if (fileExtension != null && fileExtension.startsWith(".")) {
            fileExtension = fileExtension.substring(1);
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }
}
