/*
 * Lists FeeStructure entries as head and total-fee pairs in a simple RecyclerView. Rows are
 * inflated from item_fee_structure, and the two text views are looked up once per holder.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.models.FeeStructure;

import java.util.List;

/**
 * The heads of a fee row and their amounts, in the fee structure popup.
 */
public class FeeStructureAdapter extends RecyclerView.Adapter<FeeStructureAdapter.ViewHolder> {

    private final Context mContext;
    private final List<FeeStructure> mFeeStructureList;

    public FeeStructureAdapter(Context context, List<FeeStructure> feeStructureList) {
        mContext = context;
        // Held by reference; the adapter reads it again on each bind.
        mFeeStructureList = feeStructureList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fee_structure, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeeStructure feeStructure = mFeeStructureList.get(position);
        holder.tvHead.setText(feeStructure.getHead());
        // The total is bound as the string the model gives, with no formatting.
        holder.tvTotalFee.setText(feeStructure.getTotalFee());
    }

    @Override
    public int getItemCount() {
        return mFeeStructureList.size();
    }

    /**
     * Caches the two text views so a rebind does no findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHead, tvTotalFee;

        ViewHolder(View itemView) {
            super(itemView);
            tvHead = itemView.findViewById(R.id.textViewHead);
            tvTotalFee = itemView.findViewById(R.id.textViewTotalFee);
        }
    }
}
