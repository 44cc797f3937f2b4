/*
 * Binds TwoWayUpdate entries to rows of message text and posting time. It reuses
 * TwoWayReplysAdapter.formatDateTime, so both lists of a two-way message show times in the same
 * format. The list is held by reference, and a null list shows no rows.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemTwoWayContentsBinding;
import com.alsania.models.TwoWayUpdate;

import java.util.List;

/**
 * Follow-ups the school posted on a two-way message (ActivityViewTwoMessage): the text and when it was posted.
 */
public class TwoWayUpdatesAdapter extends RecyclerView.Adapter<TwoWayUpdatesAdapter.ViewHolder> {

    private final List<TwoWayUpdate> mUpdateList;

    public TwoWayUpdatesAdapter(List<TwoWayUpdate> updateList) {
        mUpdateList = updateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTwoWayContentsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Items are read by position, so the list must keep the size getItemCount reported until
        // the adapter is notified of a change.
        TwoWayUpdate update = mUpdateList.get(position);
        holder.mBinding.tvMessage.setText(update.getMessage());
        // A null time shows as an empty label, because formatDateTime returns "" for it.
        holder.mBinding.tvUpdateDateTime.setText(TwoWayReplysAdapter.formatDateTime(update.getDateTime()));
    }

    @Override
    public int getItemCount() {
        return mUpdateList == null ? 0 : mUpdateList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTwoWayContentsBinding mBinding;

        ViewHolder(ItemTwoWayContentsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
