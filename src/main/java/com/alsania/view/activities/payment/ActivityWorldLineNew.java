/*
 * Runs the student fee payment screen from loading a student's fee years through to posting a
 * completed payment back to the school server. On creation it loads the academic years that have
 * dues and stores the gateway credentials in AppUtils statics. Setting the spinner's adapter
 * selects a year, which chains a class-id request and then a fee-list request whose rows fill a
 * ListView adapter. The rows the user ticks collect in the adapter's static selectedDataList. Pay
 * now fetches gateway details, records the pending transaction on the server, then opens
 * WLCheckoutActivity with a SHA-512 token; a successful checkout posts the collection and reloads
 * the list. mAcademicYearBean, mAcYearClassId, is3Pre, type and checkedItem are shared by these
 * asynchronous steps, and each step relies on the earlier ones having set them.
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
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.adapters.FeeStructureAdapter;
import com.alsania.adapters.Precent3FeeInfoAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.TxnIdGenerator;
import com.alsania.listeners.ItemFeePopupListener;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.AtomProduct;
import com.alsania.models.ConsumerData;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.FeeStructure;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonElement;
import com.hishd.animdialog.AnimDialog;
import com.weipl.checkout.WLCheckoutActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity acts as every listener the screen needs: view clicks for the pay buttons and the
 * instruction text, spinner selection for the academic year, pull-to-refresh, the checkout SDK's
 * result callbacks, and the adapters' per-row popup taps through onClicListner. Because of this,
 * all state lives in fields that the callbacks read and overwrite in turn.
 */
public class ActivityWorldLineNew extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, WLCheckoutActivity.PaymentResponseListener, ItemFeePopupListener {
    public static String TAG = "ActivityWorldLinePayment";
    private final String transactionStatus="";
    /**
     * onClick compares this against the elapsedRealtime clock and drops any tap that arrives
     * within this many milliseconds of the last accepted tap. A double tap on Pay now therefore
     * cannot start two gateway requests with two different transaction ids.
     */
    private static final long MIN_CLICK_INTERVAL = 1000; // 1 second
    /**
     * merchantId and merchantKey come from the gateway-details response. transactionDate uses the
     * dd/MM/yyyy pattern and is sent with the transaction update. transId is built once per
     * payment attempt, and the same value goes to the server update and to the checkout request,
     * so both sides refer to one transaction.
     */
    private String merchantId = "", merchantKey = "", transactionDate, transId = "";
    private Context mContext;
    private LinearLayout mButtonLayout;
    private RelativeLayout mLytPayment, mRadioGrpOption;
    private Spinner mSpAcademicYear;
    /**
     * An empty mStrPaymentInstruction means the instructions have not been loaded yet.
     * handleResponseData only calls getFeeInstructions while it is empty, so instructions are
     * fetched once and then kept across year and tab changes. type holds the server's
     * FREQUENCYTYPE ("0", "1" or "2"), which picks the tabs and the transaction endpoint.
     */
    private String mStrPaymentInstruction = "",type;
    private ListView mLytAcademicFeeInfo;
    private TextView mTvNoPaymentData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Set only by onItemSelected. Every request after the year list reads the academic year or its
     * id from this bean, so it stays null until the spinner reports a selection.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    /**
     * These hold the most recent request of each kind. mGetMultiProductInfo is reused for the
     * transaction update, the multi-product lookup and the fee-structure lookup, so each new
     * request replaces the previous handle.
     */
    private Call<JsonElement> mFeeDueACYearRequest, mGetACYearClassIdRequest,
            mAcYearFeeInfo, mGetCollectFeeDetails, mGetUpdateEmailPhoneNumber,
            mGetPaymentGatewayInfo, mGetMultiProductInfo;
    private AcademicYearFeeInfoAtomAdapter mAdapter;
    private Precent3FeeInfoAdapter mAdapters3Present;
    private Button mButtonPayNow, mButtonPayPartialFee;
    /**
     * mPartialAllow is read from the first school-fee row's PARTIALALLOW. An empty mAcYearClassId
     * means no class has been resolved for the chosen year. When is3Pre is "1", every selection
     * read switches to mAdapters3Present, and the discounted path bills through
     * getTotalAmounts3per.
     */
    private String mPartialAllow = "0", mAcYearClassId = "", mClassName = "",is3Pre = "0";
    private TextView rBtn_TermWise,rBtn_MonthWise;
    private Dialog mDialog;
    private int positionOfCurrentYearSelection;
    /**
     * True while an email/phone update request is in flight. During that time the dialog's Update
     * button acts as Cancel.
     */
    private boolean mIsUpdatingEmailPhone = false;
     private SharedPreferences mPreferences;
     private TextView mTextViewInstructionTitle, mTextViewPaymentInstruction, mTextViewReadMore;
     private String buttonName;
     private final int paymentRequestCode = 1;
     private final int REQUEST_CODE_WLCHECKOUT  = 10;
     /**
      * Both are filled from the checkout result message (the fourth and sixth fields).
      * callCollectFeeDetails then sends them to the server.
      */
     private String orderId = "", payUMoneyId = "";
     String date = "";
     private final String isUpadate="";
     private final String paymentgateway ="10";
     private final boolean isFirstPositionLoaded = false;
     private List<AcademicYearFeeInfo> dataList = new ArrayList<>();
    /**
     * Used as a toggle while the year list is parsed, so it only means something inside that loop.
     */
    private boolean isPreviousYearPaid = false;
    /**
     * A value of 1 selects the term tab (school fee array) and 2 selects the other-fee tab
     * (TRANSPORTFEE array). It starts at 1 to match the initial tab styling. It decides which
     * array is parsed, the mode string ("0" or "1") passed to the adapter, and mType for a
     * split-fee transaction.
     */
    private int checkedItem = 1;
    /**
     * Read from the first AcademicyeawisePendingStatus row. A value of "0" makes handleFeeDetails
     * hide the button layout. It is also handed to the adapters for their row rendering.
     */
    private String paymentStatus;
    private String referenceId;
    private int totalAmount;
    private long lastClickTime = 0;
    /**
     * Both are recomputed by processMainArray on every fee load. Together they decide whether the
     * pay buttons are shown.
     */
    boolean hideLayout = false;
     boolean paidLayoutHide= false ;



