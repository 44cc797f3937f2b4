/*
 * Lists exams in the picker dialog and filters them by name with Android's Filter. mExamList is
 * the full list and never changes. mShownList is what is displayed, and publishResults replaces it
 * with the full list or a list of matches. After each filter run the adapter toggles between the
 * RecyclerView and the "no data" text from the size of the result. A tap passes the exam's id, not
 * its position, to the listener.
 */
package com.alsania.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemListViewBinding;
import com.alsania.listeners.OnItemValueListener;
import com.alsania.models.Exam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The exams of the exam picker dialog, searchable by name. A tapped exam's id goes to the listener. When no exam
 * matches the search, the dialog's "no data" text takes the place of the list.
 */
public class ExamNameAdapter extends RecyclerView.Adapter<ExamNameAdapter.ViewHolder> implements Filterable {

    private final List<Exam> mExamList;
    /**
     * Starts as the same list object as mExamList and is replaced by each filter result.
     */
    private List<Exam> mShownList;
    private final OnItemValueListener mOnItemValueListener;
    private final RecyclerView mRecyclerView;
    private final TextView mTvNoData;

    public ExamNameAdapter(List<Exam> examList, OnItemValueListener onItemValueListener, RecyclerView recyclerView,
                           TextView tvNoData) {
        mExamList = examList;
        mShownList = examList;
        mOnItemValueListener = onItemValueListener;
        mRecyclerView = recyclerView;
        mTvNoData = tvNoData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Exam exam = mShownList.get(position);
        holder.binding.tvListItem.setText(exam.getExamName());
        // The id is captured per bind, so after filtering a tap still reports the exam shown in
        // that row.
        holder.itemView.setOnClickListener(v -> mOnItemValueListener.onItemValueClick(exam.getExamId()));
    }

    @Override
    public int getItemCount() {
        return mShownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or blank query restores the full list.
                if (charSequence == null || charSequence.toString().trim().length() == 0) {
                    filterResults.values = mExamList;
                    filterResults.count = mExamList.size();
                } else {
                    // The match is a case-insensitive substring in the default locale; for example
                    // "term" matches "Mid Term". An exam with a null name never matches.
                    String query = charSequence.toString().trim().toLowerCase(Locale.getDefault());
                    List<Exam> matches = new ArrayList<>();
                    // performFiltering runs on a worker thread, so mExamList should not be changed
                    // while a filter is pending.
                    for (Exam exam : mExamList) {
                        if (exam.getExamName() != null
                                && exam.getExamName().toLowerCase(Locale.getDefault()).contains(query)) {
                            matches.add(exam);
                        }
                    }
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so the adapter and the views are changed
                // there.
                mShownList = (List<Exam>) filterResults.values;
                notifyDataSetChanged();
                // With zero matches the list is hidden and the "no data" text takes its place; any
                // match reverses this.
                if (mShownList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemListViewBinding binding;

        ViewHolder(ItemListViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
