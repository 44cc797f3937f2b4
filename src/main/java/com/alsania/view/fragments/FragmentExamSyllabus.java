/*
 * Shows the syllabus rows (subject and portion) for one exam of the current school and class, with
 * a search over subject names and a picker dialog for choosing another exam. When the view is
 * created it fetches the exam list through Retrofit, selects the last active exam, puts its name
 * on the label and chains a syllabus fetch for that exam. Picking an exam in the dialog comes back
 * through onItemValueClick, which starts the same syllabus fetch for the chosen id. Both fetches
 * read a "Status Code" field, where "01" means data follows, and fill mExamSyllabusList, which
 * loadIntoRecyclerView wraps in a fresh inner adapter whose filter swaps that same field for the
 * matching subset. In a chained names-then-syllabus load, one progress dialog stays open until the
 * syllabus callback closes it, and both pending calls are cancelled in onDestroyView.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.R;
import com.alsania.adapters.ExamNameAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.OnItemValueListener;
import com.alsania.models.Exam;
import com.alsania.models.ExamSyllabusBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler for the search-clear icon and the exam label, and as the
 * OnItemValueListener handed to ExamNameAdapter, so an exam chosen in the picker arrives in
 * onItemValueClick.
 */
public class FragmentExamSyllabus extends Fragment implements View.OnClickListener, OnItemValueListener {

    private EditText mEditSearch;
    private ImageView mImgCloseSearch;
    private RecyclerView mRecyclerView;
    private TextView mTvNoExamSyllabus;
    private TextView mTvExamName;

    /**
     * Used only as the tag on the Volley request.
     */
    private final String TAG = "Exam_Syllabus_Fragment";
    private Context mContext;
    private Activity mActivity;
    private Dialog mDialog;
    private FragmentManager mFragmentManager;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Kept so onDestroyView can cancel an in-flight request; after a cancel Retrofit calls
     * onFailure, which returns early once the dialog is closed.
     */
    private Call<JsonElement> mCallExamNames;
    private Call<JsonElement> mCallExamSyllabus;

    /**
     * Every exam from the last names response, active or not. The exam label's click handler
     * checks whether it is empty to decide between opening the picker and fetching again.
     */
    private List<Exam> mExamList;
    /**
     * The list currently on screen. Each syllabus response replaces it with a new list, and the
     * search filter replaces it again with a matching subset, so it does not always hold every row
     * of the loaded exam.
     */
    private List<ExamSyllabusBean> mExamSyllabusList;
    /**
     * Null when the last load produced no rows; the search watcher checks this before filtering.
     */
    private ExamSyllabusRecyclerAdapter mExamSyllabusRecyclerAdapter;
    /**
     * Recreated on each showExamNamesDialog call and dismissed in onItemValueClick.
     */
    private Dialog mDialogExamName;

