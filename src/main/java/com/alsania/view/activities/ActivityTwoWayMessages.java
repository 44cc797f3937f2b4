/*
 * Reads every document of the school's Firestore collection on each load, turns each one into a
 * TwoWayMessage and shows them in a list that is rebuilt each time. Loading happens when the
 * screen opens and on every swipe-to-refresh. A failed read shows the same empty state as an empty
 * collection, and tapping a row passes that message to the detail screen.
 */
package com.alsania.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.databinding.ActivityTwoWayMessagesBinding;
import com.alsania.databinding.ItemTwoWayMessageBinding;
import com.alsania.models.TwoWayMessage;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's two-way messages (Firestore "TwoWayMessages_&lt;school code&gt;"); a message opens
 * ActivityViewTwoMessage, where the parent reads its updates and replies.
 */
public class ActivityTwoWayMessages extends AppCompatActivity {

    public static final String MODULE = "ActivityTwoWayMessages";
    public static String TAG = "";

    private Context mContext;
    private ActivityTwoWayMessagesBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        mContext = this;
        mBinding = ActivityTwoWayMessagesBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.toolbarTwoWayMessages.setTitle("Two-Way Messages");
        mBinding.toolbarTwoWayMessages.setNavigationIcon(R.drawable.ic_arrow_back_24d);
        mBinding.toolbarTwoWayMessages.setNavigationOnClickListener(v -> onBackPressed());
        // Shown only when the loaded list is empty; showMessages toggles it.
        mBinding.textViewNoMessages.setText("No messages");
        mBinding.recyclerViewTwoWayMessages.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.swipeRefreshTwoWayMessages.setOnRefreshListener(() -> {
            // The swipe indicator stops at once instead of waiting for the read; the list changes
            // when the reply arrives.
            mBinding.swipeRefreshTwoWayMessages.setRefreshing(false);
            loadMessages();
        });
        loadMessages();
    }

    private void loadMessages() {
        TAG = "loadMessages";
        Log.d(MODULE, TAG);
        // When offline, nothing is read and the list on screen stays as it was.
        if (!AppUtils.isOnline(mContext)) {
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
            return;
        }
        // The collection name ends in the school code, so code 1234 reads "TwoWayMessages_1234".
        // The whole collection is fetched with no filter and no sort.
        FirebaseFirestore.getInstance().collection("TwoWayMessages_" + AppUtils.G_SCHOOLCODE).get()
                .addOnSuccessListener(snapshot -> {
                    List<TwoWayMessage> messages = new ArrayList<>();
                    for (DocumentSnapshot document : snapshot.getDocuments()) {
                        // toObject maps fields by name onto TwoWayMessage, so its field names must
                        // match the stored ones.
                        messages.add(document.toObject(TwoWayMessage.class));
                    }
                    showMessages(messages);
                })
                .addOnFailureListener(e -> {
                    Log.e(MODULE, TAG + " Exception Occurs " + e);
                    // A failed read is only logged and then shown as "No messages", the same as an
                    // empty collection.
                    showMessages(new ArrayList<>());
                });
    }

    private void showMessages(List<TwoWayMessage> messages) {
        mBinding.textViewNoMessages.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        // Every load replaces the adapter with a new one; no list is updated in place.
        mBinding.recyclerViewTwoWayMessages.setAdapter(new TwoWayMessageAdapter(messages));
    }

    /**
     * A non-static inner class, so rows can start activities from the outer mContext.
     */
    private class TwoWayMessageAdapter extends RecyclerView.Adapter<TwoWayMessageAdapter.ViewHolder> {
        private final List<TwoWayMessage> mMessages;

        TwoWayMessageAdapter(List<TwoWayMessage> messages) {
            mMessages = messages;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemTwoWayMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final TwoWayMessage message = mMessages.get(position);
            holder.mBinding.tvTemplate.setText(message.getTitle());
            holder.mBinding.tvMessage.setText(message.getMessage());
            // The row layout's date view is not used here.
            holder.mBinding.tvDateTime.setVisibility(View.GONE);
            // The whole message object goes into the intent, so TwoWayMessage must be Serializable
            // or Parcelable.
            holder.itemView.setOnClickListener(v ->
                    startActivity(new Intent(mContext, ActivityViewTwoMessage.class).putExtra("TwoWayMessage", message)));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemTwoWayMessageBinding mBinding;

            ViewHolder(ItemTwoWayMessageBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
