/*
 * Robolectric tests of two-way messages opened from More. The test writes the school's message,
 * updates and staff replies straight into Firestore with the field names the app reads. The parent
 * side then goes through the app: the list, the thread, and a reply. A reply is checked both on
 * screen and as the document stored under the message's "replies" subcollection. Collection names
 * end in the school code, so the app only reads this school's messages.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.models.TwoWayReply;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two-way messages from More: the school's side (message, staff updates, staff replies) is written to the
 * Firestore stand-in the way staff would; the parent reads the thread and replies through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoWayMessagesTest extends AppTestSupport {

    /**
     * Messages of this school live in a collection named with the school code; updates use the
     * matching "TwoWayUpdates_" collection.
     */
    private static final String MESSAGES = "TwoWayMessages_" + SCHOOL;

    /**
     * Arguments come in key, value pairs: ("title", "X") gives {title=X}. An odd count fails when
     * reading the missing value, and a key that isn't a String fails on the cast.
     */
    private static Map<String, Object> fields(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static ActivityTwoWayMessages openList(ActivityHome home) {
        tapMore(home, "Two-Way Messages");
        Intent next = nextStarted(home);
        assertEquals(ActivityTwoWayMessages.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityTwoWayMessages.class, next).setup().get();
    }

    private static String text(Activity activity) {
        return allText(activity.getWindow().getDecorView());
    }

    @Test
    public void schoolMessageIsReadAndAnsweredAndStaffRepliesArrive() {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        long now = System.currentTimeMillis();
        store.collection(MESSAGES).document("tw-ptm").set(fields("messageId", "tw-ptm", "title", "Parent-Teacher Meeting",
                "message", "Please tell us a convenient time for the meeting on Saturday."));
        // The update is dated one minute earlier and linked to the message by messageId.
        store.collection("TwoWayUpdates_" + SCHOOL).document("tw-ptm-u1").set(fields("messageId", "tw-ptm",
                "message", "The meeting will be held in the school hall.", "dateTime", new Timestamp(new Date(now - 60000))));

        ActivityHome home = signIn("aarav", "Aarav@123");
        ActivityTwoWayMessages list = openList(home);
        waitFor(() -> text(list).contains("Parent-Teacher Meeting"));
        RecyclerView messages = list.findViewById(R.id.recyclerViewTwoWayMessages);
        // The row is clicked through its view holder; position 0 is the only message seeded.
        messages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(list);
        ActivityViewTwoMessage thread = Robolectric.buildActivity(ActivityViewTwoMessage.class, next).setup().get();
        waitFor(() -> text(thread).contains("The meeting will be held in the school hall."));
        assertTrue(text(thread).contains("Please tell us a convenient time for the meeting on Saturday."));

        EditText reply = thread.findViewById(R.id.editMessages);
        // Replying with an empty field sets an error and sends nothing.
        thread.findViewById(R.id.btn_Reply).performClick();
        assertEquals("Please enter message", reply.getError().toString());

        reply.setText("Saturday 10 AM suits us.");
        thread.findViewById(R.id.btn_Reply).performClick();
        waitFor(() -> text(thread).contains("Saturday 10 AM suits us."));
        // After sending, the field is cleared.
        assertEquals("", reply.getText().toString());
        // The reply is read straight from Firestore, under the message's "replies" subcollection.
        List<DocumentSnapshot> replies = store.collection(MESSAGES).document("tw-ptm").collection("replies").get().getResult().getDocuments();
        assertEquals(1, replies.size());
        TwoWayReply sent = replies.get(0).toObject(TwoWayReply.class);
        assertEquals("Saturday 10 AM suits us.", sent.getMessage());
        assertEquals("tw-ptm", sent.getMessageId());
        // The child field holds the name and class run together with no separator, for example
        // "Aarav Sharma" + "V-A".
        assertEquals("Aarav SharmaV-A", sent.getChild());

        // a reply staff adds later shows up on the open thread
        store.collection(MESSAGES).document("tw-ptm").collection("replies").document("staff-1").set(fields("messageId", "tw-ptm",
                "replyId", "staff-1", "message", "Noted, see you at 10 AM.", "child", "Mrs. Lakshmi Rao",
                "dateTime", new Timestamp(new Date(System.currentTimeMillis() + 1000))));
        // The staff reply, dated a second ahead, appears on the thread already open, with no
        // reopening, and the staff name is shown with it.
        waitFor(() -> text(thread).contains("Noted, see you at 10 AM."));
        assertTrue(text(thread).contains("Mrs. Lakshmi Rao"));
    }

    @Test
    public void offlineListSaysSo() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline before the list opens makes it show the no-connection text in its
        // empty-messages view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityTwoWayMessages list = openList(home);
        waitFor(() -> text(list).contains("No internet connection"));
        assertNotNull(list.findViewById(R.id.textViewNoMessages));
        assertEquals(View.VISIBLE, list.findViewById(R.id.textViewNoMessages).getVisibility());
    }
}
