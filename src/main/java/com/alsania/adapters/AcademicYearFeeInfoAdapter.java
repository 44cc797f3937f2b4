/*
 * Reuses the term-wise tick rules of AcademicYearFeeInfoAtomAdapter, with neither a popup listener
 * nor a selection listener.
 */
package com.alsania.adapters;

import android.content.Context;

import com.alsania.models.AcademicYearFeeInfo;

import java.util.List;

/**
 * The term-wise fee rows of one academic year on the older payment screens (Razorpay, Worldline), each with a
 * tick box to pay it: the rules of AcademicYearFeeInfoAtomAdapter for term-wise fees, with no year payment status
 * and no fee structure popup. The ticked rows are kept in list order in the inherited selectedDataList, which the
 * screens read back.
 */
public class AcademicYearFeeInfoAdapter extends AcademicYearFeeInfoAtomAdapter {

    public AcademicYearFeeInfoAdapter(Context context, int resource, List<AcademicYearFeeInfo> feeInfoList,
                                      int previousYearPending) {
        // A null payment status never equals "0", so only a row's own amount and pending flag can
        // block it; the five-argument super constructor fixes mode "0".
        super(context, resource, feeInfoList, null, previousYearPending);
    }
}
