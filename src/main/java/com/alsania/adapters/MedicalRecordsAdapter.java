/*
 * Shows clinic records in a paged RecyclerView in which null entries are loading rows. Until a
 * search runs, the adapter reads the fragment's list directly; a search builds a separate filtered
 * list, and getShownList serves whichever is current to counting, typing and binding. A data
 * observer drops the filter whenever notifyDataSetChanged comes from outside, and mIsPublishing
 * marks the adapter's own notify so that a new search result survives it. After each search the
 * adapter also switches between the recycler view and the no-data text it was given.
 */
package com.alsania.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemMessageProgressBarBinding;
import com.alsania.databinding.ItemStudentMedicalRecordBinding;
import com.alsania.models.MedicalRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Clinic visits of the child (FragmentMedicalRecords). The adapter shows the fragment's own list; a null
 * element is the loading row of the next page. The search filter matches the date, the health complaint,
 * the action taken and the medicine given, and shows the "no records" text in place of the list when nothing
 * matches.
 */
public class MedicalRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /**
     * Owned by the fragment and not copied, so newly loaded pages appear here directly.
     */
    private final List<MedicalRecordBean> mMedicalRecordList;
    /**
     * These two views are only switched between VISIBLE and GONE after a search; the adapter never
     * inflates them.
     */
    private final RecyclerView mRecyclerView;
    private final TextView mTvNoData;

    /** Records matching the search, or null while the full list is shown. */
    private List<MedicalRecordBean> mFilteredList;
    /**
     * True only during the notify in publishResults, so the observer leaves that result in place.
     */
    private boolean mIsPublishing = false;

    public MedicalRecordsAdapter(List<MedicalRecordBean> medicalRecordList, RecyclerView recyclerView,
                                 TextView tvNoData) {
        mMedicalRecordList = medicalRecordList;
        mRecyclerView = recyclerView;
        mTvNoData = tvNoData;
        // A refresh by the fragment (next page loaded) shows its full list again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only onChanged is handled, so range notifications such as notifyItemInserted leave
            // an active filter in place.
            @Override
            public void onChanged() {
                if (!mIsPublishing) {
                    mFilteredList = null;
                }
            }
        });
    }

    private List<MedicalRecordBean> getShownList() {
        return mFilteredList != null ? mFilteredList : mMedicalRecordList;
    }

    @Override
    public int getItemViewType(int position) {
        // A filtered list never contains null, so the loading row only appears while the full list
        // is shown.
        return getShownList().get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(ItemMessageProgressBarBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemStudentMedicalRecordBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemStudentMedicalRecordBinding binding = ((ItemViewHolder) holder).mBinding;
        MedicalRecordBean record = getShownList().get(position);

        binding.tvDate.setText(record.getDate());
        binding.tvReason.setText(record.getHealth());

        // Action taken and medicine given are shown only when the record has them.
        boolean hasAction = hasValue(record.getActionTaken());
        // The text is set even when it is about to be hidden, so a later VISIBLE never shows a
        // stale value from a recycled row.
        binding.tvActionTaken.setText(record.getActionTaken());
        int actionVisibility = hasAction ? View.VISIBLE : View.GONE;
        // The container, label, colon and value are hidden together, so no bare label is left
        // behind.
        binding.lytActionTaken.setVisibility(actionVisibility);
        binding.labelActionTaken.setVisibility(actionVisibility);
        binding.tvActionTakenColon.setVisibility(actionVisibility);
        binding.tvActionTaken.setVisibility(actionVisibility);

        boolean hasMedicine = hasValue(record.getMedicineGiven());
        binding.tvGivenMedicine.setText(record.getMedicineGiven());
        int medicineVisibility = hasMedicine ? View.VISIBLE : View.GONE;
        binding.lytGivenMedicine.setVisibility(medicineVisibility);
        binding.labelGivenMedicine.setVisibility(medicineVisibility);
        binding.tvGivenMedicineColon.setVisibility(medicineVisibility);
        binding.tvGivenMedicine.setVisibility(medicineVisibility);
    }

    @Override
    public int getItemCount() {
        return getShownList().size();
    }

    private static boolean hasValue(String text) {
        // The literal "null" in any case counts as missing, as do null and empty strings;
        // "Paracetamol" passes, while "NULL" does not.
        return !TextUtils.isEmpty(text) && !text.equalsIgnoreCase("null");
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns null values, which publishResults stores, turning the
                // filter off and showing the full list again, loading row included.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = null;
                    filterResults.count = mMedicalRecordList.size();
                    return filterResults;
                }
                // Lowercase substring test; the loading row never matches.
                String queryText = charSequence.toString().toLowerCase();
                List<MedicalRecordBean> filteredList = new ArrayList<>();
                // The loop runs over a copy because performFiltering runs off the main thread,
                // where the shared list can change during iteration.
                for (MedicalRecordBean record : new ArrayList<>(mMedicalRecordList)) {
                    if (record == null) {
                        continue;
                    }
                    if (contains(record.getDate(), queryText) || contains(record.getHealth(), queryText)
                            || contains(record.getActionTaken(), queryText)
                            || contains(record.getMedicineGiven(), queryText)) {
                        filteredList.add(record);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Stores null or the matching list; the count in the results is not read here.
                mFilteredList = (List<MedicalRecordBean>) filterResults.values;
                mIsPublishing = true;
                notifyDataSetChanged();
                mIsPublishing = false;

                // The empty text takes the place of the list when no record matches.
                if (getShownList().size() == 0) {
                    // After an empty query the full list is shown, so the text only stays visible
                    // if the fragment's own list is empty.
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private static boolean contains(String text, String queryText) {
        // Null fields never match; the caller has already lowercased the query.
        return text != null && text.toLowerCase().contains(queryText);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemStudentMedicalRecordBinding mBinding;

        ItemViewHolder(ItemStudentMedicalRecordBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(ItemMessageProgressBarBinding binding) {
            super(binding.getRoot());
        }
    }
}
