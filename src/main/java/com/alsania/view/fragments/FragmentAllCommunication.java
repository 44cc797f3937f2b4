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
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.AllCommunicationAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.apputil.TTSManager;
import com.alsania.listeners.OnAllCommunicationListener;
import com.alsania.listeners.OnRecyclerItemClickListenerWithFlag;
import com.alsania.models.BoardData;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.thread.BaseTask;
import com.alsania.thread.TaskRunner;
import com.alsania.view.activities.ActivityHome;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own listener for both the list result (onAllCommunication) and item clicks; the
 * adapter is given a method reference to onRecyclerItemClick rather than the fragment itself.
 */
public class FragmentAllCommunication extends Fragment implements OnAllCommunicationListener, OnRecyclerItemClickListenerWithFlag {
    /**
     * Request code passed with the storage permission request and checked again in
     * onRequestPermissionsResult to recognise its answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RecyclerView mRecyclerView;
    private AllCommunicationAdapter adapter;
    private APIPlaceHolder mAPIPlaceHolder;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private SearchView mSearchView;
    /**
     * Index of the most recently clicked row, written by onRecyclerItemClick; -1 until the first
     * click.
     */
    private int mCurrentPosition = -1;
    private TextView textNoData;
    private Dialog mDialog;
    /**
     * Backing list handed to the adapter; being final, the adapter keeps this same instance, and
     * its contents change only through addAll in onAllCommunication and removal of a null head row
     * in loadIntoRecyclerView.
     */
    private final List<BoardData> boardDataList = new ArrayList<>();
    private Activity mActivity;
    private final String mIsFromActivity = "No";
    private Call<JsonElement> mCallVoiceMessages;
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Reset to false at the end of loadIntoRecyclerView, but only when the list is non-empty.
     */
    private boolean mIsLoading = false;
    private boolean mIsMessageAvailable = true;
    /**
     * Joined in onViewCreated into the request's Limit value, giving "0,1000".
     */
    private final int startLimit = 0, endLimit = 1000;
    private final int mLastPosition = 0;

    /**
     * Holds the "SentId" extra of the host activity's intent when one is present, else stays null.
     */
    private String Reload;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private TTSManager ttsManager;

    private ImageView imagePlayPause;
    private TextView textCurrenttime, textTotalDuration,textContent;
    private SeekBar playerSeekBar;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * updateSeekBar posts updater on it once a second.
     */
    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    /**
     * Decides what the play/pause button does: false makes it load and prepare the source again,
     * true makes it toggle play and pause; the completion listener sets it back to false.
     */
    private boolean isMediaPlayerPrepared = false;

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private static final String CHANNEL_ID = "download_channel";
    /**
     * Static so that every call to DownloadNotificationManager, in any instance, takes a new id;
     * notificationId keeps the one this instance keeps updating.
     */
    private static int lastNotificationId = 1;
    private int notificationId;
    /**
     * Matched in onActivityResult before the returned URI is opened.
     */
    private static final int OPEN_REQUEST_CODE = 42;

    /**
     * Remembered by downloadReport so that the permission callback can resume initiateDownload
     * with the same link and name.
     */
    private String url,fileName;
    /**
     * Handles every DownloadManager completion broadcast: it resolves the finished file's content
     * URI and shows the success snackbar, or toasts a failure and hides the progress dialog.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // -1 is the default returned when the broadcast carries no download id extra.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId != -1) {
                    // getDownloadedFileUri returns null both when no row matches the id and when
                    // the download did not succeed, so either case ends in the failure toast.
                    Uri uri = getDownloadedFileUri(downloadId);
                    if (uri != null) {
                        downloadCompleted(uri);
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
    };

    public FragmentAllCommunication() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Context and activity are cached here because background tasks, Retrofit callbacks and
        // the broadcast receiver use them later.
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();

        // Initialize text-to-speech
        ttsManager = new TTSManager(mContext);

        // Reload is only read when the intent exists and has extras; otherwise it stays null.
        Bundle extras = mActivity.getIntent().getExtras();
        Intent mIntent = mActivity.getIntent();
        if (mIntent != null && mIntent.getExtras() != null) {
            if (extras != null)
                Reload = extras.getString("SentId");
        }

        // Only on API 29 and below are the completion receiver registered and the notification
        // builder prepared here, for the DownloadManager path; savePdfAttach prepares its own
        // notification.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            requestStoragePermissionAndDownload();
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // Besides creating builder, this immediately posts a first notification under a fresh
            // id.
            DownloadNotificationManager(mContext);
        }


        mFragmentManager = getParentFragmentManager();
        // Clear the translucent status flag and set the status bar color
        ActivityHome.setWindowFlag(mActivity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        mActivity.getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Registers on the context captured in onCreate; onDestroy unregisters the receiver through
     * the activity.
     */
    private void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        mContext.registerReceiver(broadcastReceiver,intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_notice_board, container, false);

