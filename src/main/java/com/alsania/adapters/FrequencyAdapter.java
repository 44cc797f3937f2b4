/*
 * Shows fee terms as a grid of cards and keeps their selection in a set. A tap toggles the tapped
 * term, redraws every cell and reports the selected ids. selectAll adds every term and reports the
 * same way. The ids are gathered in grid order, so the reported string does not depend on the
 * order of the set.
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.alsania.R;
import com.alsania.databinding.GridItemLayoutBinding;
import com.alsania.listeners.SelectionListener;
import com.alsania.models.AllFrequency;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fee terms of the admit card screen, as a grid of cells. Tapping a cell selects or deselects it; after each
 * change the selected terms' ids, joined with "," in grid order ("" when none), go to the SelectionListener as the
 * FrequencyId of the download.
 */
public class FrequencyAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<AllFrequency> mFrequencyList;
    private final SelectionListener mSelectionListener;
    /**
     * Membership uses AllFrequency's equals and hashCode, so the set must be fed the same objects
     * as mFrequencyList.
     */
    private final Set<AllFrequency> mSelectedFrequencies = new HashSet<>();

    public FrequencyAdapter(Context context, ArrayList<AllFrequency> frequencyList, SelectionListener selectionListener) {
        mContext = context;
        mFrequencyList = frequencyList;
        mSelectionListener = selectionListener;
    }

    @Override
    public int getCount() {
        return mFrequencyList.size();
    }

    @Override
    public AllFrequency getItem(int position) {
        return mFrequencyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemLayoutBinding binding;
        if (convertView == null) {
            binding = GridItemLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (GridItemLayoutBinding) convertView.getTag();
        }

        final AllFrequency frequency = getItem(position);
        // The cell's colours come from the set on every bind, so recycled cells never carry
        // another term's look.
        boolean selected = mSelectedFrequencies.contains(frequency);
        binding.classNameTextView.setText(frequency.getFrequencyName());
        binding.getRoot().setCardBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.colorPrimary : R.color.white));
        binding.classNameTextView.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.white : R.color.black));
        binding.getRoot().setOnClickListener(v -> {
            // Set.remove returns false when the term was not selected; the term is then added,
            // which toggles it with one lookup.
            if (!mSelectedFrequencies.remove(frequency)) {
                mSelectedFrequencies.add(frequency);
            }
            // The whole grid is redrawn, and the ids are reported after every toggle, including
            // when the selection becomes empty.
            notifyDataSetChanged();
            mSelectionListener.onClassSelected(getSelectedIds());
        });

        return binding.getRoot();
    }

    /**
     * Selects every term and reports all their ids.
     */
    public void selectAll() {
        // This only adds; the set already holds any selected terms, so nothing is duplicated.
        mSelectedFrequencies.addAll(mFrequencyList);
        notifyDataSetChanged();
        mSelectionListener.onClassSelected(getSelectedIds());
    } // --- selectAll()

    private String getSelectedIds() {
        List<String> ids = new ArrayList<>();
        // The list is walked rather than the HashSet, whose order is not defined. For example,
        // with ids "3" and "1" selected at positions 0 and 2, the result is "3,1".
        for (AllFrequency frequency : mFrequencyList) {
            if (mSelectedFrequencies.contains(frequency)) {
                ids.add(frequency.getFrequencyId());
            }
        }
        return TextUtils.join(",", ids);
    }
}
