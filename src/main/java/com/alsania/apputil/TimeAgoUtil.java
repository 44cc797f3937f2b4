/*
 * Turns a service date-time string into relative English text. parse tries each known pattern
 * strictly and accepts only a match that uses the whole string. covertTimeToText then buckets the
 * gap to the device clock into the largest fitting unit, and plural formats it.
 */
package com.alsania.apputil;

import android.util.Log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time text ("5 minutes ago") for a date and time sent by the service. Used from worker
 * threads, so every call makes its own formatters.
 */
public class TimeAgoUtil {

    public static final String MODULE = "TimeAgoUtil";

    /** Forms the service uses for a date and a time joined by a space. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd hh:mm:ss a", "yyyy-MM-dd hh:mm a",
            "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm a",
            "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd-MM-yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"
    };

    /**
     * All units are in milliseconds, to match System.currentTimeMillis.
     */
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "Just now" under a minute (or for a time ahead of the device clock), then minutes, hours,
     * days, weeks, months and years ago. An unreadable date gives "".
     */
    public static String covertTimeToText(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            Log.e(MODULE, "covertTimeToText, unreadable date " + dateTime);
            return "";
        }
        // A date ahead of the device clock gives a negative gap, which the first branch reports as
        // "Just now".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "Just now";
        } else if (diff < HOUR) {
            // Integer division rounds down; a gap of 125000 ms gives 2, so "2 minutes ago".
            return plural(diff / MINUTE, "minute");
        } else if (diff < DAY) {
            return plural(diff / HOUR, "hour");
        } else if (diff < 7 * DAY) {
            return plural(diff / DAY, "day");
        } else if (diff < 30 * DAY) {
            // Gaps from 7 to 29 days count in weeks: 20 days gives 2 weeks.
            return plural(diff / (7 * DAY), "week");
        } else if (diff < 365 * DAY) {
            // Months are 30 days: a 200-day gap gives 6 months.
            return plural(diff / (30 * DAY), "month");
        }
        // Years are 365 days, so leap days are ignored: 800 days give 2 years.
        return plural(diff / (365 * DAY), "year");
    } // --- covertTimeToText()

    private static String plural(long count, String unit) {
        // Only a count of 1 stays singular, as in "1 hour ago"; 0 would read "0 minutes ago".
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Runs of whitespace become one space so that single-space patterns still match padded
        // input.
        String text = dateTime.trim().replaceAll("\\s+", " ");
        for (String pattern : PATTERNS) {
            // Locale.US keeps the AM/PM markers in English whatever the device language is.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // With strict parsing, an out-of-range field such as month 13 fails instead of rolling
            // into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // The whole string must be consumed. For example, HH:mm parses the start of a time
            // like 10:30 PM but stops before the marker, so that pattern is rejected and the hh:mm
            // a pattern matches later.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }
}
