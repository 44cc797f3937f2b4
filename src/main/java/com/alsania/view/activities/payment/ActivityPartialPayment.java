/*
 * Lists the due fee rows of one academic year, lets the parent tick rows and edit amounts, and
 * turns the ticked rows into one partial payment. Rows flow from callGetAcademicYearFeeInfo into
 * mRows, which the adapter draws and edits in place: checkbox and text listeners write into each
 * PartialRow, and showTotal recomputes the total from them on every change. Pay runs isValid, then
 * a chain of calls where each step starts the next only on Status Code "01": gateway details, the
 * optional split across accounts, the transaction record, and finally the web page. One progress
 * dialog spans the whole chain and is hidden by whichever step ends it, and coming back from the
 * web page reloads the list.
 */
package com.alsania.view.activities.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.TxnIdGenerator;
import com.alsania.databinding.ActivityAtomPaymentBinding;
import com.alsania.databinding.ItemPartialPaymentBinding;
import com.alsania.models.AcademicYearFeeInfo;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays part of the fee dues of one academic year: each due installment can be ticked and the
 * amount to pay now typed (at most what is yet to pay). Pay checks the school's gateway settings,
 * asks the per-account split of the amount when the school has several accounts
 * (GetAtomMultiHeadPartialFeeDetails), records the pending partial transaction
 * (UpdatePartialonlineTranaction: IsUpdate "2", IsPartial "1", the heads and their amounts) and
 * hands the payment to the school's web payment page; when the parent comes back the dues are
 * read again. Extras: "academic_year" (ACYEAR) and "class_id" (the class of that year).
 */
