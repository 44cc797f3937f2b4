/*
 * Checks the typed mobile number and school code, then runs two chained requests: a school-code
 * lookup on the master service and, from its success callback, a read of the children registered
 * under the number on the school service that the lookup returned. The loading dialog opened by
 * getServiceURL stays up across both calls, and whichever callback ends the chain closes it.
 * AppUtils.G_SERVICE_URL is shared state here: it points at the master service for the lookup,
 * takes the looked-up address on success and gets its earlier value back on every failure path.
 * The flow ends on the OTP screen with the children, on the older reset screen, or in an alert.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.databinding.ActivityMobileNumberOtpBinding;
import com.alsania.models.OtpStudentDetails;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of "Forgot password" (extra "isUser" 0) and "New user" (1): the parent enters the
 * registered mobile number (and, in the generic build, the school code). The school's service is
 * looked up, the children registered under that number are read (GetStudentdetails) and handed to
 * ActivityOtpCheck in "StudentsList", with "isUser" passed on. When no child is registered under
 * the number, "Forgot password" goes on to ActivityForgotPassword (reset by user name).
 */
public class ActivityMobileNumberOTP extends AppCompatActivity {
    public static final String MODULE = "ActivityMobileNumberOTP";
    /**
     * Each method reassigns this at its start, and its callbacks read it later, so log lines carry
     * the name of the step last entered; because it is static, every instance shares it.
     */
    public static String TAG = "";

    /** The service that tells each school's own service address; fixed address, through AppUtils.address. */
    private static final String MASTER_SERVICE_URL = "https://test.schoolservice.example/webservice/sspmobileservice.asmx/";

    private ActivityMobileNumberOtpBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mServiceURLRequest, mStudentDetailsRequest;
    /**
     * 0 means Forgot password and 1 means New user. It stays 0 when the screen opens without
     * extras, and Bundle.getInt also returns 0 when the key is missing.
     */
    private int mIsUser = 0;
    /**
     * isValid fills these on every Continue press and the callbacks read them later, so the number
     * sent is the one typed when the button was pressed.
     */
    private String mStrSchoolCode = "", mStrMobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMobileNumberOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsUser = bundle.getInt("isUser");
        }

        // Only the generic build lets the parent type a school code. The other builds hide the
        // field but fill it with G_SCHOOLCODE, so isValid reads the code from the field in both
        // cases.
        if (Constants.type == Constants.Type.KnowMySchool) {
            binding.editTextSchoolCode.setVisibility(View.VISIBLE);
        } else {
            binding.editTextSchoolCode.setVisibility(View.GONE);
            binding.editTextSchoolCode.setText(AppUtils.G_SCHOOLCODE);
        }

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickAniamtion(view);
                if (isValid()) {
                    if (AppUtils.isOnline(mContext)) {
                        // Validation runs before the online check, so field errors show even when
                        // the device is offline.
                        getServiceURL(mStrSchoolCode);
                    } else {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                getResources().getString(R.string.no_internet_connection));
                    }
                }
            }
        });
        binding.btnGoBack.setOnClickListener(view -> onBackPressed());
    }

    private boolean isValid() {
        TAG = "isValid";
        Log.d(MODULE, TAG);
        // Both values are trimmed first. The number must then be exactly ten digits: "0123456789"
        // passes and so does " 0123456789 ", while "01234 56789" (inner space) and "+910123456789"
        // fail.
        mStrMobileNumber = binding.editTextMobileNumber.getText().toString().trim();
        mStrSchoolCode = binding.editTextSchoolCode.getText().toString().trim();

        // "NA" is refused like an empty code. The school code is checked first, so a press shows
        // at most one error.
        if (mStrSchoolCode.isEmpty() || mStrSchoolCode.equals("NA")) {
            binding.editTextSchoolCode.setError("Please enter the school code");
            binding.editTextSchoolCode.requestFocus();
            return false;
        } else if (!mStrMobileNumber.matches("\\d{10}")) {
            binding.editTextMobileNumber.setError("Please enter a valid mobile number");
            binding.editTextMobileNumber.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Looks up the school's own service, which then serves every later call of this flow.
     */
    private void getServiceURL(final String schoolCode) {
        TAG = "getServiceURL";
        Log.d(MODULE, TAG);
        showLoadingDialog(mContext);
        // The lookup is made on the master service; the address in use is put back if it fails
        final String previousServiceUrl = AppUtils.G_SERVICE_URL;
        AppUtils.G_SERVICE_URL = AppUtils.address(MASTER_SERVICE_URL);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mServiceURLRequest = mAPIPlaceHolder.getServiceURL(schoolCode);
        mServiceURLRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(MODULE, TAG + " " + response.raw().request().url());
                // A non-2xx reply or an empty body ends the flow here. The dialog is closed now
                // because callStudentDetails will not run.
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.G_SERVICE_URL = previousServiceUrl;
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // getString throws when "Status Code" is missing, and getJSONObject(0) throws
                    // when MOBILESERVICE is empty. Both cases fall into the catch below, which
                    // restores the previous address.
                    if (jsonObject.getString("Status Code").equals("01")) {
                        JSONObject service = jsonObject.getJSONArray("MOBILESERVICE").getJSONObject(0);
                        // A slash is appended to the returned address, so one ending in "/svc"
                        // becomes "/svc/". Method names such as "ValidateOTP" can then be added
                        // directly, as ActivityOTP does.
                        AppUtils.G_SERVICE_URL = service.getString("MOBILESERVICEURL") + "/";
                        AppUtils.G_SCHOOLCODE = schoolCode;
                        // The address is also kept in the "baseUrl" preference so it outlasts this
                        // process; apply writes it in the background.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                        editor.putString("baseUrl", AppUtils.G_SERVICE_URL);
                        editor.apply();
                        // The loading dialog is left open here; callStudentDetails closes it when
                        // its own reply arrives.
                        callStudentDetails(schoolCode, mStrMobileNumber);
                    } else {
                        AppUtils.G_SERVICE_URL = previousServiceUrl;
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid School code");
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    AppUtils.G_SERVICE_URL = previousServiceUrl;
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                AppUtils.G_SERVICE_URL = previousServiceUrl;
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
            }
        });
    } // --- getServiceURL()

    /**
     * Reads the children registered under the mobile number and opens the OTP screen with them.
     */
    private void callStudentDetails(String schoolCode, String mobileNo) {
        TAG = "callStudentDetails";
        Log.d(MODULE, TAG);
        // A fresh placeholder is made here, at a point where G_SERVICE_URL already holds the
        // school's address.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mStudentDetailsRequest = mAPIPlaceHolder.studentDetailsResponse(schoolCode, mobileNo);
        mStudentDetailsRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(MODULE, TAG + " " + response.raw().request().url());
                // The dialog is closed first, so every outcome below, including a JSON error,
                // leaves no dialog showing.
                cancelLoadingDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // The opt methods are used so that a missing array or status counts as "no
                    // student" instead of throwing.
                    JSONArray jsonArray = jsonObject.optJSONArray("StudentDetails");
                    // Three cases lead here: a status other than "01", no StudentDetails array, or
                    // an empty one.
                    if (!jsonObject.optString("Status Code").equals("01") || jsonArray == null || jsonArray.length() == 0) {
                        if (mIsUser == 0) {
                            // Forgot password: the older reset by user name (ActivityForgotPassword), on the service just looked up
                            Toast.makeText(mContext, "No student is registered with this mobile number", Toast.LENGTH_LONG).show();
                            // This screen is not finished, so going back from the reset screen
                            // returns here.
                            startActivity(new Intent(mContext, ActivityForgotPassword.class));
                            return;
                        }
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No student is registered with this mobile number");
                        return;
                    }

                    // Missing fields take the opt defaults: 0 for numbers, an empty string for
                    // text, and, for MOBILENO, the number the parent typed.
                    ArrayList<OtpStudentDetails> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject student = jsonArray.getJSONObject(i);
                        list.add(new OtpStudentDetails(
                                student.optInt("STUDENTID"),
                                student.optString("NAME"),
                                student.optString("CLASS"),
                                student.optInt("CLASSID"),
                                student.optString("ADMISSIONNO"),
                                student.optString("DOB"),
                                student.optString("MOBILENO", mobileNo),
                                student.optString("PHOTOPATH"),
                                student.optString("USERNAME"),
                                student.optString("PASSWORD"),
                                student.optInt("PASSWORDMODE")));
                    }

                    // The list travels as a parcelable array list, and isUser is forwarded so the
                    // next screen follows the same flow. This screen stays on the back stack.
                    Intent intent = new Intent(mContext, ActivityOtpCheck.class);
                    intent.putExtra("isUser", mIsUser);
                    intent.putParcelableArrayListExtra("StudentsList", list);
                    startActivity(intent);
                } catch (JSONException e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get details, please try again.");
            }
        });
    } // --- callStudentDetails()

    /**
     * Each call makes a new dialog and keeps it in mDialog, which cancelLoadingDialog later
     * closes.
     */
    private void showLoadingDialog(final Context context) {
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Back closes only the dialog and is consumed, so the activity stays open. The
                    // request keeps running, and its callback still acts on the reply.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Does nothing when no dialog was made or it is already closed, so any callback can call it
     * without checking first.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
