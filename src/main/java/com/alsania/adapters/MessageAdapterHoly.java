/*
 * Shows paged messages in a RecyclerView in which null entries are loading rows, and lets a search
 * narrow them down. The full list belongs to the activity; performFiltering builds a separate
 * list, and getShownList serves whichever is current to counting, typing and binding. A data
 * observer drops the filter when notifyDataSetChanged comes from outside, and mIsPublishing keeps
 * the adapter's own notify after a search from undoing it. Which long messages are unfolded is
 * kept in a set keyed by object identity, so that state survives recycling and filtering.
 */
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
 * School messages, paged (ActivityMessagesHoly). The adapter shows the activity's own list; a null element is
 * the loading row of the next page. Each row shows the template (title), the message, and its date and time
 * with how long ago it was sent; a long message is folded to a few lines with "More" / "Less".
 * The search filter matches the title, the message, the date and the time.
 */
public class MessageAdapterHoly extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * A null entry gives VIEW_TYPE_LOADING, and every other entry gives VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /** Messages longer than this are folded to COLLAPSED_LINES lines. */
    private static final int LONG_MESSAGE_LENGTH = 150;
    /**
     * The line cap of a folded message; unfolded messages use Integer.MAX_VALUE.
     */
    private static final int COLLAPSED_LINES = 4;

    /**
     * Owned by the activity and not copied, so newly loaded pages appear here directly.
     */
    private final List<MessagesWithLimitBean> mMessagesList;

    /** Messages matching the search, or null while the full list is shown. */
    private List<MessagesWithLimitBean> mFilteredList;
    /**
     * True only around the notify in publishResults, so the observer keeps the new search result.
     */
    private boolean mIsPublishing = false;

    /** Messages the parent unfolded. */
    private final Set<MessagesWithLimitBean> mExpanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public MessageAdapterHoly(Context context, List<MessagesWithLimitBean> messagesList) {
        mMessagesList = messagesList;
        // A refresh by the activity (next page loaded) shows its full list again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only onChanged is handled, so range notifications leave an active filter in place.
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
        return new ItemViewHolder(ItemMessageDataBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no content to bind.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        final ItemMessageDataBinding binding = ((ItemViewHolder) holder).mBinding;
        final MessagesWithLimitBean message = getShownList().get(position);

        binding.tvTo.setText(message.getTemplate());
        // An empty or null template hides the title, and VISIBLE restores it on a recycled row.
        binding.tvTo.setVisibility(TextUtils.isEmpty(message.getTemplate()) ? View.GONE : View.VISIBLE);
        binding.tvDateTime.setText(getDateTimeText(message));
        binding.tvMessage.setText(message.getContent());
        // isNew is package-private and not static, so a subclass in this package can override it
        // to mark rows.
        binding.imgNew.setVisibility(isNew(message) ? View.VISIBLE : View.GONE);
        // Runs after the text is set because it resets tvMessage's line cap and the More listener,
        // which a recycled holder may still hold for another message.
        bindMore(binding, message);
    }

    /**
     * Whether the row is marked new; the message service sends no read state.
     */
    boolean isNew(MessagesWithLimitBean message) {
        return false;
    }

    @Override
    public int getItemCount() {
        return getShownList().size();
    }

    /**
     * "date time (5 minutes ago)"; the part in brackets only when the time could be read.
     */
    private static String getDateTimeText(MessagesWithLimitBean message) {
        // Plain string joining, so a null date or time prints as "null"; a date D, a time T and
        // timeAgo "5 minutes ago" give "D T (5 minutes ago)".
        String dateTime = message.getDate() + " " + message.getTime();
        if (!TextUtils.isEmpty(message.getTimeAgo())) {
            dateTime = dateTime + " (" + message.getTimeAgo() + ")";
        }
        return dateTime;
    }

    /**
     * Folds a long message to a few lines; "More" unfolds it, "Less" folds it again.
     */
    private void bindMore(final ItemMessageDataBinding binding, final MessagesWithLimitBean message) {
        String content = message.getContent();
        // The length is counted in characters, not rendered lines: a 150-character message never
        // folds even if it wraps past four lines, and a 151-character one always gets the toggle.
        if (content == null || content.length() <= LONG_MESSAGE_LENGTH) {
            binding.tvMore.setVisibility(View.GONE);
            // Lifting the cap and removing the listener undo what a recycled long-message row left
            // behind.
            binding.tvMessage.setMaxLines(Integer.MAX_VALUE);
            binding.tvMore.setOnClickListener(null);
            return;
        }
        binding.tvMore.setVisibility(View.VISIBLE);
        // Looked up by identity, so the state follows this bean object through scrolling and
        // searches, while a list rebuilt with new bean objects starts out folded.
        boolean isExpanded = mExpanded.contains(message);
        binding.tvMessage.setMaxLines(isExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        binding.tvMore.setText(isExpanded ? "Less" : "More");
        // The listener captures this binding and this message, and every bind replaces it, so a
        // recycled holder never toggles an earlier message.
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are changed in place without any notify, so the row is resized without
                // being bound again.
                if (mExpanded.contains(message)) {
                    mExpanded.remove(message);
                    binding.tvMessage.setMaxLines(COLLAPSED_LINES);
                    binding.tvMore.setText("More");
                } else {
                    mExpanded.add(message);
                    binding.tvMessage.setMaxLines(Integer.MAX_VALUE);
                    binding.tvMore.setText("Less");
                }
            }
        });
    }

    private static boolean matches(MessagesWithLimitBean message, String queryText) {
        return contains(message.getTemplate(), queryText) || contains(message.getContent(), queryText)
                || contains(message.getDate(), queryText) || contains(message.getTime(), queryText);
    }

    private static boolean contains(String text, String queryText) {
        return text != null && text.toLowerCase().contains(queryText);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns null values, which turns the filter off in
                // publishResults.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.values = null;
                    filterResults.count = mMessagesList.size();
                    return filterResults;
                }
                // Lowercase substring test; the loading row never matches.
                String queryText = charSequence.toString().toLowerCase();
                List<MessagesWithLimitBean> filteredList = new ArrayList<>();
                // The loop runs over a copy because performFiltering runs off the main thread,
                // where the shared list can change during iteration.
                for (MessagesWithLimitBean message : new ArrayList<>(mMessagesList)) {
                    if (message != null && matches(message, queryText)) {
                        filteredList.add(message);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A null result from an empty query switches back to the full list, including its
                // loading row.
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
