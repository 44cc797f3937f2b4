/*
 * Checks getNepaliDate, which takes a Gregorian year, month from 1 to 12 and day, and returns the
 * Bikram Sambat date as dd/MM/yyyy with two-digit day and month. New-year cases pin where each
 * year starts. Mid-year cases check that month lengths are summed correctly. Dates outside the
 * converter's range come back unconverted.
 */
package com.alsania.nepaliDateConvert;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Gregorian to Bikram Sambat, checked on dates whose BS day is publicly known. */
public class ConverterTest {

    private final Converter converter = new Converter();

    @Test
    public void newYearsDaysFallOnBaisakhFirst() {
        assertEquals("01/01/2070", converter.getNepaliDate(2013, 4, 14));
        assertEquals("01/01/2072", converter.getNepaliDate(2015, 4, 14));
        assertEquals("01/01/2077", converter.getNepaliDate(2020, 4, 13));
        assertEquals("01/01/2080", converter.getNepaliDate(2023, 4, 14));
        assertEquals("01/01/2081", converter.getNepaliDate(2024, 4, 13));
        assertEquals("01/01/2082", converter.getNepaliDate(2025, 4, 14));
        // the day before a new year is the last of Chaitra
        assertEquals("30/12/2080", converter.getNepaliDate(2024, 4, 12));
    }

    @Test
    public void daysInsideTheYearCountThroughTheMonths() {
        // earthquake of 2072 Baisakh 12; constitution day 2072 Asoj 3
        assertEquals("12/01/2072", converter.getNepaliDate(2015, 4, 25));
        // Month 06 is Asoj and 01 is Baisakh, so months are numbered from Baisakh as 1.
        assertEquals("03/06/2072", converter.getNepaliDate(2015, 9, 20));
        // Vijaya Dashami 2076 Asoj 21 and 2081 Asoj 26; Maghe Sankranti 2080 (Magh 1)
        assertEquals("21/06/2076", converter.getNepaliDate(2019, 10, 8));
        assertEquals("26/06/2081", converter.getNepaliDate(2024, 10, 12));
        assertEquals("01/10/2080", converter.getNepaliDate(2024, 1, 15));
        // Shrawan 1, 2080
        assertEquals("01/04/2080", converter.getNepaliDate(2023, 7, 17));
    }

    @Test
    public void datesOutsideTheTableAreShownUnconverted() {
        // A day before the range, or a year past it, comes back as the Gregorian day, month and
        // year in the same dd/MM/yyyy form, with no error.
        assertEquals("13/04/2013", converter.getNepaliDate(2013, 4, 13));
        assertEquals("01/01/2050", converter.getNepaliDate(2050, 1, 1));
    }
}
