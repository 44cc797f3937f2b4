/*
 * Stores and reads one device's local records in two SQLite tables, User (profile, login and
 * payment fields keyed by the UserId column) and Events (calendar entries). Every method opens a
 * connection through the inherited getWritableDatabase or getReadableDatabase, runs one insert,
 * update, delete or bound-argument query, maps any rows into UserClass, Student or EventBean
 * objects, and then closes the connection. The User methods catch their own exceptions, log them
 * under MODULE with the label stored in TAG, and return a default such as false, null, -1, 0 or an
 * empty list. DeleteUser and the Events methods let exceptions reach the caller. Calls are
 * independent of one another; no call order is required beyond inserting a row before reading it.
 */
package com.alsania.repository.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alsania.models.EventBean;
import com.alsania.models.Student;
import com.alsania.models.UserClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits its connection handling from DatabaseHelper. The only state shared between calls is the
 * static TAG label; each method opens its own connection.
 */
public class AppUserHelper extends DatabaseHelper {
    /**
     * Log tag passed as the first argument of every Log call in the User methods, so all of their
     * messages can be filtered under one name.
     */
    public static final String MODULE = "appUserHelper";

    /**
     * Static, so one value is shared by every instance. Each User method overwrites it on entry,
     * and later log lines of that call read it back as their message prefix.
     */
    public static String TAG = "";
    /**
     * Kept from the constructor; none of the methods here read it.
     */
    public Context mContext;

    /**
     * Set once by the constructor. Each method declares its own local db, which shadows this field
     * inside that method.
     */
    private SQLiteDatabase db = null;

    /**
     * Opens a writable database as soon as the helper is built, so a failure to open the database
     * surfaces here rather than in a later call.
     */
    public AppUserHelper(Context context) {
        super(context);
        this.mContext = context;
        this.db = getWritableDatabase();
    }


