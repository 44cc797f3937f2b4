/*
 * Shows a list of remarks for the current user, fetched from a remote service each time the
 * fragment starts, on pull-to-refresh and from the sync menu item. loadRemarks shows a blocking
 * progress dialog, sends the school code, user id and today's date, parses the JSON reply into
 * ViewRemarks objects and hands the list to showRemarks. showRemarks either binds the list to a
 * RecyclerView through the inner RemarksAdapter or shows a "no remarks" text instead. The back key
 * inside the dialog cancels the request, and the failure callback then shows an empty list without
 * an alert. Toolbar and header are set on static fields of ActivityHome.
 */
package com.alsania.view.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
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
import com.alsania.models.ViewRemarks;
import com.alsania.nepaliDateConvert.Converter;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRemarks extends Fragment {

    /**
     * Fixed log tag for the class; TAG below is reassigned by each method to name the step being
     * logged.
     */
    public static final String MODULE = "FragmentRemarks";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Kept in a field so the dialog's back-key handler can cancel it and onFailure can tell a
     * cancel from a network error.
     */
    private Call<JsonElement> mCallRemarks;
    private RecyclerView mRecyclerView;
    private ArrayList<ViewRemarks> mRemarksList;
    private FragmentManager mManager;
    private Dialog mDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvNoRemarks;
    private Context mContext;
    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // Resets the shared counter in AppUtils every time this fragment is created.
        AppUtils.GotoRemarkCount = 0;
        try {
            mContext = getActivity();
            mActivity = getActivity();
            // This child manager is replaced by getFragmentManager() in onStart, so the toolbar
            // back arrow pops whichever manager is stored when it is clicked.
            mManager = getChildFragmentManager();
        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstances) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        View view = layoutInflater.inflate(R.layout.fragment_remarks, viewGroup, false);
        try {
            // Lets onCreateOptionsMenu add the sync item to the activity's toolbar.
            setHasOptionsMenu(true);
            if (view != null) {
                // Built here, before any load, because onStart, the refresh listener and the menu
                // all call loadRemarks, which uses this service object.
                mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
                initUI(view);
                ActivityHome.mHeader.setText(getResources().getString(R.string.lbl_Remarks));
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mManager.popBackStack();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure is only logged, and the inflated view is still returned so the fragment
            // can show.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return view;
    }


    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. If the navigation controller has nothing to pop, the whole activity is
        // closed.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(
                        getViewLifecycleOwner(),
                        new OnBackPressedCallback(true) {
                            @Override
                            public void handleOnBackPressed() {
                                if (!NavHostFragment.findNavController(
                                        FragmentRemarks.this).popBackStack()) {
                                    requireActivity().finish();
                                }
                            }
                        }
                );
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mRecyclerView = view.findViewById(R.id.lst_remarks);
            mTvNoRemarks = view.findViewById(R.id.txtNoMessage);
            mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
            // Must run after the field initialiser for _OnRefreshListener, which holds because
            // fields are set before any lifecycle method runs.
            mSwipeRefreshLayout.setOnRefreshListener(_OnRefreshListener);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        // Swaps the child manager from onCreate for the manager that holds this fragment.
        mManager = getFragmentManager();
        // Loads on every start, so coming back to this screen fetches the remarks again.
        if (AppUtils.isOnline(mContext)) {
            loadRemarks();
        } else
            AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
    }

    private final SwipeRefreshLayout.OnRefreshListener _OnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Stops the swipe spinner at once, because loadRemarks shows its own progress dialog
            // while the request runs.
            mSwipeRefreshLayout.setRefreshing(false);
            if (AppUtils.isOnline(mContext)) {
                loadRemarks();
            } else
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_sync, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sync_info) {
            if (AppUtils.isOnline(mContext)) {
                loadRemarks();
            } else
                AppUtils.showSnackBar(getView(), getResources().getString(R.string.no_internet_connection));
        }
        // Returns true for every item, not only the sync item, so no item selection is passed on
        // to the activity.
        return true;
    }

    private void loadRemarks() {
        showLoadingDialog(mContext);
        // The date goes to the server as two-digit day, two-digit month and four-digit year
        // separated by slashes, for example day 5 of month 3 becomes "05/03/" followed by the
        // year.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String strDate = format.format(new Date());
        mCallRemarks = mAPIPlaceHolder.getRemarks(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, strDate);
        // A fresh list per request, so the callback of this call always fills and shows only its
        // own results.
        mRemarksList = new ArrayList<>();
        mCallRemarks.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // A non-2xx HTTP status closes the dialog and alerts, without touching the
                    // list on screen.
                    if (!response.isSuccessful()) {
                        cancelLoadingDialog();
                        AppUtils.showAlert(
                                mContext,
                                getResources().getString(R.string.app_name),
                                "couldn't get remarks, please try again."
                        );
                        return;
                    }
                    // A successful response with an empty body makes requireNonNull throw
                    // NullPointerException, which is handled like a JSON error: the dialog closes
                    // and an alert is shown.
                    JSONObject mainObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                    // Only status "01" fills the list. Any other status, or a missing RemarkView
                    // array, falls through with an empty list, so showRemarks shows the no-remarks
                    // text.
                    if (mainObject.optString("Status Code").equals("01")) {
                        final JSONArray mArr_remarks = mainObject.optJSONArray("RemarkView");
                        if (mArr_remarks != null) {
                            for (int i = 0; i < mArr_remarks.length(); i++) {
                                // If an entry is not a JSON object this is null, the next line
                                // throws NullPointerException, and the catch shows the remarks
                                // collected before it along with an alert.
                                JSONObject remarkObj = mArr_remarks.optJSONObject(i);
                                // Missing keys become empty strings through optString. CLASS and
                                // NAME are stored but not shown by the adapter.
                                ViewRemarks mViewRemarks = new ViewRemarks(
                                        remarkObj.optString("CLASS"),
                                        remarkObj.optString("NAME"),
                                        remarkObj.optString("DATEOFACT"),
                                        remarkObj.optString("ACTOFINDISCIPLINE"),
                                        remarkObj.optString("Remark Type"),
                                        remarkObj.optString("Action Taken"),
                                        remarkObj.optString("Staff")
                                );
                                mRemarksList.add(mViewRemarks);
                            }
                        }
                    }
                    cancelLoadingDialog();
                    showRemarks(mRemarksList);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    showRemarks(mRemarksList);
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "couldn't get remarks, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                // A cancel comes from the back key in the progress dialog. mRemarksList is still
                // the empty list made for this call, so the no-remarks text shows and no alert is
                // raised.
                if (mCallRemarks.isCanceled()) showRemarks(mRemarksList);
                else if (t instanceof SocketTimeoutException) {
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Connection time out please try again.");
                } else {
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Failed to load remarks");
                }
            }
        });
    }

    /**
     * For a non-empty list a new adapter, layout manager and entry animation are set on each call,
     * so every load redraws and animates the whole list.
     */
    private void showRemarks(ArrayList<ViewRemarks> list) {
        TAG = "showRemarks";
        Log.d(MODULE, TAG);
        if (list.size() > 0) {
            mTvNoRemarks.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            RemarksAdapter mRemarksAdapter = new RemarksAdapter(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim));
            mRecyclerView.setAdapter(mRemarksAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoRemarks.setVisibility(View.VISIBLE);
        }

    }

    private void showLoadingDialog(Context context) {
        // The dialog comes from AppUtils and may be null, in which case no dialog shows and the
        // back key has no cancel handler.
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            // The listener is attached only to a dialog that was just shown. Back cancels the
            // current call, which makes Retrofit call onFailure, and closes the dialog itself.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mCallRemarks.cancel();
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        // Does nothing when no dialog exists or it is already closed, so both response callbacks
        // can call it unconditionally.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    /**
     * Holds the list passed by showRemarks and shows, per row, the date, the remark text, type,
     * action taken and staff name.
     */
    private class RemarksAdapter extends RecyclerView.Adapter<RemarksAdapter.ViewHolder> {
        List<ViewRemarks> remarksList;

        RemarksAdapter(List<ViewRemarks> remarksList) {
            this.remarksList = remarksList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_remark, parent, false);
            return new ViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
            try {
                final ViewRemarks infoList = remarksList.get(pos);
                String strRemarkDate = infoList.getStrDateOfFact();
                // This school shows the date in the Nepali calendar
                if (AppUtils.G_SCHOOLCODE.equals("DBSNPAL")) {
                    Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(strRemarkDate);
                    // The date is split into numbers by formatting it back with one pattern each,
                    // so "07/04/" followed by a year gives day 7 and month 4. They are passed to
                    // the converter in year, month, day order.
                    int day = Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(date));
                    int month = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(date));
                    int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
                    Converter converter = new Converter();
                    String nepaliDate = String.valueOf(converter.getNepaliDate(year, month, day));
                    holder.mTxtDate.setText(nepaliDate);
                } else {
                    holder.mTxtDate.setText(infoList.getStrDateOfFact());
                }
                holder.mTxtRemark.setText(infoList.getStrActOfDiscipline());
                holder.mTxtRemarkType.setText(infoList.getStrRemarkType());
                holder.mTxtActionTaken.setText(infoList.getStrActionTaken());
                holder.mTxtStaffName.setText(infoList.getStrStaffName());
                // For school code DBEMREXC the action-taken row is hidden even though its text was
                // set above.
                holder.layoutActionTaken.setVisibility(AppUtils.G_SCHOOLCODE.equals("DBEMREXC") ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return remarksList.size();
        }

        /**
         * Looks up the row's views once when the row is inflated, so binding only sets text and
         * visibility.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView mTxtRemark;
            final TextView mTxtRemarkType;
            final TextView mTxtActionTaken;
            final TextView mTxtDate;
            final LinearLayout layoutActionTaken;
            final TextView mTxtStaffName;

            ViewHolder(@NonNull View view) {
                super(view);
                mTxtRemark = view.findViewById(R.id.stuRemarks);
                mTxtRemarkType = view.findViewById(R.id.textViewRemarkType);
                mTxtActionTaken = view.findViewById(R.id.textViewActionTaken);
                mTxtDate = view.findViewById(R.id.remarkDate);
                layoutActionTaken = view.findViewById(R.id.layoutActionTaken);
                mTxtStaffName = view.findViewById(R.id.staffName);
            }
        }
    }
}
