/*
 * Lets a student pick an academic year, checks whether results may be shown, then fetches exam
 * marks grouped by exam into an expandable list, and downloads report files that the list's
 * adapter hands back. onViewCreated builds the Retrofit API and loads the years into the spinner.
 * Picking a year, or toggling the view from the menu, calls getResultAllowedStudent, whose "1" or
 * "2" status calls getExamMarksFromWeb, which feeds showExamMarks. Downloads at API 29 and above
 * stream into MediaStore Downloads on a worker thread. Below 29 they go through DownloadManager
 * and a completion receiver registered in onCreate. The notification builder, manager and id set
 * by DownloadNotificationManager are reused by the progress, extras and completion updates, so
 * they need it to have run first.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alsania.R;
import com.alsania.adapters.ExamMarksAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.ExamMarksGroup;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.NameValueBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the spinner's selection listener and as the adapter's download-click callback, so list
 * rows and spinner changes both route back into this fragment.
 */
public class FragmentExamMarksNew extends Fragment implements
		AdapterView.OnItemSelectedListener, OnItemDownloadClickListener {

	public static final String TAG = FragmentExamMarksNew.class
			.getSimpleName();
	private APIPlaceHolder mAPIPlaceHolder;
	/**
	 * Each field is replaced by a fresh call every time its request method runs.
	 */
	private Call<JsonElement> mCallAcademicYear, mCallExamMarks, mGetResultAllowed ;
	private FragmentManager mManager;
	private Activity mActivity;
	private Context mContext;
	private Dialog mDialog;
	private ExpandableListView mExpandableListViewExamMarks;
	private TextView mTvNoExamsAvailable;
	private Spinner mSpinnerAcYear;
	/**
	 * These are captured in onCreateOptionsMenu, and onOptionsItemSelected toggles them, so the
	 * menu must already be created before any of them is used.
	 */
	private MenuItem mMenuItemActivity, mMenuItemInActivity, mMenuImgActivity, mMenuImgInActivity;
	/**
	 * Starts empty and is set from the chosen bean's ACADEMICYEAR in onItemSelected. It is the
	 * year sent to the exam-marks endpoint and stamped on each group.
	 */
	private String mStrAcYear = "";
	/**
	 * Filled in the same loop as mAcYearList, so a spinner position indexes the matching bean
	 * here.
	 */
	private List<FeeDueAcademicYearBean> mACYearBeanList;
	private List<String> mAcYearList = new ArrayList<>();
	private List<ExamMarksGroup> mExamMarksList = new ArrayList<>();
	/**
	 * Sent to the exam-marks endpoint as "1" or "0", and picks which pair of menu items is
	 * visible.
	 */
	private boolean isActivityView = false;
	private static final int PERMISSION_REQUEST_CODE =1;
	private static final int OPEN_REQUEST_CODE = 42;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private static final String CHANNEL_ID = "download_channel";
	/**
	 * Static, so ids keep increasing across fragment instances, and each
	 * DownloadNotificationManager call gets its own notification.
	 */
	private static int lastNotificationId = 1;
	/**
	 * url and fileName keep the last clicked item, so onRequestPermissionsResult can start that
	 * download after a grant.
	 */
	private String url;
	private String fileName;
	/**
	 * The id that the current builder posts under. Progress and completion updates reuse it, so
	 * they replace one notification instead of adding new ones.
	 */
	private int notificationId;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mContext = getContext();
		mManager = getParentFragmentManager();

		// Runs only at API 29 and below. It asks for storage write permission, listens for
		// DownloadManager completions and posts the first notification. At exactly 29 this still
		// runs, although onItemClick takes the MediaStore path there.
		if (Build.VERSION.SDK_INT <= 29) {
			requestStoragePermissionAndDownload();
			registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			DownloadNotificationManager(mContext);
		}
	}

	private void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
		mContext.registerReceiver(receiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exam_marks_new, container,
				false);
		mExpandableListViewExamMarks = (ExpandableListView) view
				.findViewById(R.id.expandableListViewExamMarks);
		mTvNoExamsAvailable = (TextView) view
				.findViewById(R.id.textViewNoExamMarks);
		mSpinnerAcYear = view.findViewById(R.id.spinnerAcademicYear);
		// Sets the static header text held by ActivityHome.
		ActivityHome.mHeader.setText("All Year Exam Results");
		// Without this the fragment's onCreateOptionsMenu is not called, and the menu item fields
		// stay null.
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The API interface must exist before getAcademicYear, and before any spinner callback
		// that leads to a request.
		mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(
				APIPlaceHolder.class);
		// The listener is attached before getAcademicYear sets the adapter. Setting a non-empty
		// adapter normally selects position 0, which starts the results chain without a tap.
		mSpinnerAcYear.setOnItemSelectedListener(this);
		getAcademicYear();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_exam_time_table, menu);
		MenuItem mSyncItem = menu.findItem(R.id.sync_info_exam_time_table);
		mSyncItem.setVisible(false);
		// In activity view, activity_view and img_view_checked are shown. Otherwise normal_view
		// and img_view are shown.
		if (isActivityView) {
			mMenuItemActivity = menu.findItem(R.id.activity_view).setVisible(true);
			mMenuItemInActivity = menu.findItem(R.id.normal_view).setVisible(false);
			mMenuImgActivity = menu.findItem(R.id.img_view_checked).setVisible(true);
			mMenuImgInActivity = menu.findItem(R.id.img_view).setVisible(false);
		} else {
			mMenuItemActivity = menu.findItem(R.id.activity_view).setVisible(false);
			mMenuItemInActivity = menu.findItem(R.id.normal_view).setVisible(true);
			mMenuImgActivity = menu.findItem(R.id.img_view_checked).setVisible(false);
			mMenuImgInActivity = menu.findItem(R.id.img_view).setVisible(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Tapping a visible item switches to the other mode: the activity items set false and the
		// normal items set true. It then swaps the visible pair and reloads through the permission
		// check rather than fetching marks directly.
		switch (item.getItemId()) {
			case R.id.activity_view:
			case R.id.img_view_checked:
				isActivityView = false;
				mMenuItemActivity.setVisible(false);
				mMenuItemInActivity.setVisible(true);
				mMenuImgActivity.setVisible(false);
				mMenuImgInActivity.setVisible(true);
				getResultAllowedStudent();
				break;
			case R.id.normal_view:
			case R.id.img_view:
				isActivityView = true;
				mMenuItemActivity.setVisible(true);
				mMenuItemInActivity.setVisible(false);
				mMenuImgActivity.setVisible(true);
				mMenuImgInActivity.setVisible(false);
				getResultAllowedStudent();
				break;
		}
		// Reports every item as handled, including ids that no case matches.
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		int selectedPos = position;
		// For example, position 1 reads mACYearBeanList.get(1), the bean whose COMBINEACYEAR is
		// the second spinner label.
		mStrAcYear = mACYearBeanList.get(selectedPos).getAcademicYear();
		getResultAllowedStudent();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * When offline, only a snackbar is shown and the lists keep their earlier contents.
	 */
	private void getAcademicYear() {
		if (!AppUtils.isOnline(mContext)) {
			AppUtils.showSnackBar(getView(), "No Internet Connection");
			return;
		}
		mAcYearList = new ArrayList<String>();
		mACYearBeanList = new ArrayList<FeeDueAcademicYearBean>();
		mCallAcademicYear = mAPIPlaceHolder.getStudentAcYearDetails(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID);
		mCallAcademicYear.enqueue(new Callback<JsonElement>() {

			@Override
			public void onResponse(Call<JsonElement> call,
								   Response<JsonElement> response) {
				Log.d(TAG, call.request().url() + " \n " + response);

				if (!response.isSuccessful()) {
					AppUtils.showAlert(mContext, mContext.getResources().getString(
							R.string.app_name), "Exam marks are not yet updated.");
					return;
				}
				try {
					// Expects an object with a "StudentAcademicyearlist" array. COMBINEACYEAR is
					// read with getString, so an entry without it throws and ends the loop in the
					// catch. The three optString fields fall back to empty text instead.
					JSONObject jsonObject = new JSONObject(response.body()
							.toString());
					JSONArray jsonArray = jsonObject
							.getJSONArray("StudentAcademicyearlist");
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject = jsonArray.getJSONObject(i);
						// The combined text is what the spinner shows, while ACADEMICYEAR, stored
						// in the bean, is what later requests send.
						String comAcYear = jsonObject.getString("COMBINEACYEAR");
						FeeDueAcademicYearBean aYear = new FeeDueAcademicYearBean(
								jsonObject.optString("ACTIVEYEAR"),
								jsonObject.optString("ACADEMICYEAR"),
								jsonObject.optString("COMBINEACYEAR"));
						mACYearBeanList.add(aYear);
						mAcYearList.add(comAcYear);
					}
					// With no years the spinner gets no adapter, so no selection fires and no
					// marks are requested.
					if (mACYearBeanList.size() > 0) {
						// Creating adapter for spinner
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								mContext, R.layout.support_simple_spinner_dropdown_item,
								mAcYearList);
						dataAdapter
								.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
						mSpinnerAcYear.setAdapter(dataAdapter);
					} else {
						AppUtils.showSnackBar(getView(),
								"No Academic year details available");
					}
				} catch (JSONException e) {
					AppUtils.showAlert(mContext, mContext.getResources().getString(
							R.string.app_name), "Exam marks are not yet updated. ");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, call.request().url() + " \n " + t.getMessage());

				AppUtils.showAlert(mContext, mContext.getResources().getString(
						R.string.app_name), "Exam marks are not yet updated. ");
			}
		});
	}

	/**
	 * Asks the server, per school, user and class, whether results may be shown before fetching
	 * marks.
	 */
	private void getResultAllowedStudent() {
		if (!AppUtils.isOnline(mContext)) {
			AppUtils.showSnackBar(getView(), "No Internet Connection");
			return;
		}

		mGetResultAllowed = mAPIPlaceHolder.getResultAllowedStudent(
				AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, AppUtils.G_CLASSID);
		mGetResultAllowed.enqueue(new Callback<JsonElement>() {

			@Override
			public void onResponse(Call<JsonElement> call,
								   Response<JsonElement> response) {
				Log.d(TAG, call.request().url() + " \n " + response);
				try {
					// String.valueOf turns a null body into "null". JSONObject rejects that as not
					// an object, so the catch shows the failure alert.
					JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
					// Only "01" is acted on. Any other status code passes through the try without
					// showing anything.
					if(jsonObject.getString("Status Code").equals("01")){
						JSONArray jsonArray = jsonObject
								.getJSONArray("STATUS");

						// Each STATUS entry is handled on its own. "1" and "2" both fetch marks,
						// "0" shows the server's Message and the no-exams text, and other values
						// are ignored. Two allowing entries would start two fetches.
						for (int i = 0; i < jsonArray.length(); i++){
							jsonObject = jsonArray.getJSONObject(i);
							String status =jsonObject.getString("Status");

							if(status.equals("2")){

							getExamMarksFromWeb();}
							else if (status.equals("1")){
								getExamMarksFromWeb();
							}

							else if (status.equals("0")){
							String strMessage = jsonObject.getString("Message");
								mTvNoExamsAvailable.setVisibility(View.VISIBLE);
								AppUtils.showAlert(mContext, mContext
										.getResources()
										.getString(R.string.app_name),
										strMessage);

						}
					}
				}
				} catch (JSONException e) {
					e.printStackTrace();
					AppUtils.showAlert(mContext, mContext
									.getResources()
									.getString(R.string.app_name),
							"Failed to get details");
				}
				// This check runs after parsing. An unsuccessful response whose body fails to
				// parse therefore shows the alert twice, once from the catch and once here.
				if (!response.isSuccessful()) {
					AppUtils.showAlert(mContext, mContext
									.getResources()
									.getString(R.string.app_name),
							"Failed to get details");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, call.request().url() + " \n " + t.getMessage());
				AppUtils.showAlert(mContext, mContext
								.getResources()
								.getString(R.string.app_name),
						"Failed to get details");
			}
		});
	}

	/**
	 * When offline, the snackbar is shown and no dialog is opened.
	 */
	private void getExamMarksFromWeb() {
		if (!AppUtils.isOnline(mContext)) {
			AppUtils.showSnackBar(getView(), "No Internet Connection");
			return;
		}
		showLoadingDialog();
		// Maps the menu mode onto the "1"/"0" flag the endpoint takes.
		int intActivityView = 0;
		if (isActivityView) {
			intActivityView = 1;
		} else {
			intActivityView = 0;
		}
		// A new list per call means every failure path below passes an empty list to
		// showExamMarks, which shows the no-exams text.
		mExamMarksList = new ArrayList<ExamMarksGroup>();
		mCallExamMarks = mAPIPlaceHolder.getExamMarksYearWise(
				AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mStrAcYear, String.valueOf(intActivityView));
		mCallExamMarks.enqueue(new Callback<JsonElement>() {

			@Override
			public void onResponse(Call<JsonElement> call,
								   Response<JsonElement> response) {
				Log.d(TAG, call.request().url() + " \n " + response);
				if (!response.isSuccessful()) {
					cancelLoadingDialog();
					showExamMarks(mExamMarksList);
					AppUtils.showAlert(mContext, mContext.getResources().getString(
							R.string.app_name), "Exam marks are not yet updated. ");
					return;
				}
				JSONObject jsonObject = null;
				JSONArray jsonArray = null;
				JSONArray jsonArraySubjects = null;
				try {
					jsonObject = new JSONObject(response.body().toString());
					// A status other than "01" skips parsing and shows the empty list with no
					// alert.
					if (jsonObject.getString("Status Code").equals("01")) {
						jsonArray = jsonObject
								.getJSONArray("StudentAcademicyearExamMarks");
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObject = jsonArray.getJSONObject(i);
							String groupName = jsonObject.getString("GROUPNAME");
							String groupID = jsonObject.getString("GROUPID");
							// All four group keys use getString. A missing one throws, but the
							// groups already added stay in mExamMarksList and the catch still
							// shows them.
							String isMobile = jsonObject.getString("ISMOBILE");
							String isMobileGrid = jsonObject.getString("ISMOBILEGRID");
							jsonArraySubjects = jsonObject
									.getJSONArray("Subjects");
							List<NameValueBean> subjectsList = null;
							ExamMarksGroup mExamMarksGroup = new ExamMarksGroup(
									groupName, groupID, isMobile, isMobileGrid);
							mExamMarksGroup.setAcYear(mStrAcYear);
							subjectsList = new ArrayList<NameValueBean>();
							// f holds the group's running total across its subjects.
							float f = 0;
							for (int j = 0; j < jsonArraySubjects.length(); j++) {
								// Subjects are read only when ISMOBILEGRID is "0". Other groups
								// get an empty subject list and no Total row.
								if(isMobileGrid.equals("0")) {
									jsonObject = jsonArraySubjects.getJSONObject(j);
									NameValueBean nvb = new NameValueBean(
											jsonObject.getString("Subject"),
											jsonObject.getString("MARK"),
											jsonObject.getString("GRADE"),
											jsonObject.getString("MAXMARK"));
									subjectsList.add(nvb);
									// Only subjects whose ISADDITIONALSUBJECT is "0" add to the
									// total. A value that does not parse leaves finalMarks at 0.
									// For example, values "80" and "75" plus an additional subject
									// give the row Total "155.0".
									float finalMarks = 0;
									String strSubID = jsonObject.getString("ISADDITIONALSUBJECT");
									try{
									if (strSubID.equals("0")) {
										finalMarks = Float.valueOf(nvb.getValue());
									}
									}catch (NumberFormatException e){
										f=f+0;
									}
										f=f+finalMarks;

									// After the last subject a Total row and a blank row are
									// appended. With no subjects the loop never runs, so no Total
									// row is added.
									if(j == jsonArraySubjects.length()-1) {
										subjectsList.add(new NameValueBean("Total", String.valueOf(f)));
										subjectsList.add(new NameValueBean("", ""));
									}
								}
							}
							mExamMarksGroup.setSubjectMarks(subjectsList);
							mExamMarksList.add(mExamMarksGroup);
						}
					}
					cancelLoadingDialog();
					showExamMarks(mExamMarksList);
				} catch (JSONException e) {

					cancelLoadingDialog();
					showExamMarks(mExamMarksList);
					AppUtils.showAlert(mContext, mContext.getResources().getString(
							R.string.app_name), "Exam marks are not yet updated. ");

				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, call.request().url() + " \n " + t.getMessage());
				cancelLoadingDialog();
				showExamMarks(mExamMarksList);
				AppUtils.showAlert(mContext, mContext.getResources().getString(
						R.string.app_name), "Exam marks are not yet updated. ");
			}
		});
	}

	/**
	 * Builds a new adapter on each call, with this fragment as its download listener, and replays
	 * the top-to-bottom layout animation.
	 */
	private void showExamMarks(List<ExamMarksGroup> list) {
		if (list.size() > 0) {
			mTvNoExamsAvailable.setVisibility(View.GONE);
			mExpandableListViewExamMarks.setVisibility(View.VISIBLE);
			ExamMarksAdapter adapter = new ExamMarksAdapter(mActivity,
					list, this);
			LayoutAnimationController resId = AnimationUtils.loadLayoutAnimation(
					mContext, R.anim.item_layout_top_to_bottom_anim);
			mExpandableListViewExamMarks.setLayoutAnimation(resId);
			mExpandableListViewExamMarks.setAdapter(adapter);
			// Index 0 exists here because the list is non-empty. The first group opens expanded.
			mExpandableListViewExamMarks.expandGroup(0);
		} else {
			mExpandableListViewExamMarks.setVisibility(View.GONE);
			mTvNoExamsAvailable.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call asks AppUtils for a dialog and overwrites mDialog. The key listener returns false,
	 * so every key falls through to the dialog's default handling.
	 */
	private void showLoadingDialog() {
		mDialog = AppUtils.progressDialog(mActivity);
		if (!mDialog.isShowing()) {
			mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					// do nothing
					return false;
				}
			});
			mDialog.show();
		}
	}
	/**
	 * Shares mDialog with the loading dialog, so cancelLoadingDialog dismisses whichever of the
	 * two was shown last.
	 */
	private void showDownLoadingDialog() {
		mDialog = AppUtils.progressDialog(mActivity,"Downloading...");
		if (!mDialog.isShowing()) {
			mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					// do nothing
					return false;
				}
			});
			mDialog.show();
		}
	}

	/**
	 * Same check-then-dismiss as cancelLoadingDialog, but public.
	 */
	public void hideProgressDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}


	private void cancelLoadingDialog() {

		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	/**
	 * The URL and name are kept in fields before branching, so a later permission grant can reuse
	 * them.
	 */
	@Override
	public void onItemClick(String strPdfUrl, String pdfName) {
		this.url = strPdfUrl;
		this.fileName=	pdfName;

		if (Build.VERSION.SDK_INT >= 29) { // Android 10 and above
			savePdfAttach(mContext,url,fileName);
		} else {
			initiateDownload(url, fileName);
		}
	}

	/**
	 * It dismisses any progress dialog first, so in savePdfAttach the Downloading dialog closes
	 * once the connection has succeeded.
	 */
	private void DownloadNotificationManager(Context context) {
		cancelLoadingDialog();

		 notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 builder = new NotificationCompat.Builder(context, CHANNEL_ID);

		// Generate a unique notification ID to allow for multiple active notifications
		notificationId = lastNotificationId++;

		// Each call takes the counter's current value and then increments it. For example, the
		// first call uses id 1 and leaves the counter at 2. The bar starts at 100 of 100, not
		// indeterminate.
		builder.setContentText("Download process")
				.setProgress(100, 100, false)
				.setSmallIcon(R.drawable.ic_new_receipt_download)
				.setAutoCancel(true);

		// Show notification
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * Updates the download's notification under the same id, then shows a snackbar with an Open
	 * action. It touches views, so callers reach it on the main thread: the receiver runs there
	 * and savePdfAttach posts to it.
	 */
	public void downloadCompleted(Uri fileUri) {
		builder.setContentText("Download completed")
				.setSmallIcon(R.drawable.ic_new_receipt_download)
				.setProgress(100, 100, false)
				.setAutoCancel(true);
		notificationManager.notify(notificationId, builder.build());

		// The snackbar needs the fragment's view, so it is skipped when the view is gone by the
		// time the download finishes.
		if (getView() == null) {
			cancelLoadingDialog();
			return;
		}
		// setDuration(5000) replaces the LENGTH_LONG timing with five seconds.
		Snackbar snackbar = Snackbar.make(getView(), "Download Successfully...", Snackbar.LENGTH_LONG)
				.setDuration(5000); // Set duration longer than the default

		View sbView = snackbar.getView();
		TextView textView = sbView.findViewById(R.id.snackbar_text);
		textView.setTextColor(getResources().getColor(R.color.white)); // Set text color

		// Set Snackbar position to bottom
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
		// Bottom gravity plus the margin from the dimension resource sets how high above the
		// bottom the bar sits.
		params.gravity = Gravity.BOTTOM;
		params.bottomMargin = (int) getResources().getDimension(R.dimen.custom_snackbar_height); // Set margin
		sbView.setLayoutParams(params);

		snackbar.show();
		cancelLoadingDialog();

		// The action is added after show. The file's MIME type comes from the ContentResolver, and
		// the read grant lets the viewer app open the content URI.
		snackbar.setAction("Open", v -> {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String mimeType = mContext.getContentResolver().getType(fileUri);
			intent.setDataAndType(fileUri, mimeType);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showToast("No app installed to open the file");
			}
		});
	}

	/**
	 * Acts only on OPEN_REQUEST_CODE with RESULT_OK, and then reads the returned data URI.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			Uri uri = data.getData();
			openPdf(uri);
		}
	}

	/**
	 * Returns null when MimeTypeMap knows no type for the URI's extension.
	 */
	private String getMimeTypeFromUri(Uri uri) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	}

	public void openPdf(Uri uri) {
		String fileType = getFileTypeFromUri(uri);
		if (fileType != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, getMimeType(fileType));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showToast("No app installed to open the file");
			}
		} else {
			showToast("Unable to determine file type");
		}
	}

	/**
	 * The extension is lowercased so that getMimeType's exact "pdf"/"png" cases match names such
	 * as "CARD.PDF".
	 */
	private String getFileTypeFromUri(Uri uri) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		if (extension != null) {
			return extension.toLowerCase(Locale.getDefault());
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

	private void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handles DownloadManager completions. A missing id or an unsuccessful download shows
	 * "Download Failed..." and closes the dialog. Any exception is logged and toasted, not thrown.
	 */
	private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			try {
				if (intent != null && intent.getAction() != null && intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
					// -1 is the default when the broadcast carries no download id.
					long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
					if (downloadId != -1) {
						Uri fileUri = getDownloadedFileUri(downloadId);
						if (fileUri != null) {
							downloadCompleted(fileUri);
						} else {
							Log.e("TAG", "Downloaded file URI is null");
							Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
							cancelLoadingDialog();
						}
					} else {
						Log.e("TAG", "Invalid download ID");
						Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
						cancelLoadingDialog();
					}
				}
			} catch (Exception e) {
				Log.e("TAG", "Error in onDownloadComplete receiver", e);
				Toast.makeText(getContext(), "Download Failed...", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Returns a URI only when the queried row's status is STATUS_SUCCESSFUL. A failed, pending or
	 * unknown id returns null, which the receiver reports as a failure.
	 */
	private Uri getDownloadedFileUri(long downloadId) {
		DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor cursor = downloadManager.query(query);
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
			if (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
				return downloadManager.getUriForDownloadedFile(downloadId);
			}
		}
		return null;
	}
	/**
	 * Adds the URL's extension when the name lacks it. For example, a URL ending in "r.pdf" with
	 * name "Term1" gives "Term1.pdf" and the title "ReportCardTerm1.pdf". A URL ending in neither
	 * suffix sets no destination, so DownloadManager's default location is used.
	 */
	public void initiateDownload(String url, String pdfName) {
		showDownLoadingDialog();
		String fileType = getFileTypeFromUrl(url);
		if (fileType != null && !pdfName.toLowerCase(Locale.getDefault()).endsWith("." + fileType)) {
			pdfName += "." + fileType;
		}

		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle("ReportCard" + pdfName);
		request.setDescription("Please wait...");

		// Dynamically set the destination directory based on file type
		if (fileType != null && fileType.equalsIgnoreCase("pdf")) {
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfName);
		} else if (fileType != null && fileType.equalsIgnoreCase("png")) {
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, pdfName);
		}

		DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		long downloadId = downloadManager.enqueue(request);
		// Relies on builder and notificationManager from the DownloadNotificationManager call in
		// onCreate, which happens on the same pre-29 path that reaches here from onItemClick.
		builder.setExtras(new Bundle());
		builder.getExtras().putLong("downloadId", downloadId);
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * A case-sensitive suffix check: a URL ending in ".PDF", or one with a query string after the
	 * extension, returns null.
	 */
	private String getFileTypeFromUrl(String url) {
		if (url.endsWith(".pdf")) {
			return "pdf";
		} else if (url.endsWith(".png")) {
			return "png";
		}
		return null;
	}

	/**
	 * Only requests the permission. When it is already granted, nothing else happens here.
	 */
	private void requestStoragePermissionAndDownload() {
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			// Permission already granted

		} else {
			// Request storage permission
			ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					PERMISSION_REQUEST_CODE);
		}
	}

	/**
	 * On a grant, retries with the url and fileName stored by onItemClick.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST_CODE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				initiateDownload(url, fileName);
			} else {
				AppUtils.showSnackBar(getView(), "Permission denied");
			}
		}
	}

	/**
	 * The catch covers the case where the receiver was never registered, which holds above API 29
	 * because onCreate skips registration there.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (onDownloadComplete != null) {
			try {
				mActivity.unregisterReceiver(onDownloadComplete);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * For example, 2048 bytes of 8192 gives 25.
	 */
	public void updateProgress(int downloaded, int total) {
		int progress = (int) ((downloaded * 100.0) / total);
		builder.setProgress(100, progress, false)
				.setSmallIcon(R.drawable.ic_new_receipt_download);
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * Uses getView(), so the snackbar needs the fragment's view.
	 */
	public void downloadFailed() {
		cancelLoadingDialog();
		AppUtils.showSnackBar(getView(),"Download Failed...");
	}

	/**
	 * Downloads the file directly and saves it as a pending MediaStore Downloads entry. The entry
	 * is published once every byte is written, and completion is then shown on the main thread.
	 */
	public void savePdfAttach(Context context, String url, String filename) {
		showDownLoadingDialog();
		// The network and file I/O run off the main thread. The notification and failure calls are
		// made from this thread; downloadCompleted is posted to the main one.
		new Thread(() -> {
			InputStream inputStream = null;
			OutputStream outputStream = null;
			Uri uri = null;
			HttpURLConnection connection = null;

			try {
				URL pdfUrl = new URL(url);
				connection = (HttpURLConnection) pdfUrl.openConnection();
				connection.connect();
				// A non-200 reply is raised as an IOException, so it takes the same failure path
				// as a network error.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP error code: " + connection.getResponseCode() + " " + connection.getResponseMessage());
				}
				// The header length is the denominator for updateProgress.
				int fileLength = connection.getContentLength();
				inputStream = connection.getInputStream();

				DownloadNotificationManager(context);

				ContentResolver resolver = context.getContentResolver();
				Uri collection;
				// onItemClick calls this only at API 29 and above, so the first branch is the one
				// taken from there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					collection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
				} else {
					collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
				}

				// For example, a content type of "application/pdf" yields "pdf". For "image/png",
				// the text after the URL's last dot is used instead.
				String fileExtension = getFileExtension(url, connection.getContentType());
				String baseName = filename.replaceAll("[^a-zA-Z0-9\\.\\-]", "_") + fileExtension;

				int version = 0;

				// This tries up to 1000 display names. Version 0 is the plain name, and version 1
				// adds " (1)" before the extension, and so on. A SQLiteConstraintException on
				// insert, or a null result, moves to the next version.
				while (uri == null && version < 1000) {
					try {
						ContentValues fileDetails = new ContentValues();
						fileDetails.put(MediaStore.Downloads.DISPLAY_NAME, generateFileName(filename, fileExtension, version));
						fileDetails.put(MediaStore.Downloads.MIME_TYPE, getMimeType(fileExtension));

						// Set pending status
						fileDetails.put(MediaStore.Downloads.IS_PENDING, 1);

						// IS_PENDING 1 keeps the entry hidden from other apps until it is cleared
						// after writing.
						uri = resolver.insert(collection, fileDetails);
						if (uri == null) version++;
					} catch (SQLiteConstraintException e) {
						// File name already exists, try next version
						version++;
					}
				}

				// If all 1000 names fail, nothing is written and neither completion nor failure is
				// reported.
				if (uri != null) {
					outputStream = resolver.openOutputStream(uri);
					if (outputStream != null) {
						byte[] buffer = new byte[4096];
						int bytesRead;
						int totalRead = 0;

						// Progress is reported after every chunk. For example, a 10000-byte file
						// read in full 4096-byte chunks reports 40, 81 and then 100.
						while ((bytesRead = inputStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, bytesRead);
							totalRead += bytesRead;

							// Update progress
							updateProgress(totalRead, fileLength);
						}
						outputStream.flush();
						outputStream.close();
					}

					// Mark the file as not pending
					ContentValues values = new ContentValues();
					// Clearing the pending flag makes the finished file visible in Downloads.
					values.put(MediaStore.Downloads.IS_PENDING, 0);
					resolver.update(uri, values, null, null);

					// uri is reassigned in the loop, so the lambda needs this final copy.
					final Uri savedUri = uri;
					// downloadCompleted touches the snackbar and views, so it is posted to the
					// main looper rather than run on this worker thread.
					new Handler(Looper.getMainLooper()).post(() -> downloadCompleted(savedUri));
				}
			} catch (IOException e) {
				Log.e("TAG", "Error downloading file", e);
				downloadFailed();
			} finally {
				// Runs on both the success and failure paths, so the connection and streams are
				// released either way.
				try {
					if (inputStream != null) inputStream.close();
					if (outputStream != null) outputStream.close();
					if (connection != null) connection.disconnect(); // Always disconnect
				} catch (IOException ignored) {
				}
			}
		}).start();
	}

	/**
	 * For example, "Card" with ".pdf" gives "Card.pdf" at version 0 and "Card (2).pdf" at version
	 * 2.
	 */
	private String generateFileName(String baseName, String extension, int version) {
		if (version == 0) {
			return baseName + extension;
		} else {
			return baseName + " (" + version + ")" + extension;
		}
	}


	/**
	 * Starts from ".pdf" and takes the subtype when the content type splits into exactly two
	 * parts. For example, "application/pdf" gives "pdf".
	 */
	private String getFileExtension(String url, String contentType) {
		String extension = ".pdf";
		if (contentType != null) {
			String[] typeParts = contentType.split("/");
			if (typeParts.length == 2) {
				extension = typeParts[1];
			}
		}
		// Any result other than "pdf", including the untouched ".pdf" default, is replaced by the
		// URL's text after its last dot when the URL has a dot. For example, a URL ending in
		// "r.png" gives "png".
		if (!extension.equals("pdf")) {
			int lastDot = url.lastIndexOf('.');
			if (lastDot != -1) {
				extension = url.substring(lastDot + 1);
			}
		}
		return extension;
	}

}
