/*
 * Loads the current class's exam timetable and shows it as an expandable list with one group per
 * exam. onCreateView sets ActivityHome's shared header and toolbar and, when online, calls
 * loadTimetable. loadTimetable shows a progress dialog and enqueues the request; the callback
 * groups the rows by exam name and passes them to showTimetable, which builds a
 * SimpleExpandableListAdapter. onDestroyView nulls mBinding, so showTimetable does nothing once
 * the view is gone.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.FragmentAllExamTimetableBinding;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class's exam timetable: one group per exam, with the subjects' dates and times.
 */
public class FragmentAllExamTimetable extends Fragment {

    public static final String MODULE = "FragmentAllExamTimetable";
    /**
     * Static and shared; each method writes its own name here before logging.
     */
    public static String TAG = "";

    private Context mContext;
    private FragmentAllExamTimetableBinding mBinding;
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // The host activity is kept for the dialog, the Retrofit instance and the adapter.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        mBinding = FragmentAllExamTimetableBinding.inflate(inflater, container, false);
        // The header and toolbar are static views of ActivityHome; the arrow sends back presses to
        // the host activity.
        ActivityHome.mHeader.setText("Exam Timetable");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        mBinding.textViewNoTimetable.setText("No exam timetable available");
        // When offline only a snackbar is shown, and no request or list is made.
        if (AppUtils.isOnline(mContext)) {
            loadTimetable();
        } else
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
        return mBinding.getRoot();
    }

    private void loadTimetable() {
        TAG = "loadTimetable";
        Log.d(MODULE, TAG);
        // Shown before the request; each callback dismisses it only while the fragment is still
        // added.
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.show();
        APIPlaceHolder apiPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        // Asks for the session school and class; the "0" is passed as given.
        apiPlaceHolder.getCBSEExamTimetable(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID, "0").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A detached fragment returns before using the dialog or getResources(), which
                // would throw when not attached.
                if (!isAdded()) return;
                mDialog.dismiss();
                // Rows of one exam stay together, in the order the exams first appear.
                Map<String, List<Map<String, String>>> exams = new LinkedHashMap<>();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        JSONArray array = mainObject.optJSONArray("ExamTimeTable");
                        // A "Status Code" other than "01", or a missing array, leaves the map
                        // empty; the empty text is shown and no alert.
                        if (mainObject.optString("Status Code").equals("01") && array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject row = array.getJSONObject(i);
                                Map<String, String> subject = new LinkedHashMap<>();
                                subject.put("SUBJECT", row.optString("SUBJECT"));
                                // Example: EXAMDATE "Mon", TIMEFROM "9:00" and TIMETO "11:00" give
                                // "Mon  9:00 - 11:00"; missing keys become "".
                                subject.put("DATE", row.optString("EXAMDATE") + "  " + row.optString("TIMEFROM") + " - " + row.optString("TIMETO"));
                                String exam = row.optString("EXAMNAME");
                                // Example: rows T1/Math, T2/Math, T1/Art give T1 [Math, Art] and
                                // T2 [Math].
                                if (!exams.containsKey(exam)) exams.put(exam, new ArrayList<>());
                                exams.get(exam).add(subject);
                            }
                        }
                    } else {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load the exam timetable");
                    }
                } catch (JSONException e) {
                    // A bad row ends the loop, but the exams gathered so far are still shown
                    // below.
                    Log.e(MODULE, TAG + " Exception Occurs " + e);
                }
                showTimetable(exams);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                mDialog.dismiss();
                showTimetable(new LinkedHashMap<>());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load the exam timetable");
            }
        });
    }

    private void showTimetable(Map<String, List<Map<String, String>>> exams) {
        if (mBinding == null) return;
        List<Map<String, String>> groups = new ArrayList<>();
        // Groups and child lists come from the same LinkedHashMap in the same order, so group i
        // matches child list i.
        for (String exam : exams.keySet()) groups.add(Collections.singletonMap("EXAM", exam));
        mBinding.expandableListViewTimetable.setAdapter(new SimpleExpandableListAdapter(mContext,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"EXAM"}, new int[]{android.R.id.text1},
                new ArrayList<>(exams.values()), android.R.layout.simple_list_item_2, new String[]{"SUBJECT", "DATE"},
                new int[]{android.R.id.text1, android.R.id.text2}));
        // Only the first exam starts open.
        if (!groups.isEmpty()) mBinding.expandableListViewTimetable.expandGroup(0);
        mBinding.textViewNoTimetable.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the late callbacks above find no view to write to.
        mBinding = null;
    }
}