    /**
     * Set by loadExamSyllabusFromWeb1 each time it runs.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets a shared static counter in AppUtils every time this fragment is created.
        AppUtils.GotoExamSyllabusCount = 0;
        mContext = getContext();
        mActivity = getActivity();
        // The toolbar arrow pops this manager's back stack.
        mFragmentManager = getParentFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_syllabys, container, false);
        mEditSearch = view.findViewById(R.id.edit_search);
        mImgCloseSearch = view.findViewById(R.id.img_close_search);
        mRecyclerView = view.findViewById(R.id.recycler_view_exam_syllabus);
        mTvNoExamSyllabus = view.findViewById(R.id.tv_no_exam_syllabus);
        mTvExamName = view.findViewById(R.id.tv_exam_name);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set Header, Back Button Listeners
        ActivityHome.mHeader.setText("Exam Syllabus");
        // Header and toolbar are static fields on ActivityHome, so this screen overwrites whatever
        // title and navigation handler the previous screen set.
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the parent manager's back stack when it has entries, otherwise falls back
                // to the activity's own back handling.
                if (mFragmentManager.getBackStackEntryCount() > 0) {
                    mFragmentManager.popBackStack();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });

        // Registered against the view lifecycle owner, so the callback is removed when this view
        // is destroyed. The system back key goes through the navigation controller, and the
        // activity finishes when the controller has nothing to pop.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        // Handle the back button event
                        if (!NavHostFragment.findNavController(FragmentExamSyllabus.this).popBackStack()) {
                            requireActivity().finish();
                        }
                    }
                });

        // Api Place Holder
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // Hiding search close image view
        mImgCloseSearch.setVisibility(View.GONE);

        // Syllabus list
        mExamList = new ArrayList<>();
        // Both lists start empty so the click handler and loadIntoRecyclerView can read them
        // before any response arrives.
        mExamSyllabusList = new ArrayList<>();

        // Add Listener
        mImgCloseSearch.setOnClickListener(this);
        // The initial load that follows passes false: instead of opening the picker, it selects
        // the last active exam and loads its syllabus straight away.
        mTvExamName.setOnClickListener(this);

        // Load Exam Names
        loadExamNamesFromWeb(false);

        // To update recycler view when there is change in text in edit text
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The close icon is visible only while there is text. Clearing through that icon
                // sets empty text, which runs this again and restores the full list through the
                // filter's empty-query branch.
                mImgCloseSearch.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);

                // No adapter exists before the first load that has rows, or after a load that had
                // none, so typing then only toggles the icon.
                if (mExamSyllabusRecyclerAdapter != null) {
                    mExamSyllabusRecyclerAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before clearing, and the clear itself resets the filter through the
        // text watcher.
        if (view.getId() == R.id.img_close_search) {
            hideKeyBoard(mEditSearch);
            mEditSearch.setText("");
        } else if (view.getId() == R.id.tv_exam_name) {
            // Reuses the exams already fetched. An empty list means the first fetch failed,
            // returned nothing or is still pending, so it fetches again with true to open the
            // picker when the response arrives.
            if (mExamList != null && mExamList.size() > 0) {
                showExamNamesDialog(mExamList);
            } else {
                loadExamNamesFromWeb(true);
            }
        }
    }

    /**
     * Loading Exam Names From Web
     */
    private void loadExamNamesFromWeb(boolean showExamNameDialog) {


        // When offline it shows only a snackbar, opens no progress dialog and leaves mExamList
        // unchanged.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        } else {

            // This dialog is closed inside the callback on every path except the chained syllabus
            // load, which closes it itself.
            showProgressDialog();

            // Emptied before the request, so a tap on the exam label while this call is pending
            // starts another fetch instead of showing a stale list.
            mExamList = new ArrayList<>();

            mCallExamNames = mAPIPlaceHolder.getExamsForSyllabus(AppUtils.G_SCHOOLCODE,
                    AppUtils.G_CLASSID);

            mCallExamNames.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    if (response.isSuccessful()) {
                        try {
                            // The Retrofit JsonElement is turned back into text and parsed again
                            // with org.json.
                            JSONObject json = new JSONObject(response.body().toString());

                            String statusCode = json.getString("Status Code");

                            // Only "01" is read as a response with exams; any other top-level code
                            // is reported as no exams.
                            if (statusCode.equals("01")) {

                                JSONArray jsonArray = json.getJSONArray("Exam Name");

                                String lastExamId = "";
                                String lastExamName = "";

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    // A first element that carries its own Status Code of "00"
                                    // marks an empty result; breaking here leaves mExamList empty.
                                    if (i == 0) {
                                        if (object.has("Status Code")) {
                                            if (object.getString("Status Code").equals("00")) {
                                                break;
                                            }
                                        }
                                    }

                                    // Later active entries overwrite earlier ones, so the last
                                    // active exam in array order is selected. Example: with
                                    // entries A (active "1"), B ("0"), C ("1"), C is selected.
                                    // Every entry, active or not, still goes into mExamList.
                                    if (object.getString("Is Active").equals("1")) {
                                        lastExamId = object.getString("Exam Id");
                                        lastExamName = object.getString("Exam Name");
                                    }

                                    Exam exam = new Exam(object.getString("Exam Id"),
                                            object.getString("Exam Name"),
                                            object.getString("Is Active"));

                                    mExamList.add(exam);
                                }

                                // Picker path: the progress dialog is closed here because no
                                // chained load follows.
                                if (showExamNameDialog) {
                                    hideProgressDialog();
                                    if (mExamList != null && mExamList.size() > 0) {
                                        showExamNamesDialog(mExamList);
                                    } else {
                                        AppUtils.showSnackBar(getView(), "No exams available");
                                    }
                                } else {
                                    // No active entry was found, so it reports no exams even if
                                    // inactive exams were parsed into mExamList, which the picker
                                    // can still list later.
                                    if (lastExamId.equals("")) {
                                        hideProgressDialog();
                                        AppUtils.showSnackBar(getView(), "No exams available");
                                    } else {
                                        String examName = " Exam Name : " + lastExamName;
                                        // The chained syllabus load that follows passes false
                                        // because the progress dialog opened above is still
                                        // showing.
                                        mTvExamName.setText(examName);
                                        // Loading Exam Syllabus
                                        loadExamSyllabusFromWeb(lastExamId, false);
                                    }
                                }

                            } else {
                                hideProgressDialog();
                                AppUtils.showSnackBar(getView(), "No exams available");
                            }

                        } catch (JSONException e) {
                            // A missing key, a wrong value type or an unparsable body ends up
                            // here; any exams parsed before the error remain in mExamList.
                            e.printStackTrace();

                            hideProgressDialog();

                            AppUtils.showAlert(mContext,
                                    mContext.getResources().getString(R.string.app_name),
                                    "Failed to get exam details");
                        }
                    } else {
                        // A non-2xx HTTP status shows the same alert as a parse failure.
                        hideProgressDialog();

                        AppUtils.showAlert(mContext,
                                mContext.getResources().getString(R.string.app_name),
                                "Failed to get exam details");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    hideProgressDialog();
                    // The dialog is hidden before the cancel check, so a call cancelled in
                    // onDestroyView still closes it but shows no alert.
                    if (call.isCanceled()) return;

                    AppUtils.showAlert(mContext,
                            mContext.getResources().getString(R.string.app_name),
                            "Failed to get exam details");
                }
            });

        }
    }

    /**
     * Fetches the syllabus of one exam id for the current school, user and class. showProgress is
     * false when chained from the names load, whose dialog is already open, and true when started
     * from the picker.
     */
    private void loadExamSyllabusFromWeb(String examId, boolean showProgress) {

        if (!AppUtils.isOnline(mContext)) {

            // Closes a dialog that the chained names load may have left open.
            hideProgressDialog();

            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        } else {

            if (showProgress)
                showProgressDialog();

            mCallExamSyllabus = mAPIPlaceHolder.getExamSyllabus(AppUtils.G_SCHOOLCODE,
                    AppUtils.G_USERID, AppUtils.G_CLASSID, examId);

            mCallExamSyllabus.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    if (response.isSuccessful()) {
                        try {
                            JSONObject statusJson = new JSONObject(response.body().toString());

                            String statusCode = statusJson.getString("Status Code");
                            // A new list for each response, so rows from the previous exam are
                            // never mixed in; on the no-rows paths below it stays empty, which
                            // clears the screen.
                            mExamSyllabusList = new ArrayList<>();

                            if (statusCode.equals("01")) {

                                JSONArray syllabusJsonArray = statusJson.getJSONArray("SYLLABUS");

                                // An empty SYLLABUS array makes this throw a JSONException, which
                                // the catch below reports as a failure.
                                JSONObject testObject = syllabusJsonArray.getJSONObject(0);

                                // A first element with its own Status Code is a sentinel meaning
                                // no rows, not a syllabus entry.
                                if (testObject.has("Status Code")) {

                                    String status = testObject.getString("Status Code");

                                    // Maps the four known codes to 0 through 3; any other code
                                    // leaves -1, so none of the branches below runs.
                                    int statusId = -1;

                                    // No exam syllabus found
                                    if (status.equals("00")) {
                                        statusId = 0;
                                    }

                                    // No Active Exam found
                                    else if (status.equals("02")) {
                                        statusId = 1;
                                    }

                                    // Exam Pattern not found
                                    else if (status.equals("03")) {
                                        statusId = 2;
                                    }

                                    //Exam Not Available
                                    else if (status.equals("04")) {
                                        statusId = 3;
                                    }

                                    // Each branch first calls loadIntoRecyclerView with the empty
                                    // list, which removes the previous exam's rows before the
                                    // message appears.
                                    if (statusId == 0) {
                                        // No exam syllabus found
                                        loadIntoRecyclerView();
                                        AppUtils.showSnackBar(getView(), "Exam Syllabus are not Scheduled");

                                        hideProgressDialog();
                                    } else if (statusId == 1) {
                                        loadIntoRecyclerView();

                                        hideProgressDialog();

                                        AppUtils.showAlert(mContext,
                                                getResources().getString(R.string.app_name),
                                                "No Active Exam!");
                                    } else if (statusId == 2) {
                                        loadIntoRecyclerView();

                                        hideProgressDialog();

                                        AppUtils.showAlert(mContext,
                                                getResources().getString(R.string.app_name),
                                                "Exam pattern has not created");
                                    } else if (statusId == 3) {
                                        loadIntoRecyclerView();

                                        hideProgressDialog();

                                        AppUtils.showAlert(mContext,
                                                getResources().getString(R.string.app_name),
                                                "No exams available");
                                    }

                                } else {

                                    // getString throws for any missing key, so a single incomplete
                                    // entry sends the whole response to the catch.
                                    for (int i = 0; i < syllabusJsonArray.length(); i++) {
                                        JSONObject jsonObject = syllabusJsonArray.getJSONObject(i);

                                        String className = jsonObject.getString("Class");
                                        String subjectName = jsonObject.getString("Subject");
                                        String examName = jsonObject.getString("EXAM");
                                        String groupName = jsonObject.getString("GROUPNAME");
                                        String activityName = jsonObject.getString("ACTIVITY");
                                        String portionDate = jsonObject.getString("PORTIONDATE");
                                        String portion = jsonObject.getString("PORTION");

                                        ExamSyllabusBean examSyllabusBean = new ExamSyllabusBean(className,
                                                subjectName,
                                                examName,
                                                groupName,
                                                activityName,
                                                portionDate,
                                                portion);

                                        mExamSyllabusList.add(examSyllabusBean);
                                    }

                                    // Rows are shown before the progress dialog closes, so the
                                    // layout animation starts behind it.
                                    loadIntoRecyclerView();
                                    hideProgressDialog();
                                }

                            } else {
                                // Any top-level code other than "01" clears the rows and shows a
                                // snackbar rather than an alert.
                                loadIntoRecyclerView();
                                hideProgressDialog();

                                AppUtils.showSnackBar(getView(), "No exam syllabus available");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // The catch leaves the on-screen adapter in place and only closes the
                            // dialog and alerts.
                            hideProgressDialog();

                            AppUtils.showAlert(mContext,
                                    mContext.getResources().getString(R.string.app_name),
                                    "Failed to get exam syllabus");
                        }

                    } else {
                        hideProgressDialog();

                        AppUtils.showAlert(mContext,
                                mContext.getResources().getString(R.string.app_name),
                                "Failed to get exam syllabus");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    hideProgressDialog();
                    // As in the names callback, a call cancelled in onDestroyView closes the
                    // dialog but shows no alert.
                    if (call.isCanceled()) return;

                    AppUtils.showAlert(mContext,
                            mContext.getResources().getString(R.string.app_name),
                            "Failed to get exam syllabus");
                }
            });

        }
    }


    /**
     * Renders subject and portion rows and filters them by subject. It keeps no copy of the rows
     * it shows: getItemCount and onBindViewHolder read the outer mExamSyllabusList, while
     * mTempSyllabusList keeps the list the adapter was built with as the base for every search.
     */
    private class ExamSyllabusRecyclerAdapter extends RecyclerView.Adapter<ExamSyllabusRecyclerAdapter.ViewHolder> implements Filterable {

        private List<ExamSyllabusBean> mTempSyllabusList;

        ExamSyllabusRecyclerAdapter() {
            // This is the same list object as the field at creation, not a copy; after the filter
            // swaps the field to a subset, this reference still holds every row.
            mTempSyllabusList = mExamSyllabusList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_syllabus,
                    parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Reads the outer field, which may be a filtered subset, so positions refer to the
            // filtered order.
            holder.tvSubjectName.setText(mExamSyllabusList.get(position).getSubjectName());
            holder.tvSyllabus.setText(mExamSyllabusList.get(position).getPortion());

        }

        @Override
        public int getItemCount() {
            // Tracks the outer field, so swapping it and calling notifyDataSetChanged is how a
            // filter result reaches the screen.
            return mExamSyllabusList.size();
        }

        @Override
        public Filter getFilter() {
            // Returns a new Filter on every call; Android's Filter runs performFiltering on a
            // worker thread and publishResults on the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    FilterResults filterResults = new FilterResults();

                    List<ExamSyllabusBean> examSyllabusBeanList = new ArrayList<>();

                    // Falls back to a copy of the current field when no base list was captured.
                    if (mTempSyllabusList == null) {
                        mTempSyllabusList = new ArrayList<>(mExamSyllabusList);
                    }

                    // An empty or null query returns the full base list itself, which becomes the
                    // displayed list again.
                    if (charSequence == null || charSequence.length() == 0) {
                        filterResults.count = mTempSyllabusList.size();
                        filterResults.values = mTempSyllabusList;
                    } else {
                        // Case-insensitive substring match on the subject name only. Example: the
                        // query "MAT" becomes "mat" and matches "Mathematics" but not "Physics";
                        // the portion text is never searched.
                        String queryText = charSequence.toString().toLowerCase();
                        for (int i = 0; i < mTempSyllabusList.size(); i++) {
                            String text = mTempSyllabusList.get(i).getSubjectName().toLowerCase();
                            if (text.contains(queryText.toString())) {
                                examSyllabusBeanList.add(mTempSyllabusList.get(i));
                            }
                        }

                        filterResults.count = examSyllabusBeanList.size();
                        filterResults.values = examSyllabusBeanList;
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps the outer field that getItemCount and onBindViewHolder read. Both
                    // possible result lists are ArrayList instances, which this cast relies on.
                    mExamSyllabusList = (ArrayList<ExamSyllabusBean>) filterResults.values;
                    notifyDataSetChanged();

                    // Zero matches show the same empty-state text as an empty load.
                    if (mExamSyllabusList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mTvNoExamSyllabus.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoExamSyllabus.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            };
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Bound with the subject name and the portion text of one row.
             */
            TextView tvSubjectName, tvSyllabus;

            ViewHolder(View itemView) {
                super(itemView);

                tvSubjectName = itemView.findViewById(R.id.tv_subject);
                tvSyllabus = itemView.findViewById(R.id.tv_syllabus);
            }
        }
    }

    /**
     * Builds a new picker dialog over examList on every call. ExamNameAdapter receives this
     * fragment as its listener, together with the list view and the no-data text, so a choice ends
     * up in onItemValueClick.
     */
    private void showExamNamesDialog(List<Exam> examList) {
        mDialogExamName = new Dialog(mContext);

        try {
            // The title feature has to be requested before setContentView, because Android rejects
            // feature requests once content has been added.
            mDialogExamName.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialogExamName.setContentView(R.layout.dialog_list_with_search);
            // A transparent window background lets the layout's own background shape show at the
            // edges.
            mDialogExamName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            mDialogExamName.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            // Sets the enter and exit animation on the live attributes before they are copied
            // below.
            mDialogExamName.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // Copies the current attributes, including the animation just set, then reapplies full
            // width and wrap-content height before writing them back.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(Objects.requireNonNull(mDialogExamName.getWindow()).getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            mDialogExamName.getWindow().setAttributes(layoutParams);

            RelativeLayout lytTitle = mDialogExamName.findViewById(R.id.layoutTitle);
            RelativeLayout lytSearch = mDialogExamName.findViewById(R.id.layoutSearch);
            EditText editSearch = mDialogExamName.findViewById(R.id.editTextSearch);
            ImageView imgSearch = mDialogExamName.findViewById(R.id.imageViewSearch);
            ImageView imgClose = mDialogExamName.findViewById(R.id.imageViewClose);
            TextView tvNoData = mDialogExamName.findViewById(R.id.textViewNoData);
            RecyclerView recyclerData = mDialogExamName.findViewById(R.id.recyclerviewData);
            TextView tvTitle = mDialogExamName.findViewById(R.id.textViewTitle);

            tvTitle.setText("Select Exam");

            // The search icon swaps the title bar for the search bar and raises the keyboard.
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lytTitle.setVisibility(View.GONE);
                    lytSearch.setVisibility(View.VISIBLE);
                    openKeyBoard();
                }
            });

            // The close icon swaps the bars back; clearing the text also resets the list through
            // the watcher registered below.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lytSearch.setVisibility(View.GONE);
                    lytTitle.setVisibility(View.VISIBLE);
                    editSearch.setText("");

                    hideKeyBoard(editSearch);
                }
            });

            ExamNameAdapter adapter = new ExamNameAdapter(examList, FragmentExamSyllabus.this,
                    recyclerData, tvNoData);

            recyclerData.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerData.setAdapter(adapter);
            editSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every change, including the clear from the close icon.
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mDialogExamName.show();
        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and the picker does not
            // appear.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // On running out of memory it only requests a garbage collection, and the picker is
            // not shown.
            System.gc();
        }
    }

    /**
     * A Volley-based syllabus fetch keyed by school, admission number and class, with no exam id.
     * Unlike loadExamSyllabusFromWeb, it treats a top-level "00" as an empty result without any
     * message and clears the list on every failure path.
     */
    private void loadExamSyllabusFromWeb1() {

        hideKeyBoard(mEditSearch);
        showProgressDialog();

        // Parameters are joined into the query string directly from the AppUtils statics.
        String url = AppUtils.G_SERVICE_URL + "GetExamSyllabus?SchoolCode=" + AppUtils.G_SCHOOLCODE +
                "&StudentId=" + AppUtils.G_ADMISSION_NO + "&Classid=" + AppUtils.G_CLASSID;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null response is treated like a failure: the rows are cleared and an alert
                    // is shown.
                    if (response == null) {
                        hideProgressDialog();
                        loadIntoRecyclerView();

                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "Failed to load exam syllabus!");
                    } else {
                        String statusCode = response.getString("Status Code");

                        // Replaced before branching, so the paths that call loadIntoRecyclerView
                        // without parsing rows show the empty state.
                        mExamSyllabusList = new ArrayList<>();

                        if (statusCode.equals("01")) {

                            JSONArray syllabusJsonArray = response.getJSONArray("SYLLABUS");

                            JSONObject testObject = syllabusJsonArray.getJSONObject(0);

                            if (testObject.has("Status Code")) {

                                String status = testObject.getString("Status Code");

                                int statusId = -1;

                                // No exam syllabus found
                                if (status.equals("00")) {
                                    statusId = 0;
                                }

                                // No Active Exam found
                                else if (status.equals("02")) {
                                    statusId = 1;
                                }

                                // Exam Pattern not found
                                else if (status.equals("03")) {
                                    statusId = 2;
                                }

                                //Exam Not Available
                                else if (status.equals("04")) {
                                    statusId = 3;
                                }

                                if (statusId == 0) {
                                    // No exam syllabus found
                                    loadIntoRecyclerView();

                                    hideProgressDialog();
                                } else if (statusId == 1) {
                                    loadIntoRecyclerView();

                                    hideProgressDialog();

                                    AppUtils.showAlert(mContext,
                                            getResources().getString(R.string.app_name),
                                            "No Active Exam!");
                                } else if (statusId == 2) {
                                    loadIntoRecyclerView();

                                    hideProgressDialog();

                                    AppUtils.showAlert(mContext,
                                            getResources().getString(R.string.app_name),
                                            "Exam pattern has not created");
                                } else if (statusId == 3) {
                                    loadIntoRecyclerView();

                                    hideProgressDialog();

                                    AppUtils.showAlert(mContext,
                                            getResources().getString(R.string.app_name),
                                            "No exams available");
                                }

                            } else {

                                for (int i = 0; i < syllabusJsonArray.length(); i++) {
                                    JSONObject jsonObject = syllabusJsonArray.getJSONObject(i);

                                    String className = jsonObject.getString("Class");
                                    String subjectName = jsonObject.getString("Subject");
                                    String examName = jsonObject.getString("EXAM");
                                    String groupName = jsonObject.getString("GROUPNAME");
                                    String activityName = jsonObject.getString("ACTIVITY");
                                    String portionDate = jsonObject.getString("PORTIONDATE");
                                    String portion = jsonObject.getString("PORTION");

                                    ExamSyllabusBean examSyllabusBean = new ExamSyllabusBean(className,
                                            subjectName,
                                            examName,
                                            groupName,
                                            activityName,
                                            portionDate,
                                            portion);

                                    mExamSyllabusList.add(examSyllabusBean);
                                }

                                loadIntoRecyclerView();
                                hideProgressDialog();
                            }

                        } else if (statusCode.equals("00")) {
                            // A top-level "00" clears the rows and shows no message.
                            loadIntoRecyclerView();
                            hideProgressDialog();
                        } else {
                            hideProgressDialog();
                            loadIntoRecyclerView();

                            AppUtils.showAlert(mContext,
                                    getResources().getString(R.string.app_name),
                                    "Failed to load exam syllabus!");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    hideProgressDialog();
                    loadIntoRecyclerView();

                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Failed to load exam syllabus!");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                loadIntoRecyclerView();

                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "Failed to load exam syllabus!");
            }
        });

        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The tag lets requests be cancelled by TAG on the queue.
        jsonObjectRequest.setTag(TAG);

        // A new queue is created on every call and kept in mRequestQueue.
        mRequestQueue = Volley.newRequestQueue(mContext);
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Creates a new adapter over the current list each time, so the adapter's full set for
     * searching is whatever list was loaded last. An empty list toggles visibility and drops the
     * old adapter from searching.
     */
    private void loadIntoRecyclerView() {
        if (mExamSyllabusList.size() > 0) {

            mTvNoExamSyllabus.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(
                    mContext, R.anim.item_layout_left_to_right_anim);

            // The constructor captures the current field as its search base, so the new rows must
            // already be in mExamSyllabusList at this point.
            mExamSyllabusRecyclerAdapter = new ExamSyllabusRecyclerAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The layout animation plays as the newly set adapter's items are first laid out.
            mRecyclerView.setLayoutAnimation(animationController);
            mRecyclerView.setAdapter(mExamSyllabusRecyclerAdapter);
        } else {

            mExamSyllabusRecyclerAdapter = null;
            mRecyclerView.setVisibility(View.GONE);
            mTvNoExamSyllabus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemValueClick(String id) {
        // This is the picker that produced the call, since only showExamNamesDialog registers this
        // fragment with ExamNameAdapter.
        mDialogExamName.dismiss();

        // When offline the picker is already closed and the label keeps its old exam name.
        if (AppUtils.isOnline(mContext)) {
            loadExamSyllabusFromWeb(id, true);

            // The label is updated at once, before the syllabus response arrives; the first exam
            // with a matching id supplies the name, and if none matches the label keeps its
            // previous text.
            for (int i = 0; i < mExamList.size(); i++) {
                if (mExamList.get(i).getExamId().equals(id)) {
                    String examName = " Exam Name : " + mExamList.get(i).getExamName();
                    mTvExamName.setText(examName);
                    break;
                }
            }
        } else {
            AppUtils.showSnackBar(getView(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onDestroyView() {
        // Pending Retrofit calls are cancelled before the views go away, so their callbacks take
        // the cancelled path instead of updating a destroyed screen.
        if (mCallExamNames != null) mCallExamNames.cancel();
        if (mCallExamSyllabus != null) mCallExamSyllabus.cancel();
        super.onDestroyView();
    }

    private void hideKeyBoard(EditText view) {
        // Uses the window token of the given field to close the keyboard opened for it.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void openKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so if the keyboard is already up the call hides it.
        Objects.requireNonNull(imm).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and overwrites mDialog, so only the most recent one can
        // be closed by hideProgressDialog.
        mDialog = AppUtils.progressDialog(mActivity);
        // Any key event, including back, closes the dialog and is consumed; the request keeps
        // running, and its callback still calls hideProgressDialog.
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return true;
            }
        });
        mDialog.show();
    }

    private void hideProgressDialog() {
        // Does nothing when no dialog was created or it is already closed, so every callback path
        // can call it without checking first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
