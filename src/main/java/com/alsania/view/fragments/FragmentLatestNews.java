/*
 * Shows a list of downloadable attachments from the latest-news posts and lets the user download
 * each one. After the view is created, it checks for write-storage permission. Once the permission
 * is held, getLatestNewsFromWeb fetches JSON through Retrofit behind a cancellable loading dialog,
 * turns every post's attachments into DrawingBean items, marks items already on storage via
 * getFileStatus, and passes the list to showDrawings. Tapping an item starts DownloadService,
 * whose result returns through the static DownloadReceiver listener to onFileDownloaded.
 * mLatestNewsList is the state that every one of these steps reads or replaces.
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
import androidx.fragment.app.FragmentManager;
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
import com.alsania.view.activities.ActivityHome;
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

public class FragmentLatestNews extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "Fragment_Latest_News";
    private static final String KEY_SAVED_STATE_LIST = "savedStateNewsListKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStateNewsPositionKey";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the
     * write-storage request made by onViewCreated and onRefresh.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTVNoLatestNews;
    private Activity mActivity;
    private Context mContext;
    private Dialog mDialog;
    private FragmentManager mFragmentManager;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mCallLatestNews;
    /**
     * Replaced by a fresh list at the start of each fetch; click positions and download-callback
     * positions both index into whichever list is current.
     */
    private ArrayList<DrawingBean> mLatestNewsList;
    private DrawingAdapter mRecyclerAdapter;

    /**
     * Caches the context, activity and fragment manager once, and later callbacks use these
     * fields, including the Retrofit callback and the toolbar click handler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
        mFragmentManager = getFragmentManager();
    }

    /**
     * Reconfigures the host activity's shared static header and toolbar for this screen; the back
     * arrow pops the back stack through the manager cached in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_latest_news, container, false);
        Log.d(TAG, "OnCreateView");
        ActivityHome.mHeader.setText("Latest News");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentManager.popBackStack();
            }
        });
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLatesNews);
        mRecyclerView = rootView.findViewById(R.id.recyclerViewLatestNews);
        mTVNoLatestNews = rootView.findViewById(R.id.textViewNoLatestNews);
        return rootView;
    }

    /**
     * Registers this fragment as the receiver's static download listener before any item can be
     * tapped. The first fetch runs here only if write permission is already held; otherwise it
     * runs from onRequestPermissionsResult after the user grants it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated");
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        DownloadReceiver.mOnDrawingDownloadListener = this;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        } else {
            getLatestNewsFromWeb();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Stops the swipe spinner at once, because the loading dialog shows progress for the fetch. It
     * then refetches under the same permission check as onViewCreated.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        } else {
            getLatestNewsFromWeb();
        }
    }

    /**
     * Sets the tapped item to download status 2, which onFileDownloaded requires before applying a
     * result. It then starts DownloadService with the URL, file name, position and the owner
     * string that onFileDownloaded filters on. The adapter refresh and replayed layout animation
     * redraw the item in its new state.
     */
    @Override
    public void onRecyclerItemClick(int position) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        DrawingBean drawingBean = mLatestNewsList.get(position);
        String fileUrl = drawingBean.getUrl();
        drawingBean.setDownloadStatus(2);
        Intent downloadService = new Intent(mActivity, DownloadService.class);
        // The file name is the part after the last "/", the same form getFileStatus builds, so a
        // finished download is found again under the same name.
        downloadService.putExtra("fileName", fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
        downloadService.putExtra("fileUrl", fileUrl);
        downloadService.putExtra("filePosition", position);
        downloadService.putExtra("owner", "FragmentLatestNews");
        mActivity.startService(downloadService);
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Download results arrive through the shared static receiver listener, so only callbacks
     * tagged with this fragment's owner string are applied. filePosition indexes mLatestNewsList
     * as it stood when the download started; a refresh in between replaces the list, so a result
     * for an index past the end, or for an item there not marked as downloading, is ignored.
     */
    @Override
    public void onFileDownloaded(String caller, boolean isDownloadSuccess, int filePosition, String filePath) {
        if (caller.equals("FragmentLatestNews")) {
            if (filePosition < 0 || filePosition >= mLatestNewsList.size()
                    || mLatestNewsList.get(filePosition).getDownloadStatus() != 2) {
                return;
            }
            DrawingBean drawingBean = mLatestNewsList.get(filePosition);
            // Success stores status 1 with the returned path, and failure puts the item back to
            // status 0, the same value used for a file not yet on storage.
            if (isDownloadSuccess) {
                drawingBean.setDownloadStatus(1);
                drawingBean.setFilePath(filePath);
            } else {
                drawingBean.setDownloadStatus(0);
                drawingBean.setFilePath(filePath);
            }
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    /**
     * When offline, this returns before the list is touched, so the items already shown stay.
     * Otherwise the list is replaced by an empty one before the request. A rejected response or a
     * failed call therefore shows the no-news text, while a JSONException partway through the loop
     * keeps the items parsed so far.
     */
    private void getLatestNewsFromWeb() {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog();
        mLatestNewsList = new ArrayList<>();
        String strLatestNewsURL = AppUtils.address("https://www.school-news.example/api/get_category_posts/?id=2");
        mCallLatestNews = mAPIPlaceHolder.getLatestNews(strLatestNewsURL);
        mCallLatestNews.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // An unsuccessful HTTP status shows the still-empty list and an alert.
                if (!response.isSuccessful()) {
                    showDrawings(mLatestNewsList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get latest news");
                } else {
                    try {
                        // The Gson JsonElement body is converted back to text and parsed again
                        // with org.json.
                        JSONObject jsonRootObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                        // Only the status value "ok" leads to parsing; any other value shows the
                        // still-empty list without an alert.
                        if (jsonRootObject.getString("status").equals("ok")) {
                            JSONArray postsJsonArray = jsonRootObject.getJSONArray("posts");
                            // Each attachment of each post becomes one item, in response order.
                            // For example, posts with three and one attachments give four items. A
                            // post without an attachments array throws JSONException.
                            for (int i = 0; i < postsJsonArray.length(); i++) {
                                JSONObject postsJsonObject = postsJsonArray.getJSONObject(i);
                                JSONArray attachmentsJsonArray = postsJsonObject.getJSONArray("attachments");
                                for (int j = 0; j < attachmentsJsonArray.length(); j++) {
                                    JSONObject attachmentsJsonObject = attachmentsJsonArray.getJSONObject(j);
                                    String title = attachmentsJsonObject.getString("title");
                                    String description = attachmentsJsonObject.getString("description");
                                    String url = attachmentsJsonObject.getString("url");
                                    DrawingBean drawingBean = new DrawingBean(title, url, description);
                                    // A non-empty path from getFileStatus means a file with that
                                    // name is already in the download folder. The item then starts
                                    // as downloaded, with status 1 and that path; otherwise it
                                    // gets status 0 and an empty path.
                                    String filePath = getFileStatus(url);
                                    drawingBean.setFilePath(filePath.length() > 0 ? filePath : "");
                                    drawingBean.setDownloadStatus(filePath.length() > 0 ? 1 : 0);
                                    mLatestNewsList.add(drawingBean);
                                }
                            }
                            cancelLoadingDialog();
                            showDrawings(mLatestNewsList, -1);
                        } else {
                            cancelLoadingDialog();
                            showDrawings(mLatestNewsList, -1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelLoadingDialog();
                        showDrawings(mLatestNewsList, -1);
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get latest news");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A call cancelled by the back key in the loading dialog also ends up here. The
                // key handler has already dismissed the dialog, so only the list is redrawn, with
                // no alert.
                if (mCallLatestNews.isCanceled()) {
                    showDrawings(mLatestNewsList, -1);
                    return;
                }
                cancelLoadingDialog();
                showDrawings(mLatestNewsList, -1);
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get latest news");
            }
        });
    }

    // Returns the local path of an already downloaded file, or "" if it is not on storage
    private String getFileStatus(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            // The name is the part after the last slash, e.g. ".../files/a.pdf" gives "a.pdf". A
            // URL with no slash gives the whole URL.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            if (fileName.length() > 0) {
                // Only one fixed folder under the external storage root is searched; a missing
                // folder and a missing file both give the empty result.
                File file = Environment.getExternalStorageDirectory();
                File directory = new File(file.getAbsolutePath() + "/SmartSchool/");
                if (directory.exists()) {
                    File certainFile = new File(directory.getAbsolutePath(), fileName);
                    if (certainFile.exists()) {
                        return certainFile.getAbsolutePath();
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Each call builds a new adapter and layout manager instead of updating the old ones, so
     * mRecyclerAdapter always wraps the latest list. A position of -1 skips scrolling, and every
     * caller here passes -1. An empty list hides the recycler and shows the no-news text.
     */
    private void showDrawings(ArrayList<DrawingBean> drawings, int position) {
        if (drawings.size() > 0) {
            mTVNoLatestNews.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerAdapter = new DrawingAdapter(drawings, mActivity, mContext, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
            if (position != -1) {
                mRecyclerView.scrollToPosition(position);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTVNoLatestNews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches only when the first result grants the write permission. A denial leaves the screen
     * unloaded, and the next swipe refresh asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLatestNewsFromWeb();
        }
    }

    /**
     * mDialog is reassigned on each call, so cancelLoadingDialog and the back-key handler act only
     * on the dialog from the latest fetch.
     */
    private void showLoadingDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                // Back key cancels the pending request and closes the dialog
                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Cancelling the call makes Retrofit report it to onFailure with
                        // isCanceled true. Returning true consumes the key, so the dialog's own
                        // back handling does not run as well.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            mCallLatestNews.cancel();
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

    /**
     * Does nothing when no dialog was created or it is already dismissed, so every response path
     * can call it without checking first.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
