/*
 * Displays the appointment slots for a chosen date, lets the user check one slot, type a
 * description and send an appointment request, and pops a dialog describing the state of earlier
 * requests. Once the view exists and the device is online, it fetches the user's existing requests
 * and the schedule for the date in the date label, which starts as today. Schedule rows feed the
 * inner adapter, and checking a row copies its values into fragment fields that the save button
 * later sends. A successful request triggers a staff notification and refetches both lists. All
 * network calls share one call field, so the loading dialog's back key cancels whichever call was
 * started last.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnRecyclerItemClickListener;
import com.alsania.models.Appointments;
import com.alsania.models.GetAppointmentRequest;
import com.alsania.receiver.DownloadReceiver;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the date row and is handed to the adapter as its
 * item-click listener.
 */
public class FragmentPrincipalAppointment extends Fragment implements View.OnClickListener,OnRecyclerItemClickListener{


    /**
     * Fixed log tag, paired with TAG in every Log call.
     */
    public final static String MODULE ="FragmentAppointRequest";
    public static String FRAGMENT_TITLE = "";
    /**
     * Static and shared across instances. Each lifecycle or helper method overwrites it with its
     * own step name before logging, so its value only names the most recent step.
     */
    public static String TAG = "";
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Holds whichever call was enqueued last, by any of the four request methods. The loading
     * dialog's back key cancels it, and each onFailure tests it with isCanceled, so those checks
     * refer to the latest call, not necessarily the one that failed.
     */
    private Call<JsonElement> mCallCircular;
    private RecyclerView mRecyclerView;
    /**
     * Schedule rows for the date in the label. Each loadCirculars replaces it with a new empty
     * list before the response arrives.
     */
    private ArrayList<Appointments> mCircularsList;
    /**
     * Requests parsed from the last getAppiontmentRequests response, rebuilt from empty on each
     * call.
     */
    private ArrayList<GetAppointmentRequest> mGetAppiontmentRequest;
    private TextView mTextViewNoCirculars, mTextViewDate;
    private Context mContext;
    private Dialog mDialog;
    private AppiontmentAdapter mRecyclerAdapter;
    private FragmentManager mManager;
    private DownloadReceiver mDownloadReceiver;
    private RelativeLayout mLayoutDate;
    private Appointments mCircular;
    private Activity mActivity;
    private final String isGetStudentRequest = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mSaveButton;
    /**
     * date, userId, description and AppointmentId are copied from a row when its box becomes
     * checked, and they stay set until another row is checked. rejectDescription and mDescription
     * hold the values of the last entry parsed from the requests response.
     */
    private String date,userId,description,AppointmentId,rejectDescription,mDescription;
    /**
     * STATUS of the last request entry parsed, 0 until a response arrives. Both the save button
     * and the adapter branch on it.
     */
    private int status;


