/*
 * Reads the course from the "course" extra, asks the Moodle web service for that course's contents
 * with a Volley POST, and shows each section with its modules in nested RecyclerViews. onCreate
 * decides whether to fetch at all: with no course or no connection it goes straight to the empty
 * state. getCourseContents parses the reply into Section objects and hands them to showSections,
 * which switches between the list and the "No activities found" text. Every failure path also ends
 * in showSections(null), so the screen never keeps a stale list. The loading dialog opens before
 * the request is queued and is closed first in both callbacks.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.databinding.ActivityViewCourseBinding;
import com.alsania.databinding.ItemMoodleActivityBinding;
import com.alsania.databinding.ItemMoodleModuleBinding;
import com.alsania.models.MoodleCourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Moodle course: its sections, each with its activities and resources (modules), read with
 * Moodle's core_course_get_contents. The course comes in the extra "course".
 */
public class ActivityViewCourse extends AppCompatActivity {
    public static final String MODULE = "ActivityViewCourse";
    /**
     * Holds the name of the method that last ran; it is set on entry and prefixed to log lines, so
     * it is shared by all calls and not thread-specific.
     */
    public static String TAG = "";

    private ActivityViewCourseBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private MoodleCourse mCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.toolbarViewCourseActivities.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbarViewCourseActivities.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The layout manager must be set before an adapter is attached, otherwise the RecyclerView
        // lays out no rows.
        binding.recyclerViewActivities.setLayoutManager(new LinearLayoutManager(mContext));
        // Hidden until showSections decides whether the list or this message is shown.
        binding.textViewNoActivities.setVisibility(View.GONE);

        // Null when the extra is absent; the empty state is shown and neither a title nor a
        // request is made.
        mCourse = (MoodleCourse) getIntent().getSerializableExtra("course");
        if (mCourse == null) {
            showSections(null);
            return;
        }
        binding.toolbarViewCourseActivities.setTitle(mCourse.getFullName());

