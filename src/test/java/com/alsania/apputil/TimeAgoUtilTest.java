/*
 * Builds timestamps a fixed time before now, in the patterns the service sends, and checks the
 * relative text that covertTimeToText gives. It also covers future, date-only, unparseable and
 * null input.
 */
package com.alsania.apputil;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Relative times of service dates, in each form the service uses, and unreadable dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAgoUtilTest {

    private static final long MINUTE = 60_000L;

    /**
     * Subtracts millisAgo from the current clock and formats the result, so a negative value gives
     * a future time. Locale.US keeps the AM/PM marker of the "a" pattern in English.
     */
    private String ago(String pattern, long millisAgo) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void eachUnitIsChosenByTheElapsedTime() {
        assertEquals("Just now", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm:ss", 10_000)));
        assertEquals("1 minute ago", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm:ss", 90_000)));
        assertEquals("5 minutes ago", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm:ss", 5 * MINUTE + 20_000)));
        // Patterns with minute precision drop the seconds, so the elapsed time read back can be up
        // to a minute longer than asked. 3 h 5 min still floors to 3 hours.
        assertEquals("3 hours ago", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm", 3 * 60 * MINUTE + 5 * MINUTE)));
        assertEquals("2 days ago", TimeAgoUtil.covertTimeToText(ago("dd/MM/yyyy hh:mm a", 50 * 60 * MINUTE)));
        // Whole units are expected: 15 days gives 2 weeks, 95 days gives 3 months and 800 days
        // gives 2 years.
        assertEquals("2 weeks ago", TimeAgoUtil.covertTimeToText(ago("dd-MM-yyyy HH:mm", 15L * 24 * 60 * MINUTE)));
        assertEquals("3 months ago", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm", 95L * 24 * 60 * MINUTE)));
        assertEquals("2 years ago", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm", 800L * 24 * 60 * MINUTE)));
    }

    @Test
    public void futureTimesAreNowAndUnreadableDatesAreEmpty() {
        assertEquals("Just now", TimeAgoUtil.covertTimeToText(ago("yyyy-MM-dd HH:mm", -120 * MINUTE)));
        assertEquals("", TimeAgoUtil.covertTimeToText("yesterday"));
        // A date with no time part is expected to give "", as an unreadable date does.
        assertEquals("", TimeAgoUtil.covertTimeToText("2024-03-05"));
        assertEquals("", TimeAgoUtil.covertTimeToText(null));
    }
}
