/*
 * Shows the signed-in user's leave requests in a list, with a button that opens the screen for
 * making a new request. When the view is created and the device is online, it first fetches the
 * leave sessions and then uses the first session's pattern id to fetch the leave requests, so the
 * two requests always run in that order. One progress dialog stays open across both requests. Two
 * loading flags and the two Call fields are shared between the loaders, the dialog's back-key
 * handler and onDestroyView, so any request still in flight can be cancelled. Each path through a
 * request ends in loadIntoRecyclerView, which shows either the list or the empty-state text.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.LeaveRequestAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.LeaveRequestsBean;
import com.alsania.models.LeaveSessionBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLeaveRequest extends Fragment {

    /**
     * Static and mutable, so all instances share it; onCreate sets it to "On Create", and the
     * network callbacks later use it as their log tag.
     */
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    public static final String MODULE = "FragmentLeaveRequest";

    /*Objects*/
    private FragmentManager mManager;
    private View mView;
    private NavController mNavController;
    private Context mContext;
    /**
     * Kept in fields rather than locals so the dialog's back-key handler and onDestroyView can
     * cancel a request that is still running.
     */
    private Call<JsonElement> mCallLeaveRequest, mCallSession;
    private APIPlaceHolder mAPIPlaceHolder;
    private Dialog mDialog;
    private NavOptions navOptions;

    /*Booleans*/
    private boolean mIsSessionLoading  = false, mIsLeaveRequestLoading = false;

    /*Widgets*/
    private TextView mTvNoLeaveRequests;
    private RecyclerView mRecyclerView;
    private LinearLayout mLytControls;

    /*List*/
    private List <LeaveRequestsBean> mLeaveRequestsList;
    /**
     * LoadSessions replaces this with a new list on each run, so sessions from an earlier load
     * never carry over.
     */
    private List <LeaveSessionBean> mLeaveSessionBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "On Create";
        Log.d(TAG, MODULE);

        try {
            // The host activity serves as the Context for dialogs, alerts, Retrofit and the layout
            // manager; mManager is used later by the toolbar's back arrow.
            mContext = getActivity();
            mManager = getFragmentManager();

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_leave_request, container, false);

        // The header and toolbar are static fields on ActivityHome, so this fragment overwrites
        // them each time its view is built. Its back arrow pops mManager's back stack, not the
        // NavController's.
        ActivityHome.mHeader.setText(getResources().getString(R.string.str_leave_requests));
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManager.popBackStack();
            }
        });

        // Must run after mView is inflated, because InitView looks up widgets inside it and may
        // start LoadSessions right away.
        InitView();
        // Built after InitView but only read when the add button is clicked, so it is set before
        // any tap can use it.
        navOptions = new NavOptions.Builder().setEnterAnim(R.anim.fade_in).setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in).setPopExitAnim(R.anim.fade_out).build();

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after InitView has already attached the add button's listener; the listener reads it
        // only on a click, by which time this has run.
        mNavController = Navigation.findNavController(view);

        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed. If the nav stack has nothing to pop, back closes the activity instead.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!NavHostFragment.findNavController(FragmentLeaveRequest.this).popBackStack()) {
                            requireActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // With Retrofit, a cancelled call still reaches onFailure, where isCanceled() is true, so
        // no error alert is shown for it.
        if (mCallSession != null) {
            mCallSession.cancel();
        }
        if (mCallLeaveRequest != null) {
            mCallLeaveRequest.cancel();
        }
        super.onDestroyView();
    }

    private void InitView(){
        mTvNoLeaveRequests = mView.findViewById(R.id.tv_no_leave_requests);
        mRecyclerView = mView.findViewById(R.id.recycler_view_leave);
        mLytControls = mView.findViewById(R.id.lyt_controls);

        // showLoadingDialog replaces this dialog with a new one each time it runs.
        mDialog = AppUtils.progressDialog(mContext);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mLeaveRequestsList = new ArrayList <> ();
        mLeaveSessionBeanList = new ArrayList <> ();

        // When offline, no request is made. The list controls are hidden, the empty text is shown
        // and a snack bar explains why.
        if (AppUtils.isOnline(mContext)){
            LoadSessions();
        }else {
            (mLytControls).setVisibility(View.GONE);
            (mTvNoLeaveRequests).setVisibility(View.VISIBLE);

            AppUtils.showSnackBar(mView.findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
        }

        mView.findViewById(R.id.floating_add_leave_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the request-leave destination with fade animations in both directions.
                mNavController.navigate(R.id.action_goto_requestleave, null, navOptions);
            }
        });
    }

    /**
     * Opens the progress dialog and leaves it open on success, so LoadLeaveRequests can close it
     * after the second request finishes.
     */
    private void LoadSessions(){
        mIsSessionLoading = true;
        mLeaveSessionBeanList = new ArrayList <> ();
        showLoadingDialog(mContext);

        mCallSession = mAPIPlaceHolder.getSessions(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID);
        mCallSession.enqueue(new Callback <JsonElement> () {
            @Override
            public void onResponse(Call <JsonElement> call, Response <JsonElement> response) {
                if (!response.isSuccessful()) {
                    mIsSessionLoading = false;
                    cancelLoadingDialog();
                    loadIntoRecyclerView();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load leave request, please try again.");
                } else {
                    try {
                        // The Gson JsonElement is turned back into text and parsed again with
                        // org.json; the body must be an object holding a "Session" array.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONArray jArray = jsonObject.getJSONArray("Session");

                        // Only the first element's "Status Code" is checked, and "01" lets every
                        // element be parsed. Any other code leaves the list empty, which leads to
                        // "No sessions available". An empty array makes getJSONObject(0) throw,
                        // which leads to the catch block below.
                        if (jArray.getJSONObject(0).getString("Status Code").equals("01")) {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                // optString returns an empty string for a missing key, so an
                                // element with missing fields is still added rather than rejected.
                                String sessionOrder = jObject.optString("SessionOrder");
                                String name = jObject.optString("Name");
                                String maxAllowedDays = jObject.optString("MaximumAllowedDays");
                                String patternId = jObject.optString("PatternId");

                                LeaveSessionBean mLeaveSessionBean_Obj = new LeaveSessionBean(sessionOrder, name, maxAllowedDays, patternId);
                                mLeaveSessionBeanList.add(mLeaveSessionBean_Obj);
                            }
                        }

                        mIsSessionLoading = false;
                        // For example, with two sessions parsed, the dialog stays open and the
                        // leave requests are fetched; with none, the dialog closes and the empty
                        // state is shown.
                        if (mLeaveSessionBeanList.size() > 0) {
                            LoadLeaveRequests();
                        } else {
                            cancelLoadingDialog();
                            loadIntoRecyclerView();
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No sessions available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mIsSessionLoading = false;
                        cancelLoadingDialog();
                        loadIntoRecyclerView();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get sessions, please try again.");
                    }
                }
            }
            @Override
            public void onFailure(Call <JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mIsSessionLoading = false;
                loadIntoRecyclerView();
                cancelLoadingDialog();

                // Calls cancelled by the back key or by onDestroyView end here too; the check
                // keeps them from raising an alert.
                if (!call.isCanceled()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get sessions, please try again.");
                }
            }
        });
    }

    /**
     * Relies on LoadSessions having filled at least one session and having already opened the
     * progress dialog.
     */
    private void LoadLeaveRequests(){
        mIsLeaveRequestLoading = true;
        mLeaveRequestsList = new ArrayList <> ();
        // Only the first session's pattern id is sent; any other sessions are not used here.
        String PatternId = mLeaveSessionBeanList.get(0).getPatterndId();

        mCallLeaveRequest = mAPIPlaceHolder.getAllLeaveRequests(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, PatternId);
        mCallLeaveRequest.enqueue(new Callback <JsonElement> () {
            @Override
            public void onResponse(Call <JsonElement> call, Response <JsonElement> response) {
                Log.d(TAG, "" + call.request().url() + " \n "+ response);

                if (!response.isSuccessful()) {
                    mIsLeaveRequestLoading = false;
                    cancelLoadingDialog();
                    loadIntoRecyclerView();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load leave request, please try again.");
                    }else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONArray jArray = jsonObject.getJSONArray("AllLeaveRequestedValue");

                            String jStatusCode = "";
                            // The status read from element 0 decides for every element. For
                            // example, if element 0 says "01", all elements, including element 0
                            // itself, become beans. If element 0 says "02", the loop runs but adds
                            // nothing, so the empty text appears with no alert. An empty array
                            // skips the loop entirely.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);

                                if (i == 0) {
                                    jStatusCode = jObject.optString("Status Code");
                                }

                                if (jStatusCode.equalsIgnoreCase("01")) {
                                    String attRequestId = jObject.optString("ATTREQUESTID");
                                    String studentId = jObject.optString("STUDENTID");
                                    String className = jObject.optString("CLASS");
                                    String dateFrom = jObject.optString("DATEFROM");
                                    String dateTo = jObject.optString("DATETO");
                                    String sessionFrom = jObject.optString("SESSIONFROM");
                                    String sessionTo = jObject.optString("SESSIONTO");
                                    String leaveReason = jObject.optString("LEAVEREASON");
                                    String leaveStatus = jObject.optString("LEAVESTATUS");

                                    LeaveRequestsBean mLeaveRequestBean_Obj = new LeaveRequestsBean(attRequestId, studentId, className, dateFrom, dateTo, sessionFrom, sessionTo, leaveReason, leaveStatus);
                                    mLeaveRequestsList.add(mLeaveRequestBean_Obj);
                                }
                            }
                            // The flag is cleared before the dialog closes, so a back key pressed
                            // now cannot cancel a call that has already finished.
                            mIsLeaveRequestLoading = false;
                            cancelLoadingDialog();
                            loadIntoRecyclerView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mIsLeaveRequestLoading = false;
                            cancelLoadingDialog();
                            loadIntoRecyclerView();
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load leave request, please try again.");
                        }
                    }
            }
            @Override
            public void onFailure(Call <JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                // Unlike the session loader, this closes the dialog before rendering; the same
                // isCanceled check below suppresses the alert after a cancel.
                mIsLeaveRequestLoading = false;
                cancelLoadingDialog();
                loadIntoRecyclerView();

                if (!call.isCanceled()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load leave request, please try again.");
                }
            }
        });
    }

    /**
     * Called at the end of every load path, success or failure, so the screen never stays in a
     * half-loaded state. A null or empty list shows the empty text.
     */
    private void loadIntoRecyclerView(){
        if (mLeaveRequestsList != null && mLeaveRequestsList.size()>0) {
            (mTvNoLeaveRequests).setVisibility(View.GONE);
            (mRecyclerView).setVisibility(View.VISIBLE);
            (mLytControls).setVisibility(View.VISIBLE);

            (mRecyclerView).setHasFixedSize(true);
            // A new adapter is made on each call, and setting it plays the left-to-right layout
            // animation on the fresh rows.
            LeaveRequestAdapter mLeaveRequestAdapter = new LeaveRequestAdapter(mLeaveRequestsList);
            (mRecyclerView).setLayoutManager(new LinearLayoutManager(mContext));
            (mRecyclerView).setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            (mRecyclerView).setAdapter(mLeaveRequestAdapter);
        }else {
            (mRecyclerView).setVisibility(View.GONE);
            (mLytControls).setVisibility(View.GONE);
            (mTvNoLeaveRequests).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the mContext field. The key listener cancels whichever request has its
     * loading flag set, then dismisses the dialog and consumes the back key. Because those calls
     * are marked cancelled, their onFailure shows no alert.
     */
    private void showLoadingDialog(final Context mContext) {
        mDialog = AppUtils.progressDialog(mContext);

        // The dialog is new here, so the check mainly guards against AppUtils returning null.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();

            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Other keys return false, so the dialog handles them as it normally would.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        if (mIsLeaveRequestLoading)
                            mCallLeaveRequest.cancel();

                        if (mIsSessionLoading)
                            mCallSession.cancel();

                        mDialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Does nothing if the dialog is null or already dismissed, which lets the several success and
     * error paths call it without tracking whether it is still open.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
