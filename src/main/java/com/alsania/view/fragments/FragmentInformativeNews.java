/*
 * Shows a list of downloadable attachments fetched from a web page API in a RecyclerView, starts a
 * file download when an item is tapped, and updates that item when the result comes back. onResume
 * fetches from the web only once storage-write permission is granted and no list is loaded yet.
 * onViewCreated instead restores a saved list and scroll position. Taps hand work to
 * DownloadService, and DownloadReceiver calls back into onFileDownloaded through a static listener
 * this fragment registers on each resume. Both the tap path and the callback index the shared
 * mLatestNewsList by position.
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

public class FragmentInformativeNews extends Fragment implements OnRecyclerItemClickListener, OnDrawingDownloadListener,
        SwipeRefreshLayout.OnRefreshListener{

    //Constants
    public static final String TAG = "Fragment_Latest_News";
    /**
     * Bundle keys. onSaveInstanceState writes the list and the first fully visible position under
     * them, and onViewCreated reads them back.
     */
    private static final String KEY_SAVED_STATE_LIST = "savedStateInfoNewsListKey";
    private static final String KEY_SAVED_STATE_POSITION = "savedStateInfoNewsPositionKey";
    /**
     * Request code passed to requestPermissions in both onResume and onRefresh.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;

    //Instance Variables
    private Context mContext;
    private Activity mActivity;
    /**
     * Backing list for the adapter, null until the first fetch or restore. Each web fetch replaces
     * it with a fresh empty list, which the response then fills.
     */
    private ArrayList<DrawingBean> mLatestNewsList;
    /**
     * Stops onResume from asking for permission more than once per fragment instance, so a denial
     * does not prompt again on every resume. onRefresh does not consult it.
     */
    private boolean mPermissionRequested;

    //Views
    private Dialog mDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt on every showDrawings call with a non-empty list, and null before the first such
     * call.
     */
    private DrawingAdapter mRecyclerAdapter;
    private TextView mTVNoLatestNews;

    //Retrofit related
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Kept so the loading dialog's back key can cancel the request, and so onFailure can tell a
     * cancel from a real error.
     */
    private Call<JsonElement> mCallLatestNews;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for later callbacks, including the asynchronous network callbacks.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lnformative_news, container, false);
        Log.d(TAG, "OnCreateView" );
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLatesNews);
        mRecyclerView = view.findViewById(R.id.recyclerViewLatestNews);
        mTVNoLatestNews = view.findViewById(R.id.textViewNoLatestNews);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "OnViewCreated" );
        // Built on every view creation, before onResume runs getLatestNewsFromWeb, which needs it.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // With a saved state, the list comes from the bundle and the saved position is scrolled
        // to. Otherwise a list still held by this instance, for example when only the view was
        // rebuilt, is shown without scrolling.
        if (savedInstanceState != null){
            mLatestNewsList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
            int position = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
            if (mLatestNewsList != null && mLatestNewsList.size() > 0){
                showDrawings(mLatestNewsList, position);
            }
        } else if (mLatestNewsList != null && mLatestNewsList.size() > 0) {
            showDrawings(mLatestNewsList, -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume" );
        // Set on every resume so that DownloadReceiver delivers results to this instance. Nothing
        // here clears it.
        DownloadReceiver.mOnDrawingDownloadListener = this;
        if (mLatestNewsList != null && mLatestNewsList.size() > 0) {
            //List already loaded, nothing to fetch
        } else {
            // A fetch waits for the write permission because getFileStatus checks external storage
            // for each entry.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!mPermissionRequested) {
                    mPermissionRequested = true;
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
                }
            } else {
                getLatestNewsFromWeb();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mLatestNewsList != null){
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Can be RecyclerView.NO_POSITION (-1) when no item is fully visible. showDrawings
                // treats -1 as no scroll.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mLatestNewsList);
                outState.putInt(KEY_SAVED_STATE_POSITION, position);
            }
        }

    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, because the loading dialog shows progress instead.
        // Unlike onResume, a refresh asks for permission every time it is missing.
        mSwipeRefreshLayout.setRefreshing(false);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        } else {
            getLatestNewsFromWeb();
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        //position pointer for the element which is clicked inside recycler view
        if (!AppUtils.isOnline(mContext)){
            AppUtils.showSnackBar(getView(),"No Internet Connection");
            return;
        }
        DrawingBean drawingBean = mLatestNewsList.get(position);
        String fileUrl = drawingBean.getUrl();
        //Start the service to download file
        drawingBean.setDownloadStatus(2);
        Intent intent = new Intent(mActivity, DownloadService.class);
        // The part after the last slash: for a url ending in "/docs/a.pdf" this gives "a.pdf". If
        // the url has no "/", the whole url is the name.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileUrl", fileUrl);
        // Echoed back in onFileDownloaded, which uses it to find the item again.
        intent.putExtra("filePosition", position);
        // Tag that onFileDownloaded must match before it acts on a result.
        intent.putExtra("owner", "FragmentDrawing");
        mActivity.startService(intent);
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
        // The whole list is rebound with the slide-in animation so the new status shows.
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onFileDownloaded(String owner, boolean success, int position, String filePath) {
        if (owner.equals("FragmentDrawing")){
            // The position is the one sent with the intent, so it indexes the list as it stood
            // when the download started; a result is ignored when that index is gone, or when the
            // item there is not marked as downloading (a refresh replaced the list meanwhile).
            if (mLatestNewsList == null || position < 0 || position >= mLatestNewsList.size()) {
                return;
            }
            DrawingBean drawingBean = mLatestNewsList.get(position);
            if (drawingBean.getDownloadStatus() != 2) {
                return;
            }
            // Success stores status 1 with the path. Failure stores 0, the same value a fetched
            // entry gets when no local copy exists, and still keeps the path the service reported.
            if (success) {
                drawingBean.setDownloadStatus(1);
                drawingBean.setFilePath(filePath);
            } else {
                drawingBean.setDownloadStatus(0);
                drawingBean.setFilePath(filePath);
            }
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext,
                    R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    private void getLatestNewsFromWeb(){
        // When offline, the current list and views stay as they were and only a snackbar appears.
        if (!AppUtils.isOnline(mContext)){
            AppUtils.showSnackBar(getView(),"No Internet Connection");
            return;
        }
        showLoadingDialog();
        // Replaced before the request is sent, and every branch below shows this same list. A
        // failed response or a non-ok status therefore shows the no-news text. A parse error
        // partway through keeps the entries parsed before it.
        mLatestNewsList = new ArrayList<>();
        mCallLatestNews = mAPIPlaceHolder.getLatestNews(AppUtils.address("http://www.school.example/api/get_page/?id=186"));
        mCallLatestNews.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!response.isSuccessful()){
                    showDrawings(mLatestNewsList, -1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources()
                            .getString(R.string.app_name), "Failed to get latest news");
                    return;
                }
                //Handle success here
                try {
                    // The Gson JsonElement is turned back into text and reparsed with org.json.
                    JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    // Expected shape is a status of "ok" plus page.attachments, an array of
                    // objects that each hold title, description and url. Any missing key throws
                    // JSONException and lands in the catch below.
                    if (jsonObject.getString("status").equals("ok")) {
                        JSONArray postsJsonArray = jsonObject.getJSONObject("page").getJSONArray("attachments");
                        for(int i = 0; i < postsJsonArray.length(); i++){
                            JSONObject childJSONObject = postsJsonArray.getJSONObject(i);
                            String title = childJSONObject.getString("title");
                            String description = childJSONObject.getString("description");
                            String url = childJSONObject.getString("url");
                            DrawingBean drawingBean = new DrawingBean(title, url, description);
                            //Check whether file is already downloaded or not
                            String filePath = getFileStatus(url);
                            // getFileStatus returns "" when there is no local copy, so each entry
                            // ends up as either ("", 0) or (local path, 1).
                            drawingBean.setFilePath(filePath.length() > 0 ? filePath : "");
                            drawingBean.setDownloadStatus(filePath.length() > 0 ? 1 : 0);
                            mLatestNewsList.add(drawingBean);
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
                    AppUtils.showAlert(mContext, mContext.getResources()
                            .getString(R.string.app_name), "Failed to get latest news");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                // A cancel comes only from the dialog's back key, which already dismissed the
                // dialog, so no alert is shown. The list is still empty here, so the no-news text
                // appears.
                if (mCallLatestNews.isCanceled()) {
                    showDrawings(mLatestNewsList, -1);
                    return;
                }
                //Handle failure here
                cancelLoadingDialog();
                showDrawings(mLatestNewsList, -1);
                AppUtils.showAlert(mContext, mContext.getResources()
                        .getString(R.string.app_name), "Failed to get latest news");
            }
        });
    }

    /**
     * Returns the absolute path of a local copy named by the url's last segment, or "" when the
     * url is null or empty, the name is empty, or the folder or file is absent. For example, a url
     * ending in "/files/b.doc" is looked up as b.doc inside the SmartSchool folder.
     */
    private String getFileStatus(String fileUrl){
        String fileStatus = "";
        if (fileUrl != null && fileUrl.length() > 0) {
            // Same split as in onRecyclerItemClick, so the file looked up here matches the name
            // sent to the download service. A url ending in "/" gives an empty name, which the
            // check below rejects.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            if (fileName.length() > 0) {
                //Check the file if exists
                File externalStorage = Environment.getExternalStorageDirectory();
                // The folder is a fixed name directly under the external storage root.
                File parentFolder = new File(externalStorage.getAbsolutePath() + "/SmartSchool/");
                if (parentFolder.exists()) {
                    File file = new File(parentFolder.getAbsolutePath(), fileName);
                    if (file.exists()) {
                        fileStatus = file.getAbsolutePath();
                    }
                }
            }
        }
        return fileStatus;
    }

    /**
     * focus is a position to scroll to, and -1 leaves the list at the top. A non-empty list gets a
     * new adapter and layout manager each time, which discards any earlier scroll. An empty list
     * hides the RecyclerView and shows the no-news text but keeps the old adapter.
     */
    private void showDrawings(ArrayList<DrawingBean> drawingsList, int focus){
        if (drawingsList.size() > 0) {
            mTVNoLatestNews.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerAdapter = new DrawingAdapter(drawingsList, mActivity, mContext, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext,
                    R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRecyclerAdapter);
            if (focus != -1){
                mRecyclerView.scrollToPosition(focus);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTVNoLatestNews.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingDialog(){
        // A new dialog is built on each call and replaces the reference to any earlier one.
        mDialog = AppUtils.progressDialog(mContext);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back cancels the pending request, which then reaches onFailure with
                    // isCanceled() true. Returning true consumes the key so the dialog does not
                    // handle it as well.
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

    private void cancelLoadingDialog(){
        // Does nothing when no dialog was created or it is already closed, as after a back-key
        // cancel.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
