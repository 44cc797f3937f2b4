/*
 * Keeps the full place list apart from a shown list that filter refills from it, so a search never
 * loses places. The highlighted place is held by reference and survives filtering: it is
 * highlighted again whenever it is among the shown places. A tap records the place, redraws every
 * row to move the highlight, then calls the listener.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.databinding.ItemBoardingPlaceBinding;
import com.alsania.models.BoardingPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The boarding places of a bus route in the boarding place dialog, searchable by name. The tapped place is
 * highlighted and handed to the listener.
 */
public class BoardingAdapter extends RecyclerView.Adapter<BoardingAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BoardingPlace boardingPlace);
    }

    private final List<BoardingPlace> mBoardingPlaceList;
    /**
     * A copy, so filtering never alters the caller's list; the full list is kept as passed in.
     */
    private final List<BoardingPlace> mShownList;
    private final Context mContext;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * Null until the first tap, and again after resetSelection.
     */
    private BoardingPlace mSelectedPlace;

    public BoardingAdapter(List<BoardingPlace> boardingPlaceList, Context context, OnItemClickListener onItemClickListener) {
        mBoardingPlaceList = boardingPlaceList;
        mShownList = new ArrayList<>(boardingPlaceList);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new ViewHolder(ItemBoardingPlaceBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BoardingPlace boardingPlace = mShownList.get(position);
        // Compared by reference, so only the very object that was tapped is highlighted.
        boolean selected = boardingPlace == mSelectedPlace;
        holder.binding.textViewFieldItem.setText(boardingPlace.getBoardingPlace());
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.colorPrimary : R.color.white));
        holder.binding.textViewFieldItem.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.white : R.color.black));
        holder.itemView.setOnClickListener(v -> {
            mSelectedPlace = boardingPlace;
            // Every row is redrawn because the position of the previously highlighted row isn't
            // tracked.
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(boardingPlace);
        });
    }

    @Override
    public int getItemCount() {
        return mShownList.size();
    }

    /**
     * Shows only the places whose name contains the text (any case); an empty text shows them all.
     */
    public void filter(String text) {
        // A null text acts as empty. Example: " Hos" becomes "hos" and matches "Main Hospital".
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        mShownList.clear();
        // Places with no name are shown only while the query is empty.
        for (BoardingPlace boardingPlace : mBoardingPlaceList) {
            if (query.isEmpty() || (boardingPlace.getBoardingPlace() != null
                    && boardingPlace.getBoardingPlace().toLowerCase(Locale.getDefault()).contains(query))) {
                mShownList.add(boardingPlace);
            }
        }
        notifyDataSetChanged();
    } // --- filter()

    /**
     * Clears the highlighted place.
     */
    public void resetSelection() {
        mSelectedPlace = null;
        // Redraws every row so the old highlight disappears.
        notifyDataSetChanged();
    } // --- resetSelection()

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemBoardingPlaceBinding binding;

        ViewHolder(ItemBoardingPlaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
