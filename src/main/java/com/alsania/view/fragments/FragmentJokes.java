/*
 * Lists downloadable joke files taken from a remote page's attachments and lets the user download
 * any of them through a background service. On resume it asks once for storage write permission.
 * Only once that permission is held does it fetch the list, and it skips the fetch when a list is
 * already loaded; a swipe refresh refetches whenever online. Each fetched entry is marked present
 * or absent by looking for its file name in a fixed folder on external storage. A tap marks the
 * entry, records it by list position in mPendingDownloads and starts DownloadService;
 * DownloadReceiver reports back through onFileDownloaded, which updates that entry and redraws the
 * list.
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
import android.util.SparseArray;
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

public class FragmentJokes extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "Fragment_Jokes";

    private Activity mActivity;
    private Context mContext;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * The list is parceled under this key across recreation; onViewCreated also reads
     * KEY_SAVED_STATE_POSITION as a scroll position, and Bundle.getInt yields 0 when that key is
     * absent.
     */
    private static final String KEY_SAVED_STATE_LIST = "savedStateKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStatePositionKey";

    private Dialog mDialog;

    private TextView mTVNoJokes;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DrawingAdapter mRecyclerAdapter;

    private Call<JsonElement> mCallJokes;
    private ArrayList<DrawingBean> mJokesList;
    /**
     * Entries awaiting a download result, keyed by list position; each is added on tap and removed
     * when onFileDownloaded reports that position, so a second tap on the same row overwrites the
     * earlier entry.
     */
    private final SparseArray<DrawingBean> mPendingDownloads = new SparseArray<>();
    /**
     * Makes onResume show the permission prompt once per fragment instance; after a refusal, later
     * resumes neither prompt nor fetch.
     */
    private boolean mPermissionRequested;
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "OnCreate");

        mActivity = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jokes, container, false);
        Log.d(TAG, "OnCreateView");

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshJokes);
        mRecyclerView = view.findViewById(R.id.recyclerViewJokes);
        mTVNoJokes = view.findViewById(R.id.textViewNoJokes);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated");

        // The service interface must exist before onResume or onRefresh reach getJokesFromWeb,
        // which calls through it.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // A recreated fragment redraws the saved list instead of refetching; the else branch
        // covers an instance whose view is rebuilt while mJokesList survives, e.g. when it comes
        // back from the back stack.
        if (savedInstanceState != null) {
            mJokesList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
            int position = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);

            if (mJokesList != null && mJokesList.size() > 0) {
                showJokes(mJokesList, position);
            }
        } else if (mJokesList != null && mJokesList.size() > 0) {
            showJokes(mJokesList, -1);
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

        // Static hook, so download results delivered to DownloadReceiver reach whichever fragment
        // resumed last; onFileDownloaded therefore filters on the owner tag.
        DownloadReceiver.mOnDrawingDownloadListener = this;

        // Without write permission nothing is fetched; the list loads on a later resume once
        // permission is granted and mJokesList is still empty.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!mPermissionRequested) {
                mPermissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
            }
        } else {
            if (mJokesList != null && mJokesList.size() > 0) {
                // Data already Fetched and Displaying
            } else {
                if (AppUtils.isOnline(mContext)) {
                    getJokesFromWeb();
                } else {
                    AppUtils.showSnackBar(getView(), "No Internet Connection");
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once because getJokesFromWeb shows its own modal progress
        // dialog.
        mSwipeRefreshLayout.setRefreshing(false);

        if (AppUtils.isOnline(mContext)) {
            getJokesFromWeb();
        } else {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the list is saved; while it is still null the bundle gets no list, and the restored
        // fragment waits for onResume to fetch.
        if (mJokesList != null) {
            outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mJokesList);
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        if (AppUtils.isOnline(mContext)) {
            DrawingBean currentDrawing = mJokesList.get(position);
            String fileUrl = currentDrawing.getUrl();
            // Status 2 is set while the service works; onFileDownloaded sets 1 on success and 0 on
            // failure, the same 1 and 0 that getJokesFromWeb derives from a file found or not
            // found on disk.
            currentDrawing.setDownloadStatus(2);
            mPendingDownloads.put(position, currentDrawing);

            Intent svcIntent = new Intent(mActivity, DownloadService.class);
            // The name is the part after the last slash: for "a/b/c.pdf" it is "c.pdf", the same
            // form getFileStatus looks up.
            svcIntent.putExtra("fileName", fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
            svcIntent.putExtra("fileUrl", fileUrl);
            svcIntent.putExtra("filePosition", position);
            // The owner tag comes back in onFileDownloaded and must equal the literal checked
            // there, so downloads started by other screens are ignored here.
            svcIntent.putExtra("owner", "FragmentJokes");
            mActivity.startService(svcIntent);

            // The whole list is rebound with the slide-in animation so the tapped row shows its
            // new status.
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        } else {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
        }
    }

    @Override
    public void onFileDownloaded(String owner, boolean success, int position, String filePath) {
        if (owner.equals("FragmentJokes")) {
            DrawingBean currentDrawing = mPendingDownloads.get(position);
            mPendingDownloads.remove(position);
            // When no pending entry is held for this position, e.g. after the fragment was
            // recreated since the tap, the row at that position in the current list is updated
            // instead; a null list or out-of-range position drops the result.
            if (currentDrawing == null) {
                if (mJokesList == null || position < 0 || position >= mJokesList.size()) {
                    return;
                }
                currentDrawing = mJokesList.get(position);
            }

            if (success) {
                currentDrawing.setDownloadStatus(1);
                currentDrawing.setFilePath(filePath);
            } else {
                // Status 0 is the same value a row gets when its file is not on disk.
                currentDrawing.setDownloadStatus(0);
                currentDrawing.setFilePath(filePath);
            }

            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    private void getJokesFromWeb() {
        showLoadingDialog();

        // A fresh empty list replaces the old one before the request, so each failure path below
        // shows the empty-state text rather than stale rows.
        mJokesList = new ArrayList<>();
        mCallJokes = mAPIPlaceHolder.getJokes(AppUtils.address("http://www.school.example/api/get_page/?id=875"));
        mCallJokes.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    showJokes(mJokesList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get jokes");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                        String status = jsonObject.getString("status");
                        if (status.equals("ok")) {
                            JSONObject page = jsonObject.getJSONObject("page");
                            JSONArray attachments = page.getJSONArray("attachments");

                            // Each attachment must have title, description and url; a missing key
                            // throws JSONException, and rows parsed before it stay in mJokesList
                            // and are shown by the catch branch, e.g. a third of five attachments
                            // without "url" leaves two rows plus the alert.
                            for (int j = 0; j < attachments.length(); j++) {
                                JSONObject attachment = attachments.getJSONObject(j);
                                String title = attachment.getString("title");
                                String desc = attachment.getString("description");
                                String url = attachment.getString("url");
                                DrawingBean drawing = new DrawingBean(title, url, desc);

                                // Local presence sets the initial state: a found file gives its
                                // path and status 1, otherwise an empty path and status 0.
                                String filePath = getFileStatus(url);
                                drawing.setFilePath((filePath.length() > 0) ? filePath : "");
                                drawing.setDownloadStatus((filePath.length() > 0) ? 1 : 0);
                                mJokesList.add(drawing);
                            }

                            showJokes(mJokesList, -1);
                            cancelLoadingDialog();
                        } else {
                            // A status other than "ok" shows the empty list with no alert.
                            showJokes(mJokesList, -1);
                            cancelLoadingDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showJokes(mJokesList, -1);
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get jokes");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // The only cancel is the back key in showLoadingDialog, which has already
                // dismissed the dialog, so this path just redraws and skips the alert.
                if (mCallJokes.isCanceled()) {
                    showJokes(mJokesList, -1);
                } else {
                    showJokes(mJokesList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get jokes");
                }
            }
        });
    }

    /**
     * Returns the absolute path of url's file inside the SmartSchool folder at the external
     * storage root, or "" when url is null or empty, the derived name is empty, or the folder or
     * file does not exist; e.g. "x/y/" gives an empty name and so "".
     */
    private String getFileStatus(String url) {
        if (url != null && url.length() > 0) {
            // lastIndexOf gives -1 when there is no slash, so the whole url becomes the name;
            // otherwise it is the part after the last slash.
            String fileName = url.substring(url.lastIndexOf("/") + 1);

            if (fileName.length() > 0) {
                File root = Environment.getExternalStorageDirectory();
                File directory = new File(root.getAbsolutePath() + "/SmartSchool/");
                if (directory.exists()) {
                    File file = new File(directory.getAbsolutePath(), fileName);
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }

        return "";
    }

    /**
     * Builds a new adapter and layout manager on each call, so the given list fully replaces the
     * shown rows; position -1 leaves the list at its default start, any other value scrolls there,
     * and an empty list swaps in the no-jokes text.
     */
    private void showJokes(ArrayList<DrawingBean> jokesList, int position) {
        if (jokesList.size() > 0) {
            mTVNoJokes.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            mRecyclerAdapter = new DrawingAdapter(jokesList, mActivity, mContext, FragmentJokes.this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);

            if (position != -1) {
                mRecyclerView.scrollToPosition(position);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTVNoJokes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new dialog is made on each call; if AppUtils.progressDialog returns null the fetch still
     * runs, but with no dialog and no back-key cancel.
     */
    private void showLoadingDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null && !mDialog.isShowing()) {
            // The back key while loading cancels the request, which sends Retrofit's callback to
            // onFailure with isCanceled true, and closes the dialog; returning true stops the
            // dialog's own back handling, while other keys pass through.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        mCallJokes.cancel();
                        mDialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            mDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was made or the back key already closed it.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
