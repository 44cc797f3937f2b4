/*
 * Shows a class's lesson plans for one month and one option, and saves linked files into the
 * device's Downloads collection. A horizontal month strip and a two-button radio group set
 * currentMonthId and checkedItem. loadLessonPlanDetails sends those with AppUtils' school and
 * class codes through Retrofit, parses the JSON reply into LessonPlanGroup subjects holding
 * WeekDetail rows, and shows them in an ExpandableListView that keeps one subject open at a time.
 * downloadFile streams a URL on a worker thread into MediaStore while updating one progress
 * notification, then posts the outcome back to the main thread. The shared mDialog spinner is
 * shown by the load and hidden by the load, download and failure paths.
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

public class FragmentLessonPlan extends Fragment implements ExpandableListView.OnGroupExpandListener,
        MonthAdapter.OnMonthClickListener, OnItemDownloadClickListener {

    private ScrollView mScrollView;
    private Context mContext;
    private Activity mActivity;
    private APIPlaceHolder mAPIPlaceHolder;
    private FragmentManager mFragmentManager;
    private Call<JsonElement> mCallLessonPlans;
    private Dialog mDialog;
    private ArrayList<LessonPlanGroup> mLessonPlanGropList;
    /**
     * Option sent with each request: 1 for the class-notes button and 2 for the worksheet button,
     * kept in step by onCheckedChangeListener.
     */
    private int checkedItem = 1;
    private RadioGroup mRadioGrpOption;
    private RecyclerView recyclerView;
    private RadioButton rBtn_ClassNotes, rBtn_WorkSheet;
    private ExpandableListView mExpandableListView;
    /**
     * Two-digit month id such as "03", in the same form as the ids built by createMonthList, so a
     * tapped month and the startup month can be sent the same way.
     */
    private String currentMonthId;

    public FragmentLessonPlan() {
    }

    /**
     * Runs before onCreateView, so the context and the API interface exist by the time
     * getCurrentMonthId triggers the first request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
        mFragmentManager = getParentFragmentManager();
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Calling check fires onCheckedChangeListener, which was attached in onCreateView, but not
        // the buttons' click listeners, so checkedItem is reset to 1 without a second request.
        mRadioGrpOption.check(R.id.rbt_classNotes);
        checkedItem = 1;
    }

    /**
     * Order matters: initUI must find the views before setupRecyclerView and the first load use
     * them, and the checked-change listener is attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lesson_plan, container, false);

        initUI(view);
        setupRecyclerView();
        getCurrentMonthId();
        mRadioGrpOption.setOnCheckedChangeListener(onCheckedChangeListener);
        return view;
    }

    /**
     * Formats today's month with pattern "MM", so March gives "03", and loads that month with the
     * current option as the fragment's first request.
     */
    private void getCurrentMonthId() {
        String[] months = new String[12];

        for (int month = 1; month <= 12; month++) {
            months[month - 1] = String.format("%02d", month);
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        currentMonthId = monthFormat.format(calendar.getTime());
        // Call webservice
        loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
    }

    private void initUI(View view) {
        mRadioGrpOption = view.findViewById(R.id.radio_grp);
        recyclerView = view.findViewById(R.id.recyclerView);
        rBtn_ClassNotes = view.findViewById(R.id.rbt_classNotes);
        rBtn_WorkSheet = view.findViewById(R.id.rbt_workSheet);
        mExpandableListView = view.findViewById(R.id.expandalbleListView);
        mExpandableListView.setOnGroupExpandListener(this);

        // The button listeners pass literal "1" and "2" instead of reading checkedItem, so the
        // request does not depend on whether onCheckedChangeListener has already run for the same
        // tap.
        rBtn_ClassNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessonPlanDetails(currentMonthId, "1");
            }
        });

        rBtn_WorkSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLessonPlanDetails(currentMonthId, "2");
            }
        });
    }

    /**
     * Maps the checked radio id to checkedItem; a check from any other group, or an unknown id,
     * leaves the value unchanged.
     */
    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (group.getId() == R.id.radio_grp) {
                if (checkedId == R.id.rbt_classNotes) {
                    checkedItem = 1;
                } else if (checkedId == R.id.rbt_workSheet) {
                    checkedItem = 2;
                }
            }
        }
    };

    /**
     * Builds twelve entries in calendar order, pairing each English month name with a zero-padded
     * id, so index 0 is ("January", "01") and index 11 is ("December", "12").
     */
    public static List<MonthModel> createMonthList() {
        List<MonthModel> monthList = new ArrayList<>();
        String[] monthNames = {"January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"};
        for (int i = 0; i < 12; i++) {
            String monthId = String.format("%02d", i + 1);
            monthList.add(new MonthModel(monthNames[i], monthId));
        }
        return monthList;
    }

    /**
     * Lays the months out in a horizontal row; a tapped month becomes currentMonthId and is
     * reloaded with whatever option is checked at that moment.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Create and set adapter
        List<MonthModel> monthList = createMonthList();
        MonthAdapter adapter = new MonthAdapter(monthList, monthId -> {
            // Handle month click here
            currentMonthId = monthId;
            loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
        });
        // The adapter gets the RecyclerView before scrollToCurrentMonth is called, and the adapter
        // is attached to the view before that call as well.
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.scrollToCurrentMonth();
    }

    /**
     * Offline, only a no-connection snackbar appears: no spinner, no request, and the previous
     * list stays as it was.
     */
    private void loadLessonPlanDetails(String strMonthId, String strOption) {

        if (AppUtils.isOnline(mContext)) {
            showProgressDialog();
            // A fresh list per request; mLessonPlanGropList points at the one the latest request
            // will fill.
            final ArrayList<LessonPlanGroup> lessonPlanGroups = new ArrayList<>();
            mLessonPlanGropList = lessonPlanGroups;
            mCallLessonPlans = mAPIPlaceHolder.getLessonPlan(AppUtils.G_SCHOOLCODE,
                    AppUtils.G_CLASSID, strOption, strMonthId);
            mCallLessonPlans.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    // A non-2xx HTTP reply takes this path, which hides the spinner but leaves the
                    // currently shown list visible.
                    if (!response.isSuccessful()) {
                        hideProgressDialog();
                        AppUtils.showSnackBar(getView(), "Failed to get lesson plan details");
                        return;
                    }

                    try {
                        // The reply must carry "Status Code" equal to "01" and a LESSONPLAN array;
                        // every other status, and any missing key in a subject or week row, ends
                        // in the "not yet updated" path that hides the list.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        String strStatus = jsonObject.getString("Status Code");
                        if (strStatus.equals("01")) {
                            JSONArray jsonArrLessonPlan = jsonObject.getJSONArray("LESSONPLAN");
                            for (int i = 0; i < jsonArrLessonPlan.length(); i++) {
                                JSONObject jsonObjectSub = jsonArrLessonPlan.getJSONObject(i);
                                String strSubject = jsonObjectSub.getString("SUBJECTNAME");
                                JSONArray jsonArrWeekDetails = jsonObjectSub.getJSONArray("WeekDetails");
                                LessonPlanGroup lessonPlanGroup = new LessonPlanGroup(strSubject);

                                List<WeekDetail> weekDetails = new ArrayList<>();
                                // Parse WeekDetails into List<WeekDetail>
                                for (int j = 0; j < jsonArrWeekDetails.length(); j++) {
                                    JSONObject weekDetailObject = jsonArrWeekDetails.getJSONObject(j);

                                    // Parse values from JSONObject and construct WeekDetail instance
                                    WeekDetail weekDetail = new WeekDetail();
                                    weekDetail.setStrChapterName(weekDetailObject.getString("CHAPTERNAME"));
                                    weekDetail.setStrWeekDuration(weekDetailObject.getString("WEEKDURATION"));
                                    weekDetail.setStrClassNoteText(weekDetailObject.getString("CLASSNOTESTEXT"));
                                    weekDetail.setStrUrl(weekDetailObject.getString("URL"));
                                    weekDetail.setStrUrlEnd(weekDetailObject.getString("CLASSNOTEFILENAME"));
                                    weekDetail.setStrIsFile(weekDetailObject.getString("ISFILE"));
                                    weekDetails.add(weekDetail);
                                }
                                // Set the parsed WeekDetails list to LessonPlanGroup instance
                                lessonPlanGroup.setWeekDetailsList(weekDetails);
                                // Add lessonPlanGroup to the list
                                lessonPlanGroups.add(lessonPlanGroup);
                            }

                            // Runs once after the subject loop; an empty LESSONPLAN array hides
                            // the list.
                            hideProgressDialog();
                            // Only this branch builds a new adapter; the error branches merely
                            // hide the list.
                            showLessonPlans(lessonPlanGroups);
                        } else {
                            hideProgressDialog();
                            mExpandableListView.setVisibility(View.GONE);
                            AppUtils.showSnackBar(getView(), "Lesson plan not yet updated");
                        }
                    } catch (JSONException ex) {
                        hideProgressDialog();
                        mExpandableListView.setVisibility(View.GONE);
                        AppUtils.showSnackBar(getView(), "Lesson plan not yet updated");
                    }
                }

                // Covers transport failures such as a timeout or no route, as distinct from an
                // HTTP error status.
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    hideProgressDialog();
                    mExpandableListView.setVisibility(View.GONE);
                    AppUtils.showSnackBar(getView(), "Lesson plan not yet updated");
                }
            });
        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * An empty list hides the view. Otherwise a new adapter replaces the old one, the fragment is
     * passed in as its item listener, rows animate in from the top, and headers are measured while
     * every group is still collapsed.
     */
    private void showLessonPlans(List<LessonPlanGroup> mLessonPlanGropList) {
        if (mLessonPlanGropList.size() > 0) {
            mExpandableListView.setVisibility(View.VISIBLE);
            //Expandable list view
            final CustomExpandableListAdapter mCustomExpandablelistAdapter =
                    new CustomExpandableListAdapter(mActivity, mLessonPlanGropList, this);

            LayoutAnimationController controller_hostel_list = AnimationUtils.
                    loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim);

            mExpandableListView.setLayoutAnimation(controller_hostel_list);
            mExpandableListView.setAdapter(mCustomExpandablelistAdapter);

            setListViewHeightForGroups(mExpandableListView);

            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    //When group expand change list view Height
                    setListViewHeight(parent, groupPosition);
                    // Returning false lets ExpandableListView go on with its own expand or
                    // collapse, which then triggers onGroupExpand.
                    return false;
                }
            });
        } else {
            mExpandableListView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new dialog and replaces mDialog, so hideProgressDialog can only dismiss
     * the latest one.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mActivity);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                // Any key, including Back, dismisses the spinner and is consumed; the request
                // keeps running, and the later hideProgressDialog call does nothing because the
                // dialog is no longer showing.
                arg0.dismiss();
                return true;
            }
        });

        mDialog.show();
    }

    /**
     * Null-safe and idempotent, so the many paths that call it can do so without checking first.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Same handling as the lambda given to MonthAdapter in setupRecyclerView: store the month,
     * reload with the current option.
     */
    @Override
    public void onMonthClick(String monthId) {
        // Handle month click here
        currentMonthId = monthId;
        loadLessonPlanDetails(currentMonthId, String.valueOf(checkedItem));
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapse all groups except the one being expanded
        int groupCount = mExpandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                mExpandableListView.collapseGroup(i);
            }
        }
    }

    /**
     * Called from the group click before the click toggles the group, so it measures the layout
     * expected afterwards: every header, plus the children of groups that are expanded and not
     * clicked, or collapsed and clicked. For example, with group 0 open and group 1 tapped, both
     * groups' children are counted. Then it asks for a new layout pass.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at the list's current width with unlimited height, so wrapped text is
        // counted at its full height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        listView.setLayoutParams(params);
        listView.requestLayout();
        listView.setScrollbarFadingEnabled(true);
    }

    /**
     * Headers-only variant of setListViewHeight, used straight after setAdapter when no group is
     * open yet.
     */
    public void setListViewHeightForGroups(ExpandableListView mListView) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) mListView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, mListView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        mListView.setLayoutParams(params);
        mListView.requestLayout();
        mListView.setScrollbarFadingEnabled(true);
    }

    /////DOWNLOAD DOCUMENTS CODED BELOW /////
    private static int lastNotificationId = 0;
    public static final String CHANNEL_ID = "DownloadChannel";
    private int notificationId;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;

    public void downloadFile(final Context context, final String urlString, final String strFileNameWithExt) {
        // Network and file work run off the main thread; downloadFailed, the Toast in the catch
        // block and downloadCompleted are posted to the main one.
        new Thread(() -> {
            URL url;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 is turned into an IOException, so it takes the same
                // failure path as a dropped connection; no notification has been posted yet at
                // that point.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode());
                }

                // May be -1 when the server sends no length, and that value is passed unchanged to
                // updateProgress.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();

                DownloadNotificationManager(context);
                ContentResolver contentResolver = context.getContentResolver();
                Uri collectionUri;
                // For Android 10 (Q) and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collectionUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else { // For Android 9 (Pie) and below
                    collectionUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }
                String fileExtension = getFileExtension(strFileNameWithExt);
                if (fileExtension == null) {
                    fileExtension = ""; // Default to empty string if extension is not found
                }
                // Every character except letters, digits, dots and hyphens becomes an underscore,
                // so "week 1 notes.pdf" becomes "week_1_notes.pdf".
                String fileName = strFileNameWithExt.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
                String fileNameWithExtension = fileName + fileExtension;
                Uri fileUri = null;
                int count = 0;
                // Retries with "_1", "_2" and so on when the insert throws
                // SQLiteConstraintException or returns null, up to 1000 names.
                while (fileUri == null && count < 1000) {
                    ContentValues values = new ContentValues();
                    // Attempt 0 uses the plain name and attempt n uses fileName + "_" + n +
                    // fileExtension. If all 1000 attempts fail, nothing is written and the thread
                    // ends without posting either downloadCompleted or downloadFailed.
                    String displayName = (count == 0) ? fileNameWithExtension : fileName + "_" + count + fileExtension;
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileExtension));
                    // IS_PENDING 1 keeps the new entry hidden from other apps while bytes are
                    // written; it is cleared to 0 once the copy ends.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                    try {
                        fileUri = contentResolver.insert(collectionUri, values);
                        if (fileUri == null) count++;
                    } catch (SQLiteConstraintException e) {
                        // Handle potential naming conflict
                        count++;
                    }
                }

                if (fileUri != null) {
                    outputStream = contentResolver.openOutputStream(fileUri);
                    if (outputStream != null) {
                        // Copies in 4 KB chunks and refreshes the notification after each chunk
                        // with the running byte total.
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
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    contentResolver.update(fileUri, values, null, null);

                    final Uri savedUri = fileUri;
                    // downloadCompleted touches views and the fragment's resources, so it is
                    // posted to the main looper instead of running on this thread.
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
                }
            } catch (IOException e) {
                // Catches the HTTP-status exception thrown above as well as read and write errors,
                // and reports both the same way on the main thread.
                Log.e("TAG", "Error downloading file", e);
                new Handler(Looper.getMainLooper()).post(() -> {
                    downloadFailed();
                    Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show();
                });
            } finally {
                // Closes whatever was opened, even after a failure; an exception raised while
                // closing is dropped so it cannot replace the outcome already reported.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    // Ignore cleanup errors
                }
            }
        }).start();
    }

    /**
     * Must run before updateProgress or downloadCompleted, since those reuse the builder, manager
     * and id stored here. Each call takes the next number from lastNotificationId.
     */
    private void DownloadNotificationManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationId = lastNotificationId++;
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Percent is computed in double and then truncated, so 2048 of 8192 bytes gives 25; the double
     * math keeps progress * 100 from overflowing int on large files.
     */
    public void updateProgress(int progress, int totalLength) {
        builder.setProgress(100, (int) (progress * 100.0 / totalLength), false)
                .setSmallIcon(R.drawable.ic_new_receipt_download);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Runs on the main thread. The notification is updated before the view check, so it still
     * shows completion after the fragment's view is gone.
     */
    public void downloadCompleted(Uri fileUri) {
        hideProgressDialog();
        // Update notification to show completion
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
        // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
        // time the download finishes.
        if (getView() == null) return;
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG).setDuration(5000);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbar.show();
        // The action opens the system document picker filtered to PDFs; the chosen file comes back
        // through onActivityResult with OPEN_REQUEST_CODE.
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, OPEN_REQUEST_CODE);
            }
        });
        snackbar.show();
    }
    /**
     * Ties the picker result in onActivityResult to the request made from the snackbar action.
     */
    private static final int OPEN_REQUEST_CODE = 41;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            openPdf(data.getData());
        }
    }

    /**
     * Wraps the view intent in a chooser and grants read access to the URI; if no app can open
     * PDFs, the exception is swallowed and nothing is shown.
     */
    public void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Open PDF");
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
        }
    }

    public void downloadFailed() {
        hideProgressDialog();
        AppUtils.showSnackBar(getView(), "Download Failed...");
    }

    /**
     * Opens the tapped item in ActivityWebViewDocument, passing only the URL under the "FILE_URL"
     * extra.
     */
    @Override
    public void onItemClick(String strUrl, String strFileName) {
        Intent intent = new Intent(mActivity, ActivityWebViewDocument.class);
        intent.putExtra("FILE_URL", strUrl);
        startActivity(intent);
    }

    /**
     * Returns the text from the last dot on, with the dot included, so "unit.2.pdf" gives ".pdf"
     * and "report." gives "."; with no dot it returns null, which downloadFile turns into "".
     */
    private String getFileExtension(String strFileName) {
        String extractedExtension = null;
        int lastDotIndex = strFileName.lastIndexOf(".");

        if (lastDotIndex != -1) {
            // Valid extension found after the last dot
            extractedExtension = strFileName.substring(lastDotIndex);
        }
        return extractedExtension;
    }

    /**
     * Strips one leading dot before the lookup, so ".pdf" is looked up as "pdf". An unknown or
     * empty extension falls back to "application/octet-stream".
     */
    private String getMimeType(String fileExtension) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(
                fileExtension.startsWith(".") ? fileExtension.substring(1) : fileExtension);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }


}
