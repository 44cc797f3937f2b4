/*
 * Keeps homework in the Homeworks table and normalises every date through toDay before writing or
 * looking up, so rows and queries compare in one form. Each public method opens its own database
 * handle and closes it, and the cursor too, in a finally block. Errors are logged and swallowed,
 * so callers get false, 0 or an empty or partial list instead of an exception. The static TAG is
 * overwritten by every call and only labels log lines.
 */
package com.alsania.repository.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alsania.models.Homework;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The homework kept on the device (table Homeworks), stored by the background sync. Days are looked
 * up as "yyyy-MM-dd" whatever form the service sent ("dd/MM/yyyy" or "yyyy-MM-dd"); ReadStatus 1 is
 * unread.
 */
public class AppHomeworksHelper extends DatabaseHelper {

    public static final String MODULE = "AppHomeworksHelper";
    /**
     * TAG is shared by every instance, so in concurrent use a log line may carry another call's
     * name.
     */
    public static String TAG = "";

    private static final String TABLE = "Homeworks";

    public AppHomeworksHelper(Context context) {
        super(context);
    }

    /**
     * Stores one homework of the class as unread, unless the same homework (day, subject and
     * description) is already stored. Returns true when a row was added.
     */
    public boolean addHomework(Homework homework, String schoolCode, String classId) {
        TAG = "addHomework";
        Log.d(MODULE, TAG);
        boolean added = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getWritableDatabase();
            // The duplicate check and the insert both use this normalised day. "05/06/2023" and
            // "2023-06-05" therefore count as the same homework.
            String day = toDay(homework.getHomeworkDate());
            c = db.rawQuery("SELECT HomeworkDay FROM Homeworks where HomeworkDay = ? and ClassId = ? and SubjectName = ? and Description = ?",
                    new String[]{day, value(classId), value(homework.getSubjectName()), value(homework.getDescription())});
            // Checking and then inserting are two separate statements. A duplicate check finds
            // nothing only when no row matches all four fields.
            boolean exists = c.getCount() > 0;
            c.close();
            // The cursor is set to null once closed, so the finally block does not receive it a
            // second time.
            c = null;
            if (!exists) {
                ContentValues values = new ContentValues();
                // HomeworkDate keeps the text as the service sent it. HomeworkDay holds the
                // normalised form that every lookup uses.
                values.put("HomeworkDate", homework.getHomeworkDate());
                values.put("HomeworkDay", day);
                values.put("SubjectName", value(homework.getSubjectName()));
                values.put("Description", value(homework.getDescription()));
                values.put("FileName", homework.getFileName());
                values.put("Name", homework.getName());
                values.put("ClassId", value(classId));
                values.put("SchoolCode", schoolCode);
                values.put("ReadStatus", 1);
                // SQLiteDatabase.insert returns -1 on failure, so added stays false in that case.
                added = db.insert(TABLE, null, values) != -1;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return added;
    } // --- addHomework()

    public void deleteAllHomeworks() {
        TAG = "deleteAllHomeworks";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // A null where clause removes every row, whatever its school or class.
            db.delete(TABLE, null, null);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(null, db);
        }
    } // --- deleteAllHomeworks()

    /** Unread homework stored for the day ("yyyy-MM-dd"). */
    public int getUnReadHomeWorksCount(String date) {
        TAG = "getUnReadHomeWorksCount";
        Log.d(MODULE, TAG);
        int count = 0;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            // This filters only by day and unread status, so unread rows from every class and
            // school are counted together.
            c = db.rawQuery("SELECT COUNT(*) FROM Homeworks where HomeworkDay = ? and ReadStatus = 1",
                    new String[]{toDay(date)});
            // COUNT(*) always gives one row, so count stays 0 only when the query itself fails.
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return count;
    } // --- getUnReadHomeWorksCount()

    /** Homework of the class for the day, in the order it was stored. */
    public ArrayList<Homework> getHomeworksByDate(String date, String classId) {
        TAG = "getHomeworksByDate";
        Log.d(MODULE, TAG);
        ArrayList<Homework> homeworks = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            // Ordering by rowid returns rows in the order they were inserted.
            c = db.rawQuery("SELECT * FROM Homeworks where HomeworkDay = ? and ClassId = ? ORDER BY rowid",
                    new String[]{toDay(date), value(classId)});
            // No match gives an empty list. An error partway through returns the rows read before
            // it.
            if (c.moveToFirst()) {
                do {
                    homeworks.add(new Homework(
                            c.getString(c.getColumnIndex("HomeworkDate")),
                            c.getString(c.getColumnIndex("SubjectName")),
                            c.getString(c.getColumnIndex("Description")),
                            c.getString(c.getColumnIndex("FileName")),
                            c.getString(c.getColumnIndex("Name"))));
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return homeworks;
    } // --- getHomeworksByDate()

    /** The day as "yyyy-MM-dd"; "dd/MM/yyyy" and "dd-MM-yyyy" are converted, anything else kept. */
    private static String toDay(String date) {
        if (date == null) {
            return "";
        }
        String text = date.trim();
        // Only the first ten characters count, which drops a trailing time after a full date.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        for (String pattern : new String[]{"dd/MM/yyyy", "dd-MM-yyyy"}) {
            // The separators are not required to match. "05/06-2023" passes this check, fails both
            // parses and is returned unchanged.
            if (text.matches("\\d{1,2}[/-]\\d{1,2}[/-]\\d{4}")) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                    // Strict parsing rejects impossible dates. "31/02/2023" fails both patterns
                    // and is kept as written instead of rolling over into March.
                    format.setLenient(false);
                    Date parsed = format.parse(text);
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        return text;
    }
}
