/*
 * Holds process-wide static session state for the current child, plus stateless helpers that
 * screens call directly. The helpers cover URL redirection through a system property, a
 * connectivity check, a styled alert and an HTML instruction dialog, a progress dialog, snackbars,
 * removing notifications, a local timestamp, and AES encryption keyed by the payment fields. The
 * statics are plain mutable fields with no synchronisation, so the last write wins whatever the
 * thread. Screens fill them from preferences and later code reads them. encryptString needs
 * PURCHASE_KEY and SALT_KEY to be set first.
 */
package com.alsania.apputil;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsania.R;
import com.google.android.material.snackbar.Snackbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session globals of the signed-in child and the small helpers every screen uses (alerts, progress
 * dialog, snackbar, connectivity). The G_* fields start with the same defaults the screens use
 * when they read them back from the preferences ("NA" where the preference default is "NA").
 */
public final class AppUtils {

    public static final String MODULE = "AppUtils";
    /**
     * Overwritten by showAlert and showPaymentInstructionDialog at the start of each call, then
     * used in their log lines.
     */
    public static String TAG = "";

    // Session of the current child ("Shared_*" preferences)
    public static String G_USERID = "NA";
    /**
     * Readers compare these fields with "NA" to detect an unset value; MessageGroupAdapter, for
     * example, shows the app name while G_SCHOOL_NAME is "NA".
     */
    public static String G_USERNAME = "NA";
    public static String G_NAME = "NA";
    public static String G_PASSWORD = "NA";
    public static String G_SCHOOLCODE = "NA";
    public static String G_CLASSID = "NA";
    public static String G_CLASS_NAME = "NA";
    public static String G_SERVICE_URL = "NA";
    public static String G_USER_ROLL = "NA";
    public static String G_ADMISSION_NO = "NA";
    public static String G_USERTYPE = "NA";
    public static String G_USER_IMAGEURL = "NA";
    public static String G_SCHOOL_NAME = "NA";
    public static String G_SCHOOL_LOGO = "NA";
    public static String G_SCHOOL_WEBSITE = "NA";
    public static String G_HOUSE_NAME = "NA";
    public static String G_MODE_OF_TRANS = "NA";
    public static String G_EUsername = "NA";
    public static String G_EPassword = "NA";
    public static int G_DEFAULT_USER = 0;
    public static String G_PAYMENT_TYPE = "0";
    public static String G_PAYMENT_HISTORY = "0";
    public static String G_HAS_PENDING_PAYMENT = "0";
    public static String G_PAYMENT_PROVIDER = "";
    public static String G_HAS_MULTI_HEAD_PAYMENT = "";
    public static String G_ALLOW_PARTIAL_PAYMENT = "";
    public static String G_ACADEMIC_START_DATE = "0";
    public static String G_ACADEMIC_END_DATE = "0";
    public static String G_GRADE_CATEGORY = "";
    public static String G_FATHER_NAME = "";
    public static String G_FATHER_EMAIL = "";
    public static String G_FATHER_PHONE_NUMBER = "";
    public static String G_MOTHER_NAME = "";

    // Settings switches
    public static boolean EXAM_NOTIFICATION = true;
    public static boolean EVENT_REMINDER = true;
    public static boolean MESSAGE_REMINDER = true;

    // App lock
    public static boolean PASSCODE_STATUS = false;
    public static String PASSCODE = "";

    // Background sync lock: a sync chain clears it while it runs and sets it back at its end.
    public static boolean CAN_SYNC_DATA = true;

    // Payment gateway credentials of the school (FEE CREDENTIAL)
    public static String MERCHANT_ID = "";
    /**
     * PURCHASE_KEY and SALT_KEY feed encryptString: their SHA-256 hashes become the AES key and
     * the IV, so they must hold the school's values before any payment text is encrypted.
     */
    public static String PURCHASE_KEY = "";
    public static String SALT_KEY = "";

