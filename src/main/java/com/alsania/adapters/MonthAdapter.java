/*
 * Shows month cells in a RecyclerView and keeps one selected position that decides each cell's
 * colours. Both taps and the startup selection go through selectPosition and then centrePosition.
 * A tap selects the month, centres it and then reports its id to the listener.
 * scrollToCurrentMonth does the first two steps for the month whose id matches today's "MM" and
 * reports nothing. Centring needs the RecyclerView passed in through setRecyclerView; without it,
 * selection still works but the strip never scrolls.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.databinding.ItemMonthLayoutBinding;
import com.alsania.models.MonthModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The horizontal strip of months on the lesson plan and weekly plan screens. The chosen month is highlighted;
 * tapping a month chooses it and reports its id ("01".."12").
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

    /**
     * Receives the id of a tapped month after the adapter has already highlighted and centred that
     * cell.
     */
    public interface OnMonthClickListener {
        void onMonthClick(String monthId);
    }

    private final List<MonthModel> mMonthList;
    private final OnMonthClickListener mOnMonthClickListener;
    /**
     * Null until setRecyclerView is called; centrePosition does nothing while it is null.
     */
    private RecyclerView mRecyclerView;
    /**
     * Index of the highlighted month, or NO_POSITION before any choice; since a single index is
     * kept, at most one cell is highlighted.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public MonthAdapter(List<MonthModel> monthList, OnMonthClickListener onMonthClickListener) {
        mMonthList = monthList;
        mOnMonthClickListener = onMonthClickListener;
    }

    /**
     * The strip this adapter is shown in, used to centre a month.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMonthLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MonthModel month = mMonthList.get(position);
        // Every bind recomputes both colours from mSelectedPosition, so a recycled holder never
        // keeps the highlight of the month it showed before.
        boolean selected = position == mSelectedPosition;
        holder.binding.monthNameTextView.setText(month.getMonthName());
        holder.binding.getRoot().setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.colorPrimary : R.color.white));
        holder.binding.monthNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.white : R.color.black));
        // The click reads the holder's adapter position at tap time instead of using the bound
        // position, which can be stale after other items change.
        holder.itemView.setOnClickListener(v -> {
            int clickedPosition = holder.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example while it is
            // being removed; the tap is dropped.
            if (clickedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectPosition(clickedPosition);
            centrePosition(clickedPosition);
            // The listener is called without a null check, so the constructor must be given one.
            mOnMonthClickListener.onMonthClick(mMonthList.get(clickedPosition).getMonthId());
        });
    }

    @Override
    public int getItemCount() {
        return mMonthList.size();
    }

    /**
     * Highlights today's month and centres it in the strip. The screen loads that month itself, so no click is
     * reported.
     */
    public void scrollToCurrentMonth() {
        // Locale.US keeps the two digits ASCII, so "03" matches the month ids whatever the device
        // language is.
        String currentMonthId = new SimpleDateFormat("MM", Locale.US).format(Calendar.getInstance().getTime());
        // Linear search; if no month carries today's id, nothing is selected or scrolled.
        for (int i = 0; i < mMonthList.size(); i++) {
            if (currentMonthId.equals(mMonthList.get(i).getMonthId())) {
                selectPosition(i);
                centrePosition(i);
                return;
            }
        }
    } // --- scrollToCurrentMonth()

    private void selectPosition(int position) {
        // Both the old and the new cell are rebound, so the old one loses its colours; choosing
        // the same month again just rebinds that cell twice.
        int previous = mSelectedPosition;
        mSelectedPosition = position;
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    private void centrePosition(final int position) {
        if (mRecyclerView == null) {
            return;
        }
        // After layout the strip and the month cells have their widths.
        mRecyclerView.post(() -> {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // The first attached child's width stands for every cell's width; with no children
                // it is 0, and the month's left edge then lands at the strip's middle.
                int itemWidth = mRecyclerView.getChildCount() > 0 ? mRecyclerView.getChildAt(0).getWidth() : 0;
                // Example: a strip 1080 px wide and a cell 200 px wide give an offset of 440, so
                // the cell spans 440 to 640 and its centre, 540, matches the strip's centre. If a
                // cell is wider than the strip, Math.max clamps the offset to 0.
                int offset = (mRecyclerView.getWidth() - itemWidth) / 2;
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, Math.max(offset, 0));
            } else {
                // Other layout managers only bring the month into view, without centring it.
                mRecyclerView.scrollToPosition(position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemMonthLayoutBinding binding;

        ViewHolder(ItemMonthLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
