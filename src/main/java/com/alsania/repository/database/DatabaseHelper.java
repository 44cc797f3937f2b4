/*
 * Defines the SmartSchool.db schema and the open and close plumbing shared by the table helpers
 * that extend this class. SQLiteOpenHelper calls onCreate the first time the file is opened. It
 * calls onUpgrade when DATABASE_VERSION is raised above the installed version; that method drops
 * and recreates every table, so all local data is lost on a version bump. Subclasses open a
 * database for each call and hand the cursor and database to close(). They pass query arguments
 * through value(), so none is ever null.
 */
package com.alsania.repository.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's local database: the signed-in children (User), school events, messages, homework and
 * the app passcode. The App*Helper classes extend it and work on these tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String MODULE = "DatabaseHelper";
    /**
     * Each subclass declares its own static TAG, which hides this one. close() below logs this
     * class's TAG, which only onCreate and onUpgrade set.
     */
    public static String TAG = "";

    private static final String DATABASE_NAME = "SmartSchool.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes every table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * None of the tables has a primary key or unique constraint, so the database itself accepts
     * duplicate rows. Callers such as addMessage do their own checks.
     */
    private static final String CREATE_USER = "CREATE TABLE IF NOT EXISTS User ("
            + "UserId TEXT, Username TEXT, Password TEXT, UserImageUrl TEXT, UserImage BLOB, "
            + "AdmissionNumber TEXT, FirstName TEXT, Gender TEXT, ClassNumber TEXT, FatherName TEXT, "
            + "MotherName TEXT, FatherMobileNumber TEXT, MotherMobileNumber TEXT, RollNo TEXT, Address TEXT, "
            + "ClassId TEXT, SchoolCode TEXT, Payment_Type TEXT, HasPendingPayment TEXT, PaymentHistory TEXT, "
            + "PaymentProvider TEXT, SchoolWebSite TEXT, MoodleUsername TEXT, MoodlePassword TEXT, "
            + "AllowPartialPayment TEXT, PreviousSyncDate TEXT)";

    private static final String CREATE_EVENTS = "CREATE TABLE IF NOT EXISTS Events ("
            + "FromDate TEXT, ToDate TEXT, Month TEXT, Event TEXT, Type TEXT)";

    /** MessageDate is "yyyy-MM-dd HH:mm"; MessageReadStatus 1 = unread, 0 = read. */
    private static final String CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS Messages ("
            + "MessageId TEXT, Message TEXT, MessageDate TEXT, MessageReadStatus INTEGER, "
            + "SchoolCode TEXT, UserId TEXT)";

    /**
     * HomeworkDate as the service sent it, HomeworkDay the same day as "yyyy-MM-dd" for lookups;
     * ReadStatus 1 = unread, 0 = read.
     */
    private static final String CREATE_HOMEWORKS = "CREATE TABLE IF NOT EXISTS Homeworks ("
            + "HomeworkDate TEXT, HomeworkDay TEXT, SubjectName TEXT, Description TEXT, FileName TEXT, "
            + "Name TEXT, ClassId TEXT, SchoolCode TEXT, ReadStatus INTEGER)";

    /** One row at most: the app lock code. */
    private static final String CREATE_PASSCODE = "CREATE TABLE IF NOT EXISTS Passcode (Passcode TEXT)";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        // No table references another, so the order of these statements does not matter.
        db.execSQL(CREATE_USER);
        db.execSQL(CREATE_EVENTS);
        db.execSQL(CREATE_MESSAGES);
        db.execSQL(CREATE_HOMEWORKS);
        db.execSQL(CREATE_PASSCODE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TAG = "onUpgrade";
        Log.d(MODULE, TAG + " " + oldVersion + " -> " + newVersion);
        // Every table is dropped whatever the old and new versions are. onCreate then rebuilds the
        // current schema empty.
        db.execSQL("DROP TABLE IF EXISTS User");
        db.execSQL("DROP TABLE IF EXISTS Events");
        db.execSQL("DROP TABLE IF EXISTS Messages");
        db.execSQL("DROP TABLE IF EXISTS Homeworks");
        db.execSQL("DROP TABLE IF EXISTS Passcode");
        onCreate(db);
    }

    /** Closes this helper's open database. */
    public void closeDatabase() {
        try {
            // SQLiteOpenHelper.close() closes the database object this helper has open.
            close();
        } catch (Exception ex) {
            Log.e(MODULE, "closeDatabase, Exception Occurs " + ex);
        }
    } // --- closeDatabase()

    /** Closes the cursor and the database, either of which may be null. */
    void close(Cursor c, SQLiteDatabase db) {
        // Both arguments are null-checked, so callers can pass whatever they had opened when an
        // exception cut them short.
        try {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }

    /** The text to store or match for a possibly null value. */
    static String value(String s) {
        // value(null) gives "" and any other string is returned unchanged, so a bind argument is
        // never null.
        return s == null ? "" : s;
    }
}
