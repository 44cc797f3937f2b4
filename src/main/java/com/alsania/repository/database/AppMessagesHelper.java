/*
 * Keeps each user's school messages in the Messages table and serves the counts and lists the
 * screens need. Every public method opens a database from the inherited helper and runs one query
 * or write. It then closes the cursor and database in a finally block through close(), so no
 * connection outlives a call. Errors are logged and swallowed: writers return false or do nothing,
 * counters return 0 and lists come back empty. The public methods set the static TAG before they
 * call count() or list(), because those two log and report errors under whatever TAG holds.
 */
package com.alsania.repository.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alsania.models.Messages;

import java.util.ArrayList;

/**
 * The school messages kept on the device (table Messages). MessageDate is "yyyy-MM-dd HH:mm";
 * MessageReadStatus 1 is unread and 0 read.
 */
public class AppMessagesHelper extends DatabaseHelper {

    public static final String MODULE = "AppMessagesHelper";
    /**
     * Name of the method last entered on any instance. count() and list() read it for their log
     * lines, so each caller sets it first.
     */
    public static String TAG = "";

    /**
     * The only table this helper touches. The two methods that take a table name compare it
     * against this value, ignoring case.
     */
    private static final String TABLE = "Messages";

    public AppMessagesHelper(Context context) {
        super(context);
    }

    /**
     * Stores the message unless the user already has it (same message id, or same date and text).
     * Returns true when a row was added.
     */
    public boolean addMessage(Messages message) {
        TAG = "addMessage";
        Log.d(MODULE, TAG);
        boolean added = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getWritableDatabase();
            // value() maps null to "", so the duplicate lookup and the stored UserId use the same
            // text; a message with no user is filed under "".
            String userId = value(message.getUserId());
            String messageId = value(message.getId());
            // With an id, the id alone decides duplicates. Without one (null or ""), the date and
            // text decide: two "Holiday tomorrow" messages stamped "2020-01-15 09:30" for one user
            // give only one row.
            if (!messageId.equals("")) {
                c = db.rawQuery("SELECT MessageId FROM Messages where UserId = ? and MessageId = ?",
                        new String[]{userId, messageId});
            } else {
                c = db.rawQuery("SELECT MessageId FROM Messages where UserId = ? and MessageDate = ? and Message = ?",
                        new String[]{userId, value(message.getMessageDate()), value(message.getMessage())});
            }
            // The cursor is closed and nulled before the insert, so the finally block's close()
            // skips it instead of closing it twice.
            boolean exists = c.getCount() > 0;
            c.close();
            c = null;
            if (!exists) {
                ContentValues values = new ContentValues();
                // The id is stored in its null-mapped form. The other fields are put as the model
                // returns them, so a null there becomes SQL NULL.
                values.put("MessageId", messageId);
                values.put("Message", message.getMessage());
                values.put("MessageDate", message.getMessageDate());
                values.put("MessageReadStatus", message.getMessageReadStatus());
                values.put("SchoolCode", message.getSchoolCode());
                values.put("UserId", userId);
                // insert() returns -1 when the row could not be written, so the method reports
                // true only for a real new row.
                added = db.insert(TABLE, null, values) != -1;
            }
        } catch (Exception ex) {
            // Any failure, including one in the lookup, leaves added false and writes nothing.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return added;
    } // --- addMessage()