    /**
     * Inserts one User row built from every getter on the passed object. PreviousSyncDate is not
     * part of the row and is set later by updateUserPrevsyncDt. Any exception is logged and
     * swallowed, so the caller cannot tell success from failure.
     */
    public void addUser(final UserClass UserClass) {
        TAG = "addpUser";
        Log.d(MODULE, TAG);
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserId", UserClass.getUserId());
            values.put("Username", UserClass.getUsername());
            values.put("Password", UserClass.getPassword());
            values.put("UserImageUrl", UserClass.getUserImageUrl());
            values.put("UserImage", UserClass.getUserImage());
            values.put("AdmissionNumber", UserClass.getAdmissionNumber());
            // The FirstName column is filled from getName, and the read methods pass it back as
            // the FirstName argument.
            values.put("FirstName", UserClass.getName());
            values.put("Gender", UserClass.getGender());
            values.put("ClassNumber", UserClass.getClassNumber());
            values.put("FatherName", UserClass.getFatherName());
            values.put("MotherName", UserClass.getMotherName());
            values.put("FatherMobileNumber", UserClass.getFatherMobileNumber());
            values.put("MotherMobileNumber", UserClass.getMotherMobileNumber());
            values.put("RollNo", UserClass.getRollNo());
            values.put("Address", UserClass.getAddress());
            values.put("ClassId", UserClass.getClassId());
            values.put("SchoolCode", UserClass.getSchoolCode());
            values.put("Payment_Type", UserClass.getPaymentType());
            values.put("HasPendingPayment", UserClass.getHasPaymentPending());
            values.put("PaymentHistory", UserClass.getPaymentHistory());
            values.put("PaymentProvider", UserClass.getPaymentProvider());
            values.put("SchoolWebSite", UserClass.getSchoolWebSite());
            values.put("MoodleUsername", UserClass.getMoodleUsername());
            values.put("MoodlePassword", UserClass.getMoodlePassword());
            values.put("AllowPartialPayment", UserClass.getAllowPartialPayment());


            // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. For
            // example, a constraint failure gives -1 here and the method still returns normally.
            long rowno = db.insert("User", null, values);
            System.out.println("" + rowno);
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);

            }
        }
    }

    /**
     * Removes every User row whose UserId equals userId and returns how many were removed. For
     * example, it returns 0 when the id is absent. There is no try block, so a failure to open the
     * database propagates to the caller.
     */
    public int DeleteUser(String userId) {
        TAG = "DeleteUser";
        Log.d(MODULE, TAG);

        SQLiteDatabase db = this.getWritableDatabase();

        int result = db.delete("User",
                "UserId = ? ",
                new String[]{userId});

        db.close();
        return result;
    }

    /**
     * Rewrites all profile columns of the row found by OldUserID. Because UserId is itself among
     * the new values, one call can also rename the key, for example from "S1" to "S2".
     * PreviousSyncDate is not in the values and keeps its stored value. Returns the count from
     * update: 0 if no row matched, 1 for a single match, and -1 only when an exception was caught.
     */
    public long updateUser(String OldUserID, final UserClass UserClass) {
        TAG = "updateUser";
        Log.d(MODULE, TAG);
        // -1 stays only if an exception skips the assignment, which lets callers tell an error
        // apart from "no row matched" (0).
        long rowno = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserId", UserClass.getUserId());
            values.put("Username", UserClass.getUsername());
            values.put("Password", UserClass.getPassword());
            values.put("UserImageUrl", UserClass.getUserImageUrl());

            values.put("UserImage", UserClass.getUserImage());
            values.put("AdmissionNumber", UserClass.getAdmissionNumber());
            values.put("FirstName", UserClass.getName());
            values.put("Gender", UserClass.getGender());
            values.put("ClassNumber", UserClass.getClassNumber());
            values.put("FatherName", UserClass.getFatherName());
            values.put("MotherName", UserClass.getMotherName());
            values.put("FatherMobileNumber", UserClass.getFatherMobileNumber());
            values.put("MotherMobileNumber", UserClass.getMotherMobileNumber());
            values.put("RollNo", UserClass.getRollNo());
            values.put("Address", UserClass.getAddress());
            values.put("ClassId", UserClass.getClassId());
            values.put("SchoolCode", UserClass.getSchoolCode());
            values.put("Payment_Type", UserClass.getPaymentType());
            values.put("HasPendingPayment", UserClass.getHasPaymentPending());
            values.put("PaymentHistory", UserClass.getPaymentHistory());
            values.put("PaymentProvider", UserClass.getPaymentProvider());
            values.put("SchoolWebSite", UserClass.getSchoolWebSite());
            values.put("SchoolWebSite", UserClass.getSchoolWebSite());
            values.put("MoodleUsername", UserClass.getMoodleUsername());
            values.put("MoodlePassword", UserClass.getMoodlePassword());
            values.put("AllowPartialPayment", UserClass.getAllowPartialPayment());

            // The match uses the old id, not UserClass.getUserId(), so renaming a user works; the
            // row must already exist under OldUserID.
            rowno = db.update("User", values, "UserId=?", new String[]{OldUserID});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowno;
    }

    /**
     * Changes only the Password column of the matching row; every other column is left as it is.
     * Returns the affected row count, or -1 after a caught exception. It logs under the label
     * "updateUser".
     */
    public long updateUserPassword(String UserID, String password) {
        TAG = "updateUser";
        Log.d(MODULE, TAG);
        long rowno = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("Password", password);
            rowno = db.update("User", values, "UserId=?", new String[]{UserID});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowno;
    }

    /**
     * Replaces only the UserImage BLOB of the matching row. A null array stores SQL NULL, which
     * getUserImage later returns as null. Returns the affected row count, or -1 on a caught
     * exception.
     */
    public long updateUserImage(String userID, byte[] userImage) {
        TAG = "updateUserImage";
        Log.d(MODULE, TAG);
        long rowno = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("UserImage", userImage);
            rowno = db.update("User", values, "UserId=?", new String[]{userID});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowno;
    }

    /**
     * Writes the PreviousSyncDate column, the only method here that sets it. getPreviousSyncDate
     * and the full-record reads return this value later.
     */
    public long updateUserPrevsyncDt(String UserID, String PrevsyncDt) {
        TAG = "updateUserPrevsyncDt";
        Log.d(MODULE, TAG);
        long rowno = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("PreviousSyncDate", PrevsyncDt);
            rowno = db.update("User", values, "UserId=?", new String[]{UserID});
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return rowno;
    }

    /**
     * Returns true when at least one User row has this UserId. Returns false when none does, and
     * also when the query throws, so "absent" and "error" look the same to the caller.
     */
    public boolean checkUserByIDAvailable(String UserID) {
        TAG = "isUserAvailable";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT  * FROM User where UserId = ?";


        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        boolean flag = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            // String.valueOf turns a null id into the text "null", so a null argument searches for
            // that literal value instead of failing.
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserID)});
            if (c.getCount() > 0) {
                flag = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
                // If getReadableDatabase threw, db is still null here. This call then throws a
                // NullPointerException, which the inner catch logs, and the method still returns
                // false.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return flag;
    }

    /**
     * Despite the parameter name, this matches against the FirstName column, not Username. For
     * example, a row with Username "amy01" and FirstName "Amy" is found by "Amy", not by "amy01".
     */
    public boolean checkUserByNameAvailable(String Username) {
        TAG = "checkUserByNameAvailable";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT * FROM User where FirstName = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        boolean flag = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(Username)});
            if (c.getCount() > 0) {
                flag = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return flag;
    }


    /**
     * Returns true when some User row has exactly this Username and Password pair, so login works
     * without a network once addUser has stored the record. Comparison is plain SQL equality,
     * which is case-sensitive for text, so "Amy" and "amy" differ.
     */
    public boolean offlineUserLogin(String username, String password) {
        TAG = "offlineUserLogin";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT  * FROM User where Username = ? and Password = ?";


        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        boolean flag = false;
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            // the stored password is compared as given
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(username), password});
            // A match on more than one row still gives true; only the presence of a row matters.
            if (c.getCount() > 0) {
                flag = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return flag;
    }

    /**
     * Builds a partial UserClass for the row with this UserId, or returns null when there is no
     * such row or an exception occurs. Only the fields read below are filled; password, image and
     * the later constructor arguments are empty strings or null.
     */
    public UserClass getUserDetail(String UserID) {
        TAG = "getUserDetail";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT * FROM User where UserId = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);
        UserClass UserClass = null;

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserID)});
            // Both checks are needed before reading columns: getCount rules out an empty result,
            // and moveToFirst positions the cursor on the first row.
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    int nameIndex = c.getColumnIndex("FirstName");
                    String FirstName = c.getString(nameIndex);
                    int addNoindex = c.getColumnIndex("AdmissionNumber");
                    String AdmissionNumber = c.getString(addNoindex);
                    int rollno = c.getColumnIndex("RollNo");
                    String Rollno = c.getString(rollno);
                    int classNoIndex = c.getColumnIndex("ClassNumber");
                    String ClassNumber = c.getString(classNoIndex);
                    int genderIndex = c.getColumnIndex("Gender");
                    String Gender = c.getString(genderIndex);
                    int FathNameIndex = c.getColumnIndex("FatherName");
                    String FatherName = c.getString(FathNameIndex);
                    int MothNameIndex = c.getColumnIndex("MotherName");
                    String MotherName = c.getString(MothNameIndex);

                    int imgUrlIndex = c.getColumnIndex("UserImageUrl");
                    String UserImageUrl = c.getString(imgUrlIndex);
                    int imgIndex = c.getColumnIndex("UserImage");
                    c.getBlob(imgIndex);
                    int FathMobIndex = c.getColumnIndex("FatherMobileNumber");
                    String FatherMobileNumber = c.getString(FathMobIndex);
                    int MothMobIndex = c.getColumnIndex("MotherMobileNumber");
                    String MotherMobileNumber = c.getString(MothMobIndex);
                    int userIndex = c.getColumnIndex("UserId");
                    String user = c.getString(userIndex);
                    int moodleUsernameIndex = c.getColumnIndex("MoodleUsername");
                    String moodleUsername = c.getString(moodleUsernameIndex);
                    int moodlePasswordIndex = c.getColumnIndex("MoodlePassword");
                    String moodlePassword = c.getString(moodlePasswordIndex);
                    int allowPartialPaymentIndex = c.getColumnIndex("AllowPartialPayment");
                    String AllowPartialPayment = c.getString(allowPartialPaymentIndex);

                    // FirstName is passed twice: once in the position where getUserDetails passes
                    // Username, and once as FirstName. The password slot gets "", the image slot
                    // gets null, and Address through the last argument get "".
                    UserClass = new UserClass(user, FirstName, "", UserImageUrl, null, AdmissionNumber, FirstName, Gender, ClassNumber,
                            FatherName, MotherName, FatherMobileNumber, MotherMobileNumber,
                            Rollno, "", "", "", "", "", "", "", "");
                    UserClass.setMoodleUsername(moodleUsername);
                    UserClass.setMoodlePassword(moodlePassword);
                    UserClass.setAllowPartialPayment(AllowPartialPayment);

                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return UserClass;
    }

    /**
     * Reads only the UserImage column for one user. Returns the stored bytes, or null when the
     * user is missing, the column holds NULL, or an exception was logged.
     */
    public byte[] getUserImage(String UserID) {
        TAG = "getUserImage";
        Log.d(MODULE, TAG);

        String selectQuery = "SELECT UserImage FROM User where UserId = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        byte[] UserImage = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserID)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    int imgIndex = c.getColumnIndex("UserImage");
                    UserImage = c.getBlob(imgIndex);
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return UserImage;
    }


    /**
     * Loads every column of one user into a full UserClass, including password, image bytes,
     * PreviousSyncDate and payment fields. Returns null when no row matches or when an exception
     * is caught.
     */
    public UserClass getUserDetails(String UserID) {
        TAG = "getAllUsersDetail";
        Log.d(MODULE, TAG);

        UserClass UserInfo = null;

        String selectQuery = "SELECT  * FROM User where UserId = ?";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, new String[]{String.valueOf(UserID)});
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    int userIndex = c.getColumnIndex("UserId");
                    String UserId = c.getString(userIndex);

                    int nameIndex = c.getColumnIndex("Username");
                    String Username = c.getString(nameIndex);

                    int passwordIndex = c.getColumnIndex("Password");
                    String Password = c.getString(passwordIndex);

                    int imgIndex = c.getColumnIndex("UserImageUrl");
                    String UserImageUrl = c.getString(imgIndex);

                    // The same index variable is reused for the BLOB column after being used for
                    // the URL column, so the URL value must be read before this reassignment.
                    imgIndex = c.getColumnIndex("UserImage");
                    byte[] UserImage = c.getBlob(imgIndex);


                    int AddNumberIndex = c.getColumnIndex("AdmissionNumber");
                    String AdmissionNumber = c.getString(AddNumberIndex);

                    int FirstNameIndex = c.getColumnIndex("FirstName");
                    String FirstName = c.getString(FirstNameIndex);

                    int GenderIndex = c.getColumnIndex("Gender");
                    String Gender = c.getString(GenderIndex);

                    int classNoIndex = c.getColumnIndex("ClassNumber");
                    String ClassNumber = c.getString(classNoIndex);

                    int FathNameIndex = c.getColumnIndex("FatherName");
                    String FatherName = c.getString(FathNameIndex);

                    int MothNameIndex = c.getColumnIndex("MotherName");
                    String MotherName = c.getString(MothNameIndex);

                    int FathMobIndex = c.getColumnIndex("FatherMobileNumber");
                    String FatherMobileNumber = c.getString(FathMobIndex);

                    int MotherMobIndex = c.getColumnIndex("MotherMobileNumber");
                    String MotherMobileNumber = c.getString(MotherMobIndex);

                    int RollNoIndex = c.getColumnIndex("RollNo");
                    String RollNo = c.getString(RollNoIndex);

                    int AddressIndex = c.getColumnIndex("Address");
                    String Address = c.getString(AddressIndex);

                    int ClassIdIndex = c.getColumnIndex("ClassId");
                    String ClassId = c.getString(ClassIdIndex);

                    int SchoolCoIndex = c.getColumnIndex("SchoolCode");
                    String SchoolCode = c.getString(SchoolCoIndex);

                    int PreSyncDtIndex = c.getColumnIndex("PreviousSyncDate");
                    String PreviousSyncDate = c.getString(PreSyncDtIndex);

                    int PayTypeIndex = c.getColumnIndex("Payment_Type");
                    String PaymentType = c.getString(PayTypeIndex);

                    int PayProviderIndex = c.getColumnIndex("PaymentProvider");
                    String PaymentProvider = c.getString(PayProviderIndex);

                    int HPendPayIndex = c.getColumnIndex("HasPendingPayment");
                    String HasPendingPayment = c.getString(HPendPayIndex);

                    int SchoolWebIndex = c.getColumnIndex("SchoolWebSite");
                    String SchoolWebsite = c.getString(SchoolWebIndex);

                    int moodleUsernameIndex = c.getColumnIndex("MoodleUsername");
                    String moodleUsername = c.getString(moodleUsernameIndex);

                    int moodlePasswordIndex = c.getColumnIndex("MoodlePassword");
                    String moodlePassword = c.getString(moodlePasswordIndex);

                    int allowPartialPaymentIndex = c.getColumnIndex("AllowPartialPayment");
                    String AllowPartialPayment = c.getString(allowPartialPaymentIndex);

                    // The payment-history argument is an empty string here; only getAllUsersDetail
                    // fills it from the PaymentHistory column.
                    UserInfo = new UserClass(UserId, Username, Password, UserImageUrl, UserImage, AdmissionNumber, FirstName,Gender,ClassNumber, FatherName, MotherName, FatherMobileNumber, MotherMobileNumber,
                            RollNo, Address, ClassId, PreviousSyncDate, SchoolCode, PaymentType, HasPendingPayment, "",SchoolWebsite);
                    UserInfo.setPaymentProvider(PaymentProvider);
                    UserInfo.setMoodleUsername(moodleUsername);
                    UserInfo.setMoodlePassword(moodlePassword);
                    UserInfo.setAllowPartialPayment(AllowPartialPayment);
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return UserInfo;
    }

    /**
     * Returns one full UserClass per User row, in the order SQLite returns them. The list is never
     * null: an empty table gives an empty list, and an exception partway through returns the users
     * already added.
     */
    public ArrayList<UserClass> getAllUsersDetail() {
        TAG = "getAllUsersDetail";
        Log.d(MODULE, TAG);

        ArrayList<UserClass> UserClassList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM User";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    UserClass UserInfo;
                    // Column positions are resolved once, before the loop, because they are the
                    // same for every row of this cursor. getColumnIndex returns -1 for a column
                    // that is not present, and the read that uses it then fails inside the try.
                    int userIndex = c.getColumnIndex("UserId");


                    int nameIndex = c.getColumnIndex("Username");


                    int passwordIndex = c.getColumnIndex("Password");


                    int imgUrlIndex = c.getColumnIndex("UserImageUrl");


                    int imgIndex = c.getColumnIndex("UserImage");


                    int AddNumberIndex = c.getColumnIndex("AdmissionNumber");


                    int FirstNameIndex = c.getColumnIndex("FirstName");


                    int GenderIndex = c.getColumnIndex("Gender");


                    int classNoIndex = c.getColumnIndex("ClassNumber");


                    int FathNameIndex = c.getColumnIndex("FatherName");


                    int MothNameIndex = c.getColumnIndex("MotherName");


                    int FathMobIndex = c.getColumnIndex("FatherMobileNumber");


                    int MotherMobIndex = c.getColumnIndex("MotherMobileNumber");


                    int RollNoIndex = c.getColumnIndex("RollNo");


                    int AddressIndex = c.getColumnIndex("Address");


                    int ClassIdIndex = c.getColumnIndex("ClassId");


                    int SchoolCoIndex = c.getColumnIndex("SchoolCode");


                    int PreSyncDtIndex = c.getColumnIndex("PreviousSyncDate");


                    int PayTypeIndex = c.getColumnIndex("Payment_Type");


                    int HPendPayIndex = c.getColumnIndex("HasPendingPayment");


                    int PendHistIndex = c.getColumnIndex("PaymentHistory");

                    int PayProviderIndex = c.getColumnIndex("PaymentProvider");

                    int SchoolWebIndex = c.getColumnIndex("SchoolWebSite");


                    int moodleUsernameIndex = c.getColumnIndex("MoodleUsername");


                    int moodlePasswordIndex = c.getColumnIndex("MoodlePassword");


                    int allowPartialPaymentIndex = c.getColumnIndex("AllowPartialPayment");

                    // A do/while is used because moveToFirst has already placed the cursor on row
                    // one. moveToNext returns false after the last row, which ends the loop.
                    do {
                        String UserId = c.getString(userIndex);
                        String Username = c.getString(nameIndex);
                        String Password = c.getString(passwordIndex);
                        String UserImageUrl = c.getString(imgUrlIndex);
                        byte[] UserImage = c.getBlob(imgIndex);
                        String AdmissionNumber = c.getString(AddNumberIndex);
                        String FirstName = c.getString(FirstNameIndex);
                        String Gender = c.getString(GenderIndex);
                        String ClassNumber = c.getString(classNoIndex);
                        String FatherName = c.getString(FathNameIndex);
                        String MotherName = c.getString(MothNameIndex);
                        String FatherMobileNumber = c.getString(FathMobIndex);
                        String MotherMobileNumber = c.getString(MotherMobIndex);
                        String RollNo = c.getString(RollNoIndex);
                        String Address = c.getString(AddressIndex);
                        String ClassId = c.getString(ClassIdIndex);
                        String SchoolCode = c.getString(SchoolCoIndex);
                        String PreviousSyncDate = c.getString(PreSyncDtIndex);
                        String PaymentType = c.getString(PayTypeIndex);
                        String HasPendingPayment = c.getString(HPendPayIndex);
                        String PaymentHistory = c.getString(PendHistIndex);
                        String PaymentProvider = c.getString(PayProviderIndex);
                        String SchoolWebSite = c.getString(SchoolWebIndex);
                        String moodleUsername = c.getString(moodleUsernameIndex);
                        String moodlePassword = c.getString(moodlePasswordIndex);
                        String AllowPartialPayment = c.getString(allowPartialPaymentIndex);

                        UserInfo = new UserClass(UserId, Username, Password, UserImageUrl, UserImage, AdmissionNumber, FirstName, Gender,
                                ClassNumber, FatherName, MotherName, FatherMobileNumber, MotherMobileNumber,
                                RollNo, Address, ClassId, PreviousSyncDate, SchoolCode, PaymentType, HasPendingPayment,
                                PaymentHistory,SchoolWebSite);
                        UserInfo.setPaymentProvider(PaymentProvider);
                        UserInfo.setMoodleUsername(moodleUsername);
                        UserInfo.setMoodlePassword(moodlePassword);
                        UserInfo.setAllowPartialPayment(AllowPartialPayment);
                        // Each UserClass object is new, so list entries never share state with one
                        // another.
                        UserClassList.add(UserInfo);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return UserClassList;
    }

    /**
     * Returns a light Student view (UserId, FirstName, ClassNumber) for every User row. An empty
     * table or an early exception yields an empty list rather than null.
     */
    public ArrayList<Student> getAllStudentsDetail() {
        TAG = "getAllStudentsDetail";
        Log.d(MODULE, TAG);

        ArrayList<Student> Students = new ArrayList<Student>();
        String selectQuery = "SELECT  * FROM User";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        // Column indices are looked up again for each row here; the result matches
                        // a single lookup because the cursor's columns do not change.
                        int userIndex = c.getColumnIndex("UserId");
                        String UserId = c.getString(userIndex);

                        int nameIndex = c.getColumnIndex("FirstName");
                        String First_Name = c.getString(nameIndex);

                        int classNoIndex = c.getColumnIndex("ClassNumber");
                        String ClassNumber = c.getString(classNoIndex);

                        Student Student = new Student(UserId, First_Name, ClassNumber);
                        Students.add(Student);
                    } while (c.moveToNext());
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return Students;
    }

    /**
     * Returns the PreviousSyncDate of the first row the query yields. With no ORDER BY, when
     * several users are stored the row chosen follows SQLite's scan order. Returns "" when the
     * table is empty or on an exception, and null when that row's column is NULL.
     */
    public String getPreviousSyncDate() {
        TAG = "getPreviousSyncDate";
        Log.d(MODULE, TAG);

        String previousSyncDate = "";
        String selectQuery = "SELECT PreviousSyncDate FROM User";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {

                    int PreviousSyncDateIndex = c.getColumnIndex("PreviousSyncDate");
                    previousSyncDate = c.getString(PreviousSyncDateIndex);
                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return previousSyncDate;
    }

    /**
     * Returns the number of User rows, or 0 if the query throws. COUNT(*) always produces exactly
     * one row, so the first getInt holds the total, for example 3 for three stored users.
     */
    public int getUserCount() {
        TAG = "getUserCount";
        Log.d(MODULE, TAG);

        String countQuery = "SELECT COUNT(*) FROM User";

        Log.v(MODULE, TAG + " selectQuery " + countQuery);

        SQLiteDatabase db = null;

        int countUser = 0;

        try {
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    countUser = cursor.getInt(0);
                }
            }

            cursor.close();

            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }

        return countUser;
    }

    /**
     * Returns every stored UserId in scan order. The result is a zero-length array when the table
     * is empty and null only if an exception occurs before the array is allocated. It logs under
     * the label "getUserCount".
     */
    public String[] getUserIds() {
        TAG = "getUserCount";
        Log.d(MODULE, TAG);

        String[] userIds = null;
        String selectQuery = "SELECT UserId FROM User";

        Log.v(MODULE, TAG + " selectQuery " + selectQuery);

        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = this.getReadableDatabase();
            c = db.rawQuery(selectQuery, null);
            // Sizing the array from getCount means index i can reach at most count - 1. For
            // example, 2 rows give indices 0 and 1.
            userIds = new String[c.getCount()];
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    int i = 0;
                    do {
                        int index = c.getColumnIndex("UserId");
                        userIds[i] = c.getString(index);
                        i++;
                    } while (c.moveToNext());

                }
            }

            if (c != null) {
                c.close();
            }
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return userIds;
    }


    /**
     * Inserts one Events row from the bean and returns its new row id, or -1 if the insert fails.
     * Opening the database is not wrapped, so an error there reaches the caller.
     */
    public long insertSchoolEvent(EventBean EventBean){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("FromDate", EventBean.getFromDate());
        values.put("ToDate", EventBean.getTodate());
        values.put("Month", EventBean.getMonth());
        values.put("Event", EventBean.getEvent());
        values.put("Type", EventBean.getType());

        long rowno = db.insert("Events", null, values);
        try {
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rowno;
    }

    /**
     * Returns every Events row as an EventBean in scan order, or an empty list when the table is
     * empty. A query failure propagates, because only the closing step is inside a try.
     */
    public List<EventBean> getAllEvents(){

        List<EventBean> eventBeanList = new ArrayList<>();

        String selectQuery = "SELECT * FROM Events";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returning false for an empty table skips the loop, leaving the list
            // empty.
            do {
                EventBean eventBean = null;
                String fromDate = cursor.getString(cursor.getColumnIndex("FromDate"));
                String toDate = cursor.getString(cursor.getColumnIndex("ToDate"));
                String month = cursor.getString(cursor.getColumnIndex("Month"));
                String event = cursor.getString(cursor.getColumnIndex("Event"));
                String type = cursor.getString(cursor.getColumnIndex("Type"));

                eventBean = new EventBean(fromDate,toDate,month,event,type);
                eventBeanList.add(eventBean);

            } while (cursor.moveToNext());
        }
        // Closing the cursor before the database releases the cursor's resources while the
        // connection is still open; any exception from either close is only printed.
        try {
            cursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return eventBeanList;
    }

    /**
     * Returns the events whose Month column matches requiredMonth under SQL LIKE. Without
     * wildcards this works as equality that ignores ASCII case, so "jan" also matches "Jan". A %
     * or _ in the argument acts as a pattern character, so "J%" matches every month starting with
     * J.
     */
    public List<EventBean> getMonthEvents(String requiredMonth){

        List<EventBean> eventBeanList = new ArrayList<>();

        String selectQuery = "SELECT * FROM Events WHERE Month like ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(requiredMonth)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EventBean eventBean = null;
                String fromDate = cursor.getString(cursor.getColumnIndex("FromDate"));
                String toDate = cursor.getString(cursor.getColumnIndex("ToDate"));
                String month = cursor.getString(cursor.getColumnIndex("Month"));
                String event = cursor.getString(cursor.getColumnIndex("Event"));
                String type = cursor.getString(cursor.getColumnIndex("Type"));

                eventBean = new EventBean(fromDate,toDate,month,event,type);
                eventBeanList.add(eventBean);

            } while (cursor.moveToNext());
        }
        try {
            cursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return eventBeanList;
    }

    /**
     * Returns only the events whose FromDate equals requiredDate exactly. An event with FromDate
     * "05" and ToDate "07" is found by "05" but not by "06" or "07", because ToDate is not
     * compared.
     */
    public List<EventBean> getDayEvents(String requiredDate){

        List<EventBean> eventBeanList = new ArrayList<>();

        String selectQuery = "SELECT * FROM Events WHERE FromDate = ?";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(requiredDate)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EventBean eventBean = null;
                String fromDate = cursor.getString(cursor.getColumnIndex("FromDate"));
                String toDate = cursor.getString(cursor.getColumnIndex("ToDate"));
                String month = cursor.getString(cursor.getColumnIndex("Month"));
                String event = cursor.getString(cursor.getColumnIndex("Event"));
                String type = cursor.getString(cursor.getColumnIndex("Type"));

                eventBean = new EventBean(fromDate,toDate,month,event,type);
                eventBeanList.add(eventBean);

            } while (cursor.moveToNext());
        }
        try {
            cursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return eventBeanList;
    }

    /**
     * Returns the number of Events rows from the single row COUNT(*) produces; 0 stays only if
     * that row cannot be read.
     */
    public int getAllEventsCount(){
        int rowCount = 0;

        String selectQuery = "SELECT COUNT(*) FROM Events";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            rowCount = cursor.getInt(0);
        }
        return rowCount;
    }

    /**
     * Passing null as the where clause removes every row of Events and keeps the table itself, so
     * later inserts work without recreating it.
     */
    public void deleteAllSchoolEvents(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Events",null,null);
    }

    /**
     * Removes every User row, so afterwards getUserCount returns 0, getUserIds returns an empty
     * array and offlineUserLogin returns false until addUser runs again.
     */
    public void deleteAllStudentsInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("User",null,null);
    }

}
