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

public class FragmentStory extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {
    //Constants
    public static final String TAG = "Fragment_Story";
    private static final String KEY_SAVED_STATE_LIST = "savedStateStoryListKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStateStoryPositionKey";
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;

    //Widgets
    private RecyclerView mRecyclerView;
    private TextView mTvNoStories;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //Others
    private Activity mActivity;
    private Context mContext;
    private ArrayList<DrawingBean> mStoryList;
    private Call<JsonElement> mCallStory;
    private DrawingAdapter mRecyclerAdapter;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;
    private boolean mPermissionAsked;


    /*Standard Default Constructor*/
    public FragmentStory() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "OnCreate");
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story, container, false);
        Log.d(TAG, "OnCreateView");
        initUI(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated");
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        if (savedInstanceState == null) {
            //New Screen, or a re-created view whose stories are still in memory
            if (mStoryList != null && mStoryList.size()>0) {
                showStories(mStoryList, -1);
            }
            return;
        }

        //Re-created screen
        mStoryList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
        int firstVisibleItemPosition = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
        if (mStoryList != null && mStoryList.size()>0) {
            //Stories are Available
            showStories(mStoryList, firstVisibleItemPosition);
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
        // The receiver holds a single static listener, so whichever screen resumed last receives
        // download results; onFileDownloaded filters by owner for this reason.
        DownloadReceiver.mOnDrawingDownloadListener = FragmentStory.this;
        // Stories already restored from saved state or loaded before are kept, so returning to
        // this screen does not refetch them.
        if (mStoryList!=null && mStoryList.size()>0) {
            //Stories are Available
            return;
        }

        // The list is only fetched once write access is granted, since each item is matched
        // against a file on external storage; after a grant the fetch waits for the next resume or
        // refresh.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //App is not granted required runtime permission
            if (!mPermissionAsked) {
                mPermissionAsked = true;
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, WRITE_EXTERNAL_PERMISSION_CODE);
            }
            return;
        }

        getStoriesFromWeb();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the first fetch, so a re-created screen with no list falls
        // through to a fresh fetch in onResume.
        if (mStoryList !=null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
            if (layoutManager !=null) {
                // Returns -1 when no item is fully visible; showStories treats -1 as "do not
                // scroll".
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mStoryList);
                outState.putInt(KEY_SAVED_STATE_POSITION, firstVisibleItemPosition);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the loading dialog shows progress instead.
        mSwipeRefreshLayout.setRefreshing(false);

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            //App is not granted required runtime permission
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, WRITE_EXTERNAL_PERMISSION_CODE);
            return;
        }
        getStoriesFromWeb();
    }


    private void getStoriesFromWeb() {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        showLoadingDialog();
        mStoryList = new ArrayList<>();
        // A fresh list is assigned before the request, so every callback path below passes a
        // non-null list to showStories; an empty list shows the "no stories" text.
        mCallStory = mAPIPlaceHolder.getDrawings(AppUtils.address("https://www.school.example/api/get_page/?id=179"));
        mCallStory.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()) {
                    //Server returned some error code
                    showStories(mStoryList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "Failed to get stories");
                    return;
                }
                //Converting JsonElement->String->Json
                try {
                    // The JsonElement body is re-serialised and parsed with org.json; a null body
                    // throws NullPointerException, which the JSONException catch does not handle.
                    JSONObject rootObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    String status = rootObject.getString("status");
                    if (status.equals("ok")) {
                        JSONObject pageObject = rootObject.getJSONObject("page");
                        JSONArray storyArray = pageObject.getJSONArray("attachments");
                        for (int i = 0; i < storyArray.length(); i++) {
                            JSONObject jsonObject = storyArray.getJSONObject(i);
                            String title = jsonObject.getString("title");
                            String description = jsonObject.getString("description");
                            String drawingUrl = jsonObject.getString("url");
                            DrawingBean drawingBean = new DrawingBean(title, drawingUrl, description);

                            //Checking if file exists on external memory
                            String filePath = getFileStatus(drawingUrl);
                            // The path is stored only when the file is already on disk; download
                            // status 1 means saved locally, 0 means not yet.
                            drawingBean.setFilePath(filePath.length()>0 ? filePath:"");
                            drawingBean.setDownloadStatus(filePath.length()>0 ? 1:0);

                            mStoryList.add(drawingBean);
                        }
                        cancelLoadingDialog();
                        showStories(mStoryList, -1);
                        return;
                    }

                    // A status other than "ok" leaves the list empty and shows the "no stories"
                    // text without any alert.
                    cancelLoadingDialog();
                    showStories(mStoryList, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    showStories(mStoryList, -1);
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                            "Failed to get stories");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A back-key cancel only redraws the current list here; the key listener has
                // already dismissed the dialog and no alert is shown.
                if (mCallStory.isCanceled()) {
                    showStories(mStoryList, -1);
                    return;
                }
                cancelLoadingDialog();
                showStories(mStoryList, -1);
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name),
                        "Failed to get stories");
            }
        });
    }


    /**
     * Check If such a story file exists or not on the external storage
     * @param drawingUrl The web url for the corresponding file
     * @return empty String if not exists otherwise the path of the corresponding file
     */
    private String getFileStatus(String drawingUrl) {
        if (drawingUrl == null || drawingUrl.length()<=0) {
            return "";
        }

        // The name is the part after the last slash, e.g. ".../img/a.png" gives "a.png"; this must match
        // the "fileName" extra sent to DownloadService so a downloaded file is found on the next
        // load.
        String fileName = drawingUrl.substring(drawingUrl.lastIndexOf("/") + 1);
        // A URL with no slash gives the whole URL as the name; one ending in a slash gives an
        // empty name, which this check rejects.
        if (fileName.length()<=0) {
            return "";
        }

        File rootDir = Environment.getExternalStorageDirectory();
        File storyDir = new File(rootDir.getAbsolutePath()+"/SmartSchool/");
        if (!storyDir.exists()) {
            return "";
        }
        File file = new File(storyDir.getAbsolutePath(), fileName);
        if (!file.exists()) {
            return "";
        }

        return file.getAbsolutePath();
    }


    private void showStories(ArrayList<DrawingBean> storyList, int firstVisibleItemPosition) {
        if (storyList.size()>0) {
            mTvNoStories.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every call, so the layout animation
            // plays again on each load.
            mRecyclerAdapter = new DrawingAdapter(storyList, mActivity, mContext, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
            // -1 means a fresh load that starts at the top; restored state passes the saved
            // position.
            if (firstVisibleItemPosition!=-1) {
                //Scroll to the same position as before
                mRecyclerView.scrollToPosition(firstVisibleItemPosition);
            }
            return;
        }

        mRecyclerView.setVisibility(View.GONE);
        mTvNoStories.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRecyclerItemClick(int position) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        DrawingBean drawingBean = mStoryList.get(position);
        String drawingUrl = drawingBean.getUrl();

        //download the file
        drawingBean.setDownloadStatus(2); //download in progress
        Intent mServiceIntent = new Intent(mActivity, DownloadService.class);
        String fileName = drawingUrl.substring(drawingUrl.lastIndexOf("/") + 1);
        mServiceIntent.putExtra("fileName", fileName);
        mServiceIntent.putExtra("fileUrl", drawingUrl);
        // The position travels with the download so the result can update the same item; it is
        // only valid while mStoryList keeps this order.
        mServiceIntent.putExtra("filePosition", position);
        // The owner tag must equal the string checked in onFileDownloaded, or results for this
        // screen are ignored.
        mServiceIntent.putExtra("owner", "FragmentStory");
        mActivity.startService(mServiceIntent);

        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onFileDownloaded(String owner, boolean isSuccess, int filePosition, String filePath) {
        if (!owner.equals("FragmentStory")) {
            return;
        }

        // A result arriving after a refresh has replaced the list can refer to a different item,
        // or to an index past the end of the list; results past the end, or for an item not
        // marked as downloading, are ignored.
        if (filePosition < 0 || filePosition >= mStoryList.size()
                || mStoryList.get(filePosition).getDownloadStatus() != 2) {
            return;
        }
        DrawingBean drawingBean = mStoryList.get(filePosition);
        if (isSuccess) {
            //File downloaded successfully
            drawingBean.setDownloadStatus(1);
            drawingBean.setFilePath(filePath);
        } else {
            //Failed to download file
            drawingBean.setDownloadStatus(0);
            drawingBean.setFilePath(filePath);
        }

        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    private void initUI(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshStory);
        mRecyclerView = view.findViewById(R.id.recyclerViewStory);
        mTvNoStories = view.findViewById(R.id.textViewNoStories);
    }


    /**
     * Called when the user has granted or denied any runtime permission
     * @param requestCode The unique code used by this application to request any permission.
     * @param permissions Permission String array
     * @param grantResults Array of permission grant / denial result array
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_PERMISSION_CODE:
                //Request is intended for WRITE to external storage permission
                if (grantResults.length > 0) {
                    //User has responded to any permission request task
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        //Permission denied by the user
                        AppUtils.showSnackBar(getView(), "Permission denied");
                    }
                }
        }
    }


    private void showLoadingDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        // The back key cancels the request as well as closing the dialog; onFailure then sees the
        // call as cancelled and only redraws the list.
        if (mDialog != null && !mDialog.isShowing()) {
            //if dialog is not being shown on screen
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mCallStory.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            mDialog.show();
        }
    }

    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
