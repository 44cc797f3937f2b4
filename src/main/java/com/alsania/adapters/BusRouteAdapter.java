/*
 * Applies the boarding places' search-and-highlight scheme to routes. filter rebuilds the shown
 * list from the untouched full list. The tapped route is kept by reference and highlighted
 * wherever it appears, and each tap redraws all rows before the listener runs, so the route dialog
 * can move on to that route's places.
 */
package com.alsania.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.databinding.ItemFieldRbBinding;
import com.alsania.models.TrsRoute;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The bus routes in the route dialog, searchable by name. The tapped route is highlighted and handed to the
 * listener, which goes on to its boarding places.
 */
public class BusRouteAdapter extends RecyclerView.Adapter<BusRouteAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(TrsRoute busRoute);
    }

    private final List<TrsRoute> mBusRouteList;
    /**
     * A separate copy, so filtering only ever clears and refills this list and never the caller's.
     */
    private final List<TrsRoute> mShownList;
    private final Context mContext;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * Null until a route is tapped, and again after resetSelection; filtering leaves it as it is.
     */
    private TrsRoute mSelectedRoute;

    public BusRouteAdapter(List<TrsRoute> busRouteList, Context context, OnItemClickListener onItemClickListener) {
        mBusRouteList = busRouteList;
        mShownList = new ArrayList<>(busRouteList);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new ViewHolder(ItemFieldRbBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TrsRoute busRoute = mShownList.get(position);
        // Reference equality: only the object that was tapped is highlighted, even if another
        // route has the same name.
        boolean selected = busRoute == mSelectedRoute;
        holder.binding.textViewFieldItem.setText(busRoute.getStrTrsRouetName());
        holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(mContext,
                selected ? R.color.colorPrimary : R.color.white));
        holder.binding.textViewFieldItem.setTextColor(ContextCompat.getColor(mContext,
                selected ? R.color.white : R.color.black));
        holder.itemView.setOnClickListener(v -> {
            mSelectedRoute = busRoute;
            // A full redraw, because the previously highlighted row's position isn't stored.
            notifyDataSetChanged();
            mOnItemClickListener.onItemClick(busRoute);
        });
    }

    @Override
    public int getItemCount() {
        return mShownList.size();
    }

    /**
     * Shows only the routes whose name contains the text (any case); an empty text shows them all.
     */
    public void filter(String text) {
        // Trimmed and lowercased with the default locale, and null becomes empty. Example: "  Ro"
        // becomes "ro" and matches "North Road".
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        mShownList.clear();
        // A route with a null name is kept only while the query is empty.
        for (TrsRoute busRoute : mBusRouteList) {
            if (query.isEmpty() || (busRoute.getStrTrsRouetName() != null
                    && busRoute.getStrTrsRouetName().toLowerCase(Locale.getDefault()).contains(query))) {
                mShownList.add(busRoute);
            }
        }
        notifyDataSetChanged();
    } // --- filter()

    /**
     * Clears the highlighted route.
     */
    public void resetSelection() {
        mSelectedRoute = null;
        // Redraws every row so the previous highlight is removed.
        notifyDataSetChanged();
    } // --- resetSelection()

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemFieldRbBinding binding;

        ViewHolder(ItemFieldRbBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
