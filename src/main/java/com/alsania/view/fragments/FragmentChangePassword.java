/*
 * Changes the signed-in child's password. The new password is typed twice and checked on the
 * device, then sent to the server with the school code, user id and user role. Only when the
 * server answers with status "01" is the password written to the local user table, the session
 * global and the default shared preferences, so the stored login matches the server's. A progress
 * dialog covers the request; the callbacks dismiss it and check that the binding still exists
 * before touching the view.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ActivityUpdatePasswordBinding;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the current child's password (typed twice) on the server, then in the stored login.
 */
public class FragmentChangePassword extends Fragment {

    public static final String MODULE = "FragmentChangePassword";
    /**
     * Shared by every instance and overwritten by each method with its name for log lines.
     */
    public static String TAG = "";

    private Context mContext;
    private ActivityUpdatePasswordBinding mBinding;
    private APIPlaceHolder mAPIPlaceHolder;
    private Dialog mDialog;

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
        mBinding = ActivityUpdatePasswordBinding.inflate(inflater, container, false);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        ActivityHome.mHeader.setText("Change Password");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        mBinding.textView.setText(AppUtils.G_NAME);
        mBinding.checkboxChangePassword.setOnCheckedChangeListener((button, checked) -> {
            // Checked shows both fields as plain text and unchecked masks them again; the two
            // fields always switch together.
            mBinding.editTextEnterPassword.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            mBinding.editTextReEnterPassword.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        mBinding.buttonChangePassword.setOnClickListener(v -> changePassword());
        return mBinding.getRoot();
    }

    private void changePassword() {
        TAG = "changePassword";
        Log.d(MODULE, TAG);
        // Both values are trimmed before they are compared, so " abc" and "abc " count as the same
        // and "abc" is what gets sent.
        final String password = mBinding.editTextEnterPassword.getText().toString().trim();
        String rePassword = mBinding.editTextReEnterPassword.getText().toString().trim();
        // The checks run in order and only the first failing one shows a message: empty password,
        // then mismatch, then no connection.
        if (password.isEmpty()) {
            mBinding.editTextEnterPassword.setError(getResources().getString(R.string.msg_blank_password));
        } else if (!password.equals(rePassword)) {
            mBinding.editTextReEnterPassword.setError("Passwords do not match");
        } else if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
        } else {
            mDialog = AppUtils.progressDialog(mContext);
            mDialog.show();
            mAPIPlaceHolder.getChangePasswordRequest(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, password, AppUtils.G_USER_ROLL, "1")
                    .enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            mDialog.dismiss();
                            try {
                                // The password is stored only after the server reports "01". An
                                // unsuccessful response, an empty body or any other status falls
                                // through to the failure alert.
                                if (response.isSuccessful() && response.body() != null
                                        && new JSONObject(response.body().toString()).optString("Status Code").equals("01")) {
                                    new AppUserHelper(mContext).updateUserPassword(AppUtils.G_USERID, password);
                                    AppUtils.G_PASSWORD = password;
                                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("Shared_Password", password).apply();
                                    // The stored values are updated before this check, so the
                                    // change is kept even when the view is gone by the time the
                                    // answer arrives.
                                    if (mBinding == null) return;
                                    mBinding.editTextEnterPassword.setText("");
                                    mBinding.editTextReEnterPassword.setText("");
                                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Password changed successfully");
                                    // Returns so the failure alert below does not follow the
                                    // success alert.
                                    return;
                                }
                            } catch (JSONException e) {
                                // Malformed JSON counts as a failure: the catch falls through to
                                // the alert below.
                                Log.e(MODULE, TAG + " Exception Occurs " + e);
                            }
                            if (mBinding == null) return;
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to change the password, please try again.");
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            mDialog.dismiss();
                            if (mBinding == null) return;
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to change the password, please try again.");
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when the view goes is dismissed here; mDialog is null if no
        // request was ever sent.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mBinding = null;
    }
}
