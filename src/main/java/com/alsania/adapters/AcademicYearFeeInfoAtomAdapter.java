/*
 * Binds each fee row's amounts and tick box, and sends every click through onRowTicked.
 * onRowTicked works out the new ticks on a set copy, then rebuilds the static selectedDataList in
 * list order, redraws, and tells the listener. Because that list is static, each new adapter
 * clears it, and every row reads its tick state from it. amountOf turns the amount strings into
 * numbers and treats unreadable text as zero.
 */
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
import com.alsania.listeners.OnSelectionChangedListener;
import com.alsania.models.AcademicYearFeeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fee rows of one academic year on the payment screens, each with a tick box to pay it.
 * <p>
 * Rules of the ticks:
 * <ul>
 *   <li>a row can be ticked only while it is payable: something is yet to pay, no payment of it is in process
 *   (PAYMENTSTATUS "1") and the year's payment status is not "0";</li>
 *   <li>mode "0" (term-wise school fee): terms are paid in order, so a term can be ticked only after every earlier
 *   payable term, and unticking a term unticks the later ones; mode "1" (month-wise / activity fee): free choice;</li>
 *   <li>previousYearPending 1: the year's dues are paid as a whole, so one tick ticks (or unticks) every payable row.</li>
 * </ul>
 * The ticked rows are kept in list order in the static {@link #selectedDataList}, which the screens read back
 * (amount = sum of YETTOPAY, frequency and head ids joined) and clear before reloading.
 */
public class AcademicYearFeeInfoAtomAdapter extends ArrayAdapter<AcademicYearFeeInfo> {

    /**
     * The rows ticked for payment, in list order; Precent3FeeInfoAdapter, a subclass, shares it.
     */
    public static List<AcademicYearFeeInfo> selectedDataList = new ArrayList<>();

    private final Context mContext;
    /**
     * Status for the whole year: "0" blocks every row, and null blocks none.
     */
    private final String mPaymentStatus;
    private final int mPreviousYearPending;
    private final ItemFeePopupListener mItemFeePopupListener;
    private final String mMode;
    /**
     * Optional; it is told of each new selection.
     */
    private final OnSelectionChangedListener mOnSelectionChangedListener;

    public AcademicYearFeeInfoAtomAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                          String paymentStatus, int previousYearPending) {
        this(context, resource, feeInfoList, paymentStatus, previousYearPending, null, "0", null);
    }

    public AcademicYearFeeInfoAtomAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                          String paymentStatus, int previousYearPending,
                                          ItemFeePopupListener itemFeePopupListener, String mode) {
        this(context, resource, feeInfoList, paymentStatus, previousYearPending, itemFeePopupListener, mode, null);
    }

    /**
     * @param mode "0" term-wise (paid in order), "1" month-wise or activity fee (free choice)
     */
    public AcademicYearFeeInfoAtomAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                          String paymentStatus, int previousYearPending,
                                          ItemFeePopupListener itemFeePopupListener, String mode,
                                          OnSelectionChangedListener onSelectionChangedListener) {
        super(context, resource, feeInfoList);
        mContext = context;
        mPaymentStatus = paymentStatus;
        mPreviousYearPending = previousYearPending;
        mItemFeePopupListener = itemFeePopupListener;
        mMode = mode;
        mOnSelectionChangedListener = onSelectionChangedListener;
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
        // A discount or scholarship line shows only for a positive amount; blank or non-numeric
        // text counts as 0 and hides it.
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

        // A row whose yet-to-pay is zero, negative or unreadable counts as paid: it shows the paid
        // badge and no tick box. The pending badge needs an unpaid row with PAYMENTSTATUS "1".
        boolean isPaid = amountOf(feeInfo.getmYetToPay()) <= 0;
        binding.tvPaidStatus.setVisibility(isPaid ? View.VISIBLE : View.GONE);
        binding.tvPendingStatus.setVisibility(!isPaid && "1".equals(feeInfo.getmPending()) ? View.VISIBLE : View.GONE);

        binding.checkbox.setVisibility(isPaid ? View.GONE : View.VISIBLE);
        // A visible but unpayable row keeps a disabled box. The tick state comes only from
        // selectedDataList, so the redraw after a click shows what the rules decided rather than
        // the raw click.
        binding.checkbox.setEnabled(isPayable(feeInfo));
        binding.checkbox.setChecked(selectedDataList.contains(feeInfo));
        // This is an on-click listener, not an on-checked-change one, so setting the state during
        // binding never runs the tick rules.
        binding.checkbox.setOnClickListener(v -> onRowTicked(feeInfo, ((CheckBox) v).isChecked()));

        // The info icon appears only when a popup listener was passed; tapping it hands the row's
        // frequency and head ids to that listener.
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
     * Applies a tick or untick of one row under the rules above, then rebuilds selectedDataList in list order.
     * The rules apply among the rows of the ticked row's kind (see {@link #isDiscountRow}); a discounted row is
     * ticked on its own, and ticking one kind unticks the other.
     */
    private void onRowTicked(AcademicYearFeeInfo feeInfo, boolean checked) {
        boolean discountRow = isDiscountRow(feeInfo);
        // Collects, in list order, the payable rows of the same kind as the clicked row; the
        // ordered rule and the whole-year rule work on this list.
        List<AcademicYearFeeInfo> payableRows = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (isPayable(getItem(i)) && isDiscountRow(getItem(i)) == discountRow) {
                payableRows.add(getItem(i));
            }
        }
        // The rules work on a set copy, so a refused tick can return without having touched
        // selectedDataList.
        Set<AcademicYearFeeInfo> chosen = new HashSet<>(selectedDataList);
        if (checked) {
            // Ticking drops every row of the other kind, so discounted and ordinary rows are never
            // selected together.
            for (int i = 0; i < getCount(); i++) {
                if (isDiscountRow(getItem(i)) != discountRow) {
                    chosen.remove(getItem(i));
                }
            }
        }

        // && binds before ||, so free choice applies to a discount row, or to a mode other than
        // "0" when previousYearPending isn't 1. Mode "1" with previousYearPending 1 still falls to
        // the whole-year branch.
        if (discountRow || !"0".equals(mMode) && mPreviousYearPending != 1) {
            if (checked) {
                chosen.add(feeInfo);
            } else {
                chosen.remove(feeInfo);
            }
        } else if (mPreviousYearPending == 1) {
            // Whole-year payment: any tick adds all payable rows of this kind, and any untick
            // removes them all.
            if (checked) {
                chosen.addAll(payableRows);
            } else {
                chosen.removeAll(payableRows);
            }
        } else {
            // Ordered terms: index is the row's place among the payable rows, or -1 if it isn't
            // one of them.
            int index = payableRows.indexOf(feeInfo);
            if (checked) {
                // Example: payable T1, T2 and T3, with only T1 ticked. Ticking T3 finds T2
                // missing, shows the toast and redraws, so T3's box turns back off and nothing
                // changes.
                for (int i = 0; i < index; i++) {
                    if (!chosen.contains(payableRows.get(i))) {
                        Toast.makeText(mContext, "Please select the previous term first.", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        return;
                    }
                }
                chosen.add(feeInfo);
            } else {
                // Example: unticking T2 from T1, T2, T3 gives index 1, so T2 and T3 are removed.
                // With index -1 the loop starts at 0 and unticks every payable row.
                for (int i = Math.max(index, 0); i < payableRows.size(); i++) {
                    chosen.remove(payableRows.get(i));
                }
                chosen.remove(feeInfo);
            }
        }

        // The list is rebuilt in the adapter's order, not the set's, so screens that join ids or
        // sum amounts see the rows in list order.
        selectedDataList.clear();
        for (int i = 0; i < getCount(); i++) {
            if (chosen.contains(getItem(i))) {
                selectedDataList.add(getItem(i));
            }
        }
        notifyDataSetChanged();
        onSelectionChanged();
    } // --- onRowTicked()

    /**
     * Whether the row is a discounted offer paid on its own; here none is.
     */
    boolean isDiscountRow(AcademicYearFeeInfo feeInfo) {
        // Package-private so a subclass can set apart the rows it treats as discounted; returning
        // false keeps every row in one kind.
        return false;
    }

    /**
     * Tells the listener the rows now ticked.
     */
    void onSelectionChanged() {
        if (mOnSelectionChangedListener != null) {
            // The listener gets a copy, so it can keep or change it without touching the shared
            // list.
            mOnSelectionChangedListener.onSelectionChanged(new ArrayList<>(selectedDataList));
        }
    }

    private boolean isPayable(AcademicYearFeeInfo feeInfo) {
        // Decides both whether the box is enabled and which rows the ordered and whole-year rules
        // act on.
        return amountOf(feeInfo.getmYetToPay()) > 0
                && !"1".equals(feeInfo.getmPending())
                && !"0".equals(mPaymentStatus);
    }

    private static boolean isEmpty(String value) {
        // Blank text and the literal text "null" both count as empty.
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    static double amountOf(String value) {
        try {
            // A null value throws inside the try and, like text such as "1,200" or "abc", yields
            // 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
