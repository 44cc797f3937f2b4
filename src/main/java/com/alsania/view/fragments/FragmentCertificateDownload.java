/*
 * Loads the certificates for the current school and class through a Retrofit call, lists them in a
 * two-column grid and downloads the one the user taps. On API Q and above the download runs on a
 * new thread that streams the HTTP response into a MediaStore Downloads entry; below Q it is
 * handed to DownloadManager, and the broadcast receiver registered in onCreate reports when it
 * finishes. Both paths share one progress dialog and one notification builder.
 * DownloadNotificationManager must run before initiateDownload, updateProgress or
 * downloadCompleted, which reuse that builder, its manager and its id.
 */
package com.alsania.view.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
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
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.models.Certificates;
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

public class FragmentCertificateDownload extends Fragment {

    private TextView mTextViewNoDetails;
    private Context mContext;
    private Activity mActivity;
    private FragmentManager mManager;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * The one progress dialog this fragment tracks; every showProgressDialog call replaces it, so
     * hideProgressDialog can only dismiss the most recent one.
     */
    private Dialog mDialog;
    /**
     * Kept in a field so the failure callback can ask whether this call was cancelled.
     */
    private Call<JsonElement> mCallAPI;


    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new list on each fetch, so results from an earlier fetch are not added twice.
     */
    private List<Certificates> mCertificatesList = new ArrayList<>();
    /**
     * The URL and file name of the last download requested, kept so the permission result can
     * restart that download.
     */
    private String url;
    private String fileName;