public class ActivityPartialPayment extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public static String TAG = "ActivityPartialPayment";

    /**
     * Request code given to startActivityForResult, so onActivityResult reloads the dues only when
     * returning from the payment page and not for any other result.
     */
    private static final int REQUEST_WEB_PAYMENT = 1;

    private ActivityAtomPaymentBinding binding;
    private Context mContext;
    private Dialog mDialog;
    private APIPlaceHolder mAPIPlaceHolder;

    /* retrofit Calls */
    private Call<JsonElement> mAcYearFeeInfo, mGetPaymentGatewayInfo, mGetPartialMultiHead, mUpdatePartialTransaction;

    /**
     * Both default to an empty string, so a missing bundle or extra still gives non-null request
     * parameters and a title without a null in it.
     */
    private String mAcademicYear = "", mAcYearClassId = "";
    /**
     * The due rows shown and edited. The list object never changes and is cleared and refilled in
     * place, so the adapter and every callback see the same list; ticks and typed amounts are lost
     * on each reload.
     */
    private final List<PartialRow> mRows = new ArrayList<>();
    private PartialAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        binding = ActivityAtomPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = ActivityPartialPayment.this;
        // Service proxy built once and reused by all four requests of this screen.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);

        // getExtras gives null when the launching intent has no extras; both fields then keep
        // their empty defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAcademicYear = bundle.getString("academic_year", "");
            mAcYearClassId = bundle.getString("class_id", "");
        }

        binding.toolbar.setTitle("Partial Payment");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPartialPayment.this.onBackPressed();
            }
        });

        // The layout's year picker, radio groups, instruction texts and second pay button are not
        // used here, since the year comes from the intent and Pay is the only action; only the
        // list, total and Pay button stay visible.
        binding.spAcademicYear.setVisibility(View.GONE);
        binding.radioGrp.setVisibility(View.GONE);
        binding.radioGrps.setVisibility(View.GONE);
        binding.textView.setVisibility(View.GONE);
        binding.textViewPaymentInstruction.setVisibility(View.GONE);
        binding.textViewReadMore.setVisibility(View.GONE);
        binding.btnPayPartial.setVisibility(View.GONE);
        binding.txtAcademicYear.setText("Academic Year : " + mAcademicYear);
        binding.btnPayNow.setText("Pay");

        // The adapter must be set before any load, because showRows calls notifyDataSetChanged on
        // it, even in the offline branch below.
        mAdapter = new PartialAdapter();
        binding.listview.setAdapter(mAdapter);

        binding.btnPayNow.setOnClickListener(this);
        binding.swipeRefreshAtomPayment.setOnRefreshListener(this);

        // Offline, showRows still runs on the empty list, so the "No fee due" text and a zero
        // total appear instead of a blank screen.
        if (AppUtils.isOnline(mContext)) {
            callGetAcademicYearFeeInfo();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            showRows();
        }
    }

    /**
     * this method calls webservice to get the fee rows of the academic year; only rows with an
     * amount due are listed
     */
    public void callGetAcademicYearFeeInfo() {
        // Keyed by school code, user id, the year and the class of that year.
        mAcYearFeeInfo = mAPIPlaceHolder.getACYearFeeDetailsOnlinePaymentOne(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYear, mAcYearClassId);

        showProgressDialog();
        mAcYearFeeInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                hideProgressDialog();
                // The list is cleared before parsing, so every outcome below (rows, bad JSON,
                // error status) shows only the fresh result and never stale rows.
                mRows.clear();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        JSONArray jsonArray = jsonResponse.getJSONArray("AcademicyearFeeDetails");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Only the first element's status is read: if it is not "01" the array
                            // is taken as having no rows, and later elements are never checked for
                            // status.
                            if (i == 0 && !jsonObject.getString("Status Code").equals("01")) {
                                break;
                            }
                            AcademicYearFeeInfo bean = new AcademicYearFeeInfo(jsonObject.optString("FREQUENCYID"),
                                    jsonObject.optString("TERM NAME"), jsonObject.optString("STUDENTID"),
                                    jsonObject.optString("TOTAL AMOUNT"), jsonObject.optString("DISCOUNT"),
                                    jsonObject.optString("PAID"), jsonObject.optString("LATEFINE"),
                                    jsonObject.optString("YETTOPAY"), jsonObject.optString("PAIDSTATUS"),
                                    jsonObject.optString("LASTDATEOFPAYMENT"), jsonObject.optString("PAYMENTSTATUS"),
                                    jsonObject.optString("SCHOLARSHIP"), jsonObject.optString("ISPERDISC"),
                                    jsonObject.optString("TYPE"), jsonObject.optString("HEADID"));
                            // Rows with nothing left to pay are dropped, and amount() turns a
                            // blank or non-numeric YETTOPAY into 0, so those are dropped too. E.g.
                            // "0.00" gives 0 and is skipped, while "1500" gives 1500 and is kept.
                            if (amount(bean.getmYetToPay()) > 0) {
                                mRows.add(new PartialRow(bean));
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure also discards the rows already added, so a half-read
                        // list is never shown.
                        Log.d(TAG, "callGetAcademicYearFeeInfo " + e);
                        mRows.clear();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
                // Runs after both the success and the error branch, so the view always matches
                // mRows.
                showRows();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "callGetAcademicYearFeeInfo " + t);
                hideProgressDialog();
                mRows.clear();
                showRows();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * Switches between the list with its bottom bar and Pay button and the "No fee due" text,
     * depending on whether any row is due, then refreshes the total.
     */
    private void showRows() {
        mAdapter.notifyDataSetChanged();
        if (mRows.size() > 0) {
            binding.listview.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.btnPayNow.setVisibility(View.VISIBLE);
            binding.tvNoPaymentData.setVisibility(View.GONE);
        } else {
            binding.listview.setVisibility(View.GONE);
            binding.layoutBottom.setVisibility(View.GONE);
            binding.btnPayNow.setVisibility(View.GONE);
            binding.tvNoPaymentData.setText("No fee due");
            binding.tvNoPaymentData.setVisibility(View.VISIBLE);
        }
        showTotal();
    }

    private void showTotal() {
        // Called from showRows and from every checkbox and text change, so the total follows the
        // ticked rows live. It is a double joined with default formatting, so 1500 shows as
        // "1500.0".
        binding.textViewTotalAmount.setText("Total : \u20B9 " + getTotalAmount());
    }

    /**
     * this method calls webservice to get payment gateway details of the class
     */
    public void callGetPaymentGatewayInfo() {
        mGetPaymentGatewayInfo = mAPIPlaceHolder.getPaymentGatewayDetails(AppUtils.G_SCHOOLCODE,
                AppUtils.G_USERID, mAcademicYear, mAcYearClassId);

        // Unlike the fee load, this dialog is not hidden on success; it stays up through the
        // chained calls and is hidden by whichever later step ends the chain.
        showProgressDialog();
        mGetPaymentGatewayInfo.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Only the first element of ClassPaymentdetails is read; an empty or
                        // missing array throws JSONException and ends the chain with the alert.
                        JSONObject jsonObject = new JSONObject(response.body().toString())
                                .getJSONArray("ClassPaymentdetails").getJSONObject(0);
                        if (jsonObject.getString("Status Code").equals("01")) {
                            String merchantId = jsonObject.optString("MERCHANT_ID");
                            String pid = jsonObject.optString("PID");
                            // With HASMULTIACCOUNT "1" the split call runs first and the
                            // transaction is recorded only after it answers "01"; any other value
                            // records it at once. PID is used only by the split call.
                            if (jsonObject.optString("HASMULTIACCOUNT").equals("1")) {
                                callPartialMultiHead(merchantId, pid);
                            } else {
                                updatePartialTransaction(merchantId);
                            }
                        } else {
                            hideProgressDialog();
                            Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "callGetPaymentGatewayInfo " + e);
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "callGetPaymentGatewayInfo " + t);
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * this method calls webservice to split the partial amount over the school's accounts
     */
    public void callPartialMultiHead(final String merchantId, String pid) {
        // Sends the same total and the same comma-joined head ids that updatePartialTransaction
        // sends later, so both requests describe one selection. Only the top-level Status Code of
        // the answer is read.
        mGetPartialMultiHead = mAPIPlaceHolder.getPartialMultiHead(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID,
                mAcademicYear, String.valueOf(getTotalAmount()), getHeadId(), mAcYearClassId, pid);

        // No dialog is opened here; the one shown by callGetPaymentGatewayInfo is still up and is
        // closed on every failure branch below.
        mGetPartialMultiHead.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.body().toString());
                        if (jsonResponse.getString("Status Code").equals("01")) {
                            updatePartialTransaction(merchantId);
                        } else {
                            hideProgressDialog();
                            Toast.makeText(mContext, "No payment details available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "callPartialMultiHead " + e);
                        hideProgressDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                    }
                } else {
                    hideProgressDialog();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "callPartialMultiHead " + t);
                hideProgressDialog();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No fee details.");
            }
        });
    }

    /**
     * this method records the pending partial transaction and then opens the web payment page
     */
    public void updatePartialTransaction(String merchantId) {
        // Every Pay press that reaches this step makes a new reference id: the literal prefix
        // "And" followed by TxnIdGenerator's value.
        String referenceId = "And" + TxnIdGenerator.generateTxnId();
        // Date as dd/MM/yyyy in the device's default locale, e.g. the fifth day of the third month
        // is written "05/03/" followed by the four-digit year.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

        // Frequency ids, head ids and amounts are three comma-joined lists built by walking mRows
        // in the same order and picking the same ticked rows, so their nth entries belong to the
        // same row. Amounts go as parsed doubles, e.g. typed "500" is sent as "500.0".
        mUpdatePartialTransaction = mAPIPlaceHolder.updatePartialTrancation(AppUtils.G_SCHOOLCODE, merchantId,
                AppUtils.G_USERID, mAcYearClassId, getFrequencyId(), String.valueOf(getTotalAmount()), referenceId,
                currentDate, "1", mAcademicYear, AppUtils.G_PAYMENT_PROVIDER, "2", "1", getHeadId(), getAmounts());

        mUpdatePartialTransaction.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                Log.d(TAG, response.raw().request().url().toString());
                // The dialog is hidden here on every outcome, ending the chain.
                hideProgressDialog();
                try {
                    if (response.isSuccessful() && response.body() != null
                            && new JSONObject(response.body().toString()).getString("Status Code").equals("01")) {
                        // The web page is opened with no data URI, so ActivityPaymentWebPage loads
                        // the school website from AppUtils.G_SCHOOL_WEBSITE.
                        startActivityForResult(new Intent(mContext, ActivityPaymentWebPage.class), REQUEST_WEB_PAYMENT);
                    } else {
                        Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "updatePartialTransaction " + e);
                    Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                Log.d(TAG, "updatePartialTransaction " + t);
                hideProgressDialog();
                Toast.makeText(mContext, "Failed to initiate transaction", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the web page, whatever its resultCode, reloads the dues so rows paid in
        // full drop out; offline, the old list stays as it was.
        if (requestCode == REQUEST_WEB_PAYMENT && AppUtils.isOnline(mContext)) {
            callGetAcademicYearFeeInfo();
        }
    }

    /**
     * checks the ticked rows: each amount must be more than 0 and at most what is yet to pay
     */
    private boolean isValid() {
        boolean valid = true;
        int selected = 0;
        for (PartialRow row : mRows) {
            // Errors are reset on every row, ticked or not, so a row unticked since the last press
            // loses its old message.
            row.error = "";
            if (!row.checked) {
                continue;
            }
            selected++;
            // Blank or non-numeric text parses to 0 and gets the "enter the amount" error. E.g.
            // with "1500" due: "2000" fails the upper bound, "abc" fails as 0, and "1500" passes.
            double value = amount(row.amount);
            if (value <= 0) {
                row.error = "Enter the amount to pay";
                valid = false;
            } else if (value > amount(row.fee.getmYetToPay())) {
                row.error = "Amount cannot be more than " + row.fee.getmYetToPay();
                valid = false;
            }
        }
        // Redraws the list so each row's error text shows or hides.
        mAdapter.notifyDataSetChanged();
        // With no ticked row, false is returned with a toast even though valid is still true, so
        // Pay never goes on with an empty selection.
        if (selected == 0) {
            Toast.makeText(mContext, "Please select the amount to pay.", Toast.LENGTH_LONG).show();
            return false;
        }
        return valid;
    }

    private double getTotalAmount() {
        // Sums the parsed amounts of ticked rows only; blank or invalid entries count as 0. E.g.
        // ticked rows holding "500" and "250.5" give 750.5.
        double total = 0;
        for (PartialRow row : mRows) {
            if (row.checked) {
                total += amount(row.amount);
            }
        }
        return total;
    }

    private String getFrequencyId() {
        // Every id is prefixed with a comma and the first character is cut off at the end, so
        // ticked ids 1 and 3 give "1,3", and no ticked row gives "".
        StringBuilder ids = new StringBuilder();
        for (PartialRow row : mRows) {
            if (row.checked) {
                ids.append(",").append(row.fee.getmFrequencyId());
            }
        }
        return ids.length() > 0 ? ids.substring(1) : "";
    }

    private String getHeadId() {
        // Same joining as getFrequencyId over HEADID, e.g. ticked head ids 4 and 7 give "4,7".
        StringBuilder ids = new StringBuilder();
        for (PartialRow row : mRows) {
            if (row.checked) {
                ids.append(",").append(row.fee.getmHeadId());
            }
        }
        return ids.length() > 0 ? ids.substring(1) : "";
    }

    /** The amount of each ticked row, in the order of getHeadId(). */
    private String getAmounts() {
        StringBuilder amounts = new StringBuilder();
        for (PartialRow row : mRows) {
            if (row.checked) {
                // Each entry is the parsed double, not the typed text, so "500" becomes "500.0"
                // and "abc" becomes "0.0".
                amounts.append(",").append(amount(row.amount));
            }
        }
        return amounts.length() > 0 ? amounts.substring(1) : "";
    }

    /**
     * Lenient money parser: trims spaces and returns 0 instead of throwing for blank or
     * non-numeric text; catching Exception also turns the NullPointerException from a null text
     * into 0.
     */
    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay_now) {
            // Validation runs before the network check, so row errors show even when offline.
            if (!isValid()) {
                return;
            }
            if (AppUtils.isOnline(mContext)) {
                callGetPaymentGatewayInfo();
            } else {
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the reload's progress dialog shows the wait instead.
        binding.swipeRefreshAtomPayment.setRefreshing(false);
        if (AppUtils.isOnline(mContext)) {
            callGetAcademicYearFeeInfo();
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "No Internet Connection");
        }
    }

    private void showProgressDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        // The listener consumes every key; back dismisses the dialog but does not cancel the
        // running request, so its callback still runs.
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
        // Does nothing when no dialog was made or it is already closed, so every callback branch
        // can call it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A due fee row with the parent's choice: ticked or not, the amount to pay now, an error. */
    private static class PartialRow {
        final AcademicYearFeeInfo fee;
        boolean checked = false;
        /**
         * Starts as the full amount due, so ticking a row without typing pays all of it. It holds
         * the raw typed text, which is parsed only when used.
         */
        String amount;
        /**
         * Empty means no error; isValid sets it and getView shows it only when it is non-empty.
         */
        String error = "";

        PartialRow(AcademicYearFeeInfo fee) {
            this.fee = fee;
            this.amount = fee.getmYetToPay();
        }
    }

    /**
     * Rows of item_partial_payment. Each row is built afresh, so a row's text watcher only ever
     * writes to its own PartialRow.
     */
    private class PartialAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PartialRow row = mRows.get(position);
            ItemPartialPaymentBinding item = ItemPartialPaymentBinding.inflate(LayoutInflater.from(mContext), parent, false);

            item.txtInstallment.setText(row.fee.getmTermName());
            item.txtTotal.setText("Total : \u20B9 " + row.fee.getmTotalAmount());
            item.txtDiscount.setText("Discount : \u20B9 " + row.fee.getmDiscount());
            item.txtPaid.setText("Paid : \u20B9 " + row.fee.getmPaid());
            item.txtYetToPay.setText(row.amount);
            item.checkbox.setText("Pay now (due \u20B9 " + row.fee.getmYetToPay() + ")");
            item.checkbox.setChecked(row.checked);
            // The amount box can be edited only while the row is ticked.
            item.txtYetToPay.setEnabled(row.checked);
            item.textError.setText(row.error);
            item.textError.setVisibility(row.error.isEmpty() ? View.GONE : View.VISIBLE);

            // Listeners are attached only after the row's state is loaded into the views, so
            // filling them in does not fire back into the row or call showTotal.
            item.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Unticking keeps the typed amount, so ticking again brings it back; only
                    // ticked rows count in the total.
                    row.checked = checked;
                    item.txtYetToPay.setEnabled(checked);
                    showTotal();
                }
            });
            item.txtYetToPay.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the raw text, blanks and non-numbers included; these count as 0 in
                    // the total and fail isValid.
                    row.amount = s.toString();
                    showTotal();
                }
            });
            return item.getRoot();
        }
    }
}