    // Unseen push counts per page, reset when the page is opened
    public static int GotoNotificationActivityCount = 0;
    public static int GotoCirucularCount = 0;
    public static int GotoExamSyllabusCount = 0;
    public static int GotoFeeRecieptCount = 0;
    public static int GotoHomeworkCount = 0;
    public static int GotoRemarkCount = 0;

    /** JVM system property that points every fixed address at another server. */
    private static final String SERVER_PROPERTY = "school.server";

    /**
     * The private constructor means the class is never instantiated; every member is static.
     */
    private AppUtils() {
    }

    /**
     * A fixed address the code names. It is returned as written unless the system property
     * "school.server" is set (e.g. "http://127.0.0.1:8765"); then its scheme, host and port are
     * replaced by that value, keeping path and query.
     */
    public static String address(String writtenUrl) {
        // The property is read on every call, so setting or clearing it changes later calls
        // without a restart.
        String server = System.getProperty(SERVER_PROPERTY);
        // A null URL, or a property that is unset or only whitespace, returns the input unchanged.
        if (writtenUrl == null || server == null || server.trim().isEmpty()) {
            return writtenUrl;
        }
        int schemeEnd = writtenUrl.indexOf("://");
        // Text without "://", such as a relative path, is never redirected.
        if (schemeEnd < 0) {
            return writtenUrl;
        }
        int hostStart = schemeEnd + 3;
        int rest = writtenUrl.length();
        // Finds where the host and port end: at the first '/', '?' or '#' after the scheme. If
        // there is none, rest equals the length and nothing follows the new base.
        for (int i = hostStart; i < writtenUrl.length(); i++) {
            char ch = writtenUrl.charAt(i);
            if (ch == '/' || ch == '?' || ch == '#') {
                rest = i;
                break;
            }
        }
        String base = server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + writtenUrl.substring(rest);
    } // --- address()

    /**
     * True when the device has a connected network. Safe to call from any thread.
     */
    public static boolean isOnline(Context context) {
        try {
            // getSystemService can return null; the catch below turns any other failure into false
            // as well.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network the info is null, so this gives false; a network that is
            // still connecting is not yet counted.
            return info != null && info.isConnected();
        } catch (Exception e) {
            Log.e(MODULE, "isOnline, Exception Occurs " + e);
            return false;
        }
    } // --- isOnline()

    /**
     * Shows the app's alert (title, message, OK). Called from network callbacks as well, so a
     * finished activity or any failure is ignored.
     */
    public static void showAlert(Context context, String title, String message) {
        // Flag 0 only dismisses, leaving the activity open.
        showAlert(context, title, message, 0);
    }

