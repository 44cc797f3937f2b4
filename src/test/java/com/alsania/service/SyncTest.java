/*
 * Runs the background sync as the scheduler would and checks what it stores for each child and the
 * badge count it broadcasts. AppUtils.CAN_SYNC_DATA is the guard shared by the tests and the job.
 * True means no run is in progress, false means a run holds it, and the job frees it again when it
 * ends. runJob waits on that release. launcherBadge and messagesOf read the results back from
 * recorded broadcasts and from the local message table.
 */
package com.alsania.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.alsania.AppTestSupport;
import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.models.Messages;
import com.alsania.repository.database.AppHomeworksHelper;
import com.alsania.repository.database.AppMessagesHelper;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Background sync of messages and homework for every stored child, with the launcher badge. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest extends AppTestSupport {

    /**
     * Formatted once at class load, in the yyyy-MM-dd form that homework is queried by.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The count the launcher was last told to show, or -1 when it was told nothing. */
    private static int launcherBadge() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // Walks recorded broadcasts from newest to oldest so the latest badge update wins; a
        // missing extra also yields -1.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    private static List<String> messagesOf(String userId) {
        List<String> ids = new ArrayList<>();
        // Keeps the order the helper returns, so tests can check that messages come newest id
        // first.
        for (Messages m : new AppMessagesHelper(app()).getAllGroupMessages(userId)) ids.add(m.getId());
        return ids;
    }

    /** Runs the sync job as JobScheduler would and waits until the chain has gone through every child. */
    private static void runJob() {
        // Frees the guard first so a value left over from an earlier step cannot make this run
        // skip its work.
        AppUtils.CAN_SYNC_DATA = true;
        SmartSchoolJobService job = Robolectric.buildService(SmartSchoolJobService.class).create().get();
        // The work goes on after onStartJob returns, which is why the guard is polled afterwards.
        job.onStartJob(null);
        waitFor(() -> AppUtils.CAN_SYNC_DATA);
    }

    @Test
    public void signInSchedulesTheJobWhichSyncsEveryChildAndSetsTheBadge() {
        signIn("aarav", "Aarav@123");
        ActivityHome home = signIn("diya", "Diya@123");
        List<JobInfo> jobs = ((JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Signing in must have scheduled the sync job with JobScheduler; only the first pending
        // job is checked.
        assertEquals(SmartSchoolJobService.class.getName(), jobs.get(0).getService().getClassName());

        // The parent makes Aarav the current child on the dashboard.
        home.findViewById(R.id.change_Child).performClick();
        ListView children = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 in the child picker is the first stored child, which becomes current user
        // 1001.
        children.performItemClick(null, 0, 0);
        assertEquals("1001", AppUtils.G_USERID);

        runJob();
        // Two messages for the second child and a badge of 2 show that the chain reached every
        // stored child, not just the current one.
        waitFor(() -> messagesOf("1002").size() == 2 && launcherBadge() == 2);
        assertEquals(List.of("7006", "7005"), messagesOf("1001"));
        assertTrue(messagesOf("1002").containsAll(List.of("7005", "7004")));
        AppHomeworksHelper homework = new AppHomeworksHelper(app());
        // Homework is stored per class id: two entries for class 45 and one for class 52 on
        // today's date.
        assertEquals(2, homework.getHomeworksByDate(TODAY, "45").size());
        assertEquals(1, homework.getHomeworksByDate(TODAY, "52").size());

        // The messages screen shows what the sync stored, and reading them clears the badge.
        tapMore(home, "Messages");
        ActivityMessages messages = Robolectric.buildActivity(ActivityMessages.class, nextStarted(home)).setup().get();
        waitFor(() -> allText(messages.getWindow().getDecorView()).contains("exercise 4.2 questions 1 to 10"));
        // Opening the messages screen marks them read, so the last badge broadcast carries 0.
        assertEquals(0, launcherBadge());
    }

    @Test
    public void withNoStoredChildTheJobEndsAtOnceAndASecondRunWaitsForTheFirst() {
        AppUtils.CAN_SYNC_DATA = true;
        SmartSchoolJobService job = Robolectric.buildService(SmartSchoolJobService.class).create().get();
        job.onStartJob(null);
        // With no stored child, the job returns at once and leaves the guard free.
        assertTrue(AppUtils.CAN_SYNC_DATA);

        // While a run is going on (the guard is taken), another run fetches nothing.
        signIn("aarav", "Aarav@123");
        // Takes the guard by hand to act as a run already in progress.
        AppUtils.CAN_SYNC_DATA = false;
        job.onStartJob(null);
        settle();
        // settle lets queued work finish, so an empty table means the blocked run fetched nothing.
        assertTrue(messagesOf("1001").isEmpty());
        runJob();
        waitFor(() -> !messagesOf("1001").isEmpty());
    }

    @Test
    public void aFailedCallStoresNothingAndReleasesTheSync() {
        signIn("aarav", "Aarav@123");
        server.stop();

        // runJob returning at all shows the guard was released after the failed calls.
        runJob();

        assertTrue(messagesOf("1001").isEmpty());
        assertTrue(new AppHomeworksHelper(app()).getHomeworksByDate(TODAY, "45").isEmpty());
        // A failed sync still broadcasts a badge, with count 0.
        assertEquals(0, launcherBadge());
    }

    @Test
    public void bandlagudaBuildStartsItsServiceWhichAlsoStoresTheChildPhoto() {
        Intent homeIntent = nextStarted(typeLogin(SCHOOL, "aarav", "Aarav@123"));
        // Saves the build type so the finally block can restore it for later tests.
        Constants.Type type = Constants.type;
        Constants.type = Constants.Type.DBBandlaguda;
        try {
            AppUtils.CAN_SYNC_DATA = true;
            ActivityHome home = Robolectric.buildActivity(ActivityHome.class, homeIntent).setup().get();
            Intent start = shadowOf(home).getNextStartedService();
            assertEquals(DBBandlagudaService.class.getName(), start.getComponent().getClassName());

            Robolectric.buildService(DBBandlagudaService.class, start).create().startCommand(0, 1);
            // Waits on the guard, the stored child photo and the messages together, since these
            // arrive separately.
            waitFor(() -> AppUtils.CAN_SYNC_DATA && new AppUserHelper(app()).getUserImage("1001") != null
                    && messagesOf("1001").size() == 2);
            assertEquals(2, new AppHomeworksHelper(app()).getHomeworksByDate(TODAY, "45").size());
            waitFor(() -> launcherBadge() == 2);
        } finally {
            Constants.type = type;
        }
    }
}
