/*
 * Exercises three loaders against a listener object that records their callbacks. The two message
 * loaders are tested through parseMessages alone, which turns a raw reply into a result code and
 * fills Lst_Messages. The homework loader runs for real through execute() against a local HTTP
 * server. The test drives the main looper until the download callback arrives, then reads the
 * homework table to check storage and that a repeated sync stores nothing new.
 */
package com.alsania.offline.asyncprocesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;

import com.alsania.models.Homework;
import com.alsania.models.Messages;
import com.alsania.offline.listeners.DownloadHomeworksListener;
import com.alsania.offline.listeners.DownloadMessagesListener;
import com.alsania.offline.listeners.OfflineHomeworksListener;
import com.alsania.offline.listeners.OfflineMessagesListener;
import com.alsania.repository.database.AppHomeworksHelper;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the background sync gets from the service answers, and that the chain always goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineLoadersTest {

    /** Stands where the sync service is: the loaders call it back. */
    static class SyncService extends ContextWrapper implements OfflineMessagesListener, DownloadMessagesListener,
            OfflineHomeworksListener, DownloadHomeworksListener {
        /**
         * -1 marks a load callback that has not come yet, since the tests only expect codes 1 to
         * 5.
         */
        int messagesCode = -1, homeworksCode = -1;
        ArrayList<Messages> messages;
        ArrayList<Homework> homeworks;
        boolean messagesDone, homeworksDone;

        /**
         * Wrapping the application makes this object a usable Context, so a loader can take it
         * both as its context and as its listener.
         */
        SyncService() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onOfflineMessagesLoaded(boolean success, ArrayList<Messages> list, int code) {
            messages = list;
            messagesCode = code;
        }

        @Override
        public void onDownloadMessagesLoaded(boolean success) {
            messagesDone = success;
        }

        @Override
        public void onOfflineHomeworksLoaded(boolean success, ArrayList<Homework> list, int code) {
            homeworks = list;
            homeworksCode = code;
        }

        @Override
        public void onDownloadHomeworksLoaded(boolean success) {
            homeworksDone = success;
        }
    }

    /**
     * Reads the arguments as name, value, name, value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last pair.
     */
    private List<NameValuePair> params(String... pairs) {
        List<NameValuePair> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return list;
    }

    /**
     * Results posted to the main looper run only when that looper is idled. The 20 ms sleep gives
     * background work time to finish. On timeout the method returns quietly, so the assertions
     * after it report the failure.
     */
    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void dayMessagesBecomeUnreadMessagesOfTheChild() {
        SyncService sync = new SyncService();
        LoadOfflineMessages task = new LoadOfflineMessages(sync,
                params("SchoolCode", "SCH", "ClassId", "45", "PrevSyncDate", "2024-03-05", "StudentID", "11"), "u", "11");

        // Code 1 means a parsed list. Each entry becomes a Messages whose date is SMSSENTDATE, a
        // space and ENDTIME, with read status 1, the school code from the params and the user id
        // from the last constructor argument.
        assertEquals(1, task.parseMessages("{\"Status Code\":\"01\",\"CurrentDateMessages\":["
                + "{\"ID\":\"7\",\"CONTENT\":\"Holiday\",\"SMSSENTDATE\":\"2024-03-05\",\"ENDTIME\":\"10:30\"}]}"));
        Messages message = task.Lst_Messages.get(0);
        assertEquals("7", message.getId());
        assertEquals("Holiday", message.getMessage());
        assertEquals("2024-03-05 10:30", message.getMessageDate());
        assertEquals(1, message.getMessageReadStatus());
        assertEquals("SCH", message.getSchoolCode());
        assertEquals("11", message.getUserId());

        // Code 2 means a "02" status or an empty list, and code 3 another status or empty text.
        // Code 4 is the connection strings "INA" and "UH". Code 5 is text that is not the expected
        // object, or an entry missing fields.
        assertEquals(2, task.parseMessages("{\"Status Code\":\"02\"}"));
        assertEquals(2, task.parseMessages("{\"Status Code\":\"01\",\"CurrentDateMessages\":[]}"));
        assertEquals(3, task.parseMessages("{\"Status Code\":\"09\"}"));
        assertEquals(3, task.parseMessages(""));
        assertEquals(4, task.parseMessages("INA"));
        assertEquals(4, task.parseMessages("UH"));
        assertEquals(5, task.parseMessages("[[]]"));
        assertEquals(5, task.parseMessages("{\"Status Code\":\"01\",\"CurrentDateMessages\":[{\"ID\":\"7\"}]}"));
    }

    @Test
    public void pagedMessagesNeedNoStatusAndCarryNoId() {
        SyncService sync = new SyncService();
        // The paged loader gets a Limit range in place of PrevSyncDate.
        LoadOfflineMessagesHoly task = new LoadOfflineMessagesHoly(sync,
                params("SchoolCode", "SSPHOLYAN", "ClassId", "45", "StudentID", "11", "Limit", "0,10"), "u", "11");

        // No Status Code is needed here. The reply carries no ID, so each message gets an empty
        // id, and the message table then deduplicates it by date and text.
        assertEquals(1, task.parseMessages("{\"CurrentDateMessages\":[{\"PERSONID\":\"11\",\"TEMPLATE\":\"T\","
                + "\"SMSSENTDATE\":\"2024-03-05\",\"ENDTIME\":\"08:00\",\"CONTENT\":\"Bus late\"}]}"));
        Messages message = task.Lst_Messages.get(0);
        assertEquals("", message.getId());
        assertEquals("Bus late", message.getMessage());
        assertEquals("2024-03-05 08:00", message.getMessageDate());
        assertEquals("SSPHOLYAN", message.getSchoolCode());
        assertEquals("11", message.getUserId());

        // An object with no list counts as no data (2), not as a bad reply.
        assertEquals(2, task.parseMessages("{}"));
        assertEquals(2, task.parseMessages("{\"CurrentDateMessages\":[]}"));
        assertEquals(4, task.parseMessages("INA"));
        assertEquals(5, task.parseMessages("not json"));
    }

    @Test
    public void homeworkOfTheDayIsStoredUnreadAndTheChainGoesOn() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/svc/GetHomework", exchange -> {
            // Dates arrive as dd/MM/yyyy, but the table is queried below with yyyy-MM-dd, so the
            // helper has to match both forms.
            byte[] reply = ("{\"Status Code\":\"01\",\"HomeWork\":["
                    + "{\"HOMEWORKDATE\":\"05/03/2024\",\"SUBJECTNAME\":\"Maths\",\"DESCRIPTION\":\"Page 4\",\"FILENAME\":\"\",\"NAME\":\"Mr A\"},"
                    + "{\"HOMEWORKDATE\":\"05/03/2024\",\"SUBJECTNAME\":\"English\",\"DESCRIPTION\":\"Essay\",\"FILENAME\":\"e.pdf\",\"NAME\":\"Ms B\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/GetHomework";
            SyncService sync = new SyncService();
            new LoadOfflineHomeworks(sync, params("SchoolCode", "SCH", "ClassId", "45", "HomeworkDate", "2024-03-05"),
                    url, "11").execute();
            // execute() returns at once. The wait ends on the download callback, which marks the
            // end of the chain.
            idleUntil(() -> sync.homeworksDone);

            assertTrue(sync.homeworksDone);
            assertEquals(1, sync.homeworksCode);
            assertEquals(2, sync.homeworks.size());
            AppHomeworksHelper helper = new AppHomeworksHelper(RuntimeEnvironment.getApplication());
            // Both entries are stored unread under the day and read back in reply order.
            assertEquals(2, helper.getUnReadHomeWorksCount("2024-03-05"));
            assertEquals(Arrays.asList("Maths", "English"), Arrays.asList(
                    helper.getHomeworksByDate("2024-03-05", "45").get(0).getSubjectName(),
                    helper.getHomeworksByDate("2024-03-05", "45").get(1).getSubjectName()));

            // the same day synced again adds nothing
            SyncService again = new SyncService();
            new LoadOfflineHomeworks(again, params("SchoolCode", "SCH", "ClassId", "45", "HomeworkDate", "2024-03-05"),
                    url, "11").execute();
            // The second run still completes the chain, and the unchanged count shows the
            // duplicates were refused.
            idleUntil(() -> again.homeworksDone);
            assertEquals(2, helper.getUnReadHomeWorksCount("2024-03-05"));
        } finally {
            // Stops the server even when an assertion fails, so its thread and port do not outlive
            // the test.
            server.stop(0);
        }
    }
}
