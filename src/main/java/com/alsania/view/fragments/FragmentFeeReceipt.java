/*
 * Lists a student's paid fee receipts for a chosen academic year and downloads a receipt file when
 * one is tapped. After the view is created it fetches the academic years over Retrofit and fills
 * the spinner. Each spinner selection fetches that year's receipts into a RecyclerView, whose
 * adapter calls back into onItemClick. From Android Q up, savePdfAttach streams the file on a
 * worker thread into the MediaStore Downloads collection. Up to and including Q, onCreate asks for
 * storage permission, registers a completion receiver and creates the download notification, and
 * below Q initiateDownload hands the file to DownloadManager. Both paths share the notification
 * builder, notification ID and dialog fields, and a successful download ends in downloadCompleted.
 */
package com.alsania.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.FeeReceiptAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.FeeReceipt;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as three listeners at once: a swipe refresh reloads the academic years, a spinner selection
 * loads that year's receipts, and the adapter's download click starts a download.
 */
public class FragmentFeeReceipt extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener,
        OnItemDownloadClickListener {
    /**
     * Channel ID given to every NotificationCompat.Builder this class creates in
     * DownloadNotificationManager.
     */
    private static final String CHANNEL_ID = "download_channel";
    /**
     * Static, so the counter is shared by every instance in the process. Each
     * DownloadNotificationManager call takes the current value and then increments it, so the
     * first call posts ID 1, the next ID 2, and so on.
     */
    private static int lastNotificationId = 1;
    public static final String TAG = "FragmentFeeReceipt";
    private RecyclerView mRecyclerView;
    private TextView mTextViewNoFeeReceipt;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // Instance
    private Context mContext;
    private Activity mActivity;
    private Dialog mDialog;
    /**
     * Parent fragment manager, used by the toolbar's back arrow to pop this fragment.
     */
    private FragmentManager mManager;

    // Retrofit
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mCallGetFeeDetails;
    /**
     * Kept in a field so onFailure can ask the same call whether it was cancelled.
     */
    private Call<JsonElement> mCallGetFeeACYear;

    private List<FeeReceipt> mFeeReceiptList;
    /**
     * Filled in the same loop and order as mACYearNameList, so spinner position i names the bean
     * at index i.
     */
    private List<FeeDueAcademicYearBean> mACYearBeanList;
    private List<String> mACYearNameList;
    private Spinner mSpinnerAcYear;
    /**
     * notificationManager, builder and notificationId stay unset until DownloadNotificationManager
     * runs; initiateDownload, updateProgress and downloadCompleted all post through them to the
     * same notification.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private int notificationId;
    private long downloadId;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set by onItemClick so onRequestPermissionsResult can retry the download with the same link
     * and name.
     */
    private String url,fileName;
    /**
     * Tags the document picker launched from the snackbar action, so onActivityResult reacts only
     * to that result.
     */
    private static final int OPEN_REQUEST_CODE = 42;
    /**
     * Sent by requestStoragePermissionAndDownload; it has the same value, 1, as
     * PERMISSION_REQUEST_CODE, which onRequestPermissionsResult matches.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the shared AppUtils counter each time this fragment is created.
        AppUtils.GotoFeeRecieptCount = 0;
        mContext = getContext();
        mActivity = getActivity();
        mManager = getParentFragmentManager();
        // On Q and below, this block sets notificationManager, builder and notificationId, which
        // initiateDownload and downloadCompleted rely on for the DownloadManager path. Above Q
        // they are set only when savePdfAttach calls DownloadNotificationManager.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestStoragePermissionAndDownload();
            // Registered on mContext; onDestroy unregisters it through mActivity and catches the
            // IllegalArgumentException thrown when nothing was registered.
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadNotificationManager(mContext);
        }
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnValue = inflater.inflate(R.layout.fragment_fee_receipt, container, false);
        // Toolbar
        ActivityHome.mHeader.setText("Fee Receipt");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment when the parent back stack has entries; otherwise hands back
                // handling to the activity.
                if (mManager.getBackStackEntryCount() > 0) {
                    mManager.popBackStack();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });

        mRecyclerView = returnValue.findViewById(R.id.recyclerViewFeeReceipt);
        mTextViewNoFeeReceipt = returnValue.findViewById(R.id.textViewNoFeeReceipts);
        mSpinnerAcYear = returnValue.findViewById(R.id.spinnerAcademicYear);
        mSwipeRefreshLayout = returnValue.findViewById(R.id.swipeRefreshFeeReceipt);
        return returnValue;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The API interface must be built before getFeeAcademicYear below, which uses it at once.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // Call back pressed
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                boolean backPressed = NavHostFragment.findNavController(FragmentFeeReceipt.this).popBackStack();
                if (!backPressed)
                    requireActivity().finish();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSpinnerAcYear.setOnItemSelectedListener(this);

        // Resets the list and empty-text state before the first fetch.
        mTextViewNoFeeReceipt.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Starts the load chain: the years response installs the spinner adapter, spinner
        // selections call onItemSelected, and that calls getPaidFeeDetails.
        getFeeAcademicYear();
    }

    @Override
    public void onRefresh() {
        // Stops the pull-to-refresh spinner at once; the receipt fetch shows its own progress
        // dialog instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Rebuilds the year list and installs a new spinner adapter.
        getFeeAcademicYear();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the year name in the request, and passes the year ID on so it is stamped on every
        // receipt parsed for this selection.
        String academicYearId = mACYearBeanList.get(i).getAcademicYearId();
        getPaidFeeDetails(mACYearBeanList.get(i).getAcademicYear(), academicYearId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getFeeAcademicYear() {
        // When offline, a snackbar is shown and no request is made, so the spinner keeps whatever
        // adapter it had.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), mContext.getString(R.string.no_internet_connection));
            return;
        }

        // School code and user ID come from the global fields in AppUtils.
        mCallGetFeeACYear = mAPIPlaceHolder.getStudentFeePaidACYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mCallGetFeeACYear.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The callback can arrive after the fragment has been detached. getResources would
                // then throw IllegalStateException, so the response is dropped.
                if (!isAdded()) return;
                if (!response.isSuccessful()) {
                    // This call never shows a dialog itself; this only dismisses one still showing
                    // from an earlier receipt fetch.
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                } else {
                    try {
                        // New lists for each response, so a refresh replaces the old years instead
                        // of appending to them.
                        mACYearNameList = new ArrayList<>();
                        mACYearBeanList = new ArrayList<>();
                        JSONObject mainJSONObject = new JSONObject(response.body().toString());
                        // A missing "ACADEMICYEAR" throws JSONException, which shows the failure alert.
                        JSONArray mArray = mainJSONObject.getJSONArray("ACADEMICYEAR");
                        for (int i = 0; i < mArray.length(); i++) {
                            JSONObject childJSONObject = mArray.getJSONObject(i);
                            // Prepare spinner data
                            mACYearNameList.add(childJSONObject.optString("COMBINEACYEAR"));
                            FeeDueAcademicYearBean mBean = new FeeDueAcademicYearBean(
                                    childJSONObject.optString("ACADEMICYEARID"),
                                    childJSONObject.optString("ACADEMICYEAR"),
                                    childJSONObject.optString("COMBINEACYEAR")
                            );
                            mACYearBeanList.add(mBean);
                        }

                        // With an empty array no adapter is set, so the spinner keeps showing the
                        // previous years.
                        if (mACYearBeanList.size() > 0) {
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext,
                                    R.layout.support_simple_spinner_dropdown_item, mACYearNameList);
                            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                            mSpinnerAcYear.setAdapter(dataAdapter);
                        } else {
                            AppUtils.showSnackBar(getView(), "No Academic year details available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                hideProgressDialog();
                // A cancelled call is only logged; a timeout gets its own message, and any other
                // failure gets the generic alert.
                if (mCallGetFeeACYear.isCanceled()) {
                    Log.d(TAG, "Request cancelled");
                } else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }
        });


    }

    /**
     * The progress dialog is shown after the online check and before the call is enqueued. Every
     * branch of the callback dismisses it, except when the fragment is no longer added.
     */
    private void getPaidFeeDetails(String academicYearName, String academicYearId) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), mContext.getString(R.string.no_internet_connection));
            return;
        }

        mCallGetFeeDetails = mAPIPlaceHolder.getStudentHeadWiseFeePaidDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, academicYearName);
        showProgressDialog();
        // Created before enqueueing, so the JSONException branch can still show the receipts
        // parsed before the bad record.
        mFeeReceiptList = new ArrayList<>();
        mCallGetFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) return;
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    Log.d(TAG, response.raw().request().url() + "\n" + response.raw().message());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                } else {
                    try {
                        Log.d(TAG, response.raw().request().url() + "\n" + response.body().toString());
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        // Unlike the year fetch, getString throws on any missing field. For
                        // example, if the third record lacks "PAYMENTMODE", the first two receipts
                        // are shown and the failure alert appears.
                        JSONArray mArray = mainObject.getJSONArray("FEEDETAILS");
                        for (int i = 0; i < mArray.length(); i++) {
                            JSONObject childJSONObject = mArray.getJSONObject(i);

                            String studentId = childJSONObject.getString("STUDENTID");
                            String transactionId = childJSONObject.getString("TRANSACTIONID");
                            String receiptNo = childJSONObject.getString("RECEIPTNO");
                            String frequencyName = childJSONObject.getString("FREQUENCYNAME");
                            String accYear = childJSONObject.getString("ACADEMICYEAR");
                            String feePaidAmount = childJSONObject.getString("AMOUNT");
                            String paymentDate = childJSONObject.getString("PAYMENTDATE");
                            String paymentMode = childJSONObject.getString("PAYMENTMODE");

                            // The academic year ID comes from the spinner selection, not from the
                            // response.
                            mFeeReceiptList.add(new FeeReceipt(studentId, transactionId, receiptNo, frequencyName, accYear, academicYearId, feePaidAmount, paymentDate, paymentMode));
                        }
                        // showFeeReceipt also dismisses the progress dialog.
                        showFeeReceipt(mFeeReceiptList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        Log.d(TAG, response.raw().request().url() + "\n" + e.getMessage());
                        showFeeReceipt(mFeeReceiptList);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                hideProgressDialog();
                Log.d(TAG, call.request().url() + "\n" + t.getMessage());
                if (mCallGetFeeDetails.isCanceled()) {
                    Log.d(TAG, "Request cancelled");
                } else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details");
                }
            }
        });
    }

    /**
     * A null or empty list hides the RecyclerView and shows the "no receipts" text. Otherwise each
     * call builds a new adapter with this fragment as the download listener, and the layout
     * animation plays for the new items.
     */
    private void showFeeReceipt(List<FeeReceipt> pFeeReceiptList) {
        hideProgressDialog();
        if (pFeeReceiptList != null && pFeeReceiptList.size() > 0) {
            mTextViewNoFeeReceipt.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            FeeReceiptAdapter mFeeReceiptAdapter = new FeeReceiptAdapter(mContext, pFeeReceiptList, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
            mRecyclerView.setAdapter(mFeeReceiptAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoFeeReceipt.setVisibility(View.VISIBLE);
        }
    }

    // Show progress dialog
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        // Returns true for every key, so no key reaches the activity while the dialog is up; Back
        // dismisses the dialog.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }

    // Hide progress dialog
    private void hideProgressDialog() {
        // The null check covers calls made before any dialog was created, such as a failure in the
        // academic-year fetch.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    // PDF link click from adapter
    @Override
    public void onItemClick(String docLink, String fileName) {
        // Kept in fields so a later permission grant can retry with the same values.
        url = docLink;
        this.fileName = fileName;
        // Start the download process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePdfAttach(mContext, url, this.fileName);
        } else {
            initiateDownload(url, this.fileName);
        }
    }

    /**
     * Also dismisses the loading dialog, so on the savePdfAttach path the "Downloading..." dialog
     * closes once the server answers HTTP 200. Each call makes a new builder and takes a new ID
     * from the static counter, so each download gets its own notification. setProgress(100, 100,
     * false) shows a full, determinate bar.
     */
    private void DownloadNotificationManager(Context pContext) {
        // Dismiss the progress dialog
        hideProgressDialog();
        // Create the notification manager, builder, and notification ID
        notificationManager = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(pContext, CHANNEL_ID);
        notificationId = lastNotificationId++;
        // Initialize the notification and use it multiple times
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Rewrites the notification that DownloadNotificationManager posted under the same ID, then
     * shows the snackbar. The snackbar's action opens the system document picker filtered to PDFs
     * rather than the saved file, and onActivityResult opens what the user picks.
     */
    public void downloadCompleted(Uri downloadedFileUri) {
        // Notify the user that the download is completed
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_new_receipt_download)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
        // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
        // time the download finishes.
        if (getView() == null) {
            hideProgressDialog();
            return;
        }
        // Show a Snackbar to inform the user that the download is completed
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG).setDuration(5000);
        View snackbarLayout = snackbar.getView();
        TextView snackbarTextView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarTextView.setTextColor(getResources().getColor(R.color.white));
        // The cast requires the snackbar's layout params to be FrameLayout.LayoutParams; any other
        // parent layout would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        // Lifts the snackbar above the bottom edge by the custom_snackbar_height dimension.
        params.bottomMargin = (int) getResources().getDimension(R.dimen.custom_snackbar_height);
        snackbarLayout.setLayoutParams(params);
        snackbar.show();
        // Dismiss the progress dialog
        hideProgressDialog();
        // Let the user pick a PDF document to open
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                startActivityForResult(intent, OPEN_REQUEST_CODE);
            }
        });
    }

    // Handle the result of the file chooser Intent
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the PDF picker is handled; the chosen URI goes to openPdf.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            openPdf(uri);
        }
    }

    public void openPdf(Uri documentUri) {
        String fileType = getFileTypeFromUri(documentUri);
        if (fileType != null) {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setDataAndType(documentUri, getMimeType(fileType));
            // Lets the viewer app read the content URI that came from the picker.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                showToast("No app installed to open the file");
            }
        } else {
            showToast("Unable to determine file type");
        }
    }

    private String getFileTypeFromUri(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // Lowercased so "PDF" matches the "pdf" case in getMimeType.
        return extension != null ? extension.toLowerCase(Locale.getDefault()) : null;
    }

    private String getMimeType(String fileType) {
        // A switch on a null string throws NullPointerException. openPdf checks for null first,
        // and getFileExtension always returns a non-null value.
        switch (fileType) {
            case "pdf":
                return "application/pdf";
            case "png":
                return "image/png";
            default:
                return "*/*"; // Default MIME type for unknown file types
        }
    }

    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    // Function to get the Uri of the downloaded file
    private Uri getDownloadedFileUri(long downloadId) {
        // Queries DownloadManager for the single row with this ID. A URI is returned only when
        // that row's status is STATUS_SUCCESSFUL, parsed from COLUMN_LOCAL_URI; a failed or
        // pending download, or a missing row, gives null.
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String downloadedFileUriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return Uri.parse(downloadedFileUriString);
            }
        }
        return null;
    }

    // Broadcast receiver to listen for the download completion broadcast
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        if (downloadId != -1) {
                            Uri downloadedFileUri = getDownloadedFileUri(downloadId);
                            if (downloadedFileUri != null) {
                                // Download is complete, notify the user
                                downloadCompleted(downloadedFileUri);
                            } else {
                                Log.e("TAG", "Downloaded file URI is null");
                                Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
                                hideProgressDialog();
                            }
                        } else {
                            Log.e("TAG", "Invalid download ID");
                            Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
                            hideProgressDialog();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("TAG", "Error in onDownloadComplete receiver", e);
                Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Appends the URL's extension when the name lacks it; for example "Receipt_12" with a URL
     * ending ".pdf" becomes "Receipt_12.pdf". PDFs go to public Downloads, PNGs to Pictures, and
     * anything else to DownloadManager's default location. Below Q, builder and
     * notificationManager were set by onCreate.
     */
    public void initiateDownload(String url, String fileName) {
        showLoadingDialogwithMessage(mContext, "Downloading...");
        String fileExtension = getFileTypeFromUrl(url);
        if (fileExtension != null && !fileName.toLowerCase(Locale.getDefault()).endsWith("." + fileExtension)) {
            fileName = fileName + "." + fileExtension;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("FeeReceipt" + fileName);
        request.setDescription("Please wait...");
        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase("pdf")) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            } else if (fileExtension.equalsIgnoreCase("png")) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            }
        }
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);

        // Store the download ID in the builder
        builder.setExtras(new Bundle());
        // The download ID is kept in the builder's extras, then the same notification is posted
        // again.
        builder.getExtras().putLong("downloadId", downloadId);

        // Update the notification
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * The match is case-sensitive and on the whole string, so ".PDF" or a query string after the
     * extension gives null.
     */
    private String getFileTypeFromUrl(String url) {
        if (url.endsWith(".pdf")) {
            return "pdf";
        } else if (url.endsWith(".png")) {
            return "png";
        } else {
            return null;
        }
    }

    // Request the storage permission if it is not granted yet
    private void requestStoragePermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant, retries initiateDownload with the link and name stored by onItemClick; a
        // denial shows a snackbar.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start the download
                initiateDownload(url, fileName);
            } else {
                AppUtils.showSnackBar(getView(), "Permission denied");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the broadcast receiver
        if (onDownloadComplete != null) {
            try {
                // Above Q the receiver is never registered, so this throws
                // IllegalArgumentException, which is caught.
                mActivity.unregisterReceiver(onDownloadComplete);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from the savePdfAttach worker thread; shows a snackbar on the fragment's view.
     */
    public void downloadFailed() {
        hideProgressDialog();
        AppUtils.showSnackBar(getView(), "Download Failed...");
    }

    public void savePdfAttach(Context context, String attachLink, String mFileName) {
        // The dialog is built from mContext, not from the context parameter.
        showLoadingDialogwithMessage(mContext, "Downloading...");
        final String url = attachLink;
        // The stream copy runs off the main thread. downloadCompleted is posted to the main thread;
        // downloadFailed is called from this worker thread, and both touch views and dialogs.
        new Thread(() -> {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL downloadUrl = new URL(url);
                urlConnection = (HttpURLConnection) downloadUrl.openConnection();
                urlConnection.connect();

                // Any status other than 200 throws an IOException, which the outer catch turns
                // into downloadFailed.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    String errorMessage = urlConnection.getResponseMessage();
                    throw new IOException("HTTP error code: " + urlConnection.getResponseCode() + " " + errorMessage);
                }

                // The Content-Length header, used as the 100% mark by updateProgress.
                int fileLength = urlConnection.getContentLength();
                inputStream = urlConnection.getInputStream();

                // Use the DownloadNotificationManager method to show the notification
                DownloadNotificationManager(context);
                ContentResolver resolver = context.getContentResolver();
                Uri collectionUri;

                // Uses the primary external volume's Downloads collection, which MediaStore offers
                // from Q on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    collectionUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    collectionUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }

                String fileExtension = getFileExtension(url, urlConnection.getContentType());
                String sanitizedFileName = mFileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_"); // Sanitize the file name
                String fullFileName = sanitizedFileName + fileExtension;
                Uri fileUri = null;
                int fileNumber = 0;

                // Tries display names "name.ext", then "name (1).ext", "name (2).ext" and so on up
                // to index 999, moving on when the insert throws SQLiteConstraintException or returns
                // null. If every index fails, fileUri stays null and nothing is written or reported.
                while (fileUri == null && fileNumber < 1000) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, generateFileName(mFileName, getFileExtension(url, urlConnection.getContentType()), fileNumber));
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(getFileExtension(url, urlConnection.getContentType())));
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);  // Mark file pending while writing
                        fileUri = resolver.insert(collectionUri, contentValues);
                        if (fileUri == null) fileNumber++;
                    } catch (SQLiteConstraintException e) {
                        fileNumber++;  // If file exists, try next index
                    }
                }

                if (fileUri != null) {
                    try {
                        outputStream = resolver.openOutputStream(fileUri);
                        if (outputStream != null) {
                            byte[] data = new byte[4096];
                            int total = 0;
                            int count;

                            // Copies in 4096-byte chunks and reposts the notification after each
                            // one. For a 10000-byte file whose reads fill the buffer, progress
                            // goes 40, 81, 100.
                            while ((count = inputStream.read(data)) != -1) {
                                outputStream.write(data, 0, count);
                                total += count;
                                // Update progress
                                updateProgress(total, fileLength);
                            }
                            outputStream.flush();
                            outputStream.close();
                        }

                        // Mark file as no longer pending
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        // Clearing IS_PENDING makes the finished file visible to other apps.
                        resolver.update(fileUri, contentValues, null, null);

                        // Show download completed notification
                        final Uri savedUri = fileUri;
                        // downloadCompleted touches views and the dialog, so it is posted to the
                        // main looper; savedUri is a final copy for the lambda.
                        new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
                    } catch (IOException e) {
                        Log.e("TAG", "Error downloading file", e);
                        downloadFailed();
                    }
                }
            } catch (IOException e) {
                Log.e("TAG", "Error downloading file", e);
                downloadFailed();
            } finally {
                // Closes both streams and the connection on every path; errors while closing are
                // ignored.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
        }).start();
    }

    /**
     * Index 0 returns the base name joined straight to the extension; any other index inserts "
     * (n)" between them. Nothing else is added.
     */
    private String generateFileName(String baseFileName, String extension, int fileNumber) {
        if (fileNumber == 0) {
            return baseFileName + extension;
        } else {
            return baseFileName + " (" + fileNumber + ")" + extension;
        }
    }

    private String getFileExtension(String url, String contentType) {
        // Take the subtype of the MIME type, defaulting to ".pdf"
        String extension;
        String[] splitContentType;
        // Takes the MIME subtype only when the content type splits into exactly two parts on "/";
        // for example "application/pdf" gives "pdf".
        if (contentType != null && (splitContentType = contentType.split("/")).length == 2) {
            extension = splitContentType[1];
        } else {
            extension = ".pdf";
        }
        // For anything other than "pdf", take the extension from the URL if it has one
        if (!extension.equals("pdf")) {
            // For example, "image/png" with a URL ending "x.png" gives "png" from the URL.
            int dotIndex = url.lastIndexOf('.');
            if (dotIndex != -1) {
                extension = url.substring(dotIndex + 1); // Get extension without dot
            }
        }
        return extension;
    }

    public void updateProgress(int downloadedBytes, int totalBytes) {
        // Scales to the 0-100 range of the notification bar; for example, 2048 of 8192 bytes gives
        // 25.
        int progress = (int) ((downloadedBytes * 100.0) / totalBytes);
        builder.setProgress(100, progress, false)
                .setSmallIcon(R.drawable.ic_new_receipt_download);
        notificationManager.notify(notificationId, builder.build());
    }

    // Show Loading Dialog with a custom message
    private void showLoadingDialogwithMessage(Context context, String message) {
        // Replaces mDialog and shows it only when it is not already showing. Unlike
        // showProgressDialog, only Back is consumed (it dismisses the dialog); other keys return
        // false and pass through.
        mDialog = AppUtils.progressDialog(context, message);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

}
