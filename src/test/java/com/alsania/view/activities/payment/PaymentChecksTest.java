/*
 * Each test changes one piece of seed data in the server store before opening Pay Fees. Each one
 * then checks that the screen stops the parent or narrows what is offered. Nothing here reaches a
 * gateway; the first test also proves that no order or transaction was created.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checks on the way to paying: grade category, a payment in process, no dues at all, the school service down. */
@RunWith(RobolectricTestRunner.class)
public class PaymentChecksTest extends PaymentTestSupport {

    @Test
    public void withoutAGradeCategoryTheParentIsSentToTheSchool() {
        // Class 45's grade category is emptied, so the check on Pay must fail.
        server.store().first("classes", "ClassId", "45").addProperty("GradeCategory", "");
        ActivityRazorNewPayment screen = openPayFees("aarav", "Aarav@123", ActivityRazorNewPayment.class);
        ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> rowsText(list).contains("Term 3"));
        tick(list, "Term 2");
        tapPay(screen);
        waitFor(() -> latestDialogText().contains("update the Grade Category"));
        // Both tables stay empty, which shows the grade check runs before any Razorpay order or
        // transaction is made.
        assertEquals(0, server.store().table("razorpayOrders").size());
        assertEquals(0, server.store().table("transactions").size());
    }

    @Test
    public void whileAPaymentIsInProcessOnlyAPartialPaymentIsOffered() {
        // With the school's paymentStatus at "0", Pay now must be hidden while the partial button
        // stays.
        server.store().first("schools").addProperty("paymentStatus", "0");
        ActivityRazorNewPayment screen = openPayFees("aarav", "Aarav@123", ActivityRazorNewPayment.class);
        waitFor(() -> rowsText(screen.findViewById(R.id.listview)).contains("Term 3"));
        assertFalse(screen.findViewById(R.id.btn_pay_now).isShown());
        assertTrue(screen.findViewById(R.id.btn_pay_partial).isShown());
    }

    @Test
    public void aChildWithNoFeesSeesThatThereIsNoPaymentData() {
        // Every fee row of student 1002 is moved to 1099, so diya's fee request returns nothing.
        for (JsonObject fee : server.store().where("fees", "StudentId", "1002")) fee.addProperty("StudentId", "1099");
        ActivityAtomOTSPayment screen = openPayFees("diya", "Diya@123", ActivityAtomOTSPayment.class);
        waitFor(() -> screen.findViewById(R.id.tv_no_payment_data).isShown());
        // With no fees, the payment layout is gone and only the no-data text shows.
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_atom_payment).getVisibility());
    }

    @Test
    public void withTheSchoolServiceDownNoFeeDetailsAreShown() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The server stops after sign-in, so the login works but the fee request made by the
        // screen fails.
        server.stop();
        tapMore(home, "Pay Fees");
        // The screen is built here rather than through openPayFees, which would sign in again
        // against the stopped server.
        ActivityRazorNewPayment screen = Robolectric.buildActivity(ActivityRazorNewPayment.class, nextStarted(home)).setup().get();
        waitFor(() -> latestDialogText().contains("No fee details."));
        assertFalse(screen.findViewById(R.id.btn_pay_now).isShown());
    }
}
