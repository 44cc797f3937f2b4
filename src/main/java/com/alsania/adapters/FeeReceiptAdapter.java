/*
 * Shows one row per FeeReceipt: instalment name, amount, date and payment mode. The download and
 * view buttons do the same thing. Each builds the receipt's PDF address with getReceiptUrl and a
 * file name with getReceiptFileName, and hands both to the listener. The listener decides how the
 * file is fetched and shown.
 */
package com.alsania.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ItemFeeReceiptBinding;
import com.alsania.listeners.OnItemDownloadClickListener;
import com.alsania.models.FeeReceipt;

import java.util.List;

/**
 * The fee payments of a year, one receipt each. Both buttons hand the receipt's PDF address (the school service's
 * DownloadFeeReceipt, by school, student, receipt number, transaction, year and the year's id, which the screen
 * keeps on each receipt for it) and a file name to the screen, which downloads it.
 */
public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.ViewHolder> {

    private final Context mContext;
    private final List<FeeReceipt> mFeeReceiptList;
    private final OnItemDownloadClickListener mOnItemDownloadClickListener;

    public FeeReceiptAdapter(Context context, List<FeeReceipt> feeReceiptList,
                             OnItemDownloadClickListener onItemDownloadClickListener) {
        mContext = context;
        // Held by reference; changes need a notify call before they show.
        mFeeReceiptList = feeReceiptList;
        mOnItemDownloadClickListener = onItemDownloadClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFeeReceiptBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FeeReceipt feeReceipt = mFeeReceiptList.get(position);
        holder.binding.textViewInstallment.setText(feeReceipt.getFrequencyName());
        holder.binding.textViewAmount.setText(feeReceipt.getFeePaidAmount());
        holder.binding.textViewDate.setText(feeReceipt.getPaymentDate());
        holder.binding.textViewMethod.setText(feeReceipt.getPaymentMode());

        // Both listeners are set again on every bind, so a recycled row always acts on its current
        // receipt.
        holder.binding.buttonDownlaod.setOnClickListener(v -> mOnItemDownloadClickListener.onItemClick(
                getReceiptUrl(feeReceipt), getReceiptFileName(feeReceipt)));
        holder.binding.buttonViewReceipt.setOnClickListener(v -> mOnItemDownloadClickListener.onItemClick(
                getReceiptUrl(feeReceipt), getReceiptFileName(feeReceipt)));
    }

    @Override
    public int getItemCount() {
        return mFeeReceiptList.size();
    }

    private String getReceiptUrl(FeeReceipt feeReceipt) {
        // Every query value is passed through Uri.encode. The student id comes from the receipt
        // itself, while the school code is the AppUtils global.
        return AppUtils.G_SERVICE_URL + "DownloadFeeReceipt?SchoolCode=" + Uri.encode(AppUtils.G_SCHOOLCODE)
                + "&Studentid=" + Uri.encode(feeReceipt.getStudentId())
                + "&ReceiptNo=" + Uri.encode(feeReceipt.getReceiptNo())
                + "&TransactionId=" + Uri.encode(feeReceipt.getTransactionId())
                + "&Acyear=" + Uri.encode(feeReceipt.getAccYear())
                + "&AcyearId=" + Uri.encode(feeReceipt.getAcademicYearId());
    }

    private String getReceiptFileName(FeeReceipt feeReceipt) {
        // For example receipt number "105" gives "FeeReceipt_105"; a null number gives
        // "FeeReceipt_null" by string concatenation.
        return "FeeReceipt_" + feeReceipt.getReceiptNo();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemFeeReceiptBinding binding;

        ViewHolder(ItemFeeReceiptBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