    public void deleteAllMessages() {
        TAG = "deleteAllMessages";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause deletes every row for every user.
            db.delete(TABLE, null, null);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(null, db);
        }
    } // --- deleteAllMessages()

    /** Unread messages of the user. */
    public int getUnreadMessagesCountByStudent(String userId) {
        TAG = "getUnreadMessagesCountByStudent";
        // Status 1 marks unread. count() gives 0 both when nothing matches and when the query
        // fails.
        return count("SELECT COUNT(*) FROM Messages where UserId = ? and MessageReadStatus = 1",
                new String[]{value(userId)});
    } // --- getUnreadMessagesCountByStudent()

    /** Unread messages of the user whose date matches the LIKE pattern, e.g. "2020-01-15%". */
    public int getUnreadMessagesCountByDate(String userId, String datePattern) {
        TAG = "getUnreadMessagesCountByDate";
        // The caller supplies the wildcard. "2020-01-15%" matches "2020-01-15 08:05", but a
        // pattern without % must equal the whole stamp.
        return count("SELECT COUNT(*) FROM Messages where UserId = ? and MessageDate LIKE ? and MessageReadStatus = 1",
                new String[]{value(userId), value(datePattern)});
    } // --- getUnreadMessagesCountByDate()

    /**
     * Messages of the user whose date matches the LIKE pattern: a full "yyyy-MM-dd HH:mm" stamp, or
     * "%HH:mm" for a time on any day. 0 means none is stored.
     */
    public int getAllMessageCountbyTimeStamp(String userId, String timeStamp) {
        TAG = "getAllMessageCountbyTimeStamp";
        // "%09:30" matches every stored day at 09:30. A full stamp with no wildcard acts as an
        // exact match.
        return count("SELECT COUNT(*) FROM Messages where UserId = ? and MessageDate LIKE ?",
                new String[]{value(userId), value(timeStamp)});
    } // --- getAllMessageCountbyTimeStamp()

    /** Unread messages of every user. */
    public int getAllUnreadMessagesCount() {
        TAG = "getAllUnreadMessagesCount";
        // No placeholders, so the argument array is null.
        return count("SELECT COUNT(*) FROM Messages where MessageReadStatus = 1", null);
    } // --- getAllUnreadMessagesCount()

    /**
     * Sets the read status of every message of this school and user (the screens pass 0 = read).
     */
    public void updateMessageStatus(String schoolCode, int status, String userId) {
        TAG = "updateMessageStatus";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("MessageReadStatus", status);
            // Every row matching both values is updated, so one call changes all of a user's
            // messages from that school. A null argument becomes "" and matches only rows stored
            // with "".
            db.update(TABLE, values, "SchoolCode = ? and UserId = ?", new String[]{value(schoolCode), value(userId)});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(null, db);
        }
    } // --- updateMessageStatus()

    /**
     * Sets the read status of one message, by its id, in the messages table; appName, when given,
     * is the school code the message belongs to.
     */
    public void updateMessageStatus(String tableName, String id, int status, String appName) {
        TAG = "updateMessageStatus";
        Log.d(MODULE, TAG);
        // Only the Messages table is accepted, in any letter case. Any other name, null included,
        // returns before the database is opened.
        if (!TABLE.equalsIgnoreCase(tableName)) {
            Log.e(MODULE, TAG + ", unknown table " + tableName);
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("MessageReadStatus", status);
            // A school code narrows the update to that school. Without one, every row with this id
            // is changed, whatever its school.
            if (appName != null && !appName.equals("")) {
                db.update(TABLE, values, "MessageId = ? and SchoolCode = ?", new String[]{value(id), appName});
            } else {
                db.update(TABLE, values, "MessageId = ?", new String[]{value(id)});
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(null, db);
        }
    } // --- updateMessageStatus()

    /** Messages of the user whose date matches the LIKE pattern, e.g. "2020-01-15%". */
    public ArrayList<Messages> getAllMessagesByDate(String userId, String datePattern) {
        TAG = "getAllMessagesByDate";
        // ORDER BY rowid returns rows in the order they were inserted, oldest first.
        return list("SELECT * FROM Messages where UserId = ? and MessageDate LIKE ? ORDER BY rowid",
                new String[]{value(userId), value(datePattern)});
    } // --- getAllMessagesByDate()

    /** All messages of one student's message group (the student id). */
    public ArrayList<Messages> getAllGroupMessages(String groupId) {
        TAG = "getAllGroupMessages";
        // The group id is matched against the UserId column.
        return list("SELECT * FROM Messages where UserId = ? ORDER BY rowid", new String[]{value(groupId)});
    } // --- getAllGroupMessages()

    /**
     * Messages of the named table (only the messages table exists); where is a user id to keep only
     * that user's messages, or "" for all.
     */
    public ArrayList<Messages> getAllMessages(String tableName, String where) {
        TAG = "getAllMessages";
        if (!TABLE.equalsIgnoreCase(tableName)) {
            Log.e(MODULE, TAG + ", unknown table " + tableName);
            return new ArrayList<>();
        }
        // With null or "", every user's messages are listed. Otherwise the value is bound as the
        // UserId argument, never spliced into the SQL.
        if (where == null || where.equals("")) {
            return list("SELECT * FROM Messages ORDER BY rowid", null);
        }
        return list("SELECT * FROM Messages where UserId = ? ORDER BY rowid", new String[]{where});
    } // --- getAllMessages()

    /**
     * Runs a single-value query and returns column 0 of the first row. The result is 0 when there
     * is no row or the query throws.
     */
    private int count(String query, String[] args) {
        Log.d(MODULE, TAG);
        int count = 0;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(query, args);
            // COUNT(*) always yields one row, but this guard keeps 0 if the cursor comes back
            // empty.
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return count;
    }

    /**
     * Turns each row into a Messages object in the argument order its constructor takes. Columns
     * are looked up by name, so the column order of SELECT * does not matter. If an error occurs
     * partway, the rows read so far are returned.
     */
    private ArrayList<Messages> list(String query, String[] args) {
        Log.d(MODULE, TAG);
        ArrayList<Messages> messages = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(query, args);
            // The do/while starts after moveToFirst, so the first row is not skipped and an empty
            // result gives an empty list.
            if (c.moveToFirst()) {
                do {
                    messages.add(new Messages(
                            c.getString(c.getColumnIndex("MessageId")),
                            c.getString(c.getColumnIndex("Message")),
                            c.getString(c.getColumnIndex("MessageDate")),
                            c.getInt(c.getColumnIndex("MessageReadStatus")),
                            c.getString(c.getColumnIndex("SchoolCode")),
                            c.getString(c.getColumnIndex("UserId"))));
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return messages;
    }
}