    private static final String CHANNEL_ID = "download_channel";

    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Static, so the counter is shared by every instance of this fragment in the process; each
     * DownloadNotificationManager call takes the next value, giving ids 1, 2, 3 and so on.
     */
    private static int lastNotificationId = 1;
    /**
     * Set only by DownloadNotificationManager; later progress and completion updates reuse these
     * three fields to repost the same notification.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private int notificationId;
    private final boolean isDownloading = false;
    private final Handler handler = new Handler();

    /**
     * Registers on the activity captured in onCreate; onDestroy unregisters through mActivity,
     * which holds the same object.
     */
    private void registerReceiver(BroadcastReceiver onDownloadComplete, IntentFilter intentFilter) {
        mContext.registerReceiver(onDownloadComplete, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the hosting activity, one typed as Context and one as Activity.
        mContext = getActivity();
        mActivity = getActivity();
        mManager = getParentFragmentManager();
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(),"No Internet Connection");
        }
                // Receiver registration and the first notification happen only on API Q and below,
                // also when the device is offline, so a download after reconnecting finds them.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    requestStoragePermissionAndDownload();
                    registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    DownloadNotificationManager(mContext);
                }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate_download, container, false);
        // The title and back arrow are set through static fields of the home activity, which must
        // already be initialised when this view is built.
        ActivityHome.mHeader.setText("Certificates");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow pops the parent fragment manager's back stack when it has
                // entries, and otherwise falls back to the activity's own back handling.
                if (mManager.getBackStackEntryCount() > 0) {
                    mManager.popBackStack();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerViewCertificate);
        mTextViewNoDetails = view.findViewById(R.id.textViewNoDetails);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API is built here, before getGatePassDetails below needs it.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed;
        // if the navigation controller has nothing left to pop, the activity is finished.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(
                        getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                if (!NavHostFragment.findNavController(FragmentCertificateDownload.this)
                                        .popBackStack()) {
                                    requireActivity().finish();
                                }
                            }
                        });
        // The list is shown until the response arrives; showFeeReceipt switches to the empty-state
        // text when no items come back.
        mTextViewNoDetails.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        getGatePassDetails();
    }

    /**
     * Fetches the certificates for the global school code and class id; when offline it returns
     * before any dialog is shown or any call is made.
     */
    private void getGatePassDetails() {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), mContext.getString(R.string.no_internet_connection));
            return;
        }
        mCallAPI = mAPIPlaceHolder.getCertificates(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID);
        showProgressDialog(mContext, "Please wait...");
        mCertificatesList = new ArrayList<>();
        mCallAPI.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The callback can arrive after the fragment has been detached; returning early
                // prevents getResources and the dialogs from being used without a host.
                if (!isAdded()) return;
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No data found");
                    return;
                }
                try {

                    // Expects an object with a CERTIFICATE array of objects that have CERNAME and
                    // CERID strings; for example {"CERTIFICATE":[{"CERNAME":"A","CERID":"1"}]}
                    // yields one Certificates("A","1").
                    JSONObject mResponse = new JSONObject(response.body().toString());
                    JSONArray HomeworkArray = mResponse.getJSONArray("CERTIFICATE");
                    // Collect the name and id of each certificate
                    for (int i = 0; i < HomeworkArray.length(); i++) {
                        JSONObject studentDetail = HomeworkArray.getJSONObject(i);
                        String cerName = studentDetail.getString("CERNAME");
                        String cerId = studentDetail.getString("CERID");
                        mCertificatesList.add(new Certificates(cerName, cerId));
                    }
                    showFeeReceipt(mCertificatesList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    showFeeReceipt(mCertificatesList);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No data found");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                hideProgressDialog();
                // A cancelled call and a socket timeout both show the timeout message; every other
                // failure shows "No data found".
                if (mCallAPI.isCanceled()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    if (t instanceof SocketTimeoutException) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Connection time out please try again.");
                    } else {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No data found");
                    }
                }
            }
        });
    }

    /**
     * Shows the grid when the list has at least one item, and the empty-state text when it is null
     * or empty; a new adapter is attached on each call.
     */
    private void showFeeReceipt(List<Certificates> certificatesList) {
        hideProgressDialog();
        if (certificatesList != null && certificatesList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            // Two columns, so items fill the grid row by row, two to a row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(mLayoutManager);
            CertificatesDownlaodAdapter mAdapter = new CertificatesDownlaodAdapter(certificatesList, mContext);
            mRecyclerView.setAdapter(mAdapter);
            mTextViewNoDetails.setVisibility(View.GONE);
            hideProgressDialog();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoDetails.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Binds each certificate to a label and a download button in a grid cell.
     */
    private class CertificatesDownlaodAdapter extends RecyclerView.Adapter<CertificatesDownlaodAdapter.ViewHolder> {
        private List<Certificates> certificatesList;
        private final Context mContext;

        public CertificatesDownlaodAdapter(List<Certificates> certificatesList, Context mContext) {
            this.certificatesList = certificatesList;
            // The adapter keeps its own copy, so later changes to the fragment's list do not
            // change what it shows.
            this.certificatesList = new ArrayList<>(certificatesList);
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_grid_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Certificates certificates = certificatesList.get(position);
            holder.mExamName.setText(certificates.getCertId());
            // The listener captures this item's certificate, so each button downloads its own
            // entry.
            holder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cerId = certificates.getCertId();
                    String cerName = certificates.getCertName();

                    // The query string is built from the global service URL, school code, user id
                    // and class id plus the certificate's name; the certificate id is passed on as
                    // the file name.
                    url = AppUtils.G_SERVICE_URL + "DownloadCertificates?SchoolCode="
                            + AppUtils.G_SCHOOLCODE + "&Studentid=" + AppUtils.G_USERID
                            + "&ClassId=" + AppUtils.G_CLASSID + "&Acyear="
                            + (2024) + "&CerId=" + cerName;

                    downloadReport(cerId, url);
                }
            });

        }

        @Override
        public int getItemCount() {
            return certificatesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mExamName, mDownload;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mExamName = itemView.findViewById(R.id.tv_certificateName);
                mDownload = itemView.findViewById(R.id.tv_download);
            }

        }
    }

    /**
     * Stores the URL and file name in fields, then chooses the path by API level: Q and above
     * stream the file on a worker thread, older versions go through DownloadManager.
     */
    private void downloadReport(String fileName, String ProductURL) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        this.url = ProductURL;
        this.fileName = fileName;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePdfAttach(mContext,url,fileName);
        } else {
            initiateDownload(url, fileName);
        }
    }

    /**
     * Takes a new id on each call, so each download gets its own notification; it starts with the
     * bar at 100 of 100, and later updates overwrite that value.
     */
    private void DownloadNotificationManager(Context mContext) {
        hideProgressDialog();
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        notificationId = lastNotificationId++;
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_downloads)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Updates the shared notification to completed, then, when the view still exists, shows a
     * snackbar whose Open action views the file as a PDF.
     */
    public void downloadCompleted(Uri fileUri) {
        hideProgressDialog();
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_downloads)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());
            // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
            // time the download finishes.
            if (getView() == null) return;
            Snackbar customSnackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG)
                    .setDuration(5000);
            View snackbarView = customSnackbar.getView();
            TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
            snackbarView.setBackgroundColor(getResources().getColor(R.color.black));
            snackbarText.setTextColor(getResources().getColor(R.color.white));
            if (snackbarView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                // Lifts the snackbar above the bottom edge by the custom dimension, but only when
                // its parent is a CoordinatorLayout.
                params.bottomMargin = (int) getResources().getDimension(R.dimen.custom_snackbar_height);
                snackbarView.setLayoutParams(params);
            }
        snackbarView.setTranslationY(snackbarView.getHeight());
            customSnackbar.setActionTextColor(getResources().getColor(R.color.colorOrange));
            customSnackbar.show();
            customSnackbar.setAction("Open", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentOpenFile = new Intent(Intent.ACTION_VIEW);
                    intentOpenFile.setDataAndType(fileUri, "application/pdf");
                    // Grants the viewing app read access to the content URI, which it could not
                    // open otherwise.
                    intentOpenFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intentOpenFile);
                    } catch (ActivityNotFoundException e) {
                        showToast("No app installed to open the file");
                    }
                }
            });
        hideProgressDialog();
    }

    private static final int OPEN_REQUEST_CODE = 42;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Reacts only to an OK result for OPEN_REQUEST_CODE; any other request code or result is
        // ignored.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();
            openPdf(uri);
        }
    }

    /**
     * Picks the MIME type from the URI's extension and shows a toast when no extension can be read
     * or no app can open the file.
     */
    public void openPdf(Uri uri) {
        String fileType = getFileTypeFromUri(uri);

        if (fileType != null) {
            Intent intentOpenFile = new Intent(Intent.ACTION_VIEW);
            intentOpenFile.setDataAndType(uri, getMimeType(fileType));
            intentOpenFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intentOpenFile);
            } catch (ActivityNotFoundException e) {
                showToast("No app installed to open the file");
            }
        } else {
            showToast("Unable to determine file type");
        }
    }

    private String getFileTypeFromUri(Uri uri) {
        String fileType = null;
        // The extension is taken from the URI's string form and lowercased, so a URI ending in
        // "Cert.PDF" gives "pdf".
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (fileExtension != null) {
            fileType = fileExtension.toLowerCase(Locale.getDefault());
        }
        return fileType;
    }

    private String getMimeType(String fileType) {
        switch (fileType) {
            case "pdf":
                return "application/pdf";
            case "png":
                return "image/png";
            default:
                return "*/*";
        }
    }

    private void showToast(String toastText) {
        Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the file URI only when DownloadManager has a row for this id with status successful;
     * if there is no row, or the status is anything else, it returns null.
     */
    private Uri getDownloadedFileUri(long downloadId) {
        Uri fileUri = null;
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(statusColumnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                fileUri = downloadManager.getUriForDownloadedFile(downloadId);
            }
        }
        return fileUri;
    }

    /**
     * The builder and notification manager must already exist, which onCreate ensures below API Q
     * by calling DownloadNotificationManager.
     */
    @SuppressLint({"Range", "ObsoleteSdkInt"})
    public void initiateDownload(String url, String fileName) {
        showProgressDialog(mContext, "Downloading...");
        String fileType = getFileTypeFromUrl(url);
        // Adds the extension taken from the URL when the name lacks it, so URL "…/a.pdf" with name
        // "7" saves "7.pdf".
        if (fileType != null && !fileName.toLowerCase(Locale.getDefault()).endsWith("." + fileType)) {
            fileName += "." + fileType;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("FeeReceipt" + fileName);
        request.setDescription("Please wait...");
        // A destination is set only for pdf and png; for any other type DownloadManager uses its
        // default location.
        if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else if (fileType != null && fileType.equalsIgnoreCase("png")) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
        }
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = manager.enqueue(request);
        // The download id is stored in the notification's extras and the notification is posted
        // again; the completion broadcast carries the id on its own.
        builder.setExtras(new Bundle());
        builder.getExtras().putLong("downloadId", downloadId);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Matches only a lowercase .pdf or .png suffix at the very end of the URL, so a URL ending in
     * a query parameter gives null.
     */
    private String getFileTypeFromUrl(String url) {
        String fileType = null;
        if (url.endsWith(".pdf")) {
            fileType = "pdf";
        } else if (url.endsWith(".png")) {
            fileType = "png";
        }
        return fileType;
    }

    /**
     * Asks for write-storage permission only when it is not yet granted; when it is already
     * granted, nothing is done here.
     */
    private void requestStoragePermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Turns a completion broadcast into the success notice or a failure toast; any exception
     * thrown while handling it is logged and shown as a failure toast.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getAction() != null && intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // -1 is the fallback when the broadcast carries no download id.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId != -1) {
                        Uri fileUri = getDownloadedFileUri(downloadId);
                        if (fileUri != null) {
                            downloadCompleted(fileUri);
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
            } catch (Exception e) {
                Log.e("TAG", "Error in onDownloadComplete receiver", e);
                Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as returned when the request is interrupted, is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is asked for before any certificate has been chosen
                if (url != null) {
                    initiateDownload(url, fileName);
                }
            } else {
                AppUtils.showSnackBar(getView(),"Permission denied");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When onCreate skipped registration (above API Q), unregistering throws
        // IllegalArgumentException, which is caught here.
        if (onDownloadComplete != null) {
            try {
                mActivity.unregisterReceiver(onDownloadComplete);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    public void downloadFailed() {
        hideProgressDialog();
        AppUtils.showSnackBar(getView(),"Download Failed...");
    }


    /**
     * The dialog is shown on the calling thread, while the connection, the MediaStore insert and
     * the copy all run on a new thread.
     */
    public void savePdfAttach(Context mContext, String url, String fileName) {
        showProgressDialog(mContext, "Downloading...");

        Thread thread = new Thread(() -> {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url1 = new URL(url);
                connection = (HttpURLConnection) url1.openConnection();
                connection.connect();
                // Any status other than 200 becomes an IOException, which reaches downloadFailed
                // through the catch below.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode() + " " + connection.getResponseMessage());
                }
                // HttpURLConnection returns -1 here when the server sends no length; the value is
                // passed to every progress update.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();

                // The notification is created only after the connection has returned 200, so a
                // failed request posts none.
                DownloadNotificationManager(mContext);

                ContentResolver resolver = mContext.getContentResolver();
                Uri uri = null;
                Uri collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI;

                String fileExtension = getFileExtension(url, connection.getContentType());
                // Any character other than a letter, digit, dot or hyphen becomes an underscore,
                // so "Bonafide Cert" becomes "Bonafide_Cert".
                String baseFileName = fileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
                String finalFileName = baseFileName + fileExtension;

                // Retry with a numbered name while the display name is already taken
                int counter = 0;
                // Insertion is retried under a new display name whenever a unique constraint
                // fails or insert returns null, with at most 1000 attempts. If every attempt fails,
                // uri stays null and nothing is written or reported.
                while (uri == null && counter < 1000) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        // The display name comes from generateFileName with the raw file name and
                        // the current counter, so after one conflict the counter is 1 and the name
                        // gains " (1)".
                        contentValues.put(MediaStore.DownloadColumns.DISPLAY_NAME, generateFileName(fileName, getFileExtension(url, connection.getContentType()), counter));
                        contentValues.put(MediaStore.DownloadColumns.MIME_TYPE, getMimeType(getFileExtension(url, connection.getContentType())));
                        // A pending entry is hidden from other apps until the flag is cleared
                        // after the copy.
                        contentValues.put(MediaStore.Downloads.IS_PENDING, 1);
                        uri = resolver.insert(collection, contentValues);
                        if (uri == null) counter++;
                    } catch (SQLiteConstraintException e) {
                        counter++;
                    }
                }
                if (uri != null) {
                    output = resolver.openOutputStream(uri);
                    if (output != null) {
                        byte[] data = new byte[4096];
                        int total = 0;
                        int count;
                        // Copies in 4096-byte chunks and updates the notification after each chunk
                        // with the running total.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                            total += count;
                            updateProgress(total, fileLength);
                        }
                        output.flush();
                        output.close();
                    }

                    ContentValues contentValues = new ContentValues();
                    // Clearing the pending flag publishes the finished file in the Downloads
                    // collection.
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0);
                    resolver.update(uri, contentValues, null, null);
                    // The notice touches views, so it is posted from this worker to the main thread.
                    final Uri savedUri = uri;
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
                }
            } catch (IOException e) {
                Log.e("TAG", "Error downloading file", e);
                downloadFailed();
            } finally {
                // Closes whatever was opened, in every case, and ignores errors raised while
                // closing.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException ignored) {
                }
            }
        });
        thread.start(); // Explicitly start the thread
    }

    /**
     * Counter 0 gives base plus extension; any other counter puts " (n)" between them, with no
     * separator added before the extension, so ("7", ".pdf", 2) gives "7 (2).pdf".
     */
    private String generateFileName(String baseFileName, String extension, int counter) {
        if (counter == 0) {
            return baseFileName + extension;
        } else {
            return baseFileName + " (" + counter + ")" + extension;
        }
    }

    /**
     * Starts from "pdf" and uses the content type's subtype when the type splits into exactly two
     * parts; if the result is not "pdf", it is replaced by the text after the URL's last dot. For
     * example, a null type gives "pdf", and "image/png" with a URL ending "a.png" gives "png".
     */
    private String getFileExtension(String url, String contentType) {
        String extension = ".pdf"; // Default to PDF
        if (contentType != null) {
            String[] typeParts = contentType.split("/");
            if (typeParts.length == 2) {
                extension = typeParts[1]; // Get subtype like pdf, jpg, png
            }
        }
        if (!extension.equals("pdf")) {
            int lastDotIndex = url.lastIndexOf('.');
            if (lastDotIndex != -1) {
                extension = url.substring(lastDotIndex + 1);
            }
        }
        return extension;
    }


    /**
     * Reports the share of bytes received as a percentage; 2048 of 4096 bytes gives 50.
     */
    public void updateProgress(int currentProgress, int totalFileSize) {
        int progress = (int) (currentProgress * 100.0 / totalFileSize);
        builder.setProgress(100, progress, false);
        builder.setSmallIcon(R.drawable.ic_downloads);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Creates a new dialog on each call; the key listener returns true, so every key is consumed,
     * and Back dismisses the dialog.
     */
    public void showProgressDialog(Context mContext, String message) {
        mDialog = AppUtils.progressDialog(mContext, message);
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        });

        mDialog.show();
    }

    /**
     * Does nothing when no dialog has been created or the current one is already hidden, so it can
     * be called more than once.
     */
    public void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
