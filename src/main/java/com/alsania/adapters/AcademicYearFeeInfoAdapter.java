package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alsania.databinding.RowAcademicYearFeeInfoBinding;
import com.alsania.models.AcademicYearFeeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The term-wise fee rows of one academic year on the older payment screens (Razorpay, Worldline), each with a
 * tick box to pay it. Terms are paid in order: a term can be ticked only after every earlier payable term, and
 * unticking a term unticks the later ones. When the year has a pending previous-year amount (previousYearPending
 * 1) its dues are paid as a whole, so one tick ticks (or unticks) every payable row. A row is payable while
 * something is yet to pay and no payment of it is in process (PAYMENTSTATUS "1").
 * The ticked rows are kept in list order in {@link #selectedDataList}, which the screens read back.
 */
public class AcademicYearFeeInfoAdapter extends ArrayAdapter<AcademicYearFeeInfo> {

    /**
     * The rows ticked for payment, in list order.
     */
    public List<AcademicYearFeeInfo> selectedDataList = new ArrayList<>();

    private final Context mContext;
    private final int mPreviousYearPending;

    public AcademicYearFeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                      int previousYearPending) {
        super(context, resource, feeInfoList);
        mContext = context;
        mPreviousYearPending = previousYearPending;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RowAcademicYearFeeInfoBinding binding;
        if (convertView == null) {
            binding = RowAcademicYearFeeInfoBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RowAcademicYearFeeInfoBinding) convertView.getTag();
        }

        final AcademicYearFeeInfo feeInfo = getItem(position);

        binding.txtInstallment.setText(feeInfo.getmTermName());
        binding.txtTotal.setText(feeInfo.getmTotalAmount());
        binding.txtPaid.setText(feeInfo.getmPaid());
        binding.txtYetToPay.setText(feeInfo.getmYetToPay());

        binding.txtDiscount.setText(feeInfo.getmDiscount());
        int discountVisibility = amountOf(feeInfo.getmDiscount()) > 0 ? View.VISIBLE : View.GONE;
        binding.ltyDiscount.setVisibility(discountVisibility);
        binding.txtDiscount.setVisibility(discountVisibility);

        binding.txtScholarship.setText(feeInfo.getmScholarship());
        int scholarshipVisibility = amountOf(feeInfo.getmScholarship()) > 0 ? View.VISIBLE : View.GONE;
        binding.lytScholarship.setVisibility(scholarshipVisibility);
        binding.txtScholarship.setVisibility(scholarshipVisibility);

        binding.txtLastDate.setText(feeInfo.getmLastDateOfPayment());
        int lastDateVisibility = isEmpty(feeInfo.getmLastDateOfPayment()) ? View.GONE : View.VISIBLE;
        binding.lastDateLayout.setVisibility(lastDateVisibility);
        binding.txtLastDate.setVisibility(lastDateVisibility);

        boolean isPaid = amountOf(feeInfo.getmYetToPay()) <= 0;
        binding.tvPaidStatus.setVisibility(isPaid ? View.VISIBLE : View.GONE);
        binding.tvPendingStatus.setVisibility(!isPaid && "1".equals(feeInfo.getmPending()) ? View.VISIBLE : View.GONE);

        binding.checkbox.setVisibility(isPaid ? View.GONE : View.VISIBLE);
        binding.checkbox.setEnabled(isPayable(feeInfo));
        binding.checkbox.setChecked(selectedDataList.contains(feeInfo));
        binding.checkbox.setOnClickListener(v -> onRowTicked(feeInfo, ((CheckBox) v).isChecked()));

        // These screens show no fee structure popup.
        binding.imaInfoFee.setVisibility(View.GONE);

        return binding.getRoot();
    }

    /**
     * Applies a tick or untick of one row, then rebuilds selectedDataList in list order.
     */
    private void onRowTicked(AcademicYearFeeInfo feeInfo, boolean checked) {
        List<AcademicYearFeeInfo> payableRows = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (isPayable(getItem(i))) {
                payableRows.add(getItem(i));
            }
        }
        Set<AcademicYearFeeInfo> chosen = new HashSet<>(selectedDataList);

        if (mPreviousYearPending == 1) {
            if (checked) {
                chosen.addAll(payableRows);
            } else {
                chosen.clear();
            }
        } else {
            int index = payableRows.indexOf(feeInfo);
            if (checked) {
                for (int i = 0; i < index; i++) {
                    if (!chosen.contains(payableRows.get(i))) {
                        Toast.makeText(mContext, "Please select the previous term first.", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                }
                chosen.add(feeInfo);
            } else {
                for (int i = Math.max(index, 0); i < payableRows.size(); i++) {
                    chosen.remove(payableRows.get(i));
                }
                chosen.remove(feeInfo);
            }
        }

        selectedDataList.clear();
        for (int i = 0; i < getCount(); i++) {
            if (chosen.contains(getItem(i))) {
                selectedDataList.add(getItem(i));
            }
        }
        notifyDataSetChanged();
    } // --- onRowTicked()

    private boolean isPayable(AcademicYearFeeInfo feeInfo) {
        return amountOf(feeInfo.getmYetToPay()) > 0 && !"1".equals(feeInfo.getmPending());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    private static double amountOf(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
