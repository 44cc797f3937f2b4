/*
 * Runs a student fee-payment screen. It loads the academic years that still have dues, fetches the
 * selected year's class and term-wise fee rows, and launches the payment SDK's PayActivity for the
 * rows ticked in AcademicYearFeeInfoAtomAdapter.selectedDataList. Each step is an asynchronous
 * Retrofit call whose success callback starts the next: years, class id, fee rows and
 * instructions, gateway details, optional per-product amounts, then the payment screen.
 * onActivityResult logs the gateway reply, posts the collected fee on success and records the
 * final status. State is shared through AppUtils static fields and the fields mAcademicYearBean,
 * mAcYearClassId, merchantId and orderId.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.atom.mobilepaymentsdk.PayActivity;
import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.adapters.FeeStructureAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.listeners.ItemFeePopupListener;
import com.alsania.models.AcademicYearFeeInfo;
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

import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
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
 * Acts as its own click, spinner-selection, pull-to-refresh and fee-row popup listener, so every
 * UI event on this screen lands in a method of this one activity and works on the same fields.
 */
public class ActivityAtomPayment extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, ItemFeePopupListener {

    /**
     * Used as the tag for every Log call in this class, so filtering logcat on it shows the
     * request URLs and parse errors of all calls made here.
     */
    public static String TAG = "ActivityAtomPayment";
    private LinearLayout mButtonLayout;
    private RelativeLayout mLytPayment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Spinner mSpAcademicYear;
    private TextView mTextViewPaymentInstruction,mTextViewReadMore;
    private TextView mTextViewInstructionTitle;
    private ListView mLytAcademicFeeInfo;
    private TextView mTvNoPaymentData;
    private Button mButtonPayNow, mButtonPayPartialFee;
    private Dialog mDialog;
    /**
     * The year chosen in the spinner. Only onItemSelected sets it, and almost every request below
     * dereferences it, so those requests assume a spinner selection has already been reported.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    private AcademicYearFeeInfoAtomAdapter mAdapter;
    private Context mContext;
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * One field per kind of request. Only mGetUpdateEmailPhoneNumber is ever cancelled here, by
     * the Cancel state of the contact-update dialog.
     */
    private Call<JsonElement> mFeeDueACYearRequest;
    private Call<JsonElement> mGetACYearClassIdRequest;
    private Call<JsonElement> mAcYearFeeInfo;
    private Call<JsonElement> mGetCollectFeeDetails;
    /**
     * Reused for the multi-product, transaction-update, transaction-log and fee-structure
     * requests, so it only ever holds whichever of those was enqueued last.
     */
    private Call<JsonElement> mGetMultiProductInfo;
    private Call<JsonElement> mGetUpdateEmailPhoneNumber;
    private Call<JsonElement> mGetPaymentGatewayInfo;
    private int positionOfCurrentYearSelection;
    /**
     * mAcYearClassId starts empty and is reset to empty before every class lookup and on every
     * failure path. Fee info is requested only when the lookup leaves it non-empty, and the
     * payment requests send whatever value it holds.
     */
    private String mPartialAllow, mClassName, mAcYearClassId = "";
    /**
     * Taken from the "payment status" of the first AcademicyeawisePendingStatus entry. A value of
     * "0" hides the bottom buttons, and the value is also handed to the fee-row adapter.
     */
    private String paymentStatus;

    private SharedPreferences mPreferences;
    /**
     * Stays empty until getFeeInstructions reads a non-empty text. While it is empty, every
     * fee-info load asks for the instructions again, and the instruction dialog shows its full
     * text.
     */
    private String mStrPaymentInstruction = "";
    /**
     * transId is regenerated as a random UUID on every payment launch, and the order id sent out
     * is "And" + transId. paymentgateway is passed unchanged as the gateway argument of both
     * transaction-update calls. merchantId is filled from the gateway response and reused after
     * the result comes back.
     */
    private String transId = "", referenceId, paymentgateway = "3", merchantId = "";
    private final String transactionStatus = "";
    /**
     * orderId and payUMoneyId are filled from the "mer_txn" and "mmp_txn" keys of the payment
     * result and then sent to collectionFeeDetails.
     */
    private String orderId = "";
    private String payUMoneyId = "";
    /**
     * True while the contact-update request is in flight. During that time the dialog's Update
     * button becomes a Cancel button.
     */
    private boolean mIsUpdatingEmailPhone = false;

    private final boolean isFirstPositionLoaded = false, isPreviousYearPaid = false;

