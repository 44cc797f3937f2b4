/*
 * Drives a fee payment screen where a parent picks an academic year that has dues, sees its
 * term-wise fees, ticks terms and pays for them through a payment SDK screen. Data flows as a
 * chain of Retrofit calls: the year list fills the spinner, a selection looks up the class id, and
 * that leads to the fee list and, once, the payment instructions. Pay Now fetches the gateway
 * settings and then either builds a multi-product request for the SDK or a single-payment request,
 * and the result comes back through onActivityResult to post the paid fees and log the response.
 * State is shared through AppUtils globals (school code, user id, contact details, credentials),
 * the adapter's static selectedDataList (read for totals and frequency ids) and fields such as
 * mAcYearClassId, merchantId, orderId and payUMoneyId. The class lookup must finish before fee,
 * gateway or partial-payment calls. orderId and payUMoneyId must be parsed from the gateway result
 * before callCollectFeeDetails runs.
 */
package com.alsania.view.activities.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atom.mobilepaymentsdk.PayActivity;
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

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click, spinner and pull-to-refresh listener, so onClick, onItemSelected
 * and onRefresh are the entry points for user actions; every network call is enqueued and its
 * callback updates the views directly.
 */
public class ActivityOnePayPayment extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static String TAG = "ActivityOnePayPayment";
    private Activity mActivity;
    private Context mContext;
    private APIPlaceHolder mAPIPlaceHolder;
    private RelativeLayout mLytPayment;
    private Spinner mSpAcademicYear;
    private ListView mLytAcademicFeeInfo;
    private TextView mTvNoPaymentData;

    /**
     * The year chosen in the spinner, set only in onItemSelected; every request after the year
     * list reads it, so those calls assume a selection has already happened.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    private int positionOfCurrentYearSelection;

    /**
     * Rebuilt on each fee load; the static selectedDataList it exposes is what getTotalAmount and
     * getFrequencyId read.
     */
    private AcademicYearFeeInfoAtomAdapter mAdapter;

    private Button mButtonPayNow;
    private Button mButtonPayPartialFee;
    /**
     * Empty until getFeeInstructions stores a row's instruction; callGetAcademicYearFeeInfo treats
     * emptiness as the signal to fetch, so once filled it is not requested again for later years.
     * The instruction dialog in onClick shows this text in full.
     */
    private String mStrPaymentInstruction = "";

    /**
     * Holds only the most recent progress dialog; showProgressDialog replaces it on every call and
     * hideProgressDialog acts on whatever it points to at that moment.
     */
    private Dialog mDialog;

    /**
     * Each request is kept in a field when enqueued, but only mGetUpdateEmailPhoneNumber is read
     * back later, to cancel it; mGetMultiProductInfo is also reused for the transaction update and
     * transaction log calls.
     */
    private Call<JsonElement> mFeeDueACYearRequest;
    private Call<JsonElement> mGetACYearClassIdRequest;
    private Call<JsonElement> mAcYearFeeInfo;
    private Call<JsonElement> mGetPaymentGatewayInfo;
    private Call<JsonElement> mGetMultiProductInfo;
    private Call<JsonElement> mGetCollectFeeDetails;
    private Call<JsonElement> mGetUpdateEmailPhoneNumber;

    /**
     * Class id for the selected year; cleared to empty before each lookup and on every lookup
     * failure. Fee, gateway, partial-payment and transaction calls all send it, and the fee
     * request is made only when it is non-empty.
     */
    private String mAcYearClassId = "";
    private LinearLayout mButtonLayout;
    private TextView mTextViewPaymentInstruction;
    private TextView mTextViewReadMore;
    /**
     * Appended to the customer name and udf1 values sent to the gateway, so it is empty if the
     * class lookup failed.
     */
    private String mClassName;

    private String referenceId;
    /**
     * Replaced on every payment attempt (generator id for a single payment, random UUID for
     * multi-product) and always sent with an "And" prefix.
     */
    private String transId = "";
    private final String transactionStatus = "";
    String date = "";
    private final String isUpadate = "";
    private final String paymentgateway = "3";
    /**
     * Filled from MERCHANT_ID in callGetPaymentGatewayInfo and later passed to trancationLog from
     * onActivityResult, so each log entry carries the merchant of the last gateway lookup.
     */
    private String merchantId = "";
    private SharedPreferences mPreferences;
    private final boolean isFirstPositionLoaded = false;
    /**
     * Read from the fee response's pending-status row; "0" hides the bottom pay layout, and the
     * same value is passed to the fee adapter.
     */
    private String paymentStatus;
    private final boolean isPreviousYearPaid = false;
    private TextView mTextViewInstructionTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True while an email/phone update is in flight; it turns the dialog's button from "send" into
     * "cancel".
     */
    private boolean mIsUpdatingEmailPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use the stored style.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atom_payment);

        mContext = this;
        mActivity = this;

        ActivityHome.setWindowFlag(ActivityOnePayPayment.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        mLytPayment = findViewById(R.id.lyt_atom_payment);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_atom_payment);

        mButtonLayout = findViewById(R.id.layoutBottom);
        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);
        mTextViewInstructionTitle = findViewById(R.id.textView);
        // The instruction views start hidden and empty; getFeeInstructions reveals them only when
        // the server sends a non-empty instruction.
        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setText("");
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>", Html.FROM_HTML_MODE_COMPACT));
        // Tapping the instruction text or the read-more link goes to the shared onClick, which
        // opens the full instruction dialog.
        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every call in the class goes through this interface, so it must exist before the first
        // request below is made.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // The whole chain starts here: the year list fills the spinner, whose selection triggers
        // the class lookup and then the fee list. Offline, the payment layout is swapped for the
        // no-data message and nothing is requested.
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext,
                    getResources().getString(R.string.app_name),
                    "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

        // The buttons are found after the request above has been enqueued; Retrofit on Android
        // delivers the response later on the main thread, after onCreate has returned, so these
        // fields are set by then.
        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);
        // Payment is offered only when the global payment type is "1", and partial payment also
        // needs the partial flag "1". Example: type "1" with partial "0" shows Pay Now alone. The
        // fee and gateway responses can change these visibilities again later.
        if (AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility((AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")) ? View.VISIBLE : View.GONE);
        } else {
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }
        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);

        // Once the year adapter is set, the spinner can report a selection for position 0, which
        // is how the first year's fees load without a tap.
        mSpAcademicYear.setOnItemSelectedListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Loads the years that still have dues together with the merchant credentials. Each year row
     * becomes a FeeDueAcademicYearBean, flagged as having a pending amount only when STARTYEAR is
     * "1" (case ignored). Parse errors, HTTP errors and network failures all end in the same
     * alert, and in those cases the spinner keeps its previous adapter.
     */
    public void callGetFreeDueAcademicYear() {
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID);
        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    List<FeeDueAcademicYearBean> list = new ArrayList<>();
                    try {
                        // body().toString() turns the Gson tree back into JSON text so org.json
                        // can parse it; a null body throws here and is handled by the catch.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // An empty JSON object skips both arrays, which leaves the list empty and
                        // the global credentials unchanged; handleResultOfFreeDueAcademicYear then
                        // shows the no-data state.
                        if (jsonObject.length() > 0) {
                            JSONArray jsonArrayFeesDueYear = jsonObject.optJSONArray("FeeDueAcademicyear");
                            if (jsonArrayFeesDueYear != null && jsonArrayFeesDueYear.length() > 0) {
                                for (int i = 0; i < jsonArrayFeesDueYear.length(); i++) {
                                    JSONObject object = jsonArrayFeesDueYear.optJSONObject(i);
                                    String academicYearId = object.optString("ACADEMICYEARID");
                                    String academicYearName = object.optString("ACYEAR");
                                    String startYear = object.optString("STARTYEAR");
                                    String showAcademicYear = object.optString("COMBINEACYEAR");
                                    FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(academicYearId,
                                            academicYearName,
                                            showAcademicYear);
                                    bean.setHasPendingAmount(startYear.equalsIgnoreCase("1"));
                                    list.add(bean);
                                }
                            }
                            JSONArray jsonArrayFeeCredential = jsonObject.optJSONArray("FeeCredential");
                            // With several credential rows the last one wins, because each
                            // iteration overwrites the same globals; with none, the globals are
                            // reset to empty so values from an earlier load do not remain.
                            if (jsonArrayFeeCredential != null && jsonArrayFeeCredential.length() > 0) {
                                for (int i = 0; i < jsonArrayFeeCredential.length(); i++) {
                                    JSONObject object = jsonArrayFeeCredential.optJSONObject(i);
                                    AppUtils.MERCHANT_ID = object.optString("MERCHANT_ID");
                                    AppUtils.PURCHASE_KEY = object.optString("MERCHANT_KEY");
                                    AppUtils.SALT_KEY = object.optString("SALT");
                                }
                            } else {
                                AppUtils.MERCHANT_ID = "";
                                AppUtils.PURCHASE_KEY = "";
                                AppUtils.SALT_KEY = "";
                            }
                        }

                        handleResultOfFreeDueAcademicYear(list);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        // No dialog is opened by this request, but hideProgressDialog only
                        // dismisses one that is showing, so the call has no effect when there is
                        // none.
                        hideProgressDialog();
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "No Academic year details!");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "No Academic year details!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "No Academic year details!");
            }
        });
    }

    /**
     * Resolves the class for the selected year and, on success, chains straight into the fee
     * request. Only the first row of ClassPaymentdetails is read; a Status Code other than "01"
     * shows a toast and stops the chain, leaving the previously shown fee list on screen.
     */
    public void callGetAcYearClassId() {
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear());
        // Cleared before the request so a slow or failed lookup never leaves the previous year's
        // class attached to the new year.
        mAcYearClassId = "";
        mClassName = "";
        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        // getJSONArray and getJSONObject throw on a missing key or an empty array,
                        // which lands in the catch and clears the class fields.
                        JSONArray array = jsonObject.getJSONArray("ClassPaymentdetails");
                        JSONObject object = array.getJSONObject(0);
                        if (object.getString("Status Code").equals("01")) {
                            mAcYearClassId = object.getString("ClassId");
                            mClassName = object.getString("ClassName");
                            // A successful status with an empty ClassId ends the chain quietly,
                            // with no toast and no fee request.
                            if (!mAcYearClassId.equals(""))
                                callGetAcademicYearFeeInfo();

                        } else {
                            Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        mAcYearClassId = "";
                        mClassName = "";
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "Fee details not found!");
                    }
                } else {
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Fee details not found!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                mAcYearClassId = "";
                mClassName = "";
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Fetches the term-wise fees for the selected year and class, sets the pay buttons from the
     * pending status, fills the list and, if none is stored yet, loads the payment instructions.
     * onActivityResult calls it again after an unsuccessful or cancelled payment to refresh the
     * list.
     */
    public void callGetAcademicYearFeeInfo() {
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId);
        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        // Only the first pending-status row is read; a missing array or key
                        // throws, and the catch clears the list and alerts.
                        JSONArray arrayPaymentStatus = jsonObject.getJSONArray("AcademicyeawisePendingStatus");
                        JSONObject objectPaymentStatus = arrayPaymentStatus.getJSONObject(0);
                        paymentStatus = objectPaymentStatus.getString("payment status");

                        List<AcademicYearFeeInfo> list = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("AcademicyearFeeDetails");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            // Row 0 also holds the status for the whole response. Trace: a Status
                            // Code of "05" on row 0 hides the button layout and breaks before any
                            // row is added, so the empty list makes handleResultOfAcademicFeeInfo
                            // hide the list and show its own toast as well.
                            if (i == 0) {
                                if (!object.getString("Status Code").equals("01")) {
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                                    mButtonLayout.setVisibility(View.GONE);
                                    break;
                                } else {
                                    // Status "0" hides the whole bottom layout, but the buttons
                                    // inside are still set (Pay Now hidden, partial per flag) so
                                    // they are in a known state if the layout is shown again. Any
                                    // other status shows the layout with the buttons as they were.
                                    if (paymentStatus.equals("0")) {
                                        mButtonLayout.setVisibility(View.GONE);

                                        mButtonPayNow.setVisibility(View.GONE);
                                        mButtonPayPartialFee.setVisibility((AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")) ? View.VISIBLE : View.GONE);
                                    } else {
                                        mButtonLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // optString gives an empty string for a missing column, so incomplete
                            // rows still appear; getTotalAmount later parses YETTOPAY, so a
                            // selected row with a non-numeric value fails there.
                            AcademicYearFeeInfo info = new AcademicYearFeeInfo(object.optString("FREQUENCYID"),
                                    object.optString("TERM NAME"),
                                    object.optString("STUDENTID"),
                                    object.optString("TOTAL AMOUNT"),
                                    object.optString("DISCOUNT"),
                                    object.optString("PAID"),
                                    object.optString("LATEFINE"),
                                    object.optString("YETTOPAY"),
                                    object.optString("PAIDSTATUS"),
                                    object.optString("LASTDATEOFPAYMENT"),
                                    object.optString("PAYMENTSTATUS"),
                                    object.optString("SCHOLARSHIP"));
                            list.add(info);
                        }
                        hideProgressDialog();
                        handleResultOfAcademicFeeInfo(list);
                        // After one non-empty instruction has been stored, changing year reuses
                        // the text already on screen instead of asking again.
                        if (mStrPaymentInstruction.isEmpty()) {
                            getFeeInstructions();
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        handleResultOfAcademicFeeInfo(null);
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "Fee details not found!");
                    }
                } else {
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Fee details not found!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                handleResultOfAcademicFeeInfo(null);
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Calls the same gateway endpoint as callGetPaymentGatewayInfo but keeps only
     * PAYMENTINSTRUCTION, rendered as compact HTML; it opens no progress dialog of its own. The
     * other columns are read with getString, so a row missing any of them throws and the
     * instruction stays hidden.
     */
    public void getFeeInstructions() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONArray array = jsonObject.getJSONArray("ClassPaymentdetails");
                        // With several rows, the last row's instruction is the one left in the
                        // field and on screen.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            mStrPaymentInstruction = object.getString("PAYMENTINSTRUCTION");
                            String PID = object.getString("PID");
                            String merchantId = object.getString("MERCHANT_ID");
                            String merchantKey = object.getString("MERCHANT_KEY");
                            String salt = object.getString("SALT");
                            String gradeCategory = object.getString("GRADECATEGORY");
                            String payuBaseUrl = object.getString("PAYU_BASE_URL");
                            String type = object.getString("TYPE");
                            String productId = object.getString("PRODUCTID");
                            String clientCode = object.getString("CLIENTCODE");
                            String accountNo = object.getString("CUSTOMERACCOUNTNO");
                            String requestKey = object.getString("HASHREQUESTKEY");
                            String responseKey = object.getString("HASHRESPONSEKEY");
                            String multiAccountStatus = object.getString("HASMULTIACCOUNT");

                            if (!mStrPaymentInstruction.isEmpty()) {
                                mTextViewInstructionTitle.setVisibility(View.VISIBLE);
                                mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                                mTextViewReadMore.setVisibility(View.VISIBLE);
                                mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction, Html.FROM_HTML_MODE_COMPACT));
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
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Runs when Pay Now passes its checks. It reads the gateway row, keeps MERCHANT_ID in the
     * field for later logging and picks the payment path: HASMULTIACCOUNT "1" sends the selected
     * terms to callMultiProductInfo, and any other value builds the single-payment request in
     * OnePayment.
     */
    public void callGetPaymentGatewayInfo() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId);
        showProgressDialog();
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONArray array = jsonObject.getJSONArray("ClassPaymentdetails");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Row 0's Status Code gates the whole response; anything other than
                            // "01" hides both pay buttons and breaks before a payment starts.
                            if (i == 0) {
                                if (object.getString("Status Code").equals("01")) {
                                    mButtonPayNow.setVisibility(View.VISIBLE);
                                    mButtonPayPartialFee.setVisibility((AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")) ? View.VISIBLE : View.GONE);
                                } else {
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                    mButtonPayNow.setVisibility(View.GONE);
                                    mButtonPayPartialFee.setVisibility(View.GONE);
                                    break;
                                }
                            }
                            String PID = object.getString("PID");
                            merchantId = object.getString("MERCHANT_ID");
                            String merchantKey = object.getString("MERCHANT_KEY");
                            String salt = object.getString("SALT");
                            String gradeCategory = object.getString("GRADECATEGORY");
                            String payuBaseUrl = object.getString("PAYU_BASE_URL");
                            String type = object.getString("TYPE");
                            String productId = object.getString("PRODUCTID");
                            String clientCode = object.getString("CLIENTCODE");
                            String accountNo = object.getString("CUSTOMERACCOUNTNO");
                            String requestKey = object.getString("HASHREQUESTKEY");
                            String responseKey = object.getString("HASHRESPONSEKEY");
                            String multiAccountStatus = object.getString("HASMULTIACCOUNT");
                            // Every row that reaches this point starts a payment path, and the
                            // progress dialog is closed first in both branches, even though the
                            // multi-account branch still makes a network call before the SDK
                            // screen opens.
                            if (multiAccountStatus.equals("1")) {
                                hideProgressDialog();
                                // Built from the adapter's selected rows; for example, rows with
                                // frequency ids 3 and 7 give "3,7".
                                String frequencyId = getFrequencyId();
                                // The arguments are positional: MERCHANT_ID goes in as loginId and
                                // SALT as password, and both are passed on unchanged to
                                // OnePaymentMultiProduct.
                                callMultiProductInfo(frequencyId,
                                        PID,
                                        merchantId,
                                        salt,
                                        productId,
                                        clientCode,
                                        accountNo,
                                        requestKey,
                                        responseKey);
                            } else {

                                hideProgressDialog();
                                // OnePayment declares throws Exception, so any failure inside it
                                // is reported through the same catch as a parse error.
                                OnePayment(merchantId,
                                        salt,
                                        merchantKey,
                                        clientCode,
                                        accountNo,
                                        requestKey,
                                        responseKey);
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "Fee details not found!");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Fee details not found!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * For multi-account schools, asks the server how the selected terms split across products,
     * turns each non-zero amount into an AtomProduct and passes the list with the gateway
     * credentials to OnePaymentMultiProduct.
     */
    public void callMultiProductInfo(String frequencyId,
                                     String pId,
                                     String loginId,
                                     String password,
                                     String productId,
                                     String clientCode,
                                     String accountNo,
                                     String requestKey,
                                     String responseKey) {
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfo(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                frequencyId,
                mAcYearClassId,
                pId);
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        List<AtomProduct> list = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        if (jsonObject.getString("Status Code").equals("01")) {
                            JSONArray array = jsonObject.getJSONArray("StudentMultiFeeDetail");
                            // i2 counts only the rows that are kept, so product numbers stay
                            // contiguous. Example: AMOUNT values "500", "0", "" and "200" give
                            // product 1 with 500 and product 2 with 200. A row without an AMOUNT
                            // key throws and goes to the catch.
                            int i2 = 1;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                if (!object.getString("AMOUNT").equals("") && !object.getString("AMOUNT").equals("0")) {
                                    AtomProduct product = new AtomProduct(String.valueOf(i2),
                                            object.getString("PRODUCTID"),
                                            object.getString("AMOUNT"));
                                    ++i2;
                                    list.add(product);
                                }
                            }

                            // The buttons are shown again before the SDK screen opens, in case an
                            // earlier failed attempt hid them.
                            mButtonPayNow.setVisibility(View.VISIBLE);
                            mButtonPayPartialFee.setVisibility((AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")) ? View.VISIBLE : View.GONE);
                            OnePaymentMultiProduct(list,
                                    loginId,
                                    password,
                                    pId,
                                    clientCode,
                                    accountNo,
                                    requestKey,
                                    responseKey);
                        } else {
                            hideProgressDialog();
                            Toast.makeText(mContext, "Fee details not found!", Toast.LENGTH_SHORT).show();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "Fee details not found!");
                    }
                } else {
                    // No progress dialog is open at this point; it was closed before this request
                    // was made.
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Fee details not found!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Records the transaction about to be paid: the first argument (the merchant id passed from
     * OnePaymentMultiProduct) and pran (the "And"-prefixed txn id) are sent with the selected
     * frequency ids, their summed yet-to-pay total, today's date as dd/MM/yyyy and the fixed
     * values "1", "3" and "2". It is called right after the SDK screen is launched, before any
     * result is known.
     */
    public void updateonlineTrancation(String paypay11, String pran) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();
        String strDate = formatter.format(date);

        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                paypay11,
                AppUtils.G_USERID,
                mAcYearClassId,
                getFrequencyId(),
                getTotalAmount(),
                pran,
                strDate,
                "1",
                mAcademicYearBean.getAcademicYear(),
                "3",
                "2");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                // Only an unsuccessful HTTP status raises the alert; the body of a successful
                // response is not read.
                hideProgressDialog();
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Sends the gateway's raw response to the server's transaction log with the order id. Callers
     * pass the comma-joined, URL-encoded values for request code 1 and an encrypted dump of the
     * bundle for other codes, always with "1" as the last argument.
     */
    public void trancationLog(String paypay11, String orderid, String jsonforpost, String payment) {
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateTrancationLog(AppUtils.G_SCHOOLCODE,
                paypay11,
                AppUtils.G_USERID,
                orderid,
                jsonforpost,
                payment);
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Fee details not found!");
            }
        });
    }

    /**
     * Posts the completed payment so the school's records mark the selected terms as paid. It
     * depends on orderId and payUMoneyId, which onActivityResult fills from the mer_txn and
     * mmp_txn response keys first, and on the adapter selection still being the one that was paid.
     */
    public void callCollectFeeDetails() {
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(AppUtils.G_SCHOOLCODE,
                mAcYearClassId,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcademicYearBean.getAcademicYearId(),
                getFrequencyId(),
                getTotalAmount(),
                orderId,
                payUMoneyId);

        String fees = AppUtils.G_SCHOOLCODE + " "
                + mAcYearClassId + " "
                + AppUtils.G_USERID + " "
                + mAcademicYearBean.getAcademicYear() + " "
                + mAcademicYearBean.getAcademicYearId() + " "
                + getFrequencyId() + " "
                + getTotalAmount() + " "
                + orderId + " "
                + payUMoneyId;

        showProgressDialog();
        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                // The payment has already gone through when this runs, so every failure message
                // says the transaction succeeded and only the update failed.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Transaction successful, Failed to update the transaction details");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // A missing or empty TransactionResult leaves status empty, which
                    // handleResultOfPostPaidFeeInfo reports as failed; only "01" counts as
                    // success.
                    JSONArray jsonArray = jsonObject.optJSONArray("TransactionResult");
                    String status = "";
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject object = jsonArray.optJSONObject(0);
                        status = object.optString("Status");
                    }
                    // The dialog is closed before the result dialog is built, so the two never
                    // show together.
                    hideProgressDialog();
                    handleResultOfPostPaidFeeInfo(status);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage() + " \n " + response.raw().request().url());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext,
                            getResources().getString(R.string.app_name),
                            "Transaction successful, Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Transaction successful, Failed to update the transaction details");
            }
        });
    }

    /**
     * A null or empty list swaps the payment layout for the no-data message; otherwise a fresh
     * spinner adapter is set, which normally leads to a selection of the first year.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> list) {
        if (list != null && list.size() > 0) {
            AcademicAdapter adapter = new AcademicAdapter(this, list);
            mSpAcademicYear.setAdapter(adapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);
        } else {
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> mListAcYearFeeInfo) {
        if (mListAcYearFeeInfo != null && mListAcYearFeeInfo.size() > 0) {
            // The year's pending flag is passed to the adapter as 1 or 0 together with
            // paymentStatus; a new adapter is built on every load instead of updating the old one.
            boolean isPreviousYearPaid = mAcademicYearBean.isHasPendingAmount();
            mAdapter = new AcademicYearFeeInfoAtomAdapter(this,
                    R.layout.row_academic_year_fee_info,
                    mListAcYearFeeInfo,
                    paymentStatus,
                    isPreviousYearPaid ? 1 : 0);
            mLytAcademicFeeInfo.setAdapter(mAdapter);
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);
        } else {
            // Both a null list (request failure) and an empty one (bad status on row 0) end here.
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(this, "No payment details available",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Last step after callCollectFeeDetails. The dialog cannot be dismissed with back or an
     * outside tap, and OK closes this screen and opens the home screen, so the fee list is not
     * shown again after a completed post.
     */
    public void handleResultOfPostPaidFeeInfo(String status) {
        String message;
        if (status != null && status.equals("01"))
            message = "Transaction successful";
        else
            message = "Transaction failed. Please contact school admin.";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                startActivity(new Intent(mContext, ActivityHome.class));
            }
        });
        builder.show();
    }

    /**
     * Adds up the yet-to-pay strings of the adapter's selected rows with BigDecimal, so decimal
     * amounts do not pick up binary rounding. Example: "1500" and "250.50" give "1750.50"; no
     * selection gives "0". A value that is not a plain number makes new BigDecimal throw
     * NumberFormatException.
     */
    private String getTotalAmount() {
        BigDecimal amounts = BigDecimal.ZERO;
        for (AcademicYearFeeInfo feeInfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            amounts = amounts.add(new BigDecimal(feeInfo.getmYetToPay()));
        }
        return amounts.toPlainString();
    }

    /**
     * Joins the selected rows' frequency ids by putting "," before each one and dropping the first
     * character. Example: ids 2 and 4 build ",2,4" and return "2,4". The selection must hold at
     * least one row, because substring(1) on an empty string throws.
     */
    private String getFrequencyId() {
        String frequencyIds = "";
        for (AcademicYearFeeInfo feeInfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            frequencyIds += ("," + feeInfo.getmFrequencyId());
        }
        return frequencyIds.substring(1);
    }

    /**
     * Set from the gateway result in onActivityResult (mer_txn and mmp_txn) and read by
     * callCollectFeeDetails; each keeps the value from the last result until it is overwritten.
     */
    private String orderId = "";
    private String payUMoneyId = "";

    /**
     * Builds the single-account payment request as a key/value map and writes it to the log as
     * JSON, with the api key replaced by asterisks in the logged copy.
     */
    private void OnePayment(String merchantId,
                            String salt,
                            String apiKey,
                            String clientCode,
                            String accountNo,
                            String requestKey,
                            String responseKey) throws Exception
    {

        // Generate Txn ID
        transId = TxnIdGenerator.generateTxnId();

        // Timestamp as yyyy-MM-dd HH:mm:ss in the default locale; on Android 8.0 and later it is
        // replaced below by a LocalDateTime value in the same pattern.
        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

        // The first puts for merchantId, apiKey, txnId and amount are placeholders; a HashMap
        // keeps one value per key, so the later puts replace them and the map ends with a single
        // entry each.
        Map<String, String> jsonRequest = new HashMap<>();
        jsonRequest.put("merchantId", "");
        jsonRequest.put("apiKey", "");
        jsonRequest.put("txnId", "");
        jsonRequest.put("amount", "");
        jsonRequest.put("dateTime", date);

        jsonRequest.put("custMail", AppUtils.G_FATHER_EMAIL);
        jsonRequest.put("custMobile", AppUtils.G_FATHER_PHONE_NUMBER);

        // udf1 holds the student name and class separated by a comma, and udf2 holds the admission
        // number.
        jsonRequest.put("udf1", AppUtils.G_NAME + "," + mClassName);
        jsonRequest.put("udf2", AppUtils.G_ADMISSION_NO);


        jsonRequest.put("returnURL", AppUtils.address("https://payments.example/Module/StudentPortal/PaymentSuccess/Default.aspx?PId=8&apiKey=YOUR_API_KEY&saltkey=YOUR_SALT_KEY"));
        jsonRequest.put("productId", "DEFAULT");
        jsonRequest.put("channelId", "0");
        jsonRequest.put("isMultiSettlement", "0");

        // Fields the request does not use are filled with "NA", so every key still appears in the
        // serialized JSON.
        jsonRequest.put("txnType", "DIRECT");
        jsonRequest.put("instrumentId", "NA");
        jsonRequest.put("udf3","NA");
        jsonRequest.put("udf4", "NA");
        jsonRequest.put("udf5", "NA");
        jsonRequest.put("cardDetails", "NA");
        jsonRequest.put("cardType", "NA");
        jsonRequest.put("Rid", "YOUR_RESELLER_ID");
        jsonRequest.put("ResellerTxnId", "NA");

        jsonRequest.put("merchantId", merchantId);
        jsonRequest.put("apiKey", apiKey);
        // The generated id gets the same "And" prefix used by the multi-product path.
        jsonRequest.put("txnId", "And" + transId);
        jsonRequest.put("amount", "100.00");


        // formattedDateTime stays null below API 26, where java.time is not available, and the
        // SimpleDateFormat value set earlier is kept.
        String formattedDateTime = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime dateTime = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            formattedDateTime = dateTime.format(formatter);
        }
        if (formattedDateTime != null) {
            jsonRequest.put("dateTime", formattedDateTime);
        }
        Log.d("OnePay", "Debug message");

        // The api key is masked so it does not end up in the log
        Map<String, String> logRequest = new HashMap<>(jsonRequest);
        // The masking is done on a copy, so jsonRequest itself still holds the real key.
        logRequest.put("apiKey", "****");
        // serializeNulls makes Gson write a null value as an explicit null instead of leaving the
        // key out.
        String jsonString = new GsonBuilder().serializeNulls().create().toJson(logRequest);

        Log.d("OnePay", "JSON String: " + jsonString);
    }

    /**
     * Launches the payment SDK's PayActivity for a multi-product payment. Credentials, signature
     * keys, client code, the two-decimal total, a fresh "And"+UUID txn id and the product list as
     * XML go in as intent extras. The result returns to onActivityResult under request code 1, and
     * the pending transaction is recorded straight after the launch.
     */
    private void OnePaymentMultiProduct(
            List<AtomProduct> list,
            String merchantId,
            String password,
            String pId,
            String clientCode,
            String accountNo,
            String requestKey,
            String responseKey) {
        double TXNAMOUNT = Double.valueOf("100.00");
        String txd = new DecimalFormat(".###").format(TXNAMOUNT);
        Double TXNAMOUNT1 = Double.parseDouble(txd);

        // Here the txn id is a random UUID, not the generator used by OnePayment.
        transId = UUID.randomUUID().toString();

        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("merchantId", merchantId);
        mIntent.putExtra("loginid", merchantId); //same as merchantId
        mIntent.putExtra("password", password);
        mIntent.putExtra("prodid", "Multi");
        mIntent.putExtra("custacc", "123456789");
        mIntent.putExtra("signature_request", requestKey);
        mIntent.putExtra("signature_response", responseKey);
        mIntent.putExtra("clientcode", clientCode);
        mIntent.putExtra("txnscamt", "0");
        mIntent.putExtra("txncurr", "INR");
        // The amount is taken from the selection, not from the product list, and rounded half-up
        // to two places. Example: a total of "1750.5" is sent as "1750.50" and "99.999" as
        // "100.00".
        mIntent.putExtra("amt", new BigDecimal(getTotalAmount()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        mIntent.putExtra("txnid", "And" + transId);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String strDate = formatter.format(date);
        // This date uses dd/MM/yyyy HH:mm:ss, unlike the yyyy-MM-dd form in the single-payment
        // request.
        mIntent.putExtra("date", strDate);
        mIntent.putExtra("discriminator", "All");
        mIntent.putExtra("ru", AppUtils.address("https://payment.atomtech.in/mobilesdk/param"));

        // Name, admission number and class joined by commas; the class part is empty if the class
        // lookup did not succeed.
        String customerName = AppUtils.G_NAME + "," + AppUtils.G_ADMISSION_NO + "," + mClassName;
        mIntent.putExtra("customerName", customerName);

        // If building the XML throws, the extra is sent as an empty string; a TransformerException
        // inside createXmlForProducts returns null instead.
        String xmlData = "";
        try {
            xmlData = createXmlForProducts(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIntent.putExtra("mprod", xmlData);
        // Request code 1 is what onActivityResult checks to take the SDK branch.
        startActivityForResult(mIntent, 1);
        String str = mIntent.toString();
        // Sends the same "And"+transId as the txnid extra, so the recorded transaction and the
        // gateway request share one id.
        updateonlineTrancation(merchantId, "And" + transId);
    }


    /**
     * Serializes the products as a products element holding one product element per item, each
     * with id, name and amount children (product number, PRODUCTID and amount as text), and
     * returns the markup without the XML declaration.
     */
    private String createXmlForProducts(List<AtomProduct> products)
            throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        ArrayList<String> strings = new ArrayList<String>();
        // Each product is first flattened to "no,productId,amount" and split again below, so none
        // of the three parts may contain a comma or the fields shift.
        for (int i = 0; i < products.size(); i++) {
            AtomProduct p = products.get(i);
            strings.add(p.getNo() + "," + p.getProductId() + ","
                    + p.getAmount());
        }

        Element results = doc.createElement("products");
        doc.appendChild(results);

        // The running total only feeds the console print; the returned XML carries per-product
        // amounts and no total.
        double TXNAMOUNT = 0.0;

        String pramount = "";
        for(String string : strings)
        {
            String students[] = string.split(",");

            Element detail = doc.createElement("product");
            results.appendChild(detail);

            Element id = doc.createElement("id");
            id.appendChild(doc.createTextNode(students[0]));
            detail.appendChild(id);

            Element name = doc.createElement("name");
            name.appendChild(doc.createTextNode(students[1]));
            detail.appendChild(name);

            Element amount = doc.createElement("amount");
            amount.appendChild(doc.createTextNode(students[2]));
            detail.appendChild(amount);

            TXNAMOUNT = TXNAMOUNT + Double.parseDouble(students[2]);
            pramount = Double.toString(TXNAMOUNT);
        }
        System.out.println("Total Amount :::"+pramount);

        try {
            // This is what we will return. It is an xml representation of a products array
            String productXML;
            // Use a DOM source and string stream result to create the output xml
            // which will be stored in productXML
            DOMSource domSource = new DOMSource(doc);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tf.newTransformer();
            // The serialized text begins with an XML declaration. The code below splits on '?',
            // keeps the third piece and drops its leading '>'. Example: a declaration followed by
            // the products markup splits into "<", the declaration body, and ">" plus the markup.
            // A '?' inside the product data would cut the result short at that point.
            transformer.transform(domSource, result);
            writer.flush();
            // The product xml will contain xml and encoding data that is not needed for making the call
            // so let's remove it
            productXML = writer.toString().split("\\?")[2];
            // There is still a leading > left from the declaration, let's get rid of it
            productXML = productXML.substring(1);
            System.out.println("Product XML : " + productXML);


            return productXML;
        } catch (TransformerException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the same transaction update as updateonlineTrancation, but the caller supplies the
     * status and the last fixed argument is "1" instead of "2"; it neither closes the dialog on
     * success nor alerts on an HTTP error.
     */
    public void updateonlineTrancationStatus(String paypay11, String pran, String statuval) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date();
        String strDate = formatter.format(date);
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                paypay11,
                AppUtils.G_USERID,
                mAcYearClassId,
                getFrequencyId(),
                getTotalAmount(),
                pran,
                strDate,
                statuval,
                mAcademicYearBean.getAcademicYear(),
                "3",
                "1");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                Log.d(TAG, throwable.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext,
                        getResources().getString(R.string.app_name),
                        "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Handles the gateway's answer. For request code 1 it takes mmp_txn, mer_txn and f_code from
     * the parallel key/value arrays, then either posts the paid fees or shows the message and
     * reloads the fee list; both outcomes also send the response to the transaction log.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();

                // This status text is what the dialog shows when the payment did not succeed.
                String msg = intent.getStringExtra("status");

                String resKeyArray[] = intent.getStringArrayExtra("responseKeyArray");
                String resValueArray[] = intent.getStringArrayExtra("responseValueArray");
                String f_code = "";
                String mmp_txn = "";
                String mer_txn = "";
                // The arrays are read pairwise by index, so value i belongs to key i. Example:
                // keys mmp_txn, mer_txn, f_code with values M1, And42, success_00 set payUMoneyId
                // to M1 and orderId to And42, and lead to the success branch.
                if (resKeyArray != null && resValueArray != null) {
                    for (int i = 0; i < resKeyArray.length; i++) {
                        System.out.println("  " + i + " resKey : "
                                + resKeyArray[i] + " " + "resValue : "
                                + resValueArray[i]);
                        if (resKeyArray[i].equals("mmp_txn")) {
                            mmp_txn = resValueArray[i];
                            payUMoneyId = mmp_txn;
                        }
                        if (resKeyArray[i].equals("mer_txn")) {
                            mer_txn = resValueArray[i];
                            orderId = mer_txn;
                        }
                        if (resKeyArray[i].equals("f_code")) {
                            f_code = resValueArray[i];

                        }
                    }
                }

                String resVal = "";
                StringBuilder stringBuilder = new StringBuilder();

                // Joins only the values, in order, with commas and URL-encodes the result as UTF-8
                // so it travels as one request parameter. Example: values M1 and success_00 become
                // "M1%2Csuccess_00".
                if (resValueArray != null) {
                    for (int i = 0; i < resValueArray.length; i++) {
                        stringBuilder.append(resValueArray[i]);
                        if (i < resValueArray.length - 1) {
                            stringBuilder.append(",");
                        }
                    }
                }
                resVal = stringBuilder.toString();
                String encodedString = URLEncoder.encode(resVal, StandardCharsets.UTF_8);

                // Only the f_code "success_00" counts as paid; any other code, or a missing one,
                // shows the status message and refreshes the fees so nothing is marked paid.
                if (f_code.equals("success_00")) {
                    // orderId and payUMoneyId were set in the loop above, before this call reads
                    // them.
                    callCollectFeeDetails();
                    trancationLog(merchantId, orderId, encodedString, "1");
                } else {
                    showDialogMessage(msg, false);
                    callGetAcademicYearFeeInfo();
                    trancationLog(merchantId, orderId, encodedString, "1");
                }
            }
        } else {

            // For any other request code, the whole extras bundle is turned into text and passed
            // through AppUtils.encryptString for the log; a failure there is rethrown as an
            // unchecked exception.
            String jsonforpost;
            Bundle bundle = intent.getExtras();
            try {
                jsonforpost = AppUtils.encryptString(bundle.toString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            if (intent != null) {
                String msg = intent.getStringExtra("status");
                String resKeyArray[] = intent.getStringArrayExtra("responseKeyArray");
                String resValueArray[] = intent.getStringArrayExtra("responseValueArray");
                String mer_txn = null;
                if (resKeyArray != null && resValueArray != null) {
                    for (int i = 0; i < resKeyArray.length; i++) {
                        if (resKeyArray[i].equals("mer_txn")) {
                            mer_txn = resValueArray[i];
                            orderId = mer_txn;
                        }
                    }
                }

                // The same status text appears as a toast and in a dialog, and the fee list is
                // reloaded behind them.
                Toast.makeText(mContext, msg,
                        Toast.LENGTH_LONG).show();
                showDialogMessage(msg, false);
                callGetAcademicYearFeeInfo();
            } else {
                showDialogMessage("cancelled", false);
            }
            // The log entry uses whatever orderId the last parse left, which is the earlier value
            // if no mer_txn key came back.
            trancationLog(merchantId, orderId, jsonforpost, "1");
        }
    }

    /**
     * Pay Now needs a non-empty fee selection, then both father contact fields, then a grade
     * category. A missing contact opens the update dialog instead, and the gateway lookup starts
     * only when all three checks pass.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay_now) {
            if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null &&
                    AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {
                if (!AppUtils.G_FATHER_PHONE_NUMBER.equals("") && !AppUtils.G_FATHER_EMAIL.equals("")) {
                    if (AppUtils.G_GRADE_CATEGORY.equals("")) {
                        AppUtils.showAlert(mContext,
                                "Alert",
                                "Please contact your school inorder to process the payment and update the Grade Category");
                    } else {
                        callGetPaymentGatewayInfo();
                    }
                } else {
                    showEmailPhoneNumberUpdateDialog();
                }
            } else {
                Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_pay_partial) {
            // Partial payment goes to a separate screen with the selected year, year id and class
            // id; the class id is empty if the class lookup failed.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if (view.getId() == R.id.textViewPaymentInstruction ||
                view.getId() == R.id.textViewReadMore) {
            // Shows the stored instruction string, which is empty if no instruction has been
            // received yet.
            AppUtils.showPaymentInstructionDialog(mContext,
                    "Payment Instruction",
                    mStrPaymentInstruction);
        }
    }

    /**
     * The refresh indicator is stopped at once, not when the data arrives; the reload restarts the
     * chain from the year list, so the fees are fetched again through the spinner selection.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);

        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext,
                    getResources().getString(R.string.app_name),
                    "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each selection, including the automatic first one, stores the chosen year and starts the
     * class lookup, which then loads the fees. Offline, the class fields are cleared so no payment
     * or partial request can reuse the previous year's class.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        positionOfCurrentYearSelection = position;
        mAcademicYearBean = (FeeDueAcademicYearBean) parent.getAdapter().getItem(position);
        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        } else {
            mAcYearClassId = "";
            mClassName = "";
            AppUtils.showAlert(mContext,
                    getResources().getString(R.string.app_name),
                    "No Internet Connection");

        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Lets the parent correct missing contact details before paying. The update button toggles:
     * while a request is running it cancels that request, otherwise it checks the inputs and sends
     * them.
     */
    private void showEmailPhoneNumberUpdateDialog() {
        final Dialog dialogUpdateEmailPhone = new Dialog(mContext);
        dialogUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);
        // Copies the dialog window's own attributes and widens them to full screen width with
        // height fitted to the content; the transparent background lets the layout's own shape
        // show.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (dialogUpdateEmailPhone.getWindow() != null) {
            layoutParams.copyFrom(dialogUpdateEmailPhone.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //noinspection ConstantConditions
            dialogUpdateEmailPhone.getWindow().setAttributes(layoutParams);
            dialogUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Cannot be cancelled, so it closes only through the toolbar's navigation button or a
        // successful update.
        dialogUpdateEmailPhone.setCancelable(false);

        Toolbar toolbar = dialogUpdateEmailPhone.findViewById(R.id.toolbarUpdate);
        EditText inputTextEmail = dialogUpdateEmailPhone.findViewById(R.id.editTextEmail);
        EditText inputTextPhoneNumber = dialogUpdateEmailPhone.findViewById(R.id.editTextNumber);
        ProgressBar progressBar = dialogUpdateEmailPhone.findViewById(R.id.progressBar);
        Button buttonUpdate = dialogUpdateEmailPhone.findViewById(R.id.buttonUpdate);

        // The fields start with the current global values, so the parent only edits what is wrong.
        inputTextEmail.setText(AppUtils.G_FATHER_EMAIL);
        inputTextPhoneNumber.setText(AppUtils.G_FATHER_PHONE_NUMBER);

        progressBar.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUpdateEmailPhone.dismiss();
            }
        });

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsUpdatingEmailPhone) {
                    // Cancelling only changes the label here; the cancelled call then ends in
                    // onFailure, which resets the flag and progress bar and skips the alert
                    // because isCanceled is true.
                    if (mGetUpdateEmailPhoneNumber != null)
                        mGetUpdateEmailPhoneNumber.cancel();
                    buttonUpdate.setText("Update");
                } else {
                    final String emailId = inputTextEmail.getText().toString().trim();
                    final String phoneNumber = inputTextPhoneNumber.getText().toString().trim();

                    // The email must match Android's EMAIL_ADDRESS pattern, while the phone is
                    // only checked for being non-empty.
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                        inputTextEmail.setError("* Please enter valid email id");
                        return;
                    }

                    if (phoneNumber.equals("")) {
                        inputTextPhoneNumber.setError("* Please enter valid Phone number");
                        return;
                    }

                    if (!AppUtils.isOnline(mContext)) {
                        AppUtils.showAlert(mContext,
                                getResources().getString(R.string.app_name),
                                "No Internet Connection");
                        return;
                    }

                    // The flag and label change before enqueueing, so a second tap while the
                    // request runs takes the cancel branch.
                    mIsUpdatingEmailPhone = true;
                    buttonUpdate.setText("Cancel");
                    progressBar.setVisibility(View.VISIBLE);
                    mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE,
                            AppUtils.G_USERID,
                            emailId,
                            phoneNumber);
                    mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    JSONArray jsonArray = jsonObject.getJSONArray("STATUS");
                                    jsonObject = jsonArray.getJSONObject(0);
                                    String status = jsonObject.getString("Status");
                                    // This endpoint reports success as "02", not the "01" used by
                                    // the other responses here.
                                    if (status.equals("02")) {
                                        // Only the phone number is written to the local user
                                        // record; email and phone both go into the globals and the
                                        // default shared preferences, so the next Pay Now check
                                        // sees them.
                                        AppUserHelper appUserHelper = new AppUserHelper(mContext);
                                        UserClass userClass = appUserHelper.getUserDetail(AppUtils.G_USERID);
                                        userClass.setFatherMobileNumber(phoneNumber);
                                        appUserHelper.updateUser(AppUtils.G_USERID, userClass);
                                        AppUtils.G_FATHER_EMAIL = emailId;
                                        AppUtils.G_FATHER_PHONE_NUMBER = phoneNumber;
                                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                        edit.putString("father email", AppUtils.G_FATHER_EMAIL);
                                        edit.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                        edit.apply();
                                        progressBar.setVisibility(View.GONE);
                                        dialogUpdateEmailPhone.dismiss();
                                        Toast.makeText(mContext, "Updated successfully",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        AppUtils.showAlert(mContext,
                                                getResources().getString(R.string.app_name),
                                                "Failed to update details");
                                    }
                                    buttonUpdate.setText("Update");
                                    mIsUpdatingEmailPhone = false;
                                } catch (JSONException e) {
                                    // A malformed body resets the same state as a failed request,
                                    // so the button works again.
                                    buttonUpdate.setText("Update");
                                    mIsUpdatingEmailPhone = false;
                                    progressBar.setVisibility(View.GONE);
                                    e.printStackTrace();
                                    AppUtils.showAlert(mContext,
                                            getResources().getString(R.string.app_name),
                                            "Failed to update details");
                                }
                            } else {
                                mIsUpdatingEmailPhone = false;
                                buttonUpdate.setText("Update");
                                progressBar.setVisibility(View.GONE);
                                AppUtils.showAlert(mContext,
                                        getResources().getString(R.string.app_name),
                                        "Failed to update details");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable throwable) {
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                            progressBar.setVisibility(View.GONE);
                            if (!call.isCanceled()) {
                                AppUtils.showAlert(mContext,
                                        getResources().getString(R.string.app_name),
                                        "Failed to update details");
                            }
                        }
                    });
                }
            }
        });
        dialogUpdateEmailPhone.show();
    }


    /**
     * A simple OK dialog; when isPaymentSuccessfull is true, OK posts the payment through
     * callCollectFeeDetails. Every call here passes false, so it only shows the message.
     */
    private void showDialogMessage(String msg1, final boolean isPaymentSuccessfull) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.app_name));
        dialog.setMessage(msg1);
        dialog.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        if (isPaymentSuccessfull)
                            callCollectFeeDetails();
                    }
                });
        dialog.show();
    }

    /**
     * Picks a style from the stored "theme" number 1 to 10; without the key, or with any other
     * number, the activity keeps its default theme.
     */
    private void setTheme() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (mPreferences.contains("theme")) {
            // The fallback 3 is never used, because the key's presence is checked first.
            int value = mPreferences.getInt("theme", 3);
            if (value == 1)
                setTheme(R.style.AppThemeRed);
            else if (value == 2)
                setTheme(R.style.AppThemeOrange);
            else if (value == 3)
                setTheme(R.style.AppTheme);
            else if (value == 4)
                setTheme(R.style.AppThemeBlue);
            else if (value == 5)
                setTheme(R.style.AppThemeBlueDark);
            else if (value == 6)
                setTheme(R.style.AppThemePurple);
            else if (value == 7)
                setTheme(R.style.AppThemeLavondor);
            else if (value == 8)
                setTheme(R.style.AppThemePink);
            else if (value == 9)
                setTheme(R.style.AppThemeRose);
            else if (value == 10)
                setTheme(R.style.AppThemeBrown);
        }
    }

    /**
     * Creates a new progress dialog on every call and stores it in mDialog. The key listener
     * consumes every key; back only closes the dialog and leaves the running request going.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }
    /**
     * Acts only on the dialog currently in mDialog and does nothing when none is showing, so
     * callbacks can call it freely, even twice in a row.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