    /**
     * As showAlert(context, title, message); with a flag other than 0, OK also finishes the
     * activity that shows the alert.
     */
    public static void showAlert(final Context context, String title, String message, final int flag) {
        TAG = "showAlert";
        Log.d(MODULE, TAG);
        try {
            // Returns quietly rather than trying to show a window for an activity that is going
            // away.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            final Dialog alertDialog = new Dialog(context);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.alert_dialog);

            // The width is copied now but applied only after show(), which makes the dialog span
            // the full screen width.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The font is loaded from assets on every call; if loading fails, the catch only logs
            // and no alert appears.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");

            TextView titleLabel = alertDialog.findViewById(R.id.textViewATitle);
            titleLabel.setText(title);
            titleLabel.setTypeface(tf);

            TextView messageLabel = alertDialog.findViewById(R.id.textViewAMessage);
            // ScrollingMovementMethod lets a long message scroll inside its label.
            messageLabel.setMovementMethod(new ScrollingMovementMethod());
            messageLabel.setText(message);
            messageLabel.setTypeface(tf);

            Button btnOK = alertDialog.findViewById(R.id.buttonAOK);
            btnOK.setTypeface(tf);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    alertDialog.dismiss();
                    // The activity is finished only when the context really is an Activity; with
                    // any other Context, a non-zero flag just dismisses.
                    if (flag != 0 && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            // Failures are logged and never rethrown, so a call from a network callback cannot
            // crash the caller.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    } // --- showAlert()

    /**
     * A new, not yet shown, non-cancelable progress dialog (rotating clock). Callers show and
     * dismiss it themselves.
     */
    public static Dialog progressDialog(Context context) {
        // The empty message makes the dialog hide its message label.
        return progressDialog(context, "");
    }

    /**
     * As progressDialog(context), with a message under the clock, e.g. "Downloading...".
     */
    public static Dialog progressDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rotating_progress_dialog);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the layout's own drawing visible
            // around the clock.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither the back key nor a touch outside closes the dialog, so the caller must dismiss
        // it itself, for example when its request ends or fails.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView messageView = dialog.findViewById(R.id.message);
        // Both null and "" hide the message view, so no empty gap shows under the clock.
        if (message != null && !message.equals("")) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        ImageView clock = dialog.findViewById(R.id.img_rotation_clock);
        // One full turn about the image's centre (pivots at half its own width and height) every
        // 1000 ms, repeating forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        // Because no start time is set, the animation begins on the first frame drawn, that is,
        // once the dialog is shown.
        clock.setAnimation(rotate);
        return dialog;
    } // --- progressDialog()

    /**
     * Long snackbar on the given view; a null view (fragment without a view) is ignored.
     */
    public static void showSnackBar(View view, String message) {
        if (view == null) {
            return;
        }
        try {
            // A null message is shown as an empty snackbar instead of being passed to make.
            Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(MODULE, "showSnackBar, Exception Occurs " + e);
        }
    } // --- showSnackBar()

    /**
     * Shows the school's payment instruction, which the server sends as HTML, in a scrollable
     * dialog.
     */
    public static void showPaymentInstructionDialog(Context context, String title, String message) {
        TAG = "showPaymentInstructionDialog";
        Log.d(MODULE, TAG);
        try {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_payment_instruction);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            TextView titleLabel = dialog.findViewById(R.id.textViewATitle);
            titleLabel.setText(title);

            TextView messageLabel = dialog.findViewById(R.id.textViewAMessage);
            messageLabel.setMovementMethod(new ScrollingMovementMethod());
            // Compact mode separates block elements with single line breaks; a null message
            // becomes empty text.
            messageLabel.setText(Html.fromHtml(message == null ? "" : message, Html.FROM_HTML_MODE_COMPACT));

            Button btnOK = dialog.findViewById(R.id.buttonAOK);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    } // --- showPaymentInstructionDialog()

    /**
     * Removes the status-bar notification with this id (102 messages, 103 homework).
     */
    public static void clearNotification(Context context, int notificationId) {
        try {
            // Cancelling an id that is not on screen does nothing.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notificationId);
            }
        } catch (Exception e) {
            Log.e(MODULE, "clearNotification, Exception Occurs " + e);
        }
    } // --- clearNotification()

    /**
     * The device's current local date and time as "yyyy-MM-dd HH:mm:ss" (stored as a user's
     * previous sync date).
     */
    public static String GetLocalDateTime() {
        // Locale.US keeps the digits ASCII; HH gives 24-hour time, in the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    } // --- GetLocalDateTime()

    /**
     * AES (CBC, PKCS5) of the text with a key made from PURCHASE_KEY and an IV made from SALT_KEY,
     * as Base64 without line breaks.
     */
    public static String encryptString(String plain) throws Exception {
        // A SHA-256 digest is 32 bytes, so the key is AES-256, and the same PURCHASE_KEY always
        // gives the same key.
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] key = sha.digest(PURCHASE_KEY.getBytes(StandardCharsets.UTF_8));
        // The IV is the first 16 bytes, the AES block size, of SHA-256 of SALT_KEY. It is
        // therefore the same on every call while SALT_KEY is unchanged, and equal plain texts give
        // equal outputs.
        byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest(SALT_KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // A null plain text throws, and any cipher failure reaches the caller through throws
        // Exception.
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 on a single line, without the newline Base64.DEFAULT inserts
        // every 76 characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    } // --- encryptString()
}