    /**
     * Clicks that arrive less than 1000 ms after the last accepted click are ignored. For example,
     * if a click is accepted at 5000 ms, a tap at 5600 is dropped and a tap at 6000 passes.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The theme must be chosen before super.onCreate and setContentView, otherwise the
        // inflated views would keep the manifest theme instead of the stored one.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atom_payment);

        // Kept as a field so the anonymous Retrofit callbacks and the dialogs built later can
        // reach the activity as a Context.
        mContext = this;

        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        mLytPayment = findViewById(R.id.lyt_atom_payment);
        mButtonLayout = findViewById(R.id.layoutBottom);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_atom_payment);

        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);
        mTextViewInstructionTitle = findViewById(R.id.textView);

        // The instruction views start hidden and empty. getFeeInstructions reveals all three only
        // after it receives a non-empty instruction text.
        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);

        mTextViewPaymentInstruction.setText("");
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>",
                Html.FROM_HTML_MODE_COMPACT));

        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);

        // Navigation goes back to ActivityHome with CLEAR_TOP and NEW_TASK and then finishes this
        // activity, rather than just popping the back stack. onBackPressed does the same.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAtomPayment.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent);
                finish();
            }
        });

        // The API interface is built once here. Every request method below uses it, so it has to
        // exist before the first call on the next lines.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // The whole chain starts only when the device is online. When offline, the empty-state
        // text replaces the payment layout and nothing is requested.
        if(AppUtils.isOnline(mContext)){
            callGetFreeDueAcademicYear();
        }else{
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

        // The buttons are looked up after the first request is queued. This works because Retrofit
        // delivers the callback on the main thread only after onCreate has returned, so the fields
        // are set by then.
        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);

        // Payment is enabled only when G_PAYMENT_TYPE is "1", and the partial button additionally
        // needs G_ALLOW_PARTIAL_PAYMENT to be "1". The PARTIALALLOW value in the fee-info response
        // later overrides the partial button.
        if(AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        }else{
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }

        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);
        // The spinner listener drives the per-year chain. Each reported selection starts the class
        // lookup, which in turn loads fee rows and instructions.
        mSpAcademicYear.setOnItemSelectedListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar navigation and returns to ActivityHome with a cleared stack. finish
        // runs before super.onBackPressed, so the activity is closed either way.
        Intent intent = new Intent(this, ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     *
     *  Function to get the fee due academic years
     */
    public void callGetFreeDueAcademicYear(){
        // Asks for the years with dues for the current school and user. The response carries two
        // arrays, FeeDueAcademicyear for the spinner and FeeCredential for the merchant
        // credentials.
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                // On a non-2xx reply the progress dialog is hidden (the call is harmless if none
                // is showing) and an alert is shown. The spinner keeps whatever adapter it already
                // had.
                if(!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No academic year details !");
                    return;
                }

                List<FeeDueAcademicYearBean> list = new ArrayList<>();

                try{

                    // The Gson JsonElement is turned into a string and parsed again with org.json.
                    // A null body would throw here and end in the catch below.
                    JSONObject jObjResponse = new JSONObject(response.body().toString());

                    // An empty top-level object skips both arrays, which leaves the year list
                    // empty and the stored AppUtils credentials untouched. The empty list then
                    // produces the no-data state.
                    if (jObjResponse.length() > 0) {
                        JSONArray jArrFeeDueYear = jObjResponse.optJSONArray("FeeDueAcademicyear");

                        if (jArrFeeDueYear != null && jArrFeeDueYear.length() > 0)  {

                            for (int idx = 0; idx < jArrFeeDueYear.length(); idx++) {
                                JSONObject jBody = jArrFeeDueYear.optJSONObject(idx);

                                String academicYearId = jBody.optString("ACADEMICYEARID");
                                String academicYear = jBody.optString("ACYEAR");
                                String startYear = jBody.optString("STARTYEAR");
                                String comboYear = jBody.optString("COMBINEACYEAR");

                                FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(academicYearId, academicYear, comboYear);

                                // STARTYEAR equal to "1", ignoring case, marks a year as having a
                                // pending amount. handleResultOfAcademicFeeInfo later turns that
                                // flag into 1 or 0 for the adapter.
                                bean.setHasPendingAmount(startYear.equalsIgnoreCase("1"));
                                list.add(bean);
                            }
                        }

                        // The credentials are copied into AppUtils statics. Because the loop
                        // overwrites them on each pass, the last entry wins, and a missing or
                        // empty array clears all three.
                        JSONArray jArrFeeCredential = jObjResponse.optJSONArray("FeeCredential");

                        if(jArrFeeCredential != null && jArrFeeCredential.length() > 0) {
                            for (int idx = 0; idx < jArrFeeCredential.length(); idx++) {
                                JSONObject jObjCredential = jArrFeeCredential.optJSONObject(idx);

                                AppUtils.MERCHANT_ID = jObjCredential.optString("MERCHANT_ID");
                                AppUtils.PURCHASE_KEY = jObjCredential.optString("MERCHANT_KEY");
                                AppUtils.SALT_KEY = jObjCredential.optString("SALT");
                            }
                        }else{
                            AppUtils.MERCHANT_ID = "";
                            AppUtils.PURCHASE_KEY = "";
                            AppUtils.SALT_KEY = "";
                        }
                    }

                    // The list is passed on even when it is empty, so
                    // handleResultOfFreeDueAcademicYear decides between showing the spinner and
                    // showing the no-data state.
                    handleResultOfFreeDueAcademicYear(list);

                }catch (Exception e){
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No academic year details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No academic year details");
            }
        });
    }

    /**
     *
     *  Function to get the class id for selected year
     */
    public void callGetAcYearClassId(){
        // Requests the class for the selected year, which requires mAcademicYearBean to be set.
        // Clearing the id and class name first means a failed or unanswered lookup cannot leave
        // the previous year's class in place for the payment calls.
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        mAcYearClassId = "";
        mClassName = "";

        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if(!response.isSuccessful()) {
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No student fee details !");
                    return;
                }

                try{

                    JSONObject jObjResponse = new JSONObject(response.body().toString());
                    // Only the first ClassPaymentdetails entry is read. getJSONArray and
                    // getJSONObject throw when the key is missing or the array is empty, which
                    // lands in the catch and clears the class.
                    JSONArray jArrClass = jObjResponse.getJSONArray("ClassPaymentdetails");
                    JSONObject jObjClass = jArrClass.getJSONObject(0);

                    // Any Status Code other than "01" shows a toast and stops. The class id stays
                    // empty, so no fee rows are loaded for this year.
                    if (!jObjClass.getString("Status Code").equals("01")) {
                        Toast.makeText(mContext, "No fee details available!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    mAcYearClassId = jObjClass.getString("ClassId");
                    mClassName = jObjClass.getString("ClassName");

                    // The fee info is requested only with a non-empty class id. An empty ClassId
                    // quietly ends the chain here.
                    if(!mAcYearClassId.equals("")) {
                        callGetAcademicYearFeeInfo();
                    }

                }catch (Exception e){
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No fee details available!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                mAcYearClassId = "";
                mClassName = "";
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No fee details available!");
            }
        });
    }
    /**
     *
     *  Function to get the Academic year fee details
     */
    public void callGetAcademicYearFeeInfo(){
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE, AppUtils
        .G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        // The progress dialog is shown here, and every exit path of the callback hides it again,
        // including both failure handlers.
        showProgressDialog();

        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if(!response.isSuccessful()) {
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
                    return;
                }

                try{

                    JSONObject jObj = new JSONObject(response.body().toString());
                    // Only the first pending-status entry is read. Its value drives the button
                    // visibility below and is passed to the row adapter.
                    JSONArray jArrStatus = jObj.getJSONArray("AcademicyeawisePendingStatus");
                    JSONObject jObjStatus = jArrStatus.getJSONObject(0);
                    paymentStatus = jObjStatus.getString("payment status");

                    List<AcademicYearFeeInfo> list = new ArrayList<>();

                    // PARTIALALLOW is read from the first fee row, and its "1" or other value
                    // overrides the partial-button choice made in onCreate.
                    JSONArray jArrPartialAllow = jObj.getJSONArray("AcademicyearFeeDetails");
                    JSONObject jObjPartialAllow = jArrPartialAllow.getJSONObject(0);

                    mPartialAllow = jObjPartialAllow.getString("PARTIALALLOW");

                    if (mPartialAllow.equals("1")) {
                        mButtonPayPartialFee.setVisibility(View.VISIBLE);
                    } else {
                        mButtonPayPartialFee.setVisibility(View.GONE);
                    }

                    JSONArray jArrAcYearFee = jObj.getJSONArray("AcademicyearFeeDetails");

                    for (int idx = 0; idx < jArrAcYearFee.length(); idx++) {

                        JSONObject jObjAcYearFee = jArrAcYearFee.getJSONObject(idx);

                        // The first row's Status Code stands for the whole response. When it is
                        // not "01", the buttons are hidden and the loop breaks with the list still
                        // empty, so handleResultOfAcademicFeeInfo then shows its "No payment
                        // details available" toast.
                        if (idx == 0) {

                            if (!jObjAcYearFee.getString("Status Code").equals("01")) {
                                hideProgressDialog();
                                Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                                mButtonLayout.setVisibility(View.GONE);
                                break;
                            }

                            // A payment status of "0" hides the bottom layout and the Pay Now
                            // button, and the partial button then follows only the global flag.
                            // Any other status shows the bottom layout.
                            if (paymentStatus.equals("0")) {
                                mButtonLayout.setVisibility(View.GONE);
                                mButtonPayNow.setVisibility(View.GONE);
                                mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                            } else {
                                mButtonLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Each row, including row 0 once its status passes, is mapped with
                        // optString. A missing key therefore becomes an empty string instead of an
                        // exception.
                        AcademicYearFeeInfo feeInfo = new AcademicYearFeeInfo(
                                jObjAcYearFee.optString("FREQUENCYID"),
                                jObjAcYearFee.optString("TERM NAME"),
                                jObjAcYearFee.optString("STUDENTID"),
                                jObjAcYearFee.optString("TOTAL AMOUNT"),
                                jObjAcYearFee.optString("DISCOUNT"),
                                jObjAcYearFee.optString("PAID"),
                                jObjAcYearFee.optString("LATEFINE"),
                                jObjAcYearFee.optString("YETTOPAY"),
                                jObjAcYearFee.optString("PAIDSTATUS"),
                                jObjAcYearFee.optString("LASTDATEOFPAYMENT"),
                                jObjAcYearFee.optString("PAYMENTSTATUS"),
                                jObjAcYearFee.optString("SCHOLARSHIP"),
                                jObjAcYearFee.optString("ISPERDISC"),
                                jObjAcYearFee.optString("TYPE"),
                                jObjAcYearFee.optString("HEADID"));

                        list.add(feeInfo);
                    }

                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(list);

                    // The instructions are fetched only while no text has been loaded. Once a
                    // non-empty instruction arrives, later year changes reuse it and do not fetch
                    // it again.
                    if(mStrPaymentInstruction.isEmpty())
                        getFeeInstructions();

                }catch (Exception e){
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "No fee details available!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                handleResultOfAcademicFeeInfo(null);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                        "No fee details available!");
            }
        });
    }
    /**
     *
     *  Function to get the payment instruction info (Payment Gateway Details API)
     */
    public void getFeeInstructions() {

        // Calls the same endpoint as callGetPaymentGatewayInfo, but uses only the instruction text
        // and shows no progress dialog of its own.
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
                    JSONObject jObjPaymentGateway = new JSONObject(response.body().toString());

                    JSONArray jArrPaymentGateway = jObjPaymentGateway.getJSONArray("ClassPaymentdetails");

                    // Every row overwrites mStrPaymentInstruction, so the last row's text is the
                    // one kept. getString throws when a key is absent, so a row missing any later
                    // key ends in the catch after the field was set but before the views show it.
                    for (int idx = 0; idx < jArrPaymentGateway.length(); idx++) {

                        JSONObject jObjPayInfo = jArrPaymentGateway.getJSONObject(idx);

                        mStrPaymentInstruction = jObjPayInfo.getString("PAYMENTINSTRUCTION");

                        String pID = jObjPayInfo.getString("PID");
                        String merchantInfo = jObjPayInfo.getString("MERCHANT_ID");

                        String merchantKey = jObjPayInfo.getString("MERCHANT_KEY");
                        String salt = jObjPayInfo.getString("SALT");
                        String gradeCategory = jObjPayInfo.getString("GRADECATEGORY");

                        String payuBaseUrl = jObjPayInfo.getString("PAYU_BASE_URL");
                        String type = jObjPayInfo.getString("TYPE");

                        String productId = jObjPayInfo.getString("PRODUCTID");
                        String clientCode = jObjPayInfo.getString("CLIENTCODE");
                        String customerAccNo = jObjPayInfo.getString("CUSTOMERACCOUNTNO");

                        String hashRequestKey = jObjPayInfo.getString("HASHREQUESTKEY");
                        String hashResponseKey = jObjPayInfo.getString("HASHRESPONSEKEY");

                        String hasMultiAcNo = jObjPayInfo.getString("HASMULTIACCOUNT");

                        // The views appear only for non-empty text, which is rendered as compact
                        // HTML. Empty text leaves them hidden as onCreate set them.
                        if (!mStrPaymentInstruction.isEmpty()) {
                            mTextViewInstructionTitle.setVisibility(View.VISIBLE);
                            mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                            mTextViewReadMore.setVisibility(View.VISIBLE);
                            mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction, Html.FROM_HTML_MODE_COMPACT));
                        }
                    }

                } catch (Exception e) {
                    // A parse failure here only hides the progress dialog. No alert is shown,
                    // because the fee rows are already displayed.
                    hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
            }
        });
    }


    /**
     *
     *  Function to get the payment gateway info (Payment Gateway Details API)
     */
    public void callGetPaymentGatewayInfo(){

        // Reached from Pay Now once the selection, contact details and grade category checks pass.
        // It relies on the year and class id already being loaded.
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean
                .getAcademicYear(), mAcYearClassId);
        showProgressDialog();

        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if(!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
                    return;
                }

                try{

                    JSONObject jObjPaymentGateway = new JSONObject(response.body().toString());

                    JSONArray jArrPaymentGateway = jObjPaymentGateway.getJSONArray("ClassPaymentdetails");

                    for(int idx=0; idx<jArrPaymentGateway.length(); idx++){

                        JSONObject jObjPayInfo = jArrPaymentGateway.getJSONObject(idx);

                        // Row 0's Status Code gates the whole response. A value other than "01"
                        // hides both pay buttons and returns before any payment starts.
                        if(idx == 0){

                            if(!jObjPayInfo.getString("Status Code").equals("01")) {
                                hideProgressDialog();
                                Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                mButtonPayNow.setVisibility(View.GONE);
                                mButtonPayPartialFee.setVisibility(View.GONE);
                                return;
                            }

                            mButtonPayNow.setVisibility(View.VISIBLE);
                        }

                        String pID = jObjPayInfo.getString("PID");
                        // Stored in the field rather than a local so that onActivityResult, the
                        // transaction log and the status updates all send the same merchant id
                        // after the payment screen returns.
                        merchantId = jObjPayInfo.getString("MERCHANT_ID");

                        String merchantKey = jObjPayInfo.getString("MERCHANT_KEY");
                        String salt = jObjPayInfo.getString("SALT");
                        String gradeCategory = jObjPayInfo.getString("GRADECATEGORY");

                        String payuBaseUrl = jObjPayInfo.getString("PAYU_BASE_URL");
                        String type = jObjPayInfo.getString("TYPE");

                        String productId = jObjPayInfo.getString("PRODUCTID");
                        String clientCode = jObjPayInfo.getString("CLIENTCODE");
                        String customerAccNo = jObjPayInfo.getString("CUSTOMERACCOUNTNO");

                        String hashRequestKey = jObjPayInfo.getString("HASHREQUESTKEY");
                        String hashResponseKey = jObjPayInfo.getString("HASHRESPONSEKEY");

                        String hasMultiAcNo = jObjPayInfo.getString("HASMULTIACCOUNT");

                        // When HASMULTIACCOUNT is "1", the flow first fetches per-product amounts
                        // for the comma-joined frequency ids of the selected rows. Any other value
                        // launches the single-product payment directly.
                        if(hasMultiAcNo.equals("1")){

                            hideProgressDialog();

                            String freqId = getFrequencyId();

                                callMultiProductInfo(freqId,  pID, merchantId , salt, productId, clientCode,customerAccNo, hashRequestKey,hashResponseKey);

                        }else{
                            hideProgressDialog();
                            // atomPayment is declared to throw Exception, and anything it throws
                            // is caught by the catch below, which shows the generic fee alert.
                            atomPayment( merchantId, salt,productId, clientCode, customerAccNo, hashRequestKey,hashResponseKey);
                        }

                    }

                }catch (Exception e){
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
            }
        });
    }

    public void callMultiProductInfo(String freqId, String pID, String merchantId,
                                     String salt, String productId, String clientCode,
                                     String customerAccNo, String hashRequestKey, String
                                     hashResponseKey) {

        // Requests how the selected frequencies split across products for this class and PID. The
        // amounts in the response become the product list sent to PayActivity.
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfo(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), freqId, mAcYearClassId, pID);
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
                    return;
                }

                try {
                    List<AtomProduct> productList = new ArrayList<>();

                    JSONObject jObj = new JSONObject(response.body().toString());

                    // A top-level Status Code of "01" is required. Anything else hides both pay
                    // buttons and shows a toast instead of launching the payment.
                    if(jObj.getString("Status Code").equals("01")) {
                        JSONArray jArrPaymentProduct = jObj.getJSONArray("StudentMultiFeeDetail");

                        int productNo = 1;

                        for (int idx = 0; idx < jArrPaymentProduct.length(); idx++) {
                            JSONObject jProduct = jArrPaymentProduct.getJSONObject(idx);

                            // Products whose amount is "" or "0" are skipped, and only kept
                            // products are numbered. For example, amounts 500, 0 and 300 become
                            // products "1" with 500 and "2" with 300.
                            if (jProduct.getString("AMOUNT").equals("") || jProduct.getString("AMOUNT").equals("0"))
                                continue;

                            AtomProduct product = new AtomProduct(
                                    "" + productNo,
                                    jProduct.getString("PRODUCTID"),
                                    jProduct.getString("AMOUNT"));
                            productList.add(product);
                            productNo++;
                        }

                        mButtonPayNow.setVisibility(View.VISIBLE);

                        // Launches the multi-product payment with the collected list. If every
                        // amount was skipped, the list is empty and the XML becomes a products
                        // element with no children.
                        atomPaymentMultiProduct(productList, merchantId, salt, pID, clientCode, customerAccNo, hashRequestKey, hashResponseKey);
                    }else{
                        hideProgressDialog();
                        Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        mButtonPayNow.setVisibility(View.GONE);
                        mButtonPayPartialFee.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details available!");
            }
        });
    }


    /**
     * Records the transaction right after PayActivity is launched, using a dd/MM/yyyy date, status
     * "1" and a final argument of "2". The frequency ids and total come from the current
     * selection, so the selection must still hold the rows being paid.
     */
    public void updateonlineTrancation(String merchantId,String orderId) {

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date currentDate = new Date();
        String dateTime = outputFormat.format(currentDate);


        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                merchantId, AppUtils.G_USERID, mAcYearClassId,getFrequencyId(),getTotalAmount(),
                orderId,dateTime,"1", mAcademicYearBean.getAcademicYear(),paymentgateway,"2");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());
                // Only the HTTP status is checked. A successful reply's body is never read, so a
                // non-2xx response is the only case that produces the alert.
                hideProgressDialog();

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Failed to update the transaction details");
                    return;
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                Toast.makeText(mContext, "Failed to update", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void trancationLog(String merchantId,String orderId,String response,String isFailed){
        // Sends the merchant id, order id, the URL-encoded gateway response and isFailed.
        // onActivityResult passes "1" as isFailed on every path.
        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateTrancationLog(AppUtils.G_SCHOOLCODE, merchantId,AppUtils.G_USERID,orderId,
                response,isFailed);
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

                        JSONObject jObj = new JSONObject(response.body().toString());

                        // A Status Code of "01" only hides the progress dialog. Any other code and
                        // any JSON error have no visible effect beyond the log line.
                        if (jObj.getString("Status Code").equals("01")) {
                            hideProgressDialog();
                        }

                    } catch (JSONException e) {
                        Log.d(TAG, e.getMessage());
                    }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                Toast.makeText(mContext, "Log update failed !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Function to post the collected fee details after a successful payment
     */
    public void callCollectFeeDetails(){
        // Posts the collected fee: class, user, year name and id, comma-joined frequency ids, the
        // total, and the order and gateway ids read from the result. getTotalAmount() + "" uses
        // Double.toString, so 1750.5 is sent as "1750.5", while PayActivity received "%.2f" text
        // such as "1750.50".
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(AppUtils.G_SCHOOLCODE, mAcYearClassId,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(),
                mAcademicYearBean.getAcademicYearId(), getFrequencyId(), getTotalAmount() + "", orderId, payUMoneyId);
        String sCallMethod = AppUtils.G_SCHOOLCODE + " " + mAcYearClassId + " " + AppUtils.G_USERID + " " + mAcademicYearBean.getAcademicYear() + " "
                + mAcademicYearBean.getAcademicYearId() + " " + getFrequencyId() + " " + getTotalAmount() + " " + orderId + " " + payUMoneyId;
        showProgressDialog();

        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                Log.d(TAG, response.raw().request().url().toString());

                // The alerts say the transaction succeeded because this method runs only after the
                // gateway reported success. A failure here concerns recording the payment, not the
                // payment itself.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                            "Transaction successful, Failed to update the transaction details");
                    return;
                }

                try {

                    String resCD = "";

                    JSONObject jObjCD = new JSONObject(response.body().toString());
                    // optJSONArray tolerates a missing TransactionResult. resCD then stays empty,
                    // and handleResultOfPostPaidFeeInfo treats an empty status as a failed
                    // transaction.
                    JSONArray jArrCD = jObjCD.optJSONArray("TransactionResult");

                    if(jArrCD != null && jArrCD.length()>0){
                        JSONObject jObj = jArrCD.optJSONObject(0);
                        resCD = jObj.optString("Status");
                    }

                    hideProgressDialog();
                    // calling success dialogBox here
                    handleResultOfPostPaidFeeInfo(resCD);

                } catch (Exception e) {
                    Log.d(TAG, e.getMessage() + " \n " + response.raw().request().url());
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
     * Function to set the fee due academic years to spinner
     *
     * @param arrayAcademicYear The fee due academic year list
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> arrayAcademicYear) {
        // A non-empty list gets a new AcademicAdapter on the spinner, and the spinner's selection
        // events then start the class lookup. A null or empty list hides the payment layout and
        // shows the no-data text.
        if(arrayAcademicYear != null && arrayAcademicYear.size() > 0) {
            AcademicAdapter adapter = new AcademicAdapter(this, arrayAcademicYear);
            mSpAcademicYear.setAdapter(adapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);
        }else{
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Function to set the academic year fee details to listview
     *
     * @param academicYearFeeInfoArrayList The academic year fee details list
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> academicYearFeeInfoArrayList) {
        // A fresh adapter is built on every load. The year's pending flag is passed as 1 or 0, and
        // this activity is passed as the ItemFeePopupListener so row taps reach onClicListner.
        if(academicYearFeeInfoArrayList != null && academicYearFeeInfoArrayList.size() > 0) {
            int hasPendingAmount = mAcademicYearBean.isHasPendingAmount() ? 1 : 0;

            mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info,
                    academicYearFeeInfoArrayList, paymentStatus, hasPendingAmount, this, "0");
            mLytAcademicFeeInfo.setAdapter(mAdapter);
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);

        }else{
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(this, "No payment details available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Function to show the transaction result dialog
     */
    public void handleResultOfPostPaidFeeInfo(String status) {

        String title, content = "";

        // Only "01" counts as success. A null or any other status shows the failure title with
        // empty content. The final status update sends "0" on success and "1" otherwise.
        if(status != null && status.equals("01")){

            content = "Your payment of \u20b9. " + getTotalAmount()+ " was successful!";
            title = "Transaction successful";

            updateonlineTrancationStatus(merchantId,orderId,"0");

        } else {

            title = "Transaction failed. Please contact school admin.";

            updateonlineTrancationStatus(merchantId,orderId,"1");

        }

        // The same success animation is used for both outcomes. Done reloads the fee rows so the
        // refreshed amounts and paid terms appear.
        new AnimDialog(this).createAnimatedSingleDialog()
                .setAnimation("success_anim.json")
                .setBackgroundColor(R.color.white)
                .setButton1BackgroundColor(R.color.black)
                .setTitle(title)
                .setTitleColor(R.color.app_green)
                .setContentColor(R.color.black)
                .setContent("         " + content)
                .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                    @Override
                    public void onClicked(Dialog dialog) {
                        callGetAcademicYearFeeInfo();
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Function to get the total amount to pay
     *
     * @return The total amount to pay
     */
    private double getTotalAmount() {
        // Adds up getmYetToPay for every selected row, for example "1500" plus "250.50" gives
        // 1750.5. An empty selection returns 0, and a non-numeric value throws
        // NumberFormatException.
        double totalAmount = 0;
        for (AcademicYearFeeInfo bean : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            totalAmount += Double.parseDouble(bean.getmYetToPay());
        }
        return totalAmount;
    }

    /**
     * Function to get the frequency id of selected data
     */
    private String getFrequencyId() {
        // A leading comma is added before each id and then removed by substring(1), so ids 3 and 7
        // become ",3,7" and then "3,7". The selection must hold at least one row, because
        // substring(1) on "" throws; Pay Now checks this before the payment path runs.
        String freqId = "";
        for (AcademicYearFeeInfo bean : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
            freqId += "," + bean.getmFrequencyId();
        }
        return freqId.substring(1);
    }

    /**
     * This Method is used show UI of the PayActivity
     *
     * @param merchantId        the Merchant Id, also used as the login id
     * @param password          the merchant password
     * @param prodId            the Product Id
     * @param clientCode        the client code
     * @param custAcc           the Customer Account Number
     * @param signatureRequest  the <b>Request Hash</b> key
     * @param signatureResponse the <b>Response Hash</b> key
     */
    private void atomPayment(String merchantId, String password, String prodId,
                             String clientCode, String custAcc, String signatureRequest,
                             String signatureResponse)
            throws Exception {
        double amount = Double.valueOf("100.00");
        DecimalFormat decimalFormat = new DecimalFormat(".###");
        amount = Double.parseDouble(decimalFormat.format(amount));

        transId = UUID.randomUUID().toString();

        // Builds the PayActivity extras, with the merchant id used for both merchantId and
        // loginid. "amt" is formatted with Locale.US so the decimal separator is always a dot, for
        // example 1750.5 becomes "1750.50" whatever the device locale.
        Intent payIntent = new Intent(ActivityAtomPayment.this, PayActivity.class);
        payIntent.putExtra("merchantId", merchantId);
        payIntent.putExtra("loginid", merchantId);
        payIntent.putExtra("password", password);
        payIntent.putExtra("prodid", prodId);
        payIntent.putExtra("custacc", custAcc);
        payIntent.putExtra("signature_request", signatureRequest);
        payIntent.putExtra("signature_response", signatureResponse);
        payIntent.putExtra("clientcode", clientCode);
        payIntent.putExtra("txnscamt", "0");
        payIntent.putExtra("txncurr", "INR");
        payIntent.putExtra("amt", String.format(Locale.US, "%.2f", getTotalAmount()));
        // The "And" + UUID value serves both as the txnid extra and as the order id recorded by
        // updateonlineTrancation after the launch.
        String orderID = "And" + transId;
        payIntent.putExtra("txnid", "And" + transId);
        SimpleDateFormat dateformatOutput = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        Date currentDate = new Date();
        // Stores the launch time in the date field in dd/MM/yyyy HH:mm:ss form and sends the same
        // text as the "date" extra.
        date = dateformatOutput.format(currentDate);
        payIntent.putExtra("date", date);
        payIntent.putExtra("discriminator", "All");
        payIntent.putExtra("ru", AppUtils.address("https://payment.atomtech.in/mobilesdk/param"));
        // The customer name joins the student name, admission number and class name with commas,
        // so all three appear in the gateway's customer field.
        payIntent.putExtra("customerName", AppUtils.G_NAME + ","
                + AppUtils.G_ADMISSION_NO + "," + mClassName);

        // Request code 1 matches the first branch of onActivityResult, which parses the gateway
        // keys and may post the collected fee.
        startActivityForResult(payIntent, 1);
        // startActivityForResult returns immediately, so this record is sent while PayActivity is
        // still coming up, before any result exists.
        updateonlineTrancation(merchantId,orderID);
    }

    /**
     * date holds the last single-product launch time. The multi-product path formats its own date
     * and does not touch this field.
     */
    private String date = "";
    private final String isUpadate = "";

    private void atomPaymentMultiProduct(List<AtomProduct> productList, String merchantId, String password,
                                         String prodId, String clientCode, String custAcc,
                                         String signatureRequest, String signatureResponse) {
        // Uses the same extras as atomPayment, except that prodid is "Multi", custacc is a fixed
        // value, and "mprod" carries the product XML built from productList.
        DecimalFormat decimalFormat = new DecimalFormat(".###");

        // Set payment amount
        double amount = Double.valueOf("100.00");
        amount = Double.parseDouble(decimalFormat.format(amount));

        // Create and set uniques id for payment
        transId = UUID.randomUUID().toString();

        // Initiate Payment request
        Intent payIntent = new Intent(ActivityAtomPayment.this, PayActivity.class);
        payIntent.putExtra("merchantId", merchantId);
        payIntent.putExtra("loginid", merchantId);
        payIntent.putExtra("password", password);
        payIntent.putExtra("prodid", "Multi");
        payIntent.putExtra("custacc", "123456789");
        payIntent.putExtra("signature_request", signatureRequest);
        payIntent.putExtra("signature_response", signatureResponse);
        payIntent.putExtra("clientcode", clientCode);
        payIntent.putExtra("txnscamt", "0");
        payIntent.putExtra("txncurr", "INR");
        payIntent.putExtra("amt", String.format(Locale.US, "%.2f", getTotalAmount()));
        payIntent.putExtra("txnid", "And" + transId);

        SimpleDateFormat dateformatOutput = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        Date currentDate = new Date();

        payIntent.putExtra("date", dateformatOutput.format(currentDate));
        payIntent.putExtra("discriminator", "All");
        payIntent.putExtra("ru", AppUtils.address("https://payment.atomtech.in/mobilesdk/param"));
        payIntent.putExtra("customerName", AppUtils.G_NAME + ","
                + AppUtils.G_ADMISSION_NO + ","
                + mClassName);

        // If building the XML throws, xml stays empty. A TransformerException inside
        // createXmlForProducts returns null instead. In both cases the payment launch still goes
        // ahead.
        String xml = "";
        try {
            xml = createXmlForProducts(productList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        payIntent.putExtra("mprod", xml);

        startActivityForResult(payIntent, 1);
        // Records the pending transaction under the same "And" + transId order id that was given
        // to PayActivity as txnid.
        updateonlineTrancation(merchantId, "And" + transId);

    }

    /**
     * Produces a products element holding one product element per entry, each with id (the running
     * number), name (the product id) and amount children, and returns it as a string without the
     * XML declaration.
     */
    private String createXmlForProducts(List<AtomProduct> productList)
            throws Exception {
        // create DocumentBuilderFactory
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // create DocumentBuilder
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        // create Document instance
        Document document = documentBuilder.newDocument();

        // Collect each product as "no,productId,amount"
        ArrayList<String> ems = new ArrayList<>();
        // Each product is flattened to "no,productId,amount" and split back on commas later. This
        // relies on none of the three fields containing a comma, otherwise the indexes 0 to 2
        // would shift.
        String columValues = "";

        for (int i = 0; i < productList.size(); i++) {
            AtomProduct item = productList.get(i);

            columValues = item.getNo() + ","
                    + item.getProductId() + ","
                    + item.getAmount();

            ems.add(columValues);
        }
        // create Elements
        Element productsElement = document.createElement("products");
        document.appendChild(productsElement);

        // create <product> child Elements
        String oldTotalDue = "";
        // totalDue and oldTotalDue exist only for the printed total line. The returned XML carries
        // no total element.
        double totalDue = 0.0;
        for (String em : ems) {

            String[] dataList = em.split(",");

            // <product> Element
            Element productElement = document.createElement("product");
            productsElement.appendChild(productElement);

            // <id> Element
            Element idElement = document.createElement("id");
            idElement.appendChild(document.createTextNode(dataList[0]));
            productElement.appendChild(idElement);

            // <name> Element
            Element productIdElement = document.createElement("name");
            productIdElement.appendChild(document.createTextNode(dataList[1]));
            productElement.appendChild(productIdElement);

            // <amount> Element
            Element amountElement = document.createElement("amount");
            amountElement.appendChild(document.createTextNode(dataList[2]));
            productElement.appendChild(amountElement);

            double value = Double.parseDouble(dataList[2]);
            totalDue += value;
            oldTotalDue = Double.toString(totalDue);
        }
        System.out.println("Total Amount :::" + oldTotalDue);
        String inputString = "";
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = null;
        try {
            transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(document);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            transformer.transform(domSource, result);
            writer.flush();
            inputString = writer.toString();
            // drop the XML declaration
            String[] newstr = inputString.split("\\?");
            String xml = newstr[2];
            xml = xml.substring(1);
            System.out.println("Product XML : " + xml);
            return xml;
        } catch (TransformerException e) {
            e.printStackTrace();
            return null;
        }
    }


     /**
      * Sends the final status after the collected-fee post: "0" after success and "1" otherwise,
      * with a final argument of "1". The frequency ids and total are recomputed from the
      * selection, which must still hold the paid rows.
      */
     public void updateonlineTrancationStatus(String merchantId,String orderId,String status) {

         SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
         Date currentDate = new Date();
         String dateTime = outputFormat.format(currentDate);

         mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE,
                 merchantId, AppUtils.G_USERID, mAcYearClassId,getFrequencyId(),getTotalAmount(),
                 orderId,dateTime,status, mAcademicYearBean.getAcademicYear(),paymentgateway,"1");
         mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
             @Override
             public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                 Log.d(TAG, response.raw().request().url().toString());

                 // A successful response is not inspected. Only network failures raise an alert,
                 // while a non-2xx reply just hides the progress dialog.
                 if (!response.isSuccessful()) {
                     hideProgressDialog();
                         return;
                 }

             }

             @Override
             public void onFailure(Call<JsonElement> call, Throwable t) {

                 Log.d(TAG, t.getMessage());
                 hideProgressDialog();
                 AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                         "Failed to fee details, please try again.");
             }
         });
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one both payment launches use. This branch alone can lead to
        // callCollectFeeDetails.
        if (requestCode == 1) {
            if (data != null) {
                String message = data.getStringExtra("status");

                String[] responseKeyArray = data.getStringArrayExtra("responseKeyArray");
                String[] responseValueArray = data.getStringArrayExtra("responseValueArray");
                String f_code = "";
                // The key and value arrays are treated as parallel, with each key at the same
                // index as its value. "mmp_txn" fills payUMoneyId, "mer_txn" fills orderId and
                // "f_code" decides the outcome.
                if (responseKeyArray != null && responseValueArray != null) {
                    for (int i = 0; i < responseKeyArray.length; i++) {
                        System.out.println("  " + i + " resKey : " + responseKeyArray[i] + " resValue : " + responseValueArray[i]);
                        if (responseKeyArray[i].equals("mmp_txn")) {
                            payUMoneyId = responseValueArray[i];
                        }
                        if (responseKeyArray[i].equals("mer_txn")) {
                            orderId = responseValueArray[i];
                        }
                        if (responseKeyArray[i].equals("f_code")) {
                            f_code = responseValueArray[i];
                        }
                    }
                }
                // All values are joined with commas, for example A, B and C give "A,B,C". The
                // result is URL-encoded as UTF-8 ("A%2CB%2CC") so the commas and spaces survive as
                // a single request parameter.
                StringBuilder response = new StringBuilder();

                if (responseValueArray != null) {
                    for (int i = 0; i < responseValueArray.length; i++) {
                        response.append(responseValueArray[i]);
                        if (i < responseValueArray.length - 1) {
                            response.append(",");
                        }
                    }
                }


                String encodedText = URLEncoder.encode(response.toString(), StandardCharsets.UTF_8);


                   // The response is logged for both outcomes, using the merchantId field saved
                   // during the gateway step and the orderId just read from "mer_txn".
                   trancationLog(merchantId,orderId,encodedText,"1");

                // Only an f_code of "success_00" counts as paid and posts the collected fee. Every
                // other code shows the gateway's status message in the failure dialog.
                if (f_code.equals("success_00")) {
                    callCollectFeeDetails();
                } else {
                    showDialogMessage(message, false);//for dialogbox method calling
                }
            } else {

                // A result with no data is logged as "No response". No dialog is shown, and the
                // fee rows are not reloaded.
                trancationLog(merchantId,orderId,"No response","1");

            }
        }else{
            // Any other request code only extracts the order id, logs the response and shows the
            // failure dialog. With no data at all, it logs "No response" and reports "Transaction
            // cancelled".
            if (data != null) {
                String message = data.getStringExtra("status");

                String[] responseKeyArray = data.getStringArrayExtra("responseKeyArray");
                String[] responseValueArray = data.getStringArrayExtra("responseValueArray");

                if (responseKeyArray != null && responseValueArray != null) {
                    for (int i = 0; i < responseKeyArray.length; i++) {
                        if (responseKeyArray[i].equals("mer_txn")) {
                            orderId = responseValueArray[i];
                        }
                    }
                }

                StringBuilder response = new StringBuilder();

                if (responseValueArray != null) {
                    for (int i = 0; i < responseValueArray.length; i++) {
                        response.append(responseValueArray[i]);
                        if (i < responseValueArray.length - 1) {
                            response.append(",");
                        }
                    }
                }


                String encodedText = URLEncoder.encode(response.toString(), StandardCharsets.UTF_8);

                trancationLog(merchantId,orderId,encodedText,"1");
                showDialogMessage(message, false);

            } else {
                trancationLog(merchantId,orderId,"No response","1");
                showDialogMessage("Transaction cancelled", false);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // elapsedRealtime is monotonic, so the debounce is not upset by wall-clock changes. It
        // applies to every view routed here, including the instruction text.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }

        lastClickTime = currentTime;

        if (v.getId() == R.id.btn_pay_now) {
            // Pay Now needs at least one selected row. This also guarantees that getFrequencyId
            // has something to join later in the flow.
            if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null
                    && AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {

                // If either the father's phone or email is empty, the update dialog opens instead
                // of the payment. After a successful update the user has to tap Pay Now again.
                if ((AppUtils.G_FATHER_PHONE_NUMBER.equals("") || AppUtils.G_FATHER_EMAIL.equals(""))) {
                    showEmailPhoneNumberUpdateDialog();
                } else {

                    // An empty grade category blocks the payment with an alert before any gateway
                    // request is made.
                    if(AppUtils.G_GRADE_CATEGORY.equals("")){
                        AppUtils.showAlert(mContext,
                                "Alert",
                                "Please contact your school inorder to process the payment and update the Grade Category");
                        return;
                    }

                    callGetPaymentGatewayInfo();
                }
            } else {
                Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.btn_pay_partial) {
            // Opens ActivityPartialPayment with the year name, year id and class id. Unlike Pay
            // Now, this path does not check the row selection.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if(v.getId() == R.id.textViewPaymentInstruction || v.getId() == R.id.textViewReadMore){

            // Both the instruction text and the read-more label open the full instruction text in
            // a dialog.
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }

    /**
     * Functon called from SwipeRefreshLayout
     */
    @Override
    public void onRefresh() {
        // The pull indicator is cleared at once, because progress is shown by the per-request
        // dialogs. The reload then restarts from the year list.
        mSwipeRefreshLayout.setRefreshing(false);

        if(AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        }else{
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),"No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Functon called from Spinner when selecting an item
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the position and the selected bean, then starts the class lookup. When offline,
        // the class id is cleared so the payment requests cannot reuse the previous year's class.
        positionOfCurrentYearSelection = position;
        mAcademicYearBean = (FeeDueAcademicYearBean) adapterView.getAdapter().getItem(position);

        if(AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        }else{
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
     * Builds a full-width dialog with a transparent background that cannot be cancelled by tapping
     * outside it. The toolbar navigation is its only way to close without updating.
     */
    private void showEmailPhoneNumberUpdateDialog() {

        final Dialog dlgUpdateEmailPhone = new Dialog(mContext);
        dlgUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        if (dlgUpdateEmailPhone.getWindow() != null) {
            params.copyFrom(dlgUpdateEmailPhone.getWindow().getAttributes());

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dlgUpdateEmailPhone.getWindow().setAttributes(params);
            dlgUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dlgUpdateEmailPhone.setCancelable(false);

        Toolbar toolbar = dlgUpdateEmailPhone.findViewById(R.id.toolbarUpdate);
        final EditText etEmail = dlgUpdateEmailPhone.findViewById(R.id.editTextEmail);
        final EditText etNumber = dlgUpdateEmailPhone.findViewById(R.id.editTextNumber);

        final ProgressBar progressBar = dlgUpdateEmailPhone.findViewById(R.id.progressBar);

        final Button btnUpdate = dlgUpdateEmailPhone.findViewById(R.id.buttonUpdate);
        // The fields are prefilled with the current globals, so only the missing value needs to be
        // typed.
        etEmail.setText(AppUtils.G_FATHER_EMAIL);
        etNumber.setText(AppUtils.G_FATHER_PHONE_NUMBER);

        progressBar.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgUpdateEmailPhone.dismiss();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While a request is running, the button acts as Cancel. Cancelling an enqueued
                // Retrofit call makes it call onFailure, which resets the flag and the progress
                // bar, and isCanceled there suppresses the failure alert.
                if(mIsUpdatingEmailPhone){
                    if(mGetUpdateEmailPhoneNumber != null)
                        mGetUpdateEmailPhoneNumber.cancel();

                    btnUpdate.setText("Update");

                    return;
                }

                final String sEmail = etEmail.getText().toString().trim();
                final String sNumber = etNumber.getText().toString().trim();

                // The email must match Patterns.EMAIL_ADDRESS, while the phone only has to be
                // non-empty after trimming.
                if(!Patterns.EMAIL_ADDRESS.matcher(sEmail).matches()){
                    etEmail.setError("* Please enter valid email id");
                    return;
                } else if(sNumber.equals("")){
                    etNumber.setError("* Please enter valid Phone number");
                    return;
                } else {

                    if(!AppUtils.isOnline(mContext)) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                "No Internet Connection");
                        return;
                    }

                    mIsUpdatingEmailPhone = true;

                    btnUpdate.setText("Cancel");
                    progressBar.setVisibility(View.VISIBLE);

                    mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE,
                            AppUtils.G_USERID, sEmail, sNumber);

                    mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                            if(!response.isSuccessful()){
                                mIsUpdatingEmailPhone = false;
                                btnUpdate.setText("Update");
                                progressBar.setVisibility(View.GONE);
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                                return;
                            }

                            try{
                                JSONObject jObj = new JSONObject(response.body().toString());
                                JSONArray jStatus = jObj.getJSONArray("STATUS");
                                JSONObject jStatObj = jStatus.getJSONObject(0);

                                // A Status of "02" means success for this endpoint. The local user
                                // record stores only the new mobile number, while both values go
                                // into the AppUtils globals and the default SharedPreferences so
                                // the next Pay Now passes the contact check.
                                if(jStatObj.getString("Status").equals("02")){
                                    AppUserHelper appUserHelper = new AppUserHelper(mContext);
                                    UserClass bean = appUserHelper.getUserDetail(AppUtils.G_USERID);

                                    bean.setFatherMobileNumber(sNumber);
                                    appUserHelper.updateUser(AppUtils.G_USERID, bean);

                                    AppUtils.G_FATHER_EMAIL =  sEmail;
                                    AppUtils.G_FATHER_PHONE_NUMBER =  sNumber;

                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                    editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                    editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                    editor.apply();

                                    progressBar.setVisibility(View.GONE);
                                    dlgUpdateEmailPhone.dismiss();
                                    Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();

                                }else{
                                    progressBar.setVisibility(View.GONE);
                                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                                }

                                // The button returns to "Update" and the in-flight flag is cleared
                                // for both the success and the failure status.
                                btnUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;

                            }catch (JSONException e) {
                                btnUpdate.setText("Update");
                                mIsUpdatingEmailPhone = false;

                                progressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            btnUpdate.setText("Update");
                            mIsUpdatingEmailPhone = false;

                            progressBar.setVisibility(View.GONE);
                            if(!call.isCanceled())
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
                        }
                    });
                }
            }
        });

        dlgUpdateEmailPhone.show();
    }

    /**
     * With paySuccess true, Done posts the collected fee. With false, Done reloads the fee rows.
     * Every call in this class passes false.
     */
    private void showDialogMessage(String message, boolean paySuccess){

        if(paySuccess) {
            new AnimDialog(this).createAnimatedSingleDialog()
                    .setAnimation("success_anim.json")
                    .setBackgroundColor(R.color.white)
                    .setButton1BackgroundColor(R.color.black)
                    .setTitle("Transaction Status")
                    .setTitleColor(R.color.app_green)
                    .setContentColor(R.color.black)
                    .setContent("         " + message)
                    .setButton1("Done", 0, false, new AnimDialog.AnimOnClickListener() {
                        @Override
                        public void onClicked(Dialog dialog) {
                            callCollectFeeDetails();
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else{
            new AnimDialog(this).createAnimatedSingleDialog()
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
    }

    private void setTheme() {
        // Reads the stored "theme" integer, where values 1 to 10 map to styles. A missing key or
        // any other number leaves the manifest theme unchanged.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(ActivityAtomPayment.this);

        if (mPreferences.contains("theme")) {
            int theme = mPreferences.getInt("theme", 3);

            if (theme == 1) {
                setTheme(R.style.AppThemeRed);
            } else if (theme == 2) {
                setTheme(R.style.AppThemeOrange);
            } else if (theme == 3) {
                setTheme(R.style.AppTheme);
            } else if (theme == 4) {
                setTheme(R.style.AppThemeBlue);
            } else if (theme == 5) {
                setTheme(R.style.AppThemeBlueDark);
            } else if (theme == 6) {
                setTheme(R.style.AppThemePurple);
            } else if (theme == 7) {
                setTheme(R.style.AppThemeLavondor);
            } else if (theme == 8) {
                setTheme(R.style.AppThemePink);
            } else if (theme == 9) {
                setTheme(R.style.AppThemeRose);
            } else if (theme == 10) {
                setTheme(R.style.AppThemeBrown);
            }
        }
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and replaces mDialog, so hideProgressDialog dismisses
        // only the latest one and shows and hides are expected to pair up. The key listener
        // returns true for every key, so only Back has an effect, and it dismisses the dialog.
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

    private void hideProgressDialog() {
        // The null and isShowing checks let callbacks call this even when no dialog was shown, as
        // the year-list callback does.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * Called by the fee-row adapter through ItemFeePopupListener, passing the row's head id and
     * type, and opens the head-wise breakdown for that row.
     */
    @Override
    public void onClicListner(String headId, String TYPEID) {

        getFeeDetails(headId,TYPEID);

    }



    public void getFeeDetails(String headId,String typeId) {

        showProgressDialog();

        // Requests the fee structure for the given head and type in the current class and year. It
        // shares the mGetMultiProductInfo field with the other requests.
        mGetMultiProductInfo = mAPIPlaceHolder.getFeeStructure(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID,
                mAcYearClassId,
                headId,
                mAcademicYearBean.getAcademicYear(),
                typeId);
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
                    // A null body is reported as a failure instead of being parsed. A non-null
                    // body is logged in full before parsing.
                    if (response.body() != null) {
                        String responseBody = response.body().toString();
                        Log.d(TAG, "Response Body: " + responseBody); // Log the entire response body
                    } else {
                        Log.e(TAG, "Response body is null");
                        hideProgressDialog();
                        Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject jObj = new JSONObject(response.body().getAsJsonObject().toString());

                    if (jObj.getString("Status Code").equals("01")) {

                        hideProgressDialog();

                        // Each HEADWISEFEESTRUCTURE row becomes a FeeStructure built from its
                        // "Head" name and its "Total Fee" text.
                        JSONArray jArrFeeStructure = jObj.getJSONArray("HEADWISEFEESTRUCTURE");

                        List<FeeStructure> list = new ArrayList<>();

                        for (int idx = 0; idx < jArrFeeStructure.length(); idx++) {
                            JSONObject jObjReference = jArrFeeStructure.getJSONObject(idx);

                            String totaFee = jObjReference.getString("Total Fee");
                            String headName = jObjReference.getString("Head");
                            list.add(new FeeStructure(headName,totaFee));
                        }

                        showBirthdayPopup(list);


                    } else {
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
     * Shows the fee structure list in a RecyclerView inside a dialog with a transparent
     * background. requireNonNull throws if the dialog has no window, and the close icon dismisses
     * it.
     */
    private void showBirthdayPopup(List<FeeStructure> list) {
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.fee_payment_layout);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        FeeStructureAdapter adapter = new FeeStructureAdapter(mContext, list);
        recyclerView.setAdapter(adapter);

        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
