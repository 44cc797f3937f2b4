/*
 * Lists the signed-in user's grievances of one type, complaints or feedback, fetched from the
 * server into a RecyclerView. onCreateView sets up the home screen's shared toolbar and hides the
 * controls this screen does not use. It then wires the two radio buttons and swipe-to-refresh, and
 * calls showType(TYPE_COMPLAINT) to start the first load. Every load goes through loadGrievances,
 * which checks connectivity, shows the progress bar and sends a request with the current mType.
 * Its callback turns the "Grievance" array into a list and hands it to showGrievances, which swaps
 * in a new adapter. mBinding is nulled in onDestroyView, so code reached from network callbacks
 * checks it before touching views.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.FragmentViewGrievancesBinding;
import com.alsania.databinding.ItemViewGrievancesBinding;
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

/**
 * The child's grievances, complaints or feedback, with their status and the school's response.
 */
public class FragmentViewGrievances extends Fragment {

    /**
     * MODULE is the fixed log tag; TAG is a static shared by every instance, so each method
     * overwrites it before logging, and it holds the name of whichever method logged last.
     */
    public static final String MODULE = "FragmentViewGrievances";
    public static String TAG = "";
    /** Grievance types sent to the server. */
    private static final int TYPE_COMPLAINT = 1, TYPE_FEEDBACK = 2;
    /** The parent/student role, as the player-id update sends it. */
    private static final int ROLE_STUDENT = 3;

