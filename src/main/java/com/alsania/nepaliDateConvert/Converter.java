/*
 * Finds a BS date by counting days from FIRST_BS_DAY, then taking whole month lengths from
 * BS_MONTH_DAYS, month by month and year by year, until the days left fit inside one month. That
 * month, its year and the days left give the answer. A date before the first day, or after the
 * last month of the table, is never converted. It comes back as the AD date in the same dd/MM/yyyy
 * form, so the shape of the result does not show whether conversion took place.
 */
package com.alsania.nepaliDateConvert;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Converts a Gregorian (AD) date to the Bikram Sambat (BS) calendar used in Nepal, for the years
 * BS 2070 to 2090 (AD 14 April 2013 to April 2034).
 */
public class Converter {

    /** First BS year in the table. */
    private static final int FIRST_BS_YEAR = 2070;

    /** AD date of BS 2070 Baisakh 1. */
    private static final LocalDate FIRST_BS_DAY = LocalDate.of(2013, 4, 14);

    /**
     * Days in each month (Baisakh .. Chaitra) of each BS year from 2070. BS months do not follow a
     * rule; their lengths come from the published calendars.
     */
    private static final int[][] BS_MONTH_DAYS = {
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2070
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2071
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2072
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2073
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2074
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2075
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2076
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2077
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2078
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2079
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2080
            {31, 31, 32, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2081
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2082
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30}, // 2083
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30}, // 2084
            {31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30}, // 2085
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2086
            {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30}, // 2087
            {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30}, // 2088
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2089
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}  // 2090
    };

    public Converter() {
    }

    /**
     * The BS date of the AD date (month 1..12) as "dd/MM/yyyy", e.g. 14 April 2023 gives
     * "01/01/2080". A date outside the table is returned unconverted, in the same form.
     */
    public String getNepaliDate(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for an impossible date such as month 13 or 30
        // February. Nothing catches it here, so it reaches the caller.
        LocalDate date = LocalDate.of(year, month, day);
        // This is the whole number of days after BS 2070 Baisakh 1. For example, 14 May 2013 gives
        // 30 and 13 April 2013 gives -1.
        long days = date.toEpochDay() - FIRST_BS_DAY.toEpochDay();
        // A negative count means the date falls before the table starts, so the month loop is
        // skipped.
        if (days >= 0) {
            for (int y = 0; y < BS_MONTH_DAYS.length; y++) {
                for (int m = 0; m < 12; m++) {
                    int length = BS_MONTH_DAYS[y][m];
                    // The days left are an offset into the current month. Tracing 14 May 2013:
                    // days is 30, Baisakh 2070 has 31 days, and 30 < 31, so the answer is day 31
                    // of month 1, "31/01/2070".
                    if (days < length) {
                        // One is added because an offset of 0 is the first day of the month.
                        return format(FIRST_BS_YEAR + y, m + 1, (int) days + 1);
                    }
                    days -= length;
                }
            }
        }
        // This is reached for dates before the table starts or after the 2090 row runs out, and
        // returns the AD values unchanged.
        return format(year, month, day);
    } // --- getNepaliDate()

    private static String format(int year, int month, int day) {
        // Locale.US keeps the digits ASCII whatever the device locale is. The day is written
        // first, then the month, then the four-digit year.
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }
}
