/*
 * Shows one two-way message passed in through the launching intent, together with its updates and
 * a live list of replies, and lets the user post a reply. onCreate binds the views, fills in the
 * title and body, then starts two Firestore reads keyed by the message id: a one-time query on the
 * school's updates collection and a snapshot listener on the message's replies subcollection.
 * Posting a reply writes a new document into that subcollection and then re-subscribes the
 * listener. Both read paths end in a show method that either builds an adapter over the filled
 * list or hides the RecyclerView when the list is empty.
 */
package com.alsania.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.adapters.TwoWayReplysAdapter;
import com.alsania.adapters.TwoWayUpdatesAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.models.TwoWayComment;
import com.alsania.models.TwoWayMessage;
import com.alsania.models.TwoWayReply;
import com.alsania.models.TwoWayUpdate;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityViewTwoMessage extends AppCompatActivity {

    private TextView mTextViewTitle, mTextViewDate, mTextViewMessage;
    private EditText mEditMessage;
    private Button mSend; // Button to send the message
    private RecyclerView mRecyclerViewComments; // RecyclerView to show the replies
    private RecyclerView mRecyclerViewUpdates;
    private TwoWayUpdatesAdapter mUpdatesAdapter; // Adapter to show the TwoWayUpdates
    private TwoWayReplysAdapter mReplyAdapter; // Adapter to show the replies
    Toolbar mToolbar;
    private List<TwoWayUpdate> mTwoWayUpdateList;
    private List<TwoWayComment> mTwoWayCommentList;

    private Context mContext;

    private Dialog mDialog;

    /**
     * The message on display, read from the intent extra; every later step dereferences it, so the
     * activity relies on that extra being present.
     */
    private TwoWayMessage mTwoWayMessage;
    private FirebaseFirestore mFirebaseFireStore;
    private ListenerRegistration updateListener;
    /**
     * Live registration for the replies listener, kept so that a new subscription can first detach
     * the old one and so that onDestroy can detach it.
     */
    private ListenerRegistration replyListener;

    // List for replies
    private List<TwoWayReply> replies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_two_message);
        mContext = this;

        if (getIntent() != null) {
            // Expects a serialized TwoWayMessage under the key "TwoWayMessage"; the code below
            // assumes the result is non-null.
            mTwoWayMessage = (TwoWayMessage) getIntent().getSerializableExtra("TwoWayMessage");

        }

        mTextViewTitle = findViewById(R.id.textViewTitle);
        mTextViewDate = findViewById(R.id.textViewDate);
        mTextViewMessage = findViewById(R.id.textViewMessage);
        mEditMessage = findViewById(R.id.editMessages);
        mSend = findViewById(R.id.btn_Reply);
        mRecyclerViewUpdates = findViewById(R.id.recyclerViewUpdates);
        mRecyclerViewComments = findViewById(R.id.recyclerViewComments);

        //setting toolbar
        {
            mToolbar = findViewById(R.id.toolbarTwoWayViewMessage);
            String mTitle = mTwoWayMessage.getTitle();
            mToolbar.setTitle(mTitle);
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the superclass back handling directly, so the navigation icon behaves
                    // like the system back press.
                    ActivityViewTwoMessage.super.onBackPressed();
                }
            });
        }
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and gets an inline
                // error instead of being sent.
                String mMessage=mEditMessage.getText().toString().trim();
                if(mMessage.isEmpty()){
                    mEditMessage.setError("Please enter message");
                }else {
                    mEditMessage.setError(null);
                    // The sender tag is the user name and the class name joined with no separator,
                    // e.g. "Name" and "7B" give "Name7B"; the student argument is passed as an
                    // empty string.
                    String msgChild=AppUtils.G_NAME+AppUtils.G_CLASS_NAME;
                    sendReply(mTwoWayMessage.getMessageId(),"",mMessage,msgChild);
                }
            }
        });

        mTextViewMessage.setText(mTwoWayMessage.getMessage());
        mTextViewTitle.setText(mTwoWayMessage.getTitle());
        mTextViewMessage.setText(mTwoWayMessage.getMessage());
        // Both lists start hidden, and the show methods make them visible only once data with at
        // least one entry arrives.
        mRecyclerViewUpdates.setVisibility(View.GONE);

        // Hide the recyclerViewComments
        mRecyclerViewComments.setVisibility(View.GONE);


        mTwoWayUpdateList = new ArrayList<>();
        mFirebaseFireStore = FirebaseFirestore.getInstance();
        // Updates are fetched once and not listened to, so later updates appear only when the
        // activity is created again.
        getUpdates(mTwoWayMessage.getMessageId());

        // Load replies for the given messageId
        loadRepliesForMessage(mTwoWayMessage.getMessageId());
    }

    private void getUpdates(String messageId){
        // When offline, nothing is queried and no progress dialog is shown, so the updates list
        // simply stays hidden.
        if (!AppUtils.isOnline(mContext)){
            AppUtils.showSnackBar(findViewById(R.id.layoutRoot),"No internet connection");
            return;
        }
        mDialog = AppUtils.progressDialog(mContext);
        mDialog.show();
        // A fresh list on each call, so a repeated fetch does not append to earlier results.
        mTwoWayUpdateList = new ArrayList<>();

        String mChildUpdates = "TwoWayUpdates_" + AppUtils.G_SCHOOLCODE;
        CollectionReference mRefUpdates = mFirebaseFireStore.collection(mChildUpdates);

        Query mQueryUpdates = mRefUpdates.whereEqualTo("messageId", messageId);
        mQueryUpdates = mQueryUpdates.orderBy("dateTime", Query.Direction.ASCENDING);

        mQueryUpdates.get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot snapshot) {
                        // Both branches dismiss the dialog before rendering; an empty result
                        // leaves the list empty, so showUpdates hides the view.
                        if (snapshot.isEmpty()){
                            mDialog.dismiss();
                            showUpdates();
                        } else {
                            for (DocumentSnapshot doc : snapshot.getDocuments()){
                                // toObject maps document fields onto TwoWayUpdate by name, so the
                                // model needs matching properties and a no-argument constructor.
                                TwoWayUpdate twoWayUpdate = doc.toObject(TwoWayUpdate.class);
                                mTwoWayUpdateList.add(twoWayUpdate);
                            }
                            mDialog.dismiss();
                            showUpdates();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                       // A failed query is handled like an empty one: the dialog closes and the
                       // updates view hides, with no message to the user.
                       mDialog.dismiss();
                       showUpdates();
                    }
                });
    }

    private void sendReply(String msgId,String mStudent,String mMsg,String mChild){
        // The time comes from the device clock, not from the server.
        Timestamp timestamp = new Timestamp(new Date(System.currentTimeMillis()));
        String msgPath =  "TwoWayMessages_"+ AppUtils.G_SCHOOLCODE;
        // document() with no path makes a reference with a random id locally, without a network
        // call; the id is read first so it can be stored inside the reply as well as used as its
        // document key.
        String replyId = mFirebaseFireStore.collection(msgPath)
                .document(msgId) // Use the provided msgId
                .collection("replies")
                .document()
                .getId();
        TwoWayReply tempReply = new TwoWayReply(msgId,mStudent,replyId,mMsg,mChild,timestamp);
        mFirebaseFireStore.collection(msgPath)
                .document(msgId)
                .collection("replies")
                .document(replyId)
                .set(tempReply)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        mEditMessage.setText("");
                        // After the write succeeds, the listener is created again for the same
                        // message; loadRepliesForMessage removes the old registration first, so
                        // only one stays attached.
                        loadRepliesForMessage(msgId);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(mContext, "Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }
    private void loadRepliesForMessage(String messageId) {
        String msgPath = "TwoWayMessages_" + AppUtils.G_SCHOOLCODE;

        // Attach a listener to the collection
        if (replyListener != null) {
            replyListener.remove();
        }
        replies = new ArrayList<>();
        replyListener = mFirebaseFireStore.collection(msgPath)
                .document(messageId) // Use the provided messageId
                .collection("replies")
                .orderBy("dateTime", Query.Direction.DESCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshot, @Nullable FirebaseFirestoreException error) {
                        // On an error, the current list is left as it was and only a toast is
                        // shown.
                        if (error != null) {
                            // Handle errors
                            Toast.makeText(mContext, "Error: "+error.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Each snapshot carries the full result set, so the list is cleared and
                        // refilled rather than patched, which keeps entries from doubling.
                        replies.clear();
                        for (DocumentSnapshot document : snapshot.getDocuments()){
                            TwoWayReply reply = document.toObject(TwoWayReply.class);
                            replies.add(reply);
                        }
                        showReplys();
                    }
                });
    }



    @Override
    protected void onDestroy() {
        // Only the reply listener is live, because the updates query is a one-time get; setting
        // the field to null stops a second remove.
        if (replyListener != null) {
            replyListener.remove();
            replyListener = null;
        }
        super.onDestroy();
    }

    private void showUpdates() {
        // When the adapter field is set, only a refresh is requested; otherwise a new adapter is
        // built over the current list when it has entries. For example, three fetched updates make
        // the view visible with three rows, while zero updates set it to GONE.
        if (mUpdatesAdapter != null){
            mUpdatesAdapter.notifyDataSetChanged();
        } else {
            if (mTwoWayUpdateList != null && mTwoWayUpdateList.size() > 0){
                mRecyclerViewUpdates.setVisibility(View.VISIBLE);
                TwoWayUpdatesAdapter adapter = new TwoWayUpdatesAdapter(mTwoWayUpdateList);
                mRecyclerViewUpdates.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewUpdates.setAdapter(adapter);
            } else {
                mRecyclerViewUpdates.setVisibility(View.GONE);
            }
        }
    }

    private void showReplys() {
        // Same pattern for replies: a listener event with no documents hides the comments view,
        // and one with entries builds an adapter over the replies list.
        if (mReplyAdapter != null){
            mReplyAdapter.notifyDataSetChanged();
        } else {
            if (replies != null && replies.size() > 0){
                mRecyclerViewComments.setVisibility(View.VISIBLE);
                TwoWayReplysAdapter adapter = new TwoWayReplysAdapter(replies);
                mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewComments.setAdapter(adapter);
            } else {
                mRecyclerViewComments.setVisibility(View.GONE);
            }
        }


    }

}
