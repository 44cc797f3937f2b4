/*
 * Shows the signed-in student's Moodle courses in a list and opens a course screen when one is
 * tapped. On view creation and on pull-to-refresh, it reads saved preferences and starts from the
 * first missing step. With no stored Moodle credentials it starts with a school portal login over
 * Retrofit. With credentials but no token or user id it requests a Moodle token. Otherwise it
 * fetches the courses directly. Each step starts the next from its success callback (login, token,
 * user details, courses, then showCourses), storing results in SharedPreferences and in static
 * fields of MoodleUtils and AppUtils that later steps read. One dialog field tracks the loading
 * indicator across the chained requests.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.R;
import com.alsania.adapters.SubjectAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.listeners.OnRecyclerItemClick;
import com.alsania.models.MoodleCourse;
import com.alsania.models.MoodleUser;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityViewCourse;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentCourseList extends Fragment implements OnRecyclerItemClick, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Captured once in onCreate and used for every request queue, dialog, alert and preference
     * lookup afterwards.
     */
    private Context mContext;
    /**
     * Used only by the toolbar back arrow to pop this fragment.
     */
    private FragmentManager mManager;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Default preferences holding the moodle_* keys that decide which step the load starts from.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Reused by the response callbacks; each use calls edit() afresh and applies before moving on.
     */
    private SharedPreferences.Editor mEditor;
    private TextView mTextViewNoCourses;
    /**
     * The most recently created loading dialog; cancelLoadingDialog can only dismiss the one this
     * field currently points at.
     */
    private Dialog mDialog;
    /**
     * Built either from preferences in getMoodleUserPreferences or from the lookup in
     * getUserDetails, and passed to the course screen on tap; it stays null until one of those
     * runs.
     */
    private MoodleUser mMoodleUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getContext returns the host here.
        this.mContext = getContext();
        this.mManager = getFragmentManager();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        // Writes into static views of ActivityHome, so this fragment relies on that activity
        // having set mHeader and mToolbar.
        ActivityHome.mHeader.setText("Courses");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mManager.popBackStack();
            }
        });
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshCourseList);
        mRecyclerView = view.findViewById(R.id.recyclerViewCourses);
        // Kept so showCourses can switch between the list and the empty message.
        mTextViewNoCourses = view.findViewById(R.id.textViewNoSubjects);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Credentials are re-read from preferences rather than trusted from the statics; the
        // empty-string default makes a missing key count as not stored.
        MoodleUtils.MOODLE_USER_NAME = mSharedPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mSharedPreferences.getString("moodle_password", "");
        // No stored Moodle credentials: start from the portal login with the global session
        // values, which eventually saves credentials and requests a token.
        if (MoodleUtils.MOODLE_USER_NAME.equals("") || MoodleUtils.MOODLE_PASSWORD.equals("")) {
            loginProcess(AppUtils.G_SCHOOLCODE, AppUtils.G_USERNAME, AppUtils.G_PASSWORD);
        } else {
            MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN = mSharedPreferences.getString("moodle_course_access_token", "");
            MoodleUtils.MOODLE_USER_ID = mSharedPreferences.getString("moodle_user_id", "");
            // Credentials are present but the token or user id is missing, so the chain starts at
            // token generation and goes on to user details and courses.
            if (MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN.equals("") || MoodleUtils.MOODLE_USER_ID.equals("")) {
                courseTokenGeneration(MoodleUtils.MOODLE_USER_NAME, MoodleUtils.MOODLE_PASSWORD);
            } else {
                // Everything is cached; mMoodleUser must be rebuilt first because getUserCourses
                // is given its id.
                getMoodleUserPreferences();
                getUserCourses(MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN, mMoodleUser.getUserId());
            }
            // The refresh listener is attached only when credentials were already stored at view
            // creation.
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once; progress is shown by the loading dialog instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Same branching as onViewCreated, repeated so a refresh picks up preferences that an
        // earlier chain may have filled in since.
        MoodleUtils.MOODLE_USER_NAME = mSharedPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mSharedPreferences.getString("moodle_password", "");
        if (MoodleUtils.MOODLE_USER_NAME.equals("") || MoodleUtils.MOODLE_PASSWORD.equals("")) {
            loginProcess(AppUtils.G_SCHOOLCODE, AppUtils.G_USERNAME, AppUtils.G_PASSWORD);
        } else {
            MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN = mSharedPreferences.getString("moodle_course_access_token", "");
            MoodleUtils.MOODLE_USER_ID = mSharedPreferences.getString("moodle_user_id", "");
            if (MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN.equals("") || MoodleUtils.MOODLE_USER_ID.equals("")) {
                courseTokenGeneration(MoodleUtils.MOODLE_USER_NAME, MoodleUtils.MOODLE_PASSWORD);
            } else {
                getMoodleUserPreferences();
                getUserCourses(MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN, mMoodleUser.getUserId());
            }
        }
    }

    /**
     * Requests a Moodle token for the given credentials with a GET to the URL MoodleUtils builds.
     * On success it stores the token and the credentials in preferences and in MoodleUtils, then
     * looks up the user's details. A JSON body carrying "error" instead of "token" is shown as an
     * alert.
     */
    private void courseTokenGeneration(final String userName, final String password) {
        // The offline check returns before any dialog is created, so no dialog is left open.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog(mContext);
        String url = MoodleUtils.courseTokenGenerationURL(userName, password);
        // Only spaces are percent-encoded here; for example "a b" becomes "a%20b".
        url = url.replace(" ", "%20");
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response can arrive after the fragment is detached; getString and
                        // the alerts need an attached fragment, so late responses are dropped.
                        if (!isAdded()) return;
                        try {
                            cancelLoadingDialog();
                            // A body with neither "token" nor "error" makes getString throw, which
                            // lands in the catch below with the generic alert.
                            if (response.has("token")) {
                                String token = response.getString("token");
                                mEditor = mSharedPreferences.edit();
                                mEditor.putString("moodle_course_access_token", token);
                                // Credentials are saved together with the token only after a
                                // successful response; the user id is not saved until
                                // getUserDetails succeeds.
                                mEditor.putString("moodle_username", userName);
                                mEditor.putString("moodle_password", password);
                                mEditor.apply();
                                MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN = token;
                                getUserDetails(token, userName);
                            } else {
                                String error = response.getString("error");
                                AppUtils.showAlert(mContext, getString(R.string.app_name), error);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                    }
                });
        // A new request queue is created for each request through Volley.newRequestQueue.
        Volley.newRequestQueue(mContext).add(jsonObjectRequest);

    }

    /**
     * Looks up the Moodle user record by username through core_user_get_users_by_field, POSTed as
     * form fields to the school domain. The first array element supplies the id, name, email and
     * photo URL. It then hands the token and id to getUserCourses.
     */
    private void getUserDetails(final String token, final String username) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog(mContext);
        String url = MoodleUtils.getSchoolDomain();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) return;
                        try {
                            // The body must be a JSON array; anything else throws JSONException
                            // and ends with the alert.
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array means no user matched; the dialog closes without an
                            // alert and no courses are fetched.
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String id = jsonObject.getString("id");
                                String userName = jsonObject.getString("username");
                                String fullName = jsonObject.getString("fullname");
                                String email = jsonObject.getString("email");
                                String photoUrl = jsonObject.getString("profileimageurlsmall");
                                mEditor = mSharedPreferences.edit();
                                // Only the id is written to preferences here; the full name, email
                                // and photo URL live in the static fields and in mMoodleUser.
                                mEditor.putString("moodle_user_id", id);
                                mEditor.apply();
                                MoodleUtils.MOODLE_USER_ID = id;
                                MoodleUtils.MOODLE_FULL_NAME = fullName;
                                MoodleUtils.MOODLE_EMAIL = email;
                                MoodleUtils.MOODLE_PHOTO_URL = photoUrl;
                                mMoodleUser = new MoodleUser(id, userName, fullName, email, photoUrl);
                                // This dialog is dismissed before getUserCourses opens its own, so
                                // the single dialog field keeps pointing at the visible one.
                                cancelLoadingDialog();
                                getUserCourses(token, mMoodleUser.getUserId());
                            } else {
                                cancelLoadingDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to courses");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to courses");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("wstoken", token);
                params.put("wsfunction", "core_user_get_users_by_field");
                params.put("moodlewsrestformat", "json");
                params.put("field", "username");
                params.put("values[0]", username);
                return params;
            }
        };
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Fetches the courses the user is enrolled in through core_enrol_get_users_courses. It builds
     * one MoodleCourse per array element, tagged with the given userId, and passes the list to
     * showCourses. An empty array reaches showCourses as an empty list, which shows the no-courses
     * message.
     */
    private void getUserCourses(final String token, final String userId) {
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(getView(), "No Internet Connection");
            return;
        }
        showLoadingDialog(mContext);
        String url = MoodleUtils.getSchoolDomain();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) return;
                        try {
                            List<MoodleCourse> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(response);
                            // An element missing id, fullname or shortname throws and aborts the
                            // whole list, so only the alert is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.getString("id");
                                String fullName = jsonObject.getString("fullname");
                                String shortName = jsonObject.getString("shortname");
                                MoodleCourse course = new MoodleCourse(userId, id, fullName, shortName);
                                list.add(course);
                            }
                            // The dialog is dismissed before the list is drawn.
                            cancelLoadingDialog();
                            showCourses(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to courses");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isAdded()) return;
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to courses");
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("wstoken", token);
                params.put("wsfunction", "core_enrol_get_users_courses");
                params.put("moodlewsrestformat", "json");
                params.put("userid", userId);
                return params;
            }
        };
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Logs in to the school portal through the Retrofit API. For a Student response it stores the
     * user in the local database, copies the profile into AppUtils globals and preferences, and
     * derives the Moodle username. It then continues with courseTokenGeneration. There is no
     * online check here; a network failure arrives in onFailure instead.
     */
    private void loginProcess(String schoolcode, final String userName, String password) {
        showLoadingDialog(mContext);
        APIPlaceHolder api = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        // A final copy is needed because the anonymous callback reads it and the parameter is not
        // final.
        final String finalSchoolCode = schoolcode;
        api.loginResponse(schoolcode, userName, password).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    try {
                        // The Gson JsonElement body is turned back into text so it can be parsed
                        // with org.json.
                        String respose = response.body().toString();
                        JSONObject LoginObj = new JSONObject(respose);
                        // Only the first entry of the UserInfo array is used.
                        JSONArray jsonMainNode = LoginObj.optJSONArray("UserInfo");
                        if (jsonMainNode.length() > 0) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
                            String StatusCode = jsonChildNode.optString("Status Code");
                            // "01" is the only status that continues the flow.
                            if (StatusCode.equals("01")) {
                                String Role = jsonChildNode.optString("Role");
                                // Any role other than Student ends in the generic failure alert.
                                if (Role.equals("Student")) {
                                    final String UserId = jsonChildNode.getString("UserId").trim();
                                    String Username = jsonChildNode.getString("Username").trim();
                                    String Password = jsonChildNode.getString("Password").trim();
                                    String UserImageUrl = jsonChildNode.getString("UserImage").trim();
                                    String AdmissionNumber = jsonChildNode.getString("AdmissionNo").trim();
                                    String Name = jsonChildNode.getString("Name").trim();
                                    String Gender = jsonChildNode.getString("Gender").trim();
                                    String ClassNumber = jsonChildNode.getString("Class").trim();
                                    String FatherName = jsonChildNode.getString("FatherName").trim();
                                    String MotherName = jsonChildNode.getString("MotherName").trim();
                                    String FatherNumber = jsonChildNode.getString("FatherMobileNumber").trim();
                                    String MotherNumber = jsonChildNode.getString("MotherMobileNumber").trim();
                                    String RollNo = jsonChildNode.getString("RollNo").trim();
                                    String Address = jsonChildNode.getString("Address").trim();
                                    String ClassId = jsonChildNode.getString("ClassId").trim();
                                    String paymentType = jsonChildNode.getString("AllowOnlinePayment").trim();
                                    String hasPendingPayment = jsonChildNode.getString("HasPendingAmount").trim();

                                    final String showFeeInPortal = jsonChildNode.getString("ShowFeeInPortal").trim();
                                    final String paymentProvider = jsonChildNode.getString("OnlinePaymentProvider").trim();
                                    String HasMultiHeadPayment = jsonChildNode.getString("HasMultiHeadPayment").trim();
                                    String AllowPartialOnlinePayment = jsonChildNode.getString("AllowPartialOnlinePayment").trim();
                                    final String SchoolWebsiteUrl = jsonChildNode.getString("SchoolWebsiteURL").trim();
                                    String ROLEID = jsonChildNode.getString("ROLEID").trim();
                                    String moodleUsername;
                                    // For the school code OLNSTN the portal username is used as
                                    // is. Otherwise it is prefixed with the school code and a dot
                                    // and lowercased; for example, code "ABC" and username "Stu01"
                                    // give "abc.stu01".
                                    if (finalSchoolCode.equals("OLNSTN")) {
                                        moodleUsername = Username;
                                    } else {
                                        moodleUsername = finalSchoolCode + "." + Username;
                                        moodleUsername = moodleUsername.toLowerCase();
                                    }
                                    final String moodlePassword = jsonChildNode.getString("MoodlePassword").trim();
                                    String schoolCode = finalSchoolCode;
                                    // The constructor is positional; null and "" fill two slots
                                    // that this response does not supply.
                                    final UserClass user = new UserClass(UserId, Username, Password, UserImageUrl, null,
                                            AdmissionNumber, Name, Gender, ClassNumber, FatherName, MotherName,
                                            FatherNumber, MotherNumber, RollNo, Address, ClassId, "", schoolCode, paymentType,
                                            hasPendingPayment, showFeeInPortal, SchoolWebsiteUrl);
                                    user.setHasMultiHeadPayment(HasMultiHeadPayment);
                                    user.setPaymentHistory(showFeeInPortal);
                                    user.setPaymentProvider(paymentProvider);
                                    user.setMoodleUsername(moodleUsername);
                                    user.setMoodlePassword(moodlePassword);
                                    user.setAllowPartialPayment(AllowPartialOnlinePayment);

                                    AppUserHelper DBInstance = new AppUserHelper(mContext);
                                    // Insert-or-update keyed by user id, so logging in again does
                                    // not add a duplicate row.
                                    boolean userAvailable = DBInstance.checkUserByIDAvailable(user.getUserId());
                                    if (!userAvailable) {
                                        DBInstance.addUser(user);
                                    } else {
                                        DBInstance.updateUser(user.getUserId(), user);
                                    }
                                    // G_DEFAULT_USER becomes this user's index in the order
                                    // getUserIds returns, and that row's previous-sync time is
                                    // stamped. If the id is not found, G_DEFAULT_USER keeps its
                                    // old value.
                                    String[] uIDS = DBInstance.getUserIds();
                                    if (uIDS != null) {
                                        if (uIDS.length > 0) {
                                            for (int i = 0; i < uIDS.length; i++) {
                                                if (user.getUserId().equals(uIDS[i])) {
                                                    AppUtils.G_DEFAULT_USER = i;
                                                    DBInstance.updateUserPrevsyncDt(user.getUserId(), AppUtils.GetLocalDateTime());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Session globals are taken from the user object so other
                                    // screens read the same logged-in values.
                                    AppUtils.G_SCHOOLCODE = user.getSchoolCode();
                                    AppUtils.G_USERID = user.getUserId();
                                    AppUtils.G_ADMISSION_NO = user.getAdmissionNumber();
                                    AppUtils.G_USER_ROLL = ROLEID;
                                    AppUtils.G_USERNAME = user.getUsername();
                                    AppUtils.G_CLASSID = user.getClassId();
                                    AppUtils.G_CLASS_NAME = user.getClassNumber();
                                    AppUtils.G_PASSWORD = user.getPassword();
                                    AppUtils.G_USER_IMAGEURL = user.getUserImageUrl();
                                    AppUtils.G_NAME = user.getName();
                                    AppUtils.G_PAYMENT_TYPE = user.getPaymentType();
                                    AppUtils.G_PAYMENT_HISTORY = user.getPaymentHistory();
                                    AppUtils.G_PAYMENT_PROVIDER = user.getPaymentProvider();
                                    AppUtils.G_HAS_PENDING_PAYMENT = user.getHasPaymentPending();
                                    AppUtils.G_HAS_MULTI_HEAD_PAYMENT = user.getHasMultiHeadPayment();
                                    AppUtils.G_ALLOW_PARTIAL_PAYMENT = user.getAllowPartialPayment();
                                    AppUtils.G_SCHOOL_WEBSITE = user.getSchoolWebSite();
                                    AppUtils.G_GRADE_CATEGORY = jsonChildNode.optString("GradeCategory");
                                    AppUtils.G_FATHER_NAME = FatherName;
                                    AppUtils.G_FATHER_EMAIL = jsonChildNode.optString("FatherEmailID");
                                    AppUtils.G_FATHER_PHONE_NUMBER = FatherNumber;
                                    MoodleUtils.MOODLE_USER_NAME = moodleUsername;
                                    MoodleUtils.MOODLE_PASSWORD = moodlePassword;
                                    // This is the same default preference store as
                                    // mSharedPreferences.
                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("Shared_Username", AppUtils.G_USERNAME);
                                    editor.putString("Shared_UserRoll", AppUtils.G_USER_ROLL);
                                    editor.putString("Shared_AdmissionNo", AppUtils.G_ADMISSION_NO);
                                    editor.putString("Shared_Name", AppUtils.G_NAME);
                                    editor.putString("Shared_Password", AppUtils.G_PASSWORD);
                                    editor.putString("Shared_UserId", AppUtils.G_USERID);
                                    editor.putString("Shared_Schoolcode", AppUtils.G_SCHOOLCODE);
                                    editor.putString("Shared_ClassId", AppUtils.G_CLASSID);
                                    editor.putString("Shared_ClassName", AppUtils.G_CLASS_NAME);
                                    editor.putString("Shared_UserImageURL", AppUtils.G_USER_IMAGEURL);
                                    // The index is stored as text; for example, index 2 is saved
                                    // as "2".
                                    editor.putString("Shared_user_pos", "" + AppUtils.G_DEFAULT_USER);
                                    editor.putString("Shared_user_payment", AppUtils.G_PAYMENT_TYPE);
                                    editor.putString("Shared_user_HasPayment", AppUtils.G_HAS_PENDING_PAYMENT);
                                    editor.putString("Shared_payment_history", AppUtils.G_PAYMENT_HISTORY);
                                    editor.putString("Shared_payment_provider", AppUtils.G_PAYMENT_PROVIDER);
                                    editor.putString("Shared_multi_head_payment", AppUtils.G_HAS_MULTI_HEAD_PAYMENT);
                                    editor.putString("Shared_partial_payment", AppUtils.G_ALLOW_PARTIAL_PAYMENT);
                                    editor.putString("Shared_school_website", AppUtils.G_SCHOOL_WEBSITE);
                                    editor.putString("grade category", AppUtils.G_GRADE_CATEGORY);
                                    editor.putString("father name", AppUtils.G_FATHER_NAME);
                                    editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                    editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                    // Saving the Moodle credentials means the next load skips the
                                    // portal login and goes to the token branch.
                                    editor.putString("moodle_username", moodleUsername);
                                    editor.putString("moodle_password", moodlePassword);
                                    editor.apply();
                                    // Dismissed before the token request opens its own dialog.
                                    cancelLoadingDialog();
                                    // Read back from the statics set just above; these are the
                                    // same values as moodleUsername and moodlePassword.
                                    String moodleUserName = MoodleUtils.MOODLE_USER_NAME;
                                    String moodlePassword1 = MoodleUtils.MOODLE_PASSWORD;
                                    courseTokenGeneration(moodleUserName, moodlePassword1);
                                } else {
                                    cancelLoadingDialog();
                                    AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                                }
                            } else if (StatusCode.equals("02")) {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                            } else if (StatusCode.equals("03")) {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                            } else if (StatusCode.equals("04")) {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                            } else if (StatusCode.equals("05")) {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                            } else if (StatusCode.equals("06")) {
                                cancelLoadingDialog();
                                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                            }
                        } else if (jsonMainNode.length() == 0) {
                            cancelLoadingDialog();
                            AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                    }
                } else {
                    // A non-2xx HTTP response ends here.
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport or conversion failures are handled here; like the other callbacks,
                // this one returns early when the fragment is detached.
                if (!isAdded()) return;
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getString(R.string.app_name), "Failed to get courses");
            }
        });
    }

    /**
     * Shows the list or the empty message. A null or empty list hides the RecyclerView. A new
     * adapter and layout manager are set on each call, so a refresh replaces the old list; the
     * adapter reports taps back to this fragment through OnRecyclerItemClick.
     */
    private void showCourses(List<MoodleCourse> list) {
        if (list != null && list.size() > 0) {
            mTextViewNoCourses.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            SubjectAdapter adapter = new SubjectAdapter(this, list);
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(mContext, R.anim.item_layout_left_to_right_anim);
            // The layout animation is set before the adapter so the items animate in on their
            // first layout.
            mRecyclerView.setLayoutAnimation(controller);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTextViewNoCourses.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the Moodle statics and mMoodleUser from preferences; any missing key becomes an
     * empty string.
     */
    private void getMoodleUserPreferences() {
        MoodleUtils.MOODLE_COURSE_ACCESS_TOKEN = mSharedPreferences.getString("moodle_course_access_token", "");
        MoodleUtils.MOODLE_USER_ID = mSharedPreferences.getString("moodle_user_id", "");
        MoodleUtils.MOODLE_USER_NAME = mSharedPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_FULL_NAME = mSharedPreferences.getString("moodle_full_name", "");
        MoodleUtils.MOODLE_PASSWORD = mSharedPreferences.getString("moodle_password", "");
        MoodleUtils.MOODLE_EMAIL = mSharedPreferences.getString("moodle_email", "");
        MoodleUtils.MOODLE_PHOTO_URL = mSharedPreferences.getString("moodle_photo_url", "");
        mMoodleUser = new MoodleUser(MoodleUtils.MOODLE_USER_ID,
                MoodleUtils.MOODLE_USER_NAME,
                MoodleUtils.MOODLE_FULL_NAME,
                MoodleUtils.MOODLE_EMAIL,
                MoodleUtils.MOODLE_PHOTO_URL);
    }

    @Override
    public void onRecyclerItemClicked(int position, Object object) {
        // The adapter is built from MoodleCourse items, so the object is cast to that type. The
        // course and the current mMoodleUser are passed to the course screen as extras.
        MoodleCourse course = (MoodleCourse) object;
        Intent intent = new Intent(mContext, ActivityViewCourse.class);
        intent.putExtra("course", course);
        intent.putExtra("user", mMoodleUser);
        mContext.startActivity(intent);
    }

    private void showLoadingDialog(Context context) {
        // A new dialog is created on each call and the field is overwritten. Each chained step
        // dismisses its own dialog before calling the next, which keeps the field pointing at the
        // visible one.
        mDialog = AppUtils.progressDialog(context);
        if (!mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Back closes only the dialog; the request keeps running, and its callback
                    // later finds the dialog not showing.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mDialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        // Calling this when nothing is showing does nothing, so every callback path can call it
        // without checking first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
