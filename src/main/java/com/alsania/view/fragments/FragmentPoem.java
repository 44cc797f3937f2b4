/*
 * Loads a list of downloadable attachments from a web API into a RecyclerView, and starts a
 * download service when an item is tapped. onResume gates the first load on the write-storage
 * permission, then calls getPoemsFromWeb, which enqueues a Retrofit call and parses the JSON into
 * DrawingBean items. Each item is marked as already downloaded when getFileStatus finds its file
 * on external storage, and showStories then builds a fresh adapter. A tap marks the item in
 * progress and starts DownloadService; onFileDownloaded later matches the owner and position and
 * updates the item. The list and scroll position survive recreation through the saved-instance
 * bundle.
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

public class FragmentPoem extends Fragment implements OnRecyclerItemClickListener,
		OnDrawingDownloadListener, SwipeRefreshLayout.OnRefreshListener {

	public static final String TAG = "Fragment_Poem";
    /**
     * Request code for the permission request, matched again in onRequestPermissionsResult.
     */
    private static final int WRITE_EXTERNAL_PERMISSION_CODE = 101;
	private static final String KEY_SAVED_STATE_LIST = "savedStatePoemListKey",
			KEY_SAVED_STATE_POSITION = "savedStatePoemPositionKey";
	private Context mContext;
	private Activity mActivity;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView mRecyclerView;
	private DrawingAdapter mRecyclerAdapter;
	private TextView mTvNoPoems;
	private APIPlaceHolder mAPIPlaceHolder;
	/**
	 * Null until the first fetch or restore, and replaced at each fetch, so list positions are
	 * only valid until the next fetch.
	 */
	private ArrayList<DrawingBean> mPoemList;
	/**
	 * Kept so the back key on the loading dialog can cancel it and onFailure can tell a cancel
	 * from an error.
	 */
	private Call<JsonElement> mCallPoem;
	private Dialog mDialog;
	/**
	 * onResume runs again when the system permission dialog closes, so this flag keeps a denial
	 * from re-prompting on every resume.
	 */
	private boolean mPermissionRequested;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Log.d(TAG, "OnCreate");
		mContext = getContext();
		mActivity = getActivity();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_poem, container, false);
		Log.d(TAG, "OnCreateView");

		mSwipeRefreshLayout = v.findViewById(R.id.swipeRefreshPoem);
		mRecyclerView = v.findViewById(R.id.recyclerViewPoem);
		mTvNoPoems = v.findViewById(R.id.textViewNoPoems);
		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d(TAG, "OnViewCreated");

		mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
		
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// The saved position comes from findFirstCompletelyVisibleItemPosition and may be -1 when
		// no item was fully visible, which showStories treats as "do not scroll".
		if(savedInstanceState != null){
			mPoemList = savedInstanceState.getParcelableArrayList(KEY_SAVED_STATE_LIST);
			int savedPosition = savedInstanceState.getInt(KEY_SAVED_STATE_POSITION);
			if(mPoemList != null && mPoemList.size()>0)
				showStories(mPoemList, savedPosition);
		}
		else if(mPoemList != null && mPoemList.size()>0)
			showStories(mPoemList, -1);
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

		// Writes this instance into DownloadReceiver's static field, so the most recently resumed
		// instance is the one it refers to.
		DownloadReceiver.mOnDrawingDownloadListener = this;
		// A non-empty list skips the fetch, so returning to this screen does not reload; a null or
		// empty list fetches again.
		if(mPoemList != null && mPoemList.size()>0){
			return;
		}

        // After a grant, the resume that follows the dialog reaches this check again and takes the
        // fetch branch.
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(!mPermissionRequested) {
                mPermissionRequested = true;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
            }
        }
        else
            getPoemsFromWeb();
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mPoemList != null){
        	// The layout manager is only set by showStories for a non-empty list, so an empty
        	// fetched list leaves it null and nothing is saved.
        	LinearLayoutManager manager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        	if(manager != null){
        		int position = manager.findFirstCompletelyVisibleItemPosition();
        		outState.putParcelableArrayList(KEY_SAVED_STATE_LIST, mPoemList);
        		outState.putInt(KEY_SAVED_STATE_POSITION, position);
        	}
        }
    }

	@Override
	public void onRefresh() {
		// The swipe spinner is stopped at once, because the loading dialog shows progress instead.
		mSwipeRefreshLayout.setRefreshing(false);

		// Unlike onResume, this ignores mPermissionRequested and refetches even when a list is
		// already shown.
		if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_PERMISSION_CODE);
		else
			getPoemsFromWeb();
	}

	@Override
	public void onRecyclerItemClick(int position) {
		if(!AppUtils.isOnline(mContext)) {
			AppUtils.showSnackBar(getView(), "No Internet Connection");
			return;
		}

		// The adapter was built over this same list object, so the clicked position indexes it
		// directly.
		DrawingBean drawingBean = mPoemList.get(position);
		String url = drawingBean.getUrl();
		// Status 2 marks a download in progress; onFileDownloaded only acts on items still at 2.
		drawingBean.setDownloadStatus(2);
		Intent downloadService = new Intent(mActivity, DownloadService.class);
		downloadService.putExtra("fileName", url.substring(url.lastIndexOf("/") + 1));
		downloadService.putExtra("fileUrl", url);
        downloadService.putExtra("filePosition", position);
        // This owner tag comes back in onFileDownloaded, which ignores results carrying any other
        // owner.
        downloadService.putExtra("owner", "FragmentPoem");
		mActivity.startService(downloadService);

		// The whole list is redrawn with the slide-in animation, not just the changed row.
		mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
		mRecyclerAdapter.notifyDataSetChanged();
		mRecyclerView.scheduleLayoutAnimation();
	}

	@Override
	public void onFileDownloaded(String owner, boolean isDownloadSuccess, int position, String filePath) {
		// A refresh during a download replaces the list, so the bounds check and the status-2
		// check drop late results for items that no longer match.
		if(owner.equals("FragmentPoem") && position >= 0 && position < mPoemList.size()
				&& mPoemList.get(position).getDownloadStatus() == 2) {
			DrawingBean drawingBean = mPoemList.get(position);
			if(isDownloadSuccess) {
				drawingBean.setDownloadStatus(1);
				drawingBean.setFilePath(filePath);
			}
			else {
				// On failure the status goes back to 0, so the item can be tapped again.
				drawingBean.setDownloadStatus(0);
				drawingBean.setFilePath(filePath);
			}

			mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
			mRecyclerAdapter.notifyDataSetChanged();
			mRecyclerView.scheduleLayoutAnimation();
		}
	}

	private void getPoemsFromWeb() {
		if(!AppUtils.isOnline(mContext)) {
			AppUtils.showSnackBar(getView(), "No Internet Connection");
			return;
		}

		showLoadingDialog();
		// The new list is assigned before the request, so every error path below shows it empty
		// and the "no poems" text appears.
		mPoemList = new ArrayList<>();
		mCallPoem = mAPIPlaceHolder.getDrawings(AppUtils.address("http://www.school.example/api/get_page/?id=183"));
		mCallPoem.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				if(response.isSuccessful()){
					try {
						JSONObject jsonObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
						String isSuccess = jsonObject.getString("status");
						// Any status other than "ok" leaves the list empty.
						if(isSuccess.equals("ok")) {
							JSONObject pageObj = jsonObject.getJSONObject("page");
							JSONArray attachmentArray = pageObj.getJSONArray("attachments");
							for(int i = 0; i < attachmentArray.length(); i++){
								JSONObject attachmentObj = attachmentArray.getJSONObject(i);
								String title = attachmentObj.getString("title");
								String content = attachmentObj.getString("description");
								String url = attachmentObj.getString("url");
								DrawingBean drawingBean = new DrawingBean(title, url, content);
								// An empty string means the file is not stored locally; a
								// non-empty path marks the item downloaded with status 1.
								String filePath = getFileStatus(url);
								drawingBean.setFilePath(filePath.length()>0?filePath:"");
								drawingBean.setDownloadStatus(filePath.length()>0?1:0);
								mPoemList.add(drawingBean);
							}
							cancelLoadingDialog();
							showStories(mPoemList, -1);
						}
						else{
							cancelLoadingDialog();
							showStories(mPoemList, -1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						cancelLoadingDialog();
						// Items parsed before the failing entry are kept and shown, so a parse
						// error can give a partial list.
						showStories(mPoemList, -1);
						AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get poems");
					}
				}
				else{
					showStories(mPoemList, -1);
					cancelLoadingDialog();
					AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get poems");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				// The back key in the loading dialog already dismissed it, so a cancelled call
				// only refreshes the list without an alert.
				if(mCallPoem.isCanceled()) {
					showStories(mPoemList, -1);
					return;
				}
				
				cancelLoadingDialog();
				showStories(mPoemList, -1);
				AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get poems");
			}
		});
	}

	// Returns the local path of an already downloaded file, or "" if it is not on storage
	private String getFileStatus(String url){
		// A null or empty url, or one ending in '/', gives an empty file name, and the method then
		// returns "".
		if(url != null && url.length() > 0){
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			if(fileName.length() > 0){
				File rootPath = Environment.getExternalStorageDirectory();
				// Files are looked up in a fixed folder under the external storage root, not under
				// app-private storage.
				File dirPath = new File(rootPath.getAbsolutePath() + "/SmartSchool/");
				if(dirPath.exists()){
					File filePath = new File(dirPath.getAbsolutePath(), fileName);
					if(filePath.exists())
						return filePath.getAbsolutePath();
				}
			}
		}
		return "";
	}

	private void showStories(ArrayList<DrawingBean> storyList, int pos){
		// An empty list hides the RecyclerView and shows the empty-state text instead.
		if(storyList.size() > 0){
			mTvNoPoems.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);

			// A new adapter and layout manager on each call reset the scroll, so only a pos other
			// than -1 moves it.
			mRecyclerAdapter = new DrawingAdapter(storyList, mActivity, mContext, this);
			mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
			mRecyclerView.setAdapter(mRecyclerAdapter);

			if(pos != -1)
				mRecyclerView.scrollToPosition(pos);
		}
		else {
			mRecyclerView.setVisibility(View.GONE);
			mTvNoPoems.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == WRITE_EXTERNAL_PERMISSION_CODE){
            // Only the first result is read, since the request asks for one permission.
            if(grantResults.length > 0){
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
					AppUtils.showSnackBar(getView(), "Permission denied");
                }
            }
        }
    }

    private void showLoadingDialog(){
		// A new dialog is made on each call; the null check covers a helper that returns no
		// dialog.
		mDialog = AppUtils.progressDialog(mContext);
		if(mDialog != null && !mDialog.isShowing()){
			mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Cancelling makes Retrofit call onFailure, where isCanceled is true.
					if(keyCode == KeyEvent.KEYCODE_BACK){
						mCallPoem.cancel();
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
		// Does nothing when no dialog exists or it was already dismissed, such as after a back-key
		// cancel.
		if(mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}
}