    /**
     * Pull-to-refresh reloads the schedule for the date shown in the label.
     */
    private final SwipeRefreshLayout.OnRefreshListener _OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The spinner is stopped at once because loadCirculars shows its own loading dialog
            // while the call runs.
            mSwipeRefreshLayout.setRefreshing(false);
            if (AppUtils.isOnline(mContext)) {
                loadCirculars(mTextViewDate.getText().toString().trim());
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        }
    };




    /**
     * Context, activity and parent fragment manager are cached here, before any view exists. Later
     * callbacks, dialogs and the toolbar back icon read these fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        try {
            mContext = getContext();
            mActivity = getActivity();
            mManager = getParentFragmentManager();

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);

        View _view = inflater.inflate(R.layout.fragment_principal_appointment, container, false);

        try
        {
            setHasOptionsMenu(true);
            if (_view != null)
            {
                //Making API call
                mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
                // onViewCreated reads mTextViewDate and mRecyclerView, and it always runs after
                // onCreateView. The views wired here and the API interface built just above
                // therefore exist before the first network call.
                initUI(_view);

                // Header and toolbar are static members of ActivityHome, so this replaces whatever
                // title and icon they held before.
                ActivityHome.mHeader.setText("Appointment Request");
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The navigation icon pops the parent fragment manager's back stack. The
                        // system back key instead goes through the navigation controller
                        // registered in onViewCreated.
                        mManager.popBackStack();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        return _view;
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TAG = "OnViewCreated:";
        Log.d(MODULE, TAG);



        // The callback is tied to the view's lifecycle, so it is removed when the view is
        // destroyed. If the navigation controller has nothing to pop, the host activity is
        // finished instead.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!NavHostFragment.findNavController(
                                FragmentPrincipalAppointment.this).popBackStack()) {
                            requireActivity().finish();
                        }
                    }
                });
        // Both calls are started back to back and each overwrites mCallCircular, so after this
        // block the field refers to the schedule call. The requests call shows no loading dialog
        // of its own.
        if (AppUtils.isOnline(mContext)) {
            getAppiontmentRequests();
            loadCirculars(mTextViewDate.getText().toString().trim());
        } else {
            // Offline, the list and the empty-state text are both hidden, leaving only the alert.
            // Nothing is retried until a refresh, a sync or a date change.
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoCirculars.setVisibility(View.GONE);
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_connection));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering does nothing while mDownloadReceiver is null.
        unRegisterReceiver();
    }

    /**
     * Looks up views and installs listeners. Any failure is logged, and the fields that come after
     * the failing step stay null.
     */
    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);

        try
        {
            mLayoutDate = view.findViewById(R.id.dateLayout);
            mTextViewDate = view.findViewById(R.id.txtCircularDate);
            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
            mRecyclerView = view.findViewById(R.id.lst_circulars);
            mTextViewNoCirculars = view.findViewById(R.id.txtNoCirculars);
            mTextViewNoCirculars.setVisibility(View.GONE);
            mSaveButton = view.findViewById(R.id.SaveAppointment);
            // Locale.US keeps the digits ASCII whatever the device locale, since this label text
            // is sent as the schedule date. The date picker formats with the same pattern, so both
            // sources give the same dd/MM/yyyy shape.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            mTextViewDate.setText(dateFormat.format(new Date()));
            mLayoutDate.setOnClickListener(this);
            mSwipeRefreshLayout.setOnRefreshListener(_OnRefreshListener);
            // Save only proceeds after a row has been checked, which is what sets AppointmentId.
            // description is assigned in that same step from the row's text, so once AppointmentId
            // is not null, description is a string and the empty check can run.
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppointmentId==null){
                        AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Please select appointment field");
                    }else if(description.equals("")){
                        AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Enter the description");
                    }else
                        if(AppointmentId==null){
                            AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Please select appointment field");
                        }else{
                            // This only enqueues a fetch. The status tested just below is still
                            // the value from the previous response (on entry, or after the last
                            // request sent), so the check cannot see the result of this call.
                            getAppiontmentRequests();
                            // With a last known status of 1 or 2, nothing is sent. Status 3, and
                            // any other value including 0 before any response, sends the request
                            // with the captured date, description and appointment id.
                            if(status==1 || status==2){

                            }else if(status==3){
                                    AppointmentRequest(date,description,AppointmentId);
                            }else{
                                AppointmentRequest(date,description,AppointmentId);
                            }
                        }

                }
            });

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }
    /**
     * Adds the sync item from menu_sync; setHasOptionsMenu in onCreateView is what makes this run.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the sync item triggers work, reloading the schedule for the label's date. The
        // method returns true for every item.
        if (item.getItemId() == R.id.sync_info) {
            if (AppUtils.isOnline(mContext)) {
                loadCirculars(mTextViewDate.getText().toString().trim());
            } else {
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
            }
        }
        return true;
    }

    /**
     * Fetches the user's requests and opens one status dialog per matching entry. No loading
     * dialog is shown, and an unsuccessful HTTP response produces no message.
     */
    private void getAppiontmentRequests(){
        // Calling API to get the user's appointment requests
        mCallCircular = mAPIPlaceHolder.getStudnetAppiontmentRequests(AppUtils.G_SCHOOLCODE,AppUtils.G_USERID,"0");
        // The list is replaced before the call completes. A dialog opened for an entry therefore
        // sees only the entries parsed up to that point.
        mGetAppiontmentRequest = new ArrayList<>();
        mCallCircular.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // getResources throws once the fragment is detached, so responses that arrive
                // after that are dropped.
                if (!isAdded()) return;

                if (response.isSuccessful()) {

                    try {
                        JSONObject _Object = new JSONObject(response.body().toString());

                        // Only a "Status Code" of "01" is parsed. Any other value leaves the list
                        // empty and opens no dialog.
                        if (_Object.optString("Status Code").equals("01")) {

                            JSONArray _Array = _Object.optJSONArray("STUDENTREQUEST");

                            for (int i = 0; i < _Array.length(); i++) {
                                JSONObject _ObjectCirculars = _Array.optJSONObject(i);

                                GetAppointmentRequest getAppointmentRequest = new GetAppointmentRequest(
                                        _ObjectCirculars.optString("DATE"),
                                        _ObjectCirculars.optString("REJECTEDDESCRIPTION"),
                                        _ObjectCirculars.optInt("STUDENTID"),
                                        _ObjectCirculars.optInt("APPOINTMENTID"),
                                        _ObjectCirculars.optInt("STATUS")

                                );
                                // These shared fields are overwritten for each entry. After the
                                // loop they hold the last entry's status, rejection text and
                                // description, which later drive the save button and the adapter.
                                status = _ObjectCirculars.optInt("STATUS");
                                rejectDescription = _ObjectCirculars.optString("REJECTEDDESCRIPTION");
                                mDescription = _ObjectCirculars.optString("DESCRIPTION");
                                String starTime= _ObjectCirculars.optString("TIMEFROM");
                                String EndTime= _ObjectCirculars.optString("TIMETO");
                                // The entry is added before its dialog opens, so the dialog's
                                // lookup of the last element reads this entry. With two entries,
                                // the first dialog sees a list of size 1 and reads index 0, and
                                // the second reads index 1.
                                mGetAppiontmentRequest.add(getAppointmentRequest);
                                // Statuses 1 and 2 open the shared status dialog, 3 opens the
                                // rejection dialog, and any other status opens nothing. Each
                                // matching entry opens its own dialog, so several can stack.
                                if(status==1){
                                    showAlertAppointment(mContext,mGetAppiontmentRequest,status,mDescription,starTime,EndTime);

                                }else if(status==2){
                                    showAlertAppointment(mContext,mGetAppiontmentRequest,status,mDescription,starTime,EndTime);
                                }else if(status==3){
                                    showAlertAppointmentReject(mContext,mGetAppiontmentRequest,status,mDescription,rejectDescription,starTime,EndTime);
                                }

                    }

                        }

                    } catch (Exception e) {
                        // A parse failure only closes a loading dialog, if one is showing, and
                        // logs the stack trace.
                        cancelLoadingDialog();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                // The cancel check reads the shared field, so it reflects the latest call. On
                // cancel the current schedule list is redrawn; otherwise a timeout gets an alert
                // and any other error gets a snackbar.
                if (mCallCircular.isCanceled()) {
                    loadIntoRecyclerView();
                } else {
                    if (t instanceof SocketTimeoutException) {
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                "Connection time out please try again.");
                    } else {
                        AppUtils.showSnackBar(getView(), "Failed to get data");
                    }
                }
            }
        });
    }
    /**
     * Shows the loading dialog, requests the schedule for selectedDate, and rebuilds
     * mCircularsList before redrawing the list.
     */
    private void loadCirculars(String selectedDate) {
        // Calling API to get the appointment schedule for the selected date
        showLoadingDialog(mContext);
        mCallCircular = mAPIPlaceHolder.getAppointmentSchedule(AppUtils.G_SCHOOLCODE,"0",selectedDate,"");

        // The list is reset before the call finishes. A cancel or failure that redraws therefore
        // finds it empty, and loadIntoRecyclerView then hides the list and the save button.
        mCircularsList = new ArrayList<>();
        mCallCircular.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) return;

                if (response.isSuccessful()) {

                    try {
                        JSONObject _Object = new JSONObject(response.body().toString());

                        // Any other code skips parsing but still reaches the redraw below, which
                        // then shows the empty state.
                        if (_Object.optString("Status Code").equals("01")) {

                            JSONArray _AppointmentSchedule = _Object.optJSONArray("APPOINTMENTSCHEDULE");

                            for (int i = 0; i < _AppointmentSchedule.length(); i++) {
                                JSONObject _ObjectCirculars = _AppointmentSchedule.optJSONObject(i);

                                // Each schedule entry becomes one row. APPOINTMENTENABLE and
                                // USERID are read as ints, and the appointment id is read as a
                                // string.
                                Appointments appointments = new Appointments(
                                        _ObjectCirculars.optString("DATE"),
                                        _ObjectCirculars.optString("TIMEFROM"),
                                        _ObjectCirculars.optString("TIMETO"),
                                        _ObjectCirculars.optString("APPOINTMENTID"),
                                        _ObjectCirculars.optInt("APPOINTMENTENABLE"),
                                        _ObjectCirculars.optInt("USERID")

                                );

                                 mCircularsList.add(appointments);
                            }

                            cancelLoadingDialog();

                        }
                        // cancelLoadingDialog only acts while the dialog is showing, so the
                        // repeated calls around the redraw have no further effect.
                        cancelLoadingDialog();
                        loadIntoRecyclerView();
                        cancelLoadingDialog();

                    } catch (Exception e) {
                        cancelLoadingDialog();
                        e.printStackTrace();
                        AppUtils.showSnackBar(getView(), "Failed to get data");
                    }

                } else {
                    // A non-successful HTTP status leaves the previous rows on screen, because the
                    // adapter still holds the old list and is not replaced. Only the snackbar
                    // appears.
                    cancelLoadingDialog();
                    AppUtils.showSnackBar(getView(), "Failed to get data");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                if (mCallCircular.isCanceled()) {
                    loadIntoRecyclerView();
                } else {
                    if (t instanceof SocketTimeoutException) {
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                "Connection time out please try again.");
                    } else {
                        AppUtils.showSnackBar(getView(), "Failed to get data");
                    }
                }
            }
        });
    }

    /**
     * Sends one appointment request for the given date, description and appointment id. The
     * parameter names shadow the fields of the same name, so the values passed in are the ones
     * used. The last three arguments are fixed strings.
     */
    private void AppointmentRequest(String date,String mDescription,String AppointmentId){
        // Calling API to register the appointment request

        showLoadingDialog(mContext);
        mCallCircular = mAPIPlaceHolder.appointmentRequest(AppUtils.G_SCHOOLCODE,AppUtils.G_USERID,date,mDescription,AppointmentId,"","1","0");
        mCallCircular.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) return;

                if (response.isSuccessful()) {

                    try {
                        JSONObject _Object = new JSONObject(response.body().toString());

                        // The STATUS array is read entry by entry, and each entry's "Status"
                        // decides the outcome, with "1" counting as success.
                        if(_Object.optString("Status Code").equals("01")){
                            JSONArray _Array = _Object.optJSONArray("STATUS");

                            for (int i = 0; i < _Array.length(); i++) {
                                JSONObject _ObjectCirculars = _Array.optJSONObject(i);
                                String status= _ObjectCirculars.optString("Status");
                                if(status.equals("1")){
                                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Appointment register successfully");
                                    cancelLoadingDialog();
                                    // On success, the staff user of the checked row is notified.
                                    // Then both the requests and the schedule are fetched again,
                                    // so a status dialog for the new request can open.
                                    sendPushNotificatinToPrincipal();
                                    getAppiontmentRequests();
                                    // loadCirculars shows a new loading dialog and sets
                                    // mCircularsList to a new empty list before this method
                                    // continues.
                                    loadCirculars(mTextViewDate.getText().toString().trim());
                                }else{
                                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Failed to send appointment request");
                                    cancelLoadingDialog();
                                    loadCirculars(mTextViewDate.getText().toString().trim());

                                }
                            }

                        }

                        // When a reload was started above, mCircularsList is already empty here,
                        // so this redraw shows the empty state until the schedule response arrives
                        // and redraws again. mDialog by then refers to the reload's dialog, which
                        // this call dismisses.
                        cancelLoadingDialog();
                        loadIntoRecyclerView();

                    } catch (Exception e) {
                        cancelLoadingDialog();
                        e.printStackTrace();
                        AppUtils.showSnackBar(getView(), "Failed to get data");
                    }

                } else {
                    cancelLoadingDialog();
                    // An HTTP error gets an alert here rather than a snackbar.
                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Failed to send request");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                if (mCallCircular.isCanceled()) {
                    loadIntoRecyclerView();
                } else {
                    if (t instanceof SocketTimeoutException) {
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                                "Connection time out please try again.");
                    } else {
                        AppUtils.showSnackBar(getView(), "Failed to get data");
                    }
                }
            }
        });

    }

    /**
     * Sends to the userId of the selected schedule row, the staff member of that slot. It is
     * started only after a successful appointment request.
     */
    private void sendPushNotificatinToPrincipal(){
        // Calling API to notify the staff about the appointment request
        mCallCircular = mAPIPlaceHolder.sendPushNotificatinToStaff(AppUtils.G_SCHOOLCODE,userId,"You got appointment request from parent",AppUtils.G_NAME,"1001");

        mCallCircular.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) return;

                // A successful response changes nothing on screen beyond closing a loading dialog,
                // while an HTTP error shows an alert.
                if (response.isSuccessful()) {

                    try {
                        JSONObject _Object = new JSONObject(response.body().toString());

                        if(_Object.optString("Status Code").equals("01")){
                            JSONArray _Array = _Object.optJSONArray("STATUS");

                            for (int i = 0; i < _Array.length(); i++) {
                                JSONObject _ObjectCirculars = _Array.optJSONObject(i);
                                String status= _ObjectCirculars.optString("Status");
                            }

                        }

                        cancelLoadingDialog();

                    } catch (Exception e) {
                        cancelLoadingDialog();
                        e.printStackTrace();
                    }

                } else {
                    AppUtils.showAlert(mActivity,getResources().getString(R.string.app_name),"Failed to");
                }
            }

            // Failures other than a cancel show no message.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                if (mCallCircular.isCanceled()) {
                    loadIntoRecyclerView();
                }
            }
        });

    }
    /**
     * Opens a non-cancelable dialog for a pending or approved request, showing its date, times and
     * description. The OK button is the only control that closes it.
     */
    public void showAlertAppointment(Context context, final ArrayList<GetAppointmentRequest> mCAppiontmentRequest, int status, String description,String starTime,String EndTime ) {
        TAG = "showAlert";
        Log.d(MODULE, TAG);

        try {

            final Dialog alertDialog = new Dialog(context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.appointment_dialog);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Attributes are copied from the window and applied after show(). This widens the
            // dialog to the parent's width while its height follows the content.
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            alertDialog.show();
            alertDialog.getWindow().setAttributes(layoutParams);
            // A transparent window background leaves only the layout's own drawing visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Typeface mFont = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
            final Typeface mFontLight = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
            final Typeface mFontBold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");

            // The date, times and description all come from the request that opened this dialog,
            // the last one added to the list.
            String mDate = mCAppiontmentRequest.get(mCAppiontmentRequest.size() - 1).getStrDate();

            TextView txtDate = alertDialog.findViewById(R.id.txtDate);
            txtDate.setText(mDate);
            txtDate.setTypeface(mFont);

            TextView mStarTime = alertDialog.findViewById(R.id.txtTimeFrom);
            mStarTime.setText(starTime);
            mStarTime.setTypeface(mFont);

            TextView mEndTime = alertDialog.findViewById(R.id.txtTimeTo);
            mEndTime.setText(EndTime);
            mEndTime.setTypeface(mFont);

            // Status 1 shows the pending text in orange and 2 shows the approved text. Any other
            // value leaves the status views as the layout defines them.
            if(status==1){
                TextView txtStatuss = alertDialog.findViewById(R.id.txtStatuss);
                txtStatuss.setText("Appointment Request Pending");
                txtStatuss.setTypeface(mFont);
                txtStatuss.setTextColor(getResources().getColor(R.color.circle_orange));

                TextView txtAppiontmentStatus = alertDialog.findViewById(R.id.txtAppiontmentStatus);
                txtAppiontmentStatus.setText(description);
                txtAppiontmentStatus.setTypeface(mFont);
            }else if(status==2){
                TextView txtStatuss = alertDialog.findViewById(R.id.txtStatuss);
                txtStatuss.setText("Your appointment is approved");
                txtStatuss.setTypeface(mFont);
                txtStatuss.setTextColor(getResources().getColor(R.color.btn_timer));

                TextView txtAppiontmentStatus = alertDialog.findViewById(R.id.txtAppiontmentStatus);
                txtAppiontmentStatus.setText(description);
                txtAppiontmentStatus.setTypeface(mFont);

            }



            Button btnAOK = alertDialog.findViewById(R.id.buttonAOK);


            btnAOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity's back press runs first, which reaches the fragment's back
                    // callback and leaves this screen; the dialog is dismissed after that.
                    mActivity.onBackPressed();
                    alertDialog.dismiss();

                }
            });

        } catch (Exception ex) {

            ex.printStackTrace();

        } catch (OutOfMemoryError e) {

            // An out-of-memory error while building the dialog is caught after requesting a
            // garbage collection, and no dialog appears.
            System.gc();

        }


    }
    /**
     * Uses the same dialog layout for a rejected request, but keeps the default cancelable
     * behavior and window background. description carries the request text and description1 the
     * rejection reason.
     */
    public void showAlertAppointmentReject(Context context, final ArrayList<GetAppointmentRequest> mCAppiontmentRequest, int status, String description,String description1,String starTimes,String EndTimes ) {
        TAG = "showAlert";
        Log.d(MODULE, TAG);

        try {

            final Dialog alertDialog = new Dialog(context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.appointment_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.show();
            alertDialog.getWindow().setAttributes(layoutParams);

            final Typeface mFont = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
            final Typeface mFontLight = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
            final Typeface mFontBold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");

            String mDate = mCAppiontmentRequest.get(mCAppiontmentRequest.size() - 1).getStrDate();

            TextView txtDate = alertDialog.findViewById(R.id.txtDate);
            txtDate.setText(mDate);
            txtDate.setTypeface(mFont);

            TextView mStarTime = alertDialog.findViewById(R.id.txtTimeFrom);
            mStarTime.setText(starTimes);
            mStarTime.setTypeface(mFont);

            TextView mEndTime = alertDialog.findViewById(R.id.txtTimeTo);
            mEndTime.setText(EndTimes);
            mEndTime.setTypeface(mFont);

            if(status==3){
                // An empty rejection reason hides its view. Otherwise both the reason label and
                // the reason text are made visible.
                if(description1.equals("")){
                    TextView txtRejectDesc = alertDialog.findViewById(R.id.txtRejectDesc);

                    txtRejectDesc.setText(description1);
                    txtRejectDesc.setVisibility(View.GONE);

                }else{
                    TextView reject = alertDialog.findViewById(R.id.textViewReject);
                    reject.setVisibility(View.VISIBLE);
                    TextView txtRejectDesc = alertDialog.findViewById(R.id.txtRejectDesc);
                    txtRejectDesc.setVisibility(View.VISIBLE);
                    txtRejectDesc.setText(description1);
                    txtRejectDesc.setTypeface(mFont);
                }

                // Status text and description are filled only for status 3, which is the value
                // every caller shown here passes.
                TextView txtStatuss = alertDialog.findViewById(R.id.txtStatuss);
                txtStatuss.setText("Your appointment is rejected");
                txtStatuss.setTextColor(getResources().getColor(R.color.red));
                txtStatuss.setTypeface(mFont);
                TextView txtAppiontmentStatus = alertDialog.findViewById(R.id.txtAppiontmentStatus);
                txtAppiontmentStatus.setText(description);
                txtAppiontmentStatus.setTypeface(mFont);
            }



            Button btnAOK = alertDialog.findViewById(R.id.buttonAOK);


            btnAOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                    alertDialog.dismiss();

                }
            });

        } catch (Exception ex) {

            ex.printStackTrace();

        } catch (OutOfMemoryError e) {

            System.gc();

        }


    }

    /**
     * Redraws from mCircularsList. A null or empty list shows the empty text and hides both the
     * list and the save button.
     */
    private void loadIntoRecyclerView() {

        if (mCircularsList == null || mCircularsList.size() <= 0) {
            mTextViewNoCirculars.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.GONE);
        } else {
            mTextViewNoCirculars.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);

            LayoutAnimationController _LayoutAnimationController =
                    AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim);
            mRecyclerView.setHasFixedSize(true);
            // A new adapter is built on every redraw, so its selection array starts with no row
            // checked. The fragment's captured date, description and ids keep their previous
            // values until another row is checked.
            mRecyclerAdapter = new AppiontmentAdapter(mContext, mCircularsList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(_LayoutAnimationController);
            mRecyclerView.setAdapter(mRecyclerAdapter);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the date row is routed here, and it opens the picker for the date label.
        if(view.getId()==R.id.dateLayout)
        {
            datePickerDialog(mTextViewDate);

        }
    }

    /**
     * When online, stores the clicked schedule row. Offline, it shows a snackbar and leaves
     * mCircular unchanged.
     */
    @Override
    public void onRecyclerItemClick(int position) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }

        mCircular = mCircularsList.get(position);

    }

    private void unRegisterReceiver() {
        if (mDownloadReceiver != null) {
            mContext.unregisterReceiver(mDownloadReceiver);
        }
    }

    /**
     * Opens a date picker starting at today. Picking a date writes it to the label and reloads the
     * schedule for it.
     */
    private void datePickerDialog(final TextView mText) {
        Calendar _Calender = Calendar.getInstance();
        int year = _Calender.get(Calendar.YEAR);
        int month = _Calender.get(Calendar.MONTH);
        int day = _Calender.get(Calendar.DAY_OF_MONTH);

        if (year != 0) {

            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                    // monthOfYear is zero-based, like Calendar.MONTH, so passing it straight to
                    // the calendar keeps the month aligned; picker month 0 is written as 01.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Calendar _Calendar = Calendar.getInstance();
                    _Calendar.set(Calendar.YEAR, year);
                    _Calendar.set(Calendar.MONTH, monthOfYear);
                    _Calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    mText.setText(format.format(_Calendar.getTime()));
                    loadCirculars(mText.getText().toString().trim());

                }
            }, year, month, day);
            // The minimum is now plus 3,600,000 ms, which is one hour. At 23:30 that moment falls
            // on the next day, so today can no longer be picked, while earlier in the day today
            // stays selectable.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + (1000 * 60 * 60));
            datePickerDialog.show();
        }
    }

    /**
     * Shows the loading dialog; the back key cancels the running call.
     */
    private void showLoadingDialog(Context context) {
        // Each call replaces mDialog with a fresh dialog from AppUtils. Showing it and attaching
        // the key listener happen only when one was returned and it is not yet showing.
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();

            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // Cancelling a Retrofit call makes its callback's onFailure run with
                        // isCanceled true, which redraws the list. Returning true consumes the
                        // back key so it does not reach the activity.
                        mCallCircular.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * This method is used to cancel loading dialog
     */
    private void cancelLoadingDialog() {
        // Does nothing when no dialog exists or it is already closed, which lets the callbacks
        // call it several times in a row.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Renders schedule rows, each with a date, a time range, a description field and a checkbox,
     * and keeps at most one row marked in selectCheck.
     */
    private class AppiontmentAdapter extends RecyclerView.Adapter<AppiontmentAdapter.ViewHolder> {


        private final Context context;
        ArrayList<Appointments> mCircularsList;
        /**
         * Points at the enclosing fragment, which receives item clicks.
         */
        private final OnRecyclerItemClickListener onRecyclerItemClickListener = FragmentPrincipalAppointment.this;
        /**
         * Holds one flag per row: 1 for the checked row and 0 for the rest. Its size is fixed at
         * the list size when the adapter is built.
         */
        private final ArrayList<Integer> selectCheck ;

        public AppiontmentAdapter(Context context, ArrayList<Appointments> appointmentsArrayList) {
            this.context = context;
            this.mCircularsList = appointmentsArrayList;
            this.selectCheck = new ArrayList<>();
            // For example, three rows start as [0, 0, 0], and checking row 1 after a description
            // has been entered gives [0, 1, 0].
            for (int i = 0; i<appointmentsArrayList.size();i++){
                this.selectCheck.add(0);
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvDate;
            TextView tvStatrTime;
            TextView tvEndTime,tvClosed,txtDesc;
            EditText edit_Description;
            CheckBox mCheckBox;


            /**
             * Looks up the row views once per holder.
             */
            ViewHolder(View view) {
                super(view);
                tvDate = view.findViewById(R.id.tv_date);
                tvStatrTime = view.findViewById(R.id.tv_StartTime);
                tvEndTime = view.findViewById(R.id.tv_EndTime);
                mCheckBox =(CheckBox)view.findViewById(R.id.checkbox);
                edit_Description =(EditText)view.findViewById(R.id.tv_Description);
                tvClosed= view.findViewById(R.id.tv_close);
                txtDesc= view.findViewById(R.id.txt1);







           }
        }

        @Override
        public AppiontmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_listview, parent, false);
            AppiontmentAdapter.ViewHolder viewHolder = new AppiontmentAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {


                if (mCircularsList != null) {

                    Appointments appointments = mCircularsList.get(position);

                    holder.tvDate.setText(appointments.getStrDate());
                    holder.tvStatrTime.setText(appointments.getStrStatrTime());
                    holder.tvEndTime.setText(appointments.getStrEndTime());


                    int strAppointmentEnabel = appointments.getStrAppointmentEnabel();

                    // APPOINTMENTENABLE 1 shows the checkbox whatever the fragment status. The
                    // closed label appears when the value is 0, or when it is any value other than
                    // 1 and the last fetched request status is 3; for example, enable 1 with
                    // status 3 still shows the checkbox.
                    if (strAppointmentEnabel == 1){

                        holder.mCheckBox.setVisibility(View.VISIBLE);
                        holder.tvClosed.setVisibility(View.GONE);
                    }
                    else if (strAppointmentEnabel == 0 || status==3) {
                        holder.mCheckBox.setVisibility(View.GONE);
                        holder.tvClosed.setVisibility(View.VISIBLE);
                        holder.edit_Description.setVisibility(View.GONE);
                        holder.txtDesc.setVisibility(View.GONE);
                    }



                    // Restores the checked state from selectCheck, so after notifyDataSetChanged
                    // only the marked row shows a tick.
                    holder.mCheckBox.setChecked( this.selectCheck.get(position) == 1);


                    // A click has already toggled the box and fired the change listener before
                    // this runs, so a box that just became checked has already copied this row's
                    // text into the fragment's description. An empty description unchecks the box
                    // and shows a snackbar. Otherwise this row becomes the only marked one and
                    // every row is rebound.
                    holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(description.equals("")){
                                AppUtils.showSnackBar(getView(), "Enter the description first");
                                holder.mCheckBox.setChecked(false);
                            }else {
                                holder.mCheckBox.setChecked(true);
                                for (int i=0; i < selectCheck.size();i++){
                                    if (i == position){
                                        selectCheck.set(i,1);
                                    }else {
                                        selectCheck.set(i,0);
                                    }
                                }
                                notifyDataSetChanged();
                            }

                        }
                    });
                    if(holder.edit_Description.equals("")){
                        holder.edit_Description.setError("Enter Description");
                    }else{
                        // Marks the description field with an error when its text is empty at bind
                        // time and clears the mark otherwise. The text is not checked again while
                        // the user types.
                        String description = holder.edit_Description.getText().toString();
                        if (description.equals("")){
                            holder.edit_Description.setError("Enter Description");
                        }else {
                            holder.edit_Description.setError(null);
                        }
                    }

                    // Selecting a row copies its date, typed description, appointment id and staff
                    // user id into the fragment fields. The save button reads those fields, so the
                    // values sent are the ones captured when the box was last checked, not the
                    // current text.
                    holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if(isChecked){
                                 date = holder.tvDate.getText().toString().trim();
                                 description = holder.edit_Description.getText().toString().trim();
                                 AppointmentId = mCircularsList.get(position).getStrAppointmentId();
                                 userId = String.valueOf(mCircularsList.get(position).getUserId());
                            }
                        }
                    });

                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list.
            return mCircularsList == null ? 0 : mCircularsList.size();
        }

        /**
         * Giving every position its own view type makes RecyclerView pool holders per position. A
         * holder is then only rebound to the row it was created for, so visibility changes made
         * for one row never carry over to another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }


}
