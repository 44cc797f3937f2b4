/*
 * Runs a background sync that walks the stored users one at a time, downloading each user's
 * messages and then homeworks before moving on to the next user. Each async loader reports back
 * through the listener callbacks, and those callbacks start the next step. The fields userId,
 * schoolCode and classCode hold the current user; the request builders read them, and so do the
 * storage threads, which read them when they run rather than when they are started. The job stays
 * open through currentJobParams until finishSync releases both it and the process-wide
 * AppUtils.CAN_SYNC_DATA guard.
 */
package com.alsania.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alsania.apputil.AppUtils;
import com.alsania.apputil.BadgeUtils;
import com.alsania.models.Homework;
import com.alsania.models.Messages;
import com.alsania.models.UserClass;
import com.alsania.offline.asyncprocesses.LoadOfflineHomeworks;
import com.alsania.offline.asyncprocesses.LoadOfflineMessages;
import com.alsania.offline.asyncprocesses.LoadOfflineMessagesHoly;
import com.alsania.offline.asyncprocesses.LoadOfflineUserImage;
import com.alsania.offline.listeners.DownloadHomeworksListener;
import com.alsania.offline.listeners.DownloadMessagesListener;
import com.alsania.offline.listeners.DownloadUserImageListener;
import com.alsania.offline.listeners.OfflineHomeworksListener;
import com.alsania.offline.listeners.OfflineMessagesListener;
import com.alsania.offline.listeners.OfflineUserImageListener;
import com.alsania.repository.database.AppHomeworksHelper;
import com.alsania.repository.database.AppMessagesHelper;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.database.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmartSchoolJobService extends JobService implements OfflineUserImageListener,
		DownloadUserImageListener, OfflineMessagesListener,
		DownloadMessagesListener, OfflineHomeworksListener,
		DownloadHomeworksListener {
	private static final String TAG = "JobService";
	private Context context;
	SharedPreferences mPreferences;
	ArrayList<UserClass> UsersList;
	int totalUsersCount = 0;
	/**
	 * currentUserCount indexes UsersList, and totalUsersCount comes from a separate count query.
	 * UpdateNextStudentData compares the two to find the last user, so they are expected to agree.
	 */
	int currentUserCount = 0;
	public String userId = "";
	String schoolCode = "";
	String classCode = "";
	Calendar dateTime;
	private String preSyncDateDynamic = "";
	Calendar c;
	final String MONTHS[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
			"Aug", "Sep", "Oct", "Nov", "Dec" };
	private DatabaseHelper dbhelper = null;
	/**
	 * Non-null only while a download chain owns this job run. finishSync clears it.
	 */
	private JobParameters currentJobParams = null;

	@Override
	public void onCreate() {
		Log.d(TAG, "On_Create");
		this.context = this;
		this.mPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		dbhelper = new DatabaseHelper(context);
		super.onCreate();
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		Log.d(TAG, "Job Started");
		startBackgroundWork(params);
		// If startBackgroundWork did not keep these params, no chain is pending and the job is
		// ended here. That happens when offline, when another sync holds the guard, or when there
		// are no users. Returning true tells the system that work may continue until jobFinished
		// is called.
		if (currentJobParams != params)
			jobFinished(params, false);
		return true;
	}

	private void finishSync() {
		AppUtils.CAN_SYNC_DATA = true;
		// The params are copied and the field cleared before jobFinished. A second finishSync call
		// from a later callback then finds null and does not finish the same job twice.
		JobParameters params = currentJobParams;
		currentJobParams = null;
		if (params != null)
			jobFinished(params, false);
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		Log.d(TAG, "Job Cancelled");
		// Returning false asks the system not to reschedule this run. Any loader already started
		// is not cancelled here.
		return false;
	}

	/**
	 * AppUtils.CAN_SYNC_DATA is a process-wide guard. It is cleared before any download starts, so
	 * a second job run skips while a sync chain is in flight. It is set back to true only when
	 * there are no users, the last user has finished, a download fails or the device is offline.
	 */
	private void startBackgroundWork(JobParameters params) {
		if (AppUtils.isOnline(context)) {
			if (AppUtils.CAN_SYNC_DATA) {
				AppUtils.CAN_SYNC_DATA = false;
				Log.d(TAG, "Job running");
				downloadDataFromServer();
				// downloadDataFromServer can set the guard back to true before returning, when
				// there are no users or the device went offline. Only a still-false guard means a
				// callback will later call finishSync, so only then are the params kept.
				if (!AppUtils.CAN_SYNC_DATA)
					currentJobParams = params;
			}
		}
	}

	private void downloadDataFromServer() {
		AppUserHelper objAppUserHelper = new AppUserHelper(context);
		totalUsersCount = objAppUserHelper.getUserCount();
		UsersList = objAppUserHelper.getAllUsersDetail();
		currentUserCount = 0;
		// A null or empty list releases the guard directly. It never reaches finishSync, and
		// currentJobParams was never set.
		if (UsersList != null && UsersList.size() > 0) {
			userId = UsersList.get(currentUserCount).getUserId();
			schoolCode = UsersList.get(currentUserCount).getSchoolCode();
			classCode = UsersList.get(currentUserCount).getClassId();
			preSyncDateDynamic = UsersList.get(currentUserCount)
					.getPrevSyncDt();
			if (AppUtils.isOnline(context))
				LoadMessages();
			else
				finishSync();
		} else {
			AppUtils.CAN_SYNC_DATA = true;
		}
	}

	public void LoadUserImage() {
		Log.d(TAG, "Job running");
		AppUserHelper objUserHelper = new AppUserHelper(context);
		UserClass objUser = objUserHelper.getUserDetail(userId);
		objUserHelper.closeDatabase();
		// syncDate becomes the stored image URL, or stays empty when the user row is missing or
		// has no URL. It is passed as the loader's third argument, while the request itself sends
		// an empty SyncDate.
		String syncDate = "";
		if (objUser != null) {
			if (objUser.getUserImageUrl() != null
					&& !objUser.getUserImageUrl().equals(""))
				syncDate = objUser.getUserImageUrl();
		}
		new LoadOfflineUserImage(context, FormUrlUserImage(), syncDate)
				.execute();
	}

	public void LoadMessages() {
		Log.d(TAG, "Job running");
		// The badge is cleared before downloading. onOfflineMessagesLoaded sets it again from the
		// unread count once messages are stored.
		BadgeUtils.getInstance().clearBadge(getApplicationContext());

		// These schools use the paged message service
		String Shared_Schoolcode = mPreferences.getString("Shared_Schoolcode",
				"");
		// The service is chosen from the "Shared_Schoolcode" preference. onOfflineMessagesLoaded
		// chooses its storage branch from the current user's schoolCode field instead, so the two
		// can differ when users belong to different schools.
		if (Shared_Schoolcode.equalsIgnoreCase("SSPHOLYAN")
				|| Shared_Schoolcode.equalsIgnoreCase("KLMAUX")
				|| Shared_Schoolcode.equalsIgnoreCase("SSPDBEGMR")
				|| Shared_Schoolcode.equalsIgnoreCase("SSPDBEGMRPR")
				|| Shared_Schoolcode.equalsIgnoreCase("DBEMREXC")) {
			String fullUrl = AppUtils.G_SERVICE_URL
					+ "GetCurrentDateMessageswithlimit";
			// "0,10" is sent unchanged as the Limit parameter of the paged service.
			new LoadOfflineMessagesHoly(context, getMessageParams("0,10"),
					fullUrl, userId).execute();
		} else {
			String fullUrl = AppUtils.G_SERVICE_URL + "GetCurrentDateMessages";
			new LoadOfflineMessages(context, FormUrlMessages(), fullUrl, userId)
					.execute();
		}
	}

	public void LoadHomeworks() {
		String fullUrl = AppUtils.G_SERVICE_URL + "GetHomework";
		new LoadOfflineHomeworks(context, FormUrlHomeworks(), fullUrl, userId)
				.execute();
	}

	/**
	 * A false result does nothing here; the failure paths call finishSync themselves. With 3 users
	 * and currentUserCount 2, 3 == 2+1 finishes the sync. With currentUserCount 0, it becomes 1
	 * and the user at index 1 is loaded.
	 */
	public void UpdateNextStudentData(boolean success) {
		Log.d(TAG, "Job running");
		if (success) {
			if (totalUsersCount == currentUserCount + 1) {
				finishSync();
			} else {
				currentUserCount += 1;
				if (AppUtils.isOnline(context))
					getdownloadUserData(currentUserCount);
				else
					finishSync();
			}
		}
	}

	/**
	 * user_pos must be a valid index into the UsersList filled by downloadDataFromServer. It
	 * overwrites the current-user fields that the request builders read.
	 */
	public void getdownloadUserData(int user_pos) {
		userId = UsersList.get(user_pos).getUserId();
		schoolCode = UsersList.get(user_pos).getSchoolCode();
		classCode = UsersList.get(user_pos).getClassId();
		preSyncDateDynamic = UsersList.get(user_pos).getPrevSyncDt();
		if (AppUtils.isOnline(context))
			LoadMessages();
		else
			finishSync();
	}

	public List<NameValuePair> FormUrlMessages() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		try {
			params.add(new BasicNameValuePair("SchoolCode", schoolCode));
			params.add(new BasicNameValuePair("ClassId", classCode));
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
					Locale.US);
			String CurrentDate = dateFormat.format(new Date());
			// PrevSyncDate is today's date in yyyy-MM-dd, not the user's stored
			// preSyncDateDynamic. Locale.US keeps the digits ASCII.
			String PrevSyncDate = CurrentDate;
			params.add(new BasicNameValuePair("PrevSyncDate", PrevSyncDate));
			params.add(new BasicNameValuePair("StudentID", userId));
		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - "
							+ e.getMessage());
		}
		return params;
	}

	public List<NameValuePair> getMessageParams(String currentlimit) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("SchoolCode", schoolCode));
			params.add(new BasicNameValuePair("ClassId", classCode));
			params.add(new BasicNameValuePair("StudentID", userId));
			params.add(new BasicNameValuePair("Limit", currentlimit));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public List<NameValuePair> FormUrlUserImage() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		try {
			params.add(new BasicNameValuePair("UserId", userId));
			// SyncDate is always sent empty.
			params.add(new BasicNameValuePair("SyncDate", ""));
		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - "
							+ e.getMessage());
		}
		return params;
	}

	public List<NameValuePair> FormUrlHomeworks() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		try {
			params.add(new BasicNameValuePair("SchoolCode", schoolCode));
			params.add(new BasicNameValuePair("ClassId", classCode));
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
					Locale.US);
			String CurrentDate = dateFormat.format(new Date());
			// HomeworkDate is today's date in yyyy-MM-dd, Locale.US.
			params.add(new BasicNameValuePair("HomeworkDate", CurrentDate));
		} catch (Exception e) {
			System.out
					.println("Error Occured At Form Url Registration  - "
							+ e.getMessage());
		}
		return params;
	}

	@Override
	public void onDownloadHomeworksLoaded(boolean success) {
		if (success) {
			UpdateNextStudentData(true);
		} else {
			finishSync();
		}
	}

	@Override
	public void onDownloadMessagesLoaded(boolean success) {
		// Messages must succeed before homeworks load for the same user. Failure or going offline
		// ends the sync.
		if (success) {
			if (AppUtils.isOnline(context))
				LoadHomeworks();
			else
				finishSync();
		} else {
			finishSync();
		}
	}

	@Override
	public void onDownloadUserImageLoaded(boolean success) {
		// On failure or offline this neither continues the chain nor calls finishSync.
		if (success) {
			if (AppUtils.isOnline(context))
				LoadMessages();
		}
	}

	@Override
	public void onOfflineHomeworksLoaded(boolean success,
			ArrayList<Homework> ResultList, int requestCode) {
		Log.d(TAG, "Job Finished");
		if (success) {
			// Only requestCode 1 is acted on. The count query runs on a new thread so database
			// work stays off the callback thread.
			switch (requestCode) {
			case 1:
				Thread store = new Thread(new Runnable() {
					@Override
					public void run() {
						AppHomeworksHelper objAppHomeswordHelper = new AppHomeworksHelper(
								context);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd", Locale.getDefault());
						String currentDateandTime = sdf.format(new Date());
						objAppHomeswordHelper
								.getUnReadHomeWorksCount(currentDateandTime);
					}
				});
				store.start();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onOfflineMessagesLoaded(boolean success,
			ArrayList<Messages> ResultList, int requestCode) {
		if (success) {
			switch (requestCode) {
			case 1:
				Thread store = new Thread(new Runnable() {
					@Override
					public void run() {
						AppMessagesHelper objAppMessagesHelper = new AppMessagesHelper(
								context);
						AppUserHelper objAppUserHelper = new AppUserHelper(
								context);
						boolean isMessageadded = false;
						String messages = "";
						int unreadMessageCount = 0;
						SimpleDateFormat CurrentTime = new SimpleDateFormat(
								"yyyy-MM-dd", Locale.US);
						String CurrentDate = CurrentTime.format(new Date());
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd", Locale.US);
						Date Date = cal.getTime();
						CurrentDate = dateFormat.format(Date);

						// Each returned message is checked in order. Its date string must contain
						// a space, because Splited[1] is read and throws otherwise.
						for (int i = 0; i < ResultList.size(); i++) {
							isMessageadded = false;
							String datetime = ResultList.get(i)
									.getMessageDate();
							String Splited[] = datetime.split(" ");
							datetime = Splited[0];

							// time part of the message timestamp, matched with a leading wildcard
							datetime = "%"
									+ Splited[1];

							if (schoolCode.equalsIgnoreCase("SSPHOLYAN")
									|| schoolCode.equalsIgnoreCase("KLMAUX")
									|| schoolCode.equalsIgnoreCase("SSPDBEGMR")
									|| schoolCode.equalsIgnoreCase("SSPDBEGMRPR")
									|| schoolCode
											.equalsIgnoreCase("DBEMREXC")) {
								// Messages from the paged-service schools are added without a
								// duplicate check, and every successful add appends text to
								// messages.
								isMessageadded = objAppMessagesHelper
										.addMessage(ResultList.get(i));
								if (isMessageadded) {
									messages = messages
											+ ResultList.get(0).getMessage()
											+ " \n";
								}
							} else {
								// Other schools skip a message whose time already exists for
								// the message's user, and add it only if its date contains today's
								// date.
								if (objAppMessagesHelper
										.getAllMessageCountbyTimeStamp(
												ResultList.get(i).getUserId(), datetime) == 0) {
									// The message is added only when its date string contains
									// today's yyyy-MM-dd. Older messages are skipped even if no
									// duplicate exists.
									if (ResultList.get(i).getMessageDate()
											.contains(CurrentDate)) {
										isMessageadded = objAppMessagesHelper
												.addMessage(ResultList.get(i));
										if (isMessageadded) {
											messages = messages
													+ ResultList.get(i)
															.getMessage()
													+ " \n";
										}
									} else {
										isMessageadded = false;
									}
								}
							}
						}

						if (schoolCode.equalsIgnoreCase("SSPHOLYAN")
								|| schoolCode.equalsIgnoreCase("KLMAUX")
								|| schoolCode.equalsIgnoreCase("SSPDBEGMR")
								|| schoolCode.equalsIgnoreCase("SSPDBEGMRPR")
								|| schoolCode.equalsIgnoreCase("DBEMREXC")) {
							// The paged schools count unread messages per student from the
							// "Shared_UserId" preference ("NA" when unset). Other schools count by
							// AppUtils.G_USERID and a "today%" date pattern.
							unreadMessageCount = objAppMessagesHelper
									.getUnreadMessagesCountByStudent((mPreferences
											.getString(
													"Shared_UserId",
													"NA")));
						} else {
							unreadMessageCount = objAppMessagesHelper
									.getUnreadMessagesCountByDate(
											AppUtils.G_USERID, CurrentDate
													+ "%");
						}

						// The sync date of the last message's user is set from that message's
						// date. An empty ResultList makes size()-1 equal -1, which throws.
						objAppUserHelper
								.updateUserPrevsyncDt(
										ResultList.get(ResultList.size() - 1)
												.getUserId(),
										ResultList.get(ResultList.size() - 1)
												.getMessageDate());
						// The badge uses the per-student unread count for "Shared_UserId",
						// whichever branch ran above.
						int counts = objAppMessagesHelper
								.getUnreadMessagesCountByStudent(mPreferences
										.getString("Shared_UserId", "NA"));
						BadgeUtils.getInstance().setBadge(
								getApplicationContext(), counts);
					}
				});
				store.start();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onOfflineUserImageLoaded(boolean success, final Bitmap resultBit
			, int requestCode) {
		if (success) {
			switch (requestCode) {
			case 1:
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value of 100 does not change the output.
						// The bytes are stored under userId as it stands when the thread runs.
						resultBit.compress(Bitmap.CompressFormat.PNG, 100, out);
						byte[] imagebyte = out.toByteArray();
						AppUserHelper objAppUserHelper = new AppUserHelper(
								context);
						objAppUserHelper.updateUserImage(userId, imagebyte);
					}
				});
				thread.start();
				break;
			}
		}
	}

	/**
	 * Reformats a dd-MM-yyyy string as yyyy-MM-dd, both in the default locale. It returns an empty
	 * string when parsing fails.
	 */
	public static String getConvertedDate(String dob) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",
				Locale.getDefault());
		Date date = null;
		try {
			date = dateFormat.parse(dob);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String newFormat = formatter.format(date);
		return newFormat;
	}

}
