/*
 * Binds TwoWayReply entries to rows showing the child label, which is hidden when empty, the
 * message text and a Firestore Timestamp turned into text. That text comes from formatDateTime,
 * which TwoWayUpdatesAdapter calls too, so replies and updates show their times the same way. A
 * null list counts as empty.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemTwoWayCommentsBinding;
import com.alsania.models.TwoWayReply;
import com.google.firebase.Timestamp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The parent's replies to a two-way message (ActivityViewTwoMessage): who replied (child and class), the reply
 * and when it was sent. The list is the activity's own, refilled by its Firestore listener.
 */
public class TwoWayReplysAdapter extends RecyclerView.Adapter<TwoWayReplysAdapter.ViewHolder> {

    private final List<TwoWayReply> mReplyList;

    public TwoWayReplysAdapter(List<TwoWayReply> replyList) {
        mReplyList = replyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTwoWayCommentsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TwoWayReply reply = mReplyList.get(position);
        holder.mBinding.tvReply.setText(reply.getChild());
        // An empty or null child hides the label so the row keeps no blank line, and a recycled
        // row shows its label again when the next reply has one.
        holder.mBinding.tvReply.setVisibility(reply.getChild() == null || reply.getChild().isEmpty()
                ? View.GONE : View.VISIBLE);
        holder.mBinding.tvMessage.setText(reply.getMessage());
        // A missing time leaves the label empty instead of failing.
        holder.mBinding.sentTime.setText(formatDateTime(reply.getDateTime()));
    }

    @Override
    public int getItemCount() {
        return mReplyList == null ? 0 : mReplyList.size();
    }

    /**
     * e.g. "05/03/2024 09:30 AM"; "" when the time is missing.
     */
    static String formatDateTime(Timestamp timestamp) {
        if (timestamp == null) {
            return "";
        }
        // A new formatter is made on each call, so callers never share SimpleDateFormat state. The
        // time is shown in the device's default time zone, and hh with a gives 12-hour time, so
        // 21:30 shows as "09:30 PM" under an English locale. The locale also sets the AM/PM text.
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(timestamp.toDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTwoWayCommentsBinding mBinding;

        ViewHolder(ItemTwoWayCommentsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
