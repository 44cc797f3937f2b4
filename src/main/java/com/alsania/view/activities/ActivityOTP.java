/*
 * The typed OTP, G_SCHOOLCODE and the student id from the intent are posted to the school
 * service's ValidateOTP through LoadOTPStatus. The result is handled in onUserDetailsLoaded, which
 * re-enables Continue (disabled when the check started) and, for userType 1, opens the
 * new-password screen and ends this one; any other value shows an alert.
 */
package com.alsania.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.asyncprocesses.LoadOTPStatus;
import com.alsania.databinding.ActivityOtpCheckBinding;
import com.alsania.listeners.UserStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * OTP step of the ForgotPassword flow: the server sent an OTP for the student in the extra
 * "student_Id". The typed OTP is checked with ValidateOTP; when it is right, the parent sets a new
 * password in ActivityChangeNewPassword.
 */
public class ActivityOTP extends AppCompatActivity implements UserStatusListener {
    public static final String MODULE = "ActivityOTP";
    public static String TAG = "";

    private ActivityOtpCheckBinding binding;
    private Context mContext;
    private Activity mActivity;
    /**
     * Stays empty when the extra is missing, and is then sent as an empty StudentID.
     */
    private String mStrStudentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        mActivity = this;

        if (getIntent().getStringExtra("student_Id") != null) {
            mStrStudentId = getIntent().getStringExtra("student_Id");
        }

        // Only the OTP field of the shared layout is used here; the spinner, the date-of-birth
        // field and the countdown are hidden.
        binding.spinner.setVisibility(View.GONE);
        binding.editTextDob.setVisibility(View.GONE);
        binding.textViewCountDown.setVisibility(View.GONE);
        binding.editTextOTP.setVisibility(View.VISIBLE);

        binding.btnContinues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickAniamtion(view);
                String otp = binding.editTextOTP.getText().toString().trim();
                if (otp.isEmpty()) {
                    binding.editTextOTP.setError("please enter OTP");
                } else if (AppUtils.isOnline(mContext)) {
                    // Disabled so a second check cannot start while one runs; onUserDetailsLoaded
                    // enables it again whatever the result.
                    binding.btnContinues.setEnabled(false);
                    // Relies on G_SERVICE_URL already ending in a slash, since the method name is
                    // appended with none added.
                    final String url = AppUtils.G_SERVICE_URL + "ValidateOTP";
                    LoadOTPStatus loadOTPStatus = new LoadOTPStatus(mActivity, FormOTPUrl(otp), url);
                    loadOTPStatus.execute();
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.no_internet_connection));
                }
            }
        });
        binding.btnGoBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * The ValidateOTP fields: OTPValue, SchoolCode, StudentID.
     */
    public List<NameValuePair> FormOTPUrl(String otpValue) {
        // G_SCHOOLCODE is read when the list is built, so it must already hold the code of the
        // school that sent the OTP.
        final List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("OTPValue", otpValue));
        nameValuePairs.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
        nameValuePairs.add(new BasicNameValuePair("StudentID", mStrStudentId));
        return nameValuePairs;
    }

    @Override
    public void onUserDetailsLoaded(boolean loadedStatus, String companyCode, String message, int userType) {
        TAG = "onUserDetailsLoaded";
        Log.d(MODULE, TAG + " " + userType);
        binding.btnContinues.setEnabled(true);

        // Only userType 1 leads on to a new password. Types 7 and 8 get a generic server error,
        // and any other value gets the server's message.
        if (userType == 1) {
            int studentId = 0;
            try {
                // A non-empty companyCode is taken as the student id; otherwise the intent's id is
                // used. For example, " 152 " trims to 152. A value that is not a number leaves
                // studentId at 0, and the next screen still opens.
                studentId = Integer.parseInt(companyCode != null && !companyCode.isEmpty() ? companyCode.trim() : mStrStudentId.trim());
            } catch (NumberFormatException e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
            Intent intent = new Intent(mContext, ActivityChangeNewPassword.class);
            intent.putExtra("StudentId", studentId);
            // Blank credentials and isNewRegister 0 are passed; only the student id comes from
            // this check.
            intent.putExtra("Username", "");
            intent.putExtra("Password", "");
            intent.putExtra("AdmissionNo", "");
            intent.putExtra("isNewRegister", 0);
            startActivity(intent);
            // Finished so that going back from the new-password screen does not return to the OTP
            // step.
            finish();
        } else if (userType == 7 || userType == 8) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Server Response Error..!");
        } else {
            // A null or empty server message falls back to a fixed prompt.
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    message != null && !message.isEmpty() ? message : "Please enter the correct OTP");
        }
    }
}