    /**
     * Sets up the screen and starts the first request in the year → class → fee chain. Retrofit
     * delivers its callbacks on the main thread, which is still busy here, so the listeners
     * attached after the request is enqueued are in place before any response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The saved theme must be applied before super.onCreate and setContentView, because views
        // inflated later take their attributes from it.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_line_new);

        mContext = ActivityWorldLineNew.this;
        // The SDK keeps one static response listener. Registering this instance before any
        // checkout opens routes the results to wlCheckoutPaymentResponse and
        // wlCheckoutPaymentError.
        WLCheckoutActivity.setPaymentResponseListener(this);
         WLCheckoutActivity.preloadData(this);

        ActivityHome.setWindowFlag(this,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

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

        // The instruction title, body and Read more link stay hidden until getFeeInstructions
        // receives a non-empty PAYMENTINSTRUCTION.
        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);

        mTextViewPaymentInstruction.setText("");
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>", Html.FROM_HTML_MODE_COMPACT));

        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);
        // Toolbar back behaves like onBackPressed: it returns to ActivityHome with CLEAR_TOP and
        // finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ActivityWorldLineNew.this, ActivityHome.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(mIntent);
                finish();
            }
        });
        mRadioGrpOption = findViewById(R.id.radio_grp);
        rBtn_TermWise = findViewById(R.id.rbt_termWise);
        rBtn_MonthWise = findViewById(R.id.rbt_monthWise);
        // The term tab starts highlighted to match checkedItem = 1. handleResponseData later hides
        // whichever tab the school's frequency type does not use.
        rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
        rBtn_TermWise.setTextColor(Color.parseColor("#ffffff"));

        rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));

        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);
        // This is only the initial state. Later fee and gateway responses show or hide both
        // buttons again. Pay now needs G_PAYMENT_TYPE "1", and partial payment additionally needs
        // G_ALLOW_PARTIAL_PAYMENT "1".
        if (AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        } else {
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }

        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // Offline, the chain never starts and the no-data text replaces the payment layout. A
        // pull-to-refresh retries through onRefresh.
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);
        mSpAcademicYear.setOnItemSelectedListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Switching to the term tab sets checkedItem before refetching. For type "2" the refetch
        // then parses the school-fee array; for type "0" handleResponseData forces checkedItem
        // back to 1 anyway.
        rBtn_TermWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedItem = 1;
                rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                rBtn_TermWise.setTextColor(Color.parseColor("#ffffff"));

                rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
                callGetAcademicYearFeeInfo();


            }
        });

        // Switching to the other-fee tab sets checkedItem to 2 before refetching, so for type "2"
        // the TRANSPORTFEE array is parsed and the adapter receives mode "1".
        rBtn_MonthWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedItem = 2;
                rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                rBtn_MonthWise.setTextColor(Color.parseColor("#ffffff"));

                rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_TermWise.setTextColor(Color.parseColor("#000000"));
                callGetAcademicYearFeeInfo();

            }
        });
    }


    /**
     * Back always leads to ActivityHome with CLEAR_TOP rather than to whatever screen opened this
     * one, and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent(ActivityWorldLineNew.this, ActivityHome.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(mIntent);
        finish();
        super.onBackPressed();
    }


    /**
     * Loads the fee-due years and the fee credentials in one response.
     * handleResultOfFreeDueAcademicYear then fills the spinner, and that drives the rest of the
     * chain. Every failure path hides the button layout and shows the same "No fee details."
     * alert.
     */
    public void callGetFreeDueAcademicYear() {
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);

        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {

                    // Reset before each parse, because the flag carries over between rows inside
                    // the loop below.
                    isPreviousYearPaid = false;
                    List<FeeDueAcademicYearBean> mFeeList = new ArrayList<>();

                    try {
                        JSONObject mMainObject = new JSONObject(response.body().toString());
                        // An empty top-level object skips both arrays. An empty list still reaches
                        // handleResultOfFreeDueAcademicYear, which shows the no-data view.
                        if (mMainObject.length() > 0) {
                            JSONArray mJsonArrayAcademicYearList = mMainObject.optJSONArray("FeeDueAcademicyear");

                            if (mJsonArrayAcademicYearList != null && mJsonArrayAcademicYearList.length() > 0) {
                                for (int i = 0; i < mJsonArrayAcademicYearList.length(); i++) {

                                    JSONObject mAcObject = mJsonArrayAcademicYearList.optJSONObject(i);
                                    String mAcademicYearId = mAcObject.optString("ACADEMICYEARID");
                                    String mAcademicYear = mAcObject.optString("ACYEAR");
                                    String mTypeOfYear = mAcObject.optString("STARTYEAR");
                                    String mCombineAcYear = mAcObject.optString("COMBINEACYEAR");
                                    FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(mAcademicYearId, mAcademicYear, mCombineAcYear);

                                    // Only a STARTYEAR "1" row that follows a row which did not
                                    // set the flag is marked as having a pending amount, and every
                                    // other row clears the flag. Example: three consecutive rows
                                    // with STARTYEAR "1" come out as true, false, true, and rows
                                    // "1","0" come out as true, false.
                                    if (mTypeOfYear.equalsIgnoreCase("1") && !isPreviousYearPaid) {
                                        isPreviousYearPaid = true;
                                        bean.setHasPendingAmount(true);
                                    } else {
                                        isPreviousYearPaid = false;
                                        bean.setHasPendingAmount(false);
                                    }

                                    mFeeList.add(bean);
                                }
                            }

                            // The credentials go into AppUtils statics. If the array has several
                            // rows, the last one wins. A missing or empty array blanks all three
                            // values, so stale credentials from another school are not kept.
                            JSONArray feeCredentialArray = mMainObject.optJSONArray("FeeCredential");

                            if (feeCredentialArray != null && feeCredentialArray.length() > 0) {

                                for (int i = 0; i < feeCredentialArray.length(); i++) {

                                    JSONObject feeCredentialObject = feeCredentialArray.optJSONObject(i);

                                    AppUtils.MERCHANT_ID = feeCredentialObject.optString("MERCHANT_ID");
                                    AppUtils.PURCHASE_KEY = feeCredentialObject.optString("MERCHANT_KEY");
                                    AppUtils.SALT_KEY = feeCredentialObject.optString("SALT");

                                }

                            } else {
                                AppUtils.MERCHANT_ID = "";
                                AppUtils.PURCHASE_KEY = "";
                                AppUtils.SALT_KEY = "";
                            }
                        }
                        // Runs whenever the JSON parses, even for an empty object, so the spinner
                        // or the no-data view is always refreshed.
                        handleResultOfFreeDueAcademicYear(mFeeList);

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }

                } else {
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * Resolves the class id for the chosen year, then loads that year's fees. The class id and
     * name are cleared before the request, so any failure leaves them empty rather than pointing
     * at the previously selected year.
     */
    public void callGetAcYearClassId() {
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear());

        mAcYearClassId = "";
        mClassName = "";
        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject mMainObject = new JSONObject(response.body().toString());
                        JSONArray mJsonArrayPayment = mMainObject.getJSONArray("ClassPaymentdetails");
                        // Only the first ClassPaymentdetails row is read. An empty array throws
                        // JSONException, which ends in the "No fee details." alert.
                        JSONObject mObjectPayment = mJsonArrayPayment.getJSONObject(0);
                        if (mObjectPayment.getString("Status Code").equals("01")) {
                            mAcYearClassId = mObjectPayment.getString("ClassId");
                            mClassName = mObjectPayment.getString("ClassName");

                            // The fee list is requested only when a non-empty class id came back.
                            // Otherwise the list keeps whatever it showed before.
                            if (!mAcYearClassId.equals("")) {
                                callGetAcademicYearFeeInfo();
                            }
                        } else {
                            Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                            mButtonLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        mAcYearClassId = "";
                        mClassName = "";
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                        mButtonLayout.setVisibility(View.GONE);
                    }
                } else {
                    mAcYearClassId = "";
                    mClassName = "";
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mAcYearClassId = "";
                mClassName = "";
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }


