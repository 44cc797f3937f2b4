/*
 * Lets a signed-in user pick an academic year, load its fee rows, select some and pay them through
 * Razorpay Checkout. The chain runs onCreate, then callGetFreeDueAcademicYear (fills the year
 * spinner), onItemSelected, callGetAcYearClassId, callGetAcademicYearFeeInfo and
 * handleResponseData, which picks the fee tab and builds a list adapter. Pay Now runs
 * callGetPaymentGatewayInfo, generateRazorPayOrderId, updateonlineTrancation and
 * startRazorPayPaymentGateway, and onPaymentSuccess then posts transfers and collection details.
 * State is shared through fields: mAcademicYearBean and mAcYearClassId must be set before any fee
 * call, while is3Pre and checkedItem decide which adapter's selected rows every amount and id
 * helper reads.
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
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.adapters.ActivityHeadAdapter;
import com.alsania.adapters.FeeStructureAdapter;
import com.alsania.adapters.Precent3FeeInfoAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.ItemFeePopupListener;
import com.alsania.listeners.OnSelectionChangedListener;
import com.alsania.listeners.TotalAmountListener;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.ActivityFeeHeads;
import com.alsania.models.AtomProduct;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.models.FeeStructure;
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * The listener interfaces let the fee list adapters call back into this screen. They report row
 * taps through onClicListner, selection changes through onSelectionChanged, and ready-made totals
 * through onTotalAmountChanged. Implementing PaymentResultWithDataListener is how Razorpay
 * Checkout delivers its outcome to onPaymentSuccess or onPaymentError once the checkout opened in
 * startRazorPayPaymentGateway closes.
 */
public class ActivityRazorNewPayment extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ItemFeePopupListener, OnSelectionChangedListener, TotalAmountListener , PaymentResultWithDataListener {
    public static String TAG = "ActivityAtomPayment";
    /**
     * Milliseconds, compared against differences of SystemClock.elapsedRealtime in onClick. A tap
     * that comes less than this long after the last accepted tap is dropped. For example, taps at
     * 5000 ms and 5600 ms keep only the first, while a third tap at 6100 ms is accepted because
     * 6100 - 5000 = 1100 is not below 1000.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private Context mContext;
    private RelativeLayout mLytPayment;
    private Spinner mSpAcademicYear;
    private ListView mLytAcademicFeeInfo;
    private TextView  mTvNoPaymentData;
    private LinearLayout mButtonLayout;
    private TextView textViewTotalAmt;
    private Dialog mDialog;
    private String transId = "";
    private LinearLayout mRadioGrpOption;
    private TextView rBtn_TermWise, rBtn_MonthWise, rBtn_ActivityFee;
    private List<ActivityFeeHeads> mActivityFeeHeadList;
    private List<AcademicYearFeeInfo> dataList = new ArrayList<>();
    private AcademicYearFeeInfoAtomAdapter mAdapter;
    private Button mButtonPayNow, mButtonPayPartialFee;
    private Precent3FeeInfoAdapter mAdapters3Present ;
    private String paymentStatus;
    /**
     * type holds FREQUENCYTYPE from the fee response and chooses which tab buttons appear in
     * handleResponseData. The four date and time strings plus allowpayment come from
     * GatewaySchedule and feed isWithinTimeRange. is3Pre starts as an empty string so the many
     * is3Pre.equals("1") checks work before the first load. pId is filled by
     * callGetPaymentGatewayInfo.
     */
    private String type,datefrom,dateto,timefrom,timeto,allowpayment,is3Pre = "",pId;
    private String buttonName;
    private String activtyBtnName;
    private final String transactionStatus="";
    private String mStrServerDate;
    private String mStrServerTime;
    private String mPartialAllow;
    private String mClassName;
    private String transactionDate;
    private List<AcademicYearFeeInfo> selectedDataList;
    private int positionOfCurrentYearSelection;
    private SharedPreferences mPreferences;
    /**
     * merchantKey and salt are overwritten by callGetPaymentGatewayInfo and then used as the
     * Basic-auth pair and the checkout key. orderId first receives the order id created by
     * generateRazorPayOrderId and is replaced with the order id returned in onPaymentSuccess.
     * payUMoneyId holds the payment id from onPaymentSuccess and becomes part of the transfer URL.
     */
    private String  merchantId = "", merchantKey,salt,mAcYearClassId = "",orderId="",payUMoneyId="";
    String date="";
    /**
     * Each field keeps the most recent Call of its kind. mAcYearFeeInfo is reassigned by the
     * fee-info, activity-head and save-head requests alike, and mGetMultiProductInfo is shared by
     * five different requests, so neither reliably points at one particular request.
     */
    private Call<JsonElement> mGetACYearClassIdRequest, mAcYearFeeInfo,mFeeDueACYearRequest,mGetCollectFeeDetails;
    private Call<JsonElement> mGetMultiProductInfo,mGetUpdateEmailPhoneNumber,mGetPaymentGatewayInfo;
    /**
     * Empty until getFeeInstructions fills it. handleResponseData asks for the instructions only
     * while this is still empty, which means the text is fetched at most until the first non-empty
     * answer arrives, not on every tab switch.
     */
    private String mStrPaymentInstruction = "";
    private String isUpadate="";
    /**
     * True while an email and phone update request is in flight. The update button then acts as a
     * cancel button, and the callbacks reset this flag on every outcome, including failure and
     * cancellation.
     */
    private boolean mIsUpdatingEmailPhone;
    private APIPlaceHolder mAPIPlaceHolder;
    private final String paymentgateway = "9";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTextViewPaymentInstruction;
    private TextView mTextViewReadMore;
    private TextView mTextViewInstructionTitle;

    private FeeDueAcademicYearBean mAcademicYearBean;
    private final List<FeeStructure> feeStructureList =new ArrayList<>();
    private final boolean isFirstPositionLoaded =false;

