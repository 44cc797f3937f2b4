/*
 * Shows one mixed list of HomeworkDate headers and Homework items, told apart by type. The
 * constructor keeps a copy of the full list. filter rebuilds the visible list from that copy and
 * keeps a header only when at least one item under it matches. clearFilter restores a fresh copy
 * of the full list. Headers show "Today" for the current date, and item rows show up to two
 * subject initials and the file name when there is one.
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.DateHeaderBinding;
import com.alsania.databinding.HomeworkItemBinding;
import com.alsania.models.Homework;
import com.alsania.models.HomeworkDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Homework list of FragmentHomeworks: HomeworkDate headers, each followed by the Homework items of that date.
 * filter(query) keeps the items whose subject, description or staff name contain the query, under their
 * headers; clearFilter() shows every row again.
 */
public class HomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * A copy taken once in the constructor; later changes to the caller's list never reach filter
     * or clearFilter.
     */
    private final List<Object> mOriginalList;
    /**
     * At first this is the caller's own list; after filtering it is a new list.
     */
    private List<Object> mItemList;

    public HomeworkAdapter(List<Object> itemList, Context context) {
        mOriginalList = new ArrayList<>(itemList);
        mItemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a HomeworkDate is treated as an item, and onBindViewHolder then
        // casts it to Homework, so the list must hold only these two types.
        return mItemList.get(position) instanceof HomeworkDate ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(DateHeaderBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(HomeworkItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = mItemList.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mBinding.dateHeader.setText(getHeaderText(((HomeworkDate) object).getDate()));
        } else {
            HomeworkItemBinding binding = ((ItemViewHolder) holder).mBinding;
            Homework homework = (Homework) object;
            binding.subjectInitials.setText(getSubjectInitials(homework.getSubjectName()));
            binding.subjectName.setText(homework.getSubjectName());
            binding.description.setText(homework.getDescription());
            binding.staffName.setText(homework.getName());
            // The file name of the homework, when it has one.
            String fileName = homework.getFileName();
            // An empty value, or the literal "null" or "NA" in any case, hides the file name.
            if (TextUtils.isEmpty(fileName) || fileName.equalsIgnoreCase("null") || fileName.equalsIgnoreCase("NA")) {
                binding.text.setVisibility(View.GONE);
            } else {
                binding.text.setVisibility(View.VISIBLE);
                binding.text.setText(fileName);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Keeps the homework whose subject, description or staff name contains the query (case ignored), each
     * under its date header.
     */
    public void filter(String query) {
        // toLowerCase without an argument uses the default locale. A null query becomes "", which
        // every non-null field contains, so every homework with a non-null field is kept.
        String queryText = query == null ? "" : query.toLowerCase();
        List<Object> filteredList = new ArrayList<>();
        HomeworkDate currentHeader = null;
        // headerAdded ensures a date's header is added once, just before its first match, and a
        // date with no matches is dropped. For example, [D1, Maths, English, D2, Science] with
        // "sci" gives [D2, Science].
        boolean headerAdded = false;
        for (Object object : mOriginalList) {
            if (object instanceof HomeworkDate) {
                currentHeader = (HomeworkDate) object;
                headerAdded = false;
            } else if (object instanceof Homework) {
                Homework homework = (Homework) object;
                if (contains(homework.getSubjectName(), queryText) || contains(homework.getDescription(), queryText)
                        || contains(homework.getName(), queryText)) {
                    // Matches that come before any header are added without one.
                    if (!headerAdded && currentHeader != null) {
                        filteredList.add(currentHeader);
                        headerAdded = true;
                    }
                    filteredList.add(homework);
                }
            }
        }
        mItemList = filteredList;
        notifyDataSetChanged();
    } // --- filter()

    /**
     * Shows the full list again.
     */
    public void clearFilter() {
        // A new copy each time, so later edits to the shown list cannot change the snapshot.
        mItemList = new ArrayList<>(mOriginalList);
        notifyDataSetChanged();
    } // --- clearFilter()

    private static boolean contains(String text, String queryText) {
        // A null field never matches, even for an empty query.
        return text != null && text.toLowerCase().contains(queryText);
    }

    /**
     * "Today" for today's date (dd/MM/yyyy, as the fragment compares it), otherwise the date as sent.
     */
    static String getHeaderText(String date) {
        // Today's date is formatted on each call, and the comparison is an exact string match, so
        // a date sent in any other format never shows "Today".
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        return today.equals(date) ? "Today" : date;
    }

    /**
     * First letters of up to two words of the subject, e.g. "Social Science" gives "SS".
     */
    static String getSubjectInitials(String subject) {
        if (subject == null || subject.trim().isEmpty()) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        // Words are split on runs of whitespace, and words starting with something other than a
        // letter or digit are skipped; for example "(Hindi) Literature" gives "L", and
        // "Environmental and Social Studies" stops at "EA".
        for (String word : subject.trim().split("\\s+")) {
            if (!word.isEmpty() && Character.isLetterOrDigit(word.charAt(0))) {
                initials.append(Character.toUpperCase(word.charAt(0)));
                if (initials.length() == 2) {
                    break;
                }
            }
        }
        return initials.toString();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final DateHeaderBinding mBinding;

        /**
         * Keeps the header's binding so rebinding only sets the date text.
         */
        HeaderViewHolder(DateHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final HomeworkItemBinding mBinding;

        ItemViewHolder(HomeworkItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
