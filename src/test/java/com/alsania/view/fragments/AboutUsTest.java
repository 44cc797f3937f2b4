/*
 * Covers the about page opened from the drawer. The first test checks the texts shown for the
 * default school. It then follows the phone dialog's call and SMS buttons, and the social link, to
 * the intents they start. The second test sets the global school code before opening the page,
 * which shows the vision text and the e-mail link and hides the mission block. Each click is read
 * back through nextStarted, so the asserts check the intent the screen would launch, not any real
 * dialer or mail app.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About the school: its texts, and contacting it by phone, SMS, e-mail or its social pages (FragmentAboutUs). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends AppTestSupport {

    @Test
    public void aboutPageShowsTheSchoolAndContactsItByPhoneSmsAndSocialPages() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.about_us);
        String shown = screenText(home);
        assertTrue(shown, shown.contains(home.getString(R.string.str_about_us)));
        assertTrue(shown, shown.contains("School Road, Main Street\n+911234567890"));
        // For the default school the e-mail and vision strings stay hidden; the second test uses a
        // code that shows them.
        assertFalse(shown, shown.contains(home.getString(R.string.str_email_id)));
        assertFalse(shown, shown.contains(home.getString(R.string.str_vision)));

        home.findViewById(R.id.tv_phone_number).performClick();
        // The call and the SMS each start from a fresh dialog, opened by a separate tap on the
        // phone number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_make_call).performClick();
        Intent call = nextStarted(home);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+911234567890", call.getDataString());

        home.findViewById(R.id.tv_phone_number).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_sms).performClick();
        Intent sms = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("+911234567890", sms.getData().getSchemeSpecificPart());

        home.findViewById(R.id.img_facebook).performClick();
        assertEquals("http://www.facebook.com", nextStarted(home).getDataString());
    }

    @Test
    public void schoolWhoseCodeShowsTheEmailIsWrittenToByMail() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Set between sign-in and opening the page, so the page is built with this school code.
        AppUtils.G_SCHOOLCODE = "DBHYDCBSE";
        tapDrawer(home, R.id.about_us);
        assertTrue(screenText(home).contains(home.getString(R.string.str_vision)));
        assertEquals(View.GONE, home.findViewById(R.id.lyt_our_mission).getVisibility());

        home.findViewById(R.id.tv_email).performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@school.example", mail.getData().getSchemeSpecificPart());
    }
}
