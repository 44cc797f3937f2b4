/*
 * Lists essay attachments fetched from a web page API in a swipe-to-refresh RecyclerView and lets
 * the user download each one through a background service. When the fragment resumes with an empty
 * list, it either asks once for write-storage permission or fetches; a refresh asks or fetches
 * every time. getEssaysFromWeb parses the JSON response into DrawingBean items and marks an item
 * as downloaded when a file of the same name is already in the SmartSchool folder of external
 * storage; showEssays then builds a fresh adapter over that list. A click marks the item as
 * downloading and starts DownloadService, and onFileDownloaded later updates that item's status
 * and path.
 */
package com.alsania.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.DrawingAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnDrawingDownloadListener;
import com.alsania.listeners.OnRecyclerItemClickListener;
import com.alsania.models.DrawingBean;
import com.alsania.receiver.DownloadReceiver;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.service.DownloadService;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's item-click listener, the download receiver's callback and the swipe
 * layout's refresh listener, so all three events work on the same mEssayList.
 */
public class FragmentEssay extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "Fragment_Essay";
    /**
     * Request code sent by both onResume and onRefresh and matched again in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;
    private static final String KEY_SAVED_STATE_LIST = "savedStateEssayListKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStateEssayPositionKey";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvNoEssays;
    private RecyclerView mRecyclerView;
    /**
     * Indices into this list are the positions sent to the download service and returned in
     * onFileDownloaded. getEssaysFromWeb replaces it with a new empty list before each request, so
     * items of the old list stop receiving status updates.
     */
    private ArrayList<DrawingBean> mEssayList;
    private DrawingAdapter mRecyclerAdapter;
    private Context mContext;
    private Activity mActivity;
    /**
     * The request in flight, kept so the back key on the loading dialog can cancel it.
     */
    private Call<JsonElement> mCallEssay;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Set on the first request, so onResume asks for permission only once per fragment instance
     * instead of on every resume after a denial.
     */
    private boolean mPermissionAsked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "OnCreate");
        // Captured once here and used later by callbacks, including the asynchronous network
        // callback.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_essay, container, false);
        Log.d(TAG, "OnCreateView");
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshEssay);
        mRecyclerView = view.findViewById(R.id.recyclerViewEssay);
        mTvNoEssays = view.findViewById(R.id.textViewNoEssays);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated");
        // Created here so it exists before onResume, which may call getEssaysFromWeb.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        //implementing swipe layout
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // After recreation the list comes from the bundle and the saved scroll position is
        // restored. When only the view was recreated and this instance still holds a list, that
        // list is shown from the top, with -1 meaning no scroll.
        if (savedInstanceState != null) {
            mEssayList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
            int scrollPosition = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
            if (mEssayList != null && mEssayList.size() > 0) {
                showEssays(mEssayList, scrollPosition);
            }
        } else if (mEssayList != null && mEssayList.size() > 0) {
            showEssays(mEssayList, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "OnStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
        // The receiver holds a single static listener, so registering on every resume makes the
        // most recently resumed fragment the one that receives callbacks.
        DownloadReceiver.mOnDrawingDownloadListener = this;
        // A non-empty list means there is nothing to fetch, so coming back to the screen does not
        // reload it.
        if (mEssayList != null && mEssayList.size() > 0) {
            //no op
        } else {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!mPermissionAsked) {
                    mPermissionAsked = true;
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
                }
            } else {
                getEssaysFromWeb();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a fetch has created the list; onViewCreated then reads a null
        // list and shows nothing.
        if (mEssayList != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (manager != null) {
                // Returns -1 when no item is fully visible, and showEssays treats -1 as "don't
                // scroll".
                int scrollPosition = manager.findFirstCompletelyVisibleItemPosition();
                outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mEssayList);
                outState.putInt(KEY_SAVED_STATE_POSITION, scrollPosition);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the loading dialog shows progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Unlike onResume, a refresh requests permission again after every denial.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        } else {
            getEssaysFromWeb();
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        // Returns before the list is touched, so an offline click leaves the item's status
        // unchanged.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        final DrawingBean bean = mEssayList.get(position);
        String fileUrl = bean.getUrl();
        //0-not downloaded, 1-downloaded, 2-downloading
        bean.setDownloadStatus(2);
        //start download
        Intent intentService = new Intent(mActivity, DownloadService.class);
        // The name is the part after the last slash, so for ".../files/a.pdf" it is "a.pdf". A
        // URL with no slash gives -1 from lastIndexOf, and the substring becomes the whole URL.
        intentService.putExtra("fileName", fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
        intentService.putExtra("fileUrl", fileUrl);
        // Index into mEssayList, returned unchanged in onFileDownloaded.
        intentService.putExtra("filePosition", position);
        // Tag that onFileDownloaded compares against to pick out its own downloads.
        intentService.putExtra("owner", "FragmentEssay");
        mActivity.startService(intentService);

        //adding animation whenever user clicks and it will be in downloading state
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        // Rebinds the whole list so the new status is drawn, and runs the layout animation on it.
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onFileDownloaded(String owner, boolean isDownloadSuccess, int position, String filePathOrError) {
        // Only callbacks tagged "FragmentEssay" are handled, since the receiver's listener is a
        // single static slot that other fragments may also set. The position is the index sent
        // with the download request; a position outside the current list, or an item there not
        // marked as downloading (a refresh replaced the list meanwhile), is ignored.
        if (owner.equals("FragmentEssay")) {
            if (mEssayList == null || position < 0 || position >= mEssayList.size()
                    || mEssayList.get(position).getDownloadStatus() != 2) {
                return;
            }
            final DrawingBean bean = mEssayList.get(position);
            if (isDownloadSuccess) {
                //1 = downloaded successfully
                bean.setDownloadStatus(1);
                bean.setFilePath(filePathOrError);
            } else {
                //0 = failed to download
                bean.setDownloadStatus(0);
                // On failure the file path field receives the error text passed in, not a path.
                bean.setFilePath(filePathOrError);
            }

            //refreshing the list with animation once the download has finished
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    //calling the web service api to fetch the essays
    private void getEssaysFromWeb() {
        // Returns before the list is replaced, so the list already on screen stays as it is.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog();
        // Each callback branch fills or shows this new list. If it is still empty, showEssays
        // shows the "no essays" text.
        mEssayList = new ArrayList<>();
        mCallEssay = mAPIPlaceHolder.getDrawings(AppUtils.address("https://www.school.example/api/get_page/?id=181"));
        mCallEssay.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx response shows the empty list together with an alert.
                if (!response.isSuccessful()) {
                    showEssays(mEssayList,-1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get essays");
                    return;
                }
                JSONObject responseJson;
                try {
                    // The Gson element's text is parsed again with org.json.
                    responseJson = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    // A status other than "ok" shows the empty list with no alert. A missing
                    // "status" key throws and reaches the catch below.
                    if (responseJson.getString("status").equals("ok")) {
                        JSONObject page = responseJson.getJSONObject("page");
                        JSONArray attachments = page.getJSONArray("attachments");
                        // An attachment missing title, description or url throws a JSONException.
                        // Items added before it stay in mEssayList and are shown by the catch
                        // block along with the alert.
                        for (int i = 0; i < attachments.length(); i++) {
                            JSONObject attachment = attachments.getJSONObject(i);
                            String title = attachment.getString("title");
                            String description = attachment.getString("description");
                            String url = attachment.getString("url");
                            DrawingBean bean = new DrawingBean(title, url, description);
                            // Returns "" when no local copy exists. For example, a url ending in
                            // "a.pdf" with SmartSchool/a.pdf present gives status 1 and that
                            // absolute path.
                            String filePath = getFileStatus(url);
                            bean.setFilePath(filePath.length() > 0 ? filePath : "");
                            //0-not downloaded, 1-downloaded, 2-downloading
                            bean.setDownloadStatus(filePath.length() > 0 ? 1 : 0);
                            mEssayList.add(bean);
                        }
                        cancelLoadingDialog();
                        showEssays(mEssayList,-1);
                    } else {
                        cancelLoadingDialog();
                        showEssays(mEssayList,-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    showEssays(mEssayList,-1);
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get essays");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A back-key cancel arrives here with isCanceled true. The key listener has
                // already dismissed the dialog, so only the list is shown, with no alert.
                if (mCallEssay.isCanceled()) {
                    showEssays(mEssayList,-1);
                    return;
                }
                cancelLoadingDialog();
                showEssays(mEssayList,-1);
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get essays");
            }
        });
    }

    //return file path if already downloaded
    private String getFileStatus(String fileUrl) {
        String fileName;
        // A null or empty URL cannot name a file, so it counts as not downloaded.
        if (fileUrl == null || fileUrl.length() <= 0) {
            return "";
        }
        // The same name as the one sent to the download service, so a finished download is
        // found here on the next load.
        fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        // A URL ending in "/" yields an empty name and counts as not downloaded.
        if (fileName.length() <= 0) {
            return "";
        }
        // Looks only in the SmartSchool directory at the root of external storage.
        File currentDirectory = Environment.getExternalStorageDirectory();
        File deniDirectory = new File(currentDirectory.getAbsolutePath() + "/SmartSchool/");
        if (deniDirectory.exists()) {
            File downloadedFile = new File(deniDirectory.getAbsolutePath(), fileName);
            if (downloadedFile.exists()) {
                return downloadedFile.getAbsolutePath();
            }
        }
        return "";
    }

    //to display data in recycler view
    private void showEssays(ArrayList<DrawingBean> essayList, int scrollToPosition) {
        // An empty list hides the RecyclerView and shows the "no essays" text.
        if (essayList.size() > 0) {
            mTvNoEssays.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager on every call let the layout animation run over the
            // full list, and make the adapter see whichever list object was passed in.
            mRecyclerAdapter = new DrawingAdapter(essayList, mActivity, mContext, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
            if (scrollToPosition != -1) {
                mRecyclerView.scrollToPosition(scrollToPosition);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoEssays.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_PERMISSION_CODE:
                // Only a denial is reported. An empty result array, which Android gives when the
                // request is interrupted, shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.showSnackBar(getView(), "Permission denied");
                }
                break;
        }
    }

    private void showLoadingDialog() {
        // AppUtils returns a new dialog on each call, and it may be null, so every use is guarded.
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                // The back key cancels the pending request and closes the dialog; returning true
                // consumes the key so the dialog's default back handling does not also run.
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            mCallEssay.cancel();
                            mDialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                mDialog.show();
            }
        }
    }

    private void cancelLoadingDialog() {
        // The null check covers responses that arrive before any dialog was created.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
