/*
 * Runs the online fee payment screen: it lists the academic years that still have fees due, loads
 * the class and the per-term fee rows for the chosen year, and takes payment for the rows the user
 * ticks through Razorpay Checkout. Control moves through a chain of async callbacks. onCreate
 * fetches the years, the spinner selection fetches the class id, and that fetches the fee rows and
 * then the instruction text. Pay Now fetches gateway credentials, creates an order, records it
 * with the server and opens Checkout. Checkout success then posts the transfer split and the fee
 * collection record in parallel. The selected year bean, class id, credential fields and the
 * adapter's selected rows are shared state that each later step reads back.
 */
package com.alsania.view.activities.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.AtomProduct;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;
import com.hishd.animdialog.AnimDialog;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click, spinner-selection and Checkout-result listener, so every tap, year change and
 * payment outcome arrives through this one activity. The Checkout result callbacks arrive after
 * open() is called in startRazorPayPaymentGateway.
 */
public class ActivityRazorPayment extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, PaymentResultWithDataListener {
    public static String TAG = "ActivityRazorPayment";
    /**
     * Milliseconds; onClick drops any tap that comes less than this long after the last accepted
     * tap.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * Payment instruction
     */
    private String mStrPaymentInstruction = "";

    /**
     * Time of the last accepted tap, on the elapsedRealtime clock. It starts at 0, so the first
     * tap is accepted once the device has been up for more than a second.
     */
    private long lastClickTime = 0;
    /**
     * Scratch flag used only while parsing the fee-due year list. It carries whether the previous
     * row was just marked as pending, so consecutive rows with STARTYEAR "1" alternate between
     * pending and not pending.
     */
    private boolean isPreviousYearPaid = false;

    private final String paymentgateway = "4";
    /**
     * Progress dialog from the most recent showProgressDialog call; each call replaces this
     * reference, so hideProgressDialog only reaches the latest one.
     */
    private Dialog mDialog;
    private Context mContext;
    private Button mButtonPayNow;
    private Button mButtonPayPartialFee;
    private TextView mTextViewInstructionTitle;
    private TextView mTextViewPaymentInstruction;
    private TextView mTextViewReadMore;
    private ListView mLytAcademicFeeInfo;
    private TextView mTvNoPaymentData;
    private RelativeLayout mLytPayment;
    private Spinner mSpAcademicYear;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Year currently chosen in the spinner, set in onItemSelected. It stays null until the first
     * selection, and every fee, gateway, transaction and upload request reads its year or year id,
     * so those paths need a selection first.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    private Call<JsonElement> mFeeDueACYearRequest;
    private Call<JsonElement> mAcYearFeeInfo;
    private AcademicYearFeeInfoAdapter mAdapter;
    private Call<JsonElement> mGetACYearClassIdRequest;
    /**
     * Class id and name for the selected year. Both are cleared to empty strings before each
     * lookup and on every lookup failure, and fee rows are requested only when the id is
     * non-empty. The name also goes into the transfer notes and the Checkout notes.
     */
    private String mAcYearClassId = "", mClassName = "";

    /**
     * mGetMultiProductInfo is reused for both the transaction-marking call and the product split
     * call. mGetUpdateEmailPhoneNumber is kept so that the update dialog's Cancel press can cancel
     * the request in flight.
     */
    private Call<JsonElement> mGetMultiProductInfo, mGetPaymentGatewayInfo, mGetUpdateEmailPhoneNumber;
    private Call<JsonElement> mGetCollectFeeDetails;

    //Payment Params
    private String merchantId, pId;
    /**
     * Filled from MERCHANT_ID and MERCHANT_KEY by callGetPaymentGatewayInfo. The key is used as
     * the Checkout key id and as the user half of the Basic auth header on the order and transfer
     * requests.
     */
    private String merchantKey; //api key
    private String hasMultiProduct;
    /**
     * Filled from SALT in the gateway response; it is the password half of the Basic auth header
     * built in the Volley requests.
     */
    private String salt; //secret key
    /**
     * Set from the "id" of a created order and handed to Checkout as order_id.
     */
    private String orderId; // fetch Order id from server api
    /**
     * Filled from Checkout's PaymentData in onPaymentSuccess. The order id and payment id are sent
     * with the fee collection upload, and the payment id names the payment that transfers are
     * created under.
     */
    private String mStrOrderId = "", mStrPaymentId = "", mStrSignature = "";


    private int positionOfCurrentYearSelection;
    /**
     * True while the email/phone update request is in flight; during that time the dialog's update
     * button acts as a Cancel button.
     */
    private boolean mIsUpdatingEmailPhone = false;


