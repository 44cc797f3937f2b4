/*
 * Fetches a list of downloadable attachments from a remote page API, shows them in a
 * swipe-to-refresh RecyclerView, and hands item downloads to a background service. onResume (or a
 * pull to refresh) checks write-storage permission and then calls getScientificNewsFromWeb. That
 * method enqueues a Retrofit call whose callback parses the JSON into DrawingBean items, marks
 * files already on disk via getFileStatus, and passes the list to showScientificNews. A click
 * starts DownloadService with the item's URL and position, and onFileDownloaded later applies the
 * result to the same list instance the adapter draws. The list and scroll position are saved in
 * onSaveInstanceState and restored in onViewCreated.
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

/**
 * The fragment acts as its own item-click, download-result and refresh listener, so the adapter,
 * DownloadReceiver and the swipe layout all call back into this instance.
 */
public class FragmentScientificNews extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "Fragment_ScientificNews";
    /**
     * Bundle keys for the parcelable item list and for the first fully visible row, written in
     * onSaveInstanceState and read in onViewCreated.
     */
    private static final String KEY_SAVED_STATE_LIST = "savedStateScientificListKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStateScientificPositionKey";
    /**
     * Request code that onRequestPermissionsResult matches for both permission requests in this
     * class.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;
    /**
     * The one list the adapter draws; every fetch replaces it with a new ArrayList, so a row
     * position only stays meaningful until the next fetch.
     */
    private ArrayList<DrawingBean> mScientificNewsList;
    private DrawingAdapter mRecyclerAdapter;
    private TextView mTvNoScientificNews;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mCallScientificNews;
    private Context mContext;
    private Dialog mDialog;
    private Activity mActivity;
    /**
     * Set after the first failed permission check in onResume, so later resumes do not prompt
     * again; onRefresh ignores it and always prompts.
     */
    private boolean mPermissionRequested;
    /**
     * Maps a row position to the URL sent to the service, so onFileDownloaded can tell whether
     * that row still holds the same item.
     */
    private final SparseArray<String> mPendingDownloadUrls = new SparseArray<>();

    public FragmentScientificNews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "OnCreate");
        // Context and activity are captured once here and used later by callbacks and the adapter,
        // so they always refer to the host at creation time.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View _view = inflater.inflate(R.layout.fragment_scientific_news, container, false);
        Log.d(TAG, "OnCreateView");
        mSwipeRefreshLayout = _view.findViewById(R.id.swipeRefreshScientificInformation);
        mRecyclerView = _view.findViewById(R.id.recyclerViewScientificInformation);
        mTvNoScientificNews = _view.findViewById(R.id.textViewNoScientificNewsAvailable);
        return _view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated");

        // The Retrofit service is created again on every view creation, before any fetch can run
        // from onResume or a refresh.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // A saved bundle takes priority and restores its scroll row; otherwise a list kept on this
        // instance (view rebuilt without a bundle) is shown from the top.
        if (savedInstanceState != null) {
            mScientificNewsList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
            int pos = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
            if (mScientificNewsList != null && mScientificNewsList.size() > 0)
                showScientificNews(mScientificNewsList, pos);
        } else if (mScientificNewsList != null && mScientificNewsList.size() > 0)
            showScientificNews(mScientificNewsList, -1);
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
        // Stored in a static field on every resume, so the most recently resumed listener is the
        // one that field holds.
        DownloadReceiver.mOnDrawingDownloadListener = this;
        // A non-empty list skips the fetch, but an empty one from a failed fetch triggers a new
        // fetch on each resume.
        if (mScientificNewsList != null && mScientificNewsList.size() > 0)
            return;
        // The news is fetched only once write permission is held. When it is missing, permission
        // is requested once from here and nothing is loaded until the next resume or a pull to
        // refresh.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!mPermissionRequested)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
            mPermissionRequested = true;
        } else
            getScientificNewsFromWeb();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mScientificNewsList != null) {
            // If no item is fully visible, findFirstCompletelyVisibleItemPosition returns -1, and
            // showScientificNews treats -1 as "do not scroll" on restore.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mScientificNewsList);
                outState.putInt(KEY_SAVED_STATE_POSITION, pos);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because progress is shown by the loading dialog instead.
        mSwipeRefreshLayout.setRefreshing(false);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        } else
            getScientificNewsFromWeb();
    }

    @Override
    public void onRecyclerItemClick(int position) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        // The position indexes mScientificNewsList, which must be the same list the adapter was
        // built with.
        DrawingBean _drawingBeanClicked = mScientificNewsList.get(position);
        String _apiUrl = _drawingBeanClicked.getUrl();
        // Status 2 is set before the refresh below, so the row redraws in its in-progress state;
        // onFileDownloaded later sets 1 on success or 0 on failure.
        _drawingBeanClicked.setDownloadStatus(2);
        Intent _drawingDataService = new Intent(mActivity, DownloadService.class);
        // The file name is the part after the last slash, e.g. ".../docs/a.pdf" gives "a.pdf";
        // getFileStatus builds the same name, so both must change together.
        _drawingDataService.putExtra("fileName", _apiUrl.substring(_apiUrl.lastIndexOf("/") + 1));
        _drawingDataService.putExtra("fileUrl", _apiUrl);
        // The position is sent to the service and recorded with its URL together, because
        // onFileDownloaded checks the pair.
        _drawingDataService.putExtra("filePosition", position);
        mPendingDownloadUrls.put(position, _apiUrl);
        // The service receives this owner string and it comes back in onFileDownloaded, where it
        // must match exactly.
        _drawingDataService.putExtra("owner", "FragmentScientificNews");
        mActivity.startService(_drawingDataService);
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onFileDownloaded(String owner, boolean isSuccess, int position, String filePath) {

        // Results tagged for any other owner are ignored.
        if (owner.equals("FragmentScientificNews")) {
            // The position is the one sent to the service when the download started; it indexes
            // the current list, so the result is applied only when that index still exists and
            // holds the URL that was sent.
            String _pendingUrl = mPendingDownloadUrls.get(position);
            // The entry is removed before the checks so a rejected result leaves nothing behind.
            // For example, a download starts at row 3 and a refresh then loads two items: 3 >= 2,
            // so the result is dropped.
            mPendingDownloadUrls.remove(position);
            if (position >= mScientificNewsList.size() || (_pendingUrl != null && !_pendingUrl.equals(mScientificNewsList.get(position).getUrl())))
                return;
            DrawingBean _drawingBeanClicked = mScientificNewsList.get(position);
            // Both branches store the path reported by the service; only the status differs.
            if (isSuccess) {
                _drawingBeanClicked.setDownloadStatus(1);
                _drawingBeanClicked.setFilePath(filePath);
            } else {
                _drawingBeanClicked.setDownloadStatus(0);
                _drawingBeanClicked.setFilePath(filePath);
            }
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    private void getScientificNewsFromWeb() {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog();

        // The list is reset before the request, so each failure path below shows an empty list and
        // the "no news" text.
        mScientificNewsList = new ArrayList<>();
        String _apiUrl = AppUtils.address("https://www.school.example/api/get_page/?id=187");
        mCallScientificNews = mAPIPlaceHolder.getDrawings(_apiUrl);
        mCallScientificNews.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Skips all UI work when the response arrives after the fragment has left its
                // activity.
                if (!isAdded()) return;
                if (!response.isSuccessful()) {
                    showScientificNews(mScientificNewsList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get scientific news");
                    return;
                }
                try {
                    JSONObject _jsonObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    // Any status other than "ok" shows the empty list without an alert.
                    if (_jsonObject.getString("status").equals("ok")) {
                        // The expected shape is status, then page.attachments[], each holding
                        // title, description and url. A missing key throws JSONException, and the
                        // catch still shows the rows added before it.
                        JSONArray _jsonArray = _jsonObject.getJSONObject("page").getJSONArray("attachments");
                        for (int i = 0; i < _jsonArray.length(); i++) {
                            JSONObject _jsonObject1 = _jsonArray.getJSONObject(i);
                            String _title = _jsonObject1.getString("title");
                            String _description = _jsonObject1.getString("description");
                            String _url = _jsonObject1.getString("url");
                            DrawingBean _drawingBean = new DrawingBean(_title, _url, _description);
                            // getFileStatus returns "" when the file is absent. That gives status
                            // 0 with an empty path, or status 1 with the absolute path.
                            String _filePath = getFileStatus(_url);
                            _drawingBean.setFilePath(_filePath.length() > 0 ? _filePath : "");
                            _drawingBean.setDownloadStatus(_filePath.length() > 0 ? 1 : 0);
                            mScientificNewsList.add(_drawingBean);
                        }
                        cancelLoadingDialog();
                        showScientificNews(mScientificNewsList, -1);
                    } else {
                        cancelLoadingDialog();
                        showScientificNews(mScientificNewsList, -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    showScientificNews(mScientificNewsList, -1);
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get scientific news");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                // The back key on the loading dialog cancels this call, which also lands here;
                // the current list is redrawn so no old rows stay on screen, and returning early
                // skips the failure alert for a user-initiated cancel.
                if (mCallScientificNews.isCanceled()) {
                    showScientificNews(mScientificNewsList, -1);
                    return;
                }
                cancelLoadingDialog();
                showScientificNews(mScientificNewsList, -1);
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get scientific news");
            }
        });
    }

    /**
     * Returns the absolute path of <external storage>/SmartSchool/<last URL segment> when both the
     * folder and the file exist, otherwise "". For example, ".../f/a.pdf" checks
     * SmartSchool/a.pdf, and a URL ending in "/" gives an empty name and returns "".
     */
    private String getFileStatus(String apiData) {
        String filePath = "";
        if (apiData != null && apiData.length() > 0) {
            // The substring starts after the last slash; a URL with no slash yields the whole
            // string because lastIndexOf returns -1 and substring(0) is used.
            String fileName = apiData.substring(apiData.lastIndexOf("/") + 1);
            if (fileName.length() > 0) {
                File storagePath = Environment.getExternalStorageDirectory();
                File myDir = new File(storagePath.getAbsolutePath() + "/" + "SmartSchool" + "/");
                if (myDir.exists()) {
                    File myCheckDir = new File(myDir.getAbsolutePath(), fileName);
                    if (myCheckDir.exists())
                        filePath = myCheckDir.getAbsolutePath();
                }
            }
        }
        return filePath;
    }

    /**
     * Builds a new adapter and layout manager on each call rather than updating the old ones; pos
     * -1 leaves the list at the top.
     */
    private void showScientificNews(ArrayList<DrawingBean> list, int pos) {
        if (list.size() > 0) {
            mTvNoScientificNews.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter receives this same list instance, which is why status changes made on
            // its items show after notifyDataSetChanged.
            mRecyclerAdapter = new DrawingAdapter(list, mActivity, mContext, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
            if (pos != -1)
                mRecyclerView.scrollToPosition(pos);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoScientificNews.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_PERMISSION_CODE) {
            // Only the first result is checked. A grant starts nothing here; the fetch runs from
            // the next onResume or refresh.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppUtils.showSnackBar(getView(), "Permission denied");
            }
        }
    }

    private void showLoadingDialog() {
        // A new dialog is created on every call and replaces the reference that the key handler
        // and cancelLoadingDialog use.
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // The back key cancels the in-flight call, whose onFailure then sees
                    // isCanceled. Returning true consumes the key so the dialog's own back
                    // handling does not also run.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mCallScientificNews.cancel();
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
        // Called on every callback path; the checks make it a no-op when no dialog exists or it
        // was already dismissed.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }


}
