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
import com.alsania.listeners.ItemFeePopupListener;
import com.alsania.listeners.TotalAmountListener;
import com.alsania.models.AcademicYearFeeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The term-wise school fee rows of a year when the school offers the 3 percent discount (ISPERDISC "1" on the
 * first row). A row whose own ISPERDISC is "1" is a discounted offer and is paid on its own: ticking it unticks
 * the ordinary terms and the other way round, so the first ticked row tells the screens which kind is paid.
 * Ordinary terms are paid in order, or as a whole when the year has a pending previous-year amount.
 * <p>
 * {@link #selectedDataList} is the same list as AcademicYearFeeInfoAtomAdapter.selectedDataList: the screens
 * check and clear that one whichever adapter is shown.
 */
public class Precent3FeeInfoAdapter extends ArrayAdapter<AcademicYearFeeInfo> {

    /**
     * The rows ticked for payment, in list order.
     */
    public List<AcademicYearFeeInfo> selectedDataList = AcademicYearFeeInfoAtomAdapter.selectedDataList;

    private final Context mContext;
    private final String mPaymentStatus;
    private final int mPreviousYearPending;
    private final ItemFeePopupListener mItemFeePopupListener;
    private final TotalAmountListener mTotalAmountListener;

    public Precent3FeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                  String paymentStatus, int previousYearPending,
                                  ItemFeePopupListener itemFeePopupListener) {
        this(context, resource, feeInfoList, paymentStatus, previousYearPending, itemFeePopupListener, null);
    }

    public Precent3FeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                  String paymentStatus, int previousYearPending,
                                  ItemFeePopupListener itemFeePopupListener, TotalAmountListener totalAmountListener) {
        super(context, resource, feeInfoList);
        mContext = context;
        mPaymentStatus = paymentStatus;
        mPreviousYearPending = previousYearPending;
        mItemFeePopupListener = itemFeePopupListener;
        mTotalAmountListener = totalAmountListener;
        // A new list of rows starts with nothing ticked.
        selectedDataList.clear();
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

        if (mItemFeePopupListener != null) {
            binding.imaInfoFee.setVisibility(View.VISIBLE);
            binding.imaInfoFee.setOnClickListener(v ->
                    mItemFeePopupListener.onClicListner(feeInfo.getmFrequencyId(), feeInfo.getmHeadId()));
        } else {
            binding.imaInfoFee.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * Applies a tick or untick of one row, rebuilds selectedDataList in list order and reports the new total
     * (sum of YETTOPAY, the amount the screens charge).
     */
    private void onRowTicked(AcademicYearFeeInfo feeInfo, boolean checked) {
        boolean discountRow = isDiscountRow(feeInfo);
        // The payable rows of the same kind as the ticked row.
        List<AcademicYearFeeInfo> sameKindRows = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            AcademicYearFeeInfo row = getItem(i);
            if (isPayable(row) && isDiscountRow(row) == discountRow) {
                sameKindRows.add(row);
            }
        }
        Set<AcademicYearFeeInfo> chosen = new HashSet<>(selectedDataList);

        if (checked) {
            // The two kinds are never paid together.
            for (int i = 0; i < getCount(); i++) {
                if (isDiscountRow(getItem(i)) != discountRow) {
                    chosen.remove(getItem(i));
                }
            }
        }

        if (discountRow) {
            if (checked) {
                chosen.add(feeInfo);
            } else {
                chosen.remove(feeInfo);
            }
        } else if (mPreviousYearPending == 1) {
            if (checked) {
                chosen.addAll(sameKindRows);
            } else {
                chosen.removeAll(sameKindRows);
            }
        } else {
            int index = sameKindRows.indexOf(feeInfo);
            if (checked) {
                for (int i = 0; i < index; i++) {
                    if (!chosen.contains(sameKindRows.get(i))) {
                        Toast.makeText(mContext, "Please select the previous term first.", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                }
                chosen.add(feeInfo);
            } else {
                for (int i = Math.max(index, 0); i < sameKindRows.size(); i++) {
                    chosen.remove(sameKindRows.get(i));
                }
                chosen.remove(feeInfo);
            }
        }

        selectedDataList.clear();
        double totalAmount = 0;
        for (int i = 0; i < getCount(); i++) {
            if (chosen.contains(getItem(i))) {
                selectedDataList.add(getItem(i));
                totalAmount += amountOf(getItem(i).getmYetToPay());
            }
        }
        notifyDataSetChanged();

        if (mTotalAmountListener != null) {
            mTotalAmountListener.onTotalAmountChanged((int) totalAmount);
        }
    } // --- onRowTicked()

    private boolean isDiscountRow(AcademicYearFeeInfo feeInfo) {
        return "1".equals(feeInfo.getM3PreDiscount());
    }

    private boolean isPayable(AcademicYearFeeInfo feeInfo) {
        return amountOf(feeInfo.getmYetToPay()) > 0
                && !"1".equals(feeInfo.getmPending())
                && !"0".equals(mPaymentStatus);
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