    /**
     * Taken from getActivity() in onCreate; the online check, the layout manager and the alerts
     * all use it.
     */
    private Context mContext;
    /**
     * Null before onCreateView and after onDestroyView; a reply can arrive in either state.
     */
    private FragmentViewGrievancesBinding mBinding;
    /** The grievance type shown, complaints or feedback. */
    private int mType = TYPE_COMPLAINT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        mBinding = FragmentViewGrievancesBinding.inflate(inflater, container, false);
        // mHeader and mToolbar are static views of the hosting screen, so every time this view is
        // created it overwrites their title and back arrow.
        ActivityHome.mHeader.setText("Grievance");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // Raising a grievance and searching are not part of this screen.
        for (View view : new View[]{mBinding.fab, mBinding.filterIcon, mBinding.searchFilterLayout, mBinding.searchView}) {
            view.setVisibility(View.GONE);
        }
        mBinding.radioComplaints.setText("Complaints");
        mBinding.radioFeedback.setText("Feedback");
        mBinding.recyclerViewGrievances.setLayoutManager(new LinearLayoutManager(mContext));
        // Each radio click records the type and reloads at once; nothing is cached per type.
        mBinding.radioComplaints.setOnClickListener(v -> showType(TYPE_COMPLAINT));
        mBinding.radioFeedback.setOnClickListener(v -> showType(TYPE_FEEDBACK));
        // The swipe spinner is cleared straight away; the progress bar shows the load instead.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            mBinding.swipeRefreshLayout.setRefreshing(false);
            loadGrievances();
        });
        // Besides starting the first load, showType checks the matching radio button, so the
        // buttons agree with mType from the start.
        showType(TYPE_COMPLAINT);
        return mBinding.getRoot();
    }

    /**
     * mType must be set before loadGrievances, because the request reads it; for the two known
     * types exactly one button ends up checked.
     */
    private void showType(int type) {
        mType = type;
        mBinding.radioComplaints.setChecked(type == TYPE_COMPLAINT);
        mBinding.radioFeedback.setChecked(type == TYPE_FEEDBACK);
        loadGrievances();
    }

    private void loadGrievances() {
        TAG = "loadGrievances";
        Log.d(MODULE, TAG);
        // Offline, the method returns before showing the progress bar, so the list and empty view
        // from the previous load stay as they were.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
            return;
        }
        // Every callback path ends in showGrievances, which hides the bar again, provided the view
        // still exists.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // A new API proxy is built on every load from the shared RetrofitApp instance.
        APIPlaceHolder apiPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        apiPlaceHolder.getGrievances(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mType, ROLE_STUDENT).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Starts empty, so a failed parse or a non-"01" status shows the empty view rather
                // than stale rows.
                List<JSONObject> grievances = new ArrayList<>();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The Gson tree is turned back into text and re-parsed with org.json.
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        JSONArray array = mainObject.optJSONArray("Grievance");
                        // optString gives "" for a missing key, so the comparison cannot hit null;
                        // any status other than "01" yields an empty list without an alert.
                        if (mainObject.optString("Status Code").equals("01") && array != null) {
                            // getJSONObject throws on an element that is not an object; the catch
                            // then keeps the rows already added, so [obj, 5, obj] shows only the
                            // first row.
                            for (int i = 0; i < array.length(); i++) grievances.add(array.getJSONObject(i));
                        }
                    } else if (mBinding != null) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load grievances");
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the rows gathered so far are still shown
                    // below.
                    Log.e(MODULE, TAG + " Exception Occurs " + e);
                }
                showGrievances(grievances);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The empty list is shown first, because showGrievances does its own null check;
                // the alert then needs the view to still be there.
                showGrievances(new ArrayList<>());
                if (mBinding == null) return;
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load grievances");
            }
        });
    }

    /**
     * Replaces the adapter with a new one on every call rather than updating the old one, so the
     * list restarts from the top.
     */
    private void showGrievances(List<JSONObject> grievances) {
        if (mBinding == null) return;
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.emptyView.setVisibility(grievances.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.recyclerViewGrievances.setAdapter(new GrievanceAdapter(grievances));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, showGrievances and the failure alert do nothing for replies still on their
        // way.
        mBinding = null;
    }

    /**
     * Keeps the caller's list itself, not a copy; each load passes a fresh list.
     */
    private static class GrievanceAdapter extends RecyclerView.Adapter<GrievanceAdapter.ViewHolder> {
        private final List<JSONObject> mGrievances;

        GrievanceAdapter(List<JSONObject> grievances) {
            mGrievances = grievances;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached; the RecyclerView attaches the row
            // itself.
            ItemViewGrievancesBinding binding = ItemViewGrievancesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Feedback, rating, status tracking and attachments are not shown here.
            for (View view : new View[]{binding.btnSubmitFeedback, binding.imgDoce, binding.imgWhatsappImage, binding.ivApproved,
                    binding.ivPending, binding.ivRejected, binding.ivReview, binding.layoutParentFeedback, binding.lytStatusTracking,
                    binding.progressLine, binding.ratingPriority, binding.rbGood, binding.rbPoor, binding.rbSatisfied,
                    binding.rbUnsatisfied, binding.rgFeedback, binding.tvReadMore, binding.txtFeedback, binding.videoContainer,
                    binding.videoPlayButton, binding.videoThumbnail, binding.viewApprovedBg, binding.viewPendingBg,
                    binding.viewRejectedBg, binding.viewReviewBg}) {
                view.setVisibility(View.GONE);
            }
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject grievance = mGrievances.get(position);
            // Id and status share one line, joined by two spaces, so id 42 with status Pending
            // reads "#42  Pending"; a missing field shows as empty text.
            holder.mBinding.tvComplaintId.setText("#" + grievance.optString("GRIEVANCEID") + "  " + grievance.optString("STATUS"));
            holder.mBinding.tvCategory.setText(grievance.optString("CATEGORY"));
            holder.mBinding.tvDate.setText(grievance.optString("DATE"));
            holder.mBinding.tvDescription.setText(grievance.optString("DESCRIPTION"));
            // The school's response goes into the resolve-notes field.
            holder.mBinding.tvResolveNotes.setText(grievance.optString("RESPONSE"));
        }

        @Override
        public int getItemCount() {
            return mGrievances.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Row binding, set once per holder and reused every time the row is bound.
             */
            final ItemViewGrievancesBinding mBinding;

            ViewHolder(ItemViewGrievancesBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
