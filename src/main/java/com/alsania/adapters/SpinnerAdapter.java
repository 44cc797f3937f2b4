/*
 * Spinner adapter holding two parallel lists. The superclass keeps the values, so getItem and the
 * selection return a value, while the closed view and the drop-down rows both show the label at
 * the same index. Each kind of view inflates its own binding and keeps it in the view's tag. A
 * recycled view is reused only when its tag holds the matching binding type.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.alsania.R;
import com.alsania.databinding.ItemDropdownBinding;
import com.alsania.databinding.SpinnerSelectionBinding;

import java.util.List;

/**
 * The wards offered on the OTP screen's spinner. getItem returns the value of the row ("Name-Class"), and the
 * row shows the matching label.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    /**
     * Read at the same positions as the values, so it must be at least as long as the value list,
     * or getView and getDropDownView throw when they read a label.
     */
    private final List<String> mLabels;

    /**
     * @param values the value of each row, returned by getItem
     * @param labels the text shown for each row
     */
    public SpinnerAdapter(Context context, List<String> values, List<String> labels) {
        super(context, R.layout.spinner_selection, values);
        mContext = context;
        mLabels = labels;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SpinnerSelectionBinding binding;
        // The instanceof test also turns away a view without a tag or one built by
        // getDropDownView, so such a view is inflated anew rather than cast wrongly.
        if (convertView == null || !(convertView.getTag() instanceof SpinnerSelectionBinding)) {
            binding = SpinnerSelectionBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (SpinnerSelectionBinding) convertView.getTag();
        }
        binding.text1.setText(mLabels.get(position));
        // The binding's root is returned rather than convertView, because a convertView that
        // failed the tag test is dropped.
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemDropdownBinding binding;
        if (convertView == null || !(convertView.getTag() instanceof ItemDropdownBinding)) {
            binding = ItemDropdownBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemDropdownBinding) convertView.getTag();
        }
        binding.tvStudentName.setText(mLabels.get(position));
        return binding.getRoot();
    }
}
