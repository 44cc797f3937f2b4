/*
 * Shows a list of drawing attachments fetched from a web API and lets the user download each one
 * through DownloadService. onResume starts a fetch when the list is empty and storage write
 * permission is held; otherwise it asks for the permission once per fragment instance.
 * getDrawingsFromWeb parses the response into DrawingBean items, marking each as downloaded or not
 * by looking for a matching file on external storage, and showDrawings binds them to a new
 * adapter. A click marks an item as downloading and starts the service, and the result comes back
 * through onFileDownloaded because the fragment sets itself as DownloadReceiver's static listener.
 * The list and the scroll position survive recreation through the saved-state bundle.
 */
package com.alsania.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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

public class FragmentDrawing extends Fragment implements OnRecyclerItemClickListener,OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "Fragment_Drawing";
    /**
     * Request code shared by both permission requests and matched in onRequestPermissionsResult,
     * which only reacts to a denial.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;

    //SavedState Keys
    private static final String KEY_SAVED_STATE_LIST = "savedStateDrawingListKey";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String KEY_SAVED_STATE_POSITION = "savedStateDrawingPositionKey";

    /**
     * Context and activity are captured once in onCreate and used later for permission checks,
     * starting the service, dialogs and adapters.
     */
    private Context mContext;
    private Activity mActivity;
    private DownloadReceiver mDownloadReceiver;

    //Views
    private RecyclerView mRecyclerView;
    private TextView mTVNoDrawings;
    private DrawingAdapter mRecyclerAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    //Dialog
    private Dialog mDialog;

    //List of Model that hold data
    private ArrayList<DrawingBean> mDrawingList;

    //API Handler
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * The pending drawings request, replaced on each fetch and kept so onDestroyView and the
     * loading dialog's back key can cancel it.
     */
    private Call<JsonElement> mCallDrawings;

    //Storage permission has been asked for once from onResume
    private boolean mPermissionRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"OnCreate");
        mContext = getContext();
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawing,container,false);
        Log.d(TAG,"OnCreateView");
        //Initialize Views
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshDrawing);
        mRecyclerView = view.findViewById(R.id.recyclerViewDrawings);
        mTVNoDrawings = view.findViewById(R.id.textViewNoDrawings);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG,"OnViewCreated");
        //API Handlers
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A bundle with a non-empty list restores it and scrolls to the saved position; an absent
        // or empty list leaves mDrawingList as read, so onResume fetches again.
        if(savedInstanceState != null){
            mDrawingList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
            int position = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
            //Show Data in Adapter if there is data from SavedState
            if(mDrawingList != null && mDrawingList.size() > 0){
                showDrawings(mDrawingList,position);
            }
        }else if(mDrawingList != null && mDrawingList.size() > 0){
            showDrawings(mDrawingList,-1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG,"OnStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"OnResume");
        // Each resume points the receiver's static listener at this fragment, so download results
        // reach onFileDownloaded.
        DownloadReceiver.mOnDrawingDownloadListener = this;
        //Load data from web only if data is not restored from saved state
        if(mDrawingList != null && mDrawingList.size() > 0){
            return;
        }
        //Get Data from Web
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            if (!mPermissionRequested) {
                mPermissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
            }
        }else {
            getDrawingsFromWeb();
        }
     
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes Retrofit deliver onFailure with isCanceled true, which takes the branch
        // that only redraws the list.
        if (mCallDrawings != null) {
            mCallDrawings.cancel();
        }
        cancelLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDrawingList != null) {
            // The layout manager is set by showDrawings; if none is set, nothing is saved and the
            // next resume fetches again.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                // This returns -1 when no item is fully visible, and showDrawings treats -1 as "do
                // not scroll".
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mDrawingList);
                outState.putInt(KEY_SAVED_STATE_POSITION,position);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; progress shows in the loading dialog that
        // getDrawingsFromWeb opens. Unlike onResume, a refresh asks for permission every time it
        // is missing.
        mSwipeRefreshLayout.setRefreshing(false);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
        }else {
            getDrawingsFromWeb();
        }
    }

    @Override
    public void onRecyclerItemClick(int position) {
        if(!AppUtils.isOnline(mContext)){
            //Internet Connection is not available
            AppUtils.showSnackBar(getView(),"No Internet Connection");
            return;
        }
        // The bean is shared with the adapter, so setting status 2 here is what the redraw below
        // shows, and onFileDownloaded accepts a result only while the item is still at 2.
        DrawingBean drawingBean = mDrawingList.get(position);
        String fileUrl = drawingBean.getUrl();
        //2 = downloading
        drawingBean.setDownloadStatus(2);
        Intent intent = new Intent(mActivity, DownloadService.class);
        // The file name is the part after the last slash, so "…/docs/plan.pdf" gives "plan.pdf".
        // getFileStatus builds names the same way, so both must keep matching.
        intent.putExtra("fileName",fileUrl.substring(fileUrl.lastIndexOf("/") + 1));
        intent.putExtra("fileUrl",fileUrl);
        // Position and owner are sent back with the result; onFileDownloaded checks the owner tag
        // and uses the position to find the item.
        intent.putExtra("filePosition",position);
        intent.putExtra("owner","FragmentDrawing");
        mActivity.startService(intent);
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext,R.anim.item_layout_left_to_right_anim));
        // A full notify redraws every row with the new status and replays the left-to-right layout
        // animation.
        mRecyclerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onFileDownloaded(String owner, boolean status, int position, String filepath) {
        if(owner.equals("FragmentDrawing") && position >= 0 && position < mDrawingList.size()
                && mDrawingList.get(position).getDownloadStatus() == 2){
            // The position is the one sent with the intent in onRecyclerItemClick; a position
            // outside the current mDrawingList, or an item there not marked as downloading (a
            // refresh replaced the list meanwhile), is ignored.
            DrawingBean drawingBean = mDrawingList.get(position);
            // Both outcomes store the path the service reported; only the status differs, 1 on
            // success and 0 on failure.
            if(status){
                //1 = downloaded
                drawingBean.setDownloadStatus(1);
                drawingBean.setFilePath(filepath);
            }
            else{
                //0 = not downloaded
                drawingBean.setDownloadStatus(0);
                drawingBean.setFilePath(filepath);
            }
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext,R.anim.item_layout_left_to_right_anim));
            mRecyclerAdapter.notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }
    
    //Function for Getting The drawings from Web
    private void getDrawingsFromWeb() {
        if(!AppUtils.isOnline(mContext)){
            //Internet Connection is not available
            AppUtils.showSnackBar(getView(),"No Internet Connection");
            return;
        }
        //Proceed to Download Data from WEB
        showLoadingDialog();
        // The list is replaced before the request, so each callback path shows this new list,
        // which is empty unless parsing added items. Results for downloads started on the old list
        // are then ignored, because new items start at 0 or 1.
        mDrawingList = new ArrayList<>();
        mCallDrawings = mAPIPlaceHolder.getDrawings(AppUtils.address("https://www.school.example/api/get_page/?id=175"));
        mCallDrawings.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // A non-2xx response shows the empty list, which brings up the "no drawings" text,
                // and an alert.
                if(!response.isSuccessful()){
                    showDrawings(mDrawingList,-1);
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Failed to get drawings");
                    return;
                }
                //Response is Successful
                try{
                    // The Gson body is turned back into text and parsed with org.json; a null body
                    // makes requireNonNull throw NullPointerException, which the JSONException
                    // handler below does not catch.
                    JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    String status = jsonObject.getString("status");
                    // Expected shape: status "ok" and page.attachments, each entry with title,
                    // description and url. A missing key throws JSONException, and the catch then
                    // shows whatever items were added before it.
                    if(status.equals("ok")){
                        JSONArray jsonArrayAttachments = jsonObject.getJSONObject("page").getJSONArray("attachments");
                        for(int i = 0;i<jsonArrayAttachments.length();i++){
                            JSONObject object = jsonArrayAttachments.getJSONObject(i);
                            String drawingTitle = object.getString("title");
                            String drawingDesc = object.getString("description");
                            String drawingUrl = object.getString("url");
                            DrawingBean drawingBean = new DrawingBean(drawingTitle,drawingUrl,drawingDesc);
                            // A non-empty path means the file is already on local storage, so the
                            // item starts as downloaded (1).
                            String filepath = getFileStatus(drawingUrl);
                            if(filepath.length() > 0){
                                drawingBean.setFilePath(filepath);
                                drawingBean.setDownloadStatus(1);
                            }else{
                                drawingBean.setFilePath("");
                                drawingBean.setDownloadStatus(0);
                            }
                            mDrawingList.add(drawingBean);
                        }
                        //Display the drawings in adapter
                        cancelLoadingDialog();
                        showDrawings(mDrawingList,-1);

                    }else {
                        //Status is not ok
                        cancelLoadingDialog();
                        showDrawings(mDrawingList,-1);
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                    cancelLoadingDialog();
                    showDrawings(mDrawingList,-1);
                    AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Failed to get drawings");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // A cancel comes from onDestroyView or the dialog's back key, and both have
                // already dismissed the dialog, so this path only redraws.
                if (mCallDrawings.isCanceled()) {
                    //Request Canceled by User
                    showDrawings(mDrawingList,-1);
                    return;
                }
                //Failed to get response
                cancelLoadingDialog();
                showDrawings(mDrawingList,-1);
                AppUtils.showAlert(mContext,mContext.getResources().getString(R.string.app_name),"Failed to get drawings");

            }
        });
    }
    //Returns the local path of the downloaded file, or "" if not downloaded
    private String getFileStatus(String fileurl) {
        // Looks for a file named after the last URL segment in a SmartSchool folder at the
        // external storage root, for example ".../files/a.pdf" gives
        // "<storage>/SmartSchool/a.pdf". It returns the absolute path if that file exists. A null
        // or empty URL, a URL ending in "/", a missing folder or a missing file all give "".
        if(fileurl != null && fileurl.length() > 0){
            String filename = fileurl.substring(fileurl.lastIndexOf("/") + 1);
            if(filename.length() > 0){
                File baseFile = Environment.getExternalStorageDirectory();
                File directory = new File(baseFile.getAbsolutePath()+"/SmartSchool/");
                if(directory.exists()){
                    File file = new File(directory.getAbsolutePath(),filename);
                    if(file.exists()){
                        return file.getAbsolutePath();
                    }else{
                        return "";
                    }
                }else{
                    return "";
                }
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    //Function to Display Data in Adapter
    private void showDrawings(ArrayList<DrawingBean> drawingList, int position) {
        // Each non-empty call builds a new adapter and layout manager over the given list, so
        // later status changes to mDrawingList beans show after a notify. An empty list hides the
        // recycler, shows the text and leaves mRecyclerAdapter as it was.
        if(drawingList.size() > 0){
            mTVNoDrawings.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(mContext,R.anim.item_layout_left_to_right_anim);
            mRecyclerAdapter = new DrawingAdapter(drawingList,mActivity,mContext,this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(animation);
            mRecyclerView.setAdapter(mRecyclerAdapter);
            // -1 means keep the default top position.
            if(position != -1){
                mRecyclerView.scrollToPosition(position);
            }
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mTVNoDrawings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers a DownloadReceiver for the "com.alsania.downloadservice" action on the cached
     * context and makes this fragment its static listener.
     */
    private void registerReceiver(){
        mDownloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alsania.downloadservice");
        mContext.registerReceiver(mDownloadReceiver,intentFilter);
        DownloadReceiver.mOnDrawingDownloadListener = this;
    }
    /**
     * Unregisters only a receiver this fragment created; the reference is kept after
     * unregistering.
     */
    private void unRegisterReceiver(){
        if(mDownloadReceiver != null){
            mContext.unregisterReceiver(mDownloadReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == WRITE_EXTERNAL_PERMISSION_CODE){
            // Only a denial is reported; an empty result array, as given for an interrupted
            // request, is ignored.
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                AppUtils.showSnackBar(getView(),"Permission denied");
            }
        }
    }

    private void showLoadingDialog(){
        // AppUtils.progressDialog supplies the dialog and mDialog now points to it, so
        // cancelLoadingDialog dismisses only the latest one.
        mDialog = AppUtils.progressDialog(mContext);
        if(!mDialog.isShowing()){
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Back cancels the pending request and dismisses the dialog; returning true
                    // consumes the key, and onFailure then sees isCanceled and only redraws.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        mCallDrawings.cancel();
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
        // The null check covers a call before any dialog has been shown, such as onDestroyView
        // when no fetch ran.
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}
