/*
 * Shows a student's outstanding fees for each academic year and pays them through the payment
 * library's PaymentStandard activity, then records the outcome on the school server. Loading is a
 * chain of asynchronous Retrofit calls: the due years fill the spinner, a spinner selection
 * fetches the class id, the class id fetches the fee rows, and the first successful fee load also
 * fetches the payment instructions. Paying is a second chain: the gateway details choose between a
 * single-amount request and a multi-product request, the payment activity returns through
 * onActivityResult, and a successful status posts the collection and shows a final dialog. All of
 * these calls share the selected year bean, the class id and name, the adapter's selected rows and
 * the static values held in AppUtils.
 */
package com.alsania.view.activities.payment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.worldline.in.ipg.PaymentStandard;
import com.worldline.in.utility.Utility;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * The activity is also the click listener for the pay, partial-pay and instruction views, the
 * spinner's selection listener and the swipe-to-refresh listener. One instance therefore handles
 * all of them, dispatching by view id or by callback type.
 */
public class ActivityWorldLinePayment extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for every request URL and error message logged on this screen.
     */
    public static String TAG = ActivityWorldLinePayment.class.getSimpleName();
    private APIPlaceHolder mAPIPlaceHolder;
    private RelativeLayout mLytPayment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvNoPaymentData;
    private Spinner mSpAcademicYear;
    private ListView mLytAcademicFeeInfo;
    /**
     * Each field holds the latest Retrofit call of its kind and is overwritten by the next
     * request. mGetMultiProductInfo is also reused by the three transaction-update methods.
     */
    private Call<JsonElement> mFeeDueACYearRequest;
    private Call<JsonElement> mGetACYearClassIdRequest;
    private Call<JsonElement> mAcYearFeeInfo;
    private Call<JsonElement> mGetPaymentGatewayInfo;
    private Call<JsonElement> mGetMultiProductInfo;
    private Call<JsonElement> mGetCollectFeeDetails;
    private Call<JsonElement> mGetUpdateEmailPhoneNumber;
    /**
     * Year chosen in the spinner, set in onItemSelected. Every request after the due-year list
     * reads its academic year from this bean, so those requests assume a selection has already
     * happened.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    /**
     * Adapter for the fee rows, rebuilt after every successful fee load. Its selectedDataList is
     * the only source for the amount and frequency ids sent to the gateway and to the server.
     */
    private AcademicYearFeeInfoAdapter mAdapter;
    private Context mContext;


    /**
     * Progress dialog shared by showProgressDialog and hideProgressDialog. Only the most recently
     * shown dialog is held, so each show must be matched by a hide before the next show.
     */
    private Dialog mDialog;

    private Button mButtonPayNow;
    private Button mButtonPayPartialFee;
    private LinearLayout mButtonLayout;
    private TextView mTextViewPaymentInstruction;
    private TextView mTextViewReadMore;
    private TextView mTextViewInstructionTitle;

    /**
     * Stays empty until the gateway details return an instruction. While it is empty, every
     * successful fee load calls getFeeInstructions again; once it is set, the stored text is
     * reused.
     */
    private String mStrPaymentInstruction = "";
    /**
     * Value of "payment status" from the last fee load. A value of "0" hides the bottom button
     * layout.
     */
    private String paymentStatus;

    /**
     * Random order id created for each gateway launch and sent as the "orderId" extra.
     */
    private String transId = "";    // order id
    private final String transactionStatus = "";
    /**
     * Merchant id from the latest gateway-details row whose status is "01", filled in
     * callGetPaymentGatewayInfo.
     */
    private String merchantId = "";	// mid
    /**
     * Class id for the selected year. It is cleared before each class-id request and on any
     * failure, so a failed lookup leaves it empty instead of holding the previous year's class.
     */
    private String mAcYearClassId = "";
    /**
     * Both are filled from the payment result in onActivityResult: orderId takes the gateway
     * reference number and payUMoneyId takes the returned order id. callCollectFeeDetails sends
     * them in that order.
     */
    private String orderId = "";
    private String payUMoneyId = "";
    /**
     * Class name from the class-id response, appended to addlField_6 of the payment request.
     */
    private String mClassName = "";
    String date = "";
    private int positionOfCurrentYearSelection;
    /**
     * Request code used to launch the payment activity and to recognise its result.
     */
    private final int paymentRequestCode = 1;

    private SharedPreferences mPreferences;
    private String referenceId;
    private final String isUpadate="";
    /**
     * Constant gateway code sent as addlField_4 and as the gateway argument of every
     * transaction-update call.
     */
    private final String paymentgateway="6";
    /**
     * True while an email/phone update request is in flight. It switches the dialog button between
     * Update and Cancel.
     */
    private boolean mIsUpdatingEmailPhone = false;
    private final boolean isFirstPositionLoaded = false;

    /**
     * Alternating flag used only while the year list is built; see the STARTYEAR handling in
     * callGetFreeDueAcademicYear.
     */
    private boolean isPreviousYearPaid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The theme must be set before super.onCreate and setContentView, otherwise the inflated
        // views keep the manifest theme.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atom_payment);
        mContext = this;


        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        mLytPayment = findViewById(R.id.lyt_atom_payment);
        mSpAcademicYear = findViewById(R.id.sp_academic_year);
        mLytAcademicFeeInfo = findViewById(R.id.listview);
        mTvNoPaymentData = findViewById(R.id.tv_no_payment_data);

        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_atom_payment);

        mButtonLayout = findViewById(R.id.layoutBottom);
        mTextViewPaymentInstruction = findViewById(R.id.textViewPaymentInstruction);
        mTextViewReadMore = findViewById(R.id.textViewReadMore);
        mTextViewInstructionTitle=findViewById(R.id.textView);
        // The instruction title, text and read-more link stay hidden until getFeeInstructions
        // receives a non-empty instruction.
        mTextViewInstructionTitle.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setVisibility(View.GONE);
        mTextViewReadMore.setVisibility(View.GONE);
        mTextViewPaymentInstruction.setText("");
        // Html.fromHtml with FROM_HTML_MODE_COMPACT needs API level 24 or later.
        mTextViewInstructionTitle.setText(Html.fromHtml("<u>Payment Instruction : </u>",Html.FROM_HTML_MODE_COMPACT));
        mTextViewPaymentInstruction.setOnClickListener(this);
        mTextViewReadMore.setOnClickListener(this);
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One Retrofit service serves every request on this screen, so it must exist before the
        // first call below.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // Starts the loading chain. When offline, the payment layout is replaced by the no-data
        // text, and nothing else loads until a refresh.
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();

        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
        }

        // The buttons are looked up after the first request is queued. Retrofit on Android
        // delivers callbacks on the main thread, so no response handler can run before onCreate
        // returns and these fields are set.
        mButtonPayNow = findViewById(R.id.btn_pay_now);
        mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);

        // Payment type "1" enables online paying, and partial payment also needs
        // G_ALLOW_PARTIAL_PAYMENT to be "1". Later responses may hide or show the same buttons
        // again.
        if(AppUtils.G_PAYMENT_TYPE.equals("1")) {
            mButtonPayNow.setVisibility(View.VISIBLE);
            mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        }else{
            mButtonPayNow.setVisibility(View.GONE);
            mButtonPayPartialFee.setVisibility(View.GONE);
        }

        mButtonPayNow.setOnClickListener(this);
        mButtonPayPartialFee.setOnClickListener(this);
        mSpAcademicYear.setOnItemSelectedListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }



    /**
     * Loads the academic years with pending fees and the fee credentials from one response. The
     * years become FeeDueAcademicYearBean entries for the spinner, and the FeeCredential rows
     * overwrite AppUtils.MERCHANT_ID, PURCHASE_KEY and SALT_KEY. Called from onCreate and
     * onRefresh.
     */
    public void callGetFreeDueAcademicYear() {

        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);

        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                // A non-success response stops here, and the spinner keeps its previous contents.
                if (!response.isSuccessful()) {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }

                // Reset for each response so that a refresh starts the alternation again.
                isPreviousYearPaid = false;
                List<FeeDueAcademicYearBean> list = new ArrayList<>();
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.body().toString());

                    // An empty object skips both arrays but still reaches
                    // handleResultOfFreeDueAcademicYear with an empty list, which shows the
                    // no-data text.
                    if (jsonObject.length() > 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("FeeDueAcademicyear");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                String strAcademicYearId = jsonObject1.optString("ACADEMICYEARID");
                                String strAcademicYear = jsonObject1.optString("ACYEAR");
                                String startYear=jsonObject1.optString("STARTYEAR");
                                String combanedYears=jsonObject1.optString("COMBINEACYEAR");

                                FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(strAcademicYearId, strAcademicYear,combanedYears);
                                // Only years whose STARTYEAR is "1" can be flagged as having a
                                // pending amount, and consecutive such years alternate. STARTYEAR
                                // values 1,1,1 give true,false,true, and 0,1 gives false,true,
                                // because a year with any other value clears the flag.
                                if(startYear.equalsIgnoreCase("1")){
                                    if(!isPreviousYearPaid){
                                        isPreviousYearPaid=true;
                                        bean.setHasPendingAmount(true);
                                    }else{
                                        isPreviousYearPaid=false;
                                        bean.setHasPendingAmount(false);
                                    }
                                }else{
                                    isPreviousYearPaid=false;
                                    bean.setHasPendingAmount(false);
                                }
                                list.add(bean);
                            }
                        }

                        // The credentials are stored globally. With several rows the last row
                        // wins, and an absent or empty array clears all three to empty strings.
                        JSONArray jsonArray1 = jsonObject.optJSONArray("FeeCredential");
                        if (jsonArray1 != null && jsonArray1.length() > 0) {
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.optJSONObject(i);
                                AppUtils.MERCHANT_ID = jsonObject1.optString("MERCHANT_ID");
                                AppUtils.PURCHASE_KEY = jsonObject1.optString("MERCHANT_KEY");
                                AppUtils.SALT_KEY = jsonObject1.optString("SALT");
                            }
                        }
                        else {
                            AppUtils.MERCHANT_ID = "";
                            AppUtils.PURCHASE_KEY = "";
                            AppUtils.SALT_KEY = "";
                        }
                    }
                    // Runs on success even when the arrays were missing, so the screen always
                    // leaves its loading state.
                    handleResultOfFreeDueAcademicYear(list);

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
     * Looks up the class the student was in for the selected year. A status of "01" with a
     * non-empty ClassId continues to callGetAcademicYearFeeInfo; anything else stops the chain
     * with a toast or an alert.
     */
    public void callGetAcYearClassId() {
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        // Cleared before the request, so a failed or slow lookup cannot leave the previous year's
        // class id and name in place.
        mAcYearClassId = "";
        mClassName = "";

        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }

                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.body().toString());
                    // Only the first entry of ClassPaymentdetails is read. A missing array, an
                    // empty array or a missing key throws, and the catch below handles it.
                    JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");
                    jsonObject = jsonArray.getJSONObject(0);

                    String strResult = jsonObject.getString("Status Code");
                    // This method shows no dialog itself. The call closes any dialog still showing
                    // from another request and does nothing otherwise.
                    hideProgressDialog();
                    if (strResult.equals("01")) {
                        mAcYearClassId = jsonObject.getString("ClassId");
                        mClassName = jsonObject.getString("ClassName");

                        if (!mAcYearClassId.equals("")) {
                            callGetAcademicYearFeeInfo();
                        }
                    } else {
                        Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    mAcYearClassId = "";
                    mClassName = "";
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                mAcYearClassId = "";
                mClassName = "";
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Loads the fee rows for the selected year and class, builds AcademicYearFeeInfo beans for the
     * list, and sets the bottom button layout from the payment status. The first row's status code
     * gates the whole list. Ends by fetching the instructions when none are stored yet.
     */
    public void callGetAcademicYearFeeInfo() {
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                // Every failure path passes null to handleResultOfAcademicFeeInfo, so the old list
                // is hidden rather than left showing another year's rows.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }

                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.body().toString());


                    // Only the first entry of AcademicyeawisePendingStatus is read for the payment
                    // status.
                    JSONArray array1=jsonObject.getJSONArray("AcademicyeawisePendingStatus");
                    JSONObject statusObject = array1.getJSONObject(0);
                    paymentStatus=statusObject.getString("payment status");

                    List<AcademicYearFeeInfo> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("AcademicyearFeeDetails");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // The first row carries the status for the whole response. When it is not
                        // "01", the loop breaks before any bean is added, so the list passed on is
                        // empty and the list view is hidden.
                        if(i==0){
                            String strResult = jsonObject.getString("Status Code");

                            if (strResult.equals("01")) {

                                // A payment status of "0" hides the bottom layout and the pay-now
                                // button; any other value shows the layout.
                                if(paymentStatus.equals("0")){
                                    mButtonLayout.setVisibility(View.GONE);
                                    mButtonPayNow.setVisibility(View.GONE);
                                    mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                                }
                                else {
                                    mButtonLayout.setVisibility(View.VISIBLE);
                                }

                            }
                            else {
                                hideProgressDialog();
                                Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                                mButtonLayout.setVisibility(View.GONE);
                                break;
                            }
                        }

                        // optString returns "" for a missing key, so a row with absent fields
                        // still becomes a bean. getTAmount later parses YETTOPAY with
                        // Double.parseDouble, so an empty YETTOPAY on a selected row makes that
                        // parse throw.
                        AcademicYearFeeInfo bean = new AcademicYearFeeInfo(
                                jsonObject.optString("FREQUENCYID"),
                                jsonObject.optString("TERM NAME"),
                                jsonObject.optString("STUDENTID"),
                                jsonObject.optString("TOTAL AMOUNT"),
                                jsonObject.optString("DISCOUNT"),
                                jsonObject.optString("PAID"),
                                jsonObject.optString("LATEFINE"),
                                jsonObject.optString("YETTOPAY"),
                                jsonObject.optString("PAIDSTATUS"),
                                jsonObject.optString("LASTDATEOFPAYMENT"),
                                jsonObject.optString("PAYMENTSTATUS"),
                                jsonObject.optString("SCHOLARSHIP"));
                        list.add(bean);
                    }
                    hideProgressDialog();
                    // The instruction request follows the list update and runs only while no
                    // instruction is stored, so it is fetched once per screen.
                    handleResultOfAcademicFeeInfo(list);

                    if(mStrPaymentInstruction.isEmpty())
                        getFeeInstructions();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    handleResultOfAcademicFeeInfo(null);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                handleResultOfAcademicFeeInfo(null);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }
    /**
     * Reads the gateway details for the payment instruction text and the pay-button visibility.
     * Every listed key is read with getString, so a row missing any of them throws and ends the
     * loop in the catch. With several rows, the last row's instruction wins.
     */
    public void getFeeInstructions (){
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);

        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());


                // A non-success response only closes the dialog, and the pay buttons keep their
                // earlier visibility.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // As in the other parsers, only the first row's status decides: "01" shows
                        // the pay buttons, and anything else hides them and stops.
                        if(i==0){
                            String strResult = jsonObject.getString("Status Code");

                            if (strResult.equals("01")) {
                                mButtonPayNow.setVisibility(View.VISIBLE);
                                mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);

                            }

                            else {
                                hideProgressDialog();
                                mButtonPayNow.setVisibility(View.GONE);
                                mButtonPayPartialFee.setVisibility(View.GONE);
                                break;
                            }
                        }

                        String paymentInstruction = jsonObject.getString("PAYMENTINSTRUCTION");



                        // Stored before display so that onClick can open the full text in a
                        // dialog. Once it is non-empty, later fee loads no longer call this
                        // method.
                        mStrPaymentInstruction = paymentInstruction;


                        String pid=jsonObject.getString("PID");
                        String merchantId=jsonObject.getString("MERCHANT_ID");
                        String merchantKey=jsonObject.getString("MERCHANT_KEY");
                        String salt=jsonObject.getString("SALT");
                        String categoty=jsonObject.getString("GRADECATEGORY");
                        String payuBaseUrl=jsonObject.getString("PAYU_BASE_URL");
                        String type=jsonObject.getString("TYPE");
                        String pid1=jsonObject.getString("PRODUCTID");
                        String cientCode=jsonObject.getString("CLIENTCODE");
                        String cutomerAccountNo=jsonObject.getString("CUSTOMERACCOUNTNO");
                        String hashrequestKey=jsonObject.getString("HASHREQUESTKEY");
                        String hashresponseKey=jsonObject.getString("HASHRESPONSEKEY");
                        String hasmultiAccount=jsonObject.getString("HASMULTIACCOUNT");




                        // The text view shows the instruction rendered from HTML; both the text
                        // and the read-more link open the full instruction through onClick.
                        if (!mStrPaymentInstruction.isEmpty()) {
                            mTextViewInstructionTitle.setVisibility(View.VISIBLE);
                            mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
                            mTextViewReadMore.setVisibility(View.VISIBLE);
                           mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction,Html.FROM_HTML_MODE_COMPACT));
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
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to get fee details, please try again.");
            }
        });
    }

    /**
     * Starts a payment by fetching the gateway details for the selected year and class. For each
     * row with status "01", it launches the multi-product flow when HASMULTIACCOUNT is "1" and the
     * single-amount flow otherwise. Reached from the pay-now button after the selection, contact
     * and grade checks in onClick.
     */
    public void callGetPaymentGatewayInfo() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        showProgressDialog();

        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());


                // A non-success response closes the dialog and alerts; no payment activity is
                // started.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        if(i==0){
                            String strResult = jsonObject.getString("Status Code");

                            if (strResult.equals("01")) {
                                mButtonPayNow.setVisibility(View.VISIBLE);
                                mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                            }

                            else {
                                hideProgressDialog();
                                Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                                mButtonPayNow.setVisibility(View.GONE);
                                mButtonPayPartialFee.setVisibility(View.GONE);
                                break;
                            }
                        }


                        // The status is read again for every row. A later row whose status is not
                        // "01" is skipped, while a non-"01" status on the first row ends the loop
                        // entirely.
                        String strResult = jsonObject.getString("Status Code");


                        if (strResult.equals("01")) {

                            String pid = jsonObject.getString("PID");
                            // Written to the field, unlike the other values, so merchantId stays
                            // available after this callback.
                            merchantId = jsonObject.getString("MERCHANT_ID");
                            String merchantKey = jsonObject.getString("MERCHANT_KEY");
                            String salt = jsonObject.getString("SALT");
                            String categoty = jsonObject.getString("GRADECATEGORY");
                            String payuBaseUrl = jsonObject.getString("PAYU_BASE_URL");
                            String type = jsonObject.getString("TYPE");
                            String pid1 = jsonObject.getString("PRODUCTID");
                            String cientCode = jsonObject.getString("CLIENTCODE");
                            String cutomerAccountNo = jsonObject.getString("CUSTOMERACCOUNTNO");
                            String hashrequestKey = jsonObject.getString("HASHREQUESTKEY");
                            String hashresponseKey = jsonObject.getString("HASHRESPONSEKEY");
                            String hasmultiAccount = jsonObject.getString("HASMULTIACCOUNT");

                            // Every matching row starts its own flow, so the progress dialog is
                            // closed before branching. callMultiProductInfo then shows its own
                            // dialog.
                            if(hasmultiAccount.equals("1")){
                                hideProgressDialog();
                                // getFrequencyId joins the selected rows' frequency ids; for
                                // example, rows with ids 3 and 5 give "3,5".
                                String frequencyId = getFrequencyId();
                                callMultiProductInfo(frequencyId,pid,merchantId,salt,pid1,cientCode,cutomerAccountNo,hashrequestKey,hashresponseKey);
                            }else {
                                hideProgressDialog();
                                worldLinePayment(merchantId,salt);
                            }


                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }

    /**
     * Fetches the per-product split of the selected fees for the given frequency ids and pid. It
     * then passes the non-zero products, with the merchantId and salt received from the gateway
     * row, to worldPaymentMultiProduct.
     */
    public void callMultiProductInfo(String frequencyId,String pid,String merchantId,String salt,
                                     String pid1,String cientCode,String cutomerAccountNo,String hashrequestKey,String hashresponseKey) {
        mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfo(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), frequencyId, mAcYearClassId,pid);
        showProgressDialog();
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());


                // A non-success response alerts and ends the flow without launching the payment
                // activity.
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                    return;
                }

                try {
                    List<AtomProduct> mlist = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Unlike the other responses, this status code sits at the top level of the
                    // object, not inside an array.
                    String strResult = jsonObject.getString("Status Code");

                    if (strResult.equals("01")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("StudentMultiFeeDetail");
                        // Products are numbered from 1 in the order they are kept, so skipped rows
                        // leave no gap: amounts 100, 0, 50 get numbers 1 and 2.
                        int i1=1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            // Only the exact strings "" and "0" are skipped; a value such as
                            // "0.00" is kept as a product.
                            if (!jsonObject.getString("AMOUNT").equals("") && !jsonObject.getString("AMOUNT").equals("0")) {
                                AtomProduct atomProduct = new AtomProduct(""+i1++,
                                        jsonObject.getString("PRODUCTID"),
                                        jsonObject.getString("AMOUNT"));
                                mlist.add(atomProduct);
                            }
                        }

                        hideProgressDialog();
                        mButtonPayNow.setVisibility(View.VISIBLE);
                        mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
                        // merchantId and salt here are the method parameters; the parameter
                        // merchantId shadows the field of the same name.
                        worldPaymentMultiProduct(mlist,merchantId,salt);
                    }
                    else {
                        hideProgressDialog();
                        Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        mButtonPayNow.setVisibility(View.GONE);
                        mButtonPayPartialFee.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }



    /**
     * Posts a transaction outcome to the server with today's date as dd/MM/yyyy, the selected
     * frequency ids and total, and the given reference. The Faild and Canclled variants differ
     * from it in the two status arguments, in the reference passed and in their handling of a
     * non-success response.
     */
    public void updateonlineTrancation(String payUmoneyId, String refNumber) {

        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateandTime = sdfDate.format(new Date());


        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE, payUmoneyId, AppUtils.G_USERID, AppUtils.G_CLASSID, getFrequencyId(), getTAmount(), refNumber, currentDateandTime, "1",mAcademicYearBean.getAcademicYear(),paymentgateway,"2");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                // The progress dialog is closed on every response, successful or not.
                hideProgressDialog();
                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update the transaction details");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");

            }
        });
    }



    /**
     * Records a completed payment. It sends the selected frequency ids and total, the gateway
     * reference (orderId) and the returned order id (payUMoneyId) to the collection endpoint, then
     * shows the result dialog. Every failure path reports a successful transaction with a failed
     * update, because this runs only after a successful gateway status.
     */
    public void callCollectFeeDetails() {

        // getTAmount()+"" turns the double into Java's decimal text: 1250.5 becomes "1250.5" and
        // 1000.0 becomes "1000.0".
        mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID, AppUtils.G_USERID,
                mAcademicYearBean.getAcademicYear(), mAcademicYearBean.getAcademicYearId(), getFrequencyId(), getTAmount()+ "", orderId, payUMoneyId);

        String url = AppUtils.G_SCHOOLCODE+" "+ AppUtils.G_CLASSID+" "+ AppUtils.G_USERID+" "+mAcademicYearBean.getAcademicYear()+" "+ mAcademicYearBean.getAcademicYearId()+ " "+
                getFrequencyId()+ " "+ getTAmount()+ " "+ orderId+" "+ payUMoneyId;
        showProgressDialog();



        mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Transaction successful, Failed to update the transaction details");
                    return;
                }

                JSONArray jsonArray;
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.body().toString());

                    // A missing or empty TransactionResult leaves the status empty, which
                    // handleResultOfPostPaidFeeInfo reports as a failure.
                    jsonArray = jsonObject.optJSONArray("TransactionResult");
                    String strResult = "";
                    if (jsonArray != null && jsonArray.length() > 0) {
                        strResult = jsonArray.optJSONObject(0).optString("Status");
                    }


                    hideProgressDialog();
                    handleResultOfPostPaidFeeInfo(strResult);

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
     * Setting a new adapter normally makes the spinner report its initial selection. That calls
     * onItemSelected and continues the loading chain with the first year.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> academicYearList) {
        if (academicYearList != null && academicYearList.size() > 0) {
            AcademicAdapter academicAdapter = new AcademicAdapter(ActivityWorldLinePayment.this, academicYearList);
            mSpAcademicYear.setAdapter(academicAdapter);
            mTvNoPaymentData.setVisibility(View.GONE);
            mLytPayment.setVisibility(View.VISIBLE);
        } else {
            mLytPayment.setVisibility(View.GONE);
            mTvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the adapter each time, which also drops any rows selected for the previous year.
     * The last argument is 1 when the selected year is flagged as having a pending amount and 0
     * otherwise.
     */
    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> list) {
        if (list != null && list.size() > 0) {
            boolean isPreviousYearNotPayed=mAcademicYearBean.isHasPendingAmount();

            mAdapter = new AcademicYearFeeInfoAdapter(ActivityWorldLinePayment.this, R.layout.row_academic_year_fee_info, list,isPreviousYearNotPayed?1:0);
            mLytAcademicFeeInfo.setAdapter(mAdapter);
            mLytAcademicFeeInfo.setVisibility(View.VISIBLE);
        } else {
            mLytAcademicFeeInfo.setVisibility(View.GONE);
            Toast.makeText(ActivityWorldLinePayment.this, "No payment details available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Status "01" is the only success; null, empty or any other value shows the contact-admin
     * message.
     */
    public void handleResultOfPostPaidFeeInfo(String strResult) {
        String mStrMessage;
        if (strResult != null) {
            if (strResult.equals("01")) {
                mStrMessage = "Transaction successful";
            } else {
                mStrMessage = "Transaction failed. Please contact school admin. ";
            }
        } else {
            mStrMessage = "Transaction failed. Please contact school admin. ";
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityWorldLinePayment.this);
        alertDialog.setTitle(getString(R.string.app_name));
        // The dialog cannot be cancelled, so the only way out is OK. OK finishes this screen and
        // opens ActivityHome.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(mStrMessage);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                startActivity(new Intent(mContext, ActivityHome.class));
            }
        });
        alertDialog.show();
    }

    /**
     * Sum of the selected rows' YETTOPAY, multiplied by 100 and returned as a float: 12.50 and
     * 7.25 give 1975.0. A float holds about seven significant digits, so large totals lose
     * precision.
     */
    private float getTotalAmount() {
        double totalAmount = 0, amount;
        for (AcademicYearFeeInfo data : mAdapter.selectedDataList) {
            amount = Double.parseDouble(data.getmYetToPay());
            totalAmount = totalAmount + amount;
        }

        return (float) (totalAmount * 100);
    }

    /**
     * Sum of YETTOPAY over the selected rows, as a double in the fee's own units. It feeds the
     * single-product amount, the collection request and the transaction updates. An empty
     * selection gives 0, and a non-numeric value throws NumberFormatException.
     */
    private double getTAmount() {
        double totalAmount = 0, amount;
        for (AcademicYearFeeInfo data : mAdapter.selectedDataList) {
            amount = Double.parseDouble(data.getmYetToPay());
            totalAmount = totalAmount + amount;
        }

        return totalAmount;
    }

    /**
     * Each id is prefixed with a comma, and the leading comma is then cut off: ids 3 and 5 give
     * ",3,5" and then "3,5". An empty selection leaves an empty string, on which substring(1)
     * throws, so callers need at least one selected row.
     */
    private String getFrequencyId() {
        String frequencyId = "";
        for (AcademicYearFeeInfo data : mAdapter.selectedDataList) {
            frequencyId = frequencyId + "," + data.getmFrequencyId();
        }

        return frequencyId.substring(1);
    }

    /**
     * Launches the payment activity for a single total, sent in hundredths with two decimals. A
     * total of 1250.5 becomes 125050 after movePointRight(2) and "125050.00" after setScale(2).
     * addlField_3 packs the year, frequency ids, school code and user id joined by "$", and
     * addlField_6 packs the admission number, name and class the same way.
     */
    private void worldLinePayment(String merchantId, String worldLineKey){


        transId = String.valueOf(Utility.getRandomOrderId());
        Intent i = new Intent(ActivityWorldLinePayment.this,PaymentStandard.class);

        i.putExtra("orderId" , transId);
        i.putExtra("transactionAmount" , BigDecimal.valueOf(getTAmount()).movePointRight(2).setScale(2, RoundingMode.HALF_UP).toPlainString());
        i.putExtra("transactionCurrency" , "INR");
        i.putExtra("transactionDescription" , "Sock money");
        i.putExtra("transactionType" , "S");
        i.putExtra("key" , worldLineKey);
        i.putExtra("mid" , merchantId);
        i.putExtra("addlField_1" , AppUtils.G_USERNAME);
        i.putExtra("addlField_2" , "");
        i.putExtra("addlField_3" , mAcademicYearBean.getAcademicYear()+"$"+ getFrequencyId()+ "$" +AppUtils.G_SCHOOLCODE+"$"+AppUtils.G_USERID);
        i.putExtra("addlField_4" , paymentgateway);
        i.putExtra("addlField_5" , AppUtils.G_CLASSID);
        i.putExtra("addlField_6" , AppUtils.G_ADMISSION_NO+"$"+AppUtils.G_NAME+"$"+ mClassName);
        // The outcome arrives in onActivityResult under paymentRequestCode.
        startActivityForResult(i,paymentRequestCode);

    }

    /**
     * Launches the payment activity with a per-product split, converting the total and each
     * product amount to whole hundredths. Products P1 "150.50" and P2 "200" give a total of 35050
     * and an addlField_1 of "P1^15050$P2^20000". Unlike the single-amount path, the amount has no
     * decimal part and the user name moves to addlField_2.
     */
    private void worldPaymentMultiProduct(List<AtomProduct> products, String merchantId, String worldLineKey) {
        StringBuilder stringBuilder=new StringBuilder("");
        BigDecimal sum = BigDecimal.ZERO;

        for (int i = 0;i < products.size(); i++) {
            // new BigDecimal(String) throws NumberFormatException on a non-numeric amount; the
            // caller's catch in callMultiProductInfo turns it into the generic alert.
            sum = sum.add(new BigDecimal(products.get(i).getAmount()));

        }


          // longValue drops any digits beyond two decimals instead of rounding: 10.005 becomes
          // 1000.5 and then 1000.
          long amount = sum.movePointRight(2).longValue();

          // product entries as "productId^amountInPaise", joined by "$"
          if(products!=null && products.size()>0)
          {
              for (int i=0;i<products.size();i++)
              {
                  stringBuilder.append(products.get(i).getProductId()).append("^").append(new BigDecimal(products.get(i).getAmount()).movePointRight(2).longValue()).append("$");
              }
              // Removes the trailing "$" left by the loop. The step is skipped for an empty list,
              // so no products give an empty addlField_1 and a zero amount.
              stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
          }

        transId = String.valueOf(Utility.getRandomOrderId());
        Intent i = new Intent(ActivityWorldLinePayment.this, PaymentStandard.class);

        i.putExtra("orderId", transId);
        i.putExtra("transactionAmount",Long.toString(amount));
        i.putExtra("transactionCurrency", "INR");
        i.putExtra("transactionDescription", "Sock money");
        i.putExtra("transactionType", "S");
        i.putExtra("key", worldLineKey);
        i.putExtra("mid", merchantId);
        i.putExtra("addlField_1", stringBuilder.toString());
        i.putExtra("addlField_2", AppUtils.G_USERNAME);
        i.putExtra("addlField_3", mAcademicYearBean.getAcademicYear()+"$"+ getFrequencyId()+ "$" +AppUtils.G_SCHOOLCODE+"$"+AppUtils.G_USERID);
        i.putExtra("addlField_4", paymentgateway);
        i.putExtra("addlField_5", AppUtils.G_CLASSID);
        i.putExtra("addlField_6",  AppUtils.G_ADMISSION_NO+"$"+AppUtils.G_NAME+"$"+ mClassName);
        startActivityForResult(i, paymentRequestCode);


    }

    /**
     * Builds a products XML string with one product element, holding id, name and amount, for each
     * AtomProduct's number, product id and amount. Each entry is first joined with commas and then
     * split again, so a product id or amount containing a comma shifts the fields. The running
     * total is only printed.
     */
    private String createXmlForProducts(List<AtomProduct> productLists) throws Exception {

        DocumentBuilderFactory  documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();

        ArrayList<String> names = new ArrayList<String>();
        for(int j=0; j < productLists.size();j++){

                    AtomProduct p = productLists.get(j);

            names.add(p.getNo()+ "," +p.getProductId() + "," + p.getAmount());


        }

        // product elements
        Element rootElement = document.createElement("products");
        document.appendChild(rootElement);
        double total = 0.0;
        String stre = "";


        for (String name : names) {
            String[] split = name.split(",");

            Element product = document.createElement("product");
            rootElement.appendChild(product);
// id element
            Element id = document.createElement("id");
            id.appendChild(document.createTextNode(split[0]));
            product.appendChild(id);

            Element pname = document.createElement("name");
            pname.appendChild(document.createTextNode(split[1]));
            product.appendChild(pname);

            Element amount = document.createElement("amount");
            amount.appendChild(document.createTextNode(split[2]));
            product.appendChild(amount);
            total = total + Double.parseDouble(split[2]);
            stre = Double.toString(total);
        }
        System.out.println("Total Amount :::" + stre);
        try {
            DOMSource domSource = new DOMSource(document);
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
            writer.flush();

            String sw = writer.toString();
            // The transformer output begins with an XML declaration. Splitting on "?" leaves the
            // text after the declaration in s[2], and substring(1) drops its leading ">", so only
            // the products element is returned. A "?" inside the product data would change this
            // split.
            String[] s = sw.split("\\?");
            String sw1 = s[2].substring(1);
            System.out.println("Product XML : "+sw1);

            return sw1;
        } catch (TransformerException ex) {
            ex.printStackTrace();
        }

        return null;

    }

    /**
     * Reports a failed transaction, using the referenceId field as the reference. The non-success
     * path only closes the progress dialog.
     */
    public void updateonlineTrancationFaild(String payUmoneyId) {

        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateandTime = sdfDate.format(new Date());


        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE, payUmoneyId, AppUtils.G_USERID, AppUtils.G_CLASSID, getFrequencyId(), getTAmount(), referenceId, currentDateandTime, "",mAcademicYearBean.getAcademicYear(),paymentgateway,"1");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());

                if (!response.isSuccessful()) {
                    hideProgressDialog();

                    return;
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");

            }
        });
    }

    /**
     * Reports a cancelled transaction with the given reference. Apart from the status arguments,
     * it matches updateonlineTrancationFaild.
     */
    public void updateonlineTrancationCanclled(String payUmoneyId,String refNumber) {

        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateandTime = sdfDate.format(new Date());


        mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(AppUtils.G_SCHOOLCODE, payUmoneyId, AppUtils.G_USERID, AppUtils.G_CLASSID, getFrequencyId(), getTAmount(), refNumber, currentDateandTime, "2",mAcademicYearBean.getAcademicYear(),paymentgateway,"1");
        mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());


                if (!response.isSuccessful()) {
                    hideProgressDialog();

                    return;

                }


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.d(TAG, t.getMessage());
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to fee details, please try again.");
            }
        });
    }


    /**
     * Handles the result of the payment activity. Only RESULT_OK with paymentRequestCode is
     * processed; any other result code is ignored without a message. Of the extras, orderId,
     * PgMeTrnRefNo and statusCode drive the flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String statusDescription = "";
        if (requestCode == paymentRequestCode && resultCode == RESULT_OK) { //-1
            String transactionId = data.getStringExtra("orderId");

            String refNumber = data.getStringExtra("PgMeTrnRefNo");

            String refNumber2 = data.getStringExtra("RRN");
            String statusCode = data.getStringExtra("statusCode");
            statusDescription = data.getStringExtra("statusDescription");
            String transactionAmount = data.getStringExtra("transactionAmount");
            String trDate=data.getStringExtra("TrnReqDate");
            String authNStatus=data.getStringExtra("authNStatus");
            String authZStatus=data.getStringExtra("authZStatus");
            String captureStatus=data.getStringExtra("captureStatus");
            String trRefId=data.getStringExtra("PgRefCancelReqId");
            String refudAmout=data.getStringExtra("RefundAmt");
            String addlField1=data.getStringExtra("addlField_1");
            String addlField2=data.getStringExtra("addlField_2");
            String addlField3=data.getStringExtra("addlField_3");
            String addlField4=data.getStringExtra("addlField_4");
            String addlField5=data.getStringExtra("addlField_5");
            String addlField6=data.getStringExtra("addlField_6");
            String addlField7=data.getStringExtra("addlField_7");
            String addlField8=data.getStringExtra("addlField_8");
            String addField9=data.getStringExtra("addField_9");


            // Stored in fields because callCollectFeeDetails reads them later instead of taking
            // parameters.
            payUMoneyId = transactionId;
            orderId = refNumber;


            // A statusCode of "S" is the only value that posts the collection. Any other code
            // shows a failure alert and sends nothing to the server.
            if(statusCode.equals("S")) {

                callCollectFeeDetails();

            } else {

                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Trancation Failed");

            }

        }

    }



    /**
     * Pay now needs a selection, the father's phone and email, and a grade category, checked in
     * that order. Missing contact details open the update dialog, and a missing grade category
     * shows an alert. Both instruction views open the full instruction text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay_now) {
            if (mAdapter.selectedDataList != null && mAdapter.selectedDataList.size() > 0) {
                if(!AppUtils.G_FATHER_PHONE_NUMBER.equals("") && !AppUtils.G_FATHER_EMAIL.equals("")){

                    if (AppUtils.G_GRADE_CATEGORY.equals("")){
                        AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
                    }
                    else {
                        callGetPaymentGatewayInfo();
                    }

                }
                else {
                    showEmailPhoneNumberUpdateDialog();
                }

            } else {
                Toast.makeText(ActivityWorldLinePayment.this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.btn_pay_partial) {
            // Partial payment skips the selection and contact checks; ActivityPartialPayment
            // receives only the year, the year id and the class id.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        }
        else if (v.getId() == R.id.textViewPaymentInstruction || v.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }
    @Override
    public void onRefresh() {
        // The refresh indicator is stopped at once; the reload reports its progress through its
        // own alerts and the spinner update.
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
     * Each selection, including the initial one after a new adapter, reloads the class id and fee
     * rows for that year. When offline, only the class id is cleared, so the previous year's rows
     * stay on screen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        positionOfCurrentYearSelection=position;
        // The spinner's adapter holds the FeeDueAcademicYearBean items built in
        // callGetFreeDueAcademicYear, which is why this cast holds.
        mAcademicYearBean = (FeeDueAcademicYearBean) parent.getAdapter().getItem(position);
        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();

        } else {
            mAcYearClassId = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }



    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dialog that collects and saves the father's email and phone before paying. While a request
     * is in flight, the update button doubles as Cancel.
     */
    private void showEmailPhoneNumberUpdateDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_email_phone);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null) {
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(false);
        Toolbar toolbar = dialog.findViewById(R.id.toolbarUpdate);
        final EditText editTextEmail = dialog.findViewById(R.id.editTextEmail);
        final EditText editTextPhoneNumber = dialog.findViewById(R.id.editTextNumber);
        final ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        final Button buttonUpdate = dialog.findViewById(R.id.buttonUpdate);

        // Pre-filled with the current values so the user only edits what is missing.
        editTextEmail.setText(AppUtils.G_FATHER_EMAIL);
        editTextPhoneNumber.setText(AppUtils.G_FATHER_PHONE_NUMBER);

        progressBar.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling makes Retrofit call onFailure with a cancelled call. That resets the
                // flag, button text and progress bar, and skips the alert.
                if (mIsUpdatingEmailPhone) {
                    if (mGetUpdateEmailPhoneNumber != null) {
                        mGetUpdateEmailPhoneNumber.cancel();
                    }
                    buttonUpdate.setText("Update");
                } else {
                    final String email = editTextEmail.getText().toString().trim();
                    final String phone = editTextPhoneNumber.getText().toString().trim();

                    // The email must match Android's EMAIL_ADDRESS pattern; the phone only has to
                    // be non-empty.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        editTextEmail.setError("* Please enter valid email id");
                        return;
                    }

                    if (phone.equals("")) {
                        editTextPhoneNumber.setError("* Please enter valid Phone number");
                        return;
                    }

                    if (!AppUtils.isOnline(mContext)) {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
                        return;
                    }

                    mIsUpdatingEmailPhone = true;
                    buttonUpdate.setText("Cancel");
                    progressBar.setVisibility(View.VISIBLE);
                    // Kept in a field so that the Cancel branch above can cancel it.
                    mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, email, phone);
                    mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (response.isSuccessful()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    JSONArray jsonArray = jsonObject.getJSONArray("STATUS");
                                    String strStatus = jsonArray.getJSONObject(0).getString("Status");

                                    // Status "02" means success for this endpoint. The new phone
                                    // goes into the local user record, and both values go into
                                    // AppUtils and into the default shared preferences, so the
                                    // next pay-now check passes.
                                    if (strStatus.equals("02")) {
                                        AppUserHelper appUserHelper = new AppUserHelper(mContext);
                                        UserClass user = appUserHelper.getUserDetail(AppUtils.G_USERID);
                                        user.setFatherMobileNumber(phone);
                                        appUserHelper.updateUser(AppUtils.G_USERID, user);

                                        AppUtils.G_FATHER_EMAIL = email;
                                        AppUtils.G_FATHER_PHONE_NUMBER = phone;

                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                                        editor.putString("father email", AppUtils.G_FATHER_EMAIL);
                                        editor.putString("father phone number", AppUtils.G_FATHER_PHONE_NUMBER);
                                        editor.apply();

                                        progressBar.setVisibility(View.GONE);
                                        dialog.dismiss();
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
                            } else {
                                mIsUpdatingEmailPhone = false;
                                buttonUpdate.setText("Update");
                                progressBar.setVisibility(View.GONE);
                                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to update details");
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
        dialog.show();
    }

    /**
     * Shows a message. When paymentSuccessfull is true, pressing OK posts the collection through
     * callCollectFeeDetails.
     */
    private void showDialogMessage(String message, final boolean paymentSuccessfull) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityWorldLinePayment.this);
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (paymentSuccessfull) {
                    callCollectFeeDetails();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Maps a stored "theme" code from 1 to 10 to a style. When the key is absent or the code is
     * outside 1 to 10, no style is set and the manifest theme stays.
     */
    private void setTheme() {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (mPreferences.contains("theme")) {
            int themeCode = mPreferences.getInt("theme", 3);

            if (themeCode == 1) {
                setTheme(R.style.AppThemeRed);
            } else if (themeCode == 2) {
                setTheme(R.style.AppThemeOrange);
            } else if (themeCode == 3) {
                setTheme(R.style.AppTheme);
            } else if (themeCode == 4) {
                setTheme(R.style.AppThemeBlue);
            } else if (themeCode == 5) {
                setTheme(R.style.AppThemeBlueDark);
            } else if (themeCode == 6) {
                setTheme(R.style.AppThemePurple);
            } else if (themeCode == 7) {
                setTheme(R.style.AppThemeLavondor);
            } else if (themeCode == 8) {
                setTheme(R.style.AppThemePink);
            } else if (themeCode == 9) {
                setTheme(R.style.AppThemeRose);
            } else if (themeCode == 10) {
                setTheme(R.style.AppThemeBrown);
            }
        }
    }
    /**
     * Creates a new progress dialog on each call and replaces mDialog. The key listener consumes
     * every key, so Back only dismisses the dialog and never leaves the screen, and the pending
     * request still completes.
     */
    private void showProgressDialog(){
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so failure paths can call it
     * more than once.
     */
    private void hideProgressDialog(){
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
