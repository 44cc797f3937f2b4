/*
 * Takes a new password typed twice and sends it to the change-password service along with the
 * signed-in user's school code, user id and role; on success it stores the password locally and
 * opens the home screen. The request uses the Retrofit placeholder made once in onCreate. A
 * loading dialog covers the call and is closed before any reply is handled. A failed change keeps
 * the user here with an alert, which uses the server's STATUS message when one is given.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.databinding.ActivityUpdatePasswordBinding;
import com.alsania.repository.database.AppUserHelper;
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
 * Password change the signed-in user must make on the first sign-in from the app (the login
 * reported no earlier mobile password change). The new password goes to ChangePassword with
 * MobilePasswordUpdate "1"; it is then kept in the local user row, the "Shared_Password"
 * preference and G_PASSWORD, and the home screen opens.
 */
public class ActivityUpdatePassword extends AppCompatActivity {
    public static final String MODULE = "ActivityUpdatePassword";
    public static String TAG = "";

    private ActivityUpdatePasswordBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mChangePasswordRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // Built once here and reused for every attempt made from this screen.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        binding.textView.setText("Please change your password to continue");

        binding.checkboxChangePassword.setText("Show password");
        binding.checkboxChangePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Both fields always take the same type: visible when the box is checked and
                // masked otherwise.
                int type = checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                binding.editTextEnterPassword.setInputType(type);
                binding.editTextReEnterPassword.setInputType(type);
            }
        });
        // Set here so both fields start masked, matching the unchecked box.
        binding.editTextEnterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.editTextReEnterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickAniamtion(view);
                // Both entries are trimmed before the checks, so "abc " and "abc" count as equal,
                // and the trimmed value is what gets sent.
                String password = binding.editTextEnterPassword.getText().toString().trim();
                String rePassword = binding.editTextReEnterPassword.getText().toString().trim();
                // Only emptiness and equality are checked here. Any other rule rests with the
                // server, and its refusal is shown from STATUS.
                if (password.isEmpty()) {
                    binding.editTextEnterPassword.setError("Please enter the new password");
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

    private void callChangePassword(final String password) {
        TAG = "callChangePassword";
        Log.d(MODULE, TAG);
        showLoadingDialog(mContext);
        // The last argument, "1", is the MobilePasswordUpdate flag; the other values come from the
        // shared sign-in state in AppUtils.
        mChangePasswordRequest = mAPIPlaceHolder.getChangePasswordRequest(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
                password, AppUtils.G_USER_ROLL, "1");
        mChangePasswordRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The request carries the password, so only the path is logged
                Log.d(MODULE, TAG + " " + response.raw().request().url().encodedPath());
                // The dialog is closed before the body is read, so every branch below runs with no
                // dialog showing.
                cancelLoadingDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to change the password, please try again.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // getString throws when "Status Code" is missing, which lands in the catch
                    // with the generic message.
                    if (jsonObject.getString("Status Code").equals("01")) {
                        passwordChanged(password);
                    } else {
                        String message = "Failed to change the password, please try again.";
                        // The server's own text is used only when STATUS holds at least one entry
                        // with a Message; otherwise the default message stays.
                        JSONArray jsonArray = jsonObject.optJSONArray("STATUS");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            message = jsonArray.getJSONObject(0).optString("Message", message);
                        }
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), message);
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to change the password, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to change the password, please try again.");
            }
        });
    } // --- callChangePassword()

    /**
     * Keeps the new password everywhere the app reads it and opens the home screen.
     */
    private void passwordChanged(String password) {
        // The local user row gets the new password and a new previous-sync time from
        // GetLocalDateTime.
        AppUserHelper userHelper = new AppUserHelper(mContext);
        userHelper.updateUserPassword(AppUtils.G_USERID, password);
        userHelper.updateUserPrevsyncDt(AppUtils.G_USERID, AppUtils.GetLocalDateTime());

        // G_PASSWORD is set first because the preference below is written from it.
        AppUtils.G_PASSWORD = password;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("Shared_Password", AppUtils.G_PASSWORD);
        editor.apply();

        Toast.makeText(mContext, "Password changed successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(mContext, ActivityHome.class);
        // The home screen gets autosync true, and this screen is finished so that going back does
        // not return here.
        intent.putExtra("autosync", true);
        startActivity(intent);
        finish();
    } // --- passwordChanged()

    /**
     * Each call makes a new dialog. Back closes only the dialog and is consumed, so the screen
     * stays open while the request keeps running.
     */
    private void showLoadingDialog(final Context context) {
        mDialog = AppUtils.progressDialog(context);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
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
     * Does nothing when no dialog exists or it is already closed, so each callback can call it
     * without checking first.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