        // recycler view holding
        mRecyclerView = view.findViewById(R.id.recycler_view_notice_board);
        textNoData=view.findViewById(R.id.txt_noData);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // The shimmer runs as a loading placeholder until loadMessages' post-execute stops and
        // hides it.
        shimmerFrameLayout.startShimmer();
        mSearchView = view.findViewById(R.id.searchView);
        // Starts with the search box unfocused.
        mSearchView.clearFocus();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API client is created here, before loadMessages starts; UpdateNotificationStatus and
        // getVoiceMessagesThroughAPI both call through it.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext)
                .create(APIPlaceHolder.class);
        ActivityHome.mHeader.setText("Notice Board");
        // Resets a shared counter in AppUtils to zero whenever this screen's view is created.
        AppUtils.GotoNotificationActivityCount =0;
        // With the fixed limits this produces the string "0,1000".
        String Limit = startLimit + "," + endLimit;
        loadMessages(Limit);
    }

    /**
     * Fetches and parses the board on a background task; call() reports its outcome as a code
     * string ("1" parsed, "2" bad status or no BoardData, "3" JSON error, "4" empty response) that
     * onPostExecute turns into a call to onAllCommunication.
     */
    private void loadMessages(final String limit) {

        String Str_Url = AppUtils.G_SERVICE_URL + "GetCommunicationData";

        final List<BoardData> mMessagesWithLimitList = new ArrayList<>();

        // Get the current date
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.US);
        String currentDate = dateFormat.format(new Date());

        // Add 7 days to the current date
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 7);

        TaskRunner mTaskRunner = new TaskRunner();

        mTaskRunner.executeAsync(new BaseTask<String>() {
            @Override
            public String call() throws Exception {
                ConnectionUtil mConnectionUtil = new ConnectionUtil();
                // Posts the parameters from getMessageParams, including the limit string, to the
                // GetCommunicationData endpoint.
                String mStrResponse = mConnectionUtil.makeServiceCall(Str_Url, 1, getMessageParams(limit), mActivity);
                // An empty response skips parsing and returns "4".
                if (!mStrResponse.equalsIgnoreCase("") && !TextUtils.isEmpty(mStrResponse)) {
                    JSONObject mJsonObject = null;
                    try {
                        mJsonObject = new JSONObject(mStrResponse);
                        // getString throws JSONException when "Status Code" is absent, which the
                        // catch turns into "3".
                        String status_code = mJsonObject.getString("Status Code");
                        // Only status "01" together with a BoardData array counts as success;
                        // anything else returns "2" with an empty list.
                        if (status_code.equals("01") && mJsonObject.has("BoardData")) {
                            JSONArray mJsonArray = mJsonObject.getJSONArray("BoardData");
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject mJsonChildObject = mJsonArray.getJSONObject(i);
                                // Required fields use getString, so one missing key aborts the
                                // whole parse with "3"; FILEPATH and STATUS use optString and
                                // default to "".
                                BoardData model = new BoardData(mJsonChildObject.getString("TYPE"),
                                        mJsonChildObject.getString("SENTDATE"),
                                        mJsonChildObject.getString("SENTTIME"),
                                        mJsonChildObject.getString("CONTENT"),
                                        mJsonChildObject.optString("FILEPATH", ""),
                                        mJsonChildObject.getString("SENTID"),
                                        mJsonChildObject.optString("STATUS", ""),
                                        mJsonChildObject.getString("ACADEMICYEAR"),
                                        mJsonChildObject.getString("FILTER")
                                );
                                mMessagesWithLimitList.add(model);
                                // Index i is valid here because every iteration adds exactly one
                                // item; items with view status "0" and type other than "3" are
                                // reported back with message type "1", asynchronously through
                                // Retrofit.
                                if (mMessagesWithLimitList.get(i).getViewStatus().equals("0") ) {
                                    if (!mMessagesWithLimitList.get(i).getType().equals("3")) {
                                        String mSentId = mMessagesWithLimitList.get(i).getSentId();
                                        UpdateNotificationStatus("", "1",
                                                mMessagesWithLimitList.get(i).getAcYear(), mSentId);
                                    }
                                }
                            }
                            return "1";
                        } else {
                            return "2";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return "3";
                    }

                } else {
                    return "4";
                }

            }

            @Override
            public void onPostExecute(String response) {
                super.onPostExecute(response);
                // Posted to the main looper because the shimmer, snackbar and RecyclerView may
                // only be touched on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // Any code other than "1" passes "No data found!", which
                        // onAllCommunication treats as an error: for "3" the items parsed before
                        // the failure are discarded, a snackbar is shown, and txt_noData appears
                        // if the list was already empty.
                        if (response.equalsIgnoreCase("1")) {
                            onAllCommunication(true, mMessagesWithLimitList, "success", true);
                        }
                        else {
                            onAllCommunication(true, mMessagesWithLimitList, "No data found!", true);
                        }

                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }

                    }
                });

            }
        });
    }

    @Override
    public void onAllCommunication(boolean mIsSuccess, List<BoardData> mList, String mErrorMessage, boolean mIsMessageAvailable) {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        if (mIsSuccess && mErrorMessage.equalsIgnoreCase("success")) {
            this.mIsMessageAvailable = mIsMessageAvailable;
            boardDataList.addAll(mList);
        } else if (mIsSuccess && mErrorMessage.equalsIgnoreCase("No Notifications Available")) {
            this.mIsMessageAvailable = mIsMessageAvailable;
        } else {
            AppUtils.showSnackBar(getView(), mErrorMessage);
        }
        loadIntoRecyclerView();
    }

    /**
     * Get the web service params
     *
     * @param mLimitParams - limit of messages
     * @return - web service params
     */
    public List<NameValuePair> getMessageParams(final String mLimitParams) {
        // School, class and user ids come from AppUtils globals filled elsewhere; "Categoery" and
        // "IsStaff" are always sent as "Student" and "0".
        List<NameValuePair> mParams = new ArrayList<>(); // Set the parameters
        try {
            mParams.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
            mParams.add(new BasicNameValuePair("ClassId", AppUtils.G_CLASSID));
            mParams.add(new BasicNameValuePair("StudentID", AppUtils.G_USERID));
            mParams.add(new BasicNameValuePair("Limit", mLimitParams));
            mParams.add(new BasicNameValuePair("Categoery", "Student"));
            mParams.add(new BasicNameValuePair("IsStaff", "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mParams;
    }

    /**
     * Shows txt_noData when the list is empty; otherwise it drops a null head row, builds the
     * adapter on the first call or notifies a full change later, and sets the search listener
     * again.
     */
    private void loadIntoRecyclerView() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        if (boardDataList.isEmpty()) {
            textNoData.setVisibility(View.VISIBLE);
        } else {
            textNoData.setVisibility(View.GONE);

            // A null first element stands for a progress row; it is only removed once an adapter
            // exists to be notified.
            if (adapter != null && boardDataList.get(0) == null) {
                // Remove the Progress View
                boardDataList.remove(0);
                adapter.notifyItemRemoved(1);
            }

            if (adapter == null) {
                // A LinkedHashMap keeps insertion order, so the adapter receives the languages in
                // exactly this order, English first.
                Map<String, String> languageMap = new LinkedHashMap<>();
                languageMap.put("English", "en");
                languageMap.put("हिन्दी Hi", "hi");
                languageMap.put("தமிழ் Ta", "ta");
                languageMap.put("తెలుగు Te", "te");
                languageMap.put("മലയാളം Ma", "ml");
                adapter = new AllCommunicationAdapter(mContext, boardDataList, this::onRecyclerItemClick,languageMap);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_top_to_bottom_anim));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Replaced on each call; clearing the query re-enters loadIntoRecyclerView, which
            // notifies the existing adapter of a full data change, while any other text goes to
            // the adapter's filter.
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (TextUtils.isEmpty(s)){
                        loadIntoRecyclerView();
                    }
                    else {
                        adapter.getFilter().filter(s);

                    }
                    return false;
                }
            });
            mIsLoading = false;
        }

    }


    /**
     * Sends the status update asynchronously; JSON errors in the reply are caught and printed, and
     * a network failure is ignored, so nothing here blocks or reaches the UI.
     */
    private void UpdateNotificationStatus(String mMessage, String mMessageType, String mAcYear,String mSentId) {
        mAPIPlaceHolder.updateNotificationStatus(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mMessage, mMessageType, mAcYear,mSentId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("Status Code");
                    if (jsonArray.equals("01")) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        String Status = jsonObject1.getString("Status");
                        if (Status.equals("Success")) {

                        }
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

    /**
     * When online, stores link and name in the fields and picks the path by API level: MediaStore
     * streaming on 29 and above, DownloadManager below.
     */
    private void downloadReport(String urlpdf, String aTitle){

        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        this.fileName = aTitle;
        this.url = urlpdf;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePdfAttach(mContext, this.url, this.fileName);
        } else {
            initiateDownload(this.url, this.fileName);
        }
    }

    /**
     * Each call takes the next notification id, so every download gets its own notification; it
     * also hides any progress dialog first.
     */
    private void DownloadNotificationManager(Context context) {
        hideProgressDialog();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder=new NotificationCompat.Builder(context,CHANNEL_ID);
        // For example, the first call in the process uses id 1, and the next call uses id 2.
        notificationId = lastNotificationId++;
        builder.setContentText("Download process")
                .setProgress(100, 100, false)
                .setSmallIcon(R.drawable.ic_downloads)
                .setAutoCancel(true);
        // Display the notification
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Reuses notificationId so the "completed" text replaces the same notification instead of
     * adding a new one.
     */
    public void downloadCompleted(Uri fileUri) {
        builder.setContentText("Download completed")
                .setSmallIcon(R.drawable.ic_downloads)
                .setProgress(100, 100, false)
                .setAutoCancel(true);
        notificationManager.notify(notificationId, builder.build());

        // The snackbar needs the fragment's view, so it is skipped when the view is gone by the
        // time the download finishes.
        if (getView() == null) return;
        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_SHORT);
        // setDuration overrides LENGTH_SHORT, keeping the snackbar up for 5000 ms.
        snackbar.setDuration(5000);
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.app_green));
        textView.setTextColor(getResources().getColor(R.color.white));
        // The cast needs the snackbar's view to carry FrameLayout layout params, otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        int bottomMargin = (int) getResources().getDimension(R.dimen.custom_snackbar_height);
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
        snackbar.show();
        snackbar.setActionTextColor(getResources().getColor(R.color.circle_orange_dark));
        snackbar.setAction("Open", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the downloaded file
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The type comes from the content resolver, and the read grant lets the receiving
                // app open the content URI.
                String mimeType = mContext.getContentResolver().getType(fileUri);
                intent.setDataAndType(fileUri, mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No app installed to open the file", Toast.LENGTH_SHORT).show();
                }
            }
        });

        hideProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The URI in data is opened only when the request code matches and the result is
        // RESULT_OK.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            openFile(uri);
        }
    }

    public void openFile(Uri fileUri) {
        // The type is guessed from the URI's extension, so a URI without one gives null and the
        // "Unable to determine file type" toast.
        String mimeType = getMimeTypeFromUri(fileUri);
        if (mimeType != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No app installed to open the file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "Unable to determine file type", Toast.LENGTH_SHORT).show();
        }
    }

    private String getMimeTypeFromUri(Uri uri) {
        // For example, ".../notice.pdf" yields "pdf", which maps to "application/pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Queries DownloadManager for this one id and returns its content URI only when the row's
     * status is STATUS_SUCCESSFUL; otherwise it returns null.
     */
    private Uri getDownloadedFileUri(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                return downloadManager.getUriForDownloadedFile(downloadId);
            }
        }
        return null;
    }

    /**
     * Needs builder and notificationManager to be set already, which onCreate does on API 29 and
     * below; an empty or null URL returns before the dialog is shown.
     */
    public void initiateDownload(String url, String fileName) {
        if (url == null || url.isEmpty()) {
            return;
        }

        showLoadingDialog("Downloading...");

        // Extract file type from URL
        String fileType = getFileTypeFromUrl(url);
        // For example, URL ".../a.pdf" with name "SchoolCircular" gives "SchoolCircular.pdf",
        // while a name already ending in ".pdf" is left unchanged.
        if (fileType != null && !fileName.toLowerCase(Locale.getDefault()).endsWith("." + fileType)) {
            fileName += "." + fileType;
        }

        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Downloading " + fileName);
        request.setDescription("Please wait...");
        // PNG files go to Pictures; PDFs and all other types go to Downloads.
        if ("pdf".equalsIgnoreCase(fileType)){
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else if ("png".equalsIgnoreCase(fileType)){
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
        }else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        }

        // Get the DownloadManager
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is stored in the notification's extras; the receiver uses the id from the
        // broadcast itself, not this stored one.
        long downloadId = downloadManager.enqueue(request);

        builder.setExtras(new Bundle());
        builder.getExtras().putLong("downloadId", downloadId);
        // Update the notification
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Matching is case-sensitive and on the very end of the string, so "x.PDF" or "x.pdf?v=2" both
     * give null.
     */
    private String getFileTypeFromUrl(String url) {
        if (url == null) return null;
        if (url.endsWith(".pdf")) return "pdf";
        if (url.endsWith(".png")) return "png";
        return null;
    }

    /**
     * Downloads at once when WRITE_EXTERNAL_STORAGE is granted; otherwise asks through the
     * activity, and the answer is handled in onRequestPermissionsResult.
     */
    private void requestStoragePermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            initiateDownload(url, fileName);
        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant it resumes with the url and fileName fields saved earlier; an empty grant
        // array counts as a denial.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initiateDownload(url, fileName);
            } else {
                // Permission denied
                AppUtils.showSnackBar(getView(), "Permission denied");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (ttsManager != null) {
            ttsManager.shutdown();
        }
        super.onDestroy();
        // On API levels where onCreate never registered the receiver, unregisterReceiver throws
        // IllegalArgumentException, which is caught here.
        if (onDownloadComplete != null) {
            try {
                mActivity.unregisterReceiver(onDownloadComplete);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        ttsManager.stop(); // Stop TTS
    }


    public void downloadFailed() {
        hideProgressDialog();
        AppUtils.showSnackBar(getView(), "Download Failed...");
    }


    /**
     * Runs on a new thread: it opens the connection, requires HTTP 200, inserts a pending
     * Downloads row under a free name, copies the body in 4 KB chunks while updating notification
     * progress, clears the pending flag and posts downloadCompleted to the main looper. Any
     * exception goes to downloadFailed.
     */
    public void savePdfAttach(final Context context, final String pdflink, final String filename) {
        showLoadingDialog("Downloading...");
        new Thread(() -> {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(pdflink);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // A non-200 reply becomes an IOException, so it takes the same downloadFailed path
                // as network errors.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP error code: " + connection.getResponseCode() + " " + connection.getResponseMessage());
                }

                // getContentLength returns -1 when the server sends no length.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                DownloadNotificationManager(context);
                ContentResolver resolver = context.getContentResolver();
                Uri pdfUri = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pdfUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        pdfUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    }
                } else {
                    pdfUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                }

                Uri newPdfUri = null;
                String extension = getFileExtension(pdflink, connection.getContentType());
                String baseFilename = filename.replaceAll("[^a-zA-Z0-9\\.\\-]", "_") + extension;

                int attempt = 0;
                final int maxAttempts = 1000;

                // Tries "name.ext", then "name_1.ext" and so on, up to 1000 attempts; a failed
                // insert, or an exception while opening the stream, moves on to the next suffix.
                while (newPdfUri == null && attempt < maxAttempts) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, generateFileName(filename, extension, attempt));
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, connection.getContentType());
                    // IS_PENDING = 1 keeps other apps from seeing the entry until it is cleared
                    // after the copy.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1); // Indicate that the file is being saved

                    newPdfUri = resolver.insert(pdfUri, contentValues);

                    if (newPdfUri == null) {
                        attempt++;
                        continue;
                    }

                    try {
                        output = resolver.openOutputStream(newPdfUri);
                        if (output == null) {
                            newPdfUri = null; // If output stream cannot be obtained, retry
                        }
                    } catch (Exception e) {
                        // Retry with a new name
                        newPdfUri = null;
                        attempt++;
                    }
                }

                if (newPdfUri != null) {
                    long total = 0;
                    int count;
                    byte[] data = new byte[4096];
                    while ((count = input.read(data)) != -1) { // Copy data to output
                        total += count;
                        output.write(data, 0, count);
                        // total is a long and is multiplied before dividing; for example,
                        // fileLength 8192 after one 4096-byte chunk gives 409600 / 8192 = 50.
                        int progress = (int) (total * 100 / fileLength);
                        builder.setProgress(100, progress, false);
                        notificationManager.notify(notificationId, builder.build());
                    }

                    // Mark the file as no longer pending
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(newPdfUri, contentValues, null, null);

                    // Zero max and progress remove the bar; the updated notification is posted by
                    // downloadCompleted.
                    builder.setProgress(0, 0, false)
                            .setContentText("Download complete")
                            .setSmallIcon(R.drawable.ic_downloads)
                            .setAutoCancel(true);
                    final Uri savedUri = newPdfUri;
                    // downloadCompleted touches views and a snackbar, so it is posted to the main
                    // looper instead of being called from this thread.
                    new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
                } else {
                    throw new IOException("Failed to create new MediaStore record");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error saving PDF:", e.getMessage());
                downloadFailed();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }

                if (connection != null)
                    connection.disconnect();
            }
        }).start();
    }

    /**
     * Returns the extension with its dot: the URL's last path segment with any query removed wins,
     * then the server's content type, then ".pdf". For example, ".../notice.pdf?x=1" gives ".pdf",
     * and ".../file" served as "image/png" gives ".png".
     */
    private String getFileExtension(String urlStr, String contentType) {
        String extension = null;
        if (urlStr != null) {
            String fileName = urlStr.substring(urlStr.lastIndexOf('/') + 1);
            int index = fileName.indexOf('?');
            if (index != -1) {
                fileName = fileName.substring(0, index);
            }
            int dotIndex = fileName.lastIndexOf('.');
            if (dotIndex != -1) {
                extension = fileName.substring(dotIndex);
            }
        }

        if (extension == null && contentType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
            if (extension != null) {
                extension = "." + extension;
            }
        }

        if (extension == null) {
            // Default to PDF extension if none found
            extension = ".pdf";
        }

        return extension;
    }

    /**
     * For example, ("Circular", ".pdf", 0) gives "Circular.pdf", and attempt 2 gives
     * "Circular_2.pdf".
     */
    private String generateFileName(String baseName, String extension, int attempt) {
        if (attempt == 0) {
            return baseName + extension;
        } else {
            return baseName + "_" + attempt + extension;
        }
    }


    private void showLoadingDialog(String message) {
        // Each call stores a new dialog in mDialog, and hideProgressDialog and the list loader
        // dismiss whatever it holds at that moment.
        mDialog = AppUtils.progressDialog(mContext, message);
        if (!mDialog.isShowing())
            mDialog.show();
    }

    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * Adapter item click
     */
    @Override
    public void onRecyclerItemClick(int index, String content, Object item) {
        // index is used directly as a position in boardDataList; content "audio" plays the item,
        // and any other value downloads its file under the fixed title "SchoolCircular".
        mCurrentPosition = index;
        BoardData data = boardDataList.get(index);
        if (content.equals("audio")) {
            // Items with view status "0" are also reported through updateVoiceCall before the
            // player opens.
            if (data.getViewStatus().equals("0")) {
                getVoiceMessagesThroughAPI(data.getSentId(), data.getSentDate());

                showMediaPlayerDialog(mContext, "School Voice Message", data.getFilePath());

            } else {
                showMediaPlayerDialog(mContext, "School Voice Message", data.getFilePath());
            }
        } else {
            downloadReport(data.getFilePath(), "SchoolCircular");

        }
    }

    /**
     * Builds a full-width, untitled dialog, keeps play and seek disabled until
     * PrepareMediaPlayerTask finishes, then wires play/pause, seeking and close to the shared
     * mediaPlayer field.
     */
    private void showMediaPlayerDialog(Context context, String content, String audiofile) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_media_player);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        ImageView imageCloseMediaPlayer = dialog.findViewById(R.id.close);
        imagePlayPause = dialog.findViewById(R.id.imagePlayPause);
        textCurrenttime = dialog.findViewById(R.id.textcurrentTime);
        textTotalDuration = dialog.findViewById(R.id.texttotalDuration);
        textContent = dialog.findViewById(R.id.textContent);
        playerSeekBar = dialog.findViewById(R.id.playerSeekBar); // Initialize SeekBar

        imagePlayPause.setEnabled(false);
        playerSeekBar.setEnabled(false);
        textContent.setText(content);
        mediaPlayer = new MediaPlayer();

        new PrepareMediaPlayerTask().execute(audiofile);

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                playerSeekBar.setSecondaryProgress(percent);
            }
        });

        imagePlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion resets the player, a tap loads the source again asynchronously
                // and starts playback once it is prepared.
                if (!isMediaPlayerPrepared) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audiofile);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                imagePlayPause.setImageResource(R.drawable.ic_pause);
                                updateSeekBar();
                                isMediaPlayerPrepared = true;
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (mediaPlayer.isPlaying()) {
                        // Removing the pending updater stops the once-a-second seek bar refresh
                        // while paused.
                        handler.removeCallbacks(updater);
                        mediaPlayer.pause();
                        imagePlayPause.setImageResource(R.drawable.ic_play);
                    } else {
                        mediaPlayer.start();
                        imagePlayPause.setImageResource(R.drawable.ic_pause);
                        updateSeekBar();
                    }
                }
            }
        });

        // Listener for seek bar change
        playerSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SeekBar seekBar = (SeekBar) v;
                if (mediaPlayer != null) {
                    // Dividing first keeps the int in range; for example, a 200000 ms track at
                    // progress 25 seeks to (200000 / 100) * 25 = 50000 ms.
                    int playPositionInMillisecconds = (mediaPlayer.getDuration() / 100) * seekBar.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                    textCurrenttime.setText(millinSecondsToTimer(mediaPlayer.getCurrentPosition()));
                }
                // Returning false lets the SeekBar still handle the touch and move its thumb.
                return false;
            }
        });

        imageCloseMediaPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                dialog.dismiss();
            }
        });


        // Not cancelable, so back and outside touches leave it open; only the close icon dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Calls updateSeekBar, which posts this runnable again after 1000 ms while playback continues,
     * forming a refresh loop that ends once the player stops playing.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            long currenDuration = mediaPlayer.getCurrentPosition();
            textCurrenttime.setText(millinSecondsToTimer(currenDuration));
        }
    };

    private void updateSeekBar() {
        if (mediaPlayer.isPlaying()) {
            // Float division keeps the fraction; for example, 30000 of 120000 ms gives 0.25, so
            // progress 25.
            playerSeekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration()) * 100));
            handler.postDelayed(updater, 1000);
        }
    }

    /**
     * Hours appear only when non-zero, seconds are padded to two digits and minutes are not: 65000
     * ms gives "1:05", and 3725000 ms gives "1:2:05".
     */
    private String millinSecondsToTimer(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        String finalTimerString = "";
        String secondsString = "";
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;

        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }

    /**
     * Prepares the player off the main thread, because prepare() blocks, then onPostExecute
     * enables the controls and starts playback, or toasts on failure.
     */
    private class PrepareMediaPlayerTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... audiofile) {
            try {
                // Replaces the player created in showMediaPlayerDialog, so later calls go to this
                // instance.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audiofile[0]);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the player is reset and the flag cleared, so the next play
                        // tap prepares the source again; the UI returns to progress 0 and "0:00".
                        mp.reset();
                        isMediaPlayerPrepared = false;
                        imagePlayPause.setImageResource(R.drawable.ic_play);
                        playerSeekBar.setProgress(0);
                        textCurrenttime.setText("0:00");
                        textTotalDuration.setText("0:00");
                    }
                });
                mediaPlayer.prepare();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean prepared) {
            imagePlayPause.setEnabled(true);
            playerSeekBar.setEnabled(true);
            if (prepared) {
                isMediaPlayerPrepared = true;
                mediaPlayer.start();
                imagePlayPause.setImageResource(R.drawable.ic_pause);
                updateSeekBar();
            } else {
                Toast.makeText(mContext, "Failed to prepare audio", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends updateVoiceCall with the item's sent id and date and message type "1"; a non-2xx reply
     * shows an alert, and a status of "01" has its Table1 first row read.
     */
    private void getVoiceMessagesThroughAPI(String aSentId, String aSentdate) {

        mCallVoiceMessages = mAPIPlaceHolder
                .updateVoiceCall(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, "1", aSentId, aSentdate, "", "", "");
        mCallVoiceMessages.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed");
                    return;
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    String status_code = jsonObject1.getString("Status Code");

                    if (status_code.equals("01")) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("Table1");
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        String Status = jsonObject.getString("Status");
                        String Message = jsonObject.getString("Message");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
