/*
 * Keeps the activity-head ticks in a set of head objects, apart from the views, so the ticks
 * survive scrolling and view recycling. getSelectedHeads reads them back in list order.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemActivityFeeHeadBinding;
import com.alsania.models.ActivityFeeHeads;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity fee heads of the head picker popup, each with a tick box; the screens read the ticked heads back
 * with {@link #getSelectedHeads()} when the popup is submitted.
 */
public class ActivityHeadAdapter extends RecyclerView.Adapter<ActivityHeadAdapter.ViewHolder> {

    private final List<ActivityFeeHeads> mHeadList;
    /**
     * A head counts as ticked when the set holds it.
     */
    private final Set<ActivityFeeHeads> mSelectedHeads = new HashSet<>();

    public ActivityHeadAdapter(List<ActivityFeeHeads> headList) {
        mHeadList = headList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemActivityFeeHeadBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivityFeeHeads head = mHeadList.get(position);
        holder.binding.headName.setText(head.getmAcHeadName());
        // The old listener is removed first. Otherwise setting the state of a recycled box would
        // fire the previous head's listener and change that head's tick.
        holder.binding.checkbox.setOnCheckedChangeListener(null);
        holder.binding.checkbox.setChecked(mSelectedHeads.contains(head));
        holder.binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectedHeads.add(head);
            } else {
                mSelectedHeads.remove(head);
            }
        });
        // Tapping anywhere on the row toggles the box, which runs the listener above.
        holder.binding.getRoot().setOnClickListener(v -> holder.binding.checkbox.toggle());
    }

    @Override
    public int getItemCount() {
        return mHeadList.size();
    }

    /**
     * @return the ticked heads, in list order
     */
    public List<ActivityFeeHeads> getSelectedHeads() {
        // Walks the list rather than the set, so the result follows display order; a ticked head
        // that is no longer in the list is left out.
        List<ActivityFeeHeads> selectedHeads = new ArrayList<>();
        for (ActivityFeeHeads head : mHeadList) {
            if (mSelectedHeads.contains(head)) {
                selectedHeads.add(head);
            }
        }
        return selectedHeads;
    } // --- getSelectedHeads()

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemActivityFeeHeadBinding binding;

        ViewHolder(ItemActivityFeeHeadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