        // Offline, no request is queued: the empty state is shown at once and a snackbar explains
        // why.
        if (AppUtils.isOnline(mContext)) {
            getCourseContents(MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN, mCourse.getId());
        } else {
            showSections(null);
            AppUtils.showSnackBar(binding.getRoot(), "No Internet Connection");
        }
    }

    /**
     * Sends the token, web service function, JSON format and course id as POST form fields through
     * getParams; Volley delivers both callbacks on the main thread, so they may touch the views
     * directly.
     */
    private void getCourseContents(final String token, final String courseId) {
        TAG = "getCourseContents";
        Log.d(MODULE, TAG);
        showLoadingDialog(mContext);
        // Only the school's base address is used; which function to run travels in the form body,
        // not in the URL.
        String url = MoodleUtils.getSchoolDomain();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing so the dialog goes away on both the success and
                        // the error path.
                        cancelLoadingDialog();
                        try {
                            List<Section> list = new ArrayList<>();
                            // A normal reply is a JSON array of sections; when the server answers
                            // with a JSON object instead, this constructor throws and control
                            // moves to the catch block.
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // optString yields "" for a missing name, so the section is still
                                // listed, only without a title.
                                Section section = new Section(jsonObject.optString("name"));
                                // A section without a "modules" array is kept with an empty module
                                // list.
                                JSONArray modules = jsonObject.optJSONArray("modules");
                                if (modules != null) {
                                    for (int j = 0; j < modules.length(); j++) {
                                        JSONObject module = modules.getJSONObject(j);
                                        // Each module is stored as a two-element array, index 0
                                        // the name and index 1 its kind in plural; ModuleAdapter
                                        // reads it by these indexes.
                                        section.modules.add(new String[]{module.optString("name"), module.optString("modplural")});
                                    }
                                }
                                list.add(section);
                            }
                            // An empty reply array gives an empty list, which showSections turns
                            // into the "No activities found" text.
                            showSections(list);
                        } catch (JSONException e) {
                            Log.e(MODULE, TAG + ", Exception Occurs " + e);
                            showSections(null);
                            // Moodle answers an error as an object with a message
                            String message = "Failed to get course details";
                            try {
                                // The body is parsed a second time only to read its "message"; if
                                // it is not an object either, the default text stays.
                                message = new JSONObject(response).optString("message", message);
                            } catch (JSONException ignored) {
                            }
                            AppUtils.showAlert(mContext, getString(R.string.app_name), message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelLoadingDialog();
                        // Reached on network failures and HTTP error statuses; the list is cleared
                        // and a generic alert is shown.
                        showSections(null);
                        AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get course details");
                    }
                }
        ) {
            // Volley calls this while building the POST body and form-encodes the returned map.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("wstoken", token);
                params.put("wsfunction", "core_course_get_contents");
                params.put("moodlewsrestformat", "json");
                params.put("courseid", courseId);
                return params;
            }
        };
        Volley.newRequestQueue(mContext).add(stringRequest);
    } // --- getCourseContents()

    /**
     * Null and an empty list are treated the same; each call with data attaches a fresh adapter
     * rather than updating the old one.
     */
    private void showSections(List<Section> list) {
        if (list != null && list.size() > 0) {
            binding.recyclerViewActivities.setAdapter(new SectionAdapter(list));
            binding.recyclerViewActivities.setVisibility(View.VISIBLE);
            binding.textViewNoActivities.setVisibility(View.GONE);
        } else {
            binding.recyclerViewActivities.setVisibility(View.GONE);
            binding.textViewNoActivities.setText("No activities found");
            binding.textViewNoActivities.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pressing back dismisses the dialog; because onKey returns true for every key, no other key
     * reaches the activity while it is showing.
     */
    private void showLoadingDialog(Context context) {
        mDialog = AppUtils.progressDialog(context);
        if (!mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        // Does nothing when no dialog was created or it was already dismissed with the back key.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A course section and its modules (name, kind). */
    private static class Section {
        final String name;
        /**
         * Filled by getCourseContents after construction; the same list object is handed to this
         * section's ModuleAdapter.
         */
        final List<String[]> modules = new ArrayList<>();

        Section(String name) {
            this.name = name;
        }
    }

    /**
     * One row per section, each row holding its own nested RecyclerView of modules.
     */
    private static class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {
        private final List<Section> mList;

        SectionAdapter(List<Section> list) {
            mList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemMoodleActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Section section = mList.get(position);
            holder.binding.textViewActivityTitle.setText(section.name);
            // A recycled row may last have shown another section, so each bind attaches a new
            // layout manager and ModuleAdapter and reopens the module list.
            holder.binding.recyclerViewModules.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.binding.recyclerViewModules.setAdapter(new ModuleAdapter(section.modules));
            holder.binding.recyclerViewModules.setVisibility(View.VISIBLE);
            // The collapsed state lives only in the view's visibility, so a row scrolled away and
            // bound again comes back expanded.
            holder.binding.imageViewDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView modules = holder.binding.recyclerViewModules;
                    // Toggles between VISIBLE and GONE; GONE also removes the nested list's space
                    // from the row.
                    modules.setVisibility(modules.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemMoodleActivityBinding binding;

            ViewHolder(ItemMoodleActivityBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Flat list of one section's modules; each entry is the name and kind pair built in
     * getCourseContents.
     */
    private static class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {
        private final List<String[]> mList;

        ModuleAdapter(List<String[]> list) {
            mList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemMoodleModuleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Index 0 is the module name and index 1 its kind in plural, as stored by
            // getCourseContents.
            String[] module = mList.get(position);
            holder.binding.textViewModuleTitle.setText(module[0]);
            holder.binding.textViewModulePlural.setText(module[1]);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemMoodleModuleBinding binding;

            ViewHolder(ItemMoodleModuleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
