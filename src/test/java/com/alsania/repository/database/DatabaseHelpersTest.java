/*
 * Drives the four table helpers directly against the application's database, one helper per test.
 * Each test adds rows, reads them back through the helper's queries and counts, changes them and
 * then deletes them, following a row through its life. The expected counts assume the tables are
 * empty when each test starts.
 */
package com.alsania.repository.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alsania.models.Homework;
import com.alsania.models.Messages;
import com.alsania.models.Passcode;
import com.alsania.models.UserClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The local tables the sync, login and inbox rest on: users, messages, homework, passcode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelpersTest {

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every text field is derived from the id, so no two users share values. The setters fill the
     * fields that are set after construction.
     */
    private UserClass user(String id, String name, String classId) {
        UserClass user = new UserClass(id, "user" + id, "pw" + id, "https://img/" + id + ".jpg", null, "A" + id, name, "M",
                "V-A", "Father", "Mother", "9000000001", "9000000002", "1", "Street", classId, "", "SCH", "1", "0", "0",
                "https://school");
        user.setPaymentProvider("4");
        user.setMoodleUsername("sch.user" + id);
        user.setMoodlePassword("mp");
        user.setAllowPartialPayment("1");
        return user;
    }

    @Test
    public void usersAreAddedReadUpdatedAndDeleted() {
        AppUserHelper helper = new AppUserHelper(context());
        helper.addUser(user("11", "Asha", "45"));
        helper.addUser(user("12", "Ravi", "46"));

        assertEquals(2, helper.getUserCount());
        // Ids come back as an array in insertion order.
        assertEquals(Arrays.asList("11", "12"), Arrays.asList(helper.getUserIds()));
        assertTrue(helper.checkUserByIDAvailable("12"));
        assertFalse(helper.checkUserByIDAvailable("99"));

        UserClass read = helper.getUserDetails("11");
        assertEquals("Asha", read.getName());
        assertEquals("45", read.getClassId());
        assertEquals("SCH", read.getSchoolCode());
        assertEquals("4", read.getPaymentProvider());
        assertEquals("sch.user11", read.getMoodleUsername());

        // Each update is keyed by user id and changes only its own column; the read after them
        // checks all three.
        helper.updateUserPrevsyncDt("11", "2024-03-05 10:30");
        helper.updateUserPassword("11", "newpw");
        helper.updateUserImage("11", new byte[]{1, 2, 3});
        UserClass changed = helper.getUserDetails("11");
        assertEquals("2024-03-05 10:30", changed.getPrevSyncDt());
        assertEquals("newpw", changed.getPassword());
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, helper.getUserImage("11")));
        // the sync services and the payment screens' e-mail update read a child whose photo is stored
        assertEquals("Asha", helper.getUserDetail("11").getName());

        // updateUser replaces the whole row stored under id 12 with user 13, new id included, and
        // returns the one row changed. Afterwards id 12 is gone and both readers find 13.
        assertEquals(1, helper.updateUser("12", user("13", "Ravi K", "47")));
        assertFalse(helper.checkUserByIDAvailable("12"));
        assertEquals("47", helper.getUserDetails("13").getClassId());
        assertEquals("Ravi K", helper.getUserDetail("13").getName());

        // DeleteUser returns the number of rows removed, 1 here. deleteAllStudentsInfo then
        // empties the table.
        assertEquals(1, helper.DeleteUser("11"));
        assertEquals(1, helper.getUserCount());
        helper.deleteAllStudentsInfo();
        assertEquals(0, helper.getUserCount());
    }

    @Test
    public void messagesKeepOneCopyAndCountUnreadUntilMarkedRead() {
        AppMessagesHelper helper = new AppMessagesHelper(context());
        assertTrue(helper.addMessage(new Messages("1", "Holiday", "2024-03-05 10:30", 1, "SCH", "11")));
        assertTrue(helper.addMessage(new Messages("2", "Fees due", "2024-03-05 12:15", 1, "SCH", "11")));
        assertTrue(helper.addMessage(new Messages("3", "Old", "2024-03-04 09:00", 1, "SCH", "11")));
        // The same id is accepted for another user, so duplicates are judged per user.
        assertTrue(helper.addMessage(new Messages("1", "Holiday", "2024-03-05 10:30", 1, "SCH", "12")));
        // the same message again, by id or (without an id) by date and text
        assertFalse(helper.addMessage(new Messages("1", "Holiday", "2024-03-05 10:30", 1, "SCH", "11")));
        assertTrue(helper.addMessage(new Messages("", "Paged", "2024-03-05 08:00", 1, "SCH", "11")));
        assertFalse(helper.addMessage(new Messages("", "Paged", "2024-03-05 08:00", 1, "SCH", "11")));

        // User 11 holds four rows: ids 1, 2, 3 and the one without an id. The day pattern ends in
        // %, a LIKE wildcard, so it matches the three rows on that day. The all-user count adds
        // user 12's copy, making 5.
        assertEquals(4, helper.getUnreadMessagesCountByStudent("11"));
        assertEquals(3, helper.getUnreadMessagesCountByDate("11", "2024-03-05%"));
        assertEquals(5, helper.getAllUnreadMessagesCount());
        // The timestamp is also a LIKE pattern: an exact value, or a leading % that matches by
        // time of day. No row at 11:00 gives 0.
        assertEquals(1, helper.getAllMessageCountbyTimeStamp("11", "2024-03-05 10:30"));
        assertEquals(1, helper.getAllMessageCountbyTimeStamp("11", "%12:15"));
        assertEquals(0, helper.getAllMessageCountbyTimeStamp("11", "%11:00"));

        ArrayList<Messages> day = helper.getAllMessagesByDate("11", "2024-03-05%");
        assertEquals(3, day.size());
        assertEquals("Holiday", day.get(0).getMessage());
        assertEquals("11", day.get(0).getUserId());
        // The table name with an empty filter returns every row of all users, which is 5. The
        // group query is per user, which is 4.
        assertEquals(5, helper.getAllMessages("Messages", "").size());
        assertEquals(4, helper.getAllGroupMessages("11").size());

        // Sets status 0 on every message of user 11 at school SCH, leaving user 12's copy unread.
        helper.updateMessageStatus("SCH", 0, "11");
        assertEquals(0, helper.getUnreadMessagesCountByStudent("11"));
        assertEquals(1, helper.getUnreadMessagesCountByStudent("12"));
        // This overload marks by message id across users, so user 12's copy of id 1 is read too
        // and the total unread drops to 0.
        helper.updateMessageStatus("Messages", "1", 0, "SCH");
        assertEquals(0, helper.getAllUnreadMessagesCount());

        helper.deleteAllMessages();
        assertEquals(0, helper.getAllMessages("Messages", "").size());
    }

    @Test
    public void homeworkIsStoredOncePerDayAndClassAndFoundByEitherDateForm() {
        AppHomeworksHelper helper = new AppHomeworksHelper(context());
        assertTrue(helper.addHomework(new Homework("05/03/2024", "Maths", "Page 4", "", "Mr A"), "SCH", "45"));
        assertTrue(helper.addHomework(new Homework("05/03/2024", "English", "Essay", "e.pdf", "Ms B"), "SCH", "45"));
        // The same date, subject and text for the same class is refused. The same homework with
        // its date written as yyyy-MM-dd for class 46 is stored.
        assertFalse(helper.addHomework(new Homework("05/03/2024", "Maths", "Page 4", "", "Mr A"), "SCH", "45"));
        assertTrue(helper.addHomework(new Homework("2024-03-05", "Maths", "Page 4", "", "Mr A"), "SCH", "46"));
        assertTrue(helper.addHomework(new Homework("06/03/2024", "Science", "Lab", "", "Mr C"), "SCH", "45"));

        // The unread count for a day covers every class and both date forms: two rows for class 45
        // and one for class 46 give 3.
        assertEquals(3, helper.getUnReadHomeWorksCount("2024-03-05"));
        // The list filters by class and keeps the date text as stored, in dd/MM/yyyy. Either date
        // form finds the same two rows.
        ArrayList<Homework> list = helper.getHomeworksByDate("2024-03-05", "45");
        assertEquals(2, list.size());
        assertEquals("Maths", list.get(0).getSubjectName());
        assertEquals("05/03/2024", list.get(0).getHomeworkDate());
        assertEquals(2, helper.getHomeworksByDate("05/03/2024", "45").size());
        assertEquals(0, helper.getHomeworksByDate("2024-03-07", "45").size());

        helper.deleteAllHomeworks();
        assertEquals(0, helper.getUnReadHomeWorksCount("2024-03-05"));
    }

    @Test
    public void passcodeIsAbsentThenSetThenReplacedThenCleared() {
        AppPasscodeHelper helper = new AppPasscodeHelper(context());
        assertNull(helper.getPasscode());
        // Adding again replaces the stored passcode rather than storing a second one. getPasscode
        // gives null when none is stored.
        assertTrue(helper.addPasscode(new Passcode("1234")));
        assertEquals("1234", helper.getPasscode().getPasscode());
        assertTrue(helper.addPasscode(new Passcode("9876")));
        Passcode stored = helper.getPasscode();
        assertNotNull(stored);
        assertEquals("9876", stored.getPasscode());
        helper.deletePasscode();
        assertNull(helper.getPasscode());
    }
}
