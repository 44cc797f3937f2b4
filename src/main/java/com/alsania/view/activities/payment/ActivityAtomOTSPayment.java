/*
 * Shows a student's outstanding fees for a chosen academic year and takes the payment through the
 * PayActivity checkout. Loading is a chain of asynchronous Retrofit calls: the due years fill the
 * spinner, a selection fetches the class id, and the class id fetches fee rows that an adapter
 * shows for selection. The Pay button then fetches gateway details, records a pending transaction
 * on the server, optionally fetches per-product amounts, and launches checkout. The returned JSON
 * is logged and, on success, posted back as a fee collection. State moves between the callbacks
 * through fields such as mAcademicYearBean, mAcYearClassId, is3Pre, checkedItem, transId and the
 * adapters' selected-row lists, so each step assumes the earlier ones have already filled them.
 */
package com.alsania.view.activities.payment;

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
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.alsania.adapters.ActivityHeadAdapter;
import com.alsania.adapters.FeeStructureAdapter;
import com.alsania.adapters.Precent3FeeInfoAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.TxnIdGenerator;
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
import com.ntt.ndpsaipaycheckout.PayActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.ParseException;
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

public class ActivityAtomOTSPayment extends AppCompatActivity
		implements View.OnClickListener, AdapterView.OnItemSelectedListener, ItemFeePopupListener,
		OnSelectionChangedListener, TotalAmountListener {
	/**
	 * Debounce window in milliseconds for onClick. It is compared with
	 * SystemClock.elapsedRealtime, so changes to the wall clock do not affect it.
	 */
	private static final long MIN_CLICK_INTERVAL = 1000;
	public static String TAG = "ActivityAtomPayment";
	/**
	 * Transaction id built in callGetPaymentGatewayInfo just before a transaction is recorded. The
	 * same value goes to the server and to the checkout as txnid, and onActivityResult logs
	 * against it when no result comes back.
	 */
	private String transId = "";
	private final String transactionStatus = "";
	private final String paymentgateway = "9";
	private final List<FeeStructure> feeStructureList = new ArrayList<>();
	private final boolean isFirstPositionLoaded = false;
	private String type;
	private String mStrServerDate;
	String date = "";
	/**
	 * Copied from the ISPERDISC field of the first school-fee row. When it equals "1", the
	 * Precent3FeeInfoAdapter and its selectedDataList are used for display, totals, frequency ids
	 * and head ids; any other value uses AcademicYearFeeInfoAtomAdapter. Transport and activity
	 * responses do not change it, so it keeps the value from the last school-fee response.
	 */
	private String is3Pre = "";
	/**
	 * PARTIALALLOW taken from the first row of the current fee array; it drives the
	 * partial-payment button for every row processed.
	 */
	private String mPartialAllow;
	private String mClassName;
	private String mStrPaymentInstruction = "";
	/**
	 * Class id for the selected year. It is reset to empty before each lookup, and an empty value
	 * stops callGetAcYearClassId from requesting fee info.
	 */
	private String mAcYearClassId = "";
	/**
	 * Schedule window from the GatewaySchedule row. isWithinTimeRange joins each date with its
	 * time and parses the result in dd/MM/yyyy hh:mm a form.
	 */
	private String timefrom;
	private String timeto;
	private String datefrom;
	private String dateto;
	/**
	 * ALLOWPAYMENT flag from the schedule. A value of "1" makes both the pay bar and the ISNOTE
	 * "1" popup depend on the schedule window.
	 */
	private String allowpayment;
	/**
	 * Server clock values, together with mStrServerDate, filled by LoadServerDateTime on every
	 * onResume. isWithinTimeRange compares the schedule against these rather than against the
	 * device clock.
	 */
	private String mStrServerTime;
	/**
	 * The payment status from the first AcademicyeawisePendingStatus row. A value of "0" hides the
	 * pay bar in handleFeeDetails, and the value is passed to every fee adapter.
	 */
	private String paymentStatus;
	private String transactionDate;
	/**
	 * Carries state between rows while callGetFreeDueAcademicYear builds the year list; see that
	 * loop for how it alternates.
	 */
	private boolean isPreviousYearPaid = false;
	private int positionOfCurrentYearSelection;
	/**
	 * orderId and payUMoneyId are filled from the checkout response in paymnetStatus and then sent
	 * by callCollectFeeDetails. merchantId holds the MERCHANT_ID of the last gateway row and is
	 * used when logging cancelled or failed payments.
	 */
	private String merchantId = "", orderId = "", payUMoneyId = "";
	private final String isUpadate = "";
	private List<ActivityFeeHeads> mActivityFeeHeadList;
	private String buttonName;
	private String activtyBtnName;
	private APIPlaceHolder mAPIPlaceHolder;
	private Context mContext;
	/**
	 * Year chosen in the spinner, set only in onItemSelected. Every request after the due-year
	 * list reads its academic year from it, so those calls need a selection to have happened
	 * first.
	 */
	private FeeDueAcademicYearBean mAcademicYearBean;
	private Button mButtonPayNow;

	private Button mButtonPayPartialFee;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ListView mLytAcademicFeeInfo;
	private RelativeLayout mLytPayment;
	private LinearLayout mButtonLayout;
	private LinearLayout mRadioGrpOption;
	private Dialog mDialog;
	private Spinner mSpAcademicYear;
	private TextView mTvNoPaymentData;
	private TextView mTextViewPaymentInstruction;
	private TextView mTextViewInstructionTitle;
	private TextView mTextViewReadMore;
	private TextView rBtn_TermWise, rBtn_MonthWise, rBtn_ActivityFee;
	/**
	 * Gateway-reported total from the checkout response, set in paymnetStatus and shown in the
	 * success message. It is separate from the double totals computed from the selection.
	 */
	private int totalAmount;

	private Call<JsonElement> mFeeDueACYearRequest;
	private Call<JsonElement> mAcYearFeeInfo;
	private Call<JsonElement> mGetACYearClassIdRequest;
	private Call<JsonElement> mGetUpdateEmailPhoneNumber;
	private Call<JsonElement> mGetPaymentGatewayInfo;
	
	private Call<JsonElement> mGetCollectFeeDetails;
	private Call<JsonElement> mGetMultiProductInfo;
	private Precent3FeeInfoAdapter mAdapters3Present;
	private AcademicYearFeeInfoAtomAdapter mAdapter;
	private SharedPreferences mPreferences;
	/**
	 * Selected tab: 1 for the term tab, 2 for the OTHERFEENAME tab, 3 for the activity tab. It
	 * survives reloads, so for frequency types "2" to "4" the last tab chosen decides which fee
	 * array is parsed and which channel code is sent.
	 */
	private int checkedItem = 1;
	private TextView textViewTotalAmt;
	/**
	 * Cleared once the notice popup is closed or a result dialog is dismissed. Later fee reloads
	 * in this activity then skip the schedule notice.
	 */
	private boolean isPopupshow = true;
	private List<AcademicYearFeeInfo> dataList = new ArrayList<>();
	/**
	 * True while the email/phone update request is in flight; the dialog's button then acts as
	 * Cancel instead of Update.
	 */
	private boolean mIsUpdatingEmailPhone = false;
	private List<AcademicYearFeeInfo> selectedDataList;
	/**
	 * Elapsed-realtime value of the last accepted click. It starts at 0, so the first click after
	 * boot-relative time passes one second is always accepted.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		// The stored theme is applied before super.onCreate and setContentView so that the
		// inflated views pick it up instead of the manifest theme.
		setTheme();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_atom_payment);
		mContext = this;
		ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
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

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityAtomOTSPayment.this, ActivityHome.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				startActivity(intent);
				finish();
			}
		});

		mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
		mButtonPayNow = findViewById(R.id.btn_pay_now);
		mButtonPayPartialFee = findViewById(R.id.btn_pay_partial);
		// Button visibility here is only a starting point. handleFeeDetails, handlePartialPayment
		// and the gateway callbacks change it again once fee data arrives.
		if (AppUtils.G_PAYMENT_TYPE.equals("1")) {

			mButtonPayNow.setVisibility(View.VISIBLE);
			mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
		} else {
			mButtonPayNow.setVisibility(View.GONE);
			mButtonPayPartialFee.setVisibility(View.GONE);

		}

		mButtonPayNow.setOnClickListener(this);
		mButtonPayPartialFee.setOnClickListener(this);
		mSpAcademicYear.setOnItemSelectedListener(this);

		// The Reload extra is handled first. The connectivity check further down runs
		// independently of it and also requests the due years when the device is online.
		Intent intent = getIntent();
		String flag = intent.getStringExtra("Reload");
		if (flag != null) {
			if (flag.equals("Load")) {
				callGetFreeDueAcademicYear();
			} else {
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"No Internet Connection");
				mLytPayment.setVisibility(View.GONE);
				mTvNoPaymentData.setVisibility(View.VISIBLE);
			}
		}

		mRadioGrpOption = findViewById(R.id.radio_grp);
		rBtn_TermWise = findViewById(R.id.rbt_termWise);
		rBtn_MonthWise = findViewById(R.id.rbt_monthWise);
		rBtn_ActivityFee = findViewById(R.id.rbt_activityFee);
		// The term tab starts highlighted to match the initial checkedItem of 1.
		rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
		rBtn_TermWise.setTextColor(Color.parseColor("#ffffff"));
		rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
		rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
		rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
		rBtn_ActivityFee.setTextColor(Color.parseColor("#000000"));

		if (AppUtils.isOnline(mContext)) {
			callGetFreeDueAcademicYear();
		} else {
			AppUtils.showAlert(mContext,
					getResources().getString(R.string.app_name),
					"No Internet Connection");
			mLytPayment.setVisibility(View.GONE);
			mTvNoPaymentData.setVisibility(View.VISIBLE);
		}

		// Each tab click records its tab in checkedItem before refetching, because
		// handleResponseData reads checkedItem to choose which fee array to show.
		rBtn_TermWise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkedItem = 1;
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
				checkedItem = 2;
				rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
				rBtn_MonthWise.setTextColor(Color.parseColor("#ffffff"));
				rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
				rBtn_TermWise.setTextColor(Color.parseColor("#000000"));
				rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
				rBtn_ActivityFee.setTextColor(Color.parseColor("#000000"));
				callGetAcademicYearFeeInfo();
			}
		});
		rBtn_ActivityFee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkedItem = 3;
				rBtn_ActivityFee.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
				rBtn_ActivityFee.setTextColor(Color.parseColor("#ffffff"));
				rBtn_MonthWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
				rBtn_MonthWise.setTextColor(Color.parseColor("#000000"));
				rBtn_TermWise.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
				rBtn_TermWise.setTextColor(Color.parseColor("#000000"));
				// The head list is fetched alongside the fee refetch. The head selection popup
				// opens whenever that response arrives, independently of the fee list.
				loadActivitypaymentHeads();
				callGetAcademicYearFeeInfo();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing the server clock on every resume keeps the schedule checks current after the
		// user returns from checkout or another screen.
		LoadServerDateTime();
	}

	/**
	 * Fetches the academic years with dues plus the gateway credential row. Non-2xx responses,
	 * parse errors and network failures all hide the progress dialog and the pay bar and show the
	 * same alert. A successful parse always ends in handleResultOfFreeDueAcademicYear, even when
	 * the list is empty.
	 */
	public void callGetFreeDueAcademicYear() {
		mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID);

		mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				if (!response.isSuccessful()) {
					hideProgressDialog();
					mButtonLayout.setVisibility(View.GONE);
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");
					return;
				}

				hideProgressDialog();

				// Reset for each response so the alternation below starts fresh on every reload.
				isPreviousYearPaid = false;
				List<FeeDueAcademicYearBean> dueAcademicYearList = new ArrayList<>();
				try {
					JSONObject object = new JSONObject(response.body().toString());

					if (object.length() > 0) {
						JSONArray feeDueAcademicYearArray = object.optJSONArray("FeeDueAcademicyear");
						if (feeDueAcademicYearArray != null && feeDueAcademicYearArray.length() > 0) {
							for (int i = 0; i < feeDueAcademicYearArray.length(); i++) {
								JSONObject dueAcYearObj = feeDueAcademicYearArray.optJSONObject(i);

								String academicYearId = dueAcYearObj.optString("ACADEMICYEARID");
								String academicYear = dueAcYearObj.optString("ACYEAR");
								String startYear = dueAcYearObj.optString("STARTYEAR");
								String combineAcYear = dueAcYearObj.optString("COMBINEACYEAR");

								FeeDueAcademicYearBean dueAcademicYearBean = new FeeDueAcademicYearBean(academicYearId, academicYear, combineAcYear);

								// A row is marked pending only when STARTYEAR is "1" and the
								// previous row was not marked; any unmarked row resets the flag.
								// Example: three consecutive rows with STARTYEAR "1" come out
								// true, false, true, and rows "1", "0", "1" also come out true,
								// false, true.
								if (startYear.equalsIgnoreCase("1") && !isPreviousYearPaid) {
									isPreviousYearPaid = true;
									dueAcademicYearBean.setHasPendingAmount(true);
								} else {
									isPreviousYearPaid = false;
									dueAcademicYearBean.setHasPendingAmount(false);
								}

								dueAcademicYearList.add(dueAcademicYearBean);

							}

						}

						// Credentials go into static AppUtils fields. With several rows the last
						// one wins, and a missing or empty array clears all three.
						JSONArray feeCredentialArray = object.optJSONArray("FeeCredential");
						if (feeCredentialArray != null && feeCredentialArray.length() > 0) {
							for (int i = 0; i < feeCredentialArray.length(); i++) {
								JSONObject feeCredentialObj = feeCredentialArray.optJSONObject(i);
								AppUtils.MERCHANT_ID = feeCredentialObj.optString("MERCHANT_ID");
								AppUtils.PURCHASE_KEY = feeCredentialObj.optString("MERCHANT_KEY");
								AppUtils.SALT_KEY = feeCredentialObj.optString("SALT");
							}
						} else {
							AppUtils.MERCHANT_ID = "";
							AppUtils.PURCHASE_KEY = "";
							AppUtils.SALT_KEY = "";
						}
					}

					// Called even when the response object has no keys, so the empty-state view
					// replaces any earlier spinner content.
					handleResultOfFreeDueAcademicYear(dueAcademicYearList);

				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage());
					hideProgressDialog();
					mButtonLayout.setVisibility(View.GONE);
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				hideProgressDialog();
				mButtonLayout.setVisibility(View.GONE);
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"No fee details.");
			}
		});
	}

	/**
	 * Resolves the class id and class name for the selected year. Only a first ClassPaymentdetails
	 * row with Status Code "01" and a non-empty ClassId continues to callGetAcademicYearFeeInfo.
	 * Other codes show a toast and hide the pay bar.
	 */
	public void callGetAcYearClassId() {

		mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear());

		// Cleared before the request so that an earlier year's class id or name cannot reach the
		// fee, gateway or checkout calls while this one is pending.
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
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");
					return;
				}

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response.body().toString());
					// Only the first row is read. An empty array throws, and the catch block then
					// clears the class fields.
					JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");
					jsonObject = jsonArray.getJSONObject(0);

					String statusCode = jsonObject.getString("Status Code");
					switch (statusCode) {
						case "01":
							mAcYearClassId = jsonObject.getString("ClassId");
							mClassName = jsonObject.getString("ClassName");
							if (!mAcYearClassId.equals("")) {
								callGetAcademicYearFeeInfo();
							}
							break;
						default:
							Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
							mButtonLayout.setVisibility(View.GONE);
							break;
					}

				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage());
					hideProgressDialog();
					mAcYearClassId = "";
					mClassName = "";
					mButtonLayout.setVisibility(View.GONE);
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");

				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				hideProgressDialog();
				mAcYearClassId = "";
				mClassName = "";
				mButtonLayout.setVisibility(View.GONE);
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"No fee details.");
			}
		});
	}

	/**
	 * Loads fee rows, the schedule, the frequency type and the pending status for the selected
	 * year and class. Every failure path goes through handleErrorResponse, which also clears the
	 * list; successful responses are parsed by handleResponseData.
	 */
	public void callGetAcademicYearFeeInfo() {

		// Replaced before the request so that a failed load cannot leave rows from an earlier tab
		// or year in dataList.
		dataList = new ArrayList<>();

		mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(
				AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear(),
				mAcYearClassId);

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
					JSONObject jsonObj = new JSONObject(response.body().toString());
					textViewTotalAmt.setText("0");
					// The selection list of AcademicYearFeeInfoAtomAdapter is static, so it is
					// emptied together with the total text. Otherwise rows picked under a previous
					// tab or year would still count in getTotalAmount, getFrequencyId and
					// getHeadId.
					AcademicYearFeeInfoAtomAdapter.selectedDataList.clear();
					handleResponseData(jsonObj);
				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage());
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
	 * Stores the server's current date and time for isWithinTimeRange. Until this succeeds both
	 * values are null, and the joined string "null null" fails to parse, so schedule checks return
	 * false.
	 */
	private void LoadServerDateTime() {
		Call<JsonElement> mServerTime = mAPIPlaceHolder.getServerDateTime();
		mServerTime.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

				if (!response.isSuccessful()) {
					Log.d(TAG, response.message());
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"Failed to get server date and time, please try again.");
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(response.body().toString());
					JSONArray array = jsonObject.getJSONArray("Table1");
					// If Table1 has several rows, the last one wins. A missing key leaves an empty
					// string, which also fails to parse later.
					for (int j = 0; j < array.length(); j++) {
						JSONObject jsonObj = array.getJSONObject(j);
						mStrServerTime = jsonObj.optString("Time");
						mStrServerDate = jsonObj.optString("ServerDate");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
			}
		});
	}

	/**
	 * Common failure exit for the fee-info request. Passing null hides the list through the empty
	 * branch of handleResultOfAcademicFeeInfo.
	 */
	private void handleErrorResponse() {
		hideProgressDialog();
		handleResultOfAcademicFeeInfo(null);
		AppUtils.showAlert(mContext,
				getResources().getString(R.string.app_name),
				"No fee details.");
		mButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * Parses the fee-info response in a fixed order: pending status, frequency type with tab
	 * labels, gateway schedule and notice, then the fee array chosen by type and checkedItem. Any
	 * missing array or key throws JSONException to the caller, which routes it to
	 * handleErrorResponse.
	 */
	private void handleResponseData(JSONObject jsonObj) throws JSONException {
		JSONArray paymentArray = jsonObj.getJSONArray("AcademicyeawisePendingStatus");
		paymentStatus = paymentArray.getJSONObject(0).getString("payment status");

		JSONObject jsonObject = jsonObj.getJSONArray("SCHOOLFREQUENCYTYPE").getJSONObject(0);
		type = jsonObject.getString("FREQUENCYTYPE");
		buttonName = jsonObject.getString("OTHERFEENAME");
		activtyBtnName = jsonObject.getString("ACTIVITYNAME");
		mRadioGrpOption.setVisibility(View.VISIBLE);

		JSONArray jsonArray = jsonObj.getJSONArray("GatewaySchedule");
		jsonObject = jsonArray.getJSONObject(0);
		allowpayment = jsonObject.getString("ALLOWPAYMENT");
		datefrom = jsonObject.getString("DATEFROM");
		dateto = jsonObject.getString("DATETO");
		timefrom = jsonObject.getString("TIMEFROM");
		timeto = jsonObject.getString("TIMETO");
		String isNote = jsonObject.getString("ISNOTE");
		String note = jsonObject.getString("NOTE");
		if (allowpayment.equals("1")) {                                               // Within application time schedule if popup section then popup will open
			if (isWithinTimeRange(datefrom, dateto, timefrom, timeto)) {
				if (isNote.equals("1") && isPopupshow) {
					showAlertPopupDialog(note);
				}
			}
		}
		// ISNOTE "2" shows the notice regardless of ALLOWPAYMENT or the window, while ISNOTE "1"
		// needs both. isPopupshow suppresses either once the user has closed it.
		if (isNote.equals("2") && isPopupshow) {
			showAlertPopupDialog(note);
		}

		// Types "0" and "1" force checkedItem to the only tab they show; the others keep the
		// user's last tab. An unlisted type parses no fee array, but the instruction check below
		// still runs.
		switch (type) {
			case "0":
				checkedItem = 1;
				rBtn_TermWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setVisibility(View.GONE);
				handleSchoolFee(jsonObj);
				break;
			case "1":
				rBtn_TermWise.setVisibility(View.GONE);
				rBtn_MonthWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setText(buttonName);

				checkedItem = 2;
				handleTransportFee(jsonObj);
				break;
			case "2":
				rBtn_TermWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setText(buttonName);
				if (checkedItem == 1) {
					handleSchoolFee(jsonObj);
				} else if (checkedItem == 2) {
					handleTransportFee(jsonObj);
				}
				break;
			case "3":
				rBtn_TermWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setVisibility(View.VISIBLE);
				rBtn_ActivityFee.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setText(buttonName);
				rBtn_ActivityFee.setText(activtyBtnName);
				if (checkedItem == 1) {
					handleSchoolFee(jsonObj);
				} else if (checkedItem == 2) {
					handleTransportFee(jsonObj);
				} else if (checkedItem == 3) {
					handleActivityFee(jsonObj);
				}
				break;
			case "4":
				rBtn_TermWise.setVisibility(View.VISIBLE);
				rBtn_MonthWise.setVisibility(View.GONE);
				rBtn_ActivityFee.setVisibility(View.VISIBLE);
				rBtn_ActivityFee.setText(activtyBtnName);
				if (checkedItem == 1) {
					handleSchoolFee(jsonObj);
				} else if (checkedItem == 3) {
					handleActivityFee(jsonObj);
				}
				break;
		}

		// Get Payment Instruction
		if (mStrPaymentInstruction.isEmpty()) {
			// Instructions are fetched only while none are stored, so after the first non-empty
			// result later reloads skip the request. An empty instruction string causes a refetch
			// on every load.
			getFeeInstructions();
		}
	}

	/**
	 * Shows the schedule note in a non-cancellable dialog sized to the screen width minus 20 dp on
	 * each side; only its close button dismisses it.
	 */
	private void showAlertPopupDialog(String note) {
		Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.payment_popup_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		int paddingDp = 20;
		float density = mContext.getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding. At density 2.0, 20 * 2.0 + 0.5 = 40.5, truncated to
		// 40 px, so on a 1080 px wide screen the dialog is 1080 - 80 = 1000 px wide.
		int paddingPixel = (int) (paddingDp * density + 0.5f);

		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x - paddingPixel * 2; // Subtract the padding from both sides
		layoutParams.width = width;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(layoutParams);


		dialog.show();
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		Button btnClose = dialog.findViewById(R.id.btnClose);
		TextView name = dialog.findViewById(R.id.StudentName);
		name.setText(note);

		btnClose.setOnClickListener(view -> {
			isPopupshow = false;            // close time popup will not show again
			dialog.dismiss();
		});
		// Show the dialog
		dialog.show();
	}

	/**
	 * Lets the user pick activity heads from a list. Submit sends the chosen ids to
	 * SaveActivityHead and closes the dialog; Cancel just closes it. With nothing chosen, Submit
	 * only shows a toast and keeps the dialog open.
	 */
	private void showHeadSelectionPopup(List<ActivityFeeHeads> activityFeeHeads) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.popup_multi_select, null);
		builder.setView(dialogView);

		RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
		Button submitButton = dialogView.findViewById(R.id.btnSubmit);
		Button cancelButton = dialogView.findViewById(R.id.btnCancel);

		ActivityHeadAdapter adapter = new ActivityHeadAdapter(activityFeeHeads);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		final AlertDialog parentDialog = builder.create();
		if (parentDialog.getWindow() != null) {
			parentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			parentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
		parentDialog.show();

		submitButton.setOnClickListener(v -> {
			List<ActivityFeeHeads> selectedHeads = adapter.getSelectedHeads();
			List<String> selectedIds = new ArrayList<>();
			for (ActivityFeeHeads head : selectedHeads) {
				selectedIds.add(head.getmAcHeadId());
			}
			if (selectedIds.isEmpty()) {
				Toast.makeText(mContext, "Please select the activity", Toast.LENGTH_SHORT).show();
				return;
			}
			// Ids are joined in adapter order; for example, heads 12 and 15 become "12,15".
			String selectedIdsString = TextUtils.join(",", selectedIds);
			Log.d("SelectedIDs", selectedIdsString);
			if (selectedIdsString == null || selectedIdsString.isEmpty()) {
				Toast.makeText(mContext, "Please select the activity", Toast.LENGTH_SHORT).show();
			} else {
				SaveActivityHead(selectedIdsString);
				parentDialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				parentDialog.dismiss();
			}
		});
	}


	/**
	 * All three section handlers restyle the tabs so the highlighted tab always matches the parsed
	 * array, including when the type switch forced checkedItem.
	 */
	private void handleSchoolFee(JSONObject jsonObj) throws JSONException {
		setButtonStyles(rBtn_TermWise, rBtn_MonthWise, rBtn_ActivityFee);
		JSONArray mainArray = jsonObj.getJSONArray("AcademicyearFeeDetails");
		JSONObject statusObject = mainArray.getJSONObject(0);
		// Only the first school-fee row's ISPERDISC is read into is3Pre. It must be set before
		// processMainArray, whose call to handleResultOfAcademicFeeInfo picks the adapter from it.
		is3Pre = statusObject.getString("ISPERDISC");
		processMainArray(mainArray, true);
	}

	private void handleTransportFee(JSONObject jsonObj) throws JSONException {
		setButtonStyles(rBtn_MonthWise, rBtn_TermWise, rBtn_ActivityFee);
		JSONArray mainArray = jsonObj.getJSONArray("TRANSPORTFEE");
		processMainArray(mainArray, false);
	}

	private void handleActivityFee(JSONObject jsonObj) throws JSONException {
		setButtonStyles(rBtn_ActivityFee, rBtn_TermWise, rBtn_MonthWise);
		JSONArray mainArray = jsonObj.getJSONArray("ACTIVITYFEE");
		// An empty activity array hides the list and the pay bar. The previous adapter stays
		// attached but is no longer visible, and dataList stays as the empty list created when the
		// request started.
		if (mainArray.length() > 0) {
			processMainArray(mainArray, false);
		} else {
			hideProgressDialog();
			mLytAcademicFeeInfo.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * The selected tab gets the filled background with white text; the other two get the plain
	 * background with black text.
	 */
	private void setButtonStyles(TextView selectedButton, TextView unselectedButton1, TextView unselectedButton2) {
		selectedButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background1));
		selectedButton.setTextColor(Color.parseColor("#ffffff"));

		unselectedButton1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
		unselectedButton1.setTextColor(Color.parseColor("#000000"));

		unselectedButton2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cardview_background));
		unselectedButton2.setTextColor(Color.parseColor("#000000"));
	}


	/**
	 * Used when the first row of the term array reports a status other than "01".
	 */
	private void handleNoFeeDetails() {
		Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
		hideProgressDialog();
		mButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * Turns a fee array into AcademicYearFeeInfo rows, then updates the pay bar and the list. Only
	 * the first row is checked for Status Code and PARTIALALLOW; later rows reuse that
	 * PARTIALALLOW value.
	 */
	private void processMainArray(JSONArray mainArray, boolean isSchoolFee) throws JSONException {
		dataList = new ArrayList<>();

		for (int i = 0; i < mainArray.length(); i++) {
			JSONObject statusInnerObject = mainArray.getJSONObject(i);

			if (i == 0) {
				String responseStatus = statusInnerObject.optString("Status Code");
				mPartialAllow = statusInnerObject.optString("PARTIALALLOW");

				// Only the term tab stops on a non-"01" status. Breaking here leaves dataList
				// empty, so the calls after the loop show the empty state and the no-payment
				// toast.
				if (checkedItem == 1 && !"01".equals(responseStatus)) {
					handleNoFeeDetails();
					break;
				}
			}
			handlePartialPayment(mPartialAllow);

			// ISPERDISC and TYPE are read only for school fees; transport and activity rows get
			// null for both.
			AcademicYearFeeInfo studentPaymentInfo = new AcademicYearFeeInfo(
					statusInnerObject.optString("FREQUENCYID"),
					statusInnerObject.optString("TERM NAME"),
					statusInnerObject.optString("STUDENTID"),
					statusInnerObject.optString("TOTAL AMOUNT"),
					statusInnerObject.optString("DISCOUNT"),
					statusInnerObject.optString("PAID"),
					statusInnerObject.optString("LATEFINE"),
					statusInnerObject.optString("YETTOPAY"),
					statusInnerObject.optString("PAIDSTATUS"),
					statusInnerObject.optString("LASTDATEOFPAYMENT"),
					statusInnerObject.optString("PAYMENTSTATUS"),
					statusInnerObject.optString("SCHOLARSHIP"),
					isSchoolFee ? statusInnerObject.optString("ISPERDISC") : null,
					isSchoolFee ? statusInnerObject.optString("TYPE") : null,
					statusInnerObject.optString("HEADID")
			);

			dataList.add(studentPaymentInfo);
		}
		// Pay-bar visibility is decided from dataList before the adapter is rebuilt, and the
		// progress dialog is hidden only after both steps.
		handleFeeDetails(paymentStatus);
		handleResultOfAcademicFeeInfo(dataList);
		hideProgressDialog();
	}

	/**
	 * Decides whether the pay bar is visible, checking in order. Payment status "0" hides it
	 * outright, and any row whose getmPending is "1" also hides it. Otherwise the bar is visible
	 * only if some row still has a YETTOPAY other than "0" and, when ALLOWPAYMENT is "1", the
	 * server time lies outside the isWithinTimeRange window.
	 */
	private void handleFeeDetails(String paymentStatus) {
		if ("0".equals(paymentStatus)) {
			mButtonLayout.setVisibility(View.GONE);
			mButtonPayPartialFee.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
			return;
		}

		boolean haveAmountToPay = false;
		for (AcademicYearFeeInfo feeInfo : dataList) {
			// YETTOPAY is compared as text, so a value such as "0.00" counts as an amount still to
			// pay.
			if (!"0".equals(feeInfo.getmYetToPay())) {
				haveAmountToPay = true;
				break;
			}
		}

		for (AcademicYearFeeInfo feeInfo : dataList) {
			if ("1".equals(feeInfo.getmPending())) {
				mButtonLayout.setVisibility(View.GONE);
				return;
			}
		}

		// Example: with ALLOWPAYMENT "1", one row with YETTOPAY "1500", and the server time inside
		// the window, the bar is hidden. The same data with the server time outside the window
		// shows the bar.
		if (haveAmountToPay) {
			if ("1".equals(allowpayment)) {
				if (!isWithinTimeRange(datefrom, dateto, timefrom, timeto)) {
					mButtonLayout.setVisibility(View.VISIBLE);
				} else {
					mButtonLayout.setVisibility(View.GONE);
				}
			} else {
				mButtonLayout.setVisibility(View.VISIBLE);
			}
		} else {
			mButtonLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Shows the partial-payment button only for the exact value "1". A missing PARTIALALLOW
	 * arrives as an empty string from optString and hides the button.
	 */
	private void handlePartialPayment(String mPartialAllow2) {

		if (mPartialAllow2.equals("1")) {
			mButtonPayPartialFee.setVisibility(View.VISIBLE);
		} else {
			mButtonPayPartialFee.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the schedule bounds and the server time with the same pattern and checks that the
	 * server time is strictly between them, so a time equal to either bound counts as outside. Any
	 * unparseable input, including server values not yet loaded, returns false.
	 */
	private boolean isWithinTimeRange(String dateFrom, String dateTo, String timeFrom, String timeTo) {

		// Locale.getDefault governs how the AM/PM marker is read, so the strings must use the
		// device locale's marker text to parse.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
		try {
			Date startDateTime = dateFormat.parse(dateFrom + " " + timeFrom);
			Date endDateTime = dateFormat.parse(dateTo + " " + timeTo);
			Date serverDateTime = dateFormat.parse(mStrServerDate + " " + mStrServerTime);

			// Example: a window from 09:00 AM to 05:00 PM on one day with a server time of 10:30
			// AM that day gives true. A server time of exactly 05:00 PM gives false.
			return serverDateTime.after(startDateTime) && serverDateTime.before(endDateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * Fetches activity heads for the selected year into a fresh mActivityFeeHeadList and opens the
	 * head picker when Status Code is "01". It stores its call in mAcYearFeeInfo, and the fee-info
	 * request started right after it then replaces that reference.
	 */
	private void loadActivitypaymentHeads() {
		mActivityFeeHeadList = new ArrayList<>();
		mAcYearFeeInfo = mAPIPlaceHolder.getActivityHeads(AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID
				, mAcademicYearBean.getAcademicYear());
		mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				if (!response.isSuccessful()) {
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							mContext.getResources().getString(R.string.app_name),
							"No Activity details");
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response.body().toString());
					String responseCode = jsonObject.getString("Status Code");
					if (responseCode.equals("01")) {
						JSONArray headsArray = jsonObject.getJSONArray("Heads");

						for (int i = 0; i < headsArray.length(); i++) {
							JSONObject feeHead = headsArray.getJSONObject(i);
							mActivityFeeHeadList.add(new ActivityFeeHeads(feeHead.getString("HEADID"), feeHead.getString("HEAD")));

						}
						showHeadSelectionPopup(mActivityFeeHeadList);

					} else {
						hideProgressDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							mContext.getResources().getString(R.string.app_name),
							"No Activity details");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				hideProgressDialog();
				AppUtils.showAlert(mContext,
						mContext.getResources().getString(R.string.app_name),
						"No Activity details");
			}
		});
	}

	/**
	 * Saves the chosen head ids for the selected year and class, then reloads fee info on success
	 * so the activity tab reflects the saved heads. Both the outer Status Code and the inner
	 * STATUS row must be "01"; an inner failure shows the server's message.
	 */
	private void SaveActivityHead(String str) {
		mActivityFeeHeadList = new ArrayList<>();
		mAcYearFeeInfo = mAPIPlaceHolder.saveActivityFeeHeads(AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID
				, str,
				mAcYearClassId,
				mAcademicYearBean.getAcademicYear());
		mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				if (!response.isSuccessful()) {
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							mContext.getResources().getString(R.string.app_name),
							"Failed to update the Activity Fee");
					return;
				}
				try {

					Log.d("APIResponse", response.body().toString());
					JSONObject jsonObject = new JSONObject(response.body().toString());

					String responseCode = jsonObject.getString("Status Code");
					if (responseCode.equals("01")) {
						JSONArray statusArray = jsonObject.getJSONArray("STATUS");
						JSONObject statusObject = statusArray.getJSONObject(0);
						String status = statusObject.getString("Status");
						String message = statusObject.getString("Message");

						if (status.equals("01")) {
							Toast.makeText(
									mContext,
									message,
									Toast.LENGTH_SHORT
							).show();
							callGetAcademicYearFeeInfo();
						} else {
							AppUtils.showAlert(
									mContext,
									mContext.getResources().getString(R.string.app_name),
									message
							);
						}
					} else {
						hideProgressDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							mContext.getResources().getString(R.string.app_name),
							"Failed to update the Activity Fee");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				hideProgressDialog();
				AppUtils.showAlert(mContext,
						mContext.getResources().getString(R.string.app_name),
						"Failed to update the Activity Fee");
			}
		});
	}


	/**
	 * Reads only PAYMENTINSTRUCTION from the gateway details endpoint and reveals the instruction
	 * views when it is non-empty; the last row's value is what stays in mStrPaymentInstruction.
	 * Non-2xx responses and parse errors end silently, and only a network failure hides the pay
	 * bar and alerts.
	 */
	public void getFeeInstructions() {

		mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear(),
				mAcYearClassId);

		mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				if (!response.isSuccessful()) {
					hideProgressDialog();
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response.body().toString());
					JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");

					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jsonObj = jsonArray.getJSONObject(j);

						mStrPaymentInstruction = jsonObj.getString("PAYMENTINSTRUCTION");

						// Payment Gateway info
						String pID = jsonObj.getString("PID");
						String merchantId = jsonObj.getString("MERCHANT_ID");
						String merchantKey = jsonObj.getString("MERCHANT_KEY");
						String saltKey = jsonObj.getString("SALT");
						String gradeCategory = jsonObj.getString("GRADECATEGORY");
						String baseURL = jsonObj.getString("PAYU_BASE_URL");
						String type = jsonObj.getString("TYPE");
						String productid = jsonObj.getString("PRODUCTID");
						String clientcode = jsonObj.getString("CLIENTCODE");
						String customeraccountno = jsonObj.getString("CUSTOMERACCOUNTNO");
						String hashRequestkey = jsonObj.getString("HASHREQUESTKEY");
						String hashResponseKey = jsonObj.getString("HASHRESPONSEKEY");
						String hasMultiAcNO = jsonObj.getString("HASMULTIACCOUNT");// multi account flag

						// Html.fromHtml renders the stored markup. The raw string stays in the
						// field for the full instruction dialog opened from onClick.
						if (!mStrPaymentInstruction.isEmpty()) {
							mTextViewInstructionTitle.setVisibility(View.VISIBLE);
							mTextViewPaymentInstruction.setVisibility(View.VISIBLE);
							mTextViewReadMore.setVisibility(View.VISIBLE);

							mTextViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction, Html.FROM_HTML_MODE_COMPACT));
						}
					}

				} catch (Exception exception) {
					hideProgressDialog();
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				hideProgressDialog();
				mButtonLayout.setVisibility(View.GONE);
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"Failed to get fee details, please try again.");
			}
		});
	}

	/**
	 * Starts a payment. It confirms the gateway row, builds transId, and hands the keys to one of
	 * the two transaction-recording methods. HASMULTIACCOUNT "1" takes updateonlineTrancation,
	 * which later splits the amount into products; any other value takes updateonlineTrancations
	 * for a single-product checkout.
	 */
	public void callGetPaymentGatewayInfo() {
		mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear(),
				mAcYearClassId);

		mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				if (!response.isSuccessful()) {
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");

					return;
				}

				try {
					String pID;
					String gatewayType;
					String atomProductID;
					String atomClientCode;
					String atomCustomerAccountNo;
					String atomHashRequestKey;
					String atomHashResponseKey;
					String hasMultiAcNo; // multi account flag
					String atomReqKey;
					String atomResKey;
					String reSaltKey;
					String reqSaltKey;


					JSONObject jsonObject = new JSONObject(response.body().toString());
					JSONArray jsonArray = jsonObject.getJSONArray("ClassPaymentdetails");

					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jsonObj = jsonArray.getJSONObject(j);

						// Only the first row's Status Code is checked. A code other than "01"
						// hides both pay buttons and returns before anything is recorded.
						if (j == 0) {
							String statusCode = jsonObj.getString("Status Code");
							if (statusCode.equals("01")) {
								mButtonPayNow.setVisibility(View.VISIBLE);
							} else {
								hideProgressDialog();
								Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
								mButtonPayNow.setVisibility(View.GONE);
								mButtonPayPartialFee.setVisibility(View.GONE);
								return;
							}
						}
						pID = jsonObj.getString("PID");

						merchantId = jsonObj.getString("MERCHANT_ID");
						jsonObj.getString("MERCHANT_KEY");

						String str_saltKey = jsonObj.getString("SALT");
						String gradeCategory = jsonObj.getString("GRADECATEGORY");
						String baseURL = jsonObj.getString("PAYU_BASE_URL");
						gatewayType = jsonObj.getString("TYPE");
						atomProductID = jsonObj.getString("PRODUCTID");
						atomClientCode = jsonObj.getString("CLIENTCODE");
						atomCustomerAccountNo = jsonObj.getString("CUSTOMERACCOUNTNO");
						atomHashRequestKey = jsonObj.getString("HASHREQUESTKEY");
						atomHashResponseKey = jsonObj.getString("HASHRESPONSEKEY");
						hasMultiAcNo = jsonObj.getString("HASMULTIACCOUNT");// multi account flag

						atomReqKey = jsonObj.getString("AESREQUESTKEY");
						atomResKey = jsonObj.getString("AESRESPONSEKEY");
						reSaltKey = jsonObj.getString("AESRESPONSESALTKEY");
						reqSaltKey = jsonObj.getString("AESREQUESTSALTKEY");

						// Device-local date in dd/MM/yyyy form, sent with the recorded
						// transaction.
						transactionDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

						String randomUUID = TxnIdGenerator.generateTxnId();
						long currentTimestamp = System.currentTimeMillis();
						// transId joins a fixed prefix, the TxnIdGenerator output, the current
						// epoch milliseconds and the user id. This field is what both the
						// recording call and the checkout use.
						transId = "And" + randomUUID + currentTimestamp + AppUtils.G_USERID;

						// The SALT value in str_saltKey is passed in the slot named
						// paymentInstructionD and ends up as the checkout's password extra.
						if (hasMultiAcNo.equals("1")) {
							hideProgressDialog();
							String frequencyId = getFrequencyId();
							updateonlineTrancation(frequencyId, pID, merchantId, str_saltKey, atomProductID, atomClientCode, atomCustomerAccountNo, atomHashRequestKey, atomHashResponseKey, atomReqKey, atomResKey, reqSaltKey, reSaltKey, transId);

						} else {
							hideProgressDialog();
							updateonlineTrancations(merchantId, str_saltKey, atomProductID, atomClientCode, atomCustomerAccountNo, atomHashRequestKey, atomHashResponseKey, atomReqKey, atomResKey, reqSaltKey, reSaltKey, transId);
						}
					}

				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage());
					hideProgressDialog();
					mButtonLayout.setVisibility(View.GONE);
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				hideProgressDialog();
				mButtonLayout.setVisibility(View.GONE);
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"No fee details.");
			}
		});
	}

	/**
	 * Asks the server how the selected amount splits across product ids, then launches
	 * multi-product checkout. isPerDiscount is "1" only when is3Pre is "1" and the first selected
	 * row's getM3PreDiscount is "1"; otherwise it is sent empty.
	 */
	public void callMultiProductInfo(String frequencyId, String pID, String merchantIdd, String paymentInstructionD, String atomProductIDD, String atomClientCodeD, String atomCustomerAccountNoD, String atomHashRequestKeyD, String atomHashResponseKeyD, String atomReqKeyD, String atomResKeyD, String reqSaltKeyD, String reSaltKeyD) {
		String isPerDiscount = "";
		if (is3Pre.equals("1")) {
			if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {
				isPerDiscount = "1";
			}
		}
		String headIds = getHeadId();
		mGetMultiProductInfo = mAPIPlaceHolder.getAtomMultiProductInfoNew(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear(),
				frequencyId,
				mAcYearClassId,
				pID,
				headIds,
				isPerDiscount);

		mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				if (!response.isSuccessful()) {
					mButtonLayout.setVisibility(View.GONE);
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");

					return;
				}
				try {
					List<AtomProduct> arrayList = new ArrayList<>();
					JSONObject jsonObject;
					jsonObject = new JSONObject(response.body().toString());
					String statusCode = jsonObject.getString("Status Code");
					if (statusCode.equals("01")) {
						JSONArray jsonArray = jsonObject.getJSONArray("StudentMultiFeeDetail");
						// i walks every row, while j numbers only the rows kept. Example: amounts
						// "500", "0", "300" give two products numbered 1 and 2; the zero row is
						// skipped without using a number.
						for (int i = 0, j = 1; i < jsonArray.length(); i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							String feeAmt = jsonObj.getString("AMOUNT");
							if (!feeAmt.isEmpty() && !feeAmt.equals("0")) {
								AtomProduct product = new AtomProduct("" + j++, jsonObj.getString("PRODUCTID"), jsonObj.getString("AMOUNT"));
								arrayList.add(product);
							}
						}
						mButtonPayNow.setVisibility(View.VISIBLE);
						// pID fills the productIDD slot of atomPaymentMultiProduct, which sends a
						// fixed prodid; the products list carries the split.
						atomPaymentMultiProduct(arrayList, merchantIdd, paymentInstructionD, pID, atomClientCodeD, atomCustomerAccountNoD, atomHashRequestKeyD, atomHashResponseKeyD, atomReqKeyD, atomResKeyD, reqSaltKeyD, reSaltKeyD);
					} else {
						hideProgressDialog();
						Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
						mButtonPayNow.setVisibility(View.GONE);
						mButtonPayPartialFee.setVisibility(View.GONE);
					}

				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage());
					mButtonLayout.setVisibility(View.GONE);
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"No fee details.");
				}

			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				mButtonLayout.setVisibility(View.GONE);
				hideProgressDialog();
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"No fee details.");
			}
		});
	}

	/**
	 * Posts the completed payment to the server using orderId and payUMoneyId from paymnetStatus,
	 * so it must only run after that parse. The amount is recomputed from the selection still held
	 * in the adapter list. Every failure path tells the user that the payment went through but the
	 * update failed.
	 */
	public void callCollectFeeDetails() {
		Toast.makeText(this, "atom page", Toast.LENGTH_SHORT).show();
		mGetCollectFeeDetails = mAPIPlaceHolder.collectionFeeDetails(
				AppUtils.G_SCHOOLCODE,
				mAcYearClassId,
				AppUtils.G_USERID,
				mAcademicYearBean.getAcademicYear(),
				mAcademicYearBean.getAcademicYearId(),
				getFrequencyId(),
				"" + getTotalAmount(),
				orderId,           // MERCHTXNID
				payUMoneyId);      // ATOMTXNID

		String param1 = AppUtils.G_SCHOOLCODE;      // Schol id
		String param2 = mAcYearClassId;                 // class id
		String param3 = AppUtils.G_USERID;      // student id
		String param4 = mAcademicYearBean.getAcademicYear(); // academic  year
		String param5 = mAcademicYearBean.getAcademicYearId(); // academic year id
		String param6 = getFrequencyId(); // frequency id
		String param7 = "" + getTotalAmount(); // Total Amt
		String param8 = "" + orderId;          // OrderId if an atom order id
		String param9 = "" + payUMoneyId;       // Atomtxn id

		String phpArray = param1 + " " + param2 + " " + param3 + " " + param4 + " " + param5 + " " + param6 + " " + param7 + " " + param8 + " " + param9;
		mGetCollectFeeDetails.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				if (!response.isSuccessful()) {
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"Transaction successful, Failed to update the transaction details");

					return;
				}
				try {
					String status = "";
					JSONObject jsonObject = new JSONObject(response.body().toString());
					JSONArray resultArray = jsonObject.optJSONArray("TransactionResult");
					// A missing or empty TransactionResult leaves status empty, which
					// handleResultOfPostPaidFeeInfo treats as a failure.
					if (resultArray != null && resultArray.length() > 0) {
						status = resultArray.optJSONObject(0).optString("Status");
					}
					hideProgressDialog();
					handleResultOfPostPaidFeeInfo(status);

				} catch (Exception exception) {
					Log.d(TAG, exception.getMessage() + " \n " + response.raw().request().url());
					hideProgressDialog();
					AppUtils.showAlert(mContext,
							getResources().getString(R.string.app_name),
							"Transaction successful, Failed to update the transaction details");
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, t.getMessage());
				hideProgressDialog();
				AppUtils.showAlert(mContext,
						getResources().getString(R.string.app_name),
						"Transaction successful, Failed to update the transaction details");
			}
		});
	}

	/**
	 * A null or empty list shows the no-data view. Otherwise a new AcademicAdapter is set, and the
	 * spinner then reports its first item through onItemSelected, which continues with
	 * callGetAcYearClassId.
	 */
	public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> searchResultList) {

		if (searchResultList == null || searchResultList.isEmpty()) {
			mLytPayment.setVisibility(View.GONE);
			mTvNoPaymentData.setVisibility(View.VISIBLE);
		} else {
			AcademicAdapter adapter = new AcademicAdapter(this, searchResultList);
			mSpAcademicYear.setAdapter(adapter);
			mTvNoPaymentData.setVisibility(View.GONE);
			mLytPayment.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the fee list adapter on every load. is3Pre "1" selects Precent3FeeInfoAdapter;
	 * otherwise AcademicYearFeeInfoAtomAdapter is used, with "0" for the term tab and "1" for the
	 * other two. The selected year's pending flag is passed as 1 or 0.
	 */
	public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> feeDetailsList) {

		if (feeDetailsList == null || feeDetailsList.isEmpty()) {
			mLytAcademicFeeInfo.setVisibility(View.GONE);
			Toast.makeText(this, "No payment details available", Toast.LENGTH_LONG).show();
		} else {
			boolean hasPreviousPendingFee = mAcademicYearBean.isHasPendingAmount();
			if (is3Pre.equals("1")) {
				mAdapters3Present = new Precent3FeeInfoAdapter(this, R.layout.row_academic_year_fee_info, feeDetailsList, paymentStatus, hasPreviousPendingFee == true ? 1 : 0, this, this);
				mLytAcademicFeeInfo.setAdapter(mAdapters3Present);
			} else {
				if (checkedItem == 1) {
					mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info, feeDetailsList, paymentStatus, hasPreviousPendingFee == true ? 1 : 0, this, "0", this);
					mLytAcademicFeeInfo.setAdapter(mAdapter);
				} else if (checkedItem == 2 || checkedItem == 3) {
					mAdapter = new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info, feeDetailsList, paymentStatus, hasPreviousPendingFee == true ? 1 : 0, this, "1", this);
					mLytAcademicFeeInfo.setAdapter(mAdapter);
				}
			}
			mLytAcademicFeeInfo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the result dialog text, and only status "01" counts as success. The amount shown is
	 * the gateway total from paymnetStatus; for example, 1750 gives "Your payment of ₹. 1750 was
	 * successful!". Both outcomes use showDialogSuccessMessage.
	 */
	public void handleResultOfPostPaidFeeInfo(String status) {

		String message = "";
		String title = "";

		if (status != null && status.equals("01")) {
			message += "Your payment of ₹. " + totalAmount + " was successful!";
			title += "Transaction successful";
		} else {
			title = "Transaction failed. Please contact school admin.";
			message = "";
		}

		showDialogSuccessMessage(message, title);
	}

	private void showDialogSuccessMessage(String message, String title) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Done reloads the due-year list, which restarts the whole loading chain from the
				// spinner down.
				new AnimDialog(ActivityAtomOTSPayment.this).createAnimatedSingleDialog()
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
								isPopupshow = false;     // Dialog then popup will not show
								callGetFreeDueAcademicYear();
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	/**
	 * Sums YETTOPAY over the selected rows of whichever adapter is3Pre selects. Example: selected
	 * rows with "1500" and "250.50" give 1750.5. A non-numeric YETTOPAY throws
	 * NumberFormatException.
	 */
	private double getTotalAmount() {
		double totalAmount = 0;

		if (is3Pre.equals("1")) {
			for (AcademicYearFeeInfo feeInfo : mAdapters3Present.selectedDataList) {
				totalAmount += Double.parseDouble(feeInfo.getmYetToPay());
			}
		} else {
			for (AcademicYearFeeInfo feeInfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
				totalAmount += Double.parseDouble(feeInfo.getmYetToPay());
			}
		}

		return totalAmount;
	}

	/**
	 * Sums TOTAL AMOUNT rather than YETTOPAY and always reads Precent3FeeInfoAdapter's list. It is
	 * used only when the first selected row's discount flag is "1"; for example, totals "2000" and
	 * "3000" give 5000.0.
	 */
	private double getTotalAmounts3per() {
		double totalAmount = 0;

		for (AcademicYearFeeInfo feeInfo : mAdapters3Present.selectedDataList) {
			totalAmount += Double.parseDouble(feeInfo.getmTotalAmount());
		}

		return totalAmount;
	}

	/**
	 * Comma-joins the selected rows' frequency ids in selection-list order.
	 */
	private String getFrequencyId() {
		StringBuilder idBuilder = new StringBuilder();
		if (is3Pre.equals("1")) {
			for (AcademicYearFeeInfo yearFeeInfo : mAdapters3Present.selectedDataList) {
				idBuilder.append(",").append(yearFeeInfo.getmFrequencyId());

			}
		} else {
			for (AcademicYearFeeInfo yearFeeInfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
				idBuilder.append(",").append(yearFeeInfo.getmFrequencyId());

			}
		}
		// Each id is prefixed with a comma and the first comma is dropped, so ids 4 and 7 build
		// ",4,7" and return "4,7". An empty selection leaves an empty builder, which substring(1)
		// rejects, so callers rely on onClick having checked that the list is non-empty.
		return idBuilder.substring(1);
	}

	/**
	 * Same joining rule as getFrequencyId, applied to head ids.
	 */
	private String getHeadId() {
		StringBuilder idBuilder = new StringBuilder();
		if (is3Pre.equals("1")) {
			for (AcademicYearFeeInfo yearFeeInfo : mAdapters3Present.selectedDataList) {
				idBuilder.append(",").append(yearFeeInfo.getmHeadId());

			}
		} else {
			for (AcademicYearFeeInfo yearFeeInfo : AcademicYearFeeInfoAtomAdapter.selectedDataList) {
				idBuilder.append(",").append(yearFeeInfo.getmHeadId());
			}
		}

		return idBuilder.substring(1);
	}

	/**
	 * Launches single-product checkout with request code 1, which onActivityResult expects. Every
	 * key arrives in the parameter order used by updateonlineTrancations.
	 */
	private void atomPayment(String merchentid_result, String password_result, String productid_result, String Clientcode_result, String customeraccno_result, String signature_request_result, String signature_response_result, String enc_request_key_result, String enc_response_key_result, String salt_request_result, String salt_response_result) {

		Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();

		Intent newPay = new Intent(ActivityAtomOTSPayment.this, PayActivity.class);
		//Put Parameters
		newPay.putExtra("merchantId", merchentid_result);
		newPay.putExtra("password", password_result);
		newPay.putExtra("prodid", productid_result);
		newPay.putExtra("txncurr", "INR");
		newPay.putExtra("custacc", customeraccno_result);
		// Locale.US keeps the decimal separator a dot whatever the device locale, so 1750.5
		// becomes "1750.50".
		newPay.putExtra("amt", String.format(Locale.US, "%.2f", getTotalAmount()));
		newPay.putExtra("txnid", transId);
		newPay.putExtra("signature_request", signature_request_result);
		newPay.putExtra("signature_response", signature_response_result);
		newPay.putExtra("enc_request", enc_request_key_result);
		newPay.putExtra("salt_request", salt_request_result);
		newPay.putExtra("salt_response", salt_response_result);
		newPay.putExtra("enc_response", enc_response_key_result);
		newPay.putExtra("isLive", true);
		newPay.putExtra("custFirstName", AppUtils.G_NAME);
		newPay.putExtra("customerEmailID", AppUtils.G_FATHER_EMAIL);
		newPay.putExtra("customerMobileNo", AppUtils.G_FATHER_PHONE_NUMBER);
		newPay.putExtra("udf1", AppUtils.G_NAME + "$" + AppUtils.G_ADMISSION_NO);
		newPay.putExtra("udf2", mClassName);
		newPay.putExtra("udf3", "udf3");
		newPay.putExtra("udf4", "udf4");
		newPay.putExtra("udf5", "udf5");
		startActivityForResult(newPay, 1);

	}

	/**
	 * Multi-product variant with the same extras and request code 1 as atomPayment, but prodid is
	 * fixed and multi_products carries the JSON built by createMultiProductData. amt is still
	 * recomputed from the selection rather than summed from the products.
	 */
	private void atomPaymentMultiProduct(List<AtomProduct> arrayList, String merchentidD, String passwordD, String productIDD, String ClientcodeD, String customeraccnoD, String signatureRequestD, String signatureResponseD, String encRequestD, String encResponseD, String saltRequestD, String saltResponseD) {

		Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();

		Intent newPay = new Intent(this, PayActivity.class);
		//Put Parameters
		// merchantId or atom login id
		newPay.putExtra("merchantId", merchentidD);
		// Password or atom pasword
		newPay.putExtra("password", passwordD);
		//Static
		newPay.putExtra("prodid", "Multi");
		// INR
		newPay.putExtra("txncurr", "INR");
		// Customer account no
		newPay.putExtra("custacc", customeraccnoD);
		// Total fee Amount
		newPay.putExtra("amt", String.format(Locale.US, "%.2f", getTotalAmount()));
		// Transaction id
		newPay.putExtra("txnid", transId);
		// Signature Request Key
		newPay.putExtra("signature_request", signatureRequestD);
		// Signature Response Key
		newPay.putExtra("signature_response", signatureResponseD);
		// Enc request key
		newPay.putExtra("enc_request", encRequestD);
		// Enc response key
		newPay.putExtra("enc_response", encResponseD);
		// Salt Request key
		newPay.putExtra("salt_request", saltRequestD);
		// Salt Response key
		newPay.putExtra("salt_response", saltResponseD);
		//Array List
		newPay.putExtra("multi_products", createMultiProductData(arrayList));
		// islive
		newPay.putExtra("isLive", true);
		// custfirstanme
		newPay.putExtra("custFirstName", AppUtils.G_NAME);
		// email id
		newPay.putExtra("customerEmailID", AppUtils.G_FATHER_EMAIL);
		// mobile number
		newPay.putExtra("customerMobileNo", AppUtils.G_FATHER_PHONE_NUMBER);
		// udf1 name and admisson number
		newPay.putExtra("udf1", AppUtils.G_NAME + "$" + AppUtils.G_ADMISSION_NO);
		//udf2  = Student class name
		newPay.putExtra("udf2", mClassName);
		newPay.putExtra("udf3", "udf3");
		newPay.putExtra("udf4", "udf4");
		newPay.putExtra("udf5", "udf5");
		startActivityForResult(newPay, 1);

	}

	/**
	 * Handles the checkout result. Only request code 1 with a non-empty "response" extra is
	 * parsed. A missing intent, a missing extra or another request code is logged as "No response"
	 * against merchantId and transId and reported as cancelled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String response;
		if (requestCode == 1) { // Response of atom after payment get
			// data can be null when the checkout finishes without setting a result intent.
			if (data != null) {
				response = data.getStringExtra("response");
			} else {
				response = null;
			}
			if (response != null && !response.isEmpty()) {
				paymnetStatus(response);
			} else {
				/* Update payment status*/
				trancationLog(merchantId, transId, "No response", "1");
				showDialogMessage("Payment Cancelled !");
			}
		} else {
			/* Update payment status*/
			trancationLog(merchantId, transId, "No response", "1");
			showDialogMessage("Payment Cancelled");
		}
	}

	/**
	 * Pulls the checkout JSON apart. merchTxnId becomes orderId, atomTxnId becomes payUMoneyId,
	 * and totalAmount is stored; all three are needed by callCollectFeeDetails and the success
	 * dialog. The summary is logged before the status is acted on, and any missing key throws
	 * JSONException, so the payment is reported as failed.
	 */
	private void paymnetStatus(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject payInstrument = jsonObject.getJSONObject("payInstrument");
			JSONObject merchDetails = payInstrument.getJSONObject("merchDetails");

			int merchId = merchDetails.getInt("merchId");
			orderId = merchDetails.getString("merchTxnId");
			String merchTxnDate = merchDetails.getString("merchTxnDate");
			JSONObject payDetails = payInstrument.getJSONObject("payDetails");
			payUMoneyId = String.valueOf(payDetails.getLong("atomTxnId"));
			JSONArray prodDetails = payDetails.getJSONArray("prodDetails");
			for (int i = 0; i < prodDetails.length(); i++) {
				JSONObject productDetail = prodDetails.getJSONObject(i);
				String prodName = productDetail.getString("prodName");
				int prodAmount = productDetail.getInt("prodAmount");
			}
			int amount = payDetails.getInt("amount");
			int surchargeAmount = payDetails.getInt("surchargeAmount");
			totalAmount = payDetails.getInt("totalAmount");
			String custAccNo = payDetails.getString("custAccNo");
			String clientCode = payDetails.getString("clientCode");
			String txnCurrency = payDetails.getString("txnCurrency");
			String signature = payDetails.getString("signature");
			String txnInitDate = payDetails.getString("txnInitDate");
			String txnCompleteDate = payDetails.getString("txnCompleteDate");
			JSONObject payModeSpecificData = payInstrument.getJSONObject("payModeSpecificData");
			JSONArray subChannel = payModeSpecificData.getJSONArray("subChannel");
			for (int i = 0; i < subChannel.length(); i++) {
				String channel = subChannel.getString(i);
			}
			JSONObject bankDetails = payModeSpecificData.getJSONObject("bankDetails");
			int bankId = bankDetails.getInt("otsBankId");
			String bankTxnId = bankDetails.getString("bankTxnId");
			String bankName = bankDetails.getString("otsBankName");
			JSONObject extras = payInstrument.getJSONObject("extras");
			String udf1 = extras.getString("udf1");
			String udf2 = extras.getString("udf2");
			String udf3 = extras.getString("udf3");
			String udf4 = extras.getString("udf4");
			String udf5 = extras.getString("udf5");
			JSONObject custDetails = payInstrument.getJSONObject("custDetails");
			String custName = custDetails.getString("custFirstName");
			String custEmail = custDetails.getString("custEmail");
			String custMobile = custDetails.getString("custMobile");
			JSONObject responseDetails = payInstrument.getJSONObject("responseDetails");
			String statusCode = responseDetails.getString("statusCode");
			String message = responseDetails.getString("message");
			String description = responseDetails.getString("description");
			String logMessage = "MerchId: " + merchId + "," + "merchTxnId: " + orderId + "," + "merchTxnDate: " + merchTxnDate + "," + "atomTxnId: " + payUMoneyId + "," + "message: " + message + "," + "description: " + description;
			// UTF-8 URL encoding escapes the spaces, commas and colons in the summary before it is
			// sent as responseLog.
			String encodedString = URLEncoder.encode(logMessage, StandardCharsets.UTF_8);

			trancationLog(String.valueOf(merchId), orderId, encodedString, "1");

			// Only OTS0000 is treated as success and posts the collection. Any other code shows
			// the gateway message and logs a second entry with the stored merchantId.
			if (statusCode.equals("OTS0000")) {
				callCollectFeeDetails();
			} else {
				showDialogMessage(message);
				trancationLog(merchantId, orderId, "No response , " + message, "1");

			}
		} catch (JSONException e) {
			e.printStackTrace();
			showDialogMessage("Transaction failed");
			trancationLog(merchantId, orderId, "Failed to updated log", "1");

		}
	}

	/**
	 * Records a gateway log entry for the school and user. The call is stored in
	 * mGetMultiProductInfo, and its outcome only hides the progress dialog. A null body becomes
	 * the text "null" through String.valueOf, which fails to parse and is only logged.
	 */
	public void trancationLog(String merchantId, String orderId, String responseLog, String gatewayType) {

		mGetMultiProductInfo = mAPIPlaceHolder.getUpdateTrancationLog(
				AppUtils.G_SCHOOLCODE,
				merchantId,
				AppUtils.G_USERID,
				orderId,
				responseLog,
				gatewayType);

		mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, response.raw().request().url().toString());
				hideProgressDialog();
				JSONObject jsonObject;
				String responseCode;
				try {
					jsonObject = new JSONObject(String.valueOf(response.body()));
					responseCode = jsonObject.getString("Status Code");
					if (responseCode.equals("01")) {
						hideProgressDialog();
					}
				} catch (JSONException e) {
					Log.e(TAG, "Transaction log response parsing error", e);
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
	 * Records the pending transaction for a multi-account gateway and, on Status Code "01",
	 * continues to callMultiProductInfo. With is3Pre "1", the first selected row's discount flag
	 * picks getTotalAmounts3per with last argument "3", or getTotalAmount with "2". Otherwise type
	 * "0" uses getUpdateonlineTrancation, and types "2" to "4" use updatePartialTrancations with a
	 * channel code from checkedItem and the head ids. Type "1" builds no call and reports failure.
	 */
	public void updateonlineTrancation(String frequencyId, String pID, String merchantIdd, String paymentInstructionD, String atomProductIDD, String atomClientCodeD, String atomCustomerAccountNoD, String atomHashRequestKeyD, String atomHashResponseKeyD, String atomReqKeyD, String atomResKeyD, String reqSaltKeyD, String reSaltKeyD, String transId) {
		showProgressDialog();
		mGetMultiProductInfo = null;
		String headIds = getHeadId();
		if (is3Pre.equals("1")) {
			if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmounts3per(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"3");

			} else {
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2");
			}
		} else {
			if (type.equals("0")) {                // Term Fee
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2");
			} else if (type.equals("2")) {   // Both Term and Month
				// A checkedItem with no case here, such as 3 under type "2", leaves channelcode
				// empty.
				String channelcode = "";

				switch (checkedItem) {
					case 1:
						channelcode = "3";  // term channel code
						break;
					case 2:
						channelcode = "2";  // Monthly channel code
						break;
				}
				mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2",
						channelcode,
						headIds,
						getTotalAmount()
				);
			} else if (type.equals("3") || type.equals("4")) {   // Both Term and Month or bith activity

				String channelcode = "";

				switch (checkedItem) {
					case 1:
						channelcode = "3";  // term channel code
						break;
					case 2:
						channelcode = "2";  // Monthly channel code
						break;
					case 3:
						channelcode = "0";  // Activity channel code
						break;
				}                                              //type:4 // Both  Ativity and Term Except Month
				mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2",
						channelcode,         // Channel Code
						headIds,
						getTotalAmount()
				);
			}
		}

		if (mGetMultiProductInfo != null) { // Check if mGetMultiProductInfo is initialized
			mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
				@Override
				public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
					Log.d(TAG, "Request URL: " + response.raw().request().url()); // Log the request URL

					if (!response.isSuccessful()) {
						hideProgressDialog();
						Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
						return;
					}

					try {
						if (response.body() != null) {
							String responseBody = response.body().toString();
							Log.d(TAG, "Response Body: " + responseBody); // Log the response body

							JSONObject jsonObject = new JSONObject(responseBody);
							String responseCode = jsonObject.getString("Status Code");
							Log.d(TAG, "Status Code: " + responseCode); // Log the status code

							// The progress dialog is hidden before moving on, and
							// callMultiProductInfo does not show one of its own.
							if (responseCode.equals("01")) {
								hideProgressDialog();
								callMultiProductInfo(frequencyId, pID, merchantIdd, paymentInstructionD, atomProductIDD, atomClientCodeD, atomCustomerAccountNoD, atomHashRequestKeyD, atomHashResponseKeyD, atomReqKeyD, atomResKeyD, reqSaltKeyD, reSaltKeyD);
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
						Log.e(TAG, "JSON parsing error: " + e.getMessage(), e); // Log JSON parsing error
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
			Log.e(TAG, "mGetMultiProductInfo is null"); // Log if mGetMultiProductInfo is null
			hideProgressDialog();
			Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Single-account counterpart of updateonlineTrancation, with the same endpoint and amount
	 * selection. On Status Code "01" it launches atomPayment directly instead of asking for a
	 * product split.
	 */
	public void updateonlineTrancations(String merchantIdd, String paymentInstructionD, String atomProductIDD, String atomClientCodeD, String atomCustomerAccountNoD, String atomHashRequestKeyD, String atomHashResponseKeyD, String atomReqKeyD, String atomResKeyD, String reqSaltKeyD, String reSaltKeyD, String transId) {
		showProgressDialog();
		mGetMultiProductInfo = null;
		String headIds = getHeadId();
		if (is3Pre.equals("1")) {
			if ("1".equals(mAdapters3Present.selectedDataList.get(0).getM3PreDiscount())) {
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmounts3per(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"3");

			} else {
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2");
			}
		} else {
			if (type.equals("0")) {                // Term Fee
				mGetMultiProductInfo = mAPIPlaceHolder.getUpdateonlineTrancation(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2");
			} else if (type.equals("2")) {   // Both Term and Month
				String channelcode = "";

				switch (checkedItem) {
					case 1:
						channelcode = "3";  // term channel code
						break;
					case 2:
						channelcode = "2";  // Monthly channel code
						break;
				}
				mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2",
						channelcode,
						headIds,
						getTotalAmount()
				);
			} else if (type.equals("3") || type.equals("4")) {   // Both Term and Month or bith activity

				String channelcode = "";

				switch (checkedItem) {
					case 1:
						channelcode = "3";  // term channel code
						break;
					case 2:
						channelcode = "2";  // Monthly channel code
						break;
					case 3:
						channelcode = "0";  // Activity channel code
						break;
				}                                              //type:4 // Both  Ativity and Term Except Month
				mGetMultiProductInfo = mAPIPlaceHolder.updatePartialTrancations(
						AppUtils.G_SCHOOLCODE,
						merchantIdd,
						AppUtils.G_USERID,
						mAcYearClassId,
						getFrequencyId(),
						getTotalAmount(),
						transId,
						transactionDate,
						"1",
						mAcademicYearBean.getAcademicYear(),
						"9",
						"2",
						channelcode,         // Channel Code
						headIds,
						getTotalAmount()
				);
			}
		}


		// Reached for type "1" when is3Pre is not "1", since no branch above builds a call for it.
		if (mGetMultiProductInfo == null) {
			hideProgressDialog();
			Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
			return;
		}
		mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, "Request URL: " + response.raw().request().url());        // Log the request URL
				hideProgressDialog();

				if (!response.isSuccessful()) {
					Log.e(TAG, "Response not successful: " + response.code());
					Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
					return;
				}

				try {
					if (response.body() != null) {
						String responseBody = response.body().toString();
						Log.d(TAG, "Response Body: " + responseBody); // Log the response body

						JSONObject jsonObject = new JSONObject(responseBody);
						String responseCode = jsonObject.getString("Status Code");
						Log.d(TAG, "Status Code: " + responseCode); // Log the status code

						// The keys are forwarded in the order they were received, so
						// paymentInstructionD becomes the password extra.
						if ("01".equals(responseCode)) {
							atomPayment(merchantIdd, paymentInstructionD,
									atomProductIDD, atomClientCodeD,
									atomCustomerAccountNoD, atomHashRequestKeyD,
									atomHashResponseKeyD, atomReqKeyD, atomResKeyD,
									reqSaltKeyD, reSaltKeyD
							);

						} else {
							Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
						}
					} else {
						Log.e(TAG, "Response body is null");
						Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Log.e(TAG, "JSON parsing error: " + e.getMessage(), e); // Log JSON parsing error
					Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<JsonElement> call, Throwable t) {
				Log.d(TAG, "Failure message: " + t.getMessage()); // Log the failure message
				hideProgressDialog();
				Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Serialises products as a JSON array of objects, with prodName taken from getProductId and
	 * prodAmount from getAmount. A JSONException stops the loop and returns what was built so far,
	 * and an empty list returns "[]".
	 */
	public String createMultiProductData(List<AtomProduct> arrayList) {

		JSONArray jsonArray = new JSONArray();
		try {
			for (AtomProduct product : arrayList) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("prodName", product.getProductId());
				jsonObject.put("prodAmount", product.getAmount());
				jsonArray.put(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("jsonArray from createMultiProductData = " + jsonArray);

		return jsonArray.toString();
	}

	/**
	 * Handles Pay, partial-payment and instruction clicks after a one-second debounce.
	 */
	@Override
	public void onClick(View v) {
		// Prevent multiple clicks
		long currentTime = SystemClock.elapsedRealtime();
		// Example: for clicks at 5000 ms and 5600 ms, the second is ignored and lastClickTime
		// stays 5000. A third click at 6100 ms is then accepted, because 1100 is at least 1000.
		if ((currentTime - lastClickTime) < MIN_CLICK_INTERVAL) {
			return; // Ignore this click event
		}
		lastClickTime = currentTime;

		// Pay first needs a non-empty selection in the adapter family chosen by is3Pre. It then
		// needs a father phone and email, with email "0" counting as missing, and then a grade
		// category, checked in that order. Only then does callGetPaymentGatewayInfo start the
		// payment chain.
		if (v.getId() == R.id.btn_pay_now) {
			if (is3Pre.equals("1")) {
				if (mAdapters3Present.selectedDataList != null && mAdapters3Present.selectedDataList.size() > 0) {
					if (AppUtils.G_FATHER_PHONE_NUMBER.equals("")
							|| AppUtils.G_FATHER_EMAIL.equals("")
							|| AppUtils.G_FATHER_EMAIL.equals("0")) {
						showEmailPhoneNumberUpdateDialog();
					} else if (AppUtils.G_GRADE_CATEGORY.equals("")) {
						AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
					} else {
						callGetPaymentGatewayInfo();
					}
				} else {
					Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
				}
			} else {
				if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null && AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {
					if (AppUtils.G_FATHER_PHONE_NUMBER == null || AppUtils.G_FATHER_PHONE_NUMBER.isEmpty()
							|| AppUtils.G_FATHER_EMAIL == null || AppUtils.G_FATHER_EMAIL.isEmpty()
							|| AppUtils.G_FATHER_EMAIL.equals("0")) {
						showEmailPhoneNumberUpdateDialog();
					} else if (AppUtils.G_GRADE_CATEGORY.isEmpty()) {
						AppUtils.showAlert(mContext, "Alert", "Please contact your school inorder to process the payment and update the Grade Category");
					} else {
						callGetPaymentGatewayInfo();
					}
				} else {
					Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
				}
			}
		} else if (v.getId() == R.id.btn_pay_partial) {
			// Partial payments go to ActivityPartialPayment with the selected year and class id,
			// so onItemSelected and callGetAcYearClassId must have run first.
			Intent intent = new Intent(mContext, ActivityPartialPayment.class);
			intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
			intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
			intent.putExtra("class_id", mAcYearClassId);
			startActivity(intent);
		} else if (v.getId() == R.id.textViewPaymentInstruction || v.getId() == R.id.textViewReadMore) {
			AppUtils.showPaymentInstructionDialog(mContext,
					"Payment Instruction",
					mStrPaymentInstruction);
		}
	}


	/**
	 * Each spinner selection, including the automatic first one after the adapter is set, replaces
	 * mAcademicYearBean and restarts the class-id and fee loading. When offline, the class fields
	 * are cleared so that later calls cannot use the previous year's class.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		positionOfCurrentYearSelection = position;
		mAcademicYearBean = ((FeeDueAcademicYearBean) parent.getAdapter().getItem(position));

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
	 * Collects a valid email and a non-empty phone number and sends them to the server. The single
	 * button toggles between Update and Cancel through mIsUpdatingEmailPhone. Cancelling the call
	 * makes onFailure skip its alert, because the call then reports isCanceled.
	 */
	private void showEmailPhoneNumberUpdateDialog() {
		final Dialog dialogUpdateEmailPhone = new Dialog(mContext);
		dialogUpdateEmailPhone.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogUpdateEmailPhone.setContentView(R.layout.dialog_update_email_phone);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

		if (dialogUpdateEmailPhone.getWindow() != null) {
			layoutParams.copyFrom(dialogUpdateEmailPhone.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogUpdateEmailPhone.getWindow().setAttributes(layoutParams);
			dialogUpdateEmailPhone.getWindow().setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
		}

		// Back and outside touches do not close the dialog; the toolbar navigation or a successful
		// update does.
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
				if (mIsUpdatingEmailPhone) {
					if (mGetUpdateEmailPhoneNumber != null) {
						mGetUpdateEmailPhoneNumber.cancel();
					}
					buttonUpdate.setText("Update");
				} else {
					String enteredEmail = textViewEmail.getText().toString().trim();
					String phoneNumber = textViewPhoneNumber.getText().toString().trim();
					// The email must match Patterns.EMAIL_ADDRESS, while the phone is only checked
					// for being non-empty after trimming.
					if (!Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
						textViewEmail.setError("* Please enter valid email id");
					} else if (phoneNumber.equals("")) {
						textViewPhoneNumber.setError("* Please enter valid Phone number");
					} else if (AppUtils.isOnline(mContext)) {
						mIsUpdatingEmailPhone = true;
						buttonUpdate.setText("Cancel");
						progressBar.setVisibility(View.VISIBLE);
						mGetUpdateEmailPhoneNumber = mAPIPlaceHolder.updateEmailPhoneNumber(
								AppUtils.G_SCHOOLCODE,
								AppUtils.G_USERID,
								enteredEmail,
								phoneNumber);

						mGetUpdateEmailPhoneNumber.enqueue(new Callback<JsonElement>() {
							@Override
							public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
								if (!response.isSuccessful()) {
									mIsUpdatingEmailPhone = false;
									buttonUpdate.setText("Update");
									progressBar.setVisibility(View.GONE);

									AppUtils.showAlert(mContext,
											getResources().getString(R.string.app_name),
											"Failed to update details");
									return;
								}

								try {
									JSONObject jsonObject = new JSONObject(response.body().toString());
									JSONArray dataArray = jsonObject.getJSONArray("STATUS");
									// The code treats Status "02" as success. The phone is written
									// to the local user record, both values go to AppUtils and to
									// default SharedPreferences, and the dialog closes. The email
									// is stored only in preferences and AppUtils.
									if (dataArray.getJSONObject(0).getString("Status").equals("02")) {
										AppUserHelper helper = new AppUserHelper(mContext);
										UserClass userClass = helper.getUserDetail(AppUtils.G_USERID);
										userClass.setFatherMobileNumber(phoneNumber);
										helper.updateUser(AppUtils.G_USERID, userClass);

										AppUtils.G_FATHER_EMAIL = enteredEmail;
										AppUtils.G_FATHER_PHONE_NUMBER = phoneNumber;

										SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
										SharedPreferences.Editor editor = sp.edit();

										editor.putString("father email", AppUtils.G_FATHER_EMAIL);
										editor.putString("father phone number",
												AppUtils.G_FATHER_PHONE_NUMBER);

										editor.apply();

										progressBar.setVisibility(View.GONE);
										dialogUpdateEmailPhone.dismiss();
										Toast.makeText(mContext, "Updated successfully", Toast.LENGTH_SHORT).show();
									} else {
										progressBar.setVisibility(View.GONE);
										AppUtils.showAlert(mContext,
												getResources().getString(R.string.app_name),
												"Failed to update details");
									}

									// Reset after both outcomes so the button returns to Update.
									buttonUpdate.setText("Update");
									mIsUpdatingEmailPhone = false;
								} catch (JSONException e) {
									buttonUpdate.setText("Update");
									mIsUpdatingEmailPhone = false;
									progressBar.setVisibility(View.GONE);
									e.printStackTrace();
									AppUtils.showAlert(mContext,
											getResources().getString(R.string.app_name),
											"Failed to update details");
								}
							}

							@Override
							public void onFailure(Call<JsonElement> call, Throwable t) {
								buttonUpdate.setText("Update");
								mIsUpdatingEmailPhone = false;
								progressBar.setVisibility(View.GONE);

								// A user-initiated cancel also arrives here; isCanceled separates
								// it from a real failure.
								if (!call.isCanceled()) {
									AppUtils.showAlert(mContext,
											getResources().getString(R.string.app_name),
											"Failed to update details");
								}
							}
						});
					} else {
						AppUtils.showAlert(mContext,
								getResources().getString(R.string.app_name),
								"No Internet Connection");
					}
				}
			}
		});

		dialogUpdateEmailPhone.show();
	}

	/**
	 * Failure counterpart of showDialogSuccessMessage with the failed animation. OK likewise
	 * reloads the due years.
	 */
	private void showDialogMessage(String title) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AnimDialog(ActivityAtomOTSPayment.this).createAnimatedSingleDialog()
						.setAnimation("failed_anim.json")
						.setBackgroundColor(R.color.white)
						.setButton1BackgroundColor(R.color.black)
						.setTitle(title)
						.setTitleColor(R.color.colorRed)
						.setContent("")
						.setButton1("OK", 0, false, new AnimDialog.AnimOnClickListener() {
							@Override
							public void onClicked(Dialog dialog) {
								isPopupshow = false;     // Dialog then popup will not show
								callGetFreeDueAcademicYear();
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	/**
	 * Maps the stored theme number, 1 to 10, to a style. With no stored value, or a number outside
	 * that range, the manifest theme stays. The default of 3 is never used, because contains is
	 * checked first.
	 */
	private void setTheme() {

		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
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

	/**
	 * Creates a new progress dialog on each call and keeps it in mDialog. The key listener
	 * consumes every key; Back dismisses the dialog but does not cancel the running request.
	 */
	private void showProgressDialog() {
		mDialog = AppUtils.progressDialog(mContext);
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg1) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					arg0.dismiss();
				}
				return true;
			}
		});
		mDialog.show();
	}

	/**
	 * Does nothing when no dialog exists or it is already dismissed, so failure paths can call it
	 * even when no dialog was shown.
	 */
	private void hideProgressDialog() {

		if (mDialog != null && mDialog.isShowing()) {

			mDialog.dismiss();
		}
	}

	/**
	 * Row popup callback from the fee adapter; it fetches the head-wise breakdown for that fee
	 * item.
	 */
	@Override
	public void onClicListner(String feeItem, String genId) {
		getFeeDetails(feeItem, genId);
	}

	/**
	 * Loads HEADWISEFEESTRUCTURE rows, each with Head and Total Fee, for the fee item and shows
	 * them in showBirthdayPopup when Status Code is "01". Every other outcome shows a Failed
	 * toast.
	 */
	public void getFeeDetails(String feeItemName, String genId) {
		showProgressDialog();
		mGetMultiProductInfo = mAPIPlaceHolder.getFeeStructure(
				AppUtils.G_SCHOOLCODE,
				AppUtils.G_USERID,
				mAcYearClassId,
				feeItemName,
				mAcademicYearBean.getAcademicYear(),
				genId);

		mGetMultiProductInfo.enqueue(new Callback<JsonElement>() {
			@Override
			public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
				Log.d(TAG, "Request URL: " + response.raw().request().url()); // Log the request URL

				if (!response.isSuccessful()) {
					hideProgressDialog();
					Toast.makeText(mContext, "Failed", Toast.LENGTH_SHORT).show();
					return;
				}

				try {
					if (response.body() != null) {
						String responseBody = response.body().toString();
						Log.d(TAG, "Response Body: " + responseBody); // Log the response body

						// getAsJsonObject throws IllegalStateException when the body is not a JSON
						// object. That is not a JSONException, so this catch block does not handle
						// it.
						JSONObject jsonObject = new JSONObject(response.body().getAsJsonObject().toString());

						if (jsonObject.getString("Status Code").equals("01")) {
							hideProgressDialog();
							JSONArray optJSONArray = jsonObject.getJSONArray("HEADWISEFEESTRUCTURE");
							List<FeeStructure> feeStructures = new ArrayList<>();
							for (int i = 0; i < optJSONArray.length(); i++) {
								JSONObject optJSONObject = optJSONArray.getJSONObject(i);
								String totalFee = optJSONObject.getString("Total Fee");
								String title = optJSONObject.getString("Head");
								FeeStructure feeStructure = new FeeStructure(title, totalFee);
								feeStructures.add(feeStructure);
							}
							showBirthdayPopup(feeStructures);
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
					Log.e(TAG, "JSON parsing error: " + e.getMessage(), e); // Log JSON parsing error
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
	 * Lists the fee heads with their totals in a dialog with a transparent window. The close icon
	 * dismisses it, as do the Dialog's default back and outside-touch cancelling.
	 */
	private void showBirthdayPopup(List<FeeStructure> feeStructureList) {
		Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.fee_payment_layout);
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ImageView btnClose = dialog.findViewById(R.id.btnClose);
		RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		FeeStructureAdapter feeStructureAdapter = new FeeStructureAdapter(mContext, feeStructureList);
		recyclerView.setAdapter(feeStructureAdapter);
		btnClose.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}


	/**
	 * Back and the toolbar arrow both return to ActivityHome with clear-top and finish this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(ActivityAtomOTSPayment.this, ActivityHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		startActivity(intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Adds US thousands separators from 1000 upward, so 125000 becomes "125,000" while 999 stays
	 * "999". Negative amounts take the plain branch.
	 */
	private String formatAmount(int amount) {
		if (amount >= 1000) {
			// Format amount with thousands separators
			return NumberFormat.getNumberInstance(Locale.US).format(amount);
		} else {
			// Return amount as is if less than 1000
			return String.valueOf(amount);
		}
	}


	/**
	 * Selection callback from the adapter; it keeps the list and recomputes the displayed total.
	 */
	@Override
	public void onSelectionChanged(List<AcademicYearFeeInfo> selectedData) {
		selectedDataList = selectedData;
		updateSelectedAmount();
	}

	/**
	 * Sums YETTOPAY over the reported selection and truncates the result to int for display. For
	 * example, "1500" and "250.50" give 1750.5, shown as "1,750".
	 */
	private void updateSelectedAmount() {
		double totalAmount = 0.0;
		for (AcademicYearFeeInfo feeInfo : selectedDataList) {
			totalAmount += Double.parseDouble(feeInfo.getmYetToPay());
		}
		textViewTotalAmt.setText(formatAmount((int) totalAmount));
	}

	/**
	 * Lets an adapter push an already computed integer total straight to the total text.
	 */
	@Override
	public void onTotalAmountChanged(int totalAmount) {
		textViewTotalAmt.setText(formatAmount(totalAmount));
	}


}