    /**
     * Loads the fee rows for the current year and class. The progress dialog shown here is
     * dismissed by processMainArray, handleNoFeeDetails or handleErrorResponse. mAcademicYearBean
     * and mAcYearClassId must already be set, which the spinner chain ensures.
     */
    public void callGetAcademicYearFeeInfo() {
        dataList = new ArrayList<>();
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId
        );

        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        // Clears the AcademicYearFeeInfoAtomAdapter's static selection before the
                        // new rows arrive, so rows ticked under an earlier load are not billed
                        // with this one.
                        AcademicYearFeeInfoAtomAdapter.selectedDataList.clear();
                        handleResponseData(mainObject);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        handleErrorResponse();
                    }
                } else {
                    handleErrorResponse();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                handleErrorResponse();
            }
        });
    }

    /**
     * Passing null to handleResultOfAcademicFeeInfo hides the list. It also shows a "No payment
     * details available" toast on top of the alert.
     */
    private void handleErrorResponse() {
        hideProgressDialog();
        handleResultOfAcademicFeeInfo(null);
        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
        mButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Only the first row of each status array is read, and a missing key or empty array throws
     * JSONException, which the caller turns into handleErrorResponse. FREQUENCYTYPE decides the
     * tabs: "0" shows only the term tab and forces checkedItem 1; "1" shows only the OTHERFEENAME
     * tab and forces 2; "2" shows both and keeps the user's current tab. Any other value parses no
     * fee array.
     */
    private void handleResponseData(JSONObject mainObject) throws JSONException {
        // Retrieve payment status
        JSONArray paymentStatusArray = mainObject.getJSONArray("AcademicyeawisePendingStatus");
        JSONObject paymentStatusObject = paymentStatusArray.getJSONObject(0);
        paymentStatus = paymentStatusObject.getString("payment status");

        // Retrieve fee frequency type
        JSONArray typeArray = mainObject.getJSONArray("SCHOOLFREQUENCYTYPE");
        JSONObject typeObject = typeArray.getJSONObject(0);
        type = typeObject.getString("FREQUENCYTYPE");
        buttonName = typeObject.getString("OTHERFEENAME");

        mRadioGrpOption.setVisibility(View.VISIBLE);

        // Handle fee type
        switch (type) {
            case "0":
                checkedItem = 1;
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.GONE);
                handleSchoolFee(mainObject);
                break;
            case "1":
                rBtn_TermWise.setVisibility(View.GONE);
                rBtn_MonthWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setText(buttonName);
                checkedItem = 2;
                handleTransportFee(mainObject);
                break;
            case "2":
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setText(buttonName);
                if (checkedItem == 1) {
                    handleSchoolFee(mainObject);
                } else if (checkedItem == 2) {
                    handleTransportFee(mainObject);
                }
                break;
        }

        // Instructions are fetched only while none are loaded, so later fee reloads do not refetch
        // them.
        if (mStrPaymentInstruction.isEmpty()) {
            getFeeInstructions();
        }
    }

    /**
     * is3Pre is read from the first row before the rows are processed, because
     * handleResultOfAcademicFeeInfo uses it to choose the adapter. An empty AcademicyearFeeDetails
     * array throws here, which ends in handleErrorResponse.
     */
    private void handleSchoolFee(JSONObject mainObject) throws JSONException {
        setButtonStyles(rBtn_TermWise, rBtn_MonthWise);
        JSONArray mJsonArrayAcademicInfo = mainObject.getJSONArray("AcademicyearFeeDetails");
        is3Pre = mJsonArrayAcademicInfo.getJSONObject(0).getString("ISPERDISC");
        processMainArray(mJsonArrayAcademicInfo, true);
    }

    /**
     * The other-fee array carries no ISPERDISC, so is3Pre keeps the value set by the last
     * school-fee parse.
     */
    private void handleTransportFee(JSONObject mainObject) throws JSONException {
        setButtonStyles(rBtn_MonthWise, rBtn_TermWise);
        JSONArray mJsonArrayTransportInfo = mainObject.getJSONArray("TRANSPORTFEE");
        processMainArray(mJsonArrayTransportInfo, false);
    }

    /**
     * The selected tab gets the filled background with white text, and the other tab gets the
     * plain background with black text.
     */
    private void setButtonStyles(TextView selectedButton, TextView unselectedButton) {
        selectedButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
        selectedButton.setTextColor(Color.parseColor("#ffffff"));

        unselectedButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        unselectedButton.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Builds the fee rows and decides button visibility. The first row gates the whole array: on
     * the term tab it must carry Status Code "01", otherwise the method stops with a toast and the
     * previous list stays. PARTIALALLOW is read only on the term tab, so the other-fee tab reuses
     * whatever mPartialAllow was last read. An empty array clears the list and hides the buttons.
     */
    private void processMainArray(JSONArray mainArray, boolean isSchoolFee) throws JSONException {
        dataList = new ArrayList<>();
        hideLayout = false;
        paidLayoutHide = false;
        if (mainArray.length() == 0) {
            mButtonLayout.setVisibility(View.GONE);
            handleResultOfAcademicFeeInfo(dataList);
            hideProgressDialog();
        }
        for (int i = 0; i < mainArray.length(); i++) {
            JSONObject dataObject = mainArray.getJSONObject(i);
            if (i == 0) {
                if (checkedItem == 1) {
                    String statusCode = dataObject.getString("Status Code");
                    mPartialAllow = dataObject.getString("PARTIALALLOW");
                    if (statusCode.equals("01")) {
                        handleFeeDetails(paymentStatus);
                    } else {
                        handleNoFeeDetails();
                        return;
                    }
                } else if (checkedItem == 2) {
                    handleFeeDetails(paymentStatus);
                }
            }
            // Runs for every row with the same value. The result equals a single call after the
            // loop.
            handlePartialPayment(mPartialAllow);

            // ISPERDISC and TYPE are passed as null for other-fee rows, because only the
            // school-fee array carries them.
            AcademicYearFeeInfo mAcYearFeeInfoBean = new AcademicYearFeeInfo(
                    dataObject.optString("FREQUENCYID"),
                    dataObject.optString("TERM NAME"),
                    dataObject.optString("STUDENTID"),
                    dataObject.optString("TOTAL AMOUNT"),
                    dataObject.optString("DISCOUNT"),
                    dataObject.optString("PAID"),
                    dataObject.optString("LATEFINE"),
                    dataObject.optString("YETTOPAY"),
                    dataObject.optString("PAIDSTATUS"),
                    dataObject.optString("LASTDATEOFPAYMENT"),
                    dataObject.optString("PAYMENTSTATUS"),
                    dataObject.optString("SCHOLARSHIP"),
                    isSchoolFee ? dataObject.optString("ISPERDISC") : null,
                    isSchoolFee ? dataObject.optString("TYPE") : null,
                    dataObject.optString("HEADID")
            );
            dataList.add(mAcYearFeeInfoBean);



            // Check if any item has mPending == 1
            for (AcademicYearFeeInfo item : dataList) {
                if ("1".equals(item.getmPending())) {
                    hideLayout = true;
                    break;
                }
            }

// Set the visibility based on the hideLayout flag
            if (hideLayout) {
                mButtonLayout.setVisibility(View.GONE);
            } else {
                mButtonLayout.setVisibility(View.VISIBLE);
            }

// Check if any item still has an amount to pay
            for (AcademicYearFeeInfo item : dataList) {
                if (!"0".equals(item.getmYetToPay())) {
                    paidLayoutHide = true;

                    break;
                }
            }

// Set the visibility based on the paidLayoutHide flag
            if (paidLayoutHide && !hideLayout) {
                mButtonLayout.setVisibility(View.VISIBLE);
            } else {
                mButtonLayout.setVisibility(View.GONE);
            }
            handleResultOfAcademicFeeInfo(dataList);
            hideProgressDialog();
        }
    }

    /**
     * The previous adapter and list stay in place. Only the dialog and the button layout change.
     */
    private void handleNoFeeDetails() {
        hideProgressDialog();
        Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
        mButtonLayout.setVisibility(View.GONE);
    }

    /**
     * A paymentStatus of "0" hides the whole button layout but still sets the partial button from
     * the global flag. processMainArray's later checks set the layout visibility again after each
     * row.
     */
    private void handleFeeDetails(String paymentStatus) {
        if (paymentStatus.equals("0")) {
            mButtonLayout.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        } else {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handlePartialPayment(String mPartialAllow) {
        if (mPartialAllow.equals("1")) {
            mButtonPayPartialFee.setVisibility(View.VISIBLE);
        } else {
            mButtonPayPartialFee.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the same gateway-details endpoint as callGetPaymentGatewayInfo but uses it only for
     * the pay-button state and the instruction text. The first row's Status Code decides the
     * buttons, and a non-"01" code stops before any instruction is read. The instruction is read
     * from each row, so the last row wins, and it is rendered as compact HTML. A parse failure
     * leaves the instruction views hidden and shows nothing.
     */
    public void getFeeInstructions() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId
        );

        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject mMainObject = new JSONObject(response.body().toString());
                        JSONArray mJsonArrayPayment = mMainObject.getJSONArray("ClassPaymentdetails");

                        for (int i = 0; i < mJsonArrayPayment.length(); i++) {
                            JSONObject mObjectPayment = mJsonArrayPayment.getJSONObject(i);

                            if (i == 0) {
                                if (mObjectPayment.getString("Status Code").equals("01")) {
                                    mButtonPayNow.setVisibility(View.VISIBLE);
                                    mButtonPayPartialFee.setVisibility(
                                            AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE
                                    );
                                } else {
                                    mButtonPayNow.setVisibility(View.GONE);
                                    mButtonPayPartialFee.setVisibility(View.GONE);
                                    return;
                                }
                            }

                            mStrPaymentInstruction = mObjectPayment.getString("PAYMENTINSTRUCTION");
                            if (!mStrPaymentInstruction.isEmpty()) {
                                mTextViewInstructionTitle.setVisibility(View.VISIBLE);
                                mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                                mTextViewReadMore.setVisibility(View.VISIBLE);
                                mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction, Html.FROM_HTML_MODE_COMPACT));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "Failed to get fee details, please try again.");
            }
        });
    }


    // Method to call the payment gateway details API
    public void callGetPaymentGatewayInfo() {
        // Starts a payment. The first row must carry Status Code "01", otherwise a toast hides
        // both buttons. For each "01" row, a fresh transId is built as "And" + TxnIdGenerator id +
        // current millis; for instance id "AB12" at 1234567 ms gives "AndAB121234567".
        // HASMULTIACCOUNT "1" takes the multi-product path through updateonlineTrancation; any
        // other value takes the single-amount path through updateonlineTrancations.
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcYearClassId
        );

        showProgressDialog();
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    try {
                        JSONObject mMainObject = new JSONObject(response.body().toString());
                        JSONArray mJsonArrayPayment = mMainObject.getJSONArray("ClassPaymentdetails");

                        for (int i = 0; i < mJsonArrayPayment.length(); i++) {
                            JSONObject mObjectPayment = mJsonArrayPayment.getJSONObject(i);
                            if (i == 0) {
                                if (mObjectPayment.getString("Status Code").equals("01")) {
                                    mButtonPayNow.setVisibility(View.VISIBLE);
                                    mButtonPayPartialFee.setVisibility(
                                            AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE
                                    );
                                } else {
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                    mButtonPayNow.setVisibility(View.GONE);
                                    mButtonPayPartialFee.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            if (mObjectPayment.getString("Status Code").equals("01")) {
                                String mPid = mObjectPayment.getString("PID");
                                merchantId =mObjectPayment.getString("MERCHANT_ID");
                                merchantKey =mObjectPayment.getString("MERCHANT_KEY");
                                // The values of these keys are discarded, but getString still
                                // throws JSONException when a key is missing. Such a response ends
                                // in the catch below with the "No fee details." alert.
                                mObjectPayment.getString("SALT");
                                mObjectPayment.getString("GRADECATEGORY");
                                mObjectPayment.getString("PAYU_BASE_URL");
                                mObjectPayment.getString("TYPE");
                                String productId=mObjectPayment.getString("PRODUCTID");
                                String clientCode=mObjectPayment.getString("CLIENTCODE");
                                String customerAccountNo=mObjectPayment.getString("CUSTOMERACCOUNTNO");
                                String requestKey=mObjectPayment.getString("HASHREQUESTKEY");
                                String responseKey=mObjectPayment.getString("HASHRESPONSEKEY");
                                String hasMultiAccount=mObjectPayment.getString("HASMULTIACCOUNT");

                                transactionDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                String uniqueId = TxnIdGenerator.generateTxnId();
                                long timestamp = System.currentTimeMillis();
                                transId = "And" + uniqueId + timestamp;
                                if (hasMultiAccount.equals("1")){
                                    hideProgressDialog();
                                    String frequencyId = getFrequencyId();
                                    updateonlineTrancation(frequencyId, mPid,merchantId,transId,requestKey);
                                }
                                else {
                                    hideProgressDialog();
                                    updateonlineTrancations(merchantId,merchantKey,productId,clientCode,customerAccountNo,requestKey,responseKey,transId);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        mButtonLayout.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    // Method to call the multi-product info API
    public void callMultiProductInfo(String frequencyId, String mPid,String request) {
        // Fetches the per-product split for a multi-account payment and opens the checkout with
        // it. isPerDisc is "1" only when is3Pre is "1" and the first selected row of
        // mAdapters3Present reports getM3PreDiscount "1"; otherwise an empty string is sent. This
        // method shows no progress dialog of its own.
        String isPerDisc = "";

        if (is3Pre.equals("1") && "1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {
            isPerDisc = "1";
        }
        String headId = getHeadId();
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfoNew(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                frequencyId,
                mAcYearClassId,
                mPid,
                headId ,
                isPerDisc
        );

        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    List<AtomProduct> mProductList = new ArrayList<>();
                    JSONObject mMainObject;
                    try {
                        mMainObject = new JSONObject(response.body().toString());
                        String mStatusCode = mMainObject.getString("Status Code");

                        if (mStatusCode.equals("01")) {
                            JSONArray mStudentMultiFeeDetailArray = mMainObject.getJSONArray("StudentMultiFeeDetail");

                            // Products whose AMOUNT is "" or "0" are dropped, and keyCount numbers
                            // only the kept ones. Example: amounts "500", "0", "300" give keys "1"
                            // and "2" with amounts 500 and 300.
                            int keyCount = 1;
                            for (int i = 0; i < mStudentMultiFeeDetailArray.length(); i++) {
                                JSONObject feeDetailObject = mStudentMultiFeeDetailArray.getJSONObject(i);
                                String amount = feeDetailObject.getString("AMOUNT");
                                // Check if amount is not empty and not equal to "0"
                                if (!amount.equals("") && !amount.equals("0")) {
                                    AtomProduct mProduct = new AtomProduct(
                                            keyCount + "",
                                            feeDetailObject.getString("PRODUCTID"),
                                            amount
                                    );
                                    mProductList.add(mProduct);
                                    keyCount++;
                                }
                            }

                            hideProgressDialog();
                                // After the split is loaded, both pay buttons are shown again
                                // before the checkout opens, and request (the HASHREQUESTKEY) is
                                // forwarded as the token key.
                                mButtonPayNow.setVisibility(View.VISIBLE);
                                mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);

                                // Call method to perform World Payments with product list
                                worldPaymentMultiProduct(mProductList,request);


                        } else {
                            hideProgressDialog();
                            Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                            mButtonPayNow.setVisibility(View.GONE);
                            mButtonPayPartialFee.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * Records the pending transaction on the server before the multi-product checkout. The
     * endpoint and amount depend on state. If is3Pre is "1", the discounted case sends
     * getTotalAmounts3per with final argument "3", and the other case sends getTotalAmount with
     * "2". Otherwise, type "0" uses getUpdateonlineTrancation, and type "2" uses
     * updatePartialTrancations with mType "3" for the term tab or "2" for the other tab. Type "1"
     * without is3Pre creates no request.
     */
    public void updateonlineTrancation(String frequencyId, String mPid,String merchantId,String transactionId, String request) {
        showProgressDialog();
        mGetMultiProductInfo = null;
        String mType = "";
        String headId = getHeadId();
        if (is3Pre.equals("1")) {
            if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())){
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmounts3per(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "3"
                );
            }
            else {
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2"
                );
            }
        } else {
            if (type.equals("0")) {
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2"
                );
            } else if (type.equals("2")) {
                if (checkedItem == 1) {
                    mType = "3";
                } else if (checkedItem == 2) {
                    mType = "2";
                }

                mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2",
                        mType,
                        headId,
                        getTotalAmount()
                );
            }
        }

        // A null request means no branch above matched, so the user sees "Failed to initiate
        // transaction" and no checkout opens.
        if (mGetMultiProductInfo != null) {
            mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    Log.d(TAG, "Request URL: " + response.raw().request().url());
                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                String responseBody = response.body().toString();
                                Log.d(TAG, "Response Body: " + responseBody); // Log response body

                                // Attempt to parse the response body as JSON
                                JSONObject mMainObject = new JSONObject(responseBody);
                                String mStatusCode = mMainObject.getString("Status Code");
                                Log.d(TAG, "Status Code: " + mStatusCode); // Log status code

                                // Only a "01" status continues to callMultiProductInfo. The dialog
                                // is hidden first because that method shows none of its own.
                                if (mStatusCode.equals("01")) {
                                    hideProgressDialog();
                                    callMultiProductInfo(frequencyId, mPid,request);

                                } else {
                                    hideProgressDialog();
                                    Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.e(TAG, "Response body is null");
                                hideProgressDialog();
                                Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSON parsing error: " + e.getMessage(), e);
                            hideProgressDialog();
                            Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgressDialog();
                        Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Log.d(TAG, t.getMessage());
                    hideProgressDialog();
                    Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e(TAG, "mGetMultiProductInfo is null");
            hideProgressDialog();
            Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The single-account counterpart of updateonlineTrancation. It picks the same endpoint and
     * amount by the same branches, but on a "01" status it opens the checkout with one item
     * through worldLinePayment. The gateway fields are passed through unchanged so the checkout
     * request uses the same merchant values that came back from the gateway details.
     */
    public void updateonlineTrancations(String merchantId, String merchantKey, String productId, String clientCode, String customerAccountNo, String requestKey, String responseKey,String transactionId) {
        showProgressDialog();
        mGetMultiProductInfo = null;
        String mType = "";
        String headId = getHeadId();
        if (is3Pre.equals("1")) {
            if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())){
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmounts3per(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "3"
                );
            }
            else {
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2"
                );
            }
        } else {
            if (type.equals("0")) {
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2"
                );
            } else if (type.equals("2")) {
                if (checkedItem == 1) {
                    mType = "3";
                } else if (checkedItem == 2) {
                    mType = "2";
                }

                mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
                        AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmount(),
                        transactionId,
                        transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "10",
                        "2",
                        mType,
                        headId,
                        getTotalAmount()
                );
            }
        }

        // Returning here keeps a null request from being enqueued when no branch matched.
        if (mGetMultiProductInfo == null) {
            hideProgressDialog();
            Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
            return;
        }
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, "Request URL: " + response.raw().request().url());
                // The dialog is dismissed once at the top, so every branch below only needs its
                // toast.
                hideProgressDialog();

                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            String responseBody = response.body().toString();
                            Log.d(TAG, "Response Body: " + responseBody); // Log response body

                            JSONObject mMainObject = new JSONObject(responseBody);
                            String mStatusCode = mMainObject.getString("Status Code");
                            Log.d(TAG, "Status Code: " + mStatusCode); // Log status code

                            if ("01".equals(mStatusCode)) {
                                // worldLinePayment hashes with requestKey. A JSONException thrown
                                // while it builds the request is caught below and shown as
                                // "Failed".
                                worldLinePayment(merchantId,   merchantKey, productId, clientCode, customerAccountNo, requestKey, responseKey);
                            } else {
                                Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e(TAG, "Response body is null");
                            Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON parsing error: " + e.getMessage(), e);
                        Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "Response not successful: " + response.code());
                    Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, "Failure message: " + t.getMessage());
                hideProgressDialog();
                Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts a successful checkout back to the server with the order and gateway payment ids taken
     * from the checkout result. The amount and frequency ids are recomputed from the current
     * selection, so the selection must be unchanged between opening the checkout and this call.
     * Every failure path tells the user that the payment went through but the record update
     * failed.
     */
    public void callCollectFeeDetails() {
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(
                AppUtils.G_SCHOOLCODE,
                mAcYearClassId,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcademicYearBean.getAcademicYearId(),
                getFrequencyId(),
                getTotalAmount() + "",
                orderId,payUMoneyId);
        String collectFeeRequest = AppUtils.G_SCHOOLCODE+" "+AppUtils.G_CLASSID+" "+
                AppUtils.G_USERID+" "+mAcademicYearBean.getAcademicYear()+" "+
                mAcademicYearBean.getAcademicYearId()+" "+ getFrequencyId()+" "+
                getTotalAmount() + " "+ orderId + " " +
                payUMoneyId;

        showProgressDialog();
        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful()) {
                    String mResultMessage = "";
                    try {
                        JSONObject mMainObject = new JSONObject(response.body().toString());
                        // Only the first TransactionResult Status is read. A missing array leaves
                        // an empty message, which handleResultOfPostPaidFeeInfo reports as a
                        // failed transaction.
                        JSONArray mJsonArrayTransactionResult = mMainObject.optJSONArray("TransactionResult");

                        if (mJsonArrayTransactionResult != null && mJsonArrayTransactionResult.length() > 0) {
                            JSONObject mObjectResult = mJsonArrayTransactionResult.optJSONObject(0);
                            mResultMessage = mObjectResult.optString("Status");
                        }

                        hideProgressDialog();
                        handleResultOfPostPaidFeeInfo(mResultMessage);

                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage() + " \n " + response.raw().request().url());
                        hideProgressDialog();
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
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "Transaction successful, Failed to update the transaction details");
            }
        });
    }

    /**
     * Setting a new adapter makes the Spinner report its initial selection. That reaches
     * onItemSelected and starts the class-id and fee requests for the first year. A null or empty
     * list shows the no-data view instead.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> feeDueAcademicYearBeans) {
        if (feeDueAcademicYearBeans != null && feeDueAcademicYearBeans.size() > 0) {
            AcademicAdapter mAcademicYearAdapter = new AcademicAdapter(ActivityWorldLineNew.this, feeDueAcademicYearBeans);
            mSpAcademicYear.setAdapter(mAcademicYearAdapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);
        } else {
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the list adapter. is3Pre "1" always uses Precent3FeeInfoAdapter. Otherwise
     * AcademicYearFeeInfoAtomAdapter gets mode "0" on the term tab and "1" on the other tab.
     * isPreviousYearPending passes the bean's pending flag on as 1 or 0. A null or empty list
     * hides the ListView and shows a long toast.
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> academicYearFeeInfoList) {
        if (academicYearFeeInfoList != null && academicYearFeeInfoList.size() > 0) {
            int isPreviousYearPending = mAcademicYearBean.isHasPendingAmount() ? 1 : 0;
            if (is3Pre.equals("1")) {
                mAdapters3Present = new Precent3FeeInfoAdapter(
                        ActivityWorldLineNew.this,
                        R.layout.row_academic_year_fee_info,
                        academicYearFeeInfoList,
                        paymentStatus,
                        isPreviousYearPending,
                        this);
                mLytAcademicFeeInfo.setAdapter(mAdapters3Present);
            } else {
                if (checkedItem == 1) {
                    mAdapter = new AcademicYearFeeInfoAtomAdapter(
                            ActivityWorldLineNew.this,
                            R.layout.row_academic_year_fee_info,
                            academicYearFeeInfoList,
                            paymentStatus,
                            isPreviousYearPending,
                            this,
                            "0"
                    );
                    mLytAcademicFeeInfo.setAdapter(mAdapter);
                }
                else if  (checkedItem == 2) {
                    mAdapter = new AcademicYearFeeInfoAtomAdapter(
                            ActivityWorldLineNew.this,
                            R.layout.row_academic_year_fee_info,
                            academicYearFeeInfoList,
                            paymentStatus,
                            isPreviousYearPending,
                            this,
                            "1"
                    );
                    mLytAcademicFeeInfo.setAdapter(mAdapter);
                }
            }

            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);
        } else {
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(ActivityWorldLineNew.this, "No payment details available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A Status of "01" produces a message with the recomputed total. For example, selected
     * YETTOPAY values "1200.50" and "800" give 2000.5, so the text reads "Your payment of ₹.
     * 2000.5 was successful!". Any other status, including null, leaves the message empty and puts
     * the failure text in the title. Both cases go through the same success-styled dialog.
     */
    public void handleResultOfPostPaidFeeInfo(String mResultMessage) {
        String message = "";
        String title;

        if (mResultMessage != null && mResultMessage.equals("01")) {
            message = "Your payment of \u20b9. " + getTotalAmount() + " was successful!";
            title = "Transaction successful";
        } else {
            title = "Transaction failed. Please contact school admin.";
        }

        showDialogSuccessMessage
                (message, title);
     }


    /**
     * Wrapped in runOnUiThread so the dialog can be raised from any callback. Pressing Done
     * reloads the fee list, which also clears the static selection.
     */
    private void showDialogSuccessMessage(String message, String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AnimDialog(ActivityWorldLineNew.this)
                        .createAnimatedSingleDialog()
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
                                 callGetAcademicYearFeeInfo();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sums YETTOPAY over the selected rows of whichever adapter is3Pre picks. For example, "1500"
     * and "250.50" give 1750.5, and an empty selection gives 0.0. A non-numeric YETTOPAY,
     * including an empty string, makes Double.parseDouble throw NumberFormatException.
     */
    private double getTotalAmount() {
        double mAmount = 0.0;

        if (is3Pre.equals("1")) {
            for (AcademicYearFeeInfo selectedItem : mAdapters3Present.selectedDataList) {
                mAmount += Double.parseDouble(selectedItem.getmYetToPay());
            }
        } else {
            for (AcademicYearFeeInfo selectedItem : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                mAmount += Double.parseDouble(selectedItem.getmYetToPay());
            }
        }

        return mAmount;
    }

    /**
     * Unlike getTotalAmount, this sums each selected row's TOTAL AMOUNT rather than YETTOPAY. It
     * is used only for the discounted transaction update.
     */
    private double getTotalAmounts3per() {
        double mAmount = 0.0;

        for (AcademicYearFeeInfo selectedItem : mAdapters3Present.selectedDataList) {
            mAmount += Double.parseDouble(selectedItem.getmTotalAmount());
        }

        return mAmount;
    }




    /**
     * Joins the selected rows' frequency ids with commas. A comma is prepended to each id and the
     * first character is then cut off, so ids 11 and 12 give ",11,12" and then "11,12". With no
     * row selected the string is empty and substring(1) throws StringIndexOutOfBoundsException.
     */
    private String getFrequencyId() {
        String mFrequencyId = "";

        if (is3Pre.equals("1")) {
            for (AcademicYearFeeInfo selectedItem : mAdapters3Present.selectedDataList) {
                mFrequencyId = mFrequencyId + "," + selectedItem.getmFrequencyId();
            }
        } else {
            for (AcademicYearFeeInfo selectedItem : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                mFrequencyId = mFrequencyId + "," + selectedItem.getmFrequencyId();
            }
        }

        return mFrequencyId.substring(1);
    }

    /**
     * Builds the comma list of head ids the same way as getFrequencyId, in the same row order, so
     * the two lists line up position by position. An empty selection throws in the same way.
     */
    private String getHeadId() {
        String mHeadId = "";

        if (is3Pre.equals("1")) {
            for (AcademicYearFeeInfo selectedItem : mAdapters3Present.selectedDataList) {
                mHeadId = mHeadId + "," + selectedItem.getmHeadId();
            }
        } else {
            for (AcademicYearFeeInfo selectedItem : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                mHeadId = mHeadId + "," + selectedItem.getmHeadId();
            }
        }

        return mHeadId.substring(1);
    }

    /**
     * A year pick stores the bean that every later request reads, then resolves the class. When
     * offline, the class id is cleared so a later request cannot reuse the one from the previous
     * year.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        positionOfCurrentYearSelection = position;
        mAcademicYearBean = (FeeDueAcademicYearBean) parent
                .getAdapter().getItem(position);

        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        } else {
            mAcYearClassId = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    "No Internet Connection");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Debounce example: taps at 5000 ms and 5600 ms keep only the first (600 < 1000), while a tap
     * at 6100 ms is accepted (1100 since the last accepted tap). Pay now needs a non-empty adapter
     * selection, then a father phone and email (otherwise the update dialog opens), then a grade
     * category, before the gateway request starts. Partial payment passes the year, year id and
     * class id to ActivityPartialPayment.
     */
    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            // Ignore this click as it's too soon after the last one
            return;
        }
        lastClickTime = currentTime;

        if (view.getId() == R.id.btn_pay_now) {
            if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null && AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {
                if (!AppUtils.G_FATHER_PHONE_NUMBER.equals("") && !AppUtils.G_FATHER_EMAIL.equals("")) {
                    if (!AppUtils.G_GRADE_CATEGORY.equals("")) {
                        callGetPaymentGatewayInfo();
                    } else {
                        AppUtils.showAlert(mContext, "Alert",
                                "Please contact your school inorder to process the payment and update the Grade Category");
                    }
                } else {
                    showEmailPhoneNumberUpdateDialog();
                }
            } else {
                Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_pay_partial) {
            Intent mIntent = new Intent(mContext, ActivityPartialPayment.class);
            mIntent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            mIntent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            mIntent.putExtra("class_id", mAcYearClassId);
            startActivity(mIntent);
        } else if (view.getId() == R.id.textViewPaymentInstruction || view.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }


    /**
     * The swipe spinner is stopped at once, because the requests show their own dialogs.
     * Refreshing reloads the year list, and the new adapter restarts the whole chain from the
     * first year.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);

        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the contact details that Pay now requires. The dialog cannot be dismissed by back
     * or outside taps, only by its toolbar or a successful update. Email must match
     * Patterns.EMAIL_ADDRESS, and the phone only has to be non-empty. A Status of "02" counts as
     * success: the local user record gets the phone, and the AppUtils globals and default
     * SharedPreferences get both values. The user then has to tap Pay now again.
     */
    private void showEmailPhoneNumberUpdateDialog() {

        Dialog dialogUpdateEmailPhone = new Dialog(mContext);
        dialogUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (dialogUpdateEmailPhone.getWindow() != null) {
            layoutParams.copyFrom(dialogUpdateEmailPhone.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogUpdateEmailPhone.getWindow().setAttributes(layoutParams);
            dialogUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogUpdateEmailPhone.setCancelable(false);

        Toolbar toolbar = dialogUpdateEmailPhone.findViewById(R.id.toolbarUpdate);
        EditText textViewEmail = dialogUpdateEmailPhone.findViewById(R.id.editTextEmail);
        EditText textViewPhoneNumber = dialogUpdateEmailPhone.findViewById(R.id.editTextNumber);
        ProgressBar progressBar = dialogUpdateEmailPhone.findViewById(R.id.progressBar);
        Button buttonUpdate = dialogUpdateEmailPhone.findViewById(R.id.buttonUpdate);

        textViewEmail.setText(AppUtils.G_FATHER_EMAIL);
        textViewPhoneNumber.setText(AppUtils.G_FATHER_PHONE_NUMBER);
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
                // While a request is running, the button cancels it. Retrofit then reports the
                // call through onFailure with isCanceled true, and that callback resets the flag
                // and progress bar without an alert.
                if (mIsUpdatingEmailPhone) {
                    if (mGetUpdateEmailPhoneNumber != null)
                        mGetUpdateEmailPhoneNumber.cancel();
                    buttonUpdate.setText("Update");
                    return;
                }

                String mEmail = textViewEmail.getText().toString().trim();
                String mPhone = textViewPhoneNumber.getText().toString().trim();

                if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
                    textViewEmail.setError("* Please enter valid email id");
                    return;
                }
                if (mPhone.equals("")) {
                    textViewPhoneNumber.setError("* Please enter valid Phone number");
                    return;
                }
                if (!AppUtils.isOnline(mContext)) {
                    AppUtils.showAlert(
                            mContext,
                            getResources().getString(R.string.app_name),
                            "No Internet Connection"
                    );
                    return;
                }
                mIsUpdatingEmailPhone = true;
                buttonUpdate.setText("Cancel");
                progressBar.setVisibility(View.VISIBLE);

                mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(
                        AppUtils.G_SCHOOLCODE,
                        AppUtils.G_USERID,
                        mEmail,
                        mPhone
                );
                mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject mMainObject = new JSONObject(response.body().toString());
                                JSONArray mJsonArrayResult = mMainObject.getJSONArray("STATUS");
                                JSONObject mObjectStatus = mJsonArrayResult.getJSONObject(0);

                                if (mObjectStatus.getString("Status").equals("02")) {
                                    AppUserHelper mAppUserHelper = new AppUserHelper(mContext);
                                    UserClass mUser = mAppUserHelper.getUserDetail(AppUtils.G_USERID);
                                    mUser.setFatherMobileNumber(mPhone);
                                    mAppUserHelper.updateUser(AppUtils.G_USERID, mUser);

                                    AppUtils.G_FATHER_EMAIL = mEmail;
                                    AppUtils.G_FATHER_PHONE_NUMBER = mPhone;

                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                    editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                    editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                    editor.apply();

                                    progressBar.setVisibility(View.GONE);

                                    dialogUpdateEmailPhone.dismiss();
                                    Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    AppUtils.showAlert(
                                            mContext,
                                            getResources().getString(R.string.app_name),
                                            "Failed to update details"
                                    );
                                }
                                buttonUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;

                            } catch (JSONException e) {
                                buttonUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;
                                progressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                                AppUtils.showAlert(
                                        mContext,
                                        getResources().getString(R.string.app_name),
                                        "Failed to update details"
                                );
                            }
                        } else {
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                            progressBar.setVisibility(View.GONE);
                            AppUtils.showAlert(
                                    mContext,
                                    getResources().getString(R.string.app_name),
                                    "Failed to update details"
                            );
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        buttonUpdate.setText("Update");
                        mIsUpdatingEmailPhone = false;
                        progressBar.setVisibility(View.GONE);
                        if (!call.isCanceled()) {
                            AppUtils.showAlert(
                                    mContext,
                                    getResources().getString(R.string.app_name),
                                    "Failed to update details"
                            );
                        }
                    }
                });
            }
        });

        dialogUpdateEmailPhone.show();
    }

    /**
     * Builds the single-item checkout request. The amount string is String.valueOf of the double
     * total, so 1750.5 becomes "1750.5" and 2000 becomes "2000.0". The same string goes into the
     * hash and into the amount fields, which keeps the token consistent with the request. transId
     * must already hold the id sent in the server update.
     */
    private void worldLinePayment(String merchantId, String salt, String productId, String clientCode, String customerAccountNo, String requestKey, String responseKey) throws JSONException {
        // Convert amount to string
        String totalAmount = String.valueOf(getTotalAmount());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        date = dateFormat.format(new Date());

        // Set up consumer data
        ConsumerData consumerData = new ConsumerData(
                merchantId, // Merchant ID
                transId,  // Unique transaction ID
                totalAmount, // Total amount as String
                "",   // Account Number (optional)
                AppUtils.G_ADMISSION_NO, // Consumer ID
                AppUtils.G_FATHER_PHONE_NUMBER, // Consumer Mobile No
                AppUtils.G_FATHER_EMAIL, // Consumer Email ID
                "", // Debit Start Date
                "", // Debit End Date
                "", // Maximum Amount
                "", // Amount Type
                "", // Frequency
                "", // Card Number
                "", // Expiration Month
                "", // Expiration Year
                ""  // CVV Code
        );

        // Generate the secure hash using the requestKey
        String hash = generateHash(consumerData, requestKey);

        // Create the JSON object for the payment request
        JSONObject req = new JSONObject();

        // These flags are passed to the checkout SDK as-is.
        JSONObject featuresInfo = new JSONObject();
        featuresInfo.put("enableExpressPay", true);
        featuresInfo.put("enableInstrumentDeRegistration", true);
        featuresInfo.put("enableAbortResponse", true);
        featuresInfo.put("enableMerTxnDetails", true);
        req.put("features", featuresInfo);

        // merchantId, txnId, amount, consumerId, consumerMobileNo and consumerEmailId repeat the
        // values that were hashed into the token. A change to any of them here must also be made
        // in ConsumerData above, or the token will not match.
        JSONObject consumerDataObject = new JSONObject();
        consumerDataObject.put("deviceId", "AndroidSH2");
        consumerDataObject.put("token", hash);
        consumerDataObject.put("paymentMode", "all");
        consumerDataObject.put("merchantLogoUrl", "https://www.paynimo.com/CompanyDocs/company-logo-vertical.png");
        consumerDataObject.put("merchantId", merchantId);
        consumerDataObject.put("txnId", transId);
        consumerDataObject.put("amount", totalAmount);
        consumerDataObject.put("consumerId", AppUtils.G_ADMISSION_NO);
        consumerDataObject.put("consumerMobileNo", AppUtils.G_FATHER_PHONE_NUMBER);
        consumerDataObject.put("consumerEmailId", AppUtils.G_FATHER_EMAIL);
        consumerDataObject.put("currency", "INR");
        // The cart description joins the student name, admission number and class name with
        // commas. mClassName comes from the class-id response.
        consumerDataObject.put("cartDescription", AppUtils.G_NAME + "," + AppUtils.G_ADMISSION_NO + "," + mClassName);

        // Single item carrying the whole amount
        JSONArray shoppingCartDetailsArray = new JSONArray();
        JSONObject shoppingCartDetailsObject = new JSONObject();
        // One item carries the full amount with zero commission, so the item total equals the
        // request amount.
        shoppingCartDetailsObject.put("itemId", "first");
        shoppingCartDetailsObject.put("amount", totalAmount);
        shoppingCartDetailsObject.put("comAmt", "0"); // Commission Amount
        shoppingCartDetailsArray.put(shoppingCartDetailsObject);
        consumerDataObject.put("items", shoppingCartDetailsArray);

        JSONObject webStyleColor = new JSONObject();
        webStyleColor.put("PRIMARY_COLOR_CODE", "#45beaa");
        webStyleColor.put("SECONDARY_COLOR_CODE", "#ffffff");
        webStyleColor.put("BUTTON_COLOR_CODE_1", "#2d8c8c");
        webStyleColor.put("BUTTON_COLOR_CODE_2", "#ffffff");
        consumerDataObject.put("customStyle", webStyleColor);

        req.put("consumerData", consumerDataObject);

        // The result comes back asynchronously to wlCheckoutPaymentResponse or
        // wlCheckoutPaymentError through the listener registered in onCreate.
        WLCheckoutActivity.open(ActivityWorldLineNew.this, req);
    }

    /**
     * Same request shape as worldLinePayment, but merchantKey fills both the hashed merchant field
     * and the merchantId entry, and the cart lists one item per product from callMultiProductInfo.
     * The top-level amount is the selection total, while the item amounts come from the server's
     * split.
     */
    private void worldPaymentMultiProduct(List<AtomProduct> mProductList, String requestKey) throws JSONException {
        // Convert amount to string
        String totalAmount = String.valueOf(getTotalAmount());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        date = dateFormat.format(new Date());

        // Set up consumer data
        ConsumerData consumerData = new ConsumerData(
                merchantKey, // Merchant ID
                transId,  // Unique transaction ID
                totalAmount, // Total amount as String
                "",   // Account Number (optional)
                AppUtils.G_ADMISSION_NO, // Consumer ID
                AppUtils.G_FATHER_PHONE_NUMBER, // Consumer Mobile No
                AppUtils.G_FATHER_EMAIL, // Consumer Email ID
                "", // Debit Start Date
                "", // Debit End Date
                "", // Maximum Amount
                "", // Amount Type
                "", // Frequency
                "", // Card Number
                "", // Expiration Month
                "", // Expiration Year
                ""  // CVV Code
        );

        // Generate the secure hash using the requestKey
        String hash = generateHash(consumerData, requestKey);

        // Create the JSON object for the payment request
        JSONObject req = new JSONObject();

        JSONObject featuresInfo = new JSONObject();
        featuresInfo.put("enableExpressPay", true);
        featuresInfo.put("enableInstrumentDeRegistration", true);
        featuresInfo.put("enableAbortResponse", true);
        featuresInfo.put("enableMerTxnDetails", true);
        req.put("features", featuresInfo);

        JSONObject consumerDataObject = new JSONObject();
        consumerDataObject.put("deviceId", "AndroidSH2");
        consumerDataObject.put("token", hash);
        consumerDataObject.put("paymentMode", "all");
        consumerDataObject.put("merchantLogoUrl", "https://www.paynimo.com/CompanyDocs/company-logo-vertical.png");
        consumerDataObject.put("merchantId", merchantKey);
        consumerDataObject.put("txnId", transId);
        consumerDataObject.put("amount", totalAmount);
        consumerDataObject.put("consumerId", AppUtils.G_ADMISSION_NO);
        consumerDataObject.put("consumerMobileNo", AppUtils.G_FATHER_PHONE_NUMBER);
        consumerDataObject.put("consumerEmailId", AppUtils.G_FATHER_EMAIL);
        consumerDataObject.put("currency", "INR");
        consumerDataObject.put("cartDescription", AppUtils.G_NAME + "," + AppUtils.G_ADMISSION_NO + "," + mClassName);

        // Create the shoppingCartDetails JSON object
        JSONArray shoppingCartDetailsArray = new JSONArray();

        // Initialize the shoppingCartDetails for each AtomProduct
        try {
            for (AtomProduct atomProduct : mProductList) {
                JSONObject shoppingCartDetailsObject = new JSONObject();
                // Each product amount is reformatted to one decimal with the device's default
                // locale. For example, "500" becomes "500.0" under an English locale. A
                // non-numeric amount throws NumberFormatException, which the JSONException catch
                // here does not handle.
                String newAmount = String.format("%.1f", Double.parseDouble(atomProduct.getAmount()));
                shoppingCartDetailsObject.put("itemId", atomProduct.getProductId()); // Product ID
                shoppingCartDetailsObject.put("amount", newAmount); // Amount
                shoppingCartDetailsObject.put("comAmt", "0"); // Commission Amount
                shoppingCartDetailsArray.put(shoppingCartDetailsObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Add the shoppingCartDetails to the consumerDataObject
        consumerDataObject.put("items", shoppingCartDetailsArray);

        JSONObject webStyleColor = new JSONObject();
        webStyleColor.put("PRIMARY_COLOR_CODE", "#45beaa");
        webStyleColor.put("SECONDARY_COLOR_CODE", "#ffffff");
        webStyleColor.put("BUTTON_COLOR_CODE_1", "#2d8c8c");
        webStyleColor.put("BUTTON_COLOR_CODE_2", "#ffffff");

        // Apply the style settings to the checkout screen
        consumerDataObject.put("customStyle", webStyleColor);

        req.put("consumerData", consumerDataObject);

        WLCheckoutActivity.open(ActivityWorldLineNew.this, req);
    }

    /**
     * Parses the checkout result. The msg field is split on '|', and the code reads six fields, so
     * a msg with fewer fields throws ArrayIndexOutOfBoundsException. orderId and payUMoneyId are
     * stored before the status is checked, so any result overwrites them. "0300" posts the payment
     * through callCollectFeeDetails. "0398" and "0396" show "Payment Failed !". "0399" and "0392"
     * show "Payment Cancelled !". Any other code shows nothing.
     */
    @Override
    public void wlCheckoutPaymentResponse(JSONObject jsonObject) {
        hideProgressDialog();
        Log.d(TAG, jsonObject.toString());
        String jsonString = jsonObject.toString();
        String worldLneMsg;
        try {
            // The result is re-parsed from its string form. A missing msg or merchant_code key
            // throws JSONException, which is only printed, so the user sees no dialog.
            JSONObject jsonObject1 = new JSONObject(jsonString);
            worldLneMsg = jsonObject1.getString("msg");
            jsonObject1.getString("merchant_code");
            // Split the worldLneMsg by '|'
            String[] parts = worldLneMsg.split("\\|");
            // Extract the status code from the first part
            String statusCode = parts[0];

            String transactionId = parts[1];

            String date = parts[2];

            // Fourth part holds the order id
            orderId = parts[3];

            String transactionMode = parts[4];

            // Sixth part holds the gateway payment id
            payUMoneyId = parts[5];

            if (statusCode.equals("0300")) {
                callCollectFeeDetails();
            } else if (statusCode.equals("0398")) {
                showDialogMessage("Payment Failed !");
            } else if (statusCode.equals("0399")) {
                showDialogMessage("Payment Cancelled !");
            } else if (statusCode.equals("0396")) {
                showDialogMessage("Payment Failed !");
            } else if (statusCode.equals("0392")) {
                showDialogMessage("Payment Cancelled !");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is left as it is here. Only the failure dialog is raised, and its Done
     * button reloads the fee list.
     */
    @Override
    public void wlCheckoutPaymentError(JSONObject jsonObject) {
        Log.d(TAG, jsonObject.toString());
        showDialogMessage("Payment Failed");

    }
    /**
     * Builds the checkout token. The sixteen ConsumerData fields and the salt are joined with '|'
     * in a fixed order that must not change. With the nine card and mandate fields empty, the
     * email is followed by ten pipes and then the salt. The joined string is UTF-8 encoded and
     * SHA-512 hashed.
     */
    private String generateHash(ConsumerData consumerData, String salt) {
        try {
            // Combine all consumer data and the salt into a single string
            String data = consumerData.merchantId + "|" +
                    consumerData.txnId + "|" +
                    consumerData.totalAmount + "|" +
                    consumerData.accountNo + "|" +
                    consumerData.consumerId + "|" +
                    consumerData.consumerMobileNo + "|" +
                    consumerData.consumerEmailId + "|" +
                    consumerData.debitStartDate + "|" +
                    consumerData.debitEndDate + "|" +
                    consumerData.maxAmount + "|" +
                    consumerData.amountType + "|" +
                    consumerData.frequency + "|" +
                    consumerData.cardNumber + "|" +
                    consumerData.expMonth + "|" +
                    consumerData.expYear + "|" +
                    consumerData.cvvCode + "|" +
                    salt;
            // Use SHA-512 hashing algorithm
            MessageDigest digest = MessageDigest.getInstance("SHA-512");

            // Hash the data and get the byte array
            byte[] hash = digest.digest(data.getBytes(StandardCharsets.UTF_8));

            // Convert bytes to a hex string
            StringBuilder hexString = new StringBuilder();
            // Formatter treats a negative byte as unsigned, so each of the 64 digest bytes becomes
            // exactly two lowercase hex digits, giving a 128-character token.
            for (byte b : hash) {
                hexString.append(String.format("%02x", b));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns null only when SHA-512 is unavailable, in which case the request carries a null
        // token.
        return null;
    }

    /**
     * Maps the stored "theme" int (1 to 10) to a style. A missing key or any other value leaves
     * the manifest theme in place. The default of 3 is never used, because the key is checked
     * first. This no-argument helper calls the Activity's setTheme(int) overload.
     */
    private void setTheme() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (mPreferences.contains("theme")) {
            int mThemeKey = mPreferences.getInt("theme", 3);

            if (mThemeKey == 1) {
                setTheme(R.style.AppThemeRed);
            } else if (mThemeKey == 2) {
                setTheme(R.style.AppThemeOrange);
            } else if (mThemeKey == 3) {
                setTheme(R.style.AppTheme);
            } else if (mThemeKey == 4) {
                setTheme(R.style.AppThemeBlue);
            } else if (mThemeKey == 5) {
                setTheme(R.style.AppThemeBlueDark);
            } else if (mThemeKey == 6) {
                setTheme(R.style.AppThemePurple);
            } else if (mThemeKey == 7) {
                setTheme(R.style.AppThemeLavondor);
            } else if (mThemeKey == 8) {
                setTheme(R.style.AppThemePink);
            } else if (mThemeKey == 9) {
                setTheme(R.style.AppThemeRose);
            } else if (mThemeKey == 10) {
                setTheme(R.style.AppThemeBrown);
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces the mDialog reference. The key listener returns
     * true for every key, so back dismisses the dialog without also reaching the activity.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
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
     * Does nothing when no dialog has been shown yet or the last one is already dismissed, so
     * error paths can call it freely.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }


    /**
     * The title is always "Transaction Failed", even when the message reports a cancellation.
     * Pressing Done reloads the fee list, and that reload clears the static selection.
     */
    private void showDialogMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AnimDialog(ActivityWorldLineNew.this)
                        .createAnimatedSingleDialog()
                        .setAnimation("failed_anim.json")
                        .setBackgroundColor(R.color.white)
                        .setButton1BackgroundColor(R.color.black)
                        .setTitle("Transaction Failed")
                        .setTitleColor(R.color.colorRed)
                        .setContentColor(R.color.black)
                        .setContent("         " + message)
                        .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                            @Override
                            public void onClicked(Dialog dialog) {
                                callGetAcademicYearFeeInfo();
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });


    }
    /**
     * Called by the fee adapters when a row's details are tapped. It opens the head-wise fee
     * breakdown for that row.
     */
    @Override
    public void onClicListner(String headId, String frequencyId) {
        getFeeDetails(headId, frequencyId);
    }

    /**
     * Fetches the head-wise fee structure for one head and frequency of the current year and
     * class. It reuses the mGetMultiProductInfo handle. A "01" status turns each
     * HEADWISEFEESTRUCTURE entry into a FeeStructure of Head and Total Fee, in server order, and
     * shows them in a popup. Every other outcome shows a "Failed" toast.
     */
    public void getFeeDetails(String headId, String frequencyId) {
       showProgressDialog();
        mGetMultiProductInfo = mAPIPlaceHolder.getFeeStructure(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcYearClassId,
                headId,
                mAcademicYearBean.getAcademicYear(),
                frequencyId
        );
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, "Request URL: " + response.raw().request().url());
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            String responseBody = response.body().toString();
                            Log.d(TAG, "Response Body: " + responseBody); // Log response body

                            // The body is converted through getAsJsonObject before parsing, so a
                            // non-object body throws IllegalStateException, which the
                            // JSONException catch below does not handle.
                            JSONObject mainObject = new JSONObject(response.body().getAsJsonObject().toString());
                            String statusCode = mainObject.getString("Status Code");
                            if (statusCode.equals("01")) {
                                hideProgressDialog();
                                JSONArray feeStructureArray = mainObject.getJSONArray("HEADWISEFEESTRUCTURE");
                                // Prepare the list for fee structure data
                                List<FeeStructure> feeList = new ArrayList<>();

                                // Loop through the array and extract data
                                for (int i = 0; i < feeStructureArray.length(); i++) {
                                    JSONObject feeObject = feeStructureArray.getJSONObject(i);

                                    String totalFee = feeObject.getString("Total Fee");
                                    String head = feeObject.getString("Head");

                                    feeList.add(new FeeStructure(head, totalFee));
                                }

                                // Show a popup with the collected data
                                showFeeStructurePopup(feeList);
                            } else {
                                hideProgressDialog();
                                Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e(TAG, "Response body is null");
                            hideProgressDialog();
                            Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "JSON parsing error: " + e.getMessage(), e);
                        hideProgressDialog();
                        Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideProgressDialog();
                    Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the fee breakdown in a RecyclerView inside a dialog with a transparent window
     * background, so only the layout's own shape is visible. The close icon is the only control
     * inside the dialog; Dialog's default cancelable setting is left as is.
     */
    private void showFeeStructurePopup(List<FeeStructure> feeList) {
        // Create dialog for the popup
        Dialog feePopupDialog = new Dialog(mContext);
        feePopupDialog.setContentView(R.layout.fee_payment_layout);
        Objects.requireNonNull(feePopupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Initialize views in the dialog
        ImageView btnClose = feePopupDialog.findViewById(R.id.btnClose);
        RecyclerView recyclerViewFeeDetails = feePopupDialog.findViewById(R.id.recyclerView);

        // Set up the RecyclerView
        recyclerViewFeeDetails.setLayoutManager(new LinearLayoutManager(mContext));
        FeeStructureAdapter feeStructureAdapter = new FeeStructureAdapter(mContext, feeList);
        recyclerViewFeeDetails.setAdapter(feeStructureAdapter);

        // Set click listener to close the dialog
        btnClose.setOnClickListener(v -> feePopupDialog.dismiss());

        // Show the dialog
        feePopupDialog.show();
    }
}
