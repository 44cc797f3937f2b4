/*
 * Shows a list of circulars fetched from the server for a chosen date, and lets the user open or
 * download each attached file. initUI sets the date field to today, and the view setup, the date
 * picker, swipe refresh and the sync menu item all pass that field's text to loadCirculars.
 * loadCirculars fills mCircularsList, then calls loadIntoRecyclerView to attach a fresh
 * CircularAdapter. A row's download button calls back into onRecyclerItemClick, which builds a
 * file name and queues the file with the system DownloadManager into the public Downloads folder.
 * getFileStatus checks that same folder to mark files already present. The fragment also sets the
 * host activity's header, toolbar and back handling, and reads shared state from AppUtils static
 * fields.
 */
package com.alsania.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnRecyclerItemClickListener;
import com.alsania.models.Circular;
import com.alsania.nepaliDateConvert.Converter;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityShowImage;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.File;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the date row and as the OnRecyclerItemClickListener that
 * CircularAdapter calls for download clicks.
 */
public class FragmentCirculars extends Fragment implements View.OnClickListener, OnRecyclerItemClickListener {

    public static final  String             MODULE                      = "FragmentCirculars";
    private static final int                PERMISSION_REQUEST_CODE     = 1;
    /**
     * Has the same value as PERMISSION_REQUEST_CODE, so a result for either permission request
     * reaches the same branch in onRequestPermissionsResult.
     */
    private static final int                STORAGE_PERMISSION_CODE     = 1;
    /**
     * Request code for the document picker started from the download snackbar; onActivityResult
     * acts only on this value.
     */
    private static final int                OPEN_REQUEST_CODE           = 42;

    public static        String             FRAGMENT_TITLE              = "";
    /**
     * Static, so every instance shares it; each lifecycle method overwrites it with its own label
     * before logging.
     */
    public static        String             TAG                         = "";

