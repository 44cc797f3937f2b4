/*
 * Syncs data from the server for each user stored on the device, one user at a time: for the
 * current user it fetches the profile image, then messages, then homeworks, and each step is
 * started by the Download* listener callback of the step before it. The fields userId, schoolCode,
 * classCode and preSyncDateDynamic hold the current user, and currentUserCount indexes into
 * UsersList. AppUtils.CAN_SYNC_DATA acts as a gate: onStart clears it before the chain begins, and
 * it is set back to true when the last user finishes, a step fails, or the device is offline. The
 * Offline* callbacks save fetched results or refresh badge counts on background threads.
 */
package com.alsania.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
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

/**
 * Implements two listener sets. The Download* callbacks move the per-user chain forward or end it.
 * The Offline* callbacks receive fetched data and process it on their own threads.
 */
public class DBBandlagudaService  extends Service implements OfflineUserImageListener,
        DownloadUserImageListener,OfflineMessagesListener,DownloadMessagesListener,OfflineHomeworksListener,DownloadHomeworksListener {

    private static final String MODULE = "DBBandlagudaService";
    /**
     * Static and set only in onStart, so any log that runs before the first onStart uses an empty
     * tag.
     */
    private static String TAG = "";

    /**
     * Filled in downloadDataFromServer. getdownloadUserData reads it by position, so it must still
     * hold every user while the chain runs.
     */
    ArrayList<UserClass> UsersList = null;
    ArrayList<UserClass> UsersList1 = null;

    /**
     * Read from getUserCount, separately from UsersList. UpdateNextStudentData compares this value
     * against currentUserCount + 1 to decide when the run ends, so it must match the list size.
     */
    int totalUsersCount = 0;
    int currentUserCount = 0;
    /**
     * Holds the current user's id. The image-saving thread in onOfflineUserImageLoaded reads this
     * field when the thread runs, not when the callback fires.
     */
    public String userId = "";
    private final String prevSyncDate = "";
    String schoolCode = "";
    String classCode = "";
    private String preSyncDateDynamic = "";
    int eventCount = 0;
    int currentEvents = 0;
    final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};

    Context context = null;

    Calendar calendar;
    int EventsCount;
    SharedPreferences mPreferences;
    Calendar dateTime;

    private final AppUserHelper usrHelperObj = null;
    DatabaseHelper dbhelper = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        // Set before the helpers are created, because every helper and async task in this class is
        // built from this context.
        context = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        dbhelper = new DatabaseHelper(context);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        TAG = "onStartCommand";
        Log.d(MODULE + TAG, " ");

        // A sync starts only when the device is online and no other run holds the gate. Clearing
        // the flag before starting stops a second onStart from beginning a parallel chain while
        // this one is still running.
        if (AppUtils.isOnline(context) && AppUtils.CAN_SYNC_DATA) {
            AppUtils.CAN_SYNC_DATA = false;
            downloadDataFromServer();
        }
        super.onStart(intent, startId);
    }

    private void downloadDataFromServer() {
        // This local variable hides the field of the same name, which is always null.
        AppUserHelper usrHelperObj = new AppUserHelper(context);
        totalUsersCount = usrHelperObj.getUserCount();

        UsersList = usrHelperObj.getAllUsersDetail();
        currentUserCount = 0;
        // With no stored users there is nothing to chain, so the gate is released right away.
        if (UsersList != null && UsersList.size() > 0) {
            userId = UsersList.get(currentUserCount).getUserId();
            schoolCode = UsersList.get(currentUserCount).getSchoolCode();
            classCode = UsersList.get(currentUserCount).getClassId();
            preSyncDateDynamic = UsersList.get(currentUserCount).getPrevSyncDt();
            // If the device went offline, the chain never starts and CAN_SYNC_DATA is released.
            if (AppUtils.isOnline(context)) {
                LoadUserImage();
            } else {
                AppUtils.CAN_SYNC_DATA = true;
            }
        } else {
            AppUtils.CAN_SYNC_DATA = true;
        }
    }

    /**
     * Starts the first step of the chain for userId. It passes the user's stored image value, or
     * an empty string when there is no stored user or the value is null or empty, together with
     * the FormUrlUserImage parameters.
     */
    public void LoadUserImage() {
        Log.d(TAG, "Job running");
        UserClass curuser = null;
        AppUserHelper appUserHelper = new AppUserHelper(context);
        curuser = appUserHelper.getUserDetail(userId);
        // Closed before the async task starts; the task gets only the extracted string.
        appUserHelper.closeDatabase();
        String userImageBase64 = "";
        if (curuser != null
                && curuser.getUserImageUrl() != null
                && !curuser.getUserImageUrl().equals("")) {
            userImageBase64 = curuser.getUserImageUrl();
        }

        new LoadOfflineUserImage(context, FormUrlUserImage(), userImageBase64).execute();
    }

    public void LoadMessages() {
        Log.d(TAG, "Job running");
        // The app badge is cleared before the fetch. onOfflineMessagesLoaded sets it again from
        // the unread count once the messages are stored.
        BadgeUtils.getInstance().clearBadge(getApplicationContext());
        // The school is chosen here from the schoolCode field, as in onOfflineMessagesLoaded. For
        // this school, a limited request for messages "0,10" is sent instead of the per-date
        // request.
        if (schoolCode.equalsIgnoreCase("SSPHOLYAN")) {
            String url = AppUtils.G_SERVICE_URL + "GetCurrentDateMessageswithlimit";
            new LoadOfflineMessagesHoly(context,
                    getMessageParams("0,10"),
                    url,
                    userId).execute();
        } else {
            String url = AppUtils.G_SERVICE_URL + "GetCurrentDateMessages";
            new LoadOfflineMessages(context, FormUrlMessages(), url,
                    userId).execute();
        }
    }

    public void LoadHomeworks() {
        String url = AppUtils.G_SERVICE_URL + "GetHomework";
        new LoadOfflineHomeworks(context, FormUrlHomeworks(), url, userId).execute();
    }

    /**
     * Moves to the next user after the homework step succeeds. If ok is false, nothing happens and
     * CAN_SYNC_DATA is left unchanged.
     */
    public void UpdateNextStudentData(boolean ok) {
        Log.d(TAG, "Job running");
        if (ok) {
            // With 3 users, once index 2 finishes, 3 == 2 + 1, so the gate opens and the run ends.
            // After index 0 or 1 finishes, the index goes up by one and the next user's chain
            // begins.
            if (totalUsersCount == currentUserCount + 1) {
                AppUtils.CAN_SYNC_DATA = true;
            } else {
                currentUserCount = currentUserCount + 1;
                if (AppUtils.isOnline(context)) {
                    getdownloadUserData(currentUserCount);
                } else {
                    AppUtils.CAN_SYNC_DATA = true;
                }
            }
        }
    }

    /**
     * Position must be a valid index into UsersList. This loads that user's fields into the shared
     * current-user fields and then restarts the chain at the image step.
     */
    public void getdownloadUserData(int Position) {
        userId = UsersList.get(Position).getUserId();
        schoolCode = UsersList.get(Position).getSchoolCode();
        classCode = UsersList.get(Position).getClassId();
        preSyncDateDynamic = UsersList.get(Position).getPrevSyncDt();
        if (AppUtils.isOnline(context)) {
            LoadUserImage();
        } else {
            AppUtils.CAN_SYNC_DATA = true;
        }
    }

    /**
     * The PrevSyncDate parameter is today's date in yyyy-MM-dd form, formatted with Locale.US so
     * the digits stay ASCII. The user's stored preSyncDateDynamic is not sent.
     */
    public List<NameValuePair> FormUrlMessages() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>(2);
        try {
            nameValuePairList.add(new BasicNameValuePair("SchoolCode", schoolCode));
            nameValuePairList.add(new BasicNameValuePair("ClassId", classCode));
            String format = "yyyy-MM-dd";
            String date = new SimpleDateFormat(format, Locale.US).format(new Date());
            nameValuePairList.add(new BasicNameValuePair("PrevSyncDate", date));
            nameValuePairList.add(new BasicNameValuePair("StudentID", userId));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairList;
    }

    /**
     * Sends no date. The limit string is passed through unchanged, and LoadMessages passes "0,10".
     */
    public List<NameValuePair> getMessageParams(String lmt) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        try {
            nameValuePairList.add(new BasicNameValuePair("SchoolCode", schoolCode));
            nameValuePairList.add(new BasicNameValuePair("ClassId", classCode));
            nameValuePairList.add(new BasicNameValuePair("StudentID", userId));
            nameValuePairList.add(new BasicNameValuePair("Limit", lmt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameValuePairList;
    }

    /**
     * SyncDate is always sent as an empty string, so only UserId identifies the request.
     */
    public List<NameValuePair> FormUrlUserImage() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>(2);
        try {
            nameValuePairList.add(new BasicNameValuePair("UserId", userId));
            nameValuePairList.add(new BasicNameValuePair("SyncDate", ""));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairList;
    }

    /**
     * HomeworkDate is today's date in yyyy-MM-dd, in the US locale. Unlike the message parameters,
     * no student id is sent.
     */
    public List<NameValuePair> FormUrlHomeworks() {
        List<NameValuePair> objNameValuePairList = new ArrayList<NameValuePair>(2);
        try {
            objNameValuePairList.add(new BasicNameValuePair("SchoolCode", schoolCode));
            objNameValuePairList.add(new BasicNameValuePair("ClassId", classCode));
            String format = "yyyy-MM-dd";
            objNameValuePairList.add(new BasicNameValuePair("HomeworkDate",
                    new SimpleDateFormat(format, Locale.US).format(new Date())));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return objNameValuePairList;
    }

    @Override
    public void onDownloadHomeworksLoaded(boolean success) {
        if (success == true) {
            UpdateNextStudentData(true);
        } else {
            AppUtils.CAN_SYNC_DATA = true;
        }
    }

    @Override
    public void onDownloadMessagesLoaded(boolean success) {
        if (success == true && AppUtils.isOnline(context)) {
            LoadHomeworks();
        } else {
            AppUtils.CAN_SYNC_DATA = true;
        }
    }

    @Override
    public void onDownloadUserImageLoaded(boolean success) {
        if (success == true && AppUtils.isOnline(context)) {
            LoadMessages();
        } else {
            AppUtils.CAN_SYNC_DATA = true;
        }
    }
    @Override
    public void onOfflineHomeworksLoaded(boolean success, ArrayList<Homework> list, int response_status) {
        Log.d(TAG, "Job Finished");
        if (success == true && response_status == 1) {
            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    AppHomeworksHelper appHomeworksHelper = new AppHomeworksHelper(context);
                    String date =  new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    int homeworkCount=appHomeworksHelper.getUnReadHomeWorksCount(date);
                    if(homeworkCount>0){
                        BadgeUtils.getInstance().setBadge(getApplicationContext(),homeworkCount);
                    }
                }
            });
            thread.start();
        }
    }


    @Override
    public void onOfflineMessagesLoaded(boolean success, ArrayList<Messages> messagesList, int response_status) {
        // A final copy so the anonymous Runnable can read the list.
        final ArrayList<Messages> finalMessagesList = messagesList;

        if (success == true && response_status == 1) {

            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {

                    AppMessagesHelper appMessagesHelper = new AppMessagesHelper(context);
                    AppUserHelper appUserHelper = new AppUserHelper(context);
                    String MessagesListStr = "";
                    Calendar calendar = Calendar.getInstance();
                    String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
                    int i;
                    for (i = 0; i < finalMessagesList.size(); i++) {


                        // Each message date must contain a space separating the date and time
                        // parts, because index 1 is read directly.
                        String[] list = finalMessagesList.get(i).getMessageDate().split(" ");
                        String messageDate = list[0];
                        String messageTime = list[1];

                        // matches stored messages by their time part
                        messageTime = "%" + messageTime;
                        // For this school, every received message is passed straight to addMessage
                        // without the timestamp count check used in the other branch.
                        if (schoolCode.equalsIgnoreCase("SSPHOLYAN")) {
                            boolean isAdded = appMessagesHelper.addMessage(finalMessagesList.get(i));
                            if (isAdded) {
                                MessagesListStr += finalMessagesList.get(0).getMessage() + " \n";
                            }
                        } else {
                            // For other schools, a message is stored only when no stored message
                            // for its user matches the time pattern and its date string contains
                            // today's date. Older or already stored messages are skipped.
                            int messageCount = appMessagesHelper.getAllMessageCountbyTimeStamp(finalMessagesList.get(i).getUserId(), messageTime);
                            if (messageCount == 0 && finalMessagesList.get(i).getMessageDate().contains(todayDate)) {
                                boolean isAdded = appMessagesHelper.addMessage(finalMessagesList.get(i));
                                if (isAdded) {
                                    MessagesListStr += finalMessagesList.get(i).getMessage() + " \n";
                                }
                            }
                        }
                    }


                    int unreadMessages;
                    String userId;
                    if (schoolCode.equalsIgnoreCase("SSPHOLYAN")) {
                        unreadMessages = appMessagesHelper.getUnreadMessagesCountByStudent(mPreferences.getString("Shared_UserId", "NA"));
                    } else {
                        unreadMessages = appMessagesHelper.getUnreadMessagesCountByDate(AppUtils.G_USERID, todayDate + "%");
                    }
                    // Reads the last element when the list is not empty. The previous-sync date of
                    // that message's user is set to its date.
                    if (finalMessagesList.size() > 0) {
                        // The list is assumed to be ordered. The last message's user gets that
                        // message's date as the new previous-sync date.
                        userId = finalMessagesList.get(finalMessagesList.size() - 1).getUserId();
                        appUserHelper.updateUserPrevsyncDt(userId, finalMessagesList.get(finalMessagesList.size() - 1).getMessageDate());
                    }


                    // The badge is set from the unread count for the student id saved in
                    // preferences under "Shared_UserId", or "NA" when no id is saved.
                    unreadMessages = appMessagesHelper.getUnreadMessagesCountByStudent(mPreferences.getString("Shared_UserId", "NA"));
                    BadgeUtils.getInstance().setBadge(getApplicationContext(), unreadMessages);

                }
            });
            thread.start();

        }
    }


    @Override
    public void onOfflineUserImageLoaded(boolean success, final Bitmap usrImage, int response_status) {
        // Runs only when success is true and response_status equals 1. The bitmap is encoded as
        // PNG, which ignores the quality value of 100, and the bytes are saved for userId on a
        // background thread.
        if (success == true && response_status == 1) {

            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    usrImage.compress(Bitmap.CompressFormat.PNG,100, bos);
                    byte[] usrImageByte = bos.toByteArray();

                    AppUserHelper appUserHelper = new AppUserHelper(context);
                    appUserHelper.updateUserImage(userId,usrImageByte);
                }
            });
            thread.start();

        }
    }

    /**
     * Converts a day-month-year string separated by dashes into year-month-day form. If the input
     * cannot be parsed, it logs the stack trace and returns an empty string.
     */
    public static String getConvertedDate(String date) {
        String convertedDate = "";
        try {
            String format = "dd-MM-yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            Date MDate = formatter.parse(date);
            convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(MDate);
        } catch (ParseException e) {
            convertedDate = "";
            e.printStackTrace();
        }
        return convertedDate;
    }
}
