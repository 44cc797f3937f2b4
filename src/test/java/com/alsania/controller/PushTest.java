/*
 * Drives the app's push handlers through OneSignal's receive and open entry points, using payloads
 * built by push(), after signing children in through the shared support class. Every tap goes
 * through tap(), which expects the open to start the splash screen and follows it to a fresh home
 * activity. The tests check which child becomes current in AppUtils.G_USERID and which screen or
 * tab each PageId opens. They also check the unread count kept in the static
 * AppUtils.GotoNotificationActivityCount.
 */
package com.alsania.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivitySplash;
import com.alsania.view.activities.payment.ActivityRazorNewPayment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push notifications handed to the app's handlers as OneSignal's host would: arrival and tap. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    private static JSONObject push(String pageId, String notificationId, String studentId) throws Exception {
        return new JSONObject().put("PageId", pageId).put("Notificationid", notificationId).put("Studentid", studentId);
    }

    /** Taps the push (actionId null: the body) and follows the splash screen to the home screen it opens. */
    private static ActivityHome tap(JSONObject data, String actionId) {
        OneSignal.notificationOpened(data, actionId);
        Intent splashIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The open must first start the splash screen. If no activity was started,
        // getNextStartedActivity gives null and the next line throws.
        assertEquals(ActivitySplash.class.getName(), splashIntent.getComponent().getClassName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, splashIntent).setup().get();
        Intent homeIntent = nextStarted(splash);
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, homeIntent).setup().get();
        waitFor(() -> true);
        return home;
    }

    @Test
    public void tappedPushOpensItsScreenForItsChildAndMarksItRead() throws Exception {
        signIn("aarav", "Aarav@123");
        // Signing in the second child makes it current, so a later switch back to the first child
        // can only come from the push.
        signIn("diya", "Diya@123");
        assertEquals("1002", AppUtils.G_USERID);

        ActivityHome home = tap(push("716", "5011", "1001"), null);

        waitFor(() -> screenText(home).contains("Exercise 4.2"));
        assertEquals("1001", AppUtils.G_USERID);
        // The other child's homework must be absent, which shows the screen loaded for the push's
        // child.
        assertTrue(!screenText(home).contains("Numericals 1 to 5"));
        // Being read is checked in the server's store: a reads row with the push's student id and
        // sent id.
        waitFor(() -> server.store().first("reads", "StudentId", "1001", "SENTID", "5011") != null);
    }

    @Test
    public void eachKindOfRouteOpensItsScreen() throws Exception {
        signIn("aarav", "Aarav@123");

        ActivityHome board = tap(push("1000", "6004", "1001"), null);
        waitFor(() -> screenText(board).contains("Annual Day programme"));
        assertEquals(R.id.fragmentNoticeBoard,
                ((BottomNavigationView) board.findViewById(R.id.bottom_navigation)).getSelectedItemId());

        ActivityHome fees = tap(push("546", "5008", "1001"), null);
        // A fees page id does not stay on home; it starts the payment activity.
        assertEquals(ActivityRazorNewPayment.class.getName(), nextStarted(fees).getComponent().getClassName());
    }

    @Test
    public void buttonTapForAChildNotStoredLeavesHomeOnTheDashboard() throws Exception {
        signIn("aarav", "Aarav@123");

        // The non-null action id "later" stands for a button tap. The push's child is not signed
        // in, so the current child and the dashboard destination stay unchanged.
        ActivityHome home = tap(push("716", "5012", "1003"), "later");

        assertEquals("later Button was pressed", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", AppUtils.G_USERID);
        NavHostFragment nav = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(R.id.fragmentDashBoard, nav.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void arrivingPushesCountOnTheBellUntilTheNotificationsOpen() throws Exception {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The count is a static field, so it is reset before counting. Only the two pushes with
        // page ids 401 and 32 are expected to count; the unknown page, the payload without PageId
        // and null add nothing.
        AppUtils.GotoNotificationActivityCount = 0;
        OneSignal.notificationReceived(push("401", "5009", "1001"));
        OneSignal.notificationReceived(push("32", "5008", "1001"));
        OneSignal.notificationReceived(push("999", "5007", "1001"));
        OneSignal.notificationReceived(new JSONObject().put("customkey", "x"));
        OneSignal.notificationReceived(null);
        assertEquals(2, AppUtils.GotoNotificationActivityCount);

        tapMore(home, "Notification");
        // Opening Notification through tapMore clears the count.
        assertEquals(0, AppUtils.GotoNotificationActivityCount);
    }
}
