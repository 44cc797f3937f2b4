/*
 * Shows either the fragment's list or the filtered matches, as chosen by getShownList, and turns
 * row taps into three outcomes: play, download, or read aloud. A data observer on the adapter
 * drops the filter on any outside refresh. publishResults sets mIsPublishing around its own
 * refresh, so the matches survive it. Row actions report the row's index in the full list, found
 * with indexOf. The speech engine is created on first use and shut down when the list detaches.
 */
package com.alsania.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.TTSManager;
import com.alsania.databinding.ItemMessageProgressBarBinding;
import com.alsania.databinding.ItemVoiceMessageBinding;
import com.alsania.listeners.OnRecyclerItemClickListenerWithFlag;
import com.alsania.models.BoardData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the notice board (FragmentAllCommunication): messages, circulars and voice messages in one feed.
 * The adapter shows the fragment's own list; a null element is the loading row.
 * <p>
 * A voice message (TYPE "3") is played through the fragment ("audio"); a row with a file offers its download
 * ("download"). The index handed back is always the row's position in the fragment's full list, also while a
 * search filter is shown. Tapping any other row reads its text aloud in the language picked from the
 * languageMap (display name to language code).
 */
public class AllCommunicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    /** Type of the board item that is a voice message. */
    private static final String TYPE_VOICE = "3";

    private final Context mContext;
    private final List<BoardData> mBoardDataList;
    private final OnRecyclerItemClickListenerWithFlag mListener;
    /**
     * Maps display name to language code; a null or empty map turns reading aloud off.
     */
    private final Map<String, String> mLanguageMap;

    /** Rows matching the search, or null while the full list is shown. */
    private List<BoardData> mFilteredList;
    /**
     * True only inside publishResults, while its own notifyDataSetChanged runs.
     */
    private boolean mIsPublishing = false;

    private TTSManager mTtsManager;

    public AllCommunicationAdapter(Context context, List<BoardData> boardDataList,
                                   OnRecyclerItemClickListenerWithFlag listener, Map<String, String> languageMap) {
        mContext = context;
        mBoardDataList = boardDataList;
        mListener = listener;
        mLanguageMap = languageMap;
        // The fragment refreshes with notifyDataSetChanged after loading or clearing the search; that always
        // shows its full list again. Only the filter's own refresh keeps the matches.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // notifyDataSetChanged calls this observer synchronously, so the flag is still set
                // when the filter's own refresh arrives.
                if (!mIsPublishing) {
                    mFilteredList = null;
                }
            }
        });
    }

    /**
     * mFilteredList is only ever replaced as a whole, so switching between matches and the full
     * list takes one assignment.
     */
    private List<BoardData> getShownList() {
        return mFilteredList != null ? mFilteredList : mBoardDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the shown list; a filtered list never holds null, so it has no
        // loading row.
        return getShownList().get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(ItemMessageProgressBarBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemVoiceMessageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemVoiceMessageBinding binding = ((ItemViewHolder) holder).mBinding;
        final BoardData data = getShownList().get(position);

        binding.textViewContent.setText(data.getContent());
        binding.textViewDate.setText(data.getSentDate());
        binding.textViewTime.setText(data.getSentTime());
        // "0" = not yet viewed (for a voice message: not yet played)
        binding.newMessage.setVisibility("0".equals(data.getViewStatus()) ? View.VISIBLE : View.GONE);

        final boolean isVoice = TYPE_VOICE.equals(data.getType());
        // hasFile only matters for rows that aren't voice messages; a voice row shows the play
        // icon even without a file path.
        final boolean hasFile = !TextUtils.isEmpty(data.getFilePath());
        if (isVoice) {
            binding.playAudio.setVisibility(View.VISIBLE);
            binding.playAudio.setImageResource(R.drawable.ic_play);
        } else if (hasFile) {
            binding.playAudio.setVisibility(View.VISIBLE);
            binding.playAudio.setImageResource(R.drawable.ic_downloads);
        } else {
            binding.playAudio.setVisibility(View.GONE);
        }

        binding.playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A voice row's button reports "audio"; any other row's visible button reports
                // "download".
                onItemAction(data, isVoice ? "audio" : "download");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a voice row plays it, just like its button; other rows open the
                // language menu rather than downloading.
                if (isVoice) {
                    onItemAction(data, "audio");
                } else {
                    showLanguageMenu(v, data.getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getShownList().size();
    }

    /**
     * Hands the row to the fragment with its index in the fragment's full list.
     */
    private void onItemAction(BoardData data, String content) {
        // indexOf searches the full list, so the index stays right while a filter is shown. A row
        // that has since left the list gives -1, and the tap is dropped.
        int index = mBoardDataList.indexOf(data);
        if (index >= 0 && mListener != null) {
            mListener.onRecyclerItemClick(index, content, data);
        }
    } // --- onItemAction()

    /**
     * Lets the parent pick a language of the languageMap and reads the text aloud in it.
     */
    private void showLanguageMenu(View anchor, final String text) {
        // With empty text, or no languages to offer, no menu opens.
        if (TextUtils.isEmpty(text) || mLanguageMap == null || mLanguageMap.isEmpty()) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(mContext, anchor);
        // The names are copied to a list once, and each menu item's id is its index in that list,
        // so a click maps back to the same name whatever the map's order.
        final List<String> languageNames = new ArrayList<>(mLanguageMap.keySet());
        for (int i = 0; i < languageNames.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, languageNames.get(i));
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            // Example: item id 1 is the second name, and that name's code from the map goes to the
            // speaker.
            speak(text, mLanguageMap.get(languageNames.get(item.getItemId())));
            return true;
        });
        popupMenu.show();
    } // --- showLanguageMenu()

    /**
     * Reads the text aloud. The engine is started on first use and lives as long as the list does.
     */
    private void speak(String text, String languageCode) {
        if (mTtsManager == null) {
            // Created lazily, so a list that nobody reads aloud never starts the speech engine.
            mTtsManager = new TTSManager(mContext);
        }
        mTtsManager.speak(text, languageCode);
    } // --- speak()

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The engine is shut down and cleared, so after a later attach the first tap builds a new
        // one.
        if (mTtsManager != null) {
            mTtsManager.shutdown();
            mTtsManager = null;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Matching is a lowercase substring test on the content, the date, the time and the filter
                // text of each row; the loading row never matches.
                String queryText = charSequence == null ? "" : charSequence.toString().toLowerCase();
                List<BoardData> filteredList = new ArrayList<>();
                // performFiltering runs on a worker thread, so it iterates a copy of the list
                // rather than the fragment's live one.
                for (BoardData data : new ArrayList<>(mBoardDataList)) {
                    if (data == null) {
                        continue;
                    }
                    if (contains(data.getContent(), queryText) || contains(data.getSentDate(), queryText)
                            || contains(data.getSentTime(), queryText) || contains(data.getFilter(), queryText)) {
                        filteredList.add(data);
                    }
                }
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty query publishes null, which returns to the full list, loading row
                // included, rather than to an all-matching copy.
                mFilteredList = (charSequence == null || charSequence.length() == 0)
                        ? null : (List<BoardData>) filterResults.values;
                // The flag stops the observer from wiping the matches just set.
                mIsPublishing = true;
                notifyDataSetChanged();
                mIsPublishing = false;
            }
        };
    }

    private static boolean contains(String text, String queryText) {
        // Lowercases with the default locale, the same way as the query; a null field never
        // matches.
        return text != null && text.toLowerCase().contains(queryText);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ItemVoiceMessageBinding mBinding;

        ItemViewHolder(ItemVoiceMessageBinding binding) {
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