    /**
     * fileName and url hold the last item chosen for download, so onRequestPermissionsResult can
     * retry startDownload with them; both stay null until onRecyclerItemClick runs.
     */
    private              String             fileName;
    private              String             url;
    private              FragmentManager    mManager;
    private              Context            mContext;
    private              Dialog             mDialog;
    private              Activity           mActivity;
    private              RecyclerView       mRecyclerView;
    private              TextView           mTextViewDate;
    private              RelativeLayout     mLayoutDate;
    private              TextView           mTextViewNoCirculars;
    private              LinearLayout       mRelativeLayout;
    private              SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced with an empty list at the start of every loadCirculars call. CircularAdapter reads
     * this field directly, so its counts and bindings follow whatever list the field holds.
     */
    private              ArrayList<Circular>mCircularsList;
    private              CircularAdapter    mRecyclerAdapter;
    private              Circular           mCircular;
    /**
     * Kept so the loading dialog's back-key handler can cancel the request in flight and onFailure
     * can tell a cancel from a real error.
     */
    private              Call<JsonElement>  mCallCircular;
    private              APIPlaceHolder     mAPIPlaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE,TAG);
        // Resets a shared counter in AppUtils whenever this fragment is created.
        AppUtils.GotoCirucularCount=0;
        try {
            // Both references point to the hosting activity and are used for permission checks,
            // dialogs and system services for the rest of the lifecycle.
            mContext = getActivity();
            mActivity = getActivity();
            mManager=getParentFragmentManager();
            // Write access to public storage is requested at creation only up to Android 10 (API
            // 29); later versions skip this step.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
                requestStoragePermissionAndDownload();
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+" Exception Occurs : "+e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE,TAG);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_circulars, container, false);
        try {
            setHasOptionsMenu(true);
            if (view != null) {
                // The API interface must exist before onViewCreated, which calls loadCirculars and
                // uses it.
                mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
                initUI(view);
                // The header text depends on the school code held in AppUtils; any code other than
                // that exact string gets "Circulars".
                if (AppUtils.G_SCHOOLCODE.equals("SSPTESTONLINE")){
                    ActivityHome.mHeader.setText("Holiday Activities");
                }
                else {
                    ActivityHome.mHeader.setText("Circulars");
                }
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
                // The toolbar arrow pops this fragment manager's back stack when it has entries,
                // and otherwise falls back to the activity's own back handling.
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mManager.getBackStackEntryCount()>0){
                            mManager.popBackStack();
                        }else{
                            requireActivity().onBackPressed();
                        }
                    }
                });
            }
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TAG = "OnViewCreated:";
        Log.d(MODULE,TAG);
        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed; if the navigation controller has nothing to pop, the activity is finished.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!NavHostFragment.findNavController(FragmentCirculars.this).popBackStack()) {
                    requireActivity().finish();
                }   
            }
        });
        // Checks both storage permissions. The request in the else branch is answered
        // asynchronously, so the list loads at once in both branches without waiting for the
        // user's choice.
        if(
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && 
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        ){
            // Relies on initUI having filled the date text during onCreateView; the string is in
            // dd/MM/yyyy form.
            loadCirculars(mTextViewDate.getText().toString().trim());
        }else{
            ActivityCompat.requestPermissions(
                    mActivity,
                    new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    STORAGE_PERMISSION_CODE
            );
            loadCirculars(mTextViewDate.getText().toString().trim());
        }
    }

    private void initUI(View view){
        TAG = "initUI";
        Log.d(MODULE,TAG);
        try{
            mLayoutDate = view.findViewById(R.id.dateLayout);
            mTextViewDate = view.findViewById(R.id.txtCircularDate);
            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
            mRecyclerView = view.findViewById(R.id.lst_circulars);
            mTextViewNoCirculars = view.findViewById(R.id.txtNoCirculars);
            mTextViewNoCirculars.setVisibility(View.GONE);
            // Starts on today's date in dd/MM/yyyy with the US locale, so the digits stay Western
            // whatever the device language.
            mTextViewDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format( new Date()));
            mLayoutDate.setOnClickListener(this);
            // The listener field is set when the instance is built, so it is already non-null when
            // onCreateView calls this method.
            mSwipeRefreshLayout.setOnRefreshListener(_OnRefreshListener);
        }catch (Exception e){
            Log.e(MODULE,TAG+", Exception Occurs "+e);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync,menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including ones this fragment does not handle, is reported as consumed
        // by the return true below.
        if(item.getItemId() == R.id.sync_info){
            if(AppUtils.isOnline(mContext)){
                loadCirculars(mTextViewDate.getText().toString().trim());
            }
            else{
                AppUtils.showSnackBar(getView(),getResources().getString(R.string.no_internet_connection));
            }

        }
        return true;
    }

    /**
     * Shows the loading dialog and sends the request. On a successful reply it turns each JSON row
     * into a Circular whose download status reflects whether its file is already in Downloads.
     */
    private void loadCirculars(String mDate){
        showLoadingDialog(mContext);
        // The second argument is always "0". School, class and user come from AppUtils globals,
        // and the date is the dd/MM/yyyy string from the date field.
        mCallCircular = mAPIPlaceHolder.getCircularsNew(
                AppUtils.G_SCHOOLCODE,
                "0",
                AppUtils.G_CLASSID,
                AppUtils.G_USERID,
                mDate
        );
        // Replaced before the reply arrives, so a cancelled call leaves an empty list and
        // loadIntoRecyclerView then shows the no-circulars text.
        mCircularsList = new ArrayList<>();
        mCallCircular.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The callback can arrive after the fragment is detached; returning early avoids
                // getResources on a detached fragment, which would throw.
                if (!isAdded()) return;
                if(!response.isSuccessful()){
                    cancelLoadingDialog();
                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name), "Failed to get data");
                    return;
                }
                try{
                    // The Gson body is turned back into text and parsed again with org.json; a
                    // null body or malformed text throws and lands in the catch below.
                    JSONObject mJSONObject = new JSONObject(response.body().toString());
                    String mStatusCode = mJSONObject.optString("Status Code");
                    // Rows are read only when the status equals "01"; any other status leaves the
                    // list empty, and the no-circulars text appears.
                    if(mStatusCode.equals("01")){
                        // If the "Circular" key is absent, optJSONArray returns null and the loop
                        // throws, which leads to the failure alert in the catch.
                        JSONArray mJSONArray = mJSONObject.optJSONArray("Circular");
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            JSONObject mSerObj = mJSONArray.optJSONObject(i);
                            String mCircularFileUri = mSerObj.optString("FILENAME");
                            Circular mCircular = new Circular(
                                    mSerObj.optString("DATE"),
                                    mSerObj.optString("CIRCULAR"),
                                    mCircularFileUri
                            );
                            // A file value of the literal "NULL", or an empty string, means the
                            // circular has no attachment, and it gets status 0.
                            if(!mCircularFileUri.equals("NULL") && mCircularFileUri.length() > 0){
                                String filePath = getFileStatus(mCircularFileUri);
                                if(filePath.length() > 0) {
                                    mCircular.setFilePath(filePath);
                                }else{
                                    mCircular.setFilePath("");
                                }
                                // The slash is kept, so a path ending in "/Download/a.pdf" gives
                                // "/a.pdf". Status 2 means the file was found locally; status 1
                                // means it has a URL but no local copy.
                                mCircular.setFileName(filePath.length() > 0 ? filePath.substring(filePath.lastIndexOf("/")) : "");
                                mCircular.setDownloadStatus(filePath.length() > 0 ? 2 : 1);
                            }else{
                                mCircular.setDownloadStatus(0);
                                mCircular.setFileName("");
                                mCircular.setFilePath("");
                            }
                            mCircularsList.add(mCircular);
                        }
                    }
                    cancelLoadingDialog();
                    loadIntoRecyclerView();
                }catch (Exception e){
                    cancelLoadingDialog();
                    e.printStackTrace();
                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name), "Failed to get data");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                // After the back key cancels the call, the list is the empty one set in
                // loadCirculars, so this shows the no-circulars text instead of an alert.
                if(mCallCircular.isCanceled()){
                    loadIntoRecyclerView();
                }else if(t instanceof SocketTimeoutException){
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Connection time out please try again.");
                }else{
                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name), "Failed to get data");
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call rather than updating the old one, so the top-to-bottom
     * layout animation plays on each load.
     */
    private void loadIntoRecyclerView(){
        if(mCircularsList != null && mCircularsList.size() > 0 ){
            mTextViewNoCirculars.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            LayoutAnimationController animationController =
                    AnimationUtils.loadLayoutAnimation(mContext,R.anim.item_layout_top_to_bottom_anim);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerAdapter = new CircularAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(animationController);
            mRecyclerView.setAdapter(mRecyclerAdapter);
        }else{
            mTextViewNoCirculars.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dateLayout){
            datePickerDialog(mTextViewDate);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        if(!AppUtils.isOnline(mContext)){
            AppUtils.showSnackBar(getView(), "No Internet Connection");
        }else {
            mCircular = mCircularsList.get(position);
            url = mCircular.getCirFileUrl();
            Uri uri = Uri.parse(url);
            fileName = uri.getLastPathSegment();
            startDownload(url, fileName);
        }
    }

    private final SwipeRefreshLayout.OnRefreshListener _OnRefreshListener= new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe spinner stops at once; the loading dialog opened by loadCirculars shows
            // progress instead.
            mSwipeRefreshLayout.setRefreshing(false);
            if(AppUtils.isOnline(mContext)){
                loadCirculars(mTextViewDate.getText().toString().trim());
            }
            else{
                AppUtils.showSnackBar(getView(),getResources().getString(R.string.no_internet_connection));
            }
        }
    };

    /**
     * Returns without action if write access is already granted; otherwise it asks through the
     * activity, and the answer arrives asynchronously.
     */
    private void requestStoragePermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            return;
        }
        ActivityCompat.requestPermissions(
                mActivity,
                new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                PERMISSION_REQUEST_CODE
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches both permission requests, since both codes are 1; on a grant it retries
        // startDownload with the url and fileName saved by onRecyclerItemClick.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage permission granted
                startDownload(url, fileName);
            } else {
                // Only the first result is checked, which covers the single-permission request
                // made in requestStoragePermissionAndDownload.
                AppUtils.showSnackBar(getView(),"Permission denied");
            }
        }
    }

    private void datePickerDialog(final TextView textView){
        // The picker opens on today's date, not on the date currently shown in the field.
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        if (yy != 0) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Calendar c = Calendar.getInstance();
                    // DatePicker months are zero-based like Calendar's, so the month is set
                    // directly; formatting then prints month index 0 as "01".
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String strDoj = sdf.format(c.getTime());
                    textView.setText(strDoj);
                    // Choosing a date reloads the list at once, with no connectivity check.
                    loadCirculars(textView.getText().toString().trim());
                }
            }, yy, mm, dd);
            // Allows dates up to one hour past the current time (3600000 ms), which blocks later
            // days unless that hour reaches into the next day.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()+3600000);//date limit
            datePickerDialog.show();
        }
    }

    /**
     * Shows the dialog only if AppUtils returned one that is not already visible; the back key on
     * it cancels mCallCircular, whose callback then goes to onFailure.
     */
    private void showLoadingDialog(Context context){
        mDialog = AppUtils.progressDialog(context);
        if(mDialog != null && !mDialog.isShowing()){
            mDialog.show();
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                        // Cancelling makes the pending call report failure with isCanceled true,
                        // which loadCirculars treats as a request for an empty list.
                        mCallCircular.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Does nothing when no dialog exists or it is already hidden, so every exit path can call it.
     */
    private void cancelLoadingDialog(){
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
    private String getFileStatus(String fileUri){
        if(fileUri != null && fileUri.length() > 0) {
            // The name is the part after the last "/". If the URI has no "/", lastIndexOf returns
            // -1 and the whole string is used.
            String fileName = fileUri.substring(fileUri.lastIndexOf("/") + 1);
            if(fileName.length() > 0){
                // This is the same folder that initiateDownload writes to, so a file downloaded
                // earlier is found here on the next load.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level; the second exists check below
                    // catches a failed create.
                    dir.mkdir();
                }
                if (!dir.exists()) {
                    return "";
                } else {
                    File file = new File(dir.getAbsolutePath(), fileName);
                    if(file.exists()) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }
    /**
     * Adds the extension taken from the URL when the name lacks it, so the name "notice" with a
     * URL ending ".pdf" becomes "notice.pdf"; a name already ending in ".pdf" is left as it is.
     */
    private void startDownload(String url, String fileName) {

        String fileType = getFileTypeFromUrl(url);
        // fileType is null for anything other than pdf, jpeg, jpg or png, and then the name is
        // used unchanged.
        if (fileType != null && !fileName.toLowerCase(Locale.getDefault()).endsWith("." + fileType)) {
            fileName = fileName + "." + fileType;
        }

        initiateDownload(url, fileName);
    }
    private void initiateDownload(String url, String fileName) {
        // The system download service performs the transfer, shows a notification while running
        // and after completion, and saves the file under the given name in public Downloads.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription("Downloading...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // The snackbar below appears as soon as the request is queued; it does not wait for the
        // transfer to finish.
        downloadManager.enqueue(request);

        // Show a snackbar indicating download success

        Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG).setDuration(5000);

        View snackbarView = snackbar.getView();
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);

        snackbarText.setTextColor(getResources().getColor(R.color.white));
        // Set custom layout params to position the Snackbar at the bottom
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        // The bottom margin raises the snackbar by the custom_snackbar_height dimension.
        params.bottomMargin = (int) getResources().getDimension(R.dimen.custom_snackbar_height); // Adjust the margin if needed
        snackbarView.setLayoutParams(params);
        snackbar.show();
        // Closes any loading dialog still open from a list load.
        cancelLoadingDialog();
        // Add action to pick and open a downloaded file
        snackbar.setAction("Open Downloads!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action opens the system document picker for any file type; the chosen URI
                // comes back in onActivityResult under OPEN_REQUEST_CODE.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");  // Open all file types
                startActivityForResult(intent, OPEN_REQUEST_CODE);

            }
        });
    }

    private String getFileTypeFromUrl(String url) {
        int lastDotIndex = url.lastIndexOf('.');
        if (lastDotIndex != -1 && lastDotIndex < url.length() - 1) {
            String fileExtension = url.substring(lastDotIndex + 1).toLowerCase(Locale.getDefault());
            switch (fileExtension) {
                case "pdf":
                case "jpeg":
                case "jpg":
                case "png":
                    return fileExtension;
                default:
                    return null;
            }
        }
        return null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes; on success the picked URI goes to
        // openFile.
        if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The document selected by the user
            Uri uri = data.getData();
            // Now open the file
            openFile(uri);
        }
    }

    /**
     * Gets the extension from the URI text and opens the file with a viewer app, granting that app
     * read access to the picked URI.
     */
    private void openFile(Uri uri) {
        String fileType = getFileTypeFromUri(uri);
        if (fileType != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getMimeType(fileType));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "No app installed to open the file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "Unable to determine file type", Toast.LENGTH_SHORT).show();
        }
    }

    private String getFileTypeFromUri(Uri uri) {
        // The variable holds a file extension taken from the URI string, not a MIME type.
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (mimeType != null) {
            return mimeType.toLowerCase(Locale.getDefault());
        }
        return null;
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

    /**
     * Binds rows from the fragment's mCircularsList rather than a copy, and forwards download
     * clicks to the enclosing fragment.
     */
    private class CircularAdapter extends RecyclerView.Adapter<CircularAdapter.ViewHolder> {

        private final OnRecyclerItemClickListener onRecyclerItemClickListener;

        CircularAdapter() {
            this.onRecyclerItemClickListener = FragmentCirculars.this;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context =  parent.getContext();
            LayoutInflater mInflater = LayoutInflater.from(context);
            View mView = mInflater.inflate(R.layout.item_view_circular, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            try {
               String cirDate = "Date : " + mCircularsList.get(position).getCirDate();
               String currentCirDate=mCircularsList.get(position).getCirDate();
                // For that one school code, the server's dd/MM/yyyy date is split into day, month
                // and year and passed to Converter.getNepaliDate. A parse failure throws into the
                // catch below and leaves the row partly bound.
                if(AppUtils.G_SCHOOLCODE.equals("DBSNPAL"))
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date date = sdf.parse(currentCirDate);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
                    // The month comes from the "MM" pattern, so it is 1-based here, unlike
                    // Calendar.MONTH.
                    int day = Integer.parseInt(dateFormat.format(date));
                    SimpleDateFormat dateFormatmm = new SimpleDateFormat("MM", Locale.getDefault());
                    int month = Integer.parseInt(dateFormatmm.format(date));
                    SimpleDateFormat dateFormatyy = new SimpleDateFormat("yyyy", Locale.getDefault());
                    int year = Integer.parseInt(dateFormatyy.format(date));
                    Converter converter = new Converter();
                    String NpDate = String.valueOf(converter.getNepaliDate(year, month, day));
                    String np="Date : " +NpDate;
                    holder.tvDate.setText(np);
                }
                else
                {
                    holder.tvDate.setText(cirDate);
                }

                String dateContent = mCircularsList.get(position).getCirContent();
                holder.tvContent.setText(dateContent);

                // Enable automatic web link detection
                holder.tvContent.setAutoLinkMask(Linkify.WEB_URLS);

                // Create a SpannableString with the original text
                SpannableString spannableString = new SpannableString(dateContent);

                // Set the foreground color for links
                Matcher matcher = Patterns.WEB_URL.matcher(dateContent);
                // Each WEB_URL match is coloured blue over its exact character range of the
                // content text.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorBlue)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                holder.tvContent.setText(spannableString);

                // LinkMovementMethod makes the detected links clickable inside the text view.
                holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                final Circular circular = mCircularsList.get(position);
                // Status 0 means no attachment, so all four file controls are hidden; statuses 1
                // and 2 keep the layout's default visibility.
                if(circular.getDownloadStatus() == 0){
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imgDownload.setVisibility(View.GONE);
                    holder.imgFile.setVisibility(View.GONE);
                    holder.imgViewFile.setVisibility(View.GONE);
                }
                holder.imgViewFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Spaces are encoded as %20 so Uri.parse gets a usable URL; the intent
                        // goes to whichever app handles viewing that URL.
                        String fileUrl = circular.getCirFileUrl().replace(" ","%20");
                        Intent htmlPdfViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                        htmlPdfViewIntent.putExtra("file_url",fileUrl);
                        htmlPdfViewIntent.putExtra("url_type","1");
                        mContext.startActivity(htmlPdfViewIntent);
                    }
                });
                // set the on click listeners on the views
                holder.imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the open-file icon, then passes the row position to the fragment,
                        // which checks connectivity and queues the download.
                        holder.imgFile.setVisibility(View.GONE);
                        onRecyclerItemClickListener.onRecyclerItemClick(position);

                    }
                });

                holder.imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the text after the last dot of the local path, so
                        // ".../Download/a.png" gives "png"; that maps to an image MIME type and
                        // opens ActivityShowImage.
                        String extension = circular.getFilePath().substring(circular.getFilePath().lastIndexOf(".") + 1);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        File file = new File(circular.getFilePath());
                        if(mimeType != null && mimeType.contains("image")){
                            Intent intent = new Intent(mContext, ActivityShowImage.class);
                            intent.putExtra("filePath", circular.getFilePath());
                            intent.putExtra("owner", "File");
                            mActivity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                            mContext.startActivity(intent);
                        }
                        else{
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Other types open through a FileProvider URI whose authority is
                                // the package name plus ".provider", with read permission granted
                                // to the viewer.
                                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file), mimeType);
                                mActivity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException ex){
                                Toast.makeText(mContext, "No apps found to open this attachment.", Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current list, which loadIntoRecyclerView checked to be
            // non-empty before creating this adapter.
            return mCircularsList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row index, so it changes whenever the list is rebuilt.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so a holder is
            // reused only for the same position, and controls hidden for one row do not carry over
            // to another.
            return position;
        }

        /**
         * Holds a row's views: the content and date text, the progress bar, the download and
         * view-file buttons, and the icon that opens a local file.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            // init the item view's
            Button   imgDownload, imgViewFile;
            ImageView imgFile;
            TextView tvContent, tvDate;
            ProgressBar progressBar;

            ViewHolder(View mView) {
                super(mView);
                // get the reference of item view's
                tvContent = mView.findViewById(R.id.circular);
                tvDate = mView.findViewById(R.id.circularDate);
                progressBar = mView.findViewById(R.id.progressBarDownload);
                imgDownload = mView.findViewById(R.id.imageViewDownload);
                imgFile = mView.findViewById(R.id.imageViewFile);
                imgViewFile = mView.findViewById(R.id.imageViewViewFile);
            }

        }
    }
}
