/*
 * Covers new-user registration and forgot password from the login screen's links. Robolectric does
 * not follow startActivity, so each step reads the intent the previous screen started and builds
 * the next activity from it. OTPs are read back from the server's "otps" table, and a wrong code
 * is chosen to differ from the real one, so every flow first checks the refusal and then succeeds.
 * setPassword checks the mismatch error, the confirmation dialog and the return to login. Some
 * tests change store rows directly or stop the server to reach the date-of-birth and error paths.
 */
package com.alsania.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New-user registration and forgot password, from the login screen's links, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppTestSupport {

    /** Taps a link of the login screen and opens the mobile-number screen it starts. */
    private static ActivityMobileNumberOTP openFromLogin(int linkId) {
        // Each call builds a fresh login screen, so the tests do not depend on state left by an
        // earlier screen.
        ActivityRegistration login = Robolectric.buildActivity(ActivityRegistration.class).setup().get();
        login.findViewById(linkId).performClick();
        // nextStarted waits until the link's tap has started an activity, then the mobile-number
        // screen is built from that intent.
        return Robolectric.buildActivity(ActivityMobileNumberOTP.class, nextStarted(login)).setup().get();
    }

    /** Types the school code and mobile number and continues. */
    private static void typeMobile(ActivityMobileNumberOTP screen, String school, String mobile) {
        ((TextView) screen.findViewById(R.id.editTextSchoolCode)).setText(school);
        ((TextView) screen.findViewById(R.id.editTextMobileNumber)).setText(mobile);
        screen.findViewById(R.id.btnContinue).performClick();
    }

    /** Types the mobile number and opens the OTP screen with the children found. */
    private static ActivityOtpCheck enterMobile(ActivityMobileNumberOTP screen, String mobile) {
        typeMobile(screen, SCHOOL, mobile);
        // The OTP screen is built from whatever the continue tap started; the lookup of children
        // by number happens on the server before that.
        return Robolectric.buildActivity(ActivityOtpCheck.class, nextStarted(screen)).setup().get();
    }

    /** The OTP the stand-in sent (its SMS outbox keeps it in table "otps"). */
    private String otpOf(String studentId) {
        // The OTP row is written while the server handles the request, so the test waits for it
        // before reading it.
        waitFor(() -> server.store().first("otps", "StudentId", studentId) != null);
        return server.store().first("otps", "StudentId", studentId).get("OTP").getAsString();
    }

    private static void typeAndContinue(ActivityOtpCheck screen, String otp) {
        ((TextView) screen.findViewById(R.id.editTextOTP)).setText(otp);
        screen.findViewById(R.id.btnContinues).performClick();
    }

    /** On the password screen: types the password twice and saves it; returns what the confirmation says. */
    private static String setPassword(Intent next, String password) {
        ActivityChangeNewPassword screen = Robolectric.buildActivity(ActivityChangeNewPassword.class, next).setup().get();
        TextView again = screen.findViewById(R.id.editTextReEnterPassword);
        ((TextView) screen.findViewById(R.id.editTextEnterPassword)).setText(password);
        // A retyped password differing by one character must be refused on the field itself before
        // any save.
        again.setText(password + "x");
        screen.findViewById(R.id.buttonChangePassword).performClick();
        assertNotNull(again.getError());

        again.setText(password);
        screen.findViewById(R.id.buttonChangePassword).performClick();
        // Only a showing AlertDialog counts, because the date picker and other dialogs are also
        // recorded as the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog text is read before OK is tapped, since tapping closes it.
        String text = allText(done.getWindow().getDecorView());
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the saved password must lead back to the login screen.
        assertEquals(ActivityRegistration.class.getName(), nextStarted(screen).getComponent().getClassName());
        return text;
    }

    private JsonObject student(String id) {
        return server.store().first("students", "UserId", id);
    }

    @Test
    public void newParentRegistersWithTheSmsOtpAndGetsTheAdmissionNumberAsUserName() {
        ActivityOtpCheck otpCheck = enterMobile(openFromLogin(R.id.newUser), "9123456780");
        waitFor(() -> latestDialogText().contains("OTP send"));
        // settle runs the looper half a second more, so replies still in flight land before the
        // spinner is read.
        settle();
        // Only one child has this number, so that child is already selected, with no prompt entry
        // shown.
        assertEquals("Kabir Nair-V-A", ((Spinner) otpCheck.findViewById(R.id.spinner)).getSelectedItem());
        // The SMS row for the number proves the OTP was sent by text.
        assertNotNull(server.store().first("sms", "MobileNo", "9123456780"));

        // Picks a code that cannot match: if the stored OTP is "000000" the guess is "111111",
        // otherwise "000000", so the first attempt is always refused.
        typeAndContinue(otpCheck, "000000".equals(otpOf("1003")) ? "111111" : "000000");
        waitFor(() -> latestDialogText().contains("Please enter the correct OTP"));
        typeAndContinue(otpCheck, otpOf("1003"));
        assertTrue(setPassword(nextStarted(otpCheck), "Kabir@123").contains("User name and password saved"));
        // Registration makes the admission number the user name, and the password typed on the
        // last screen is stored as is.
        assertEquals("ADM1003", student("1003").get("Username").getAsString());
        assertEquals("Kabir@123", student("1003").get("Password").getAsString());
    }

    @Test
    public void childCheckedByDateOfBirthNeedsTheRightDate() {
        // Setting PasswordMode "1" on the student row before the lookup makes the OTP screen ask
        // for the date of birth instead.
        student("1003").addProperty("PasswordMode", "1");
        ActivityOtpCheck otpCheck = enterMobile(openFromLogin(R.id.newUser), "9123456780");
        View dob = otpCheck.findViewById(R.id.editTextDob);
        waitFor(() -> dob.getVisibility() == View.VISIBLE);

        // Months are zero-based as in DatePickerDialog.updateDate: 2015, 0, 22 is 22 January 2015,
        // one day off the date accepted below.
        pickDate(dob, 2015, 0, 22);
        otpCheck.findViewById(R.id.btnContinues).performClick();
        waitFor(() -> latestDialogText().contains("Please enter the correct Date of Birth"));

        pickDate(dob, 2015, 0, 21);
        otpCheck.findViewById(R.id.btnContinues).performClick();
        Intent next = nextStarted(otpCheck);
        assertEquals(ActivityChangeNewPassword.class.getName(), next.getComponent().getClassName());
        // This path passes StudentId as an int extra; 0 is the default when it is absent.
        assertEquals(1003, next.getIntExtra("StudentId", 0));
        // No SMS row for the number shows that the date check replaced the OTP send.
        assertNull(server.store().first("sms", "MobileNo", "9123456780"));

        // the parent leaves the password screen before its answer comes: the password is saved, and nothing opens
        ActivityChangeNewPassword screen = Robolectric.buildActivity(ActivityChangeNewPassword.class, next).setup().get();
        ((TextView) screen.findViewById(R.id.editTextEnterPassword)).setText("Kabir@123");
        ((TextView) screen.findViewById(R.id.editTextReEnterPassword)).setText("Kabir@123");
        // Holding the store's monitor holds back the server's answers, so Back happens before the
        // save reply arrives.
        synchronized (server.store()) {
            screen.findViewById(R.id.buttonChangePassword).performClick();
            screen.onBackPressed();
        }
        // After the lock is released the save still reaches the server; the password in the row
        // proves it.
        waitFor(() -> "Kabir@123".equals(student("1003").get("Password").getAsString()));
        settle();
        // No confirmation dialog may appear for the screen that was left.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Unlike the inherited pickDate, this sets an absolute date and waits until the picker has
     * closed.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    @Test
    public void forgotPasswordOfOneOfTwoChildrenIsResetWithTheSmsOtp() {
        ActivityOtpCheck otpCheck = enterMobile(openFromLogin(R.id.forgot_password), "9876543210");
        Spinner wards = otpCheck.findViewById(R.id.spinner);
        // Two children share this number, so position 0 is the prompt and nothing is sent until a
        // child is picked.
        assertEquals("-- Select your wards name --", wards.getSelectedItem());
        // Position 2 is the second child; selecting a child is what sends its OTP.
        wards.setSelection(2);
        waitFor(() -> latestDialogText().contains("OTP send"));
        settle();
        assertEquals("Diya Sharma-IX-B", wards.getSelectedItem());

        typeAndContinue(otpCheck, "000000".equals(otpOf("1002")) ? "111111" : "000000");
        waitFor(() -> latestDialogText().contains("Please enter the correct OTP"));
        typeAndContinue(otpCheck, otpOf("1002"));
        setPassword(nextStarted(otpCheck), "Diya@456");
        // A reset keeps the existing user name and replaces only the password.
        assertEquals("diya", student("1002").get("Username").getAsString());
        assertEquals("Diya@456", student("1002").get("Password").getAsString());
    }

    /** Forgot password with a number no child has: the reset by user name (ActivityForgotPassword) takes over. */
    private ActivityForgotPassword openForgotByUserName() {
        ActivityMobileNumberOTP mobile = openFromLogin(R.id.forgot_password);
        // A number no child has makes the mobile screen show a toast and start the user-name reset
        // screen instead.
        typeMobile(mobile, SCHOOL, "9000000000");
        Intent next = nextStarted(mobile);
        assertEquals("No student is registered with this mobile number", ShadowToast.getTextOfLatestToast());
        return Robolectric.buildActivity(ActivityForgotPassword.class, next).setup().get();
    }

    private static void requestOtp(ActivityForgotPassword screen, String user) {
        ((TextView) screen.findViewById(R.id.txtSchoolCode)).setText(SCHOOL);
        ((TextView) screen.findViewById(R.id.txtEmail)).setText(user);
        screen.findViewById(R.id.btnOTP).performClick();
    }

    @Test
    public void forgotPasswordByUserNameSendsAnOtpAndKeepsTheUserName() {
        ActivityForgotPassword forgot = openForgotByUserName();
        requestOtp(forgot, "aarav");
        Intent next = nextStarted(forgot);
        // Here the student id travels as a String extra named "student_Id".
        assertEquals("1001", next.getStringExtra("student_Id"));
        ActivityOTP otp = Robolectric.buildActivity(ActivityOTP.class, next).setup().get();

        ((TextView) otp.findViewById(R.id.editTextOTP)).setText(otpOf("1001"));
        otp.findViewById(R.id.btnContinues).performClick();
        setPassword(nextStarted(otp), "Aarav@789");
        assertEquals("aarav", student("1001").get("Username").getAsString());
        assertEquals("Aarav@789", student("1001").get("Password").getAsString());
    }

    @Test
    public void forgotPasswordByTheMobileOfTwoChildrenAsksForTheUserNameAndSendsItsOtp() {
        ActivityForgotPassword forgot = openForgotByUserName();
        // A number shared by two children cannot pick one, so a dialog asks for the user name.
        requestOtp(forgot, "9876543210");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp_password) != null);
        Dialog which = ShadowDialog.getLatestDialog();
        ((TextView) which.findViewById(R.id.otp_password)).setText("diya");
        which.findViewById(R.id.btn_done).performClick();
        assertEquals("1002", nextStarted(forgot).getStringExtra("student_Id"));
    }

    @Test
    public void forgotPasswordByUserNameRefusesAnEmptyOrUnknownUserAndAWrongOtp() {
        ActivityForgotPassword forgot = openForgotByUserName();
        requestOtp(forgot, "");
        // The empty field is refused with a dialog.
        waitFor(() -> latestDialogText().contains("Please enter username or mobile number"));
        requestOtp(forgot, "ghost");
        // An unknown user name is refused with a dialog too.
        waitFor(() -> latestDialogText().contains("Invalid UserId..!"));

        requestOtp(forgot, "diya");
        ActivityOTP otp = Robolectric.buildActivity(ActivityOTP.class, nextStarted(forgot)).setup().get();
        ((TextView) otp.findViewById(R.id.editTextOTP)).setText("000000".equals(otpOf("1002")) ? "111111" : "000000");
        otp.findViewById(R.id.btnContinues).performClick();
        waitFor(() -> latestDialogText().contains("Please enter the correct OTP"));
        // A refused OTP must not start the password screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void mobileNumberScreenChecksTheNumberTheSchoolAndTheConnection() {
        ActivityMobileNumberOTP screen = openFromLogin(R.id.newUser);
        // A five-digit number is flagged with an error on the field itself.
        typeMobile(screen, SCHOOL, "98765");
        assertNotNull(((TextView) screen.findViewById(R.id.editTextMobileNumber)).getError());

        typeMobile(screen, "NOSUCH", "9123456780");
        // An unknown school code is reported in a dialog.
        waitFor(() -> latestDialogText().contains("Invalid School code"));

        server.stop();
        typeMobile(screen, SCHOOL, "9123456780");
        // With the server stopped the lookup fails, and the screen must stay where it is.
        waitFor(() -> latestDialogText().contains("Failed to get details, please try again."));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registeringAChildThatAlreadyHasAUserNameLeadsBackToSignIn() {
        ActivityOtpCheck otpCheck = enterMobile(openFromLogin(R.id.newUser), "9876543210");
        ((Spinner) otpCheck.findViewById(R.id.spinner)).setSelection(1);
        waitFor(() -> latestDialogText().contains("User already registered"));
        // No OTP is created for a child that is already registered.
        assertNull(server.store().first("otps", "StudentId", "1001"));
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAOK).performClick();
        assertEquals(ActivityRegistration.class.getName(), nextStarted(otpCheck).getComponent().getClassName());
    }
}
