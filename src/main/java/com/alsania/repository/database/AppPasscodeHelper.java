/*
 * Holds the app lock code as the only row of the Passcode table. addPasscode replaces whatever is
 * there, getPasscode reads it back and deletePasscode clears it. Each call opens and closes its
 * own database through the inherited close(), and failures are logged and swallowed.
 */
package com.alsania.repository.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alsania.models.Passcode;

/**
 * The app lock code (table Passcode, one row at most).
 */
public class AppPasscodeHelper extends DatabaseHelper {

    public static final String MODULE = "AppPasscodeHelper";
    public static String TAG = "";

    private static final String TABLE = "Passcode";

    public AppPasscodeHelper(Context context) {
        super(context);
    }

    /** Stores the passcode in place of any earlier one. */
    public boolean addPasscode(Passcode passcode) {
        TAG = "addPasscode";
        Log.d(MODULE, TAG);
        boolean added = false;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // The delete and insert run in one transaction, so the table never holds two codes.
            db.beginTransaction();
            try {
                db.delete(TABLE, null, null);
                ContentValues values = new ContentValues();
                values.put("Passcode", passcode.getPasscode());
                added = db.insert(TABLE, null, values) != -1;
                // If anything throws before this line, endTransaction rolls the delete back too,
                // and the earlier code stays.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            // Runs after the inner finally has ended the transaction, so the database is closed
            // only once the transaction is finished.
            close(null, db);
        }
        return added;
    } // --- addPasscode()

    /** Removes the passcode (the app is no longer locked). */
    public void deletePasscode() {
        TAG = "deletePasscode";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Clears every row, so getPasscode returns null afterward.
            db.delete(TABLE, null, null);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(null, db);
        }
    } // --- deletePasscode()

    /** The stored passcode, or null when none is set. */
    public Passcode getPasscode() {
        TAG = "getPasscode";
        Log.d(MODULE, TAG);
        Passcode passcode = null;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery("SELECT Passcode FROM Passcode", null);
            // Only the first row is read. An empty table leaves the result null, and so does a
            // failed query.
            if (c.moveToFirst()) {
                passcode = new Passcode(c.getString(c.getColumnIndex("Passcode")));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            close(c, db);
        }
        return passcode;
    } // --- getPasscode()
}
