/*
 * Feeds the academic-year spinner. The closed view and the drop-down rows both show each bean's
 * combined year, from two different layouts. Each row view stores its binding in its tag, so a
 * recycled view is refilled rather than inflated again.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsania.databinding.SpinnerLayoutBinding;
import com.alsania.databinding.SpinnerSelectionBinding;
import com.alsania.models.FeeDueAcademicYearBean;

import java.util.List;

/**
 * The academic years of the payment screens' year spinner, shown as the combined year (e.g. "2024 - 2025").
 * getItem returns the bean, which the screens read back in onItemSelected.
 */
public class AcademicAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FeeDueAcademicYearBean> mAcademicYearList;

    public AcademicAdapter(Context context, List<FeeDueAcademicYearBean> academicYearList) {
        mContext = context;
        mAcademicYearList = academicYearList;
    }

    @Override
    public int getCount() {
        return mAcademicYearList.size();
    }

    @Override
    public FeeDueAcademicYearBean getItem(int position) {
        return mAcademicYearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same year only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerSelectionBinding binding;
        // A recycled view is reused only when its tag holds this layout's binding. A view with no
        // tag, or one from the drop-down layout, gets a fresh inflation instead of a failing cast.
        if (convertView == null || !(convertView.getTag() instanceof SpinnerSelectionBinding)) {
            binding = SpinnerSelectionBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (SpinnerSelectionBinding) convertView.getTag();
        }
        binding.text1.setText(getItem(position).getCombineAcYear());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerLayoutBinding binding;
        // Same reuse test as getView, for the drop-down layout, whose root is itself the text
        // view.
        if (convertView == null || !(convertView.getTag() instanceof SpinnerLayoutBinding)) {
            binding = SpinnerLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (SpinnerLayoutBinding) convertView.getTag();
        }
        binding.getRoot().setText(getItem(position).getCombineAcYear());
        return binding.getRoot();
    }
}
