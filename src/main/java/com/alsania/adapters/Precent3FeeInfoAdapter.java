/*
 * Specialises AcademicYearFeeInfoAtomAdapter by deciding which rows are discount rows and by
 * reporting the running total after every change in selection. Both constructors pass "0" as the
 * superclass's last argument. The six-argument form leaves out the total listener, so totals are
 * still computed but not reported.
 */
package com.alsania.adapters;

import android.content.Context;

import com.alsania.listeners.ItemFeePopupListener;
import com.alsania.listeners.TotalAmountListener;
import com.alsania.models.AcademicYearFeeInfo;

import java.util.List;

/**
 * The term-wise school fee rows of a year when the school offers the 3 percent discount (ISPERDISC "1" on the
 * first row). A row whose own ISPERDISC is "1" is a discounted offer and is paid on its own: ticking it unticks
 * the ordinary terms and the other way round, so the first ticked row tells the screens which kind is paid.
 * Ordinary terms are paid in order, or as a whole when the year has a pending previous-year amount.
 * <p>
 * selectedDataList is the inherited AcademicYearFeeInfoAtomAdapter.selectedDataList: the screens check and clear
 * that one whichever adapter is shown.
 */
public class Precent3FeeInfoAdapter extends AcademicYearFeeInfoAtomAdapter {

    /**
     * May be null; onSelectionChanged then still adds up the amounts but reports them to no one.
     */
    private final TotalAmountListener mTotalAmountListener;

    public Precent3FeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                  String paymentStatus, int previousYearPending,
                                  ItemFeePopupListener itemFeePopupListener) {
        this(context, resource, feeInfoList, paymentStatus, previousYearPending, itemFeePopupListener, null);
    }

    public Precent3FeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                  String paymentStatus, int previousYearPending,
                                  ItemFeePopupListener itemFeePopupListener, TotalAmountListener totalAmountListener) {
        super(context, resource, feeInfoList, paymentStatus, previousYearPending, itemFeePopupListener, "0");
        mTotalAmountListener = totalAmountListener;
    }

    @Override
    boolean isDiscountRow(AcademicYearFeeInfo feeInfo) {
        // A null value, or any value other than exactly "1", marks an ordinary term row.
        return "1".equals(feeInfo.getM3PreDiscount());
    }

    /**
     * Reports the new total (sum of YETTOPAY, the amount the screens charge).
     */
    @Override
    void onSelectionChanged() {
        // The amounts are summed as a double and truncated toward zero when reported: rows of
        // 1250.5 and 1249.75 give 2500.25, which is reported as 2500. An empty selection reports
        // 0.
        double totalAmount = 0;
        for (AcademicYearFeeInfo feeInfo : selectedDataList) {
            totalAmount += amountOf(feeInfo.getmYetToPay());
        }
        if (mTotalAmountListener != null) {
            mTotalAmountListener.onTotalAmountChanged((int) totalAmount);
        }
    }
}
