/*
 * Runs a chain of Retrofit calls, each started by the result of the one before. onStart fetches
 * the academic years with dues and fills the spinner; picking a year, including the first
 * selection the spinner reports once its adapter is set, looks up that year's class id, which
 * starts the fee rows request, which in turn fetches the payment instruction once. The steps pass
 * state through fields: mAcademicYearBean, mAcYearClassId, paymentStatus and
 * mStrPaymentInstruction. The rows the parent ticks live in AcademicYearFeeInfoAtomAdapter's
 * static selectedDataList, which is cleared before each list rebuild and checked by Pay. A failing
 * step hides the bottom buttons and mostly shows an alert.
 */
package com.alsania.view.activities.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.adapters.AcademicAdapter;
import com.alsania.adapters.AcademicYearFeeInfoAtomAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ActivityAtomPaymentBinding;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.models.FeeDueAcademicYearBean;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fee payment for a school whose payment provider has no screen of its own in the app. Like the
 * gateway screens it lists the academic years with dues, the fee rows of the chosen year and the
 * payment instruction; Pay hands the payment to the school's web payment page
 * (ActivityPaymentWebPage), and the fees are read again when the parent comes back. Partial
 * payment opens ActivityPartialPayment as in the other payment screens.
 */
public class ActivityCommonPayment extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Also the log tag for every request in this screen.
     */
    public static String TAG = "ActivityCommonPayment";

    private ActivityAtomPaymentBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;

    /* retrofit Calls */
    private Call<JsonElement> mFeeDueACYearRequest, mGetACYearClassIdRequest, mAcYearFeeInfo, mGetPaymentGatewayInfo;

    /**
     * Set only in onItemSelected; the class id, fee rows and instruction requests and the Partial
     * button all read it, so they rely on a year having been selected first.
     */
    private FeeDueAcademicYearBean mAcademicYearBean;
    /**
     * "" means no class is known; callGetAcYearClassId resets it before each lookup so a class id
     * from the previously chosen year is never sent with the new one.
     */
    private String mAcYearClassId = "";
    /**
     * Cached for the life of this screen: once non-empty it is not requested again, even when
     * another year is chosen.
     */
    private String mStrPaymentInstruction = "";
    /**
     * The year's "payment status" from the latest fee rows reply; "0" hides Pay and is also given
     * to the fee row adapter.
     */
    private String paymentStatus = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        binding = ActivityAtomPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = ActivityCommonPayment.this;
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        binding.toolbar.setTitle("Fee Payment");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCommonPayment.this.onBackPressed();
            }
        });

        // Optional parts stay hidden until a reply shows they have data.
        binding.radioGrp.setVisibility(View.GONE);
        binding.radioGrps.setVisibility(View.GONE);
        binding.textViewTotalAmount.setVisibility(View.GONE);
        binding.textView.setVisibility(View.GONE);
        binding.textViewPaymentInstruction.setVisibility(View.GONE);
        binding.textViewReadMore.setVisibility(View.GONE);
        binding.textView.setText(Html.fromHtml("<u>Payment Instruction : </u>", Html.FROM_HTML_MODE_COMPACT));

        // These are only starting states: callGetAcademicYearFeeInfo sets the buttons again for
        // each year from the same flags plus the year's own reply.
        if (AppUtils.G_PAYMENT_TYPE.equals("1")) {
            binding.btnPayNow.setVisibility(View.VISIBLE);
            binding.btnPayPartial.setVisibility(AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1") ? View.VISIBLE : View.GONE);
        } else {
            binding.btnPayNow.setVisibility(View.GONE);
            binding.btnPayPartial.setVisibility(View.GONE);
        }

        binding.btnPayNow.setOnClickListener(this);
        binding.btnPayPartial.setOnClickListener(this);
        binding.textViewPaymentInstruction.setOnClickListener(this);
        binding.textViewReadMore.setOnClickListener(this);
        binding.spAcademicYear.setOnItemSelectedListener(this);
        binding.swipeRefreshAtomPayment.setOnRefreshListener(this);
    }

    /**
     * The fees are read on every start, so they are fresh after the web payment page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Offline, the payment layout is swapped for the no-data view, so no list from before is
        // shown.
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            binding.lytAtomPayment.setVisibility(View.GONE);
            binding.tvNoPaymentData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * call mGet the academic years with fee dues of the student
     */
    public void callGetFreeDueAcademicYear() {
        // School code and user id come from AppUtils' shared fields, which must already hold the
        // logged-in user's values.
        mFeeDueACYearRequest = mAPIPlaceHolder.getFeeDueAcademicYear(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID);
        showProgressDialog();
        mFeeDueACYearRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                List<FeeDueAcademicYearBean> dataList = new ArrayList<>();
                // The Gson body is printed back to JSON text and parsed again with org.json.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        // A reply without this array leaves the list empty, which
                        // handleResultOfFreeDueAcademicYear shows as the no-data view.
                        JSONArray jsonArray = jsonResponse.optJSONArray("FeeDueAcademicyear");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                FeeDueAcademicYearBean bean = new FeeDueAcademicYearBean(jsonObject.optString("ACADEMICYEARID"),
                                        jsonObject.optString("ACYEAR"), jsonObject.optString("COMBINEACYEAR"));
                                // The flag is true only when "STARTYEAR" equals "1", ignoring
                                // case; handleResultOfAcademicFeeInfo turns it into the 1 or 0
                                // passed to the fee row adapter.
                                bean.setHasPendingAmount(jsonObject.optString("STARTYEAR").equalsIgnoreCase("1"));
                                dataList.add(bean);
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "callGetFreeDueAcademicYear " + e);
                        binding.layoutBottom.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    binding.layoutBottom.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
                // Also runs after a parse error, with the years read so far: if the third entry
                // fails, the first two are still offered in the spinner.
                handleResultOfFreeDueAcademicYear(dataList);
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // On failure the spinner is not touched, so years from an earlier load stay
                // selectable.
                Log.d(TAG, "callGetFreeDueAcademicYear " + t);
                hideProgressDialog();
                binding.layoutBottom.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * this method called webservice to get the class of the chosen academic year
     */
    public void callGetAcYearClassId() {
        // No progress dialog here; the fee rows request that follows shows one.
        mGetACYearClassIdRequest = mAPIPlaceHolder.getAcYearClassId(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear());
        mAcYearClassId = "";
        mGetACYearClassIdRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Only the first entry of "ClassPaymentdetails" is read; a missing array
                        // or entry throws and lands in the catch block.
                        JSONObject jsonObject = new JSONObject(response.body().toString())
                                .getJSONArray("ClassPaymentdetails").getJSONObject(0);
                        // "01" is the only status treated as success; an empty ClassId then stops
                        // the chain without a fee request.
                        if (jsonObject.getString("Status Code").equals("01")) {
                            mAcYearClassId = jsonObject.getString("ClassId");
                            if (!mAcYearClassId.equals("")) {
                                callGetAcademicYearFeeInfo();
                            }
                        } else {
                            Toast.makeText(mContext, "No fee details available", Toast.LENGTH_SHORT).show();
                            binding.layoutBottom.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "callGetAcYearClassId " + e);
                        binding.layoutBottom.setVisibility(View.GONE);
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    binding.layoutBottom.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "callGetAcYearClassId " + t);
                binding.layoutBottom.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * this method calls webservice to get the fee rows of the academic year
     */
    public void callGetAcademicYearFeeInfo() {
        // Needs both the selected year and the class id found by callGetAcYearClassId.
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                List<AcademicYearFeeInfo> dataList = new ArrayList<>();
                if (!response.isSuccessful() || response.body() == null) {
                    // Null clears the ticked rows and hides the list before the alert.
                    handleResultOfAcademicFeeInfo(null);
                    binding.layoutBottom.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    return;
                }
                try {
                    JSONObject jsonResponse = new JSONObject(response.body().toString());
                    // Read before the rows; a reply without this array throws and is treated like
                    // a failed request.
                    paymentStatus = jsonResponse.getJSONArray("AcademicyeawisePendingStatus")
                            .getJSONObject(0).getString("payment status");
                    JSONArray jsonArray = jsonResponse.getJSONArray("AcademicyearFeeDetails");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The first row's status code and PARTIALALLOW decide for the whole year
                        // whether fees are shown and which buttons appear.
                        if (i == 0) {
                            if (!jsonObject.getString("Status Code").equals("01")) {
                                Toast.makeText(mContext, "No fee details", Toast.LENGTH_SHORT).show();
                                binding.layoutBottom.setVisibility(View.GONE);
                                // Leaving the loop here keeps dataList empty, so
                                // handleResultOfAcademicFeeInfo hides the list as well.
                                break;
                            }
                            // "0": a payment of this year is still in process, so only a partial
                            // payment may be started
                            binding.layoutBottom.setVisibility(paymentStatus.equals("0") ? View.GONE : View.VISIBLE);
                            // Pay appears only when the payment type is "1" and the year's status
                            // is not "0".
                            binding.btnPayNow.setVisibility(paymentStatus.equals("0") || !AppUtils.G_PAYMENT_TYPE.equals("1")
                                    ? View.GONE : View.VISIBLE);
                            // Partial needs all three flags to be "1": the app-wide payment type,
                            // the school's partial permission and this year's PARTIALALLOW.
                            binding.btnPayPartial.setVisibility(AppUtils.G_PAYMENT_TYPE.equals("1")
                                    && AppUtils.G_ALLOW_PARTIAL_PAYMENT.equals("1")
                                    && jsonObject.optString("PARTIALALLOW").equals("1") ? View.VISIBLE : View.GONE);
                        }
                        // Every row, the first included, becomes one list entry; any missing field
                        // is read as "".
                        dataList.add(new AcademicYearFeeInfo(jsonObject.optString("FREQUENCYID"),
                                jsonObject.optString("TERM NAME"), jsonObject.optString("STUDENTID"),
                                jsonObject.optString("TOTAL AMOUNT"), jsonObject.optString("DISCOUNT"),
                                jsonObject.optString("PAID"), jsonObject.optString("LATEFINE"),
                                jsonObject.optString("YETTOPAY"), jsonObject.optString("PAIDSTATUS"),
                                jsonObject.optString("LASTDATEOFPAYMENT"), jsonObject.optString("PAYMENTSTATUS"),
                                jsonObject.optString("SCHOLARSHIP")));
                    }
                    handleResultOfAcademicFeeInfo(dataList);
                    // The instruction is requested only while nothing has been cached, so it is
                    // fetched at most once per screen unless earlier replies were empty.
                    if (mStrPaymentInstruction.isEmpty()) {
                        getFeeInstructions();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "callGetAcademicYearFeeInfo " + e);
                    handleResultOfAcademicFeeInfo(null);
                    binding.layoutBottom.setVisibility(View.GONE);
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "callGetAcademicYearFeeInfo " + t);
                hideProgressDialog();
                handleResultOfAcademicFeeInfo(null);
                binding.layoutBottom.setVisibility(View.GONE);
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * this method calls webservice to get the payment instruction of the class
     */
    public void getFeeInstructions() {
        // Uses the same year and class as the fee rows just loaded.
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYearBean.getAcademicYear(), mAcYearClassId);
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString())
                                .getJSONArray("ClassPaymentdetails").getJSONObject(0);
                        // An absent instruction gives "", which keeps the instruction views hidden
                        // and lets the next fee load ask again.
                        mStrPaymentInstruction = jsonObject.optString("PAYMENTINSTRUCTION");
                        if (!mStrPaymentInstruction.isEmpty()) {
                            binding.textView.setVisibility(View.VISIBLE);
                            binding.textViewPaymentInstruction.setVisibility(View.VISIBLE);
                            binding.textViewReadMore.setVisibility(View.VISIBLE);
                            binding.textViewPaymentInstruction.setText(Html.fromHtml(mStrPaymentInstruction,
                                    Html.FROM_HTML_MODE_COMPACT));
                        }
                    } catch (Exception e) {
                        // Errors are only logged; the fee list stays usable without an
                        // instruction.
                        Log.d(TAG, "getFeeInstructions " + e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "getFeeInstructions " + t);
            }
        });
    }

    /**
     * Setting a new spinner adapter leads to the first year being reported as selected, which
     * starts the class id lookup for it.
     */
    public void handleResultOfFreeDueAcademicYear(List<FeeDueAcademicYearBean> resultList) {
        if (resultList != null && resultList.size() > 0) {
            binding.spAcademicYear.setAdapter(new AcademicAdapter(this, resultList));
            binding.tvNoPaymentData.setVisibility(View.GONE);
            binding.lytAtomPayment.setVisibility(View.VISIBLE);
        } else {
            binding.lytAtomPayment.setVisibility(View.GONE);
            binding.layoutBottom.setVisibility(View.GONE);
            binding.listview.setVisibility(View.GONE);
            binding.tvNoPaymentData.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "No fee due year details available", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleResultOfAcademicFeeInfo(List<AcademicYearFeeInfo> resultList) {
        // Cleared first so rows ticked for another year, or before a refresh, can never be sent to
        // payment.
        AcademicYearFeeInfoAtomAdapter.selectedDataList.clear();
        if (resultList != null && resultList.size() > 0) {
            // The pending flag of the chosen year becomes 1 or 0 for the adapter.
            int hasPreviousDue = mAcademicYearBean.isHasPendingAmount() ? 1 : 0;
            binding.listview.setAdapter(new AcademicYearFeeInfoAtomAdapter(this, R.layout.row_academic_year_fee_info,
                    resultList, paymentStatus, hasPreviousDue));
            binding.listview.setVisibility(View.VISIBLE);
        } else {
            binding.listview.setVisibility(View.GONE);
            Toast.makeText(this, "No payment details available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay_now) {
            // Pay needs at least one ticked row; no extras are put on the intent for the web
            // payment page.
            if (AcademicYearFeeInfoAtomAdapter.selectedDataList != null && AcademicYearFeeInfoAtomAdapter.selectedDataList.size() > 0) {
                startActivity(new Intent(mContext, ActivityPaymentWebPage.class));
            } else {
                Toast.makeText(this, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.btn_pay_partial) {
            // The year, year id and class id of the current selection go with the intent; the
            // class id is "" when its lookup failed or the device was offline.
            Intent intent = new Intent(mContext, ActivityPartialPayment.class);
            intent.putExtra("academic_year", mAcademicYearBean.getAcademicYear());
            intent.putExtra("academic_year_id", mAcademicYearBean.getAcademicYearId());
            intent.putExtra("class_id", mAcYearClassId);
            startActivity(intent);
        } else if (view.getId() == R.id.textViewPaymentInstruction || view.getId() == R.id.textViewReadMore) {
            AppUtils.showPaymentInstructionDialog(mContext, "Payment Instruction", mStrPaymentInstruction);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because the progress dialog shows the loading
        // instead.
        binding.swipeRefreshAtomPayment.setRefreshing(false);
        if (AppUtils.isOnline(mContext)) {
            callGetFreeDueAcademicYear();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Each selection, including the one after every refresh, restarts the class id, fee rows
        // and instruction chain for that year.
        mAcademicYearBean = (FeeDueAcademicYearBean) adapterView.getAdapter().getItem(position);
        if (AppUtils.isOnline(mContext)) {
            callGetAcYearClassId();
        } else {
            // Offline, the class id is cleared so Partial cannot carry the previous year's class.
            mAcYearClassId = "";
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * A new dialog is made on every call and replaces mDialog, so hideProgressDialog closes only
     * the latest; back dismisses it and returning true swallows every key.
     */
    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                }
                return true;
            }
        });
        mDialog.show();
    }

    private void hideProgressDialog() {
        // Nothing happens when no dialog was made or back already dismissed it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
