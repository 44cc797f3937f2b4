/*
 * Exercises the leave request list and the form that sends a request, checked against the leaves
 * table in the server's store. The helpers chain together: openLeaveRequests signs in and waits
 * for the list, and openForm taps the plus button and waits until sessions and reasons load with
 * today as the from date. send then taps send, waits for the answer dialog and dismisses it. Tests
 * check both the answer text and what was stored, including server refusals such as a repeated
 * request or a holiday. Dates are picked as day offsets from today and written dd/MM/yyyy.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Leave requests: the child's list (FragmentLeaveRequest) and applying for leave (FragmentAddLeaveRequest). */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends AppTestSupport {

    /**
     * Uses the same pattern the form shows, so day() output can be compared with the text of the
     * date fields.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Test
    public void appliedLeaveIsStoredAndShowsPendingInTheList() {
        ActivityHome home = openLeaveRequests();
        assertTrue(screenText(home).contains("Approved\nFrom : " + day(-1)));

        // The from session stays at position 0, the to session goes to position 1 and the reason
        // to position 2.
        openForm(home);
        ((Spinner) home.findViewById(R.id.spinner_to_session_leave)).setSelection(1);
        ((Spinner) home.findViewById(R.id.spinner_reason_leave)).setSelection(2);
        send(home, "Leave Request sent Successfully...");
        // Finds the new request by student and by today's date as its from day.
        List<JsonObject> leaves = server.store().where("leaves", "StudentId", "1001", "from", day(0));
        assertEquals(1, leaves.size());
        // Stored ids are spinner positions plus one: the from session at 0 gives 1, the to session
        // at 1 gives 2, and the reason at 2 gives 3.
        assertEquals("1", leaves.get(0).get("SESSIONFROM").getAsString());
        assertEquals("2", leaves.get(0).get("SESSIONTO").getAsString());
        assertEquals("3", leaves.get(0).get("LEAVEREASONID").getAsString());

        // Going back from the form reloads the list, which now shows the new request as Pending.
        tapToolbarArrow();
        waitFor(() -> screenText(home).contains("From : " + day(0) + "\nPending\nSession : Forenoon - Afternoon"));
        // The list is the current screen again: its "+" opens the form.
        openForm(home);
    }

    @Test
    public void serverRefusesARepeatedRequestAHolidayAndAReversedDay() {
        ActivityHome home = openForm(openLeaveRequests());
        send(home, "Leave Request sent Successfully...");
        // Sending the same default request a second time is refused by the server.
        send(home, "Leave request already applied");

        // Both dates are set twelve days ahead, a day the server answers with the holiday message.
        pickDate(home, R.id.tv_from_date_leave, 12);
        pickDate(home, R.id.tv_to_date_leave, 12);
        send(home, "The date you have selected is a holiday");

        // Afternoon to forenoon of one day passes the form's checks; the service cannot read it.
        ((Spinner) home.findViewById(R.id.spinner_from_session_leave)).setSelection(1);
        // The afternoon start on the same day as a forenoon end reaches the server, which answers
        // with the generic failure.
        send(home, "Failed to send leave request, please try again.");
        // Only the first request is pending: the repeated, holiday and reversed-session sends
        // added nothing.
        assertEquals(1, server.store().where("leaves", "StudentId", "1001", "LEAVESTATUS", "Pending").size());
    }

    @Test
    public void toDateBeforeFromDateIsFlaggedAndNotSent() {
        ActivityHome home = openForm(openLeaveRequests());
        // The from date moves two days ahead while the to date stays today, so the to date is
        // earlier and the form rejects it before sending.
        pickDate(home, R.id.tv_from_date_leave, 2);
        home.findViewById(R.id.btn_send_request_leave).performClick();
        TextView error = home.findViewById(R.id.tv_error_to_date_leave);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("* Please select valid To date", error.getText().toString());
        // Gives queued work a chance to run, so a request sent by mistake would be in the store
        // before it is counted.
        waitFor(() -> true);
        assertEquals(0, server.store().where("leaves", "StudentId", "1001", "LEAVESTATUS", "Pending").size());
    }

    @Test
    public void noRequestsAndAFailedServerAreShown() {
        JsonArray leaves = server.store().table("leaves");
        // Removing from the end keeps the remaining lower indexes valid while elements shift.
        for (int i = leaves.size() - 1; i >= 0; i--) {
            if (leaves.get(i).getAsJsonObject().get("StudentId").getAsString().equals("1001")) {
                leaves.remove(i);
            }
        }
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Leave Requests");
        waitFor(() -> home.findViewById(R.id.tv_no_leave_requests).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No leave requests"));

        server.stop();
        // With the server stopped, opening the form fails at its first call, the one for server
        // date and time.
        home.findViewById(R.id.floating_add_leave_request).performClick();
        waitFor(() -> latestDialogText().contains("Failed to get server date and time, please try again."));
        // No date came back, so the from field keeps its placeholder string resource.
        assertEquals(home.getString(R.string.date_format_leave), ((TextView) home.findViewById(R.id.tv_from_date_leave)).getText().toString());

        ShadowDialog.getLatestDialog().dismiss();
        // Going back to the list reloads it, and the sessions call fails with its own message
        // while the empty list stays.
        tapToolbarArrow();
        waitFor(() -> latestDialogText().contains("Failed to get sessions, please try again."));
        assertTrue(screenText(home).contains("No leave requests"));
    }

    @Test
    public void aServerErrorOnTheSessionsClosesTheLoadingAndIsShown() {
        ActivityHome home = openLeaveRequests();
        // a row the stand-in cannot read makes it answer HTTP 500
        server.store().table("leaveReasons").add("broken");
        // Opening the form loads sessions and reasons, and the failing reply must also close the
        // loading dialog.
        home.findViewById(R.id.floating_add_leave_request).performClick();
        waitFor(() -> latestDialogText().contains("Failed to get sessions, please try again."));
        // Every shown dialog except the error is closed, so the loading dialog did not stay open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d != ShadowDialog.getLatestDialog()));
    }

    private ActivityHome openLeaveRequests() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Leave Requests");
        // The session label appears in leave rows, so it marks that the list has loaded.
        waitFor(() -> screenText(home).contains("Session : "));
        return home;
    }

    /**
     * Returns the same activity so the calls chain, as in openForm(openLeaveRequests()).
     */
    private static ActivityHome openForm(ActivityHome home) {
        home.findViewById(R.id.floating_add_leave_request).performClick();
        waitFor(() -> screenText(home).contains("Forenoon") && screenText(home).contains("Fever"));
        assertEquals(day(0), ((TextView) home.findViewById(R.id.tv_from_date_leave)).getText().toString());
        return home;
    }

    private static void send(ActivityHome home, String answer) {
        // Lets pending work finish first, so the tap does not come while the form is still filling
        // in.
        waitFor(() -> true);
        home.findViewById(R.id.btn_send_request_leave).performClick();
        waitFor(() -> latestDialogText().contains(answer));
        // Dismissing the answer keeps the next latestDialogText check from matching an old
        // message.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Taps a date field and picks the day so many days from today in the date picker it opens. */
    private static void pickDate(ActivityHome home, int field, int days) {
        pickDate(home.findViewById(field), days);
        // Waits until the field shows the chosen day, since the picker writes it back after the
        // pick.
        waitFor(() -> day(days).contentEquals(((TextView) home.findViewById(field)).getText()));
    }

    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DMY);
    }

    @Test
    public void aFailedCallAfterTheFormIsLeftIsDropped() {
        ActivityHome home = openLeaveRequests();
        // Opening the form is the action the screen is left during, and it waits only until the
        // form's view exists.
        leaveBeforeTheAnswer(home, () -> {
            home.findViewById(R.id.floating_add_leave_request).performClick();
            waitFor(() -> home.findViewById(R.id.tv_from_date_leave) != null);
        });
        assertFalse(latestDialogText().contains("Failed to get server date and time"));
    }
}
