/*
 * Shows a form for a leave request with From and To dates, From and To sessions and a reason, and
 * sends it to the server. When the view is built and the device is online, the server date and
 * time are fetched first; they fill both date fields and set the earliest date the pickers allow.
 * The session and reason lists are then fetched and bound to the three spinners. Spinner choices
 * are kept in string fields, and the send button validates those fields before posting them. The
 * server's status code is turned into an alert, and one loading dialog is shared across these
 * requests.
 */
package com.alsania.view.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.LeaveRequestListener;
import com.alsania.listeners.LeaveSessionListener;
import com.alsania.listeners.ServerDateTimeListener;
import com.alsania.models.LeaveReasonBean;
import com.alsania.models.LeaveSessionBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAddLeaveRequest extends Fragment implements View.OnClickListener, LeaveRequestListener, ServerDateTimeListener, LeaveSessionListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Not final and static, so onCreate's reassignment changes the tag for every instance and for
     * all later log calls.
     */
    public static String TAG = "FragmentAddLeaveRequest";
    public static final String MODULE = "FragmentAddLeaveRequest";
    private View mView;
    private Context mContext;
    private Dialog mDialog;
    private FragmentManager mManager;
    /**
     * Kept parallel to mSessionFromList and mSessionToList, so a spinner position indexes the
     * matching bean here.
     */
    private List<LeaveSessionBean> mLeaveSessionBeanList;
    /**
     * Kept parallel to mReasonList, which backs the reason spinner, so a reason spinner position
     * indexes the matching bean here.
     */
    private List<LeaveReasonBean> mReasonBeanList;
    private List<String> mReasonList;
    private List<String> mSessionFromList;
    private List<String> mSessionToList;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * The date strings use the dd/MM/yyyy form that the pickers write and validation parses. The
     * session and reason fields stay empty until a spinner reports a selection.
     */
    private String mStrServerDate = "", mStrServerTime = "", mStrPatternId = "", mStrReasonId = "", mStrFromDate = "", mStrToDate = "", mStrReason = "", mStrFromSession = "", mStrToSession = "";
    /**
     * mArrayAdapter feeds both session spinners and mArrayAdapter1 feeds the reason spinner. Both
     * are rebuilt whenever the lists are loaded.
     */
    private ArrayAdapter<String> mArrayAdapter, mArrayAdapter1;
    private Spinner mSpinnerFromSession, mSpinnerToSession, mSpinnerReason;
    private TextView mTvFromDate, mTvToDate, mTvErrorFromDate, mTvErrorToDate,
            mTvErrorFromSession, mTvErrorToSession, mTvErrorReason;
    private boolean fromErrorFlag = false, toErrorFlag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "On Create";
        Log.d(TAG, MODULE);
        try {
            mContext = getActivity();
            mManager = getFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_add_leave_request, container, false);
        ActivityHome.mHeader.setText("Add New Leave Request");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With entries on the fragment back stack the navigation controller pops this
                // screen; otherwise the press is handed to the activity as a normal back press.
                if (mManager.getBackStackEntryCount() > 0) {
                    NavHostFragment.findNavController(FragmentAddLeaveRequest.this).popBackStack();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });
        InitView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!NavHostFragment.findNavController(FragmentAddLeaveRequest.this).popBackStack())
                    requireActivity().finish();
            }
        });
    }

    /**
     * Binds the views, builds the API service from the shared client, and starts the loading chain
     * only when online. Offline, mStrServerDate stays empty, so datePicker opens no dialog and the
     * spinners get no data.
     */
    private void InitView() {
        mTvFromDate = mView.findViewById(R.id.tv_from_date_leave);
        mTvToDate = mView.findViewById(R.id.tv_to_date_leave);
        mTvErrorFromDate = mView.findViewById(R.id.tv_error_from_date_leave);
        mTvErrorToDate = mView.findViewById(R.id.tv_error_to_date_leave);
        mTvErrorFromSession = mView.findViewById(R.id.tv_error_from_session_leave);
        mTvErrorToSession = mView.findViewById(R.id.tv_error_to_session_leave);
        mTvErrorReason = mView.findViewById(R.id.tv_error_reason_leave);
        mSpinnerFromSession = mView.findViewById(R.id.spinner_from_session_leave);
        mSpinnerToSession = mView.findViewById(R.id.spinner_to_session_leave);
        mSpinnerReason = mView.findViewById(R.id.spinner_reason_leave);
        // The service has to exist before LoadServerDateTime, LoadSessions or SendLeaveRequest can
        // queue a call.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        if (AppUtils.isOnline(mContext)) {
            LoadServerDateTime();
        } else {
            AppUtils.showSnackBar(mView.findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
        }
        mTvFromDate.setOnClickListener(this);
        mTvToDate.setOnClickListener(this);
        mView.findViewById(R.id.btn_send_request_leave).setOnClickListener(this);
        mView.findViewById(R.id.btn_cancel_leave).setOnClickListener(this);
        mSpinnerFromSession.setOnItemSelectedListener(this);
        mSpinnerToSession.setOnItemSelectedListener(this);
        mSpinnerReason.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_leave:
                // Cancel puts both dates back to the server date and both session spinners back to
                // the first entry. The reason spinner and any visible error labels are left as
                // they are.
                mTvFromDate.setText(mStrServerDate);
                mTvToDate.setText(mStrServerDate);
                mSpinnerFromSession.setSelection(0);
                mSpinnerToSession.setSelection(0);
                break;
            case R.id.btn_send_request_leave:
                // The dates are read from the text views at send time because the picker writes
                // its result straight into them.
                mStrFromDate = mTvFromDate.getText().toString().trim();
                mStrToDate = mTvToDate.getText().toString().trim();
                // The sessions and reason come from the fields filled by onItemSelected, not from
                // the spinners directly.
                if (validation(mStrFromDate, mStrToDate, mStrFromSession, mStrToSession, mStrReason)) {
                    if (AppUtils.isOnline(mContext)) {
                        SendLeaveRequest();
                    } else {
                        AppUtils.showSnackBar(mView.findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
                    }
                }
                break;
            case R.id.tv_from_date_leave:
                datePicker(mTvFromDate);
                mStrFromDate = mTvFromDate.getText().toString().trim();
                break;
            case R.id.tv_to_date_leave:
                datePicker(mTvToDate);
                mStrToDate = mTvToDate.getText().toString().trim();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_from_session_leave:
                // The pattern id always comes from the first session bean, whichever session is
                // picked.
                mStrPatternId = mLeaveSessionBeanList.get(0).getPatterndId();
                mStrFromSession = mLeaveSessionBeanList.get(position).getSessionId();
                break;
            case R.id.spinner_to_session_leave:
                mStrPatternId = mLeaveSessionBeanList.get(0).getPatterndId();
                mStrToSession = mLeaveSessionBeanList.get(position).getSessionId();
                if (mSessionFromList.indexOf(mStrFromSession) < mSessionToList.indexOf(mStrToSession)) {
                    mTvErrorToSession.setText("* Please select valid session");
                    mTvErrorToSession.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spinner_reason_leave:
                // The reason id is what gets sent to the server; the reason text is kept only so
                // validation can check that one was chosen.
                mStrReasonId = mReasonBeanList.get(position).getReasonId();
                mStrReason = mReasonBeanList.get(position).getReason();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDateTimeLoaded(boolean status, String date, String time) {
        if (status) {
            mStrServerDate = date;
            mStrServerTime = time;
            mTvFromDate.setText(date);
            mTvToDate.setText(mStrServerDate);
            LoadSessions();
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            AppUtils.showAlert(mContext, "Leave Request", "Couldn't  load date and time \n Please try again...");
        }
    }

    @Override
    public void onLeaveSessionLoaded(boolean status, List<LeaveSessionBean> sessionList, List<LeaveReasonBean> reasonList, String message) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (status) {
            for (int i = 0; i < sessionList.size(); i++) {
                mLeaveSessionBeanList.add(sessionList.get(i));
                mSessionFromList.add(sessionList.get(i).getSessionName());
                mSessionToList.add(sessionList.get(i).getSessionName());
            }
            for (int i = 0; i < reasonList.size(); i++) {
                mReasonBeanList.add(reasonList.get(i));
                mReasonList.add(reasonList.get(i).getReason());
            }
            // Both session spinners share this one adapter over mSessionFromList, so they always
            // show the same entries in the same order.
            mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, mSessionFromList);
            mArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            mSpinnerFromSession.setAdapter(mArrayAdapter);
            mSpinnerToSession.setAdapter(mArrayAdapter);
            mArrayAdapter1 = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, mReasonList);
            mArrayAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            mSpinnerReason.setAdapter(mArrayAdapter1);
            mSpinnerReason.setAdapter(mArrayAdapter1);
        } else {
            AppUtils.showAlert(mContext, "Leave Request", message);
        }
    }

    @Override
    public void onLeaveRequestLoaded(boolean status, String message) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (status) {
            mTvFromDate.setText(mStrServerDate);
            mTvToDate.setText(mStrServerDate);
            mSpinnerFromSession.setSelection(0);
            mSpinnerToSession.setSelection(0);
            mSpinnerReason.setSelection(0);
            AppUtils.showAlert(mContext, "Leave Request", message);
        } else {
            AppUtils.showAlert(mContext, "Leave Request", message);
        }
    }

    /**
     * Runs the checks in a fixed order and shows the label for the first one that fails, skipping
     * the rest. It returns true only when every check passes. The second block then hides each
     * label whose field now passes, so labels left over from an earlier attempt are cleared.
     */
    private boolean validation(String fromDate, String toDate, String fromSession, String toSession, String reason) {
        boolean flag = false;
        // Uses the same day-first pattern the pickers write, so a picked date parses back to the
        // same day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // If parsing fails, the exception is only printed, and a variable keeps the current-time
        // Date created here.
        Date dateFrom = new Date(), dateTo = new Date();
        try {
            dateFrom = sdf.parse(fromDate);
            dateTo = sdf.parse(toDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The resource string is the placeholder shown before a date is picked, so a match means
        // no From date was chosen.
        if (fromDate.equalsIgnoreCase(getResources().getString(R.string.date_format_leave))) {
            mTvErrorFromDate.setVisibility(View.VISIBLE);
        } else if (toDate.equalsIgnoreCase(getResources().getString(R.string.date_format_leave))) {
            mTvErrorToDate.setText("* Please select To date");
            mTvErrorToDate.setVisibility(View.VISIBLE);
        } else if (dateFrom.after(dateTo)) {
            mTvErrorToDate.setText("* Please select valid To date");
            mTvErrorToDate.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(fromSession) || fromSession.equalsIgnoreCase("")) {
            fromErrorFlag = true;
            mTvErrorFromSession.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(toSession) || toSession.equalsIgnoreCase("")) {
            toErrorFlag = true;
            mTvErrorToSession.setText("* Please select To session");
            mTvErrorToSession.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(mStrReason) || reason.equalsIgnoreCase("")) {
            toErrorFlag = true;
            mTvErrorReason.setText("* Please select reason");
            mTvErrorReason.setVisibility(View.VISIBLE);
        } else if (mSessionFromList.indexOf(fromSession) < mSessionToList.indexOf(toSession)) {
            mTvErrorToSession.setText("Please select valid session");
            mTvErrorToSession.setVisibility(View.VISIBLE);
        } else {
            flag = true;
        }
        // Second pass: each label is hidden once its field passes, whether or not an earlier check
        // failed.
        if (!fromDate.equalsIgnoreCase(getResources().getString(R.string.date_format_leave)))
            mTvErrorFromDate.setVisibility(View.GONE);
        // The To-date label is hidden when a To date is picked and lies after the From date, or
        // when the two dates are equal.
        if ((!toDate.equalsIgnoreCase(getResources().getString(R.string.date_format_leave)) && dateFrom.before(dateTo)) || dateFrom.equals(dateTo))
            mTvErrorToDate.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(fromSession) || !fromSession.equalsIgnoreCase(""))
            mTvErrorFromSession.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mStrReason) || !reason.equalsIgnoreCase(""))
            mTvErrorReason.setVisibility(View.GONE);
        if ((!TextUtils.isEmpty(toSession) || !toSession.equalsIgnoreCase("")) && mSessionFromList.indexOf(fromSession) >= mSessionToList.indexOf(toSession))
            mTvErrorToSession.setVisibility(View.GONE);
        return flag;
    }

    /**
     * Opens the loading dialog and queues the date and time request. Every failure path closes the
     * dialog, while success leaves it open for LoadSessions.
     */
    private void LoadServerDateTime() {
        showLoadingDialog(mContext);
        mAPIPlaceHolder.getServerDateTime().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Stops once the fragment is no longer attached, so no views, resources or dialogs
                // are used after it has left its activity.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is turned back into text and parsed with org.json. A
                        // missing "Table1" array throws JSONException and ends in the failure
                        // alert.
                        JSONArray jsonArray = new JSONObject(response.body().toString()).getJSONArray("Table1");
                        // Each row overwrites the date and time, so the last row in "Table1" wins.
                        // An empty array leaves both fields unchanged.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            mStrServerDate = object.optString("Date");
                            mStrServerTime = object.optString("Time");
                            mTvFromDate.setText(mStrServerDate);
                            mTvToDate.setText(mStrServerDate);
                        }
                        // The session load reuses the loading dialog that is already open.
                        // LoadSessions closes it on every path.
                        LoadSessions();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get server date and time, please try again.");
                    }
                } else {
                    cancelLoadingDialog();
                    Log.d(TAG, response.message());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get server date and time, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                cancelLoadingDialog();
                Log.d(TAG, t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get server date and time, please try again.");
            }
        });
    }

    /**
     * Creates all five lists anew before the request, so a reload starts empty rather than adding
     * to old entries. It opens no dialog itself and relies on the one its caller opened.
     */
    private void LoadSessions() {
        mLeaveSessionBeanList = new ArrayList<LeaveSessionBean>();
        mReasonBeanList = new ArrayList<LeaveReasonBean>();
        mReasonList = new ArrayList<String>();
        mSessionFromList = new ArrayList<String>();
        mSessionToList = new ArrayList<String>();
        mAPIPlaceHolder.getSessions(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    try {
                        JSONObject data = new JSONObject(response.body().toString());
                        JSONArray jsonArray = data.getJSONArray("Session");
                        // An empty "Session" array makes getJSONObject(0) throw JSONException,
                        // which ends in the "Failed to get sessions" alert.
                        JSONObject object1 = jsonArray.getJSONObject(0);
                        String receivedTxt = object1.getString("Status Code");
                        // Sessions and reasons are read only when the first row's "Status Code" is
                        // "01". Any other code leaves the lists empty, which ends in "No sessions
                        // available".
                        if (receivedTxt.equals("01")) {
                            JSONArray jsonArray1 = data.getJSONArray("LeaveReason");
                            // Every row, including the first one that carried the status code,
                            // becomes a session. Missing fields default to empty text through
                            // optString.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String sessionOrder = object.optString("SessionOrder");
                                String sessionName = object.optString("Name");
                                String maxAllowedDays = object.optString("MaximumAllowedDays");
                                String patternId = object.optString("PatternId");
                                LeaveSessionBean bean = new LeaveSessionBean(sessionOrder, sessionName, maxAllowedDays, patternId);
                                mLeaveSessionBeanList.add(bean);
                                mSessionFromList.add(bean.getSessionName());
                                mSessionToList.add(bean.getSessionName());
                            }
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject object = jsonArray1.getJSONObject(i);
                                // getString throws when a key is missing, so one malformed reason
                                // row sends the whole response to the failure alert.
                                String leaveReasonId = object.getString("LEAVEREASONID");
                                String leaveReason = object.getString("LEAVEREASON");
                                LeaveReasonBean bean = new LeaveReasonBean(leaveReasonId, leaveReason);
                                mReasonBeanList.add(bean);
                                mReasonList.add(bean.getReason());
                            }
                        }
                        // The spinners are bound only when at least one session exists. The reason
                        // list may still be empty at this point.
                        if (mLeaveSessionBeanList.size() > 0) {
                            mArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, mSessionFromList);
                            mArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                            mSpinnerFromSession.setAdapter(mArrayAdapter);
                            mSpinnerToSession.setAdapter(mArrayAdapter);
                            mArrayAdapter1 = new ArrayAdapter<String>(mContext, R.layout.spinner_layout, mReasonList);
                            mArrayAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                            mSpinnerReason.setAdapter(mArrayAdapter1);
                            cancelLoadingDialog();
                        } else {
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No sessions available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get sessions, please try again.");
                    }
                } else {
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get sessions, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                Log.d(TAG, t.getMessage());
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get sessions, please try again.");
            }
        });
    }

    /**
     * Posts the school, user and class globals with the chosen dates, session ids, reason id and
     * pattern id, under a fresh loading dialog.
     */
    private void SendLeaveRequest() {
        showLoadingDialog(mContext);
        mAPIPlaceHolder.sendNewLeaveRequest(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, AppUtils.G_CLASSID, mStrFromDate, mStrToDate, mStrFromSession, mStrToSession, mStrReasonId, mStrPatternId)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (!isAdded()) return;
                        // There is no isSuccessful check here. For an unsuccessful response,
                        // Retrofit leaves body() null, and the resulting exception is caught below
                        // as the generic failure alert.
                        try {
                            JSONObject data = new JSONObject(response.body().toString());
                            JSONArray jsonArray = data.getJSONArray("LeaveRequest");
                            String recievedTxt = "";
                            // The last row's status code wins. An empty array leaves the code
                            // empty, which falls to the default alert.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                recievedTxt = object.optString("Status Code");
                            }
                            // The dialog is closed before any alert so the alert is not covered by
                            // the loading dialog.
                            cancelLoadingDialog();
                            switch (recievedTxt) {
                                // "01" means accepted: the form is reset to the server date and
                                // the first entry of each spinner. Codes "02" to "06" each map to
                                // a specific rejection message.
                                case "01":
                                    mTvFromDate.setText(mStrServerDate);
                                    mTvToDate.setText(mStrServerDate);
                                    mSpinnerFromSession.setSelection(0);
                                    mSpinnerToSession.setSelection(0);
                                    mSpinnerReason.setSelection(0);
                                    AppUtils.showAlert(mContext, "Leave Request", "Leave Request sent Successfully...");
                                    break;
                                case "02":
                                    AppUtils.showAlert(mContext, "Leave Request", "From Date does not fall in the current academic year");
                                    break;
                                case "03":
                                    AppUtils.showAlert(mContext, "Leave Request", "To date does not fall in the current academic year");
                                    break;
                                case "04":
                                    AppUtils.showAlert(mContext, "Leave Request", "The date you have selected is a holiday");
                                    break;
                                case "05":
                                    AppUtils.showAlert(mContext, "Leave Request", "Leave request already applied");
                                    break;
                                case "06":
                                    AppUtils.showAlert(mContext, "Leave Request", "Leave already exits in the date range and session");
                                    break;
                                default:
                                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to send leave request, please try again.");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to send leave request, please try again.");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        if (!isAdded()) return;
                        Log.d(TAG, t.getMessage());
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to send leave request, please try again.");
                    }
                });
    }

    private void datePicker(TextView tv) {
        // Parses the server date and time together so the picker can open on the server's day and
        // use that moment as its lower bound.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        int currentyear = 0, currentmonth = 0, currentday = 0;
        long startdate = 0;
        try {
            // Without a loaded server date there is no day to open on and no lower bound, so no
            // dialog is shown.
            if (mStrServerDate.equalsIgnoreCase("") || TextUtils.isEmpty(mStrServerDate))
                return;
            // Only the first five characters of the time are used, to fit the HH:mm pattern; for
            // example, "09:30:15" becomes "09:30".
            Date date = format.parse(mStrServerDate + " " + mStrServerTime.substring(0, 5));
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            currentyear = c.get(Calendar.YEAR);
            currentmonth = c.get(Calendar.MONTH);
            currentday = c.get(Calendar.DATE);
            startdate = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A year still at 0 means the parse failed, so no dialog is shown.
        if (currentyear == 0)
            return;
        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance starts from the current time, and only the year, month and
                // day are replaced. The month index is zero-based, like the picker's monthOfYear.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DATE, dayOfMonth);
                // Writes the day in dd/MM/yyyy, which is the form validation parses and the
                // request sends.
                tv.setText(format.format(c.getTime()));
            }
        }, currentyear, currentmonth, currentday);
        // Setting the minimum one second before the server instant keeps the server's own day
        // selectable while blocking earlier days.
        fromDatePickerDialog.getDatePicker().setMinDate(startdate - 1000);
        fromDatePickerDialog.show();
    }

    private void showLoadingDialog(Context context) {
        // Each call stores a new dialog in mDialog, so cancelLoadingDialog and the listener
        // callbacks dismiss only the most recent one.
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void cancelLoadingDialog() {
        // Does nothing when no dialog exists or it is already closed, so every error path can call
        // it without checking first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
