/*
 * Lets a user pick one of the students passed in by the calling screen and prove they may set a
 * new password, either with a one-time code fetched from the server or with the student's date of
 * birth. The student list from the intent fills the spinner. Picking a student copies that record
 * into fields and, for password mode 0, requests a code that starts a 90-second countdown with a
 * resend option. The continue button checks what was typed against those fields and, on a match,
 * opens ActivityChangeNewPassword with the student's credentials. Any network result other than
 * success shows an alert, and one alert leads on to ActivityRegistration.
 */
package com.alsania.view.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alsania.R;
import com.alsania.adapters.SpinnerAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.databinding.ActivityOtpCheckBinding;
import com.alsania.models.OtpStudentDetails;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.google.gson.JsonElement;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityOtpCheck extends AppCompatActivity {
    public static final String MODULE = "ActivityOtpCheck";
    public static String TAG = "ActivityOtpCheck";

    private ActivityOtpCheckBinding binding;
    /**
     * Holds the most recent code request; it is reassigned on every request, so only the latest
     * call is referenced.
     */
    private Call<JsonElement> mGetOTPRequest;
    private Call<JsonElement> mResendOTPRequest;
    private APIPlaceHolder mAPIPlaceHolder;
    private Activity mActivity;
    private Context mContext;
    boolean isResendText = false;
    /**
     * Filled only from a server reply whose Status is "0". The continue button requires non-empty
     * input, so while this is still empty no typed code can match it.
     */
    private String otp = "";
    private final String mResendOtp = "";
    private String admisssionNo = "";
    private String studentClass = "";
    private String name = "";
    private String mobileNo = "";
    private String image = "";
    private String dob = "";
    private final String outputText = "";
    private String username = "";
    private String password = "";
    /**
     * These are set when a spinner entry matches a record; stuPasswordmode 0 sends the continue
     * button down the code path, and any other value sends it down the date-of-birth path.
     */
    int studentId = 0, isnNewRegister, studentClassId = 0, stuPasswordmode = 0;
    private Dialog mDialog;
    /**
     * Supplied through the intent extra "StudentsList"; the spinner listener searches it again on
     * every selection.
     */
    private ArrayList<OtpStudentDetails> studentDetailsArrayList;
    private String spinnerValue = "";
    /**
     * Spinner labels in the same order as the records, except that a prompt is placed at index 0
     * when there is more than one student.
     */
    private List<String> studentList = null;
    private SpinnerAdapter adapter;
    private String[] studentArray;
    private CountDownTimer countDownTimer;
    private OtpStudentDetails otpStudentDetails;
    private DatePickerDialog mDatepicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOtpCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        studentList = new ArrayList<>();
        mContext = ActivityOtpCheck.this;
        // Created before the online check, so the service exists for the resend handler even when
        // the first load is skipped.
        mAPIPlaceHolder = RetrofitApp.getInstance(this).create(APIPlaceHolder.class);
        if (AppUtils.isOnline(mContext)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Bundle.getInt yields 0 when "isUser" is absent; the value is passed through to
                // the code request and the next screen.
                isnNewRegister = bundle.getInt("isUser");

                studentDetailsArrayList = new ArrayList<>();
                // Replaces the empty list allocated just above; it can be null when the extra is
                // missing, which the next check handles.
                studentDetailsArrayList = getIntent().getExtras().getParcelableArrayList("StudentsList");

                if (studentDetailsArrayList != null && studentDetailsArrayList.size() > 0) {
                    studentList.clear();
                    if (studentDetailsArrayList.size() > 0)
                        if (studentDetailsArrayList.size() > 1) {
                            // The prompt is added only for two or more students, so with a single
                            // student index 0 is the real student. For example, two students give
                            // the labels [prompt, "Asha-5", "Ravi-7"].
                            studentList.add("-- Select your wards name --");
                        }
                    studentArray = new String[studentDetailsArrayList.size()];
                    for (int i = 0; i < studentDetailsArrayList.size(); i++) {
                        // A label is the name, a dash and the class, so name "Asha" and class "5"
                        // give "Asha-5". The spinner listener rebuilds the same string to find the
                        // record again, so both places must keep this format.
                        String stuClass = "-" + studentDetailsArrayList.get(i).getStuClass();
                        String stuName = studentDetailsArrayList.get(i).getStuName() + stuClass;
                        // Overwritten on each pass, so until a selection is made dob holds the
                        // last student's value.
                        dob = studentDetailsArrayList.get(i).getStuDob();
                        studentList.add(stuName);
                    }
                    adapter = new SpinnerAdapter(mContext, studentList, studentList);
                    binding.spinner.setAdapter(adapter);
                }
            }
        } else {
            // When offline, the list and adapter stay unset and only a snackbar appears.
            AppUtils.showSnackBar(findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
        }

        // Android also reports the initial selection once the adapter is laid out, so with a
        // single mode-0 student the code is requested without any tap.
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Records are found by comparing labels; the prompt entry matches no record, so
                // selecting it changes no fields.
                spinnerValue = adapter.getItem(position);
                for (int i = 0; i < studentDetailsArrayList.size(); i++) {
                    String stuClass = "-" + studentDetailsArrayList.get(i).getStuClass();
                    String stuName = studentDetailsArrayList.get(i).getStuName() + stuClass;
                    int mode = studentDetailsArrayList.get(i).getPasswordmode();
                    // Mode 0 is the code path: the matched record is copied into the fields that
                    // the continue button and the resend handler later read, and a code is
                    // requested at once.
                    if (mode == 0) {
                        binding.editTextOTP.setVisibility(View.VISIBLE);
                        if (spinnerValue.equals(stuName)) {
                            stuPasswordmode = mode;
                            studentId = studentDetailsArrayList.get(i).getStuId();
                            admisssionNo = studentDetailsArrayList.get(i).getStuAdmissionId();
                            username = studentDetailsArrayList.get(i).getUsername();
                            password = studentDetailsArrayList.get(i).getPassword();
                            dob = studentDetailsArrayList.get(i).getStuDob();
                            mobileNo = studentDetailsArrayList.get(i).getStuMobile();
                            name = studentDetailsArrayList.get(i).getStuName();
                            studentClass = studentDetailsArrayList.get(i).getStuClass();
                            studentClassId = studentDetailsArrayList.get(i).getStuClassId();
                            image = studentDetailsArrayList.get(i).getStuImage();

                            // The request carries the shared school code together with the chosen
                            // student's details; the reply is handled asynchronously in
                            // callOTPService.
                            callOTPService(AppUtils.G_SCHOOLCODE, mobileNo, admisssionNo, name, studentId, studentClassId, studentClass, isnNewRegister);
                        }
                    } else {
                        // For any other mode no request is made: the date-of-birth field is shown
                        // and the check later happens against the stored dob string.
                        if (spinnerValue.equals(stuName)) {
                            stuPasswordmode = mode;
                            binding.editTextDob.setVisibility(View.VISIBLE);
                            studentId = studentDetailsArrayList.get(i).getStuId();
                            dob = studentDetailsArrayList.get(i).getStuDob();
                            admisssionNo = studentDetailsArrayList.get(i).getStuAdmissionId();
                            username = studentDetailsArrayList.get(i).getUsername();
                            password = studentDetailsArrayList.get(i).getPassword();
                            mobileNo = studentDetailsArrayList.get(i).getStuMobile();
                            name = studentDetailsArrayList.get(i).getStuName();
                            studentClass = studentDetailsArrayList.get(i).getStuClass();
                            studentClassId = studentDetailsArrayList.get(i).getStuClassId();
                            image = studentDetailsArrayList.get(i).getStuImage();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping the field opens a picker that writes the chosen date into it in dd/MM/yyyy form.
        binding.editTextDob.setOnClickListener(view -> {
            datePickerDialog(binding.editTextDob);
        });
        binding.btnContinues.setOnClickListener(view -> {
            // Both inputs are trimmed, so surrounding spaces do not cause a mismatch.
            String stuOtp = binding.editTextOTP.getText().toString().trim();
            String stuDob = binding.editTextDob.getText().toString().trim();
            if (studentList.size() > 1)
                if (binding.spinner.getSelectedItemPosition() == 0) {
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Enter the OTP number");
                }
            // The path follows the mode of the most recently matched student.
            if (stuPasswordmode == 0) {
                if (!stuOtp.isEmpty()) {
                    // An exact string comparison with the code from the last successful reply; a
                    // resend replaces that code.
                    if (otp.equals(stuOtp)) {
                        // On a match, the credentials of the selected record go to the password
                        // screen. This screen is not finished, so pressing back returns here.
                        Intent intent = new Intent(ActivityOtpCheck.this, ActivityChangeNewPassword.class);
                        intent.putExtra("StudentId", studentId);
                        intent.putExtra("Username", username);
                        intent.putExtra("Password", password);
                        intent.putExtra("AdmissionNo", admisssionNo);
                        intent.putExtra("isNewRegister", isnNewRegister);
                        startActivity(intent);
                    } else {
                        // The message for a wrong code depends on whether the prompt is still
                        // selected in a multi-student list.
                        if (studentList.size() > 1 && binding.spinner.getSelectedItemPosition() == 0) {
                            AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Choose any one of your son");
                        } else {
                            AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Please enter the correct OTP");
                        }
                    }
                } else {
                    // Empty code input: a spinner still at index 0 gets a dialog, and any other
                    // position gets an inline field error.
                    if (binding.spinner.getSelectedItemPosition() == 0) {
                        AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Enter the OTP number");
                    } else {
                        binding.editTextOTP.setError("please enter OTP");
                    }
                }
            } else {
                // The typed date must equal the record's dob exactly as text. Picking 5 March 2010
                // gives "05/03/2010", so a record stored in another format never matches.
                if (!stuDob.isEmpty()) {
                    if (dob.equals(stuDob)) {
                        Intent intent = new Intent(ActivityOtpCheck.this, ActivityChangeNewPassword.class);
                        intent.putExtra("StudentId", studentId);
                        intent.putExtra("Username", username);
                        intent.putExtra("Password", password);
                        intent.putExtra("AdmissionNo", admisssionNo);
                        intent.putExtra("isNewRegister", isnNewRegister);
                        startActivity(intent);
                    } else {
                        if (binding.spinner.getSelectedItemPosition() == 0) {
                            AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Please enter the correct Date of Birth");
                        } else {
                            AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Please enter the correct Date of Birth");
                        }
                    }
                } else {
                    // Empty date input while the spinner is at index 0 is ignored without any
                    // message.
                    if (binding.spinner.getSelectedItemPosition() == 0) {
                        return;
                    } else {
                        binding.editTextDob.setError("please enter Date of Birth");
                    }
                }
            }
        });
        // Uses the normal back behaviour, so this screen is simply closed.
        binding.btnGoBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Opens a date picker set to today, and writes the picked date into the given view.
     */
    private void datePickerDialog(final TextView editText) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (year != 0) {
            DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    String dateFormat = "dd/MM/yyyy";
                    // Formatted with the device's default locale, which also decides the digits
                    // used in the text compared later.
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
                    Calendar myCalendar = Calendar.getInstance();
                    // Only the date fields are set; the time of day stays at the current time,
                    // which the dd/MM/yyyy pattern drops anyway.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String CurrentdateStr = sdf.format(myCalendar.getTime());
                    editText.setText(CurrentdateStr);
                }
            }, year, month, day);
            // The maximum is now plus 3,600,000 ms (one hour), so no future day can be chosen; the
            // product fits in an int.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
            dialog.show();
        }
    }

    /**
     * Requests a code for the given student and shows a loading dialog until the reply or failure
     * arrives; every exit path closes that dialog.
     */
    private void callOTPService(String majorUnitCode, String stuMobile, String stuAdmNo, String stuFullName, int stuId, int stuClsId, String stuClass, int isnNewRegister) {
        showLoadingDialog(mContext);
        Call<JsonElement> call = mAPIPlaceHolder.studentOTPResponse(majorUnitCode, stuMobile, stuAdmNo, stuFullName, stuId, stuClsId, stuClass, isnNewRegister);
        mGetOTPRequest = call;
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The body carries the OTP, so only the URL is logged
                Log.d(TAG, String.valueOf(response.raw().request().url()));
                // A non-2xx HTTP reply closes the loader and shows an alert without reading the
                // body.
                if (!response.isSuccessful()) {
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to generate OTP, please try again.");
                    return;
                }
                try {
                    // The body must be an object with a "Status Code" string and a "STATUS" array;
                    // only the first array element is read.
                    final JSONObject jsonObject = new JSONObject(response.body().toString());
                    final String statusCode = jsonObject.getString("Status Code");
                    if (statusCode.equals("01")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STATUS");
                        JSONObject object = jsonArray.getJSONObject(0);
                        String statusOTP = object.getString("Status");
                        String msg = object.getString("Message");
                        // Only Status "0" stores a new code and starts the countdown; other
                        // statuses keep any earlier code.
                        if (statusOTP.equals("0")) {
                            otp = object.getString("OTP");
                            countDown();
                        }
                        // Any Message other than "success" is shown through showAlerts, whose OK
                        // button opens the registration screen, and both inputs are hidden.
                        if (msg.equals("success")) {
                            AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "OTP send, Wait for while.");
                        } else {
                            showAlerts(mContext, mContext.getResources().getString(R.string.app_name), msg);
                            binding.editTextDob.setVisibility(View.GONE);
                            binding.editTextOTP.setVisibility(View.GONE);
                        }
                        cancelLoadingDialog();
                    } else {
                        cancelLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details, please try again.");
            }
        });
    }

    /**
     * Sends the same request as callOTPService but starts no countdown, and on a non-success
     * message shows a fixed "User Already Exist" text instead of the server's.
     */
    private void callDOBService(String majorUnitCode, String stuMobile, String stuAdmNo, String stuFullName, int stuId, int stuClsId, String stuClass, int isnNewRegister) {
        showLoadingDialog(mContext);
        Call<JsonElement> call = mAPIPlaceHolder.studentOTPResponse(majorUnitCode, stuMobile, stuAdmNo, stuFullName, stuId, stuClsId, stuClass, isnNewRegister);
        mGetOTPRequest = call;
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The body carries the OTP, so only the URL is logged
                Log.d(TAG, String.valueOf(response.raw().request().url()));
                if (!response.isSuccessful()) {
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to generate OTP, please try again.");
                    return;
                }
                try {
                    final JSONObject jsonObject = new JSONObject(response.body().toString());
                    final String statusCode = jsonObject.getString("Status Code");
                    if (statusCode.equals("01")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STATUS");
                        JSONObject object = jsonArray.getJSONObject(0);
                        String statusOTP = object.getString("Status");
                        String msg = object.getString("Message");
                        if (statusOTP.equals("0")) {
                            otp = object.getString("OTP");
                        }
                        if (!msg.equals("success")) {
                            showAlerts(mContext, mContext.getResources().getString(R.string.app_name), "User Already Exist");
                            binding.editTextDob.setVisibility(View.GONE);
                            binding.editTextOTP.setVisibility(View.GONE);
                        }
                        cancelLoadingDialog();
                    } else {
                        cancelLoadingDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details, please try again.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                cancelLoadingDialog();
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to get details, please try again.");
            }
        });
    }

    /**
     * Builds a custom alert that cannot be dismissed by back or by tapping outside, so OK, which
     * opens ActivityRegistration, is the only way out.
     */
    public void showAlerts(final Context context, String title, final String message) {
        TAG = "showAlert";
        Log.d(MODULE, "showAlert");
        Typeface opensSansLightTypeface, opensSansBookTypeface, opensSansBoldTypeface;
        TextView titleTextView, messageTextView;
        Button okButton;
        WindowManager.LayoutParams lp;

        try {
            final Dialog alertDialog = new Dialog(context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.alert_dialog);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            lp = new WindowManager.LayoutParams();
            // Copies the current window attributes and then widens them to full width, keeping the
            // height fitted to the content.
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The width change is applied after the dialog is shown, once its window exists.
            alertDialog.show();
            alertDialog.getWindow().setAttributes(lp);

            // Fonts are loaded from the app's assets on every call; a missing file throws and ends
            // up in the catch below.
            opensSansBookTypeface = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
            opensSansLightTypeface = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
            opensSansBoldTypeface = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");

            titleTextView = alertDialog.findViewById(R.id.textViewATitle);
            titleTextView.setText(title);
            titleTextView.setTypeface(opensSansBookTypeface);

            messageTextView = alertDialog.findViewById(R.id.textViewAMessage);
            messageTextView.setMovementMethod(new ScrollingMovementMethod());
            // The message is read as compact HTML, so tags in a server message are rendered rather
            // than shown as text.
            messageTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            messageTextView.setTypeface(opensSansBookTypeface);

            okButton = alertDialog.findViewById(R.id.buttonAOK);
            okButton.setTypeface(opensSansBookTypeface);
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    final Intent intent = new Intent(context, ActivityRegistration.class);
                    // The registration screen is started from this activity, whatever context was
                    // passed in.
                    startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception exception) {
            // Any failure, such as a missing view or font, is only logged, and no dialog is shown.
            Log.e(MODULE, TAG + ", Exception Occurs " + exception);
        } catch (OutOfMemoryError e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            // After running out of memory, a collection is requested and the alert is abandoned.
            System.gc();
        }
    }

    /**
     * Shows a 90-second countdown that ticks once a second and then offers a resend.
     */
    private void countDown() {
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millis) {
                NumberFormat f = new DecimalFormat("00");
                // The remaining milliseconds are split into minutes and seconds; 75,000 ms gives 1
                // and 15, which is shown as "01:15".
                long minute = (millis / 60000) % 60;
                long second = (millis / 1000) % 60;
                binding.textViewCountDown.setText(f.format(minute) + ":" + f.format(second));
            }

            @Override
            public void onFinish() {
                // When the timer ends, the label becomes a resend control that asks again for the
                // last selected student. A successful resend starts a new countdown through
                // callOTPService.
                binding.textViewCountDown.setText("Resend");
                binding.textViewCountDown.setOnClickListener(view -> {
                    if (AppUtils.isOnline(mContext)) {
                        callOTPService(AppUtils.G_SCHOOLCODE, mobileNo, admisssionNo, name, studentId, studentClassId, studentClass, isnNewRegister);
                    }
                });
            }
        }.start();
    }

    /**
     * A new dialog is created on each call and replaces mDialog, so cancelLoadingDialog closes
     * only the latest one.
     */
    private void showLoadingDialog(final Context context) {
        mDialog = AppUtils.progressDialog(context);

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // Back closes only the loader and reports the key as handled; the request
                    // keeps running and its callback still updates the screen.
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
     * Safe to call when no loader exists or it is already closed, which the response paths rely
     * on.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
