/*
 * Tests the appointment screen, which lists time slots for a date, lets the parent tick an open
 * slot and add a description, saves it as a request and then shows the request's status in a
 * dialog. Each case is set up by changing server data before sign-in: a slot's owner, or a
 * rejected or pending request. The saved request is read back from the store, and a push record
 * for the slot's owner is awaited. One test opens the home activity the way a push would, with
 * page and student extras, and another checks that an answer arriving after the screen is left
 * opens no dialog.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Appointment with the principal (More, push page 1001): free slots, the request, and its pending/approved/rejected status. */
@RunWith(RobolectricTestRunner.class)
public class PrincipalAppointmentTest extends AppTestSupport {

    /**
     * Scrolls the slot list so that the row gets bound, then returns its view, because rows
     * outside the screen have no view holder until they scroll in.
     */
    private static View row(ActivityHome home, int position) {
        RecyclerView list = home.findViewById(R.id.lst_circulars);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void freeSlotIsRequestedAndShownPending() {
        // the chosen slot is the vice principal's; the later rows are the principal's
        server.store().first("slots", "APPOINTMENTID", "12").addProperty("USERID", "78");
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Appointment Request");
        waitFor(() -> screenText(home).contains("10:00 AM"));
        assertEquals("Appointment Request", ActivityHome.mHeader.getText().toString());
        // the 11:00 slot is not open
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.checkbox).getVisibility());
        // A closed slot shows the close mark where the checkbox would be.
        assertEquals(View.VISIBLE, row(home, 2).findViewById(R.id.tv_close).getVisibility());

        // Saving with nothing ticked is refused with a prompt.
        home.findViewById(R.id.SaveAppointment).performClick();
        waitFor(() -> latestDialogText().contains("Please select appointment field"));
        ShadowDialog.getLatestDialog().dismiss();

        View slot = row(home, 0);
        // Ticking before any description is written brings up the hint, so the slot is ticked a
        // second time once text is in.
        slot.findViewById(R.id.checkbox).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Enter the description first"));
        ((EditText) slot.findViewById(R.id.tv_Description)).setText("To discuss Aarav's maths progress.");
        // The row is looked up again because the list may have rebound its views after the hint.
        row(home, 0).findViewById(R.id.checkbox).performClick();
        home.findViewById(R.id.SaveAppointment).performClick();
        // The save answers asynchronously, so the test waits for the stored row.
        waitFor(() -> server.store().first("appointments", "StudentId", "1001") != null);
        JsonObject request = server.store().first("appointments", "StudentId", "1001");
        assertEquals("12", request.get("APPOINTMENTID").getAsString());
        assertEquals("To discuss Aarav's maths progress.", request.get("DESCRIPTION").getAsString());
        // STATUS 1 goes with the pending dialog, and the rejected cases below use 3.
        assertEquals("1", request.get("STATUS").getAsString());
        // The push goes to staff 78, the owner given to the slot at the start, with page 1001.
        waitFor(() -> server.store().first("pushes", "StaffId", "78", "PageId", "1001") != null);
        // The pending dialog must still be showing, while the success message only needs to have
        // been shown at some point.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && allText(d.getWindow().getDecorView()).contains("Appointment Request Pending")));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> allText(d.getWindow().getDecorView())
                .contains("Appointment register successfully")));

        // with that request pending, saving another slot sends nothing more
        View other = row(home, 1);
        ((EditText) other.findViewById(R.id.tv_Description)).setText("Another question.");
        other.findViewById(R.id.checkbox).performClick();
        home.findViewById(R.id.SaveAppointment).performClick();
        // settle runs all pending work, so a second request would already have reached the store.
        settle();
        assertEquals(1, server.store().where("appointments", "StudentId", "1001").size());
    }

    @Test
    public void afterARejectedRequestAClosedSlotStaysClosed() {
        // A rejected request for the first slot is stored before sign-in, so the screen opens with
        // the rejection dialog.
        server.store().add("appointments", JsonParser.parseString("{\"REQUESTID\":\"90\",\"StudentId\":\"1001\","
                + "\"APPOINTMENTID\":\"12\",\"STATUS\":\"3\",\"REJECTEDDESCRIPTION\":\"The principal is away.\"}").getAsJsonObject());
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Appointment Request");
        waitFor(() -> latestDialogText().contains("Your appointment is rejected") && screenText(home).contains("10:00 AM"));
        // The rejected slot can be picked again, while the closed slot at position 2 stays closed.
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.VISIBLE, row(home, 2).findViewById(R.id.tv_close).getVisibility());
    }

    @Test
    public void pushShowsTheApprovedRequestAndLaterItsRejection() {
        // The intent that the login screen started is reused, keeping its extras.
        Intent signedIn = nextStarted(typeLogin(SCHOOL, "diya", "Diya@123"));
        // Extras key 1001 and keyStudentId 1002 open the activity as a push would, for the
        // appointment page of student 1002.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class,
                new Intent(signedIn).putExtra("key", 1001).putExtra("keyStudentId", 1002)).setup().get();
        waitFor(() -> latestDialogText().contains("Your appointment is approved"));
        assertTrue(latestDialogText().contains("To discuss Diya's science olympiad preparation."));
        assertTrue(latestDialogText().contains("10:15 AM"));
        // The approved dialog is closed before the stored request is changed.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAOK).performClick();

        JsonObject request = server.store().first("appointments", "StudentId", "1002");
        // The object returned by the store is edited, so the next load sees the request as
        // rejected.
        request.addProperty("STATUS", "3");
        request.addProperty("REJECTEDDESCRIPTION", "The principal is away that day.");
        tapMore(home, "Appointment Request");
        waitFor(() -> latestDialogText().contains("Your appointment is rejected"));
        assertTrue(latestDialogText().contains("The principal is away that day."));
    }

    @Test
    public void dateWithoutSlotsAndFailedCallAreReported() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Appointment Request");
        waitFor(() -> screenText(home).contains("10:00 AM"));
        // Four days ahead has no slots in the server data, and the save button is hidden.
        pickDate(home.findViewById(R.id.dateLayout), 4);
        waitFor(() -> screenText(home).contains("No appointment slots on this date"));
        assertEquals(View.GONE, home.findViewById(R.id.SaveAppointment).getVisibility());

        server.stop();
        // Picking the same date with the server stopped fails, and the failure shows on the
        // screen.
        pickDate(home.findViewById(R.id.dateLayout), 4);
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Failed to get data"));
    }

    @Test
    public void aPendingRequestAnsweredAfterTheScreenIsLeftOpensNoDialog() {
        server.store().add("appointments", JsonParser.parseString("{\"REQUESTID\":\"91\",\"StudentId\":\"1001\","
                + "\"APPOINTMENTID\":\"13\",\"DESCRIPTION\":\"About the sports day.\",\"STATUS\":\"1\",\"REJECTEDDESCRIPTION\":\"\"}").getAsJsonObject());
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Leaving while the store's lock is held means the screen is gone before the pending
        // request is answered.
        synchronized (server.store()) {
            tapMore(home, "Appointment Request");
            home.onBackPressed();
        }
        // Waits until OkHttp's dispatcher has no running calls, so the answer has arrived before
        // the check.
        waitFor(() -> ((OkHttpClient) RetrofitApp.getInstance(home).callFactory()).dispatcher().runningCallsCount() == 0);
        // Lets any callback from that answer run before the dialog is checked.
        settle();
        assertFalse(latestDialogText().contains("Appointment Request Pending"));
    }
}
