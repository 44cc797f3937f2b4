/*
 * Shows one RecyclerView list that mixes date headers and homework entries, and picks each row's
 * layout from the runtime type of the element. Each homework row holds its own horizontal
 * RecyclerView, whose ImageAdapter loads every photo URL with Glide. filter always walks a
 * snapshot of the starting list, so each query starts again from every row, and clearFilter
 * restores that snapshot. Both replace the shown list and redraw all of it. The header text and
 * subject initials come from static helpers of HomeworkAdapter.
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.databinding.DateHeaderBinding;
import com.alsania.databinding.HomeworkImageItemBinding;
import com.alsania.databinding.HorizontalHomeworkImageListItemBinding;
import com.alsania.models.HomeworkDate;
import com.alsania.models.ViewHomworkImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Homework-with-pictures list of FragmentHomeworksImage: HomeworkDate headers, each followed by the
 * ViewHomworkImage items of that date, with their pictures in a horizontal row.
 * filter(query) keeps the items whose subject, description or staff name contain the query, under their
 * headers; clearFilter() shows every row again.
 */
public class HomeworkImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes from getItemViewType; onCreateViewHolder treats any code other than
     * VIEW_TYPE_HEADER as an item.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Copied once in the constructor, so later changes to the caller's list never reach filter or
     * clearFilter.
     */
    private final List<Object> mOriginalList;
    /**
     * Starts as the caller's own list object and is replaced by a new list on every filter or
     * clearFilter call.
     */
    private List<Object> mItemList;
    private final Context mContext;

    public HomeworkImageAdapter(List<Object> itemList, Context context) {
        mOriginalList = new ArrayList<>(itemList);
        mItemList = itemList;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a HomeworkDate becomes an item row, which onBindViewHolder then
        // casts to ViewHomworkImage, so the list must hold only these two types.
        return mItemList.get(position) instanceof HomeworkDate ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(DateHeaderBinding.inflate(inflater, parent, false));
        }
        // The horizontal layout manager is set once per holder, not on every bind, because the
        // holder and its nested list are reused across rows.
        ItemViewHolder holder = new ItemViewHolder(HomeworkImageItemBinding.inflate(inflater, parent, false));
        holder.mBinding.horizontalRecyclerView.setLayoutManager(
                new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = mItemList.get(position);
        // The holder class always matches the view type that getItemViewType returned for this
        // position, so the cast in each branch holds.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mBinding.dateHeader.setText(
                    HomeworkAdapter.getHeaderText(((HomeworkDate) object).getDate()));
        } else {
            HomeworkImageItemBinding binding = ((ItemViewHolder) holder).mBinding;
            ViewHomworkImage homework = (ViewHomworkImage) object;
            binding.subjectInitials.setText(HomeworkAdapter.getSubjectInitials(homework.getSubject()));
            binding.subjectName.setText(homework.getSubject());
            binding.description.setText(homework.getDescription());
            binding.staffName.setText(homework.getStaffName());
            // An empty or null class name hides the label; the explicit VISIBLE in the other
            // branch undoes a GONE left behind by a recycled row.
            if (TextUtils.isEmpty(homework.getClassName())) {
                binding.text.setVisibility(View.GONE);
            } else {
                binding.text.setVisibility(View.VISIBLE);
                binding.text.setText(homework.getClassName());
            }
            List<String> photoUrls = homework.getPhotoUrls();
            if (photoUrls == null || photoUrls.isEmpty()) {
                binding.horizontalRecyclerView.setVisibility(View.GONE);
                // Detaching the adapter keeps a recycled holder from showing the previous
                // homework's pictures while it is hidden.
                binding.horizontalRecyclerView.setAdapter(null);
            } else {
                binding.horizontalRecyclerView.setVisibility(View.VISIBLE);
                // Each bind creates a new ImageAdapter that holds this homework's URL list by
                // reference.
                binding.horizontalRecyclerView.setAdapter(new ImageAdapter(mContext, photoUrls));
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
        // A null query becomes the empty string, which every non-null field contains, so it keeps
        // each homework that has at least one of the three fields set.
        String queryText = query == null ? "" : query.toLowerCase();
        List<Object> filteredList = new ArrayList<>();
        // currentHeader is the last date seen, and headerAdded makes that date appear only once,
        // just before its first match, so dates without a match drop out; for example, [D1, A, B,
        // D2, C] with only B and C matching gives [D1, B, D2, C].
        HomeworkDate currentHeader = null;
        boolean headerAdded = false;
        for (Object object : mOriginalList) {
            if (object instanceof HomeworkDate) {
                currentHeader = (HomeworkDate) object;
                headerAdded = false;
            } else if (object instanceof ViewHomworkImage) {
                ViewHomworkImage homework = (ViewHomworkImage) object;
                if (contains(homework.getSubject(), queryText) || contains(homework.getDescription(), queryText)
                        || contains(homework.getStaffName(), queryText)) {
                    // A matching homework that comes before any header is kept without one.
                    if (!headerAdded && currentHeader != null) {
                        filteredList.add(currentHeader);
                        headerAdded = true;
                    }
                    filteredList.add(homework);
                }
            }
        }
        mItemList = filteredList;
        // No per-position changes are worked out, so the whole list is redrawn.
        notifyDataSetChanged();
    } // --- filter()

    /**
     * Shows the full list again.
     */
    public void clearFilter() {
        // A new copy, so the shown list and the snapshot are never the same object.
        mItemList = new ArrayList<>(mOriginalList);
        notifyDataSetChanged();
    } // --- clearFilter()

    private static boolean contains(String text, String queryText) {
        // Null fields never match; the caller has already lowercased the query, so only the text
        // is lowercased here.
        return text != null && text.toLowerCase().contains(queryText);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final DateHeaderBinding mBinding;

        HeaderViewHolder(DateHeaderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final HomeworkImageItemBinding mBinding;

        ItemViewHolder(HomeworkImageItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * The pictures of one homework.
     */
    static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        private final Context mContext;
        private final List<String> mPhotoUrls;

        ImageAdapter(Context context, List<String> photoUrls) {
            mContext = context;
            mPhotoUrls = photoUrls;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(HorizontalHomeworkImageListItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // The same icon shows while the picture loads and if it fails to load; requests are
            // tied to the context given by the outer adapter.
            Glide.with(mContext).load(mPhotoUrls.get(position))
                    .placeholder(R.drawable.ic_image)
                    .error(R.drawable.ic_image)
                    .into(holder.mBinding.image);
        }

        @Override
        public int getItemCount() {
            // The outer adapter only creates this adapter for a non-null, non-empty URL list.
            return mPhotoUrls.size();
        }

        static class ImageViewHolder extends RecyclerView.ViewHolder {
            final HorizontalHomeworkImageListItemBinding mBinding;

            ImageViewHolder(HorizontalHomeworkImageListItemBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
