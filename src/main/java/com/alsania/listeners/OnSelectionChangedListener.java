/*
 * The callback receives the selected rows as a list of AcademicYearFeeInfo.
 */
package com.alsania.listeners;

import com.alsania.models.AcademicYearFeeInfo;

import java.util.List;

/**
 * The set of fee rows ticked for payment changed.
 */
public interface OnSelectionChangedListener {

    void onSelectionChanged(List<AcademicYearFeeInfo> selectedItems);
}