    /**
     * Running flag used only while the year list is parsed in callGetFreeDueAcademicYear. It is
     * reset to false at the start of each parse and recomputed bean by bean there.
     */
    private boolean isPreviousYearPaid =false;
    /**
     * The selected fee tab. 1 is set by rBtn_TermWise, 2 by rBtn_MonthWise and 3 by
     * rBtn_ActivityFee. handleResponseData, handleResultOfAcademicFeeInfo and
     * updateonlineTrancation branch on it. It starts at 1 to match the term tab that onCreate
     * highlights first.
     */
    private int checkedItem=1;
    /**
     * Gates the schedule note popup. It becomes false once the user closes that popup or taps Done
     * or OK on a result dialog, and nothing sets it back to true, so later reloads in the same
     * activity show no note.
     */
    private boolean isPopupshow = true ;
    private String mStrSignature;
    private String referenceId;
    /**
     * Whole-rupee copy of the selected total, taken in callCollectFeeDetails. The success message
     * in handleResultOfPostPaidFeeInfo shows this copy rather than recomputing the total.
     */
    private int totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atom_payment);
        mContext = this;
        // Clears the translucent status flag through ActivityHome's helper and then paints the
        // status bar with colorPrimary, so the bar is opaque and themed rather than drawn over the
        // layout.
        ActivityHome.setWindowFlag(ActivityRazorNewPayment.this,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        mButtonLayout = findViewById(R.id.layoutBottom);
          textViewTotalAmt = findViewById(R.id.textViewTotalAmount);
        mLytPayment = findViewById(R.id.lyt_atom_payment);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_atom_payment);

        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);
        mTextViewInstructionTitle = findViewById(R.id.textView);

        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setText("");
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>", Html.FROM_HTML_MODE_COMPACT));
        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);

        // The toolbar's up arrow leaves for ActivityHome with CLEAR_TOP, so an existing home
        // instance is reused and the screens above it are dropped. finish() then removes this
        // screen as well.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent(ActivityRazorNewPayment.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent);
                finish();
            }
        });
        // A single Retrofit service instance is created here and reused for every fee, payment and
        // profile request on this screen.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);
        // Sets the starting visibility of the pay buttons from the global G_PAYMENT_TYPE and
        // G_ALLOW_PARTIAL_PAYMENT values. handleFeeDetails, handlePartialPayment and
        // callGetPaymentGatewayInfo override these visibilities later, once real fee data is
        // loaded.
        if(AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")?View.VISIBLE:View.GONE);

        } else {
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }

        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);
        mSpAcademicYear.setOnItemSelectedListener(this);

        // The optional "Reload" extra starts the year fetch when it equals "Load". Any other
        // non-null value shows the offline alert and the empty-state text. When the extra is
        // absent, only the online check further down decides what happens.
        String operation = getIntent().getStringExtra("Reload");
        if (operation != null) {
            if (operation.equals("Load")) {
                callGetFreeDueAcademicYear();
            } else {
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
                mLytPayment.setVisibility(View.GONE);
                mTvNoPaymentData.setVisibility(View.VISIBLE);
            }
        }
        mRadioGrpOption = findViewById(R.id.radio_grp);
        rBtn_TermWise = findViewById(R.id.rbt_termWise);
        rBtn_MonthWise = findViewById(R.id.rbt_monthWise);
        rBtn_ActivityFee = findViewById(R.id.rbt_activityFee);

        // Highlights the term tab at start-up so the visuals match checkedItem's initial value of
        // 1. The selected tab uses cardview_background1 with white text and the others use
        // cardview_background with black text, the same scheme setButtonStyles applies.
        rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
        rBtn_TermWise.setTextColor(Color.parseColor("#ffffff"));
        rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
        rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        rBtn_ActivityFee.setTextColor(Color.parseColor("#000000"));


        // The year list is fetched only when AppUtils.isOnline reports a connection. Otherwise the
        // payment layout is hidden and the no-data text is shown, so the spinner never gets an
        // adapter and no fee request starts.
        if (AppUtils.isOnline(mContext)) {

            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

        // Each tab sets checkedItem before reloading, because handleResponseData reads checkedItem
        // when the response arrives to decide which fee array to render. The reload also clears
        // the selected rows and resets the total label, so selections never carry over between
        // tabs.
        rBtn_TermWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkedItem=1;
                rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                rBtn_TermWise.setTextColor(Color.parseColor("#ffffff"));
                rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
                rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_ActivityFee.setTextColor(Color.parseColor("#000000"));
                callGetAcademicYearFeeInfo();
            }
        });

        rBtn_MonthWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedItem=2;
                rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                rBtn_MonthWise.setTextColor(Color.parseColor("#ffffff"));
                rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_TermWise.setTextColor(Color.parseColor("#000000"));
                rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_ActivityFee.setTextColor(Color.parseColor("#000000"));
                callGetAcademicYearFeeInfo();
            }
        });

        // The activity tab starts two requests at once: the head list for the multi-select popup
        // and the fee reload. Their responses may arrive in either order, and the popup opens
        // whenever the heads come back.
        rBtn_ActivityFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedItem=3;
                rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
                rBtn_ActivityFee.setTextColor(Color.parseColor("#ffffff"));
                rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
                rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
                rBtn_TermWise.setTextColor(Color.parseColor("#000000"));
                loadActivitypaymentHeads();
                callGetAcademicYearFeeInfo();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        LoadServerDateTime();
    }

    /**
     * Loads the academic years that have dues, builds one FeeDueAcademicYearBean per entry, and
     * stores the gateway credentials in the global AppUtils fields. Any HTTP error, parse error or
     * network failure hides the bottom buttons and shows the same "No fee details." alert.
     */
    public void callGetFreeDueAcademicYear() {
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    return;
                }

                hideProgressDialog();
                isPreviousYearPaid = false;
                List<FeeDueAcademicYearBean> feeDueAcademicYearBeans = new ArrayList<>();
                try {
                    JSONObject objBody = new JSONObject(response.body().toString());
                    // A body with no keys skips both arrays. handleResultOfFreeDueAcademicYear
                    // then receives an empty list and switches to the no-data view.
                    if (objBody.length() > 0) {
                        JSONArray acaYearArray = objBody.optJSONArray("FeeDueAcademicyear");
                        if (acaYearArray != null && acaYearArray.length() > 0) {
                            for (int i = 0; i < acaYearArray.length(); i++) {
                                JSONObject objHead = acaYearArray.optJSONObject(i);
                                String academicYearId = objHead.optString("ACADEMICYEARID");
                                String academicYear = objHead.optString("ACYEAR");
                                String previousYearPaid = objHead.optString("STARTYEAR");
                                String combineAcYear = objHead.optString("COMBINEACYEAR");


                                FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(academicYearId, academicYear,combineAcYear);
                                // hasPendingAmount is true only when STARTYEAR is "1" and the
                                // previous bean did not set the flag. Traced: flags "1","1","0"
                                // give true, false, false, and "1","1","1" give true, false, true,
                                // because every true bean resets the running flag for the next
                                // one.
                                if (previousYearPaid.equalsIgnoreCase("1") && !isPreviousYearPaid) {
                                    isPreviousYearPaid = true;
                                    bean.setHasPendingAmount(true);
                                } else {
                                    isPreviousYearPaid = false;
                                    bean.setHasPendingAmount(false);
                                }

                                feeDueAcademicYearBeans.add(bean);
                            }
                        }

                        JSONArray FeeCredentialArray = objBody.optJSONArray("FeeCredential");
                        if (FeeCredentialArray != null && FeeCredentialArray.length() > 0) {
                            for (int i = 0; i < FeeCredentialArray.length(); i++) {
                                JSONObject objFeeCedential = FeeCredentialArray.optJSONObject(i);

                                // When there are several credential entries, the loop leaves the
                                // values of the last one in the globals. An absent or empty
                                // FeeCredential array blanks all three instead.
                                AppUtils.MERCHANT_ID = objFeeCedential.optString("MERCHANT_ID");
                                AppUtils.PURCHASE_KEY = objFeeCedential.optString("MERCHANT_KEY");
                                AppUtils.SALT_KEY = objFeeCedential.optString("SALT");

                            }
                        } else {
                            AppUtils.MERCHANT_ID = "";
                            AppUtils.PURCHASE_KEY = "";
                            AppUtils.SALT_KEY = "";
                        }
                    }

                    // Setting the spinner adapter makes the Spinner report its first item through
                    // onItemSelected. That starts the class-id and fee-info chain without any user
                    // action.
                    handleResultOfFreeDueAcademicYear(feeDueAcademicYearBeans);


                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * Precondition: mAcademicYearBean must already be set, which onItemSelected does. The class id
     * and name are blanked before the request, so a later fee call cannot reuse the previous
     * year's class while this one is pending.
     */
    public void callGetAcYearClassId() {
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        mAcYearClassId = "";
        mClassName = "";
        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    // Only the first ClassPaymentdetails entry is read. A missing array, an empty
                    // array or a missing key throws a JSONException, and the catch below clears
                    // the class fields and shows the alert.
                    JSONObject objPayment = object.getJSONArray("ClassPaymentdetails").getJSONObject(0);
                    if (!objPayment.getString("Status Code").equals("01")) {
                        Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                        mButtonLayout.setVisibility(View.GONE);
                        return;
                    }
                    mAcYearClassId = objPayment.getString("ClassId");
                    mClassName = objPayment.getString("ClassName");
                    // The fee-info request starts only when a non-empty ClassId came back. An
                    // empty id stops the chain silently: no list is built and no alert is shown.
                    if (!mAcYearClassId.equals("")) {
                        callGetAcademicYearFeeInfo();
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mAcYearClassId = "";
                mClassName = "";
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * dataList is replaced before the request so the old rows are not reused. The progress dialog
     * shown here is closed by processMainArray or by handleErrorResponse. If mAcYearClassId is
     * still empty, for example after the offline branch of onItemSelected, the request is sent
     * with an empty class id.
     */
    public void callGetAcademicYearFeeInfo() {
        dataList = new ArrayList<>();
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,mAcademicYearBean.getAcademicYear() ,mAcYearClassId);
        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    handleErrorResponse();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    // The total label and the adapter's static selected list are reset before the
                    // new rows are parsed, so getTotalAmount, getFrequencyId and getHeadId cannot
                    // include rows left over from an earlier year or tab.
                    textViewTotalAmt.setText("0");
                    AcademicYearFeeInfoAtomAdapter.selectedDataList.clear();
                    handleResponseData(object);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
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
     * Stores Time and ServerDate from Table1. When there are several rows, the last row wins. A
     * failed or malformed response leaves the previous values in place; only the non-2xx case
     * shows an alert.
     */
    private void LoadServerDateTime() {

                mAPIPlaceHolder.getServerDateTime().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        if (!response.isSuccessful()) {
                            Log.d(TAG, response.message());
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get server date and time, please try again.");

                        } else {

                            try {
                                JSONObject objectData = new JSONObject(response.body().toString());
                                JSONArray jsonArray = objectData.getJSONArray("Table1");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objects = jsonArray.getJSONObject(i);
                                    mStrServerTime = objects.optString("Time");
                                    mStrServerDate = objects.optString("ServerDate");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d(TAG, t.getMessage());
                    }
                });

    }
    /**
     * Passing null to handleResultOfAcademicFeeInfo hides the list and shows its own toast, so an
     * error produces both that toast and the alert below. The bottom button row is hidden as well.
     */
    private void handleErrorResponse() {
        hideProgressDialog();
        handleResultOfAcademicFeeInfo(null);
        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
        mButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Expects the arrays AcademicyeawisePendingStatus, SCHOOLFREQUENCYTYPE and GatewaySchedule,
     * each with at least one object. Any missing array, empty array or missing key throws a
     * JSONException, which the caller in callGetAcademicYearFeeInfo turns into
     * handleErrorResponse.
     */
    private void handleResponseData(JSONObject object) throws JSONException {
        paymentStatus = object.getJSONArray("AcademicyeawisePendingStatus").getJSONObject(0).getString("payment status");

        JSONObject academicyear = object.getJSONArray("SCHOOLFREQUENCYTYPE").getJSONObject(0);

        type = academicyear.getString("FREQUENCYTYPE");
        buttonName =academicyear.getString("OTHERFEENAME");
        activtyBtnName =academicyear.getString("ACTIVITYNAME");
        mRadioGrpOption.setVisibility(View.VISIBLE);

        JSONObject gatewayschedule = object.getJSONArray("GatewaySchedule").getJSONObject(0);
        allowpayment = gatewayschedule.getString("ALLOWPAYMENT");
        datefrom =gatewayschedule.getString("DATEFROM");
        dateto = gatewayschedule.getString("DATETO");
        timefrom = gatewayschedule.getString("TIMEFROM");
        timeto = gatewayschedule.getString("TIMETO");
        String isNote =gatewayschedule.getString("ISNOTE");
        String note = gatewayschedule.getString("NOTE");

        // An ISNOTE of "1" shows the note only when ALLOWPAYMENT is "1" and the server time lies
        // inside the schedule window. An ISNOTE of "2" shows it regardless of the window. The two
        // values exclude each other, so at most one popup opens per load, and none opens once
        // isPopupshow is false.
        if (allowpayment.equals("1")&&isWithinTimeRange(datefrom, dateto,timefrom,timeto)&& isNote.equals("1") && isPopupshow) {
            showAlertPopupDialog(note);

        }
        if (isNote.equals("2") && isPopupshow) {
             showAlertPopupDialog(note);
        }
        // Type "0" forces the term tab (checkedItem 1) and type "1" forces the second tab
        // (checkedItem 2). Types "2", "3" and "4" keep the tab the user chose. Example: type "4"
        // with checkedItem 2 matches neither inner branch, so no list is rendered. An unlisted
        // type also renders nothing.
        switch (type){
            case "0":
                checkedItem=1;
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.GONE);
                handleSchoolFee(object);
                break;
            case "1":
                rBtn_TermWise.setVisibility(View.GONE);
                rBtn_MonthWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setText(buttonName);

                checkedItem=2;
                handleTransportFee(object);
                break;
            case "2":
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setText(buttonName);
                if(checkedItem==1){
                    handleSchoolFee(object);
                }else if(checkedItem==2){
                    handleTransportFee(object);

                }
                break;
            case "3":
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.VISIBLE);
                rBtn_ActivityFee.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setText(buttonName);
                rBtn_ActivityFee.setText(activtyBtnName);
                if(checkedItem==1){
                    handleSchoolFee(object);
                }else if(checkedItem==2){
                    handleTransportFee(object);

                }else if(checkedItem==3){
                    handleActivityFee(object);
                }
                break;
            case "4":
                rBtn_TermWise.setVisibility(View.VISIBLE);
                rBtn_MonthWise.setVisibility(View.GONE);
                rBtn_ActivityFee.setVisibility(View.VISIBLE);
                rBtn_ActivityFee.setText(activtyBtnName);
                if(checkedItem==1){
                    handleSchoolFee(object);
                }else if(checkedItem==3){
                    handleActivityFee(object);
                }
                break;
        }
        // The instructions are requested only while the cached text is still empty, so later loads
        // reuse the text already shown.
        if(mStrPaymentInstruction.isEmpty()) {
            getFeeInstructions();
        }
    }

    /**
     * The dialog width is the screen width minus a 20dp margin on each side. With density 2.75 the
     * margin is (int)(20 × 2.75 + 0.5) = 55 px, so a 1080 px wide screen gives 1080 - 110 = 970
     * px. The dialog cannot be cancelled, so only Close dismisses it, and Close also turns further
     * notes off.
     */
    private void showAlertPopupDialog(String note) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.payment_popup_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Convert 20dp margin to pixels
        int marginDp = 20;
        int marginPixels = (int) (marginDp * mContext.getResources().getDisplayMetrics().density + 0.5f);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x - (2 * marginPixels);
        lp.width = width;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button close = dialog.findViewById(R.id.btnClose);
        TextView StudentName = dialog.findViewById(R.id.StudentName);
        StudentName.setText(note);
        close.setOnClickListener(view -> {
            isPopupshow = false;
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The ActivityHeadAdapter keeps track of which heads are ticked. Submit joins the ids of the
     * ticked heads with commas; ids "12" and "15" become "12,15". It then saves them and closes
     * the dialog. With nothing ticked, a toast appears and the dialog stays open.
     */
    private void showHeadSelectionPopup(List<ActivityFeeHeads> mActivityFeeHeadList) {
        // Inflate the AlertDialog layout
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.popup_multi_select, null);
        builder.setView(view);

        // Initialize RecyclerView and Buttons
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        Button btnCancel = view.findViewById(R.id.btnCancel);

        // Set up the adapter for RecyclerView
        ActivityHeadAdapter adapter = new ActivityHeadAdapter(mActivityFeeHeadList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Show the dialog
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        dialog.show();

        // Handle Submit button click
        btnSubmit.setOnClickListener(view1 -> {
            List<ActivityFeeHeads> selectedHeads = adapter.getSelectedHeads();
            List<String> selectedIds = new ArrayList<>();
            for (ActivityFeeHeads head : selectedHeads) {
                selectedIds.add(head.getmAcHeadId());
            }

            if (selectedIds.isEmpty()) {
                Toast.makeText(mContext, "Please select the activity", Toast.LENGTH_SHORT).show();
            } else {
                String csSelectedIds = TextUtils.join(",", selectedIds);
                Log.d("SelectedIDs", csSelectedIds);

                if (csSelectedIds == null || csSelectedIds.isEmpty()) {
                    Toast.makeText(mContext, "Please select the activity", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    SaveActivityHead(csSelectedIds);
                    dialog.dismiss();
                }
            }
        });

        // Handle Cancel button click
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ISPERDISC of the first school-fee row becomes is3Pre. This value later decides whether the
     * percent adapter or the atom adapter supplies the selected rows for every total, id list and
     * transaction call. An empty AcademicyearFeeDetails array throws a JSONException, which is
     * handled like any other parse failure.
     */
    private void handleSchoolFee(JSONObject object) throws JSONException {
        setButtonStyles(rBtn_TermWise, rBtn_MonthWise, rBtn_ActivityFee);

        JSONArray jsonArray = object.getJSONArray("AcademicyearFeeDetails");
        is3Pre = jsonArray.getJSONObject(0).getString("ISPERDISC");

        processMainArray(jsonArray, true);
    }

    /**
     * Only the school-fee handler updates is3Pre, so after switching to this tab is3Pre keeps the
     * value set by the last school-fee load. Row-level ISPERDISC and TYPE are passed as null for
     * these rows.
     */
    private void handleTransportFee(JSONObject object) throws JSONException {
        setButtonStyles(rBtn_MonthWise, rBtn_TermWise, rBtn_ActivityFee);
        JSONArray jsonArray = object.getJSONArray("TRANSPORTFEE");
        processMainArray(jsonArray, false);
    }

    /**
     * An empty ACTIVITYFEE array hides the list and the pay buttons directly instead of going
     * through processMainArray. No toast is shown and the selected list is not rebuilt.
     */
    private void handleActivityFee(JSONObject object) throws JSONException {
        setButtonStyles(rBtn_ActivityFee, rBtn_TermWise, rBtn_MonthWise);
          JSONArray jsonArray = object.getJSONArray("ACTIVITYFEE");
        if (jsonArray.length() > 0) {
            processMainArray(jsonArray, false);
        } else {
            hideProgressDialog();
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the first argument with the filled background and white text, and resets the
     * other two to the plain background with black text. This keeps the tab visuals in step with
     * the branch handleResponseData takes.
     */
    private void setButtonStyles(TextView selectedButton, TextView otherButton1, TextView otherButton2) {
        selectedButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
        selectedButton.setTextColor(Color.parseColor("#ffffff"));
        otherButton1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        otherButton1.setTextColor(Color.parseColor("#000000"));
        otherButton2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
        otherButton2.setTextColor(Color.parseColor("#000000"));
    }

    private void handleNoFeeDetails() {
        Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
        hideProgressDialog();
        mButtonLayout.setVisibility(View.GONE);
    }

    /**
     * The first row carries the Status Code and PARTIALALLOW for the whole array. Only the term
     * tab (checkedItem 1) checks the status. A code other than "01" stops before any row is added,
     * so the list is hidden afterwards. handleFeeDetails runs before the adapter is built, and the
     * progress dialog is closed last.
     */
    private void processMainArray(JSONArray jsonArry, boolean checkThreePercent) throws JSONException {
        dataList = new ArrayList<>();
        for (int i = 0; i < jsonArry.length(); i++) {
            JSONObject object = jsonArry.getJSONObject(i);
            if (i == 0) {
                String statusCode = object.optString("Status Code");
                mPartialAllow = object.optString("PARTIALALLOW");
                if (checkedItem == 1 && !"01".equals(statusCode)) {
                    handleNoFeeDetails();
                    break;
                }
            }
            // The same first-row PARTIALALLOW value is applied once per row. The repeated calls
            // only reassert the same partial-button visibility.
            handlePartialPayment(mPartialAllow);
            AcademicYearFeeInfo data = new AcademicYearFeeInfo(object.optString("FREQUENCYID"), object.optString("TERM NAME"), object.optString("STUDENTID"), object.optString("TOTAL AMOUNT"), object.optString("DISCOUNT"), object.optString("PAID"), object.optString("LATEFINE"), object.optString("YETTOPAY"), object.optString("PAIDSTATUS"), object.optString("LASTDATEOFPAYMENT"), object.optString("PAYMENTSTATUS"), object.optString("SCHOLARSHIP"), checkThreePercent ? object.optString("ISPERDISC") : null, checkThreePercent ? object.optString("TYPE") : null,object.optString("HEADID"));
            dataList.add(data);
        }

        handleFeeDetails(paymentStatus);
        handleResultOfAcademicFeeInfo(dataList);
        hideProgressDialog();
    }

    /**
     * Decides whether the bottom button row is shown. A paymentStatus of "0" hides it. Any row
     * with PAYMENTSTATUS "1" hides it as well. Otherwise pending dues show it, except while
     * ALLOWPAYMENT is "1" and the server time is inside the schedule window. Example: yet-to-pay
     * values "0" and "250", no flagged row, ALLOWPAYMENT "0" gives a visible row.
     */
    private void handleFeeDetails(String paymentStatus) {

        if("0".equals(paymentStatus)){
            mButtonLayout.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")?View.VISIBLE:View.GONE);
            return;

        }

        boolean currentYearpending = false;
        for (AcademicYearFeeInfo feeInfo : dataList) {

            // The amounts are compared as strings, so only the exact text "0" counts as settled. A
            // value such as "0.00" counts as pending.
            if(!"0".equals(feeInfo.getmYetToPay())){
                currentYearpending =true;
                break;
            }

        }

        for (AcademicYearFeeInfo feeInfo : dataList) {
            if ("1".equals(feeInfo.getmPending())) {
                mButtonLayout.setVisibility(View.GONE);
                return;
            }

        }

        if(currentYearpending) {
                if ("1".equals(allowpayment)) {
                    if (isWithinTimeRange(datefrom, dateto, timefrom, timeto)) {
                        mButtonLayout.setVisibility(View.GONE);
                    } else {
                        mButtonLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mButtonLayout.setVisibility(View.VISIBLE);
                }

        }else{
            mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact value "1" shows the partial-payment button. Any other value, including an
     * empty string from a missing key, hides it.
     */
    private void handlePartialPayment(String mPartialAllow) {

        if(mPartialAllow.equals("1")){
            mButtonPayPartialFee.setVisibility(View.VISIBLE);
        }else{
            mButtonPayPartialFee.setVisibility(View.GONE);
        }
    }
    /**
     * Parses all three timestamps with the pattern dd/MM/yyyy hh:mm a in the device locale, so the
     * AM/PM marker must match that locale. Both ends are exclusive: a server time equal to the
     * start returns false. Any parse failure returns false, including the case where the server
     * date has not loaded yet and the string becomes "null null".
     */
    private boolean isWithinTimeRange(String startDate, String endDate, String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
        try {

            Date startDateTime = sdf.parse(startDate + " " + startTime);
            Date endDateTime = sdf.parse(endDate + " " + endTime);
            Date serverDateTime = sdf.parse(mStrServerDate+" "+mStrServerTime);

            if (serverDateTime.after(startDateTime) && serverDateTime.before(endDateTime)) {

                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the head list from Heads only when Status Code is "01", then opens the multi-select
     * popup. Any other code just closes the progress dialog without a message. The list is
     * replaced before the request, so a failed call leaves it empty rather than stale.
     */
    private void loadActivitypaymentHeads(){
        mActivityFeeHeadList = new ArrayList<>();

        mAcYearFeeInfo = mAPIPlaceHolder.getActivityHeads(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources()
                            .getString(R.string.app_name), "No Activity details");
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());

                        if(object.getString("Status Code").equals("01"))
                        {

                            JSONArray activityHeads = object.getJSONArray("Heads");
                            for (int i=0;i<activityHeads.length();i++)
                            {
                                JSONObject headObject = activityHeads.getJSONObject(i);

                             mActivityFeeHeadList.add(new ActivityFeeHeads(headObject.getString("HEADID"),headObject.getString("HEAD")));

                            }

                            showHeadSelectionPopup(mActivityFeeHeadList);

                        }
                        else {

                            hideProgressDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources()
                                .getString(R.string.app_name), "No Activity details");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "No Activity details");
            }
        });

    }

    /**
     * Sends the comma-joined head ids together with the class and year. The result is read from
     * the nested STATUS[0]. When Status is "01", the fee list reloads so the newly chosen activity
     * rows appear. Otherwise the server's Message is shown as an alert.
     */
    private void SaveActivityHead(String headIds){
        mActivityFeeHeadList = new ArrayList<>();

        mAcYearFeeInfo = mAPIPlaceHolder.saveActivityFeeHeads(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,headIds,mAcYearClassId, mAcademicYearBean.getAcademicYear());
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, mContext.getResources()
                            .getString(R.string.app_name), "Failed to update the Activity Fee");
                } else {
                    try {
                        Log.d("APIResponse", response.body().toString());
                        JSONObject object = new JSONObject(response.body().toString());

                        if(object.getString("Status Code").equals("01"))
                        {

                            JSONArray SatusArray = object.getJSONArray("STATUS");
                            JSONObject data =SatusArray.getJSONObject(0);
                            String Status = data.getString("Status");
                            String message = data.getString("Message");

                            if(Status.equals("01")){

                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                callGetAcademicYearFeeInfo();
                            }
                            else{
                                AppUtils.showAlert(mContext, mContext.getResources()
                                .getString(R.string.app_name), message);
                            }

                        }
                        else {

                            hideProgressDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, mContext.getResources()
                                .getString(R.string.app_name), "Failed to update the Activity Fee");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgressDialog();
                AppUtils.showAlert(mContext, mContext.getResources().getString(R.string.app_name), "Failed to update the Activity Fee");
            }
        });

    }

    /**
     * Uses the same gateway-details call as payment, but only to show PAYMENTINSTRUCTION. Each
     * getString call throws if its key is missing, which jumps to the catch and ends the loop. The
     * text view is updated for each row with a non-empty instruction, and the cached field holds
     * the last row's value.
     */
    public void getFeeInstructions() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    JSONArray jsonArry = object.getJSONArray("ClassPaymentdetails");
                    for (int i = 0; i < jsonArry.length(); i++) {
                        JSONObject object1 = jsonArry.getJSONObject(i);
                        mStrPaymentInstruction = object1.getString("PAYMENTINSTRUCTION");
                        object1.getString("PID");
                        object1.getString("MERCHANT_ID");
                        object1.getString("MERCHANT_KEY");
                        object1.getString("SALT");
                        String mStrGradeCategory = object1.getString("GRADECATEGORY");
                        String mStrPaygwayUrl = object1.getString("PAYU_BASE_URL");
                        String mStrPaygwayType = object1.getString("TYPE");
                        String mStrProductId = object1.getString("PRODUCTID");
                        String mStrAtomClientCode = object1.getString("CLIENTCODE");
                        String mStrCustomerId = object1.getString("CUSTOMERACCOUNTNO");
                        String mStrAtomRequestHashKey = object1.getString("HASHREQUESTKEY");
                        String mStrAtomResponseHashKey = object1.getString("HASHRESPONSEKEY");
                        String mStrAtomHasMultiAccounts = object1.getString("HASMULTIACCOUNT");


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
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details, please try again.");
            }
        });
    }

    /**
     * Row 0 must have Status Code "01"; otherwise both pay buttons are hidden. Every row then
     * stores pId and the merchant fields, stamps transactionDate, and calls
     * generateRazorPayOrderId, so a response with several rows starts several order requests.
     * Missing keys throw and fall into the catch, which hides the buttons and shows an alert.
     */
    public void callGetPaymentGatewayInfo() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    JSONArray jsonArry = object.getJSONArray("ClassPaymentdetails");
                    for (int i = 0; i < jsonArry.length(); i++) {
                        JSONObject object1 = jsonArry.getJSONObject(i);
                        if(i == 0) {
                            if (!object1.getString("Status Code").equals("01")) {
                                hideProgressDialog();
                                Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                mButtonPayNow.setVisibility(View.GONE);
                                mButtonPayPartialFee.setVisibility(View.GONE);
                                return;
                            }
                            mButtonPayNow.setVisibility(View.VISIBLE);
                        }
                        pId = object1.getString("PID");
                        merchantId = object1.getString("MERCHANT_ID");
                        merchantKey = object1.getString("MERCHANT_KEY");
                        salt = object1.getString("SALT");
                        String mStrGradeCategory = object1.getString("GRADECATEGORY");
                        String mStrPaygwayUrl = object1.getString("PAYU_BASE_URL");
                        String mStrPaygwayType = object1.getString("TYPE");
                        String mStrProductId = object1.getString("PRODUCTID");
                        String mStrAtomClientCode = object1.getString("CLIENTCODE");
                        String mStrCustomerId = object1.getString("CUSTOMERACCOUNTNO");
                        String mStrAtomRequestHashKey = object1.getString("HASHREQUESTKEY");
                        String mStrAtomResponseHashKey = object1.getString("HASHRESPONSEKEY");
                        String mStrAtomHasMultiAccounts = object1.getString("HASMULTIACCOUNT");
                        String mStrRazorpayAesRequestKey = object1.getString("AESREQUESTKEY");
                        String mStrRazorpayAesResponseKey = object1.getString("AESRESPONSEKEY");
                        String mStrRazorpayResponseSaltKey = object1.getString("AESRESPONSESALTKEY");
                        String mStrRazorpayRequestSaltKey = object1.getString("AESREQUESTSALTKEY");
                        // The transaction date is the device's current date in dd/MM/yyyy format,
                        // not the server date loaded in LoadServerDateTime.
                        transactionDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                        String frequencyId = getFrequencyId();

                        generateRazorPayOrderId(frequencyId,pId,merchantId,salt,mStrProductId, mStrAtomClientCode,  mStrCustomerId,  mStrAtomRequestHashKey,  mStrAtomResponseHashKey,mStrRazorpayAesRequestKey,mStrRazorpayAesResponseKey,mStrRazorpayRequestSaltKey,mStrRazorpayResponseSaltKey,merchantKey);

                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mButtonLayout.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    // Method to create the order parameters
    private String getOrderIdParams(long totalAmount) {
        JSONObject orderRequest = null;
        try {
            orderRequest = new JSONObject();
            orderRequest.put("amount", totalAmount + "00");
            orderRequest.put("currency", "INR");
            orderRequest.put("receipt", "order_rcptid_11");
            orderRequest.put("payment_capture", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderRequest.toString();
    }

    /**
     * Builds one transfer per product. Each amount is rounded to paise, for example "1250.5"
     * becomes 125050. Each transfer gets notes with the student name and roll_no (admission number
     * plus class name) and is not put on hold. A JSONException yields "{}". A non-numeric amount
     * throws a NumberFormatException, which the catch in callMultiProductInfo handles.
     */
    private String getCreateTransfer(List<AtomProduct> atomProductList) {
        try {
            JSONObject transfersRequest = new JSONObject();
            JSONArray transfersArray = new JSONArray();

            for (int i = 0; i < atomProductList.size(); i++) {
                JSONObject transferObject = new JSONObject();
                final String mStrAmount = String.valueOf(Math.round(Double.parseDouble(atomProductList.get(i).getAmount()) * 100)); // Amount in paise

                transferObject.put("account", atomProductList.get(i).getProductId());
                transferObject.put("amount", mStrAmount);
                transferObject.put("currency", "INR");

                // Notes
                JSONObject notesObject = new JSONObject();
                notesObject.put("name", AppUtils.G_NAME);
                notesObject.put("roll_no", AppUtils.G_ADMISSION_NO + "," + mClassName);
                transferObject.put("notes", notesObject);

                // Linked account notes array
                JSONArray linkedAccountNotesArray = new JSONArray();
                linkedAccountNotesArray.put("roll_no");
                transferObject.put("linked_account_notes", linkedAccountNotesArray);

                // On hold
                transferObject.put("on_hold", false);

                transfersArray.put(transferObject);
            }
            transfersRequest.put("transfers", transfersArray);

            return transfersRequest.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }
    }

    /**
     * Posts the order JSON from getOrderIdParams to the orders endpoint. A response whose status
     * is "created" stores its id in orderId and passes that id to updateonlineTrancation as the
     * reference. Any other reply only shows a toast. Several of the parameters are only forwarded
     * to updateonlineTrancation.
     */
    private void generateRazorPayOrderId(String mStrFrequencyId, String pId, String merchantId, String salt, String mStrProductId, String mStrAtomClientCode, String mStrCustomerId, String mStrAtomRequestHashKey, String mStrAtomResponseHashKey, String mStrRazorpayAesRequestKey, String mStrRazorpayAesResponseKey, String mStrRazorpayRequestSaltKey, String mStrRazorpayResponseSaltKey,String secret) {
        showProgressDialog();
        final String url = AppUtils.address("https://api.razorpay.com/v1/orders/");
        String requestBody = getOrderIdParams((long)getTotalAmount());
        Log.d(TAG, url +" \t "+requestBody);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, response);
                            hideProgressDialog();
                            JSONObject jsonResponse = new JSONObject(response);
                            if (jsonResponse.has("status") && jsonResponse.getString("status").equals("created")) {
                                orderId = jsonResponse.getString("id");
                                hideProgressDialog();
                                updateonlineTrancation(mStrFrequencyId, pId,  merchantId,  salt,  mStrProductId , mStrAtomClientCode,  mStrCustomerId,  mStrAtomRequestHashKey,  mStrAtomResponseHashKey, mStrRazorpayAesRequestKey,  mStrRazorpayAesResponseKey,  mStrRazorpayRequestSaltKey,  mStrRazorpayResponseSaltKey, orderId);
                            } else {
                                Toast.makeText(mContext, "Failed to make payment", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            Log.d(TAG, url + " \n "+e.getMessage());
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to make payment");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.d(TAG, url + " \n "+error.getMessage());
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to make payment");
                    }
                }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                if (requestBody == null) {
                    return null;
                }
                return requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The auth header is built from the merchantKey and salt fields, not from the
                // secret parameter. callGetPaymentGatewayInfo sets both fields just before this
                // request, and NO_WRAP keeps the Base64 text on a single header line.
                String credentials = merchantKey + ":" + salt;
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // A new Volley RequestQueue is created for every order request instead of one shared
        // queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Runs after a successful payment. discounttype becomes "1" only when is3Pre is "1" and the
     * first selected row has the 3Pre discount flag "1". Rows with an AMOUNT of "" or "0" are
     * skipped, and count numbers the rows that are kept: amounts "500", "0", "300" become products
     * 1 and 2. The list is then posted as transfers on the captured payment.
     */
    public void callMultiProductInfo(String mStrAtomMerchantId, String mStrAtomProductId, String mStrAtomCustomerAccountNumber, String mStrAtomSaltKeyU) {

        String discounttype = "";
        if (is3Pre.equals("1")) {
            if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {
                discounttype = "1";
            }
        }
        String headIds =getHeadId();
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfoNew(
                AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mStrAtomProductId,
                mAcYearClassId,
                mStrAtomCustomerAccountNumber,
                headIds,
                discounttype
        );

        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    mButtonLayout.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    return;
                }
                try {
                    List<AtomProduct> atomProductList = new ArrayList<>();
                    JSONObject object = new JSONObject(response.body().toString());
                    if (object.getString("Status Code").equals("01")) {
                        JSONArray jsonArr = object.getJSONArray("StudentMultiFeeDetail");
                        int count = 1;
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object1 = jsonArr.getJSONObject(i);
                            if ("".equals(object1.getString("AMOUNT")) || "0".equals(object1.getString("AMOUNT"))) {
                                continue;
                            }
                            atomProductList.add(new AtomProduct(count + "", object1.getString("PRODUCTID"), object1.getString("AMOUNT")));
                            count++;
                        }
                        mButtonPayNow.setVisibility(View.VISIBLE);
                        generateRazorCreateTransfer(payUMoneyId,mStrAtomMerchantId,merchantKey,salt,atomProductList);
                    }else{
                        hideProgressDialog();
                        Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        mButtonPayNow.setVisibility(View.GONE);
                        mButtonPayPartialFee.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    mButtonLayout.setVisibility(View.GONE);
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mButtonLayout.setVisibility(View.GONE);
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * The transfer URL ends with the payment id from onPaymentSuccess followed by "/transfers".
     * Every backslash is removed from the serialized body, which also strips the escapes org.json
     * writes before slashes. The request authenticates with the key and secret passed in, and a
     * non-empty "entity" in the reply counts as success.
     */
    private void generateRazorCreateTransfer(String payUMoneyId, String merchantId, String razorpayKeyId, String razorpaySecretKey,List<AtomProduct> atomProductList) {
        showProgressDialog();
        String requestBody = getCreateTransfer(atomProductList).replace("\\","");

        final String url = AppUtils.address("https://api.razorpay.com/v1/payments/") + payUMoneyId + "/transfers";
        Log.d(TAG, url +" \t "+requestBody);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, response);
                            hideProgressDialog();
                            JSONObject jsonResponse = new JSONObject(response);
                            // A reply without an "entity" key throws and falls into the catch,
                            // which shows the same alert as a transport error.
                            if (!jsonResponse.getString("entity").equals("")) {
                                Toast.makeText(mContext, "Transfer details updated.", Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(mContext, "Transfer creation is failed.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            Log.d(TAG, url + " \n "+e.getMessage());
                            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transfer amount exceeds amount available for transfer.");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        Log.d(TAG, url + " \n "+error.getMessage());
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transfer amount exceeds amount available for transfer.");
                    }
                }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                if (requestBody == null) {
                    return null;
                }
                return requestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String credentials = razorpayKeyId + ":" + razorpaySecretKey;
                String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The whole-rupee total is captured first (1500.75 becomes 1500) for the later success
     * message. The collection post carries orderId and payUMoneyId from onPaymentSuccess. It is
     * enqueued immediately after callMultiProductInfo, so the two requests run side by side and
     * may finish in either order.
     */
    public void callCollectFeeDetails() {

        Toast.makeText(mContext,"atom page",Toast.LENGTH_SHORT).show();
        totalAmount = (int) getTotalAmount();
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(
                AppUtils.G_SCHOOLCODE,
                mAcYearClassId,
                AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(),
                mAcademicYearBean.getAcademicYearId(),
                getFrequencyId(),
                ""+getTotalAmount(),
                orderId , payUMoneyId
        );
        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    // Only TransactionResult[0].Status is read. A missing or empty array leaves
                    // the status empty, which handleResultOfPostPaidFeeInfo reports as a failed
                    // transaction.
                    JSONArray transactionResultArr = object.optJSONArray("TransactionResult");
                    String statusCode = "";
                    if (transactionResultArr != null && transactionResultArr.length() > 0) {
                        JSONObject transJson = transactionResultArr.optJSONObject(0);
                        statusCode = transJson.optString("Status");
                    }
                    hideProgressDialog();
                    handleResultOfPostPaidFeeInfo(statusCode);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage() + " \n " + response.raw().request().url());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
            }
        });
    }


    /**
     * A non-empty list gives the spinner its adapter and shows the payment layout. Null or empty
     * shows the no-data text. Because only the first branch sets an adapter, only that branch
     * leads to onItemSelected and the rest of the loading chain.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> feeDueAcademicYearBeans) {

        if (feeDueAcademicYearBeans != null && !feeDueAcademicYearBeans.isEmpty()) {
            AcademicAdapter academicAdapter = new AcademicAdapter(this, feeDueAcademicYearBeans);
            mSpAcademicYear.setAdapter(academicAdapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);
        } else {

            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires mAcademicYearBean to be set, since its pending flag goes to the adapter as 1 or 0.
     * When is3Pre is "1" the percent adapter is built. Otherwise the atom adapter is built with
     * "0" for the term tab and "1" for the second and third tabs. An empty list hides the list and
     * shows a long toast.
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> academicYearFeeInfoList) {
        if (academicYearFeeInfoList != null && !academicYearFeeInfoList.isEmpty()) {

            int previousYearPending = mAcademicYearBean.isHasPendingAmount() ? 1 : 0;

            if(is3Pre.equals("1")) {

                mAdapters3Present = new Precent3FeeInfoAdapter(this, R.layout.row_academic_year_fee_info, academicYearFeeInfoList, paymentStatus,previousYearPending,this,this);

                mLytAcademicFeeInfo.setAdapter(mAdapters3Present);
            } else {
                if(checkedItem==1){

                    mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info, academicYearFeeInfoList, paymentStatus,previousYearPending , this,"0",this);

                    mLytAcademicFeeInfo.setAdapter(mAdapter);
                }else if(checkedItem==2 || checkedItem==3){

                    mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info, academicYearFeeInfoList, paymentStatus,previousYearPending , this,"1",this);
                    mLytAcademicFeeInfo.setAdapter(mAdapter);
                }

            }
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);
        } else {

            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(this, "No payment details available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a status of "01" produces the success text. With a total of 1500 it reads "Your payment
     * of ₹. 1500 was successful!". Any other status sets the failure title with an empty message,
     * and both outcomes go through showDialogSuccessMessage.
     */
    public void handleResultOfPostPaidFeeInfo(String statusCode) {
        String message = "";
        String title = "";
        if (statusCode != null && statusCode.equals("01")) {

            message = "Your payment of \u20b9. "+ totalAmount+ " was successful!";
            title = "Transaction successful";
            showDialogSuccessMessage(message, title);
        } else {
            title = "Transaction failed. Please contact school admin.";
            showDialogSuccessMessage(message, title);
        }
    }

    /**
     * Posted with runOnUiThread so the dialog is built on the main thread. Done turns the note
     * popup off, closes the dialog, and reloads the year list from the start so the paid rows are
     * refreshed.
     */
    private void showDialogSuccessMessage(String message, String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AnimDialog(ActivityRazorNewPayment.this).createAnimatedSingleDialog()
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
                                isPopupshow = false;
                                dialog.dismiss();
                                callGetFreeDueAcademicYear();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sums the yet-to-pay values of the selected rows, taken from the percent adapter when is3Pre
     * is "1" and from the atom adapter's static list otherwise. Example: "1200" + "300.5" =
     * 1500.5. A non-numeric value throws a NumberFormatException, and an empty selection gives
     * 0.0.
     */
    private double getTotalAmount() {
        double totalAmount = 0.0;
        if(is3Pre.equals("1")) {
            for (AcademicYearFeeInfo feeinfo : mAdapters3Present.selectedDataList) {
                totalAmount += Double.parseDouble(feeinfo.getmYetToPay());
            }
        } else {
            for (AcademicYearFeeInfo feeinfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                totalAmount += Double.parseDouble(feeinfo.getmYetToPay());
            }
        }
        return totalAmount;
    }

    /**
     * Sums the total-amount values of the selected percent-adapter rows instead of their
     * yet-to-pay values. updateonlineTrancation uses it when the first selected row carries the
     * 3Pre discount flag.
     */
    private double getTotalAmounts3per() {
        double totalAmount = 0.0;
        for (AcademicYearFeeInfo feeinfo : mAdapters3Present.selectedDataList) {
            totalAmount += Double.parseDouble(feeinfo.getmTotalAmount());
        }

        return totalAmount;
    }

    /**
     * Each id is appended after a leading comma and the first character is cut off: ids "4" and
     * "7" give ",4,7", which becomes "4,7". An empty selection makes substring(1) throw, so
     * callers must only run after onClick has confirmed that at least one row is selected.
     */
    private String getFrequencyId() {
        StringBuilder fId = new StringBuilder();
        if (is3Pre.equals("1")) {
            for (AcademicYearFeeInfo feeinfo : mAdapters3Present.selectedDataList) {
                fId.append(",").append(feeinfo.getmFrequencyId());
            }
        } else {
            for (AcademicYearFeeInfo feeinfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                fId.append(",").append(feeinfo.getmFrequencyId());
            }
        }
        return fId.substring(1);
    }

    /**
     * Same comma-joining rule as getFrequencyId, but over head ids. It must also only be called
     * with at least one row selected.
     */
    private String getHeadId() {
        StringBuilder hId = new StringBuilder();
        if (is3Pre.equals("1")) {
            for (AcademicYearFeeInfo feeinfo : mAdapters3Present.selectedDataList) {
                hId.append(",").append(feeinfo.getmHeadId());
            }
        } else {
            for (AcademicYearFeeInfo feeinfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
                hId.append(",").append(feeinfo.getmHeadId());
            }
        }
        return hId.substring(1);
    }


    /**
     * Records the outcome of a gateway error against the merchant and order id with the given
     * status flag. Whatever the reply, only the progress dialog is closed and nothing is shown to
     * the user.
     */
    public void trancationLog(String merchantId, String orderId,String transactionstatus,  String mStrStatusFlag) {

        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateTrancationLog(AppUtils.G_SCHOOLCODE, merchantId, AppUtils.G_USERID,  orderId,transactionstatus , mStrStatusFlag);
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                try {
                    // String.valueOf turns a null body into "null", which makes the JSONObject
                    // constructor throw. That case is only printed, so an error body never crashes
                    // this callback.
                    JSONObject object = new JSONObject(String.valueOf(response.body()));
                    if(object.getString("Status Code").equals("01")) {
                        hideProgressDialog();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Chooses the transaction endpoint. is3Pre "1" uses the plain update, and the percent total is
     * sent when the first row's discount flag is "1". Type "0" uses the plain update with the
     * yet-to-pay total. Types "2", "3" and "4" use the partial update with a fee code taken from
     * checkedItem: 1 gives "3", 2 gives "2", and 3 gives "0" for types "3" and "4".
     */
    public void updateonlineTrancation(String mStrFrequencyId, String pId, String merchantId, String salt, String mStrProductId, String mStrAtomClientCode, String mStrCustomerId, String mStrAtomRequestHashKey, String mStrAtomResponseHashKey, String mStrRazorpayAesRequestKey, String mStrRazorpayAesResponseKey, String mStrRazorpayRequestSaltKey, String mStrRazorpayResponseSaltKey,String referenceId ) {
        showProgressDialog();

        String headIds = getHeadId();

        if(is3Pre.equals("1")){
            if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {

                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation
                        (AppUtils.G_SCHOOLCODE,
                        merchantId,
                        AppUtils.G_USERID,
                        mAcYearClassId,
                        getFrequencyId(),
                        getTotalAmounts3per(),
                                referenceId,
                         transactionDate,
                        "1",
                        mAcademicYearBean.getAcademicYear(),
                        "9",
                        "3");
            }else{
                mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation
                        (AppUtils.G_SCHOOLCODE,
                                merchantId,
                                AppUtils.G_USERID,
                                mAcYearClassId,
                                getFrequencyId(),
                                getTotalAmount(),
                                referenceId,
                                transactionDate,
                                "1",
                                mAcademicYearBean.getAcademicYear(),
                                "9",
                                "2");
            }
        }else if(type.equals("0")) {

                    mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation
                            (AppUtils.G_SCHOOLCODE,
                                    merchantId,
                                    AppUtils.G_USERID,
                                    mAcYearClassId,
                                    getFrequencyId(),
                                    getTotalAmount(),
                                    referenceId,
                                    transactionDate,
                                    "1",
                                    mAcademicYearBean.getAcademicYear(),
                                    "9",
                                    "2"
                                   );
        }else if (type.equals("2")) {
            String fee;
            if (checkedItem == 1) {
                fee = "3";
            } else if (checkedItem == 2) {
                fee = "2";
            } else {
                fee = "";
            }

            mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
                    AppUtils.G_SCHOOLCODE,
                    merchantId,
                    AppUtils.G_USERID,
                    mAcYearClassId,
                    getFrequencyId(),
                    getTotalAmount(),
                    referenceId,
                    transactionDate,
                    "1",
                    mAcademicYearBean.getAcademicYear(),
                    "9",
                    "2",
                    fee,
                    headIds,
                    getTotalAmount()
            );
        } else if (type.equals("3") || type.equals("4")) {
            String fee;
            if (checkedItem == 1) {
                fee = "3";
            } else if (checkedItem == 2) {
                fee = "2";
            }  else if (checkedItem == 3) {
                fee = "0";
            }else {
                fee = "";
            }

            mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
                    AppUtils.G_SCHOOLCODE,
                    merchantId,
                    AppUtils.G_USERID,
                    mAcYearClassId,
                    getFrequencyId(),
                    getTotalAmount(),
                    referenceId,
                    transactionDate,
                    "1",
                    mAcademicYearBean.getAcademicYear(),
                    "9",
                    "2",
                    fee,
                    headIds,
                    getTotalAmount()
            );
        }


        // Enqueues whichever call the branches above left in mGetMultiProductInfo. A reply with
        // Status Code "01" closes the progress dialog and opens checkout with the same order id.
        // Every other outcome shows a short "Failed" toast.
        if (mGetMultiProductInfo != null) {
            mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    Log.d(TAG, "Request URL: " + response.raw().request().url());
                    if (!response.isSuccessful()) {
                        hideProgressDialog();
                        Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        if (response.body() != null) {
                            String responseBody = response.body().toString();
                            Log.d(TAG, "Response Body: " + responseBody);
                            JSONObject object = new JSONObject(responseBody);
                            String statusCode = object.getString("Status Code");
                            Log.d(TAG, "Status Code: " + statusCode);
                            if (statusCode.equals("01")) {
                                hideProgressDialog();
                                startRazorPayPaymentGateway(referenceId, merchantId);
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
     * Checkout is keyed with merchantKey. The amount follows the same whole-rupee-plus-"00" rule
     * as getOrderIdParams, so it matches the order created for refId. The email and phone prefill
     * come from the globals that onClick ensured were present. The notes carry the admission
     * number, student name and class name.
     */
    public void startRazorPayPaymentGateway(String refId, String mStrAtomMerchantId) {

        final Activity activity = this;
        Checkout checkout = new Checkout();

        checkout.setKeyID(merchantKey);
        String mStrAmount = (long) getTotalAmount() + "00";

        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Online Fee Payment");
            options.put("key", merchantKey);

            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", mStrAmount);
            options.put("order_id", refId);
            JSONObject preFill = new JSONObject();
            preFill.put("email", AppUtils.G_FATHER_EMAIL);
            preFill.put("contact", AppUtils.G_FATHER_PHONE_NUMBER);


            options.put("prefill", preFill);
            JSONObject notes = new JSONObject();

            notes.put("Admission", AppUtils.G_ADMISSION_NO);
            notes.put("Student_Name", AppUtils.G_NAME);
            notes.put("Class", mClassName);

            options.put("notes", notes);

            Log.d(TAG, "RAZOR PARAMS  \t "+options);
            checkout.open(activity, options);

        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the payment id, signature and order id from the checkout result, then starts the
     * transfer request and the collection request back to back. The second argument of
     * callMultiProductInfo receives the comma-joined frequency ids.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        payUMoneyId = paymentData.getPaymentId();
        mStrSignature = paymentData.getSignature();
        orderId = paymentData.getOrderId();
        String frequencyId = getFrequencyId();
        callMultiProductInfo(merchantId, frequencyId,pId , salt);
        callCollectFeeDetails();
    }
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        trancationLog(merchantId,orderId,"No response"+s,"1");
    }
    /**
     * One timestamp is shared by every view routed to onClick, so a tap on the instruction text
     * also blocks a Pay Now tap within the next second.
     */
    private long lastClickTime = 0 ;
    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return; // Ignore the click if it happens too quickly after the previous one
        }
        lastClickTime = currentTime;
        // Pay Now checks three things in order: at least one row is selected in the adapter chosen
        // by is3Pre, the father's phone and email are present (an email of "0" counts as missing
        // and opens the update dialog), and the grade category is not empty. Only then does
        // callGetPaymentGatewayInfo start the payment chain.
        if (view.getId() == R.id.btn_pay_now) {
            if (is3Pre.equals("1")) {
                if (mAdapters3Present.selectedDataList == null || mAdapters3Present.selectedDataList.size() <= 0) {
                    Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Check if the phone number or email is empty
                if (AppUtils.G_FATHER_PHONE_NUMBER.equals("") || AppUtils.G_FATHER_EMAIL.equals("") || AppUtils.G_FATHER_EMAIL.equals("0")) {
                    showEmailPhoneNumberUpdateDialog();
                }
                else{
                    if (AppUtils.G_GRADE_CATEGORY.equals("")) {
                        AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
                        return;
                    }
                    callGetPaymentGatewayInfo();
                }

            } else {
                if (AcademicYearFeeInfoAtomAdapter.selectedDataList == null || AcademicYearFeeInfoAtomAdapter.selectedDataList.size() <= 0) {
                    Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (AppUtils.G_FATHER_PHONE_NUMBER == null || AppUtils.G_FATHER_PHONE_NUMBER.isEmpty() || AppUtils.G_FATHER_EMAIL == null || AppUtils.G_FATHER_EMAIL.isEmpty() || AppUtils.G_FATHER_EMAIL.equals("0")) {
                    showEmailPhoneNumberUpdateDialog();
                } else {
                    if (AppUtils.G_GRADE_CATEGORY.isEmpty()) {
                        AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
                        return;
                    }
                    callGetPaymentGatewayInfo();
                }
            }
        } else if (view.getId() == R.id.btn_pay_partial) {
            // The partial-payment screen receives the year, year id and class id. It therefore
            // depends on onItemSelected and callGetAcYearClassId having already filled these
            // values.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if (view.getId() == R.id.textViewPaymentInstruction || view.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }


    /**
     * Every selection replaces mAcademicYearBean, which all later fee and payment calls read. When
     * offline, the class fields are cleared so the previous year's class cannot be paired with the
     * new year.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        positionOfCurrentYearSelection = i;
        mAcademicYearBean = (FeeDueAcademicYearBean) adapterView.getAdapter().getItem(i);

        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        } else {
            mAcYearClassId = "";
            mClassName = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * The dialog is pre-filled with the current email and phone and cannot be cancelled, so only
     * the toolbar arrow or a successful update closes it. Validation accepts any email matching
     * Patterns.EMAIL_ADDRESS and any non-empty phone. After a successful update the user must tap
     * Pay Now again.
     */
    private void showEmailPhoneNumberUpdateDialog() {
        Dialog dialogUpdateEmailPhone = new Dialog(mContext);
        dialogUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialogUpdateEmailPhone.getWindow() != null) {
            lp.copyFrom(dialogUpdateEmailPhone.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogUpdateEmailPhone.getWindow().setAttributes(lp);
            dialogUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialogUpdateEmailPhone.setCancelable(false);
        Toolbar toolbar = dialogUpdateEmailPhone.findViewById(R.id.toolbarUpdate);
        final EditText textViewEmail = dialogUpdateEmailPhone.findViewById(R.id.editTextEmail);
        final EditText textViewPhoneNumber = dialogUpdateEmailPhone.findViewById(R.id.editTextNumber);

        final ProgressBar progressBar = dialogUpdateEmailPhone.findViewById(R.id.progressBar);
        final Button buttonUpdate = dialogUpdateEmailPhone.findViewById(R.id.buttonUpdate);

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
            public void onClick(View view) {
                // A second tap while the request runs cancels it. The cancelled call reaches
                // onFailure, which resets the button and skips the alert because call.isCanceled()
                // is true.
                if (mIsUpdatingEmailPhone) {
                    if (mGetUpdateEmailPhoneNumber != null) {
                        mGetUpdateEmailPhoneNumber.cancel();
                    }
                    buttonUpdate.setText("Update");
                } else {
                    String strEmail = textViewEmail.getText().toString().trim();
                    String strphoneNo = textViewPhoneNumber.getText().toString().trim();
                    if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
                        textViewEmail.setError("* Please enter valid email id");
                        return;
                    } else if (strphoneNo.equals("")) {
                        textViewPhoneNumber.setError("* Please enter valid Phone number");
                        return;
                    }

                    if (!AppUtils.isOnline(mContext)) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");

                        return;
                    }

                    mIsUpdatingEmailPhone = true;
                    buttonUpdate.setText("Cancel");
                    progressBar.setVisibility(View.VISIBLE);

                    mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, strEmail, strphoneNo);
                    mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (!response.isSuccessful()) {
                                mIsUpdatingEmailPhone = false;
                                buttonUpdate.setText("Update");
                                progressBar.setVisibility(View.GONE);
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                            } else {
                                try {
                                    JSONObject object = new JSONObject(response.body().toString());
                                    JSONArray statusArray = object.getJSONArray("STATUS");
                                    // When STATUS[0].Status equals "02", the new phone is written
                                    // to the local user row. Both values go to the AppUtils
                                    // globals and to the default preferences under "father email"
                                    // and "father phone number", so the next Pay Now check sees
                                    // them.
                                    if (statusArray.getJSONObject(0).getString("Status").equals("02")) {

                                        AppUserHelper userHelper = new AppUserHelper(mContext);
                                        UserClass userClass = userHelper.getUserDetail(AppUtils.G_USERID);
                                        userClass.setFatherMobileNumber(strphoneNo);
                                        userHelper.updateUser(AppUtils.G_USERID, userClass);
                                        AppUtils.G_FATHER_EMAIL = strEmail;
                                        AppUtils.G_FATHER_PHONE_NUMBER = strphoneNo;
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                        editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                        editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                        editor.apply();
                                        progressBar.setVisibility(View.GONE);
                                        dialogUpdateEmailPhone.dismiss();
                                        Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                                    }
                                    buttonUpdate.setText("Update");
                                    mIsUpdatingEmailPhone = false;
                                } catch (JSONException e) {
                                    buttonUpdate.setText("Update");
                                    mIsUpdatingEmailPhone = false;
                                    progressBar.setVisibility(View.GONE);
                                    e.printStackTrace();
                                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            buttonUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;
                            progressBar.setVisibility(View.GONE);
                            if (!call.isCanceled()) {
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                            }
                        }
                    });
                }
            }
        });
        dialogUpdateEmailPhone.show();
    }
    private void showDialogMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AnimDialog(ActivityRazorNewPayment.this).createAnimatedSingleDialog()
                        .setAnimation("failed_anim.json")
                        .setBackgroundColor(R.color.white)
                        .setButton1BackgroundColor(R.color.black)
                        .setTitle(message)
                        .setTitleColor(R.color.colorRed)
                        .setContent("")
                        .setButton1("OK", 0, false, new AnimDialog.AnimOnClickListener() {
                            @Override
                            public void onClicked(Dialog dialog) {
                                isPopupshow = false;
                                callGetFreeDueAcademicYear();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    /**
     * The stored "theme" value 1 to 10 maps to one style each. A missing key or any other number
     * leaves the theme from the manifest in place. The default of 3 passed to getInt never
     * applies, because contains() is checked first.
     */
    private void setTheme() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (mPreferences.contains("theme")) {
            int mStrTheme = mPreferences.getInt("theme", 3);
            if (mStrTheme == 1) {
                this.setTheme(R.style.AppThemeRed);
            } else if (mStrTheme == 2) {
                this.setTheme(R.style.AppThemeOrange);
            } else if (mStrTheme == 3) {
                this.setTheme(R.style.AppTheme);
            } else if (mStrTheme == 4) {
                this.setTheme(R.style.AppThemeBlue);
            } else if (mStrTheme == 5) {
                this.setTheme(R.style.AppThemeBlueDark);
            } else if (mStrTheme == 6) {
                this.setTheme(R.style.AppThemePurple);
            } else if (mStrTheme == 7) {
                this.setTheme(R.style.AppThemeLavondor);
            } else if (mStrTheme == 8) {
                this.setTheme(R.style.AppThemePink);
            } else if (mStrTheme == 9) {
                this.setTheme(R.style.AppThemeRose);
            } else if (mStrTheme == 10) {
                this.setTheme(R.style.AppThemeBrown);
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces mDialog. hideProgressDialog closes only the
     * dialog that mDialog points to, so show and hide calls need to stay paired. The key listener
     * dismisses on back and returns true, consuming every key while the dialog is up.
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
     * Does nothing when no dialog has been shown yet or the current one is already closed, so
     * error paths can call it even when no dialog was opened.
     */
    private void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Row taps from the adapters arrive here through ItemFeePopupListener and open the fee
     * breakdown for that head and frequency.
     */
    @Override
    public void onClicListner(String headId, String frequencyId) {
        getFeeDetails(headId,frequencyId);
    }
    /**
     * Fetches the head-wise fee structure for one row. With Status Code "01", each
     * HEADWISEFEESTRUCTURE entry becomes a FeeStructure of head and total fee and is shown in a
     * popup. The local list built here is separate from the feeStructureList field.
     */
    public void getFeeDetails(String headId,String frequencyId) {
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
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    if (response.body() != null) {
                        String responseBody = response.body().toString();
                        Log.d(TAG, "Response Body: " + responseBody);

                        JSONObject object = new JSONObject(response.body().getAsJsonObject().toString());
                        String statusCode = object.getString("Status Code");
                        if (statusCode.equals("01")) {
                            hideProgressDialog();
                            JSONArray data = object.getJSONArray("HEADWISEFEESTRUCTURE");
                            List<FeeStructure> feeStructureList = new ArrayList<>();

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject dataObj = data.getJSONObject(i);
                                String totalFee = dataObj.getString("Total Fee");
                                String head = dataObj.getString("Head");

                                feeStructureList.add(new FeeStructure(head,totalFee));

                            }
                            showBirthdayPopup(feeStructureList);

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
     * Shows the fee breakdown in a dialog with a RecyclerView. The close icon is the only control
     * that dismisses it from inside the layout.
     */
    private void showBirthdayPopup(List<FeeStructure> feeStructureList) {
        Dialog popup_dialog = new Dialog(mContext);
        popup_dialog.setContentView(R.layout.fee_payment_layout);

        Objects.requireNonNull(popup_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = popup_dialog.findViewById(R.id.btnClose);
        RecyclerView recyclerView = popup_dialog.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FeeStructureAdapter adapter = new FeeStructureAdapter(mContext, feeStructureList);
        recyclerView.setAdapter(adapter);

        btnClose.setOnClickListener(view -> popup_dialog.dismiss());

        popup_dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Back always returns to ActivityHome with CLEAR_TOP and no animation, then finishes this
        // screen. super.onBackPressed runs after finish().
        Intent  intent = new Intent(this, ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Uses the US number format, so the separator is always a comma regardless of device locale:
     * 1234567 becomes "1,234,567". Values below 1000, including negatives, are returned as plain
     * digits, for example 999 becomes "999".
     */
    private String formatAmount(int amount) {
        if (amount >= 1000) {
            // Format large numbers using thousands separator
            return NumberFormat.getNumberInstance(Locale.US).format(amount);
        } else {
            // Return the number as-is for amounts less than 1000
            return String.valueOf(amount);
        }
    }

    /**
     * The adapter pushes its current selection here. The list is kept only for
     * updateSelectedAmount; the payment helpers read the adapters' own selected lists instead.
     */
    @Override
    public void onSelectionChanged(List<AcademicYearFeeInfo> selectedItems) {
        // Handle selection changes here
        selectedDataList = selectedItems;
        updateSelectedAmount();
    }

    /**
     * Sums the yet-to-pay values and truncates the result for display: 1200 + 300.5 = 1500.5
     * becomes 1500, which is shown as "1,500". A non-numeric value throws a NumberFormatException.
     */
    private void updateSelectedAmount() {
        double totalAmount = 0.0;
        for (AcademicYearFeeInfo feeInfo : selectedDataList) {
            totalAmount += Double.parseDouble(feeInfo.getmYetToPay());
        }
        textViewTotalAmt.setText( formatAmount((int) totalAmount));
    }

    /**
     * Adapters that compute the total themselves send it here already as whole rupees, and only
     * the label is updated.
     */
    @Override
    public void onTotalAmountChanged(int totalAmount) {
        textViewTotalAmt.setText(formatAmount(totalAmount));

    }


}
