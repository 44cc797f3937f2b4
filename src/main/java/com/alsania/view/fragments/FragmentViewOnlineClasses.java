/*
 * Shows the online classes of the user's class for one date and opens a class's meeting link on
 * tap. mDate starts at the current time and changes only through the date picker. Each change, and
 * each creation of the view, calls loadOnlineClasses, which formats the date, shows it in the date
 * field and requests the classes for that school, date and class id. The reply's "VideoMeet" array
 * goes to showOnlineClasses, which swaps in a new adapter. Because mDate lives on the fragment, a
 * rebuilt view keeps the last picked date for as long as the same fragment instance lives.
 */
package com.alsania.view.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.alsania.databinding.FragmentViewOnlineClassesBinding;
import com.alsania.databinding.ItemSessionScheduleChildBinding;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class's online classes of a picked date (today at first); a class opens its meeting link.
 */
public class FragmentViewOnlineClasses extends Fragment {

    public static final String MODULE = "FragmentViewOnlineClasses";
    public static String TAG = "";

    private Context mContext;
    private FragmentViewOnlineClassesBinding mBinding;
    /**
     * Created once per view in onCreateView and reused by every later load.
     */
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Progress dialog of the most recent load; each callback dismisses whatever this field holds
     * at the time it runs.
     */
    private Dialog mDialog;
    /**
     * The picker sets only year, month and day, so the time part stays as it was when the fragment
     * was made; only the date reaches the request.
     */
    private final Calendar mDate = Calendar.getInstance();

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
        mBinding = FragmentViewOnlineClassesBinding.inflate(inflater, container, false);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        ActivityHome.mHeader.setText("Online Class");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        mBinding.recyclerViewSession.setLayoutManager(new LinearLayoutManager(mContext));
        // The picker opens on the date held now; Calendar and DatePickerDialog both count months
        // from 0, so the values pass straight through.
        mBinding.dateLayout.setOnClickListener(v -> new DatePickerDialog(mContext, (picker, year, month, day) -> {
            mDate.set(year, month, day);
            loadOnlineClasses();
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show());
        loadOnlineClasses();
        return mBinding.getRoot();
    }

    private void loadOnlineClasses() {
        TAG = "loadOnlineClasses";
        Log.d(MODULE, TAG);
        // The same string is shown and sent, e.g. day 5 with month index 2 gives "05/03/" followed
        // by the year.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(mDate.getTime());
        // The field is updated before the online check, so it shows the picked date even when no
        // request is sent.
        mBinding.txtCircularDate.setText(date);
        // Offline, no request or dialog is made and the previous list stays on screen.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
            return;
        }
        // The modal progress dialog is shown before the request is queued and closed first thing
        // in either callback.
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.show();
        mAPIPlaceHolder.getOnlineClasses(AppUtils.G_SCHOOLCODE, date, AppUtils.G_CLASSID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                mDialog.dismiss();
                List<JSONObject> classes = new ArrayList<>();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        JSONArray array = mainObject.optJSONArray("VideoMeet");
                        // A status other than "01", or a missing array, leaves the list empty with
                        // no alert.
                        if (mainObject.optString("Status Code").equals("01") && array != null) {
                            // A non-object element throws into the catch below, keeping the rows
                            // read before it.
                            for (int i = 0; i < array.length(); i++) classes.add(array.getJSONObject(i));
                        }
                    } else {
                        AppUtils.showAlert(mContext, mContext.getString(R.string.app_name), "Failed to load online classes");
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, TAG + " Exception Occurs " + e);
                }
                // The list is shown even after a parse error; showOnlineClasses itself returns
                // when the view is gone.
                showOnlineClasses(classes);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                mDialog.dismiss();
                showOnlineClasses(new ArrayList<>());
                AppUtils.showAlert(mContext, mContext.getString(R.string.app_name), "Failed to load online classes");
            }
        });
    }

    private void showOnlineClasses(List<JSONObject> classes) {
        if (mBinding == null) return;
        // The empty text is set from code each time rather than coming from the layout.
        mBinding.textViewNoSession.setText("No online classes on this date");
        mBinding.textViewNoSession.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.recyclerViewSession.setAdapter(new OnlineClassAdapter(classes));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * An inner, non-static class, because its click handler calls the fragment's startActivity.
     */
    private class OnlineClassAdapter extends RecyclerView.Adapter<OnlineClassAdapter.ViewHolder> {
        private final List<JSONObject> mClasses;

        OnlineClassAdapter(List<JSONObject> classes) {
            mClasses = classes;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemSessionScheduleChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final JSONObject onlineClass = mClasses.get(position);
            holder.mBinding.textViewSubject.setText(onlineClass.optString("SUBJECT"));
            holder.mBinding.textViewStaffName.setText(onlineClass.optString("STAFFNAME"));
            holder.mBinding.textViewTimeForm.setText(onlineClass.optString("TIMEFROM"));
            holder.mBinding.textViewTimeTo.setText(onlineClass.optString("TIMETO"));
            // The listener captures this row's object and is set again on every bind, so a
            // recycled row opens the link of the class it currently shows.
            holder.itemView.setOnClickListener(v -> {
                String link = onlineClass.optString("MEETINGLINK");
                // optString gives "" for a missing link, and then a tap does nothing.
                if (!link.isEmpty()) {
                    try {
                        // Opens the link with whatever app handles it; when none does,
                        // ActivityNotFoundException is caught and only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(MODULE, "Cannot open meeting link " + e);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mClasses.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemSessionScheduleChildBinding mBinding;

            ViewHolder(ItemSessionScheduleChildBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
