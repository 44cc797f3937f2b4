/*
 * Holds stateless helpers. One plays the tap fade, another maps a class name to its school stage
 * through toStandard, and two handle themes. The stored "theme" position is read by
 * onActivityCreateSetTheme at creation, and changeToTheme restarts the activity so that this read
 * happens again.
 */
package com.alsania.apputil;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alsania.R;

import java.util.Locale;

/**
 * Small view and theme helpers shared by the screens.
 */
public class Utils {

    public static final String MODULE = "Utils";

    /**
     * Short fade of the tapped view, run before its click is handled.
     */
    public static void clickAniamtion(View v) {
        if (v == null) {
            return;
        }
        // The alpha goes from full to 40% in 100 ms and, with one reversed repeat, back to full,
        // so the flash takes 200 ms.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        v.startAnimation(animation);
    } // --- clickAniamtion()

    /**
     * Restarts the activity so that it is created again under the theme at the given position
     * (1..10, the order of the settings screen), which the caller has just stored in the "theme"
     * preference.
     */
    public static void changeToTheme(Activity activity, int position) {
        // A copy of the current intent keeps the activity's extras across the restart; without
        // one, a plain intent for the same class is used.
        Intent intent = activity.getIntent() != null ? new Intent(activity.getIntent())
                : new Intent(activity, activity.getClass());
        // The old activity finishes before the new one starts, so only one copy stays on the back
        // stack.
        activity.finish();
        activity.startActivity(intent);
        // Replaces the default window transition with a fade for this switch only.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    } // --- changeToTheme()

    /**
     * Sets the theme stored in the "theme" preference (1..10, as ActivityHome.onBackPressed maps
     * them) on an activity being created; called before its views are inflated. No stored theme
     * keeps the manifest's.
     */
    public static void onActivityCreateSetTheme(Activity activity) {
        // The array order is the position order: index is position - 1, so position 3 gives
        // AppTheme.
        int[] styles = {R.style.AppThemeRed, R.style.AppThemeOrange, R.style.AppTheme, R.style.AppThemeBlue,
                R.style.AppThemeBlueDark, R.style.AppThemePurple, R.style.AppThemeLavondor, R.style.AppThemePink,
                R.style.AppThemeRose, R.style.AppThemeBrown};
        // A missing preference reads as 0, which is out of range, so no theme is set.
        int position = PreferenceManager.getDefaultSharedPreferences(activity).getInt("theme", 0);
        if (position >= 1 && position <= styles.length) {
            activity.setTheme(styles[position - 1]);
        }
    } // --- onActivityCreateSetTheme()

    /**
     * School stage of a class name such as "V-A", "LKG", "XII B" or "Class 7": "Primary" (pre-school
     * to 5), "Secondary" (6 to 10), "HigherSecondary" (11 and 12), or "" when the class is not
     * recognised.
     */
    public static String getStudentClassCategory(String className) {
        if (className == null) {
            return "";
        }
        // Upper-casing makes the prefix and name checks case-insensitive.
        String name = className.trim().toUpperCase(Locale.US);
        // STD. is tested before STD so that its dot is removed too. For example, "Class 7" becomes
        // "7".
        for (String prefix : new String[]{"CLASS", "STD.", "STD", "GRADE"}) {
            if (name.startsWith(prefix)) {
                name = name.substring(prefix.length()).trim();
                break;
            }
        }
        // Only the first part before a space, dash, slash, underscore or dot counts: "V-A" gives V
        // and "XII B" gives XII.
        String token = name.split("[\\s\\-/_.]+")[0];
        if (token.equals("LKG") || token.equals("UKG") || token.equals("KG") || token.equals("PREKG")
                || token.equals("NURSERY")) {
            return "Primary";
        }
        int standard = toStandard(token);
        if (standard >= 1 && standard <= 5) {
            return "Primary";
        } else if (standard >= 6 && standard <= 10) {
            return "Secondary";
        } else if (standard == 11 || standard == 12) {
            return "HigherSecondary";
        }
        return "";
    } // --- getStudentClassCategory()

    /** 1..12 for "1".."12" or "I".."XII" (also "1ST", "12TH"); 0 otherwise. */
    private static int toStandard(String token) {
        // Ordinal suffixes are stripped first: "12TH" becomes 12.
        String digits = token.replaceAll("(ST|ND|RD|TH)$", "");
        // Up to two digits are parsed, so 13 or 0 return a number outside 1..12 and the class is
        // then reported as "".
        if (digits.matches("\\d{1,2}")) {
            return Integer.parseInt(digits);
        }
        String[] romans = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
        for (int i = 0; i < romans.length; i++) {
            if (romans[i].equals(token)) {
                return i + 1;
            }
        }
        // 0 is never a valid standard, so getStudentClassCategory returns "" for it.
        return 0;
    }
}