    /**
     * Binds the views and starts the fee-due year request when online; offline, it hides the
     * payment layout and shows the no-data text instead. Button visibility set here is only the
     * starting state: the fee and gateway responses later show or hide the same buttons again from
     * their status codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_payment);

        mContext = ActivityRazorPayment.this;
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mLytPayment = findViewById(R.id.lytRazorPayment);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);
        Toolbar toolbar = findViewById(R.id.toolbarRazorPayment);
        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);

        mTextViewInstructionTitle = findViewById(R.id.textView);


        // The instruction title, text and read-more link stay hidden until getFeeInstructions
        // receives a non-empty PAYMENTINSTRUCTION.
        mTextViewInstructionTitle.setVisibility(View.GONE);


        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setText("");
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>", Html.FROM_HTML_MODE_COMPACT));

        // Tapping either the instruction text or the read-more link opens the full instruction
        // dialog in onClick; both go through the same one-second click filter.
        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);


        // Toolbar up goes to the home screen with CLEAR_TOP so existing activities above it are
        // closed, and finishes this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                Intent i = new Intent(ActivityRazorPayment.this, ActivityHome.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityRazorPayment.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(i);
                finish();
            }
        });
        // The listener is attached before any adapter exists. When
        // handleResultOfFreeDueAcademicYear later sets the adapter, the spinner reports its
        // initial selection, which starts the class lookup for the first year without any user
        // action.
        mSpAcademicYear.setOnItemSelectedListener(this);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        if (AppUtils.isOnline(mContext))
            callGetFreeDueAcademicYear();
        else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);
        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);
        // Both flags are compared as strings against "1". Pay Now is shown only for payment type
        // "1", and the partial button additionally needs partial payments allowed.
        if (AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        } else {
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }
    }

    /**
     * Starts home in a new cleared task before finishing, so back from this screen always lands on
     * a fresh home screen rather than on whatever was below.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ActivityRazorPayment.this, ActivityHome.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityRazorPayment.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    /**
     * Debounces every click this activity handles. Example: taps at 5000 and 5600 ms give an
     * elapsed time of 600, so the second is dropped; lastClickTime stays at 5000, so a tap at 6100
     * (elapsed 1100) is accepted.
     */
    @Override
    public void onClick(View pView) {

        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;

        if (elapsedTime < MIN_CLICK_INTERVAL) return;

        lastClickTime = currentClickTime;

        if (pView.getId() == R.id.btn_pay_now) {
            // Pay Now needs at least one row ticked in the current fee adapter. Then, in order, it
            // requires both father phone and email to be non-empty and the grade category to be
            // set, before the gateway details are fetched.
            if (mAdapter != null && mAdapter.selectedDataList != null && mAdapter.selectedDataList.size() > 0) {
                // With either contact value missing, only the update dialog opens. A successful
                // update just closes the dialog, so the user has to tap Pay Now again to continue.
                if (AppUtils.G_FATHER_PHONE_NUMBER.equals("") || AppUtils.G_FATHER_EMAIL.equals("")) {
                    showEmailPhoneNumberUpdateDialog();
                } else {
                    if (AppUtils.G_GRADE_CATEGORY.equals("")) {
                        AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
                        return;
                    }
                    callGetPaymentGatewayInfo();
                }
            } else {
                Toast.makeText(ActivityRazorPayment.this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (pView.getId() == R.id.btn_pay_partial) {
            // Passes the selected year, its id and the looked-up class id to the partial payment
            // screen. This needs mAcademicYearBean to be set already by a spinner selection.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if (pView.getId() == R.id.textViewPaymentInstruction || pView.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }

    /**
     * Records the chosen year and restarts the chain for it: class id, then fee rows, then
     * instructions. Offline, the class id and name are cleared so that no later request carries
     * the previous year's class.
     */
    @Override
    public void onItemSelected(AdapterView<?> pAdapterView, View pView, int pI, long pL) {
        positionOfCurrentYearSelection = pI;
        mAcademicYearBean = (FeeDueAcademicYearBean) pAdapterView.getAdapter().getItem(pI);
        if (AppUtils.isOnline(mContext))
            callGetAcYearClassId();
        else {
            mAcYearClassId = "";
            mClassName = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> pAdapterView) {

    }

    /**
     * Fetches the years with fees due for the current school and user. Each FeeDueAcademicyear
     * element becomes a spinner item, and a missing or empty array yields an empty list, which
     * handleResultOfFreeDueAcademicYear turns into the no-data state. A non-success HTTP reply
     * only shows an alert and leaves the layout as it was.
     */
    public void callGetFreeDueAcademicYear() {
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }
                // Reset for each response so that pending marks from an earlier load do not carry
                // over into this parse.
                isPreviousYearPaid = false;
                List<FeeDueAcademicYearBean> feeDueAcademicYearBeanList = new ArrayList<>();
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    JSONObject object = new JSONObject(response.body().toString());
                    if (object.length() > 0) {
                        JSONArray feeArray = object.optJSONArray("FeeDueAcademicyear");
                        if (feeArray != null && feeArray.length() > 0) {
                            for (int i = 0; i < feeArray.length(); i++) {
                                JSONObject academicYearObject = feeArray.optJSONObject(i);
                                String academicYearId = academicYearObject.optString("ACADEMICYEARID");
                                String academicYear = academicYearObject.optString("ACYEAR");
                                String combinedAcYear = academicYearObject.optString("COMBINEACYEAR");
                                String startYear = academicYearObject.optString("STARTYEAR");
                                // Pending marking: a row is marked pending only if STARTYEAR is
                                // "1" and the previous row was not marked. Example: STARTYEAR
                                // values 1, 1, 1 give pending true, false, true; values 1, 0, 1
                                // also give true, false, true. The mark later picks the mode
                                // passed to the fee row adapter.
                                FeeDueAcademicYearBean academicYearBean = new FeeDueAcademicYearBean(academicYearId, academicYear, combinedAcYear);
                                //To check last year amount is pending
                                if (startYear.equalsIgnoreCase("1") && !isPreviousYearPaid) {
                                    isPreviousYearPaid = true;
                                    academicYearBean.setHasPendingAmount(true);
                                } else {
                                    isPreviousYearPaid = false;
                                    academicYearBean.setHasPendingAmount(false);
                                }
                                feeDueAcademicYearBeanList.add(academicYearBean);
                            }
                        }
                    }
                    // Called even for an empty list so the screen switches to its no-data state.
                    handleResultOfFreeDueAcademicYear(feeDueAcademicYearBeanList);
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Looks up the class the user was in for the selected year. Only the first ClassPaymentdetails
     * element is read, and its "Status Code" must be "01". The class id and name are cleared
     * before enqueueing, so any failure path leaves them empty, and fee rows are requested only
     * when a non-empty ClassId arrives.
     */
    public void callGetAcYearClassId() {
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        mAcYearClassId = "";
        mClassName = "";
        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    // getJSONArray and getJSONObject(0) throw JSONException when the key is
                    // missing or the array is empty; the catch below then clears the class fields
                    // and shows the failure alert.
                    JSONObject classInfoObject = new JSONObject(response.body().toString()).getJSONArray("ClassPaymentdetails").getJSONObject(0);
                    String statusCode = classInfoObject.getString("Status Code");
                    hideProgressDialog();
                    // Any status other than "01" stops here with a toast, and the class id stays
                    // empty from the reset above.
                    if (!statusCode.equals("01")) {
                        Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mAcYearClassId = classInfoObject.getString("ClassId");
                    mClassName = classInfoObject.getString("ClassName");
                    if (!mAcYearClassId.equals(""))
                        callGetAcademicYearFeeInfo();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                mAcYearClassId = "";
                mClassName = "";
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Loads the per-term fee rows for the selected year and class behind a progress dialog. The
     * first element's "Status Code" decides whether payment buttons are shown. Each element
     * becomes an AcademicYearFeeInfo row for the list adapter. On success it also fetches the
     * payment instruction once, if none has been loaded yet.
     */
    public void callGetAcademicYearFeeInfo() {
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    hideProgressDialog();
                    // Passing null hides the fee list and shows the no-payment toast, so stale
                    // rows from a previous year are not left on screen.
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    JSONObject object = new JSONObject(response.body().toString());
                    List<AcademicYearFeeInfo> periodFeeInfoList = new ArrayList<>();
                    JSONArray academicYearFeeDetailArray = object.getJSONArray("AcademicyearFeeDetails");
                    for (int i = 0; i < academicYearFeeDetailArray.length(); i++) {
                        JSONObject academicYearFeeInfoObject = academicYearFeeDetailArray.getJSONObject(i);
                        // Only element 0 carries the status check. If it is not "01", the buttons
                        // are hidden and the loop stops with an empty list. Otherwise every
                        // element, including element 0, becomes a row. Example: three elements
                        // with a first status of "01" give three rows.
                        if (i == 0 && !academicYearFeeInfoObject.getString("Status Code").equals("01")) {
                            hideProgressDialog();
                            Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                            break;
                        } else if (i == 0) {
                            mButtonPayNow.setVisibility(View.VISIBLE);
                            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                        }
                        // optString turns missing keys into empty strings instead of failing.
                        // YETTOPAY is later parsed with Double.parseDouble for the totals, so it
                        // has to be numeric on any row the user can select.
                        periodFeeInfoList.add(new AcademicYearFeeInfo(academicYearFeeInfoObject.optString("FREQUENCYID"), academicYearFeeInfoObject.optString("TERM NAME"),
                                academicYearFeeInfoObject.optString("STUDENTID"), academicYearFeeInfoObject.optString("TOTAL AMOUNT"),
                                academicYearFeeInfoObject.optString("DISCOUNT"), academicYearFeeInfoObject.optString("PAID"),
                                academicYearFeeInfoObject.optString("LATEFINE"), academicYearFeeInfoObject.optString("YETTOPAY"),
                                academicYearFeeInfoObject.optString("PAIDSTATUS"), academicYearFeeInfoObject.optString("LASTDATEOFPAYMENT"),
                                academicYearFeeInfoObject.optString("PAYMENTSTATUS"), academicYearFeeInfoObject.optString("SCHOLARSHIP")));
                    }
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(periodFeeInfoList);
                    // The instruction text is shared across years. Once a non-empty one is loaded
                    // it is not requested again; an empty one leads to a new request after every
                    // fee load.
                    if (mStrPaymentInstruction.isEmpty()) {
                        getFeeInstructions();
                    }
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                handleResultOfAcademicFeeInfo(null);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Calls the same gateway-details endpoint as callGetPaymentGatewayInfo but keeps only
     * PAYMENTINSTRUCTION. The getString calls on the other keys make the whole response fail into
     * the catch alert if any key is absent. It also shows or hides the payment buttons from the
     * first element's status.
     */
    public void getFeeInstructions() {

        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    hideProgressDialog();
                    return;
                }
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    JSONObject object = new JSONObject(response.body().toString());
                    JSONArray academicYearFeeDetailArray = object.getJSONArray("ClassPaymentdetails");
                    for (int i = 0; i < academicYearFeeDetailArray.length(); i++) {
                        JSONObject academicYearFeeInfoObject = academicYearFeeDetailArray.getJSONObject(i);
                        // A status other than "01" hides both buttons and stops the loop, leaving
                        // any earlier instruction text untouched.
                        if (i == 0 && !academicYearFeeInfoObject.getString("Status Code").equals("01")) {
                            hideProgressDialog();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                            break;
                        } else if (i == 0) {
                            mButtonPayNow.setVisibility(View.VISIBLE);
                            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                        }
                        // With several elements each one overwrites the instruction. Example:
                        // elements with instructions A then B leave B stored and displayed.
                        mStrPaymentInstruction = academicYearFeeInfoObject.getString("PAYMENTINSTRUCTION");
                        // The remaining keys must be present in the response
                        academicYearFeeInfoObject.getString("PID");
                        academicYearFeeInfoObject.getString("MERCHANT_ID");
                        academicYearFeeInfoObject.getString("MERCHANT_KEY");
                        academicYearFeeInfoObject.getString("SALT");
                        academicYearFeeInfoObject.getString("GRADECATEGORY");
                        academicYearFeeInfoObject.getString("PAYU_BASE_URL");
                        academicYearFeeInfoObject.getString("TYPE");
                        academicYearFeeInfoObject.getString("PRODUCTID");
                        academicYearFeeInfoObject.getString("CLIENTCODE");
                        academicYearFeeInfoObject.getString("CUSTOMERACCOUNTNO");
                        academicYearFeeInfoObject.getString("HASHREQUESTKEY");
                        academicYearFeeInfoObject.getString("HASHRESPONSEKEY");
                        academicYearFeeInfoObject.getString("HASMULTIACCOUNT");
                        // The instruction is rendered as HTML in compact mode, and the three
                        // instruction views become visible only when there is text.
                        if (!mStrPaymentInstruction.isEmpty()) {
                            mTextViewInstructionTitle.setVisibility(View.VISIBLE);

                            mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                            mTextViewReadMore.setVisibility(View.VISIBLE);
                            mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction, Html.FROM_HTML_MODE_COMPACT));
                        }

                    }
                    hideProgressDialog();
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details, please try again.");
            }
        });
    }

    /**
     * Fetches the gateway credentials for the selected year and class and starts order creation.
     * Status "01" on the first element is required. For every element the credentials are copied
     * into the fields and an order-creation request is sent, so each element leads to its own
     * order request, and each one overwrites orderId when it returns.
     */
    public void callGetPaymentGatewayInfo() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    JSONObject object = new JSONObject(response.body().toString());
                    JSONArray academicYearFeeDetailArray = object.getJSONArray("ClassPaymentdetails");
                    for (int i = 0; i < academicYearFeeDetailArray.length(); i++) {
                        JSONObject academicYearFeeInfoObject = academicYearFeeDetailArray.getJSONObject(i);
                        // Returns before any credentials are read, so no order is created and the
                        // fields keep whatever values they held before.
                        if (i == 0 && !academicYearFeeInfoObject.getString("Status Code").equals("01")) {
                            Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                            return;
                        } else if (i == 0) {
                            mButtonPayNow.setVisibility(View.VISIBLE);
                            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                        }
                        // These fields outlive this call: onPaymentSuccess and the transfer
                        // request read pId, merchantId, merchantKey and salt from here after
                        // Checkout returns.
                        pId = academicYearFeeInfoObject.getString("PID");
                        merchantId = academicYearFeeInfoObject.getString("MERCHANT_ID");
                        merchantKey = academicYearFeeInfoObject.getString("MERCHANT_KEY");
                        salt = academicYearFeeInfoObject.getString("SALT");
                        // The remaining keys must be present in the response
                        academicYearFeeInfoObject.getString("GRADECATEGORY");
                        academicYearFeeInfoObject.getString("PAYU_BASE_URL");
                        academicYearFeeInfoObject.getString("TYPE");
                        academicYearFeeInfoObject.getString("PRODUCTID");
                        academicYearFeeInfoObject.getString("CLIENTCODE");
                        academicYearFeeInfoObject.getString("CUSTOMERACCOUNTNO");
                        academicYearFeeInfoObject.getString("HASHREQUESTKEY");
                        academicYearFeeInfoObject.getString("HASHRESPONSEKEY");
                        hasMultiProduct = academicYearFeeInfoObject.getString("HASMULTIACCOUNT");

                        // The total is in paise, summed from the selected rows. Example: selected
                        // yet-to-pay values of 1250.50 and 300 give 125050 + 30000 = 155050.
                        long totalAmount = getTotalAmount();
                        generateRazorPayOrderId(totalAmount, merchantId, merchantKey, salt);
                    }

                } catch (Exception e) {
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Non-cancellable dialog, prefilled with the global email and phone, for entering the missing
     * contact details. On success it writes them to the global values, the local user record and
     * default SharedPreferences. The update button switches to Cancel while the request runs.
     */
    private void showEmailPhoneNumberUpdateDialog() {
        final Dialog pDialogUpdateEmailPhone = new Dialog(mContext);
        pDialogUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialogUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);

        // Full-width, content-height window with a transparent window background; skipped if the
        // dialog has no window.
        WindowManager.LayoutParams lpAddBook = new WindowManager.LayoutParams();
        if (pDialogUpdateEmailPhone.getWindow() != null) {
            lpAddBook.copyFrom(pDialogUpdateEmailPhone.getWindow().getAttributes());
            lpAddBook.width = WindowManager.LayoutParams.MATCH_PARENT;
            lpAddBook.height = WindowManager.LayoutParams.WRAP_CONTENT;
            pDialogUpdateEmailPhone.getWindow().setAttributes(lpAddBook);
            pDialogUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside touches do not close it; only the toolbar's up button or a successful
        // update dismisses it.
        pDialogUpdateEmailPhone.setCancelable(false);
        final Toolbar toolbar = pDialogUpdateEmailPhone.findViewById(R.id.toolbarUpdate);
        final EditText edt_email = pDialogUpdateEmailPhone.findViewById(R.id.editTextEmail);
        final EditText edt_number = pDialogUpdateEmailPhone.findViewById(R.id.editTextNumber);
        final ProgressBar pb = pDialogUpdateEmailPhone.findViewById(R.id.progressBar);
        final Button buttonUpdate = pDialogUpdateEmailPhone.findViewById(R.id.buttonUpdate);
        edt_email.setText(AppUtils.G_FATHER_EMAIL);
        edt_number.setText(AppUtils.G_FATHER_PHONE_NUMBER);
        pb.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {

                pDialogUpdateEmailPhone.dismiss();
            }
        });
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // A second press during a request cancels it. The flag is not reset here; the
                // Retrofit onFailure callback for the cancelled call resets the button, flag and
                // progress bar, and skips the alert because the call reports isCanceled.
                if (mIsUpdatingEmailPhone) {
                    if (mGetUpdateEmailPhoneNumber != null)
                        mGetUpdateEmailPhoneNumber.cancel();
                    buttonUpdate.setText("Update");
                    return;
                }

                String strEmailId = edt_email.getText().toString().trim();
                String strPhoneNumber = edt_number.getText().toString().trim();
                // The email must match Patterns.EMAIL_ADDRESS. The phone is only checked for being
                // non-empty after trim, so "  " is rejected but any other text passes.
                if (!Patterns.EMAIL_ADDRESS.matcher(strEmailId).matches()) {
                    edt_email.setError("* Please enter valid email id");
                    return;
                } else if (strPhoneNumber.equals("")) {
                    edt_number.setError("* Please enter valid Phone number");
                    return;
                }
                if (!AppUtils.isOnline(mContext)) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
                    return;
                }
                // In-flight state is set before enqueueing, so a tap during the request takes the
                // cancel branch above.
                mIsUpdatingEmailPhone = true;
                buttonUpdate.setText("Cancel");
                pb.setVisibility(View.VISIBLE);
                mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE,
                        AppUtils.G_USERID, strEmailId, strPhoneNumber);
                mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        if (!response.isSuccessful()) {
                            mIsUpdatingEmailPhone = false;
                            buttonUpdate.setText("Update");
                            pb.setVisibility(View.GONE);
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                            return;
                        }


