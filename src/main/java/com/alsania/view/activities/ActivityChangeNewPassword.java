/*
 * Lets the parent set the password for the child's user name and sends it to the server. onCreate
 * reads the extras into mStudentId, mIsNewRegister and mStrUsername and sets up the show-password
 * checkbox and the button. The button checks the two fields and the connection, then calls
 * callChangePassword. That method shows the loading dialog and enqueues the request; its callback
 * closes the dialog and shows either showSuccess or an alert. The three fields must be set before
 * the button is pressed, because they are sent with the request.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.databinding.ActivityUpdatePasswordBinding;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of "New user" and "Forgot password", after the OTP or date of birth was checked: the
 * parent sets the password of the child's user name (SaveUserName). Extras: "StudentId" (int),
 * "Username", "Password", "AdmissionNo" and "isNewRegister" (int, 1 new user, 0 forgot password).
 * When no user name was handed over, the admission number is the user name. On success the
 * sign-in screen opens.
 */
public class ActivityChangeNewPassword extends AppCompatActivity {
    public static final String MODULE = "ActivityChangeNewPassword";
    /**
     * Static and shared by every instance; each logging method overwrites it with its own name
     * before logging.
     */
    public static String TAG = "";

    private ActivityUpdatePasswordBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Kept in a field for the request in flight; a new press replaces it with a new call.
     */
    private Call<JsonElement> mChangePasswordRequest;
    /**
     * Bundle.getInt returns 0 when a key is absent, so a missing extra leaves the same 0 as when
     * there is no bundle.
     */
    private int mStudentId = 0, mIsNewRegister = 0;
    private String mStrUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStudentId = bundle.getInt("StudentId");
            mIsNewRegister = bundle.getInt("isNewRegister");
            String username = bundle.getString("Username", "");
            String admissionNo = bundle.getString("AdmissionNo", "");
            // The user name wins when it is not blank, else the admission number is used; both are
            // trimmed. Example: Username "" and AdmissionNo " 1234 " give "1234"; Username " ab "
            // gives "ab".
            mStrUsername = (username != null && !username.trim().isEmpty()) ? username.trim()
                    : (admissionNo != null ? admissionNo.trim() : "");
        }

        // An empty user name leaves a generic heading instead of "User name : ".
        binding.textView.setText(mStrUsername.isEmpty() ? "Set your new password" : "User name : " + mStrUsername);

        binding.checkboxChangePassword.setText("Show password");
        binding.checkboxChangePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Both fields always switch together, so the two entries can be compared by eye;
                // VISIBLE_PASSWORD shows the text in plain form.
                int type = checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                binding.editTextEnterPassword.setInputType(type);
                binding.editTextReEnterPassword.setInputType(type);
            }
        });
        // setChecked(false) on a box that is already unchecked does not fire the listener, so the
        // hidden input type is also set directly on both fields below.
        binding.checkboxChangePassword.setChecked(false);
        binding.editTextEnterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.editTextReEnterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickAniamtion(view);
                // Both entries are trimmed, so spaces at either end are neither compared nor sent.
                String password = binding.editTextEnterPassword.getText().toString().trim();
                String rePassword = binding.editTextReEnterPassword.getText().toString().trim();
                if (password.isEmpty()) {
                    binding.editTextEnterPassword.setError("Please enter the password");
                } else if (!password.equals(rePassword)) {
                    binding.editTextReEnterPassword.setError("Passwords do not match");
                } else if (AppUtils.isOnline(mContext)) {
                    callChangePassword(password);
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private void callChangePassword(String password) {
        TAG = "callChangePassword";
        Log.d(MODULE, TAG);
        showLoadingDialog(mContext);
        // Sends the session school code, the student id and user name from the extras, the typed
        // password and the new-register flag exactly as they were received.
        mChangePasswordRequest = mAPIPlaceHolder.changePassword(AppUtils.G_SCHOOLCODE, mStudentId, mStrUsername,
                password, mIsNewRegister);
        mChangePasswordRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // A screen already left (back on the loading dialog, then back) shows nothing.
                if (isFinishing()) return;
                // The request carries the password, so only the path is logged
                Log.d(MODULE, TAG + " " + response.raw().request().url().encodedPath());
                // Runs only while the screen is still open, because of the return above.
                cancelLoadingDialog();
                // An HTTP error or an empty body gives the generic failure alert, not a parse.
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update the password, please try again.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONArray jsonArray = jsonObject.optJSONArray("STATUS");
                    // The defaults stand when STATUS is missing or empty; optString gives "" for a
                    // missing Status, and it keeps the generic message when there is no Message.
                    String status = "", message = "Failed to update the password, please try again.";
                    if (jsonArray != null && jsonArray.length() > 0) {
                        status = jsonArray.getJSONObject(0).optString("Status");
                        message = jsonArray.getJSONObject(0).optString("Message", message);
                    }
                    // Success needs the top-level "Status Code" "01" and Status "1" in the first
                    // STATUS entry. Example: {"Status
                    // Code":"01","STATUS":[{"Status":"0","Message":"X"}]} shows an alert "X".
                    // getString throws when "Status Code" is missing, which lands in the catch.
                    if (jsonObject.getString("Status Code").equals("01") && status.equals("1")) {
                        showSuccess(message);
                    } else {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), message);
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update the password, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // A network or conversion failure closes the dialog and shows the generic message.
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update the password, please try again.");
            }
        });
    } // --- callChangePassword()

    /**
     * Tells the parent the password is set and, on OK, opens the sign-in screen.
     */
    private void showSuccess(String message) {
        // Not cancelable, so the parent can leave only through OK, which opens sign-in.
        new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(mContext, ActivityRegistration.class);
                        // CLEAR_TOP closes the activities above ActivityRegistration when it is
                        // already in the task; finish() also closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    private void showLoadingDialog(final Context context) {
        // AppUtils supplies the dialog; it is shown only when it is non-null and not already
        // showing.
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Back closes only the dialog and is consumed, so the screen stays; the
                    // request keeps running and its callback still updates the screen.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void cancelLoadingDialog() {
        // The guard makes a call with no dialog, or a second call, do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
