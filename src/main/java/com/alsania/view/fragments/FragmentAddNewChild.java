/*
 * Shows a second login form inside ActivityHome and adds the students it returns to the local user
 * store. addChild checks the three fields in order, then calls loginSiblingsResponse; the callback
 * walks UserInfo, turns each accepted Student entry into a UserClass with readUser, inserts or
 * updates it through AppUserHelper, and makes the first one the current child via
 * FragmentDashBoard.selectChild before going back. When no student is accepted, the status code of
 * the last entry read picks the error text. The pending call is cancelled when the view is
 * destroyed.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.FragmentAddNewChildBinding;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityMobileNumberOTP;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in one more child (a sibling) with school code, user name and password. Every student the
 * server returns is stored on the device, and the first becomes the current child.
 */
public class FragmentAddNewChild extends Fragment {

    public static final String MODULE = "FragmentAddNewChild";
    public static String TAG = "";

    private Context mContext;
    private FragmentAddNewChildBinding mBinding;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mCallLogin;
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // Taken once from getActivity and then used for every dialog, toast and database helper.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        mBinding = FragmentAddNewChildBinding.inflate(inflater, container, false);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        // Retitles the shared toolbar of ActivityHome through its static fields; its back arrow
        // leaves this fragment through the activity's back handling.
        ActivityHome.mHeader.setText("Add Child");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        // Prefilled with the current global school code and editable, so a child of another school
        // can be added.
        mBinding.txtSchoolCode.setText(AppUtils.G_SCHOOLCODE);
        // Switches the password between plain and masked text.
        mBinding.cbShowPwd.setOnCheckedChangeListener((button, checked) -> mBinding.txtPassword.setTransformationMethod(
                checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        // Both links open the OTP screen; the isUser extra is 0 from the forgot-password link and
        // 1 from the new-register link.
        mBinding.forgetPassword.setOnClickListener(v -> startActivity(new Intent(mContext, ActivityMobileNumberOTP.class).putExtra("isUser", 0)));
        mBinding.newRegister.setOnClickListener(v -> startActivity(new Intent(mContext, ActivityMobileNumberOTP.class).putExtra("isUser", 1)));
        mBinding.btnAdd.setOnClickListener(v -> addChild());
        return mBinding.getRoot();
    }

    private void addChild() {
        TAG = "addChild";
        Log.d(MODULE, TAG);
        // Trimmed, so input of only spaces counts as empty, and the sent values carry no
        // surrounding spaces.
        String schoolCode = mBinding.txtSchoolCode.getText().toString().trim();
        String username = mBinding.txtUsername.getText().toString().trim();
        String password = mBinding.txtPassword.getText().toString().trim();
        // Only the first empty field gets an error; the network check comes last, so blank fields
        // are flagged even offline.
        if (schoolCode.isEmpty()) {
            mBinding.txtSchoolCode.setError(getResources().getString(R.string.invalid_school));
        } else if (username.isEmpty()) {
            mBinding.txtUsername.setError(getResources().getString(R.string.msg_blank_email));
        } else if (password.isEmpty()) {
            mBinding.txtPassword.setError(getResources().getString(R.string.msg_blank_password));
        } else if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
        } else {
            mDialog = AppUtils.progressDialog(mContext);
            mDialog.show();
            mCallLogin = mAPIPlaceHolder.loginSiblingsResponse(schoolCode, username, password);
            mCallLogin.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // The dialog is dismissed first, on every path.
                    mDialog.dismiss();
                    if (!response.isSuccessful() || response.body() == null) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Could not add the child. Please try again later.");
                        return;
                    }
                    try {
                        // optJSONArray gives null for a missing or non-array UserInfo; the loop
                        // condition then skips parsing and the generic invalid-credentials alert
                        // shows.
                        JSONArray users = new JSONObject(response.body().toString()).optJSONArray("UserInfo");
                        UserClass firstChild = null;
                        String statusCode = "";
                        AppUserHelper userHelper = new AppUserHelper(mContext);
                        for (int i = 0; users != null && i < users.length(); i++) {
                            JSONObject userObj = users.getJSONObject(i);
                            // Overwritten for every entry, so after the loop it holds the last
                            // entry's code; it picks the message only when no student was
                            // accepted.
                            statusCode = userObj.optString("Status Code");
                            if (!statusCode.equals("01") || !userObj.optString("Role").equals("Student")) continue;
                            UserClass user = readUser(userObj, schoolCode);
                            // Insert-or-update by user id keeps one stored row per student, so
                            // adding a child already on the device refreshes its data instead of
                            // duplicating it.
                            if (!userHelper.checkUserByIDAvailable(user.getUserId())) {
                                userHelper.addUser(user);
                            } else {
                                userHelper.updateUser(user.getUserId(), user);
                            }
                            // Only the first accepted student becomes the current child, even when
                            // several are returned.
                            if (firstChild == null) firstChild = user;
                        }
                        if (firstChild != null) {
                            FragmentDashBoard.selectChild(mContext, firstChild);
                            Toast.makeText(mContext, firstChild.getName() + " added", Toast.LENGTH_SHORT).show();
                            requireActivity().onBackPressed();
                        } else if (statusCode.equals("02")) {
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid Username");
                        } else if (statusCode.equals("03")) {
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid Password");
                        } else if (statusCode.equals("04")) {
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid School code");
                        } else {
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid user credentials..!");
                        }
                    } catch (JSONException e) {
                        Log.e(MODULE, TAG + " Exception Occurs " + e);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Could not add the child. Please try again later.");
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                    // A call cancelled by onDestroyView also lands in onFailure; it is ignored so
                    // no alert shows for a view that is gone.
                    if (call.isCanceled()) return;
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Could not add the child. Check your internet connection.");
                }
            });
        }
    }

    /**
     * The stored form of one student of the login answer, built as the login screen builds it.
     */
    private UserClass readUser(JSONObject userObj, String schoolCode) {
        String username = userObj.optString("Username").trim();
        // School code, a dot and the user name in lower case, e.g. school "ABC" and user "JD01"
        // give "abc.jd01"; for the school code OLNSTN the user name is kept as it is.
        String moodleUsername = schoolCode.equals("OLNSTN") ? username : (schoolCode + "." + username).toLowerCase();
        // optString gives an empty string for a missing key, so absent fields become empty rather
        // than null; every value is trimmed, and the fifth argument is passed as null and the
        // seventeenth as an empty string.
        UserClass user = new UserClass(userObj.optString("UserId").trim(), username, userObj.optString("Password").trim(),
                userObj.optString("UserImage").trim(), null, userObj.optString("AdmissionNo").trim(),
                userObj.optString("Name").trim(), userObj.optString("Gender").trim(), userObj.optString("Class").trim(),
                userObj.optString("FatherName").trim(), userObj.optString("MotherName").trim(),
                userObj.optString("FatherMobileNumber").trim(), userObj.optString("MotherMobileNumber").trim(),
                userObj.optString("RollNo").trim(), userObj.optString("Address").trim(), userObj.optString("ClassId").trim(),
                "", schoolCode, userObj.optString("AllowOnlinePayment").trim(), userObj.optString("FatherEmailID").trim(),
                userObj.optString("EPASSWORD").trim(), userObj.optString("SchoolWebsiteURL").trim());
        user.setHasMultiHeadPayment(userObj.optString("HasMultiHeadPayment").trim());
        user.setPaymentHistory(userObj.optString("EPASSWORD").trim());
        user.setPaymentProvider(userObj.optString("OnlinePaymentProvider").trim());
        user.setMoodleUsername(moodleUsername);
        user.setMoodlePassword(userObj.optString("MoodlePassword").trim());
        user.setAllowPartialPayment(userObj.optString("AllowPartialOnlinePayment").trim());
        return user;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes a pending login end in onFailure with isCanceled true, so its result is
        // never handled after the view is gone; the binding is dropped so the old view is not
        // held.
        if (mCallLogin != null) mCallLogin.cancel();
        mBinding = null;
    }
}