                        try {

                            JSONObject object = new JSONObject(response.body().toString());
                            // Success here is "Status" equal to "02" in the first STATUS element,
                            // unlike the "01" checks used elsewhere in this activity.
                            String statusCodeUser = object.getJSONArray("STATUS").getJSONObject(0).getString("Status");
                            if (statusCodeUser.equals("02")) {
                                // The local user record gets only the new phone number, while the
                                // global values and preferences below get both email and phone.
                                AppUserHelper userHelper = new AppUserHelper(ActivityRazorPayment.this);
                                UserClass user = userHelper.getUserDetail(AppUtils.G_USERID);
                                user.setFatherMobileNumber(strPhoneNumber);
                                userHelper.updateUser(AppUtils.G_USERID, user);
                                AppUtils.G_FATHER_EMAIL = strEmailId;
                                AppUtils.G_FATHER_PHONE_NUMBER = strPhoneNumber;
                                // Persists both values under the "father email" and "father phone
                                // number" keys so they are present on the next launch.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                editor.apply();
                                pb.setVisibility(View.GONE);
                                pDialogUpdateEmailPhone.dismiss();
                                Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                pb.setVisibility(View.GONE);
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                            }
                            // Runs after both the success and failure branches. On failure the
                            // dialog stays open with the entered values, so the user can retry.
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                        } catch (JSONException e) {
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                            pb.setVisibility(View.GONE);
                            e.printStackTrace();
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        buttonUpdate.setText("Update");
                        mIsUpdatingEmailPhone = false;
                        pb.setVisibility(View.GONE);
                        // A cancelled call also ends up in onFailure, so the alert is shown only
                        // for real failures.
                        if (!call.isCanceled()) {
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                        }
                    }
                });
            }
        });

        pDialogUpdateEmailPhone.show();
    }

    /**
     * A non-empty list fills the spinner and shows the payment layout; setting the adapter also
     * triggers the first onItemSelected. Null or empty hides the layout and shows the no-data
     * text.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> pFeeDueAcademicYearBeanList) {
        if (pFeeDueAcademicYearBeanList != null && pFeeDueAcademicYearBeanList.size() > 0) {
            AcademicAdapter adapter = new AcademicAdapter(this, pFeeDueAcademicYearBeanList);
            mSpAcademicYear.setAdapter(adapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);

        } else {
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh adapter for every load, so any previous row selection is discarded. The last
     * argument is 1 when the selected year was marked as pending and 0 otherwise.
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> pFeeDueAcademicYearBeanList) {
        if (pFeeDueAcademicYearBeanList != null && pFeeDueAcademicYearBeanList.size() > 0) {
            boolean hasPendingAmount = mAcademicYearBean.isHasPendingAmount();
            mAdapter = new AcademicYearFeeInfoAdapter(ActivityRazorPayment.this, R.layout.row_academic_year_fee_info, pFeeDueAcademicYearBeanList, hasPendingAmount ? 1 : 0);
            mLytAcademicFeeInfo.setAdapter(mAdapter);
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);

        } else {
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(ActivityRazorPayment.this, "No payment details available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the paid rows to the server after Checkout succeeds: class, year, frequency ids, the
     * rupee total and the Razorpay order and payment ids. It recomputes everything from the
     * current selection, so the selection must be unchanged since Checkout opened. The status
     * comes from TransactionResult[0].Status; a missing array gives "", which shows the failure
     * dialog.
     */
    private void uploadFeeCollectionDetails() {
        showProgressDialog();
        String academicYear = mAcademicYearBean.getAcademicYear();
        String academicYearId = mAcademicYearBean.getAcademicYearId();
        // The rupee total as String.valueOf of a double. Example: 1250.5 + 300 gives "1550.5", and
        // that same string appears in the success message.
        String totalAmount = String.valueOf(getTotalAmounts());
        String frequencyId = getFrequencyId();
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(AppUtils.G_SCHOOLCODE, mAcYearClassId, AppUtils.G_USERID, academicYear, academicYearId, frequencyId, totalAmount, mStrOrderId, mStrPaymentId);
        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    Log.d(TAG, call.request().url() + " \n " + response.message());
                    hideProgressDialog();
                    // This path only runs after a successful payment, so every failure message
                    // says the payment went through and that only the record update failed.
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
                    return;
                }
                try {
                    Log.d(TAG, call.request().url() + " \n " + response.body().toString());
                    JSONObject resultObject = new JSONObject(response.body().toString());
                    String status = "";
                    JSONArray bookingResultArray = resultObject.optJSONArray("TransactionResult");
                    if (bookingResultArray != null && bookingResultArray.length() > 0) {
                        JSONObject bookingObject = bookingResultArray.optJSONObject(0);
                        status = bookingObject.optString("Status");
                    }
                    hideProgressDialog();
                    handleResultOfPostPaidFeeInfo(status, totalAmount);
                } catch (Exception e) {
                    hideProgressDialog();
                    Log.d(TAG, call.request().url() + " \n " + e.getMessage());
                    Log.e(TAG, "handleResult: " + e);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                Log.d(TAG, call.request().url() + " \n " + t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
            }
        });
    }

    /**
     * Sums the selected rows' YETTOPAY as whole paise, rounding each row separately. An empty
     * selection gives 0, and a non-numeric value throws NumberFormatException. Order creation and
     * Checkout both use this amount.
     */
    private long getTotalAmount() {
        long totalAmount = 0;
        for (AcademicYearFeeInfo info : mAdapter.selectedDataList) {
            totalAmount += Math.round(Double.parseDouble(info.getmYetToPay()) * 100);
        }
        return totalAmount;
    }

    /**
     * Same sum in rupees as an unrounded double, used for the server-side transaction and
     * collection records.
     */
    private double getTotalAmounts() {
        double totalAmount = 0;
        for (AcademicYearFeeInfo info : mAdapter.selectedDataList) {
            totalAmount += Double.parseDouble(info.getmYetToPay());
        }
        return totalAmount;
    }

    /**
     * Joins the selected rows' frequency ids with commas. Example: ids 3 and 5 build ",3,5", and
     * substring(1) drops the leading comma to give "3,5". There has to be at least one selected
     * row, because substring(1) on an empty string throws.
     */
    private String getFrequencyId() {
        String freqId = "";
        for (AcademicYearFeeInfo info : mAdapter.selectedDataList) {
            freqId += "," + info.getmFrequencyId();
        }
        return freqId.substring(1);
    }

    /**
     * Builds the order-creation body: the amount in paise as a string, INR currency, the fixed
     * receipt value and automatic capture. The JSONObject is created before any put, so toString
     * always has an object to serialise.
     */
    private String getOrderIdParams(long amount) {
        JSONObject orderIdJson = null;
        try {

            orderIdJson = new JSONObject();

            orderIdJson.put("amount", String.valueOf(amount));
            orderIdJson.put("currency", "INR");
            orderIdJson.put("receipt", "order_rcptid_11");
            orderIdJson.put("payment_capture", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderIdJson.toString();
    }

    /**
     * Builds the transfers body with one entry per product. The account is the product id, and the
     * amount is in paise. Example: "750.25" gives "75025". The notes carry the student name and
     * "admission,class", and linked_account_notes lists the roll_no note key. A JSONException
     * falls back to "{}".
     */
    private String getCreateTransfer(List<AtomProduct> atomProduct) {
        String body = "{}";
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < atomProduct.size(); i++) {

                JSONObject jsonObject1 = new JSONObject();
                String amount = String.valueOf(Math.round(Double.parseDouble(atomProduct.get(i).getAmount()) * 100));
                jsonObject1.put("account", atomProduct.get(i).getProductId());
                jsonObject1.put("amount", amount);
                jsonObject1.put("currency", "INR");

                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("name", AppUtils.G_NAME);
                jsonObject2.put("roll_no", AppUtils.G_ADMISSION_NO + "," + mClassName);

                jsonObject1.put("notes", jsonObject2);

                JSONArray jsonArray1 = new JSONArray();
                jsonArray1.put("roll_no");

                jsonObject1.put("linked_account_notes", jsonArray1);
                jsonObject1.put("on_hold", false);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("transfers", jsonArray);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Creates an order for the amount in paise with an authenticated POST. On status "created" it
     * stores the order id and goes on to record the transaction; any other reply only shows a
     * toast. The parameters shadow the same-named fields, so the header uses the values passed in.
     */
    private void generateRazorPayOrderId(final long totalAmount, final String merchantId, final String merchantKey, final String salt) {
        showProgressDialog();
        final String url = AppUtils.address("https://api.razorpay.com/v1/orders/");

        final String requestBody = getOrderIdParams(totalAmount);
        Log.d(TAG, url + " \t " + requestBody);
        StringRequest runPayURequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, response);
                            hideProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("status") && jsonObject.getString("status").equals("created")) {
                                orderId = jsonObject.getString("id");
                                hideProgressDialog();
                                updateonlineTrancation(merchantId, orderId);
                            } else {
                                Toast.makeText(mContext, "Failed to make payment", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            Log.d(TAG, url + " \n " + e.getMessage());
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to make payment");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.d(TAG, url + " \n " + error.getMessage());
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to make payment");
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Sends the prebuilt JSON as UTF-8, matching the charset declared in the content
                // type above.
                return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // HTTP Basic credentials: base64 of "key:salt". NO_WRAP keeps the encoded value on
                // one line, as a header value has to be.
                String creds = String.format("%s:%s", merchantKey, salt);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // Each call builds its own Volley queue, which starts its own dispatcher threads, rather
        // than sharing one across requests.
        RequestQueue mQueue = Volley.newRequestQueue(this);
        mQueue.add(runPayURequest);
    }

    /**
     * Records the pending transaction on the school server before Checkout opens. It sends the
     * order id, today's date as dd/MM/yyyy in the default locale, the selected frequency ids, the
     * rupee total and fixed code values. Only Status[0].Status equal to "Success" opens Checkout;
     * a non-success HTTP reply ends silently after hiding the progress dialog.
     */
    public void updateonlineTrancation(final String merchantId, final String orderId) {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String date = df.format(new Date());

        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE, merchantId, AppUtils.G_USERID,
                mAcYearClassId, getFrequencyId(), String.valueOf(getTotalAmounts()), orderId, date, "1",
                mAcademicYearBean.getAcademicYear(), "4", "2");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    return;
                }
                try {
                    JSONObject resultObject = new JSONObject(response.body().toString());
                    if (resultObject.length() > 0) {
                        JSONArray bookingResultArray = resultObject.optJSONArray("Status");
                        if (bookingResultArray != null && bookingResultArray.length() > 0) {
                            JSONObject bookingObject = bookingResultArray.optJSONObject(0);
                            String status = bookingObject.optString("Status");
                            if (status.equals("Success")) {
                                startRazorPayPaymentGateway(ActivityRazorPayment.this.orderId, merchantId);
                            } else
                                Toast.makeText(mContext, "Payment marking failed. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "" + e.getMessage());
                    Toast.makeText(mContext, "Payment marking failed. Please try again later", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                Toast.makeText(mContext, "Payment marking failed. Please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens Razorpay Checkout for the created order. The amount is recomputed in paise from the
     * current selection, so it matches the order amount only while the selection is unchanged.
     * Email and phone are prefilled from the stored father contact, and admission, name and class
     * go in as notes. The result arrives in onPaymentSuccess or onPaymentError.
     */
    public void startRazorPayPaymentGateway(String orderId, String merchantId) {
        final Checkout collect = new Checkout();
        collect.setKeyID(merchantKey);
        String totalAmounts = String.valueOf(getTotalAmount());

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", getResources().getString(R.string.app_name));
            jsonObject.put("description", "Online Fee Payment");
            jsonObject.put("key", merchantKey);
            jsonObject.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            jsonObject.put("currency", "INR");
            jsonObject.put("amount", totalAmounts);
            jsonObject.put("order_id", orderId);

            JSONObject prefill = new JSONObject();
            prefill.put("email", AppUtils.G_FATHER_EMAIL);
            prefill.put("contact", AppUtils.G_FATHER_PHONE_NUMBER);
            jsonObject.put("prefill", prefill);

            JSONObject notes = new JSONObject();
            notes.put("Admission", AppUtils.G_ADMISSION_NO);
            notes.put("Student_Name", AppUtils.G_NAME);
            notes.put("Class", mClassName);
            jsonObject.put("notes", notes);


            Log.d(TAG, "RAZOR PARAMS  \t " + jsonObject);
            collect.open(ActivityRazorPayment.this, jsonObject);
        } catch (Exception e) {
            Toast.makeText(ActivityRazorPayment.this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the payment, order and signature ids, then starts the product split request and the
     * fee collection upload at the same time. Both read the current year, class and selection, and
     * neither waits for the other, so their completion order is not fixed.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {


        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        mStrPaymentId = paymentData.getPaymentId();
        mStrSignature = paymentData.getSignature();
        mStrOrderId = paymentData.getOrderId();
        Log.d(TAG, "Payment ID " + mStrPaymentId + " \n Signature " + mStrSignature + " \n Order Id " + mStrOrderId);
        Log.d(TAG, "Payment Data " + paymentData);
        String freId = getFrequencyId();
        callMultiProductInfo(merchantId, freId, pId, salt);
        uploadFeeCollectionDetails();

    }


    /**
     * Fetches how the selected fees split across products, which requires a top-level "Status
     * Code" of "01". Rows with an AMOUNT of "" or "0" are skipped, and the kept ones are numbered
     * from 1. Example: amounts 500, 0, 250 give products "1" with 500 and "2" with 250. The list
     * is then posted as transfers against the payment id.
     */
    public void callMultiProductInfo(final String merchantId, final String freId, final String pId, final String salt) {
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfo(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(), freId, mAcYearClassId, pId);
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }
                List<AtomProduct> productList = new ArrayList<>();
                try {

                    JSONObject object = new JSONObject(response.body().toString());
                    boolean isSuccess = object.getString("Status Code").equals("01");
                    if (isSuccess) {
                        JSONArray academicYearFeeDetailArray = object.getJSONArray("StudentMultiFeeDetail");
                        int is = 1;
                        for (int i = 0; i < academicYearFeeDetailArray.length(); i++) {
                            JSONObject academicYearFeeInfoObject = academicYearFeeDetailArray.getJSONObject(i);
                            if (academicYearFeeInfoObject.getString("AMOUNT").equals("") || academicYearFeeInfoObject.getString("AMOUNT").equals("0"))
                                continue;
                            productList.add(new AtomProduct(is + "", academicYearFeeInfoObject.getString("PRODUCTID"), academicYearFeeInfoObject.getString("AMOUNT")));
                            is++;
                        }
                        mButtonPayNow.setVisibility(View.VISIBLE);
                        mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                        // The salt passed in as a parameter is ignored here; the field value is
                        // used, together with the field merchantKey.
                        generateRazorCreateTransfer(mStrPaymentId, merchantId, merchantKey, ActivityRazorPayment.this.salt, productList);
                    } else {
                        Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        mButtonPayNow.setVisibility(View.GONE);
                        mButtonPayPartialFee.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Posts the transfer split for a captured payment, where reference is the Razorpay payment id
     * placed into the URL path. A non-empty "entity" in the reply counts as success. Basic auth is
     * built from the merchantKey and salt arguments, in the same way as for order creation.
     */
    private void generateRazorCreateTransfer(final String reference, final String merchantId, final String merchantKey, final String salt, List<AtomProduct> productList) {
        showProgressDialog();
        String body = getCreateTransfer(productList);
        final String url = AppUtils.address("https://api.razorpay.com/v1/payments/") + reference + "/transfers";
        // org.json writes "/" as "\/". Removing every backslash turns those back into plain
        // slashes, and it also drops any other backslash, such as one inside a name.
        final String requestBody = body.replace("\\", "");
        Log.d(TAG, url + " \t " + requestBody);
        StringRequest runPayURequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, response);
                            hideProgressDialog();
                            JSONObject result = new JSONObject(response);
                            // getString throws when "entity" is missing; that goes to the catch
                            // below and shows its fixed alert text.
                            String mEntity = result.getString("entity");
                            if (!mEntity.equals("")) {
                                Toast.makeText(mContext, "Transfer details updated.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Transfer creation is failed.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            Log.d(TAG, url + " \n " + e.getMessage());
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transfer amount exceeds amount available for transfer.");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.d(TAG, url + " \n " + error.getMessage());
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transfer amount exceeds amount available for transfer.");
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", merchantKey, salt);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestQueue mQueue = Volley.newRequestQueue(this);
        mQueue.add(runPayURequest);


    }

    /**
     * Every Checkout error code, including the user closing the sheet, shows the same "Payment
     * Cancelled" dialog; its Done button reloads the fee rows.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        showDialogMessage("Payment Cancelled", false);
        Log.d(TAG, "Payment Failure " + s + " \t " + paymentData);
    }

    /**
     * Shows the result of the collection upload. Status "01" gives a success title and a message
     * with the amount; anything else, including null or "", gives a failure title with no message.
     * Both use the success animation, and Done reloads the fee rows so paid terms refresh.
     */
    public void handleResultOfPostPaidFeeInfo(String status, String amount) {
        String message;
        String title;
        if (status != null && status.equals("01")) {
            title = "Transaction successful";
            message = "Your payment of \u20b9. " + amount + " was successful!";
        } else {
            title = "Transaction failed. Please contact school admin.";
            message = "";
        }
        new AnimDialog(this).createAnimatedSingleDialog()
                .setAnimation("success_anim.json")
                .setBackgroundColor(R.color.white)
                .setButton1BackgroundColor(R.color.black)
                .setTitle(title)
                .setTitleColor(R.color.app_green)
                .setContentColor(R.color.black)
                .setContent("         " + message)
                .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                    @Override
                    public void onClicked(Dialog dialog) {
                        dialog.dismiss();
                        callGetAcademicYearFeeInfo();
                    }
                })
                .show();
    }

    /**
     * isSuccess selects the animation and title colour; in both branches Done dismisses the dialog
     * and reloads the fee rows for the selected year and class.
     */
    private void showDialogMessage(String message, final boolean isSuccess) {
        if (isSuccess) {
            new AnimDialog(this).createAnimatedSingleDialog()
                    .setAnimation("success_anim.json")
                    .setBackgroundColor(R.color.white)
                    .setButton1BackgroundColor(R.color.black)
                    .setTitle(message)
                    .setTitleColor(R.color.app_green)
                    .setContentColor(R.color.black)
                    .setContent("")
                    .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                        @Override
                        public void onClicked(Dialog dialog) {
                            dialog.dismiss();
                            callGetAcademicYearFeeInfo();
                        }
                    })
                    .show();
        } else {
            new AnimDialog(this).createAnimatedSingleDialog()
                    .setAnimation("failed_anim.json")
                    .setBackgroundColor(R.color.white)
                    .setButton1BackgroundColor(R.color.black)
                    .setTitle(message)
                    .setTitleColor(R.color.colorRed)
                    .setContentColor(R.color.black)
                    .setContent("")
                    .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                        @Override
                        public void onClicked(Dialog dialog) {
                            dialog.dismiss();
                            callGetAcademicYearFeeInfo();
                        }
                    })
                    .show();
        }
    }

    /**
     * Creates a new progress dialog on every call. Its key listener consumes every key, and Back
     * only dismisses the dialog without cancelling the request it covers.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * Does nothing when no dialog has been shown or the latest one is already gone. Because each
     * show replaces mDialog, a dialog from an earlier overlapping request cannot be dismissed from
     * here.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

}
