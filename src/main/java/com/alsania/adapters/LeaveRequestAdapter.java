/*
 * Binds each leave request to a row that shows its date range, its session range and one status
 * label. getStatus turns the stored status, given either as a numeric code or as a word, into one
 * of four internal codes, and onBindViewHolder shows only the label for that code. The list is
 * held by reference, not copied.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemLeaveRequestBinding;
import com.alsania.models.LeaveRequestsBean;

import java.util.List;

/**
 * Leave requests of the child (FragmentLeaveRequest): dates, sessions and the one status label that matches
 * the request's LEAVESTATUS (approved, rejected, meet the headmaster, otherwise pending).
 */
public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so a row is never bound from it.
     */
    private final List<LeaveRequestsBean> mLeaveRequestsList;

    public LeaveRequestAdapter(List<LeaveRequestsBean> leaveRequestsList) {
        mLeaveRequestsList = leaveRequestsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLeaveRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemLeaveRequestBinding binding = holder.mBinding;
        LeaveRequestsBean leaveRequest = mLeaveRequestsList.get(position);

        // The values are joined as they are, so a null field prints as "null".
        binding.tvFromDateLeaveItem.setText("From : " + leaveRequest.getDateFrom());
        binding.tvToDateLeaveItem.setText("To : " + leaveRequest.getDateTo());
        binding.tvSessionLeaveItem.setText("Session : " + leaveRequest.getSessionFrom() + " - " + leaveRequest.getSessionTo());

        // All four labels are hidden first, because a recycled holder may still show the previous
        // request's status.
        binding.tvApprovedStatusLeaveItem.setVisibility(View.GONE);
        binding.tvRejectedStatusLeaveItem.setVisibility(View.GONE);
        binding.tvMeetHmStatusLeaveItem.setVisibility(View.GONE);
        binding.tvPendingStatusLeaveItem.setVisibility(View.GONE);
        // Any status that is not recognised falls to default and shows pending.
        switch (getStatus(leaveRequest.getLeaveStatus())) {
            case STATUS_APPROVED:
                binding.tvApprovedStatusLeaveItem.setVisibility(View.VISIBLE);
                break;
            case STATUS_REJECTED:
                binding.tvRejectedStatusLeaveItem.setVisibility(View.VISIBLE);
                break;
            case STATUS_MEET_HM:
                binding.tvMeetHmStatusLeaveItem.setVisibility(View.VISIBLE);
                break;
            default:
                binding.tvPendingStatusLeaveItem.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mLeaveRequestsList == null ? 0 : mLeaveRequestsList.size();
    }

    /**
     * Internal codes; their values equal the numeric LEAVESTATUS codes that getStatus accepts.
     */
    private static final int STATUS_PENDING = 0;
    private static final int STATUS_APPROVED = 1;
    private static final int STATUS_REJECTED = 2;
    private static final int STATUS_MEET_HM = 3;

    /**
     * LEAVESTATUS as a code ("0" pending, "1" approved, "2" rejected, "3" meet the headmaster) or as the
     * status word.
     */
    private static int getStatus(String leaveStatus) {
        // The value is trimmed and lowercased first, so " Approved " and "APPROVED" both match;
        // null is read as an empty string and ends as pending.
        String status = leaveStatus == null ? "" : leaveStatus.trim().toLowerCase();
        // Prefix tests accept both forms, such as "approve" and "approved"; the checks run in
        // order, so a value is tested for approval before rejection.
        if (status.equals("1") || status.startsWith("approve")) {
            return STATUS_APPROVED;
        } else if (status.equals("2") || status.startsWith("reject")) {
            return STATUS_REJECTED;
        } else if (status.equals("3") || status.startsWith("meet") || status.equals("hm")) {
            return STATUS_MEET_HM;
        }
        return STATUS_PENDING;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemLeaveRequestBinding mBinding;

        ViewHolder(ItemLeaveRequestBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
