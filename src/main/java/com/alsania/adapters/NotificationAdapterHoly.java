package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.databinding.ItemMessageDataBinding;
import com.alsania.databinding.ItemMessageProgressBarBinding;
import com.alsania.models.MessagesWithLimitBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * School notifications, paged (ActivityNotifications, FragmentNotification). The adapter shows the caller's own
 * list; a null element is the loading row of the next page. Each row shows the notification title, its text,
 * and its date and time with how long ago it was sent; a notification that arrived unread (status "0") is
 * marked new. The caller reports it read to the school when it loads it. A long text is folded with
 * "More" / "Less". The search filter matches the title, the text, the date and the time.
 */
public class NotificationAdapterHoly extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public static final String MODULE = "NotificationAdapterHoly";

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context mContext;
    private final List<MessagesWithLimitBean> mMessagesList;

    /** Notifications matching the search, or null while the full list is shown. */
    private List<MessagesWithLimitBean> mFilteredList;
    private boolean mIsPublishing = false;

    /** Notifications the parent unfolded. */
    private final Set<MessagesWithLimitBean> mExpanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public NotificationAdapterHoly(Context context, List<MessagesWithLimitBean> messagesList) {
        mContext = context;
        mMessagesList = messagesList;
        // A refresh by the caller (next page loaded) shows its full list again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (!mIsPublishing) {
                    mFilteredList = null;
                }
            }
        });
    }

    private List<MessagesWithLimitBean> getShownList() {
        return mFilteredList != null ? mFilteredList : mMessagesList;
    }

    @Override
    public int getItemViewType(int position) {
        return getShownList().get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(ItemMessageProgressBarBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemMessageDataBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        final ItemMessageDataBinding binding = ((ItemViewHolder) holder).mBinding;
        final MessagesWithLimitBean notification = getShownList().get(position);

        binding.tvTo.setText(notification.getTemplate());
        binding.tvTo.setVisibility(TextUtils.isEmpty(notification.getTemplate()) ? View.GONE : View.VISIBLE);
        binding.tvDateTime.setText(MessageAdapterHoly.getDateTimeText(notification));
        binding.tvMessage.setText(notification.getContent());
        // "0" = not read before this load
        binding.imgNew.setVisibility("0".equals(notification.getStatus()) ? View.VISIBLE : View.GONE);
        MessageAdapterHoly.bindMore(binding, notification, mExpanded);
    }

    @Override
    public int getItemCount() {
        return getShownList().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = null;
                    filterResults.count = mMessagesList.size();
                    return filterResults;
                }
                // Lowercase substring test; the loading row never matches.
                String queryText = charSequence.toString().toLowerCase();
                List<MessagesWithLimitBean> filteredList = new ArrayList<>();
                for (MessagesWithLimitBean notification : new ArrayList<>(mMessagesList)) {
                    if (notification != null && MessageAdapterHoly.matches(notification, queryText)) {
                        filteredList.add(notification);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (List<MessagesWithLimitBean>) filterResults.values;
                mIsPublishing = true;
                notifyDataSetChanged();
                mIsPublishing = false;
            }
        };
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemMessageDataBinding mBinding;

        ItemViewHolder(ItemMessageDataBinding binding) {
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
