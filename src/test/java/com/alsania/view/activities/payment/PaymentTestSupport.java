/*
 * Drives the fee screens the way a parent does, and reads what they draw. Each step that starts
 * work ends in a waitFor, so background replies land before the next assertion. Started activities
 * are found by class name in Robolectric's queues of intents, and then built from the intent
 * found. screenController is the one piece of shared state, set by openPayFees for tests that take
 * the screen through its lifecycle.
 */
package com.alsania.view.activities.payment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Opens the fee payment screen the way a parent does (sign in, More, Pay Fees) and reads its fee rows and dialogs. */
public abstract class PaymentTestSupport extends AppTestSupport {

    /** The payment screen openPayFees started, to take it through its lifecycle (leave it and come back). */
    protected ActivityController<? extends Activity> screenController;

    /** Makes the seed child pay through another gateway: the login reply then carries this OnlinePaymentProvider. */
    protected void useProvider(String studentId, String provider) {
        // This must run before sign-in, since the login reply is what carries the provider.
        server.store().first("students", "UserId", studentId).addProperty("OnlinePaymentProvider", provider);
    }

    /** Signs in, taps More, "Pay Fees" and starts the screen the home screen opens; checks it is the expected one. */
    protected <T extends Activity> T openPayFees(String user, String password, Class<T> screen) {
        ActivityHome home = signIn(user, password);
        tapMore(home, "Pay Fees");
        Intent started = nextStarted(home);
        // The screen the home screen picks depends on the provider. A mismatch fails with the
        // class actually opened, rather than a cast error later.
        if (!screen.getName().equals(started.getComponent().getClassName())) {
            fail("Pay Fees opened " + started.getComponent().getClassName());
        }
        // setup() runs create, start and resume. The controller is kept so tests can later pause
        // and resume the same screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        screenController = controller;
        // A condition that already holds lets the work queued by startup run through waitFor once,
        // before the screen is returned.
        waitFor(() -> true);
        return controller.get();
    }

    /** Waits for the activity to start this screen (other starts are skipped) and runs it. */
    protected static <T extends Activity> T runStarted(Activity from, Class<T> screen) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started;
            // Each check drains the queue, so intents for other activities are taken out and
            // dropped, not kept for later calls.
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                // Implicit intents have no component, so they are skipped before the class name is
                // compared.
                if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Waits for the fee list to be read again and to settle (a reload may be answered twice). */
    protected static void waitForNewList(ListView list, Object shown) {
        // Adapters are compared by identity: a new adapter object means the dues were read again.
        // settle() then covers a reload answered twice.
        waitFor(() -> list.getAdapter() != shown);
        settle();
    }

    /** Taps Pay now (a second after any earlier tap: the screens ignore a tap within a second of the last one). */
    protected static void tapPay(Activity screen) {
        // Advancing the main looper by a second lets a second tap in the same test be accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pay = screen.findViewById(R.id.btn_pay_now);
        // A hidden Pay now fails at once, with a clear message, rather than clicking a view the
        // parent could not reach.
        if (!pay.isShown()) {
            fail("Pay now is not shown");
        }
        pay.performClick();
        waitFor(() -> true);
    }

    /**
     * Waits for the screen to start the gateway's activity for a result, runs that activity (a stand-in) and hands its
     * answer back to the screen. The queue of intents started for a result also holds every plain start; those are skipped.
     */
    protected static <G extends Activity> G runGateway(Activity screen, Class<G> gateway) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started;
            // The result queue also holds plain starts. Those are drained and skipped, just as in
            // runStarted.
            while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() != null
                        && gateway.getName().equals(started.intent.getComponent().getClassName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        // The gateway activity runs through setup, and its result code and intent are read from
        // its shadow. They are then delivered to the screen as onActivityResult would receive
        // them.
        G activity = Robolectric.buildActivity(gateway, next[0].intent).setup().get();
        shadowOf(screen).receiveResult(next[0].intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        waitFor(() -> true);
        return activity;
    }

    /** Every fee row of the list as the adapter draws it, scrolled or not. */
    protected static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        if (list.getAdapter() != null) {
            // getView with a null convertView builds a fresh view for every position, including
            // rows scrolled off screen. Clicks on these views reach the listeners the adapter
            // sets.
            for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The text of every fee row, one row a line. */
    protected static String rowsText(ListView list) {
        StringBuilder text = new StringBuilder();
        // Whitespace inside a row collapses to single spaces, so a row reads as one line, as in
        // "Term 2 Total : 5000 Paid : 0 Yet to pay : 5000".
        for (View row : rows(list)) text.append(allText(row).replaceAll("\\s+", " ").trim()).append("\n");
        return text.toString();
    }

    /** Taps the tick box of the row whose text holds this name. */
    protected static void tick(ListView list, String name) {
        for (View row : rows(list)) {
            // The name must be followed by a newline in the row's text. This matches only a whole
            // text item, so "Term 1" would not match "Term 10".
            if (allText(row).contains(name + "\n")) {
                row.findViewById(R.id.checkbox).performClick();
                waitFor(() -> true);
                return;
            }
        }
        // A name with no row fails the test instead of silently ticking nothing.
        fail("no fee row " + name);
    }

    /** Taps the button with this text in the dialogs still showing. */
    protected static void tapDialogButton(String text) {
        // getShownDialogs also lists dismissed dialogs, so only those still showing are searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View button = find(dialog.getWindow().getDecorView(), text);
                if (button != null) {
                    button.performClick();
                    waitFor(() -> true);
                    return;
                }
            }
        }
        fail("no dialog button " + text);
    }

    private static View find(View view, String text) {
        // contentEquals compares with the button's CharSequence text without turning it into a
        // String first.
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return view;
        }
        // The search is depth-first through view groups and returns the first button whose text
        // matches exactly.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of every dialog still showing (progress dialogs come and go over the result dialogs). */
    protected static String dialogsText() {
        StringBuilder text = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs count, so a closed progress or result dialog cannot satisfy a
            // later wait.
            if (dialog.isShowing()) text.append(allText(dialog.getWindow().getDecorView()));
        }
        return text.toString();
    }
}
