/*
 * Shows a student's fee dues for each academic year and starts an online fee payment for the terms
 * the user selects. Loading runs as a chain of Retrofit calls. First come the fee-due years, which
 * fill the spinner; selecting a year fetches the class id, then that year's fee rows, then the
 * payment instructions. Pressing pay-now fetches the gateway settings and, when the school uses
 * several accounts, the per-product split. It then builds a parameter map and hands it to
 * PaymentOneActivity. The selected rows live in the static
 * AcademicYearFeeInfoAtomAdapter.selectedDataList, and every amount and frequency-id string is
 * derived from that list. The selected year and class id are kept in fields that every later
 * request reads.
 */
package com.alsania.view.activities.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.TxnIdGenerator;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.AtomProduct;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.galsaren.popupdialog.PopupDialog;
import com.galsaren.popupdialog.listener.StatusDialogActionListener;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for button and text clicks, for spinner selection and for
 * pull-to-refresh, so all three kinds of input meet in onClick, onItemSelected and onRefresh.
 */
public class ActivityPaymentOnePay extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used by every request callback in this class, which logs the resolved request URL.
     */
    public static String TAG = "ActivityOnePayPayment";

    private Spinner mSpAcademicYear;

    private LinearLayout mButtonLayout;

    private RelativeLayout mLytPayment;

    private ListView mLytAcademicFeeInfo;

    private TextView mTvNoPaymentData, mTextViewPaymentInstruction, mTextViewInstructionTitle, mTextViewReadMore;

    private Button mButtonPayNow, mButtonPayPartialFee;

    /**
     * The academic year currently chosen in the spinner, set only by onItemSelected. Every request
     * after the fee-due load reads its year or year id, so those requests require a selection to
     * have happened first.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;

    private AcademicYearFeeInfoAtomAdapter mAdapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Value of "payment status" from the last fee info response. It decides whether the button bar
     * is shown and is handed to the list adapter.
     */
    private String paymentStatus;

    private Context mContext;

    /**
     * Only the most recently shown progress dialog is kept here, because showProgressDialog
     * replaces this reference each time it runs; hideProgressDialog can dismiss only that one.
     */
    private Dialog mDialog;

    /**
     * Built once in onCreate from RetrofitApp; every request in this class is created from it.
     */
    private APIPlaceHolder mAPIPlaceHolder;

    /* retrofit Calls */
    private Call<JsonElement> mFeeDueACYearRequest, mGetACYearClassIdRequest, mAcYearFeeInfo,
            mGetPaymentGatewayInfo, mGetMultiProductInfo, mGetCollectFeeDetails, mGetUpdateEmailPhoneNumber;


    /**
     * The instruction text stays empty until getFeeInstructions stores a value.
     * callGetAcademicYearFeeInfo fetches instructions only while it is empty, so a non-empty value
     * stops later fetches.
     */
    private String mStrPaymentInstruction = "", mClassName;

    /**
     * transId is filled by TxnIdGenerator in OnePayment and sent with an "And" prefix.
     */
    private String transId = "", transactionStatus = "";
    private String referenceId;
    private String merchantId = "";
    /**
     * Class id for the selected year from the ClassPaymentdetails response. It is reset to ""
     * before each fetch and on any failure, so an empty value means no class is known for the
     * current year.
     */
    private String mAcYearClassId = "";
    private int totalAmount;
    /**
     * PARTIALALLOW read from the first fee row. A value of "1" shows the partial-payment button.
     */
    private String mPartialAllow;

    /**
     * Spinner position of the chosen year, stored before the bean is read from the adapter.
     */
    private int positionOfCurrentYearSelection;

    private final String orderId = "";
    private final String payUMoneyId = "";
    String date = "";

    private final String isUpadate = "";

    private final String paymentgateway = "9";

    /**
     * Fee rows of the selected year. callGetAcademicYearFeeInfo replaces this list on every call,
     * so rows never pile up across years or refreshes.
     */
    private List<AcademicYearFeeInfo> dataList = new ArrayList<>();
    /**
     * Default shared preferences, read in setTheme for the saved "theme" value.
     */
    private SharedPreferences mPreferences;

    //true while the email and phone number update request is running
    private boolean mIsUpdatingEmailPhone = false;

    private final boolean isFirstPositionLoaded = false;

    private final boolean isPreviousYearPaid = false;

    /**
     * OnCreate method
     *
     * @param savedInstanceState : Savedinstancestate is used to retrieve, recreate the activity from the previous saved state
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the views inflated from the
        // layout pick up the chosen style.
        Log.d(TAG, "onCreate");

        setTheme();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_atom_payment);
        mContext = ActivityPaymentOnePay.this;

        // Clears the translucent status flag so the status bar can take the primary colour set
        // next.
        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        int white = getResources().getColor(R.color.colorPrimary);
        getWindow().setStatusBarColor(white);

        mButtonLayout = findViewById(R.id.layoutBottom);
        mLytPayment = findViewById(R.id.lyt_atom_payment);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_atom_payment);
        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);
        mTextViewInstructionTitle = findViewById(R.id.textView);
        // The instruction title, text and read-more link stay hidden until getFeeInstructions
        // receives a non-empty instruction.
        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setText("");
        // The title is passed through Html.fromHtml so the u tag renders as an underline.
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>",
                Html.FROM_HTML_MODE_COMPACT));

        // The instruction text and the read-more link share one click path in onClick; both open
        // the full instruction dialog.
        mTextViewPaymentInstruction.setOnClickListener(this);

        mTextViewReadMore.setOnClickListener(this);


        // The toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPaymentOnePay.this.onBackPressed();
            }
        });


        // One API interface for the life of the activity, built before any request can start in
        // onStart.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);

        // These are only the starting states. When G_PAYMENT_TYPE is "1", pay-now shows, and
        // partial pay shows only if G_ALLOW_PARTIAL_PAYMENT is "1"; any other type hides both. The
        // fee info and gateway responses later change these same buttons again.
        if (AppUtils.G_PAYMENT_TYPE.equals("1")) {

            mButtonPayNow.setVisibility(View.VISIBLE);

            if (!AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1"))
                mButtonPayPartialFee.setVisibility(View.GONE);
            else
                mButtonPayPartialFee.setVisibility(View.VISIBLE);

        } else {
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }

        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);

        // Spinner selection drives every load after the first: each selection fetches the class id
        // and then the fee rows of that year.
        mSpAcademicYear.setOnItemSelectedListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * method called on on start
     */
    @Override
    protected void onStart() {
        // onStart runs every time the activity becomes visible, including when the user comes back
        // from the payment screen, so the fee-due years and everything after them are reloaded
        // each time.
        super.onStart();

        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * call mGet pending amount details of student
     */
    public void callGetFreeDueAcademicYear() {

        // First step of the load chain. It sends the school code and user id, then fills the
        // spinner with years and stores the fee credentials in AppUtils globals.
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        showProgressDialog();

        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {

                    // This local list shadows the field of the same name; it holds years, not fee
                    // rows.
                    List<FeeDueAcademicYearBean> dataList = new ArrayList<>();
                    try {

                        // A null body from a successful response would throw here. The catch below
                        // turns that into the "No fee details." alert.
                        JSONObject jsonResponse = new JSONObject(response.body().toString());

                        // An empty JSON object skips both sections, leaving the year list empty,
                        // which handleResultOfFreeDueAcademicYear reports as no fee due years.
                        if (jsonResponse.length() > 0) {

                            // optJSONArray returns null for a missing key, so a response without
                            // this section just yields no years.
                            JSONArray jsonArray = jsonResponse.optJSONArray("FeeDueAcademicyear");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                                    String academicYearId = jsonObject.optString("ACADEMICYEARID");
                                    String academicYear = jsonObject.optString("ACYEAR");
                                    String startYear = jsonObject.optString("STARTYEAR");
                                    String combineAcYear = jsonObject.optString("COMBINEACYEAR");

                                    FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(academicYearId, academicYear, combineAcYear);
                                    // STARTYEAR equal to "1" in any case marks the year as having
                                    // a pending amount. That flag later reaches the fee adapter as
                                    // hasPreviousDue 1 or 0.
                                    bean.setHasPendingAmount(startYear.equalsIgnoreCase("1"));

                                    dataList.add(bean);
                                }
                            }


                            //fee credentials
                            jsonArray = jsonResponse.optJSONArray("FeeCredential");
                            // Each row overwrites the same three globals, so when several rows
                            // come back the last row's credentials are the ones kept.
                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                                    AppUtils.MERCHANT_ID = jsonObject.optString("MERCHANT_ID");
                                    AppUtils.PURCHASE_KEY = jsonObject.optString("MERCHANT_KEY");
                                    AppUtils.SALT_KEY = jsonObject.optString("SALT");
                                }
                            } else {
                                //no credentials or api key available
                                AppUtils.MERCHANT_ID = "";
                                AppUtils.PURCHASE_KEY = "";
                                AppUtils.SALT_KEY = "";
                            }
                        }

                        // The dialog is hidden before the spinner is filled. Filling the spinner
                        // triggers the selection callback, which starts the next request.
                        hideProgressDialog();
                        handleResultOfFreeDueAcademicYear(dataList);

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No fee details.");
                    }

                } else {
                    hideProgressDialog();
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details.");
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });

    }

    /**
     * this method called webservice to get academic year class id
     */
    public void callGetAcYearClassId() {

        // Second step of the load chain: fetch the class of the selected year. No progress dialog
        // is shown for this request; the fee info request that follows shows its own.
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());

        // The id and name are cleared before the request. If it fails, no stale class from an
        // earlier year is sent in the fee, gateway or payment requests.
        mAcYearClassId = "";
        mClassName = "";

        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        // Only the first entry of ClassPaymentdetails is read; a missing or empty
                        // array throws and is handled by the catch.
                        JSONObject jsonObject = jsonResponse.getJSONArray("ClassPaymentdetails")
                                .getJSONObject(0);

                        // "01" means a class was found. Any other code shows a toast and hides the
                        // button bar without loading fees.
                        if (jsonObject.getString("Status Code").equals("01")) {
                            mAcYearClassId = jsonObject.getString("ClassId");
                            mClassName = jsonObject.getString("ClassName");

                            // An empty ClassId stops the chain here, so the fee list keeps
                            // whatever adapter it had before.
                            if (!mAcYearClassId.equals("")) {
                                callGetAcademicYearFeeInfo();
                            }

                        } else {
                            Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                            mButtonLayout.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        mAcYearClassId = "";
                        mClassName = "";
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mAcYearClassId = "";
                mClassName = "";
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });

    }

    /**
     * this method calls webservice to get details of academic year fee information
     */
    public void callGetAcademicYearFeeInfo() {

        // The list is replaced before the request, and the callback appends to this new field
        // list.
        dataList = new ArrayList<>();

        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);

        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response.body().toString());

                        JSONObject paymentStatusObject;
                        // The first entry of AcademicyeawisePendingStatus gives paymentStatus,
                        // which both the button logic and the adapter use.
                        paymentStatusObject = jsonResponse.getJSONArray("AcademicyeawisePendingStatus")
                                .getJSONObject(0);
                        paymentStatus = paymentStatusObject.getString("payment status");

                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        jsonArray = jsonResponse.getJSONArray("AcademicyearFeeDetails");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            // Only the first row carries the status code and PARTIALALLOW. Later
                            // rows are taken as fee rows without checking either value.
                            if (i == 0) {
                                String statusCode = jsonObject.getString("Status Code");
                                mPartialAllow = jsonObject.getString("PARTIALALLOW");

                                if (statusCode.equals("01")) {
                                    // Payment status "0" hides the whole bottom bar and pay-now.
                                    // Any other value shows the bar.
                                    if (paymentStatus.equals("0")) {
                                        mButtonLayout.setVisibility(View.GONE);
                                        mButtonPayNow.setVisibility(View.GONE);

                                        if (!AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1"))
                                            mButtonPayPartialFee.setVisibility(View.GONE);
                                        else
                                            mButtonPayPartialFee.setVisibility(View.VISIBLE);

                                    } else {
                                        mButtonLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A non-"01" first row breaks out before any row is added, so
                                    // handleResultOfAcademicFeeInfo gets an empty list and hides
                                    // the fee list.
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                                    mButtonLayout.setVisibility(View.GONE);
                                    break;
                                }
                            }

                            // The partial button follows PARTIALALLOW and overrides the
                            // G_ALLOW_PARTIAL_PAYMENT choice made just above and in onCreate.
                            if (mPartialAllow.equals("1")) {
                                mButtonPayPartialFee.setVisibility(View.VISIBLE);
                            } else {
                                mButtonPayPartialFee.setVisibility(View.GONE);
                            }

                            // optString returns "" for any missing key, so a row with absent
                            // fields still builds a bean with empty strings.
                            AcademicYearFeeInfo bean = new AcademicYearFeeInfo(jsonObject.optString("FREQUENCYID"),
                                    jsonObject.optString("TERM NAME"), jsonObject.optString("STUDENTID"),
                                    jsonObject.optString("TOTAL AMOUNT"), jsonObject.optString("DISCOUNT"),
                                    jsonObject.optString("PAID"), jsonObject.optString("LATEFINE"),
                                    jsonObject.optString("YETTOPAY"), jsonObject.optString("PAIDSTATUS"),
                                    jsonObject.optString("LASTDATEOFPAYMENT"), jsonObject.optString("PAYMENTSTATUS"),
                                    jsonObject.optString("SCHOLARSHIP"));

                            dataList.add(bean);

                        }

                        hideProgressDialog();
                        // The list adapter is built before the instructions are requested, so fee
                        // rows show even when the instruction fetch fails.
                        handleResultOfAcademicFeeInfo(dataList);

                        // Instructions are fetched once per activity instance. If the server
                        // returns an empty instruction, the fetch is repeated on each fee load.
                        if (mStrPaymentInstruction.isEmpty())
                            getFeeInstructions();

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        handleResultOfAcademicFeeInfo(null);
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No fee details.");
                    }

                } else {
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details.");
                    mButtonLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                handleResultOfAcademicFeeInfo(null);
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });

    }

    /**
     * this method calls webservice to get the payment instructions from the payment gateway details
     */
    public void getFeeInstructions() {
        // Uses the same gateway-details request as callGetPaymentGatewayInfo but keeps only
        // PAYMENTINSTRUCTION. Every getString below throws when its key is missing, and the catch
        // then hides the dialog silently without showing any instruction.
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);


        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        JSONObject jsonObject;

                        JSONArray jsonArray = jsonResponse.getJSONArray("ClassPaymentdetails");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            // Each row overwrites the instruction, so the last row's text is what
                            // the dialog in onClick shows.
                            mStrPaymentInstruction = jsonObject.getString("PAYMENTINSTRUCTION");
                            String pid = jsonObject.getString("PID");
                            String merchantId = jsonObject.getString("MERCHANT_ID");
                            String paymentKey = jsonObject.getString("MERCHANT_KEY");
                            String saltKey = jsonObject.getString("SALT");
                            String gradeCategory = jsonObject.getString("GRADECATEGORY");
                            String payUBaseUrl = jsonObject.getString("PAYU_BASE_URL");
                            String type = jsonObject.getString("TYPE");
                            String productId = jsonObject.getString("PRODUCTID");
                            String clientCode = jsonObject.getString("CLIENTCODE");
                            String customerAccountNo = jsonObject.getString("CUSTOMERACCOUNTNO");
                            String requestHashKey = jsonObject.getString("HASHREQUESTKEY");
                            String responseHashKey = jsonObject.getString("HASHRESPONSEKEY");
                            String hasMultiAccount = jsonObject.getString("HASMULTIACCOUNT");

                            // The instruction views are shown only for non-empty text; the HTML in
                            // it is rendered with the compact mode.
                            if (!mStrPaymentInstruction.isEmpty()) {
                                mTextViewInstructionTitle.setVisibility(View.VISIBLE);
                                mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                                mTextViewReadMore.setVisibility(View.VISIBLE);

                                mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction,
                                        Html.FROM_HTML_MODE_COMPACT));
                            }
                        }

                    } catch (Exception e) {
                        hideProgressDialog();
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "Failed to get fee details, please try again.");
            }
        });
    }

    /**
     * this method calls webservice to get payment gateway details
     */
    public void callGetPaymentGatewayInfo() {
        // Runs when pay-now is pressed with a valid selection. It reads the gateway settings for
        // the selected year and class and then starts either the multi-account path or the
        // single-account path.
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);

        showProgressDialog();
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        JSONObject jsonObject;

                        JSONArray jsonArray = jsonResponse.getJSONArray("ClassPaymentdetails");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            // The first row's Status Code gates payment. Anything other than "01"
                            // hides both pay buttons and breaks out before any payment starts.
                            if (i == 0) {
                                if (jsonObject.getString("Status Code").equals("01"))
                                    mButtonPayNow.setVisibility(View.VISIBLE);
                                else {
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                    mButtonPayNow.setVisibility(View.GONE);
                                    mButtonPayPartialFee.setVisibility(View.GONE);
                                    break;
                                }
                            }

                            String pid = jsonObject.getString("PID");
                            // This assignment writes the merchantId field, which is then passed on
                            // to OnePayment as the merchant for the request.
                            merchantId = jsonObject.getString("MERCHANT_ID");
                            String paymentKey = jsonObject.getString("MERCHANT_KEY");
                            String saltKey = jsonObject.getString("SALT");
                            String gradeCategory = jsonObject.getString("GRADECATEGORY");
                            String payUBaseUrl = jsonObject.getString("PAYU_BASE_URL");
                            String type = jsonObject.getString("TYPE");
                            String productId = jsonObject.getString("PRODUCTID");
                            String clientCode = jsonObject.getString("CLIENTCODE");
                            String customerAccountNo = jsonObject.getString("CUSTOMERACCOUNTNO");
                            String requestHashKey = jsonObject.getString("HASHREQUESTKEY");
                            String responseHashKey = jsonObject.getString("HASHRESPONSEKEY");
                            String hasMultiAccount = jsonObject.getString("HASMULTIACCOUNT");
                            String aesRequestKey = jsonObject.getString("AESREQUESTKEY");
                            String aesResponseKey = jsonObject.getString("AESRESPONSEKEY");
                            String aesResponseSaltKey = jsonObject.getString("AESRESPONSESALTKEY");
                            String aesRequestSaltKey = jsonObject.getString("AESREQUESTSALTKEY");

                            // HASMULTIACCOUNT "1" fetches a per-product amount split before
                            // paying. Any other value pays straight away as a single settlement.
                            if (hasMultiAccount.equals("1")) {
                                hideProgressDialog();
                                // The comma-joined ids of the selected rows, for example "3,5",
                                // tell the server which terms to split.
                                String frequencyId = getFrequencyId();
                                callMultiProductInfo(frequencyId, pid, merchantId,
                                        saltKey, paymentKey, productId, clientCode, customerAccountNo,
                                        requestHashKey, responseHashKey, aesRequestKey, aesResponseKey,
                                        aesRequestSaltKey, aesResponseSaltKey);
                            } else {
                                hideProgressDialog();
                                // Passing null products makes OnePayment send isMultiSettlement
                                // "0" and omit the multi_products extra.
                                OnePayment(merchantId, saltKey, paymentKey, clientCode, customerAccountNo, requestHashKey, responseHashKey, null);
                            }

                        }

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details.");
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });
    }

    /**
     * this method calls webservice to get multi product information
     *
     * @param frequencyId
     * @param pid
     * @param merchantId
     * @param saltKey
     * @param paymentKey
     * @param productId
     * @param clientCode
     * @param customerAccountNo
     * @param requestHashKey
     * @param responseHashKey
     * @param aesRequestKey
     * @param aesResponseKey
     * @param aesRequestSaltKey
     * @param aesResponseSaltKey
     */
    public void callMultiProductInfo(String frequencyId, String pid, String merchantId,
                                     String saltKey, String paymentKey, String productId, String clientCode,
                                     String customerAccountNo, String requestHashKey, String responseHashKey,
                                     String aesRequestKey, String aesResponseKey,
                                     String aesRequestSaltKey, String aesResponseSaltKey) {

        // Fetches how the selected terms' amount is split across products for the given pid, then
        // starts OnePayment with those products. No progress dialog is shown for this request.
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfo(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), frequencyId, mAcYearClassId, pid);

        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        List<AtomProduct> data = new ArrayList<>();
                        JSONObject jsonResponse = new JSONObject(response.body().toString());

                        // This response carries Status Code at its top level, not inside the
                        // detail array as the other responses do.
                        String status = jsonResponse.getString("Status Code");

                        if (status.equals("01")) {
                            JSONArray jsonArray = jsonResponse.getJSONArray("StudentMultiFeeDetail");
                            JSONObject jsonObject;

                            // Local product numbers start at 1 and count only rows that are kept.
                            int productIdIncremental = 1;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                // Rows whose AMOUNT is "" or "0" are skipped. For example, amounts
                                // "1200", "0" and "300" give two products numbered "1" and "2".
                                if(jsonObject.getString("AMOUNT").equals("") || jsonObject.getString("AMOUNT").equals("0")) {
                                    continue;
                                }

                                AtomProduct bean = new AtomProduct("" + productIdIncremental,
                                        jsonObject.getString("PRODUCTID"),
                                        jsonObject.getString("AMOUNT"));

                                data.add(bean);
                                productIdIncremental += 1;
                            }

                            // Pay-now stays visible and the payment screen starts with the
                            // non-zero products. An empty product list still takes this path.
                            mButtonPayNow.setVisibility(View.VISIBLE);
                            OnePayment(merchantId, saltKey, paymentKey, clientCode, customerAccountNo, requestHashKey, responseHashKey, data);

                        } else {
                            hideProgressDialog();
                            Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        mButtonLayout.setVisibility(View.GONE);
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No fee details.");
                    }
                } else {
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details.");
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                mButtonLayout.setVisibility(View.GONE);
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });
    }


    /**
     * Sends the collected-fee record for the selected terms. The amount is the double total turned
     * into a string, so a total of 1750.5 is sent as "1750.5". The last two arguments are empty
     * strings.
     */
    public void callCollectFeeDetails() {

        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(AppUtils.G_SCHOOLCODE,
                mAcYearClassId, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(),
                mAcademicYearBean.getAcademicYearId(), getFrequencyId(),
                getTotalAmount() + "", "", "");
        String from_data1 = AppUtils.G_SCHOOLCODE + " " + mAcYearClassId + " " +
                AppUtils.G_USERID + " " + mAcademicYearBean.getAcademicYear() + " " +
                mAcademicYearBean.getAcademicYearId() + " " + getFrequencyId() + " " +
                getTotalAmount() + "  " ;

        showProgressDialog();
        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (response.isSuccessful()) {
                    try {

                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        JSONObject obj;
                        String status = "";

                        // A missing or empty TransactionResult leaves status as "", which
                        // handleResultOfPostPaidFeeInfo treats as failure.
                        JSONArray array = jsonResponse.optJSONArray("TransactionResult");
                        if(array != null && array.length() > 0) {
                            obj = array.optJSONObject(0);
                            status = obj.optString("Status");
                        }
                        hideProgressDialog();
                        // Only the first TransactionResult entry's Status decides which message
                        // the popup shows.
                        handleResultOfPostPaidFeeInfo(status);

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage() + " \n " + response.raw().request().url());
                        hideProgressDialog();
                        // Every error path here reports the payment itself as done and only the
                        // record update as failed.
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "Transaction successful, Failed to update the transaction details");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Transaction successful, Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "Transaction successful, Failed to update the transaction details");
            }
        });

    }

    /**
     * method handle result of free fee academic year information
     * called onSuccessfully getting get feetype details
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> resultList) {

        // A null or empty list hides the payment layout and shows the no-data text instead of the
        // spinner.
        if (resultList != null && resultList.size() > 0) {

            // Setting the adapter makes the spinner select its first year, and the selection
            // callback then starts the class-id and fee loads for that year.
            AcademicAdapter adapter = new AcademicAdapter(this, resultList);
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
     * method handle result of academic year fee information
     * called on successfully getting get feetype details
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> resultList) {

        // A null list comes from the error paths of callGetAcademicYearFeeInfo; an empty one comes
        // from a non-"01" status. Both hide the fee list.
        if (resultList != null && resultList.size() > 0) {

            // The pending-amount flag from the fee-due years becomes 1 or 0 for the adapter. For
            // example, STARTYEAR "1" gives 1.
            int hasPreviousDue = mAcademicYearBean.isHasPendingAmount() ? 1 : 0;
            mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info,
                    resultList, paymentStatus, hasPreviousDue);
            mLytAcademicFeeInfo.setAdapter(mAdapter);
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);

        } else {
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(this, "No payment details available", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Shows the result of callCollectFeeDetails. Status "01" gives the success heading and
     * message; anything else, including null, gives the failure heading with an empty description.
     */
    public void handleResultOfPostPaidFeeInfo(String result) {

        String message = "";
        String heading = "";
        if (result != null && result.equals("01")) {
            heading = "Transaction successful";
            message = "Your payment of \u20B9 " + totalAmount + " was successful!";
        } else {
            heading = "Transaction failed. Please contact school admin.";
        }

        // The same status dialog builder is used for both outcomes; only the heading and the
        // description differ. Its action reloads the fee rows for the same year and class, so paid
        // terms refresh.
        PopupDialog.getInstance(mContext)
                .statusDialogBuilder()
                .createSuccessDialog()
                .setHeading(heading)
                .setDescription(message)
                .build(new StatusDialogActionListener() {
                    @Override
                    public void onStatusActionClicked(Dialog dialog) {
                        callGetAcademicYearFeeInfo();
                    }
                })
                .show();
    }

    /**
     * method calculate total amount for all selected feetype
     */
    private double getTotalAmount() {
        // This local total shadows the int field totalAmount; only the returned double is used by
        // callers.
        double totalAmount = 00;

        // The static list in the adapter is shared state. Whatever the adapter holds as selected
        // at call time is summed, so the amount sent must be read while the same selection is in
        // place.
        for (AcademicYearFeeInfo data : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            // Each YETTOPAY string is parsed as a double. For example, "1500" and "250.50" give
            // 1750.5, which OnePayment formats as "1750.50". A non-numeric or empty value throws
            // NumberFormatException.
            totalAmount += Double.parseDouble(data.getmYetToPay());
        }

        return totalAmount;
    }


    /**
     * this method returns frequency id for all the selected items
     */
    private String getFrequencyId() {

        // Builds a leading-comma string and then drops the first character. For example, ids 3 and
        // 5 give ",3,5" and then "3,5". With no selected rows the string is empty and substring(1)
        // throws, so callers need at least one selected row.
        String frequencyId = "";
        for (AcademicYearFeeInfo data : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            frequencyId += "," + data.getmFrequencyId();
        }

        return frequencyId.substring(1);

    }

    /**
     * Builds the gateway request as a string map, serializes it to JSON and starts
     * PaymentOneActivity with it plus the merchant, key, salt and transaction id. Amount and
     * frequency ids are derived from the current selection, and udf fields carry the student,
     * class and fee context the server reads back.
     */
    private void OnePayment(String merchantId, String saltKey, String paymentKey, String clientCode,
                            String customerAccountNo, String requestHashKey, String responseHashKey, List<AtomProduct> products) {

        // Generate a random transaction ID
        transId = TxnIdGenerator.generateTxnId();

        // Get the current date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The timestamp is stored in the date field and put into the map; on API 26 and up it is
        // replaced below by a java.time value with the same pattern.
        date = sdf.format(new Date());

        // Build the payment parameters.
        Map<String, String> mParam = new HashMap<>();

        mParam.put("dateTime", date);
        mParam.put("custMail", AppUtils.G_FATHER_EMAIL);
        mParam.put("custMobile", AppUtils.G_FATHER_PHONE_NUMBER);
        // udf1 joins the student name and class name with a comma, for example "Name,Class 5".
        mParam.put("udf1", AppUtils.G_NAME + "," + mClassName);

        mParam.put("udf2", AppUtils.G_ADMISSION_NO);
        mParam.put("returnURL",AppUtils.address("https://portal.example/Module/StudentPortal/PaymentSuccess/Default.aspx?PId=8&apiKey=YOUR_API_KEY&saltkey=YOUR_SALT_KEY"));

        String productId = "DEFAULT";
        mParam.put("productId", productId);

        mParam.put("channelId", "0");
        // Multi-settlement is "1" exactly when a product list is passed, which happens only on the
        // multi-account path.
        mParam.put("isMultiSettlement", products == null ? "0" : "1");
        mParam.put("txnType", "DIRECT");
        mParam.put("instrumentId", "NA");

        mParam.put("udf3", AppUtils.G_ADMISSION_NO + "$" + AppUtils.G_NAME + "$" + mClassName);
        mParam.put("udf4", AppUtils.G_USERNAME +"$");
        // udf5 is a "$"-separated record: year id, frequency ids, school code, user id, 8, amount
        // with two decimals and class id. For example "12$3,5$SC01$U7$8$1750.50$4".
        mParam.put("udf5", mAcademicYearBean.getAcademicYearId() + "$" + getFrequencyId() + "$" + AppUtils.G_SCHOOLCODE + "$" + AppUtils.G_USERID + "$" + 8 +"$" + String.format(Locale.US, "%.2f", getTotalAmount()) +"$" + mAcYearClassId);

        mParam.put("cardDetails","NA");
        mParam.put("cardType","NA");
        mParam.put("Rid","YOUR_RESELLER_ID");
        mParam.put("ResellerTxnId","NA");
        mParam.put("merchantId", merchantId);
        mParam.put("apiKey", paymentKey);

        // The "And" prefix is added here and again for the transactionId extra, so both carry the
        // same id.
        mParam.put("txnId", "And"+ transId);
        // Locale.US keeps a dot as decimal separator whatever the device locale, so 1750.5 becomes
        // "1750.50".
        mParam.put("amount", String.format(Locale.US, "%.2f", getTotalAmount()));

        String dateTimeFormat = null;
        // LocalDateTime exists only from API 26, so older devices keep the SimpleDateFormat value
        // put earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dateTimeFormat = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }

        if (dateTimeFormat != null) {
            mParam.put("dateTime", dateTimeFormat);
        }

        Log.d("OnePay", "Debug message");
        // Convert the map to a JSON string
        String jsonString = new GsonBuilder().serializeNulls().create().toJson(mParam);
        Log.d("OnePay", "JSON String created");

        // Start the PaymentOneActivity with the payment parameters.
        Intent intent = new Intent(this, PaymentOneActivity.class);
        // The whole map goes as one JSON string; serializeNulls keeps keys whose value is null,
        // for example a null email global, as JSON null instead of dropping them.
        intent.putExtra("jsonString", jsonString);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("transactionId", "And" + transId);
        intent.putExtra("PGPostUrl", AppUtils.address("https://pa-preprod.1pay.in/payment/payprocessorV2"));
        intent.putExtra("secretKey", paymentKey);
        intent.putExtra("saltKey", saltKey);
        // Class.toString gives "class " followed by the fully qualified name, and that is the
        // string passed as the result activity.
        intent.putExtra("resultActivity", PaymentResultActivity.class.toString());
        if (products != null) {
            // The product list is passed as a JSON array string built by createMultiProductData.
            intent.putExtra("multi_products", createMultiProductData(products));
        }

        startActivity(intent);
    }

    /**
     * Sends a transaction log entry for the given year, total, frequency ids and class name. The
     * parameters shadow the fields of the same names, and the call object is stored in
     * mGetMultiProductInfo.
     */
    public void trancationLog(String mAcademicYearBean, String getTotalAllList, String getEqfreQuency, String mClassName){
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateTrancationLog(AppUtils.G_SCHOOLCODE,
                mAcademicYearBean, AppUtils.G_USERID, getTotalAllList,getEqfreQuency,mClassName);


        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                try {
                    // On an HTTP error the body is null and this line throws; the exception is
                    // only logged.
                    JSONObject json = new JSONObject(response.body().toString());
                    String status = json.getString("Status Code");
                    if (status.equals("01")) {

                        hideProgressDialog();
                    }
                } catch (Exception e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, Objects.requireNonNull(t.getMessage()));
                hideProgressDialog();
            }
        });
    }

    /**
     * Sends an online transaction update with the caller's status, today's date as dd/MM/yyyy, the
     * selected terms and the total as a double. The two trailing constant arguments are "9" and
     * "1".
     */
    public void updateonlineTrancationStatus(String tableName, String reference_id, String transactionStatus){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                tableName, AppUtils.G_USERID, mAcYearClassId, getFrequencyId(),getTotalAmount(),reference_id,currentDate,transactionStatus,mAcademicYearBean.getAcademicYear(),"9","1");

        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                // Only an unsuccessful HTTP response hides the dialog; a successful response is
                // logged and otherwise ignored.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });

    }

    /**
     * Same update request as updateonlineTrancationStatus, but with status fixed to "1" and the
     * last argument "2". It shows an alert when the response is not successful.
     */
    public void updateonlineTrancation(String tableName, String reference_id){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                tableName, AppUtils.G_USERID, mAcYearClassId, getFrequencyId(),getTotalAmount(),reference_id,currentDate,"1",mAcademicYearBean.getAcademicYear(),"9","2");

        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details.");
            }
        });

    }

    /**
     * Turns the products into a JSON array of prodName and prodAmount pairs. For example, one
     * product with amount "1200" gives [{"prodName":…,"prodAmount":"1200"}]. Any JSONException is
     * printed and the array built so far is still returned.
     */
    public String createMultiProductData(List<AtomProduct> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (AtomProduct product : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("prodName", product.getProductId());
                jsonObject.put("prodAmount", product.getAmount());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("jsonArray from createMultiProductData = "+jsonArray);

        return jsonArray.toString();
    }

    /**
     * methods defines the on click actions taken on the UI elements
     */
    @Override
    public void onClick(View view) {

        // Pay-now needs at least one selected fee row, parent contact details and a grade category
        // before gateway details are fetched.
        if (view.getId() == R.id.btn_pay_now) {
            // The static selection list can be null or empty when nothing is ticked; both show a
            // toast instead of paying.
            if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null && AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {

                // An empty phone, an empty email or an email of "0" opens the update dialog.
                // Payment only continues after the user presses pay-now again.
                if (AppUtils.G_FATHER_PHONE_NUMBER.equals("") || AppUtils.G_FATHER_EMAIL.equals("") ||
                        AppUtils.G_FATHER_EMAIL.equals("0")) {
                    showEmailPhoneNumberUpdateDialog();
                    return;
                }

                // An empty grade category blocks payment with an alert.
                if (AppUtils.G_GRADE_CATEGORY.equals("")) {
                    AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder " +
                            "to process the payment and update the Grade Category");
                    return;
                }

                callGetPaymentGatewayInfo();

            } else {
                Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_pay_partial) {
            // Partial payment is handed to another screen with the selected year, year id and
            // class id; it needs a year selection to have been made.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if (view.getId() == R.id.textViewPaymentInstruction || view.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext,"Payment Instruction",mStrPaymentInstruction);
        }

    }


    /**
     * method will be called onPullRefresh, it will refresh the fee details with latest details
     */
    @Override
    public void onRefresh() {

        // The swipe spinner stops at once because the progress dialog of the reload shows loading
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method called when any item selected from spinner
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

        // Store the chosen position before reading the selected year bean from the adapter.
        positionOfCurrentYearSelection = position;

        // The adapter's items are the FeeDueAcademicYearBean objects built in
        // callGetFreeDueAcademicYear, so the cast holds for this spinner.
        mAcademicYearBean = (FeeDueAcademicYearBean) adapterView.getAdapter().getItem(positionOfCurrentYearSelection);

        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        } else {
            // Offline selection clears the class, so later requests for this year do not reuse the
            // previous year's class.
            mAcYearClassId = "";
            mClassName = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    "No Internet Connection");
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Dialog for editing the parent's email and phone. On success it writes the new values to the
     * stored user, the AppUtils globals and the default preferences. The update button doubles as
     * a cancel button while its request runs.
     */
    private void showEmailPhoneNumberUpdateDialog() {

        Dialog update = new Dialog(mContext);
        update.requestWindowFeature(Window.FEATURE_NO_TITLE);
        update.setContentView(R.layout.dialog_update_email_phone);

        // Copies the current window attributes and widens the dialog to full width with wrapped
        // height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (update.getWindow() != null) {
            layoutParams.copyFrom(update.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            update.getWindow().setAttributes(layoutParams);
            // A transparent window background lets the layout's own background shape show.
            update.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Back and outside taps are ignored; the toolbar's navigation icon is the only way to
        // close it.
        update.setCancelable(false);

        Toolbar toolbar = update.findViewById(R.id.toolbarUpdate);
        EditText editTextEmail = (update.findViewById(R.id.editTextEmail));
        EditText editTextPhoneNumber = (update.findViewById(R.id.editTextNumber));
        ProgressBar progressBar = (update.findViewById(R.id.progressBar));
        Button buttonUpdate = update.findViewById(R.id.buttonUpdate);

        editTextEmail.setText(AppUtils.G_FATHER_EMAIL);
        editTextPhoneNumber.setText(AppUtils.G_FATHER_PHONE_NUMBER);

        progressBar.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update.dismiss();
            }
        });

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap during a running update cancels the request. Retrofit then reports the
                // cancel through onFailure, which resets the flag and skips the alert.
                if (mIsUpdatingEmailPhone) {

                    if (mGetUpdateEmailPhoneNumber != null)
                        mGetUpdateEmailPhoneNumber.cancel();

                    buttonUpdate.setText("Update");
                    return;
                }

                String strEmailId = editTextEmail.getText().toString().trim();
                String strPhoneNumber = editTextPhoneNumber.getText().toString().trim();


                // The email must match the platform email pattern; the phone only has to be
                // non-empty after trimming.
                if (!Patterns.EMAIL_ADDRESS.matcher(strEmailId).matches()) {
                    editTextEmail.setError("* Please enter valid email id");
                    return;
                } else if (strPhoneNumber.equals("")) {
                    editTextPhoneNumber.setError("* Please enter valid Phone number");
                    return;
                }

                if (!AppUtils.isOnline(mContext)) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No Internet Connection");
                    return;
                }

                // The flag and the button text switch to cancel mode before the request is sent,
                // so a quick second tap cancels it.
                mIsUpdatingEmailPhone = true;
                buttonUpdate.setText("Cancel");
                progressBar.setVisibility(View.VISIBLE);

                mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE,
                        AppUtils.G_USERID, strEmailId, strPhoneNumber);


                mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                        if (response.isSuccessful()) {

                            try {

                                JSONObject jsonObject = new JSONObject(response.body().toString());

                                JSONArray jsonArray = jsonObject.getJSONArray("STATUS");

                                String status = jsonArray.getJSONObject(0).getString("Status");


                                // "02" is the success code for this request. Any other status
                                // keeps the dialog open with a failure alert.
                                if (status.equals("02")) {

                                    //update user details in database
                                    AppUserHelper userHelper = new AppUserHelper(mContext);
                                    // The stored user row gets the new phone number, while the
                                    // email goes to the globals and preferences below.
                                    UserClass userClass = userHelper.getUserDetail(AppUtils.G_USERID);
                                    userClass.setFatherMobileNumber(strPhoneNumber);
                                    userHelper.updateUser(AppUtils.G_USERID, userClass);

                                    //set new values to singleton class
                                    AppUtils.G_FATHER_EMAIL = strEmailId;
                                    AppUtils.G_FATHER_PHONE_NUMBER = strPhoneNumber;

                                    //save to shared preferences
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                    editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                    editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                    editor.apply();

                                    //dismiss dialog
                                    progressBar.setVisibility(View.GONE);
                                    update.dismiss();
                                    Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                            "Failed to update details");
                                }
                                buttonUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;

                            } catch (JSONException e) {
                                buttonUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;
                                progressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                        "Failed to update details");
                            }
                        } else {
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                            progressBar.setVisibility(View.GONE);
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                    "Failed to update details");
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        buttonUpdate.setText("Update");
                        mIsUpdatingEmailPhone = false;
                        progressBar.setVisibility(View.GONE);
                        // Skips the failure alert when the user cancelled the request themselves.
                        if (!call.isCanceled())
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                    "Failed to update details");
                    }
                });
            }
        });

        update.show();


    }

    /**
     * this method set previous theme
     */
    private void setTheme() {
        // Saved "theme" values 1 to 10 pick a style. A missing key or any other value leaves the
        // theme declared for the activity unchanged.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (mPreferences.contains("theme")) {
            // The default of 3 is never used, because the key is checked first.
            int themeColor = mPreferences.getInt("theme", 3);

            if (themeColor == 1) {
                this.setTheme(R.style.AppThemeRed);
            } else if (themeColor == 2) {
                this.setTheme(R.style.AppThemeOrange);
            } else if (themeColor == 3) {
                this.setTheme(R.style.AppTheme);
            } else if (themeColor == 4) {
                this.setTheme(R.style.AppThemeBlue);
            } else if (themeColor == 5) {
                this.setTheme(R.style.AppThemeBlueDark);
            } else if (themeColor == 6) {
                this.setTheme(R.style.AppThemePurple);
            } else if (themeColor == 7) {
                this.setTheme(R.style.AppThemeLavondor);
            } else if (themeColor == 8) {
                this.setTheme(R.style.AppThemePink);
            } else if (themeColor == 9) {
                this.setTheme(R.style.AppThemeRose);
            } else if (themeColor == 10) {
                this.setTheme(R.style.AppThemeBrown);
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces the stored reference, so overlapping requests
     * can leave an earlier dialog open.
     */
    private void showProgressDialog() {

        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Every key is consumed by returning true; back only closes the dialog, and the
                // request keeps running.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return true;
            }
        });
        mDialog.show();

    }

    /**
     * Safe to call when no dialog was shown or it is already closed, which the many error paths
     * rely on.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
