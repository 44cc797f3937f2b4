/*
 * Keeps the selected theme position in one static field that every screen shares.
 */
package com.alsania.apputil;

/**
 * The app theme chosen in the settings, as its position 1..10 (3 = the default green theme, as the
 * "theme" preference defaults to 3).
 */
public class ThemeApplication {

    public static int currentPosition = 3;
}
